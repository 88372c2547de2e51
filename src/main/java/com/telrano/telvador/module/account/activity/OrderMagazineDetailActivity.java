/*
 * Shows one magazine order and lets the user cancel or close it, open accounts, or pay or renew.
 * initData reads the order id from the intent, and every onResume fetches the order again on an IO
 * thread. Failed responses are dropped with a toast, and refreshUI fills the views on the main
 * thread. While filling them it stores the status and the remaining account count, which onClick
 * reads later. mappingOrderStatus also changes button labels, visibility and the confirm text as a
 * side effect. The cancel/close path runs showDealwithDialog, then dealwith, then a toast, and
 * finishes the screen after a delay.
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
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;
import com.telrano.telvador.model.repo.yuqing.OrderMagazineItemDealwithEntity;
import com.telrano.telvador.model.repo.yuqing.OrderMagazineItemBean;
import com.telrano.telvador.model.repo.yuqing.OrderMagazineItemEntity;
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

/**
 * 电子杂志订单详情
 */
public class OrderMagazineDetailActivity extends ToolBarActivity {

    /**
     * Intent key for the order id; if it is missing, initData falls back to 0.
     */
    public static final String EXTRA_ORDER_ID = "order_id";
    private long mOrderId;
    /**
     * Stays null until the first successful load; the pay branch of onClick checks for this.
     */
    private OrderMagazineItemBean mOrder;
    /**
     * Starts at 0 (pending) before any load, so the pay button takes the pending branch, where the
     * null check on mOrder stops it.
     */
    private int mOrderStatus;//订单状态码
    /**
     * Set only for statuses 0 and 1; for other statuses it keeps its previous value, or null.
     */
    private String mAlertContent;//提示框文字
    /**
     * Remaining accounts that can still be opened. Example: quantity 5 with 2 already opened gives
     * 3. Updated only for paid orders.
     */
    private int mMaxCount;//最大开通账号数量
    /**
     * Kept as a field so the click listener can compare identity and onBackPressed can dismiss the
     * dialog.
     */
    private AlertView mAlertView;


    @Bind(R.id.text_status)
    TextView mStatusText;//订单状态
    @Bind(R.id.text_order_content)
    TextView mOrderContentText;
    @Bind(R.id.text_time_tips)
    TextView mTimeTipsText;
    @Bind(R.id.text_time)
    TextView mTimeText;
    @Bind(R.id.text_invoice)
    TextView mInvoiceText;
    @Bind(R.id.text_quantity)
    TextView mQuantityText;
    @Bind(R.id.text_open_list)
    TextView mOpenListText;
    @Bind(R.id.text_money)
    TextView mMoneyText;
    @Bind(R.id.text_order_Id)
    TextView mOrderIdText;
    @Bind(R.id.text_check_time)
    TextView mCheckTimeText;
    @Bind(R.id.text_pay_time)
    TextView mPayTimeText;
    @Bind(R.id.text_pay_code)
    TextView mPaycodeText;

    @Bind(R.id.button_dealwith)
    Button mDealwithButton;
    @Bind(R.id.button_open)
    Button mOpenButton;
    @Bind(R.id.button_pay)
    Button mPayButton;

    /**
     * Hidden by mappingOrderStatus for pending orders.
     */
    @Bind(R.id.layout_open_list) LinearLayout mOpenListLayout;
    @Bind(R.id.layout_pay_time)  LinearLayout mPayTimeLayout;
    @Bind(R.id.layout_pay_code)  LinearLayout mPayCodeLayout;


    @Override
    public String initToolbarTitle() {
        return "订单详情";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_order_magazine_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // A missing extra yields 0, which is then sent as the orderId of every request.
        mOrderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume lets the screen show changes made on screens opened from
        // here, such as opened accounts or a payment.
        requestData();
    }

