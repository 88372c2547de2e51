/*
 * Binds LawyerServicesFragment's four view fields from a source view by resource id, and sends
 * clicks on the answer and profile layouts to the fragment's onClick through debouncing listeners.
 * unbind nulls the same four fields, so the fragment keeps no views after release.
 */
package com.telrano.telvador.module.services;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class LawyerServicesFragment$$ViewBinder<T extends LawyerServicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.layout_my_answer, "field 'mMyAnswerLayout' and method 'onClick'");
    target.mMyAnswerLayout = finder.castView(view, R.id.layout_my_answer, "field 'mMyAnswerLayout'");
    // A debouncing listener ignores a click that follows another too closely, so a double tap
    // opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_profile, "field 'mMyProfileLayout' and method 'onClick'");
    target.mMyProfileLayout = finder.castView(view, R.id.layout_my_profile, "field 'mMyProfileLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.layout_tab, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mMyAnswerLayout = null;
    target.mMyProfileLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
