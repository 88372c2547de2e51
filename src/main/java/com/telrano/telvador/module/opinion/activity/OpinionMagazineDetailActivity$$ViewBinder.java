package com.telrano.telvador.module.opinion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionMagazineDetailActivity$$ViewBinder<T extends com.telrano.telvador.module.opinion.activity.OpinionMagazineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_headline, "field 'tvHeadline'");
    target.tvHeadline = finder.castView(view, R.id.tv_headline, "field 'tvHeadline'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_copyright, "field 'tvCopyright'");
    target.tvCopyright = finder.castView(view, R.id.tv_copyright, "field 'tvCopyright'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The link container and its two text views are bound like the rest; the activity shows and
    // wires them only after an article loads.
    view = finder.findRequiredView(source, R.id.ll_front_next, "field 'llFrontNext'");
    target.llFrontNext = finder.castView(view, R.id.ll_front_next, "field 'llFrontNext'");
    view = finder.findRequiredView(source, R.id.tv_front, "field 'tvFront'");
    target.tvFront = finder.castView(view, R.id.tv_front, "field 'tvFront'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
  }

  @Override
  public void unbind(T target) {
    target.tvHeadline = null;
    target.tvTime = null;
    target.tvCopyright = null;
    target.recyclerView = null;
    target.llFrontNext = null;
    target.tvFront = null;
    target.tvNext = null;
  }
}
