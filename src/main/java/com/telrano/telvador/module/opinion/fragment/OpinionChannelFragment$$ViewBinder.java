/*
 * Finds the tab layout, divider and view pager in the inflated view and assigns them to
 * OpinionChannelFragment's fields. unbind clears those fields again.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionChannelFragment$$ViewBinder<T extends com.telrano.telvador.module.opinion.fragment.OpinionChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted field name goes into that error
    // message.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Nulling the fields keeps the fragment from holding views after its layout is torn down.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.vDivider = null;
    target.viewPager = null;
  }
}
