/*
 * Wires four views of the inflated layout into the fragment's fields and releases them again: bind
 * runs after inflation, and unbind runs when the views go away.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.telrano.telvador.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OpinionReportPresentFragment$$ViewBinder<T extends OpinionReportPresentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field in the error ButterKnife raises
    // when the id is missing. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.sdv_cover, "field 'sdvCover'");
    target.sdvCover = finder.castView(view, R.id.sdv_cover, "field 'sdvCover'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_page, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.view_page, "field 'viewPage'");
    view = finder.findRequiredView(source, R.id.btn_customization, "field 'btnCustomization'");
    target.btnCustomization = finder.castView(view, R.id.btn_customization, "field 'btnCustomization'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's hold on the views, so they stay null until bind
    // runs again.
    target.sdvCover = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.btnCustomization = null;
  }
}
