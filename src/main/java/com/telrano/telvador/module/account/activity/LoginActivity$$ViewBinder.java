/*
 * Connects the login layout to a LoginActivity. bind finds the phone and password inputs and three
 * buttons by id and stores them in the activity's fields. Clicks on the forget, login and register
 * buttons all go to its single onClick. unbind sets the five fields back to null.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A missing id fails here with the quoted field name instead of leaving the field null.
		view = finder.findRequiredView(source, R.id.text_phone, "field 'mPhoneText'");
		target.mPhoneText = finder.castView(view, R.id.text_phone, "field 'mPhoneText'");
		view = finder.findRequiredView(source, R.id.text_passwd, "field 'mPasswdText'");
		target.mPasswdText = finder.castView(view, R.id.text_passwd, "field 'mPasswdText'");
		view = finder.findRequiredView(source, R.id.button_forget, "field 'mForgetButton' and method 'onClick'");
		target.mForgetButton = finder.castView(view, R.id.button_forget, "field 'mForgetButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.button_login, "field 'mLoginButton' and method 'onClick'");
		target.mLoginButton = finder.castView(view, R.id.button_login, "field 'mLoginButton'");
		// Each button gets its own debouncing listener, but all three call onClick, which tells
		// them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.button_register, "field 'mRegisterButton' and method 'onClick'");
		target.mRegisterButton = finder.castView(view, R.id.button_register, "field 'mRegisterButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// The listeners set in bind stay on the views; only the field references are released.
		target.mPhoneText = null;
		target.mPasswdText = null;
		target.mForgetButton = null;
		target.mLoginButton = null;
		target.mRegisterButton = null;
	}
}
