/*
 * Binds the single WebView of UserAgreementActivity by id into its mWebView field, failing if the
 * layout lacks it; unbind sets that field back to null.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
