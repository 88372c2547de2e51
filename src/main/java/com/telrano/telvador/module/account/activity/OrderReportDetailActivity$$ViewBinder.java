/*
 * Connects an OrderReportDetailActivity to its inflated layout. bind looks up eighteen views by
 * resource id, stores each in the matching field of the activity, and wires the three buttons to
 * its onClick. unbind clears those same fields. bind must run after the layout exists in source,
 * and unbind drops the view references the activity would otherwise keep.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

/**
 * Writes straight into the activity's fields, so every bound field there has to stay non-private
 * for this same-package class to reach it.
 */
public class OrderReportDetailActivity$$ViewBinder<T extends com.telrano.telvador.module.account.activity.OrderReportDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup is required: findRequiredView fails with the quoted description if the id is
   * absent from source. A layout missing any one of these ids therefore stops binding at that
   * view, and the fields after it stay unset.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.text_status, "field 'mStatusText'");
    // castView converts to the field's declared type, TextView here. A view of an incompatible
    // class fails with the same description rather than a bare ClassCastException.
    target.mStatusText = finder.castView(view, R.id.text_status, "field 'mStatusText'");
    view = finder.findRequiredView(source, R.id.text_order_content, "field 'mOrderContentText'");
    target.mOrderContentText = finder.castView(view, R.id.text_order_content, "field 'mOrderContentText'");
    view = finder.findRequiredView(source, R.id.text_time_tips, "field 'mTimeTipsText'");
    target.mTimeTipsText = finder.castView(view, R.id.text_time_tips, "field 'mTimeTipsText'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTimeText'");
    target.mTimeText = finder.castView(view, R.id.text_time, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.text_invoice, "field 'mInvoiceText'");
    target.mInvoiceText = finder.castView(view, R.id.text_invoice, "field 'mInvoiceText'");
    view = finder.findRequiredView(source, R.id.text_quantity, "field 'mQuantityText'");
    target.mQuantityText = finder.castView(view, R.id.text_quantity, "field 'mQuantityText'");
    view = finder.findRequiredView(source, R.id.text_open_list, "field 'mOpenListText'");
    target.mOpenListText = finder.castView(view, R.id.text_open_list, "field 'mOpenListText'");
    view = finder.findRequiredView(source, R.id.text_money, "field 'mMoneyText'");
    target.mMoneyText = finder.castView(view, R.id.text_money, "field 'mMoneyText'");
    view = finder.findRequiredView(source, R.id.text_order_Id, "field 'mOrderIdText'");
    target.mOrderIdText = finder.castView(view, R.id.text_order_Id, "field 'mOrderIdText'");
    view = finder.findRequiredView(source, R.id.text_check_time, "field 'mCheckTimeText'");
    target.mCheckTimeText = finder.castView(view, R.id.text_check_time, "field 'mCheckTimeText'");
    view = finder.findRequiredView(source, R.id.text_pay_time, "field 'mPayTimeText'");
    target.mPayTimeText = finder.castView(view, R.id.text_pay_time, "field 'mPayTimeText'");
    view = finder.findRequiredView(source, R.id.text_pay_code, "field 'mPaycodeText'");
    target.mPaycodeText = finder.castView(view, R.id.text_pay_code, "field 'mPaycodeText'");
    // The description names both the field and the handler, so a missing button is reported for
    // both uses.
    view = finder.findRequiredView(source, R.id.button_dealwith, "field 'mDealwithButton' and method 'onClick'");
    target.mDealwithButton = finder.castView(view, R.id.button_dealwith, "field 'mDealwithButton'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until it resets,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_open, "field 'mOpenButton' and method 'onClick'");
    target.mOpenButton = finder.castView(view, R.id.button_open, "field 'mOpenButton'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_pay, "field 'mPayButton' and method 'onClick'");
    target.mPayButton = finder.castView(view, R.id.button_pay, "field 'mPayButton'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // The three row layouts are bound only as fields, without listeners; mappingOrderStatus hides
    // them for unpaid orders.
    view = finder.findRequiredView(source, R.id.layout_open_list, "field 'mOpenListLayout'");
    target.mOpenListLayout = finder.castView(view, R.id.layout_open_list, "field 'mOpenListLayout'");
    view = finder.findRequiredView(source, R.id.layout_pay_time, "field 'mPayTimeLayout'");
    target.mPayTimeLayout = finder.castView(view, R.id.layout_pay_time, "field 'mPayTimeLayout'");
    view = finder.findRequiredView(source, R.id.layout_pay_code, "field 'mPayCodeLayout'");
    target.mPayCodeLayout = finder.castView(view, R.id.layout_pay_code, "field 'mPayCodeLayout'");
  }

  /**
   * Nulls each field set in bind, in the same order. The click listeners set on the views are not
   * removed here.
   */
  public void unbind(T target)
  {
    target.mStatusText = null;
    target.mOrderContentText = null;
    target.mTimeTipsText = null;
    target.mTimeText = null;
    target.mInvoiceText = null;
    target.mQuantityText = null;
    target.mOpenListText = null;
    target.mMoneyText = null;
    target.mOrderIdText = null;
    target.mCheckTimeText = null;
    target.mPayTimeText = null;
    target.mPaycodeText = null;
    target.mDealwithButton = null;
    target.mOpenButton = null;
    target.mPayButton = null;
    target.mOpenListLayout = null;
    target.mPayTimeLayout = null;
    target.mPayCodeLayout = null;
  }
}
