/*
 * Connects the order screen's widgets to its fields. bind looks up each required view by resource
 * id in the given source and casts it to the field's declared type. unbind sets every one of those
 * nine fields back to null. The host must call bind before touching any of these fields, and
 * unbind afterwards so the activity stops holding the views.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionReportOrderActivity$$ViewBinder<T extends OpinionReportOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description such as field 'tvStartEndTime'. ButterKnife puts that text
    // into the exception it raises when the id is absent or the view has the wrong type, so a
    // broken layout fails at bind time rather than later.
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
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice'");
    target.rlInvoice = finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'");
  }

  @Override
  public void unbind(T target) {
    // Clearing mirrors bind field for field; a field left out here would keep its view reachable
    // after unbinding.
    target.tvStartEndTime = null;
    target.tvOrderAdd = null;
    target.tvOrderCount = null;
    target.tvOrderSub = null;
    target.cbInvoice = null;
    target.etInvoiceName = null;
    target.btnTotalPrice = null;
    target.recyclerView = null;
    target.rlInvoice = null;
  }
}
