package com.telrano.telvador.module.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.text_phone, "field 'mPhoneText'");
		target.mPhoneText = (EditText) finder.castView(view, R.id.text_phone, "field 'mPhoneText'");
		view = (View) finder.findRequiredView(source, R.id.text_passwd, "field 'mPasswdText'");
		target.mPasswdText = (EditText) finder.castView(view, R.id.text_passwd, "field 'mPasswdText'");
		view = (View) finder.findRequiredView(source, R.id.button_forget, "field 'mForgetButton' and method 'onClick'");
		target.mForgetButton = (Button) finder.castView(view, R.id.button_forget, "field 'mForgetButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.button_login, "field 'mLoginButton' and method 'onClick'");
		target.mLoginButton = (Button) finder.castView(view, R.id.button_login, "field 'mLoginButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.button_register, "field 'mRegisterButton' and method 'onClick'");
		target.mRegisterButton = (Button) finder.castView(view, R.id.button_register, "field 'mRegisterButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.mPhoneText = null;
		target.mPasswdText = null;
		target.mForgetButton = null;
		target.mLoginButton = null;
		target.mRegisterButton = null;
	}
}
