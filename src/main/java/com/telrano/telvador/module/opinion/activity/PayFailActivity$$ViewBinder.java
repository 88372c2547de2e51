/*
 * Connects PayFailActivity's two button fields to the views in its layout, and clears them again,
 * through ButterKnife's ViewBinder contract.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required. findRequiredView fails with the quoted field description when the
    // id is absent, and castView fails when the view is not a Button, so a layout mismatch shows
    // up at bind time.
    view = finder.findRequiredView(source, R.id.btn_repay, "field 'btnRepay'");
    target.btnRepay = finder.castView(view, R.id.btn_repay, "field 'btnRepay'");
    view = finder.findRequiredView(source, R.id.btn_cancel_pay, "field 'btnCancelPay'");
    target.btnCancelPay = finder.castView(view, R.id.btn_cancel_pay, "field 'btnCancelPay'");
  }

  @Override public void unbind(T target) {
    // Nulling both fields drops the activity's references to its views.
    target.btnRepay = null;
    target.btnCancelPay = null;
  }
}
