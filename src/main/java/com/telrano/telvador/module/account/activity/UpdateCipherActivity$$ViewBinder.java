/*
 * Wires UpdateCipherActivity to its layout: bind finds the three password text fields and the
 * confirm button by id, stores them in the target's fields and gives the button a debouncing click
 * listener that calls the target's onClick. unbind clears those four fields again and leaves the
 * listener on the button.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class UpdateCipherActivity$$ViewBinder<T extends UpdateCipherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_original_passwd, "field 'mOriginalPasswdText'");
    target.mOriginalPasswdText = finder.castView(view, R.id.text_original_passwd, "field 'mOriginalPasswdText'");
    view = finder.findRequiredView(source, R.id.text_new_passwd, "field 'mNewPasswdText'");
    target.mNewPasswdText = finder.castView(view, R.id.text_new_passwd, "field 'mNewPasswdText'");
    view = finder.findRequiredView(source, R.id.text_new_passwd_again, "field 'mNewPasswdAgainText'");
    target.mNewPasswdAgainText = finder.castView(view, R.id.text_new_passwd_again, "field 'mNewPasswdAgainText'");
    view = finder.findRequiredView(source, R.id.button_confirm, "field 'mConfirmButton' and method 'onClick'");
    target.mConfirmButton = finder.castView(view, R.id.button_confirm, "field 'mConfirmButton'");
    // Taps that arrive before the current click is handled are dropped, which keeps a double tap
    // from sending two password change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mOriginalPasswdText = null;
    target.mNewPasswdText = null;
    target.mNewPasswdAgainText = null;
    target.mConfirmButton = null;
  }
}
