/*
 * Connects SplashActivity's five view fields to the views of its inflated layout, and sends
 * debounced clicks on the enter button to the activity's onClick; unbind clears the same fields.
 */
package com.telrano.telvador.module;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

import me.relex.circleindicator.CircleIndicator;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast in two steps. The quoted text names the field, and for the
   * enter button also the method, in the error ButterKnife raises when a required view is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_splash, "field 'mSplashLayout'");
    target.mSplashLayout = finder.castView(view, R.id.layout_splash, "field 'mSplashLayout'");
    view = finder.findRequiredView(source, R.id.layout_guide, "field 'mGuideLayout'");
    target.mGuideLayout = finder.castView(view, R.id.layout_guide, "field 'mGuideLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mGuidePager'");
    target.mGuidePager = finder.castView(view, R.id.viewpager, "field 'mGuidePager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mGuideIndicator'");
    target.mGuideIndicator = finder.castView(view, R.id.indicator, "field 'mGuideIndicator'");
    view = finder.findRequiredView(source, R.id.button_enter, "field 'mEnterButton' and method 'onClick'");
    target.mEnterButton = finder.castView(view, R.id.button_enter, "field 'mEnterButton'");
    // The debouncing listener collapses rapid repeated taps, so onClick runs once per burst rather
    // than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same five fields that bind set, so the activity drops its view references; the
   * views read null afterwards.
   */
  @Override public void unbind(T target) {
    target.mSplashLayout = null;
    target.mGuideLayout = null;
    target.mGuidePager = null;
    target.mGuideIndicator = null;
    target.mEnterButton = null;
  }
}