    /**
     * 网络请求获取订单详情
     */
    private void requestData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("orderId", mOrderId);
        // The filter keeps only responses with resultCode 1000 and shows the server's resultMsg
        // otherwise. Entities that pass go to refreshUI on the main thread. Request errors skip
        // refreshUI and show the generic failure toast.
        Factory.provideHttpService().orderMagazineItem(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderMagazineItemEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderMagazineItemEntity entity) {
                        boolean getSuccess = true;
                        // A null entity uses the fixed failure text, because entity.resultMsg
                        // cannot be read.
                        if (entity == null || entity.resultCode != 1000) {
                            getSuccess = false;
                            ToastUtils.showL(getApplicationContext(), entity == null ? "电子杂志订单详情加载失败" : entity.resultMsg);
                        }
                        return getSuccess;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderMagazineItemEntity>() {
                    @Override
                    public void call(OrderMagazineItemEntity entity) {
                        refreshUI(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "电子杂志订单详情加载失败");
                    }
                });
    }

    private void refreshUI(OrderMagazineItemEntity entity) {
        // If contents is null, the views keep whatever they showed before.
        if (entity != null && entity.contents != null) {
            mOrder = entity.contents;
            mOrderStatus = entity.contents.statuscode;
            // Must run before the other fields are set because it also sets button labels and
            // visibility. Example: status 1 with money 99 shows "已支付", two tabs, then "￥99".
            mStatusText.setText(mappingOrderStatus(entity.contents.statuscode)
                    + "\t\t￥" + entity.contents.money);
            mOrderContentText.setText("电子杂志(政法舆情)");
            mTimeText.setText(entity.contents.startTime + "\n" + entity.contents.endTime);
            mInvoiceText.setText(TextUtils.isEmpty(entity.contents.invoice)?"无":entity.contents.invoice);
            // %d requires an integer quantity. Example: 3 becomes "共3份".
            mQuantityText.setText(String.format("共%d份", entity.contents.quantity));
            mMoneyText.setText("￥" + entity.contents.money);
            // Appending "" turns the id into a String before it is passed to setText.
            mOrderIdText.setText(entity.contents.orderId + "");
            mCheckTimeText.setText(entity.contents.checkTime);
            mPayTimeText.setText(entity.contents.payTime);
            mPaycodeText.setText(mappingOrderPayWay(entity.contents.paycode));
            //开通列表
            StringBuilder builder = new StringBuilder();
            if (entity.openList != null && entity.openList.size() > 0) {
                for (String open : entity.openList) {
                    builder.append(open).append("\n");
                }
                // Cuts off the trailing newline. Example: ["a","b"] builds "a\nb\n", which is
                // shown as "a\nb".
                mOpenListText.setText(builder.substring(0, builder.lastIndexOf("\n")));
            } else {
                mOpenListText.setText("暂无");
            }
        }
        // Only paid orders can open accounts, so the count is recomputed only here; otherwise
        // mMaxCount keeps its earlier value, 0 at first.
        if (entity != null && entity.contents != null && entity.contents.statuscode == 1) {
            // A null openList counts as zero opened accounts, so the whole quantity remains.
            mMaxCount = entity.contents.quantity - (entity.openList != null ? entity.openList.size() : 0);
        }
    }

    /**
     * 转换订单状态
     * 0)待支付
     * 1)已支付
     * 2)取消
     * 3)关闭
     */
    private String mappingOrderStatus(int statuscode) {
        // Codes outside 0–3 leave status null and change no views.
        String status = null;
        switch (statuscode) {
            case 0:
                status = "待支付";
                // Pending orders hide open-list, pay-time and pay-method rows and use the two
                // buttons as cancel and pay.
                mTimeTipsText.setText("阅读期限");
                //隐藏开通列表
                mOpenListLayout.setVisibility(View.GONE);
                //隐藏支付时间
                mPayTimeLayout.setVisibility(View.GONE);
                //隐藏支付方式
                mPayCodeLayout.setVisibility(View.GONE);
                mDealwithButton.setText("取消订单");
                mOpenButton.setVisibility(View.GONE);
                mPayButton.setText("立即付款");
                mAlertContent = "确定取消订单？";
                break;
            // Paid orders turn the same two buttons into close and renew, and show the button for
            // opening accounts.
            case 1:
                status = "已支付";
                mTimeTipsText.setText("订单期限");
                mDealwithButton.setText("关闭订单");
                mOpenButton.setVisibility(View.VISIBLE);
                mPayButton.setText("我要续订");
                mAlertContent = "关闭订单后不再显示此订单，确定关闭订单?";
                break;
            // Cancelled and closed orders change only the label; the buttons keep whatever text
            // they already had.
            case 2:
                status = "取消";
                break;
            case 3:
                status = "关闭";
                break;
        }
        return status;
    }

    /**
     * 转化支付方式
     * (1000:微信，1001:支付宝，1002:网银，1003:线下)
     */
    private String mappingOrderPayWay(String paycode) {
        // Codes outside 1000–1003, or none (an unpaid order), leave the result null.
        String way = null;
        // The null check is needed because switching on a null String throws NullPointerException;
        // null is mapped to "", which matches no case.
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
        }
        return way;
    }


    @OnClick({R.id.button_dealwith, R.id.button_open, R.id.button_pay})
    public void onClick(View view) {
        // Both listener paths land here: the one set by the binder and the @OnClick annotation for
        // these ids.
        switch (view.getId()) {
            //取消或关闭订单
            case R.id.button_dealwith:
                showDealwithDialog();
                break;
            //开通账号
            case R.id.button_open:
                // Stays at 0 until a paid order with unopened accounts has loaded, so in every
                // other case the user sees the all-opened toast.
                if (mMaxCount > 0) {
                    // Passes the remaining count so the account screen knows how many it may open.
                    PageCtrl.start2OrderOpenAccount(mContext, mOrderId, mMaxCount);
                } else {
                    ToastUtils.showL(getApplicationContext(), "所有帐号均已开通");
                }
                break;
            //续订
            case R.id.button_pay:
                // Pending orders (0) go to the pay screen once the order has loaded; statuses 2
                // and 3 fall through without any action.
                if (mOrderStatus == 0) {
                    //待支付
                    if (mOrder != null) {
                        // Builds the payment request from the loaded order's id, quantity and
                        // money, not from mOrderId.
                        PageCtrl.start2OpinionMagazinePayActivity(mContext,
                                MagazineOrderBean.of(mOrder.orderId, mOrder.quantity, mOrder.money));
                    }
                } else if (mOrderStatus == 1) {
                    //已支付
                    PageCtrl.start2OpinionMagazineOrderActivity(mContext);
                }
                break;
        }
    }

    /**
     * 处理订单
     */
    private void showDealwithDialog() {
        // The dialog shows mAlertContent with a "取消" cancel button and one "确定" confirm button;
        // its text depends on the last status mapping.
        mAlertView = new AlertView(mAlertContent, null, "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, int position) {
                // The identity check ignores callbacks from any other dialog. Position -1 is
                // treated as not confirming, so only the other position runs dealwith.
                if (object == mAlertView && position != -1) {
                    dealwith();
                }
            }
        });
        // A cancelable dialog can also be closed without choosing either button.
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * 处理订单(取消订单或者关闭订单)
     */
    private void dealwith() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("orderId", mOrderId);
        // Sends only user and order id; this code does not decide whether the order is cancelled
        // or closed. The response is filtered the same way as in requestData.
        Factory.provideHttpService().orderMagazineDealwith(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderMagazineItemDealwithEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderMagazineItemDealwithEntity entity) {
                        boolean getSuccess = true;
                        if (entity == null || entity.resultCode != 1000) {
                            getSuccess = false;
                            ToastUtils.showL(getApplicationContext(), entity == null ? "订单处理失败" : entity.resultMsg);
                        }
                        return getSuccess;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderMagazineItemDealwithEntity>() {
                    @Override
                    public void call(OrderMagazineItemDealwithEntity entity) {
                        // Shows the server's result message first so the user sees the outcome
                        // before the screen closes.
                        ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        // Waits 1800 ms before finishing so the toast stays visible on this
                        // screen.
                        HandlerTip.getInstance().postDelayed(1800, new HandlerTip.HandlerCallback() {
                            @Override
                            public void postDelayed() {
                                finish();
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showL(getApplicationContext(), "订单处理失败");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        //先判断弹框显示否
        if (mAlertView != null && mAlertView.isShowing()) {
            mAlertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
