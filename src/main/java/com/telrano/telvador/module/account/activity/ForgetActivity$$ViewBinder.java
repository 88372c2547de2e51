package com.telrano.telvador.module.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class ForgetActivity$$ViewBinder<T extends ForgetActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.text_phone, "field 'mPhoneText'");
		target.mPhoneText = (EditText) finder.castView(view, R.id.text_phone, "field 'mPhoneText'");
		view = (View) finder.findRequiredView(source, R.id.text_checkcode, "field 'mCheckcodeText'");
		target.mCheckcodeText = (EditText) finder.castView(view, R.id.text_checkcode, "field 'mCheckcodeText'");
		view = (View) finder.findRequiredView(source, R.id.button_checkcode, "field 'mCheckcodeButton' and method 'onClick'");
		target.mCheckcodeButton = (Button) finder.castView(view, R.id.button_checkcode, "field 'mCheckcodeButton'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.text_new_passwd, "field 'mNewPasswdText'");
		target.mNewPasswdText = (EditText) finder.castView(view, R.id.text_new_passwd, "field 'mNewPasswdText'");
		view = (View) finder.findRequiredView(source, R.id.text_new_passwd_again, "field 'mNewPasswdAgainText'");
		target.mNewPasswdAgainText = (EditText) finder.castView(view, R.id.text_new_passwd_again, "field 'mNewPasswdAgainText'");
		view = (View) finder.findRequiredView(source, R.id.button_confirm, "field 'mConfirmButton' and method 'onClick'");
		target.mConfirmButton = (Button) finder.castView(view, R.id.button_confirm, "field 'mConfirmButton'");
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
		target.mCheckcodeText = null;
		target.mCheckcodeButton = null;
		target.mNewPasswdText = null;
		target.mNewPasswdAgainText = null;
		target.mConfirmButton = null;
	}
}
