package com.telrano.telvador.module.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class OrderReportDetailActivity$$ViewBinder<T extends com.telrano.telvador.module.account.activity.OrderReportDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails when the id is absent from the layout, so every id bound here must
    // exist in activity_account_order_report_detail.
    View view = (View)finder.findRequiredView(source, R.id.text_status, "field 'mStatusText'");
    target.mStatusText = ((TextView)finder.castView(view, R.id.text_status, "field 'mStatusText'"));
    view = (View)finder.findRequiredView(source, R.id.text_order_content, "field 'mOrderContentText'");
    target.mOrderContentText = ((TextView)finder.castView(view, R.id.text_order_content, "field 'mOrderContentText'"));
    view = (View)finder.findRequiredView(source, R.id.text_time_tips, "field 'mTimeTipsText'");
    target.mTimeTipsText = ((TextView)finder.castView(view, R.id.text_time_tips, "field 'mTimeTipsText'"));
    view = (View)finder.findRequiredView(source, R.id.text_time, "field 'mTimeText'");
    target.mTimeText = ((TextView)finder.castView(view, R.id.text_time, "field 'mTimeText'"));
    view = (View)finder.findRequiredView(source, R.id.text_invoice, "field 'mInvoiceText'");
    target.mInvoiceText = ((TextView)finder.castView(view, R.id.text_invoice, "field 'mInvoiceText'"));
    view = (View)finder.findRequiredView(source, R.id.text_quantity, "field 'mQuantityText'");
    target.mQuantityText = ((TextView)finder.castView(view, R.id.text_quantity, "field 'mQuantityText'"));
    view = (View)finder.findRequiredView(source, R.id.text_open_list, "field 'mOpenListText'");
    target.mOpenListText = ((TextView)finder.castView(view, R.id.text_open_list, "field 'mOpenListText'"));
    view = (View)finder.findRequiredView(source, R.id.text_money, "field 'mMoneyText'");
    target.mMoneyText = ((TextView)finder.castView(view, R.id.text_money, "field 'mMoneyText'"));
    view = (View)finder.findRequiredView(source, R.id.text_order_Id, "field 'mOrderIdText'");
    target.mOrderIdText = ((TextView)finder.castView(view, R.id.text_order_Id, "field 'mOrderIdText'"));
    view = (View)finder.findRequiredView(source, R.id.text_check_time, "field 'mCheckTimeText'");
    target.mCheckTimeText = ((TextView)finder.castView(view, R.id.text_check_time, "field 'mCheckTimeText'"));
    view = (View)finder.findRequiredView(source, R.id.text_pay_time, "field 'mPayTimeText'");
    target.mPayTimeText = ((TextView)finder.castView(view, R.id.text_pay_time, "field 'mPayTimeText'"));
    view = (View)finder.findRequiredView(source, R.id.text_pay_code, "field 'mPaycodeText'");
    target.mPaycodeText = ((TextView)finder.castView(view, R.id.text_pay_code, "field 'mPaycodeText'"));
    // The debouncing listener drops rapid repeat taps, so one tap cannot open two dialogs or
    // pages.
    view = (View)finder.findRequiredView(source, R.id.button_dealwith, "field 'mDealwithButton' and method 'onClick'");
    target.mDealwithButton = ((Button)finder.castView(view, R.id.button_dealwith, "field 'mDealwithButton'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.button_open, "field 'mOpenButton' and method 'onClick'");
    target.mOpenButton = ((Button)finder.castView(view, R.id.button_open, "field 'mOpenButton'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.button_pay, "field 'mPayButton' and method 'onClick'");
    target.mPayButton = ((Button)finder.castView(view, R.id.button_pay, "field 'mPayButton'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // The layouts are bound for visibility changes only and get no listener.
    view = (View)finder.findRequiredView(source, R.id.layout_open_list, "field 'mOpenListLayout'");
    target.mOpenListLayout = ((LinearLayout)finder.castView(view, R.id.layout_open_list, "field 'mOpenListLayout'"));
    view = (View)finder.findRequiredView(source, R.id.layout_pay_time, "field 'mPayTimeLayout'");
    target.mPayTimeLayout = ((LinearLayout)finder.castView(view, R.id.layout_pay_time, "field 'mPayTimeLayout'"));
    view = (View)finder.findRequiredView(source, R.id.layout_pay_code, "field 'mPayCodeLayout'");
    target.mPayCodeLayout = ((LinearLayout)finder.castView(view, R.id.layout_pay_code, "field 'mPayCodeLayout'"));
  }

  /**
   * After this runs every bound view is null, so no callback may touch the views afterwards.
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
