/*
 * Connects a SetActivity instance to its layout: bind looks up each required view by resource id,
 * casts it into the matching field of the target, and gives the font text and the five row layouts
 * a debouncing click listener that forwards to the target. The font text calls the no-argument
 * onClick, while each row calls onClick(View) with the clicked view so the activity can switch on
 * its id. unbind clears the same eleven fields, so it belongs after bind, and the target must not
 * use those fields after it.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout, and
    // the description string names the field and method so that the failure points to what needed
    // the view.
    view = finder.findRequiredView(source, R.id.text_font, "field 'mFontText' and method 'onClick'");
    target.mFontText = finder.castView(view, R.id.text_font, "field 'mFontText'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap on the font text opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The checkboxes get no click listener here; their changes are handled by the change listeners
    // that the activity adds itself in initView.
    view = finder.findRequiredView(source, R.id.checkbox_read, "field 'mReadCheckBox'");
    target.mReadCheckBox = finder.castView(view, R.id.checkbox_read, "field 'mReadCheckBox'");
    view = finder.findRequiredView(source, R.id.checkbox_report, "field 'mReportCheckBox'");
    target.mReportCheckBox = finder.castView(view, R.id.checkbox_report, "field 'mReportCheckBox'");
    view = finder.findRequiredView(source, R.id.checkbox_monitor, "field 'mMonitorCheckBox'");
    target.mMonitorCheckBox = finder.castView(view, R.id.checkbox_monitor, "field 'mMonitorCheckBox'");
    view = finder.findRequiredView(source, R.id.checkbox_e_zine, "field 'mEZineCheckBox'");
    target.mEZineCheckBox = finder.castView(view, R.id.checkbox_e_zine, "field 'mEZineCheckBox'");
    view = finder.findRequiredView(source, R.id.checkbox_news, "field 'mNewsCheckBox'");
    target.mNewsCheckBox = finder.castView(view, R.id.checkbox_news, "field 'mNewsCheckBox'");
    view = finder.findRequiredView(source, R.id.layout_read, "field 'mReadLayout' and method 'onClick'");
    target.mReadLayout = finder.castView(view, R.id.layout_read, "field 'mReadLayout'");
    // p0 is the clicked layout itself, which SetActivity.onClick(View) reads through getId to
    // choose the checkbox to toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_report, "field 'mReportLayout' and method 'onClick'");
    target.mReportLayout = finder.castView(view, R.id.layout_report, "field 'mReportLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_monitor, "field 'mMonitorLayout' and method 'onClick'");
    target.mMonitorLayout = finder.castView(view, R.id.layout_monitor, "field 'mMonitorLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_e_zine, "field 'mEZineLayout' and method 'onClick'");
    target.mEZineLayout = finder.castView(view, R.id.layout_e_zine, "field 'mEZineLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_news, "field 'mNewsLayout' and method 'onClick'");
    target.mNewsLayout = finder.castView(view, R.id.layout_news, "field 'mNewsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every bound field back to null so the activity no longer holds the views; listeners
   * already attached to the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mFontText = null;
    target.mReadCheckBox = null;
    target.mReportCheckBox = null;
    target.mMonitorCheckBox = null;
    target.mEZineCheckBox = null;
    target.mNewsCheckBox = null;
    target.mReadLayout = null;
    target.mReportLayout = null;
    target.mMonitorLayout = null;
    target.mEZineLayout = null;
    target.mNewsLayout = null;
  }
}
