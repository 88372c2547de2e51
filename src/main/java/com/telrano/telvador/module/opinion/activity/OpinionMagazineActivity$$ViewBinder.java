/*
 * Connects OpinionMagazineActivity's cover image, tab strip, pager, login button and divider
 * fields to their views by id in bind, and clears them all in unbind. findRequiredView looks up
 * each id in source and castView converts the view to the field's type; the divider field is a
 * plain View, so it is assigned without a cast.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionMagazineActivity$$ViewBinder<T extends com.telrano.telvador.module.opinion.activity.OpinionMagazineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_cover, "field 'sdvCover'");
    target.sdvCover = finder.castView(view, R.id.sdv_cover, "field 'sdvCover'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_page, "field 'viewPage'");
    target.viewPage = finder.castView(view, R.id.view_page, "field 'viewPage'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
  }

  /**
   * Sets every bound field back to null so the activity no longer holds references to its views.
   */
  @Override public void unbind(T target) {
    target.sdvCover = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.btnLogin = null;
    target.vDivider = null;
  }
}
