/*
 * Binds the views of UserDetailActivity's layout to the activity's fields and routes their clicks
 * to its shared onClick method. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. The four layout rows and the exit button also get a
 * click listener that forwards to target.onClick. unbind clears every field that bind set, so the
 * activity stops holding the views.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class UserDetailActivity$$ViewBinder<T extends com.telrano.telvador.module.account.activity.UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from the source, and its description
   * string names the field (and method) in that error. The lookup, cast and assignment run in the
   * same order as the fields are declared on the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_head, "field 'mHeadImage'");
    target.mHeadImage = finder.castView(view, R.id.image_head, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.layout_head, "field 'mHeadLayout' and method 'onClick'");
    target.mHeadLayout = finder.castView(view, R.id.layout_head, "field 'mHeadLayout'");
    // The debouncing listener drops taps that come in quick succession, then passes the clicked
    // view to the activity's onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_account, "field 'mAccountText'");
    target.mAccountText = finder.castView(view, R.id.text_account, "field 'mAccountText'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'mAccountLayout' and method 'onClick'");
    target.mAccountLayout = finder.castView(view, R.id.layout_account, "field 'mAccountLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_nickname, "field 'mNicknameText'");
    target.mNicknameText = finder.castView(view, R.id.text_nickname, "field 'mNicknameText'");
    view = finder.findRequiredView(source, R.id.layout_nickname, "field 'mNicknameLayout' and method 'onClick'");
    target.mNicknameLayout = finder.castView(view, R.id.layout_nickname, "field 'mNicknameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the password row is bound here, because the activity declares no text field for it.
    view = finder.findRequiredView(source, R.id.layout_passwd, "field 'mPasswdLayout' and method 'onClick'");
    target.mPasswdLayout = finder.castView(view, R.id.layout_passwd, "field 'mPasswdLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_exit, "field 'mExitButton' and method 'onClick'");
    target.mExitButton = finder.castView(view, R.id.button_exit, "field 'mExitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mHeadImage = null;
    target.mHeadLayout = null;
    target.mAccountText = null;
    target.mAccountLayout = null;
    target.mNicknameText = null;
    target.mNicknameLayout = null;
    target.mPasswdLayout = null;
    target.mExitButton = null;
  }
}
