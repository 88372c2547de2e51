/*
 * Binds FeedbackActivity's three input fields and submit button by id from source. The button is
 * hooked to the activity's no-argument onClick through a debounced listener. unbind nulls all four
 * fields.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class FeedbackActivity$$ViewBinder<T extends com.telrano.telvador.module.account.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids makes bind throw with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.text_contents, "field 'mContentsText'");
    target.mContentsText = finder.castView(view, R.id.text_contents, "field 'mContentsText'");
    view = finder.findRequiredView(source, R.id.text_linkman, "field 'mLinkmanText'");
    target.mLinkmanText = finder.castView(view, R.id.text_linkman, "field 'mLinkmanText'");
    view = finder.findRequiredView(source, R.id.text_linkphone, "field 'mLinkphoneText'");
    target.mLinkphoneText = finder.castView(view, R.id.text_linkphone, "field 'mLinkphoneText'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = finder.castView(view, R.id.button_submit, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target handler takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listener stays on the button.
    target.mContentsText = null;
    target.mLinkmanText = null;
    target.mLinkphoneText = null;
    target.mSubmitButton = null;
  }
}
