/*
 * Connects the date search screen's widgets to its fields. bind finds each required view by id in
 * the source and casts it to the field's type, throwing with the given description if one is
 * missing. unbind nulls all five fields. bind must run before the activity uses them.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionReportSearchActivity$$ViewBinder<T extends OpinionReportSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    // llSearch and rlContent are the two panels the activity swaps between, so both must exist in
    // the layout for binding to succeed.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
  }

  @Override
  public void unbind(T target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnSearch = null;
    target.rlContent = null;
    target.llSearch = null;
  }
}
