/*
 * Shows one report order fetched by its id, and lets the user cancel or close it, renew it, or
 * open accounts under it. onResume starts requestData, whose result refreshUI spreads over the
 * bound views, while mappingOrderStatus sets per-status labels and the confirmation text.
 * refreshUI also stores the status and the remaining account count, which onClick later checks.
 * The deal-with button confirms through an AlertView, and dealwith then posts the request and
 * closes the screen on success.
 */
package com.telrano.telvador.module.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.yuqing.OrderReportItemDealwithEntity;
import com.telrano.telvador.model.repo.yuqing.OrderReportItemEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.HandlerTip;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.telrano.telvador.widget.alertview.AlertView;
import com.telrano.telvador.widget.alertview.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderReportDetailActivity extends ToolBarActivity {

    /**
     * Intent key for the order id as a long; initData reads it with a default of 0 when the extra
     * is absent.
     */
    public static final String EXTRA_ORDER_ID = "order_id";

    @Bind(R.id.text_status) TextView mStatusText;
    @Bind(R.id.text_order_content) TextView mOrderContentText;
    @Bind(R.id.text_time_tips) TextView mTimeTipsText;
    @Bind(R.id.text_time) TextView mTimeText;
    @Bind(R.id.text_invoice) TextView mInvoiceText;
    @Bind(R.id.text_quantity) TextView mQuantityText;
    @Bind(R.id.text_open_list) TextView mOpenListText;
    @Bind(R.id.text_money) TextView mMoneyText;
    @Bind(R.id.text_order_Id) TextView mOrderIdText;
    @Bind(R.id.text_check_time) TextView mCheckTimeText;
    @Bind(R.id.text_pay_time) TextView mPayTimeText;
    @Bind(R.id.text_pay_code) TextView mPaycodeText;

    @Bind(R.id.button_dealwith) Button mDealwithButton;
    @Bind(R.id.button_open) Button mOpenButton;
    @Bind(R.id.button_pay) Button mPayButton;
    @Bind(R.id.layout_open_list) LinearLayout mOpenListLayout;
    @Bind(R.id.layout_pay_time) LinearLayout mPayTimeLayout;
    @Bind(R.id.layout_pay_code) LinearLayout mPayCodeLayout;

    private long mOrderId;
    /**
     * Accounts still available to open. refreshUI sets it only for paid orders; otherwise it keeps
     * its earlier value, which is 0 until a paid order loads.
     */
    private int mMaxCount;
    /**
     * Last status code loaded; onClick allows renewal only when it is 1.
     */
    private int mOrderStatus;
    private AlertView mAlertView;
    /**
     * Confirmation text set by mappingOrderStatus for status 0 or 1. For other codes it keeps its
     * earlier value, which is null on a first load.
     */
    private String mAlertContent;

    @Override
    public String initToolbarTitle() {
        return "订单详情";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_order_report_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mOrderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0L);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the counts after returning from another screen, such
        // as the account-opening page.
        requestData();
    }

    private void requestData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("orderId", mOrderId);
        Factory.provideHttpService()
                .orderReportItem(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderReportItemEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderReportItemEntity entity) {
                        // Only resultCode 1000 reaches refreshUI. Any other code toasts the
                        // server's resultMsg and drops the item, so neither subscriber callback
                        // runs.
                        if (entity != null && entity.resultCode == 1000) {
                            return true;
                        } else {
                            ToastUtils.showL(getApplicationContext(), entity == null ? "舆情报告订单详情加载失败" : entity.resultMsg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderReportItemEntity>() {
                    @Override
                    public void call(OrderReportItemEntity entity) {
                        refreshUI(entity);
                    }
                }, new Action1<Throwable>() {
                    // Network or parsing errors land here with a fixed failure toast; nothing on
                    // screen is reset.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "舆情报告订单详情加载失败");
                    }
                });
    }

    private void refreshUI(OrderReportItemEntity entity) {
        if (entity != null && entity.contents != null) {
            mOrderStatus = entity.contents.statuscode;
            // mappingOrderStatus is called here for its side effects as well, so the per-status
            // labels and button texts are applied on each load. With status 1 and money 99, the
            // text reads 已支付, two tabs, then ￥99.
            mStatusText.setText(mappingOrderStatus(entity.contents.statuscode) + "\t\t￥" + entity.contents.money);
            mTimeText.setText(entity.contents.startTime + "\n" + entity.contents.endTime);
            mInvoiceText.setText(TextUtils.isEmpty(entity.contents.invoice) ? "无" : entity.contents.invoice);
            // quantity is formatted with %d, so a quantity of 3 shows 共3份.
            mQuantityText.setText(String.format("共%d份", entity.contents.quantity));
            mMoneyText.setText("￥" + entity.contents.money);
            mOrderIdText.setText(entity.contents.orderId + "");
            mCheckTimeText.setText(entity.contents.checkTime);
            mPayTimeText.setText(entity.contents.payTime);
            mPaycodeText.setText(mappingOrderPayWay(entity.contents.paycode));

            StringBuilder content = new StringBuilder("舆情报告(");
            if (entity.commodityList!= null && entity.commodityList.size() > 0) {
                for (OrderReportItemEntity.CommodityListBean commodity : entity.commodityList) {
                    content.append(commodity.commodity).append("、");
                }
                // Cuts the trailing 、 before closing the bracket: commodities A and B build
                // 舆情报告(A、B、 and display 舆情报告(A、B). With an empty or null list, the view keeps its
                // old text.
                mOrderContentText.setText(content.substring(0, content.lastIndexOf("、")) + ")");
            }

            StringBuilder builder = new StringBuilder();
            if (entity.openList != null && entity.openList.size() > 0) {
                for (String open : entity.openList) {
                    builder.append(open).append("\n");
                }
                // Drops the last newline so entries x and y show on two lines with no blank line
                // below; an empty or null list shows 暂无 instead.
                mOpenListText.setText(builder.substring(0, builder.lastIndexOf("\n")));
            } else {
                mOpenListText.setText("暂无");
            }
        }
        if (entity != null && entity.contents != null && entity.contents.statuscode == 1) {
            // Remaining accounts are the quantity ordered minus the entries already opened:
            // quantity 5 with 2 opened gives 3. A null openList counts as 0.
            mMaxCount = entity.contents.quantity - (entity.openList != null ? entity.openList.size() : 0);
        }
    }

    /**
     * Returns the label for a status code. For 0 (awaiting payment) and 1 (paid) it also relabels
     * the time row and both buttons and sets mAlertContent, and 0 also hides the open list, pay
     * time and pay method rows. Codes 2 and 3 only name the state, and any other code returns null
     * without touching a view.
     */
    private String mappingOrderStatus(int statuscode) {
        String status = null;
        switch (statuscode) {
            case 0:
                status = "待支付";
                mTimeTipsText.setText("阅读期限");
                mOpenListLayout.setVisibility(View.GONE);
                mPayTimeLayout.setVisibility(View.GONE);
                mPayCodeLayout.setVisibility(View.GONE);
                mDealwithButton.setText("取消订单");
                mPayButton.setText("立即付款");
                mAlertContent = "确定取消订单？";
                break;
            case 1:
                status = "已支付";
                mTimeTipsText.setText("订单期限");
                mDealwithButton.setText("关闭订单");
                mPayButton.setText("我要续订");
                mAlertContent = "关闭订单后不再显示此订单，确定关闭订单?";
                break;
            case 2:
                status = "取消";
                break;
            case 3:
                status = "关闭";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Unknown codes, or none (an unpaid order), return null.
     */
    private String mappingOrderPayWay(String paycode) {
        String way = null;
        // Switching on a null String throws NullPointerException, so null is mapped to an empty
        // string and falls to the default case.
        switch (paycode == null ? "" : paycode) {
            case "1000":
                way = "微信支付在线支付";
                break;
            case "1001":
                way = "支付宝在线支付";
                break;
            case "1002":
                way = "网银支付在线支付";
                break;
            case "1003":
                way = "线下支付";
                break;
            default:
                break;
        }
        return way;
    }

    /**
     * One handler for the three buttons, told apart by view id.
     */
    @OnClick({R.id.button_dealwith, R.id.button_open, R.id.button_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_dealwith:
                showDealwithDialog();
                break;
            case R.id.button_open:
                // A count of 0 or below, including the starting 0 when no paid order has loaded,
                // shows a toast that all accounts are already opened instead of leaving the page.
                if (mMaxCount <= 0) {
                    ToastUtils.showL(getApplicationContext(), "所有帐号均已开通");
                    return;
                }
                // Passes the order id and the remaining count to the account-opening page.
                PageCtrl.start2OrderOpenAccount(mContext, mOrderId, mMaxCount);
                break;
            case R.id.button_pay:
                // Only paid orders can be renewed
                if (mOrderStatus == 1) {
                    PageCtrl.start2OpinionReportOrderActivity(mContext);
                }
                break;
            default:
                break;
        }
    }

    private void showDealwithDialog() {
        // A new dialog is built on each click, with 取消 as the cancel label and one 确定 entry. Its
        // message is whatever mAlertContent last held.
        mAlertView = new AlertView(mAlertContent, null, "取消", null,
                new String[]{"确定"},
                this, AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object object, final int position) {
                // The request is sent only when the event comes from the current dialog and the
                // position is not -1.
                if (object == mAlertView) {
                    if(position != -1) {
                        dealwith();
                    }
                }
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * Sends the same user and order ids as requestData, to the deal-with endpoint. A resultCode of
     * 1000 counts as success; anything else toasts resultMsg and stops.
     */
    private void dealwith() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("orderId", mOrderId);
        Factory.provideHttpService()
                .orderReportDealwith(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderReportItemDealwithEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderReportItemDealwithEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            return true;
                        } else {
                            ToastUtils.showL(getApplicationContext(), entity == null ? "订单处理失败" : entity.resultMsg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderReportItemDealwithEntity>() {
                    @Override
                    public void call(OrderReportItemDealwithEntity entity) {
                        ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        // finish waits for the delay given to HandlerTip instead of running at
                        // once, so the result toast appears before the page closes.
                        HandlerTip.getInstance().postDelayed(1800, new HandlerTip.HandlerCallback() {
                            @Override public void postDelayed() {
                                finish();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A thrown error only toasts; the page stays open.
                        ToastUtils.showL(getApplicationContext(), "订单处理失败");
                    }
                });
    }

    /**
     * Back first dismisses an open confirmation dialog, and leaves the page only when none is
     * showing.
     */
    @Override public void onBackPressed() {
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
