/*
 * Connects the views of the registration screen to a RegisterActivity instance and passes its
 * button clicks to that activity's onClick. bind resolves each id through the Finder, casts the
 * view into the matching field, and attaches a debouncing click listener to the three buttons.
 * unbind clears the same seven fields. The activity's fields hold views only between these two
 * calls.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView makes binding fail when the id is absent from source. The quoted text
        // only names the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.text_phone, "field 'mPhoneText'");
        target.mPhoneText = finder.castView(view, R.id.text_phone, "field 'mPhoneText'");
        view = finder.findRequiredView(source, R.id.text_checkcode, "field 'mCheckcodeText'");
        target.mCheckcodeText = finder.castView(view, R.id.text_checkcode, "field 'mCheckcodeText'");
        view = finder.findRequiredView(source, R.id.button_checkcode, "field 'mCheckcodeButton' and method 'onClick'");
        target.mCheckcodeButton = finder.castView(view, R.id.button_checkcode, "field 'mCheckcodeButton'");
        // The debouncing listener drops clicks that arrive before the previous debounced click has
        // been released, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_passwd, "field 'mPasswdText'");
        target.mPasswdText = finder.castView(view, R.id.text_passwd, "field 'mPasswdText'");
        view = finder.findRequiredView(source, R.id.button_register, "field 'mRegisterButton' and method 'onClick'");
        target.mRegisterButton = finder.castView(view, R.id.button_register, "field 'mRegisterButton'");
        // This listener routes to the same onClick as the code button. The activity tells the
        // buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_login, "field 'mLoginButton' and method 'onClick'");
        target.mLoginButton = finder.castView(view, R.id.button_login, "field 'mLoginButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_agreement, "field 'mAgreementText'");
        target.mAgreementText = finder.castView(view, R.id.text_agreement, "field 'mAgreementText'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The listeners set in bind stay attached to the
        // views.
        target.mPhoneText = null;
        target.mCheckcodeText = null;
        target.mCheckcodeButton = null;
        target.mPasswdText = null;
        target.mRegisterButton = null;
        target.mLoginButton = null;
        target.mAgreementText = null;
    }
}
