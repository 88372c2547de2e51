/*
 * Connects OpinionMagazineOrderActivity's period text, quantity plus, minus and count texts,
 * invoice checkbox and name input, total-price button and invoice row to their views by id. Each
 * field is found in source with findRequiredView and converted to its declared type with castView,
 * and unbind sets all eight back to null.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionMagazineOrderActivity$$ViewBinder<T extends com.telrano.telvador.module.opinion.activity.OpinionMagazineOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field for the error ButterKnife reports when a required id
    // is missing from source.
    view = finder.findRequiredView(source, R.id.tv_start_end_time, "field 'tvStartEndTime'");
    target.tvStartEndTime = finder.castView(view, R.id.tv_start_end_time, "field 'tvStartEndTime'");
    view = finder.findRequiredView(source, R.id.tv_order_add, "field 'tvOrderAdd'");
    target.tvOrderAdd = finder.castView(view, R.id.tv_order_add, "field 'tvOrderAdd'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    view = finder.findRequiredView(source, R.id.tv_order_sub, "field 'tvOrderSub'");
    target.tvOrderSub = finder.castView(view, R.id.tv_order_sub, "field 'tvOrderSub'");
    view = finder.findRequiredView(source, R.id.cb_invoice, "field 'cbInvoice'");
    target.cbInvoice = finder.castView(view, R.id.cb_invoice, "field 'cbInvoice'");
    view = finder.findRequiredView(source, R.id.et_invoice_name, "field 'etInvoiceName'");
    target.etInvoiceName = finder.castView(view, R.id.et_invoice_name, "field 'etInvoiceName'");
    view = finder.findRequiredView(source, R.id.btn_total_price, "field 'btnTotalPrice'");
    target.btnTotalPrice = finder.castView(view, R.id.btn_total_price, "field 'btnTotalPrice'");
    view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice'");
    target.rlInvoice = finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'");
  }

  /**
   * Dropping these references once the activity is done lets its views be released.
   */
  @Override public void unbind(T target) {
    target.tvStartEndTime = null;
    target.tvOrderAdd = null;
    target.tvOrderCount = null;
    target.tvOrderSub = null;
    target.cbInvoice = null;
    target.etInvoiceName = null;
    target.btnTotalPrice = null;
    target.rlInvoice = null;
  }
}
