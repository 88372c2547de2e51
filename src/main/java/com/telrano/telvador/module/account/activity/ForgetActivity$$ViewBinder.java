/*
 * Connects the reset-password layout to a ForgetActivity. bind looks up six views by id in the
 * given source, stores each one in the matching field, and sends clicks on the two buttons to the
 * activity's onClick. unbind sets those six fields back to null.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is missing from the
		// layout, so a renamed id shows up at bind time instead of as a null field later.
		view = finder.findRequiredView(source, R.id.text_phone, "field 'mPhoneText'");
		target.mPhoneText = finder.castView(view, R.id.text_phone, "field 'mPhoneText'");
		view = finder.findRequiredView(source, R.id.text_checkcode, "field 'mCheckcodeText'");
		target.mCheckcodeText = finder.castView(view, R.id.text_checkcode, "field 'mCheckcodeText'");
		view = finder.findRequiredView(source, R.id.button_checkcode, "field 'mCheckcodeButton' and method 'onClick'");
		target.mCheckcodeButton = finder.castView(view, R.id.button_checkcode, "field 'mCheckcodeButton'");
		// Both buttons call the same target.onClick, which tells them apart by view id. The
		// debouncing listener filters out rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.text_new_passwd, "field 'mNewPasswdText'");
		target.mNewPasswdText = finder.castView(view, R.id.text_new_passwd, "field 'mNewPasswdText'");
		view = finder.findRequiredView(source, R.id.text_new_passwd_again, "field 'mNewPasswdAgainText'");
		target.mNewPasswdAgainText = finder.castView(view, R.id.text_new_passwd_again, "field 'mNewPasswdAgainText'");
		view = finder.findRequiredView(source, R.id.button_confirm, "field 'mConfirmButton' and method 'onClick'");
		target.mConfirmButton = finder.castView(view, R.id.button_confirm, "field 'mConfirmButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the field references are cleared here; the click listeners set in bind stay
		// attached to the views.
		target.mPhoneText = null;
		target.mCheckcodeText = null;
		target.mCheckcodeButton = null;
		target.mNewPasswdText = null;
		target.mNewPasswdAgainText = null;
		target.mConfirmButton = null;
	}
}
