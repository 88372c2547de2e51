/*
 * Takes a magazine subscription order made of a start month, a quantity from 1 to 99 and an
 * optional invoice name, then submits it and opens payment. initData asks the server for the sale
 * price; when it arrives, updateUI stores it and computePrice shows price times quantity on the
 * submit button, and every quantity change recomputes that total. Submitting builds the request
 * from the chosen month, quantity and invoice text, and refuses with a toast when no month has
 * been picked. Both requests run on the io scheduler, keep only replies with result code 1000,
 * unwrap their contents and deliver them on the main thread.
 */
package com.telrano.telvador.module.opinion.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.base.BasicEntity;
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;
import com.telrano.telvador.model.repo.opinion.OpinionProductPriceBean;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.TimeUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OpinionMagazineOrderActivity extends ToolBarActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.tv_start_end_time)
    TextView tvStartEndTime;
    @Bind(R.id.tv_order_add)
    TextView tvOrderAdd;
    @Bind(R.id.tv_order_count)
    TextView tvOrderCount;
    @Bind(R.id.tv_order_sub)
    TextView tvOrderSub;
    @Bind(R.id.cb_invoice)
    CheckBox cbInvoice;
    @Bind(R.id.et_invoice_name)
    EditText etInvoiceName;
    @Bind(R.id.btn_total_price)
    Button btnTotalPrice;
    @Bind(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    /**
     * Start month in the format the order request uses; it stays null until a date is picked,
     * which blocks submitting.
     */
    private String startTime;
    /**
     * Quantity, kept between 1 and 99 by the plus and minus handlers.
     */
    private int orderCount = 1;
    private double totalPrice = 0;
    /**
     * Null until the price reply arrives; computePrice does nothing before then.
     */
    private OpinionProductPriceBean opinionProductPriceBean;

    @Override
    public String initToolbarTitle() {
        return "杂志订单";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_magazine_order;
    }

    @Override
    public void initView() {
        tvStartEndTime.setOnClickListener(this);
        tvOrderSub.setOnClickListener(this);
        tvOrderAdd.setOnClickListener(this);
        btnTotalPrice.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
        cbInvoice.setOnCheckedChangeListener(this);
        // The input starts enabled; unchecking the box later clears and disables it.
        etInvoiceName.setEnabled(true);

    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_end_time:
                showChoiceTimeDialog();
                break;
            case R.id.tv_order_add:
                addOrderCount();
                break;
            case R.id.tv_order_sub:
                subOrderCount();
                break;
            case R.id.rl_invoice:
                // Tapping the whole invoice row flips the checkbox, which then runs
                // onCheckedChanged.
                cbInvoice.setChecked(!cbInvoice.isChecked());
                break;
            case R.id.btn_total_price:
                pushOrder();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            etInvoiceName.setEnabled(true);
        } else {
            // Clearing the text means createParamMap sends an empty invoice once the box is
            // unchecked.
            etInvoiceName.setText(null);
            etInvoiceName.setEnabled(false);
        }
    }

    private void showChoiceTimeDialog() {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder();
        // Months before the current time cannot be chosen, and only the year and month are picked.
        builder.setMinMillseconds(System.currentTimeMillis());
        builder.setType(Type.YEAR_MONTH);
        builder.setTitleStringId(getResources().getString(R.string.begin_time));
        builder.setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // The picked time is kept in one format for the request and shown in another.
                startTime = TimeUtils.formatDateToYearAndMonthOther(millseconds);
                tvStartEndTime.setText(TimeUtils.formatDateToYearAndMonth
                        (millseconds));
            }
        });
        TimePickerDialog dialog = builder.build();
        dialog.show(getSupportFragmentManager(), "timeSelect");
    }

    private void subOrderCount() {
        // At 1 the count stays 1, but the minus state and the price are still refreshed.
        if (orderCount > 1) {
            orderCount--;
            tvOrderCount.setText(String.valueOf(orderCount));
        }
        setTvOrderSubState();
        computePrice();
    }

    private void addOrderCount() {
        // At 99 the tap does nothing, so the count never goes above 99.
        if (orderCount < 99) {
            orderCount++;
            tvOrderCount.setText(String.valueOf(orderCount));
            setTvOrderSubState();
            computePrice();
        }
    }

    private void setTvOrderSubState() {
        // The minus control is disabled only at a count of 1; going from 2 to 1, for example,
        // disables it.
        if (orderCount > 1) {
            tvOrderSub.setEnabled(true);
        } else {
            tvOrderSub.setEnabled(false);
        }
    }

    private void updateUI(OpinionProductPriceBean data) {
        this.opinionProductPriceBean = data;
        computePrice();
    }

    private void computePrice() {
        // price not loaded yet
        if (opinionProductPriceBean == null) {
            return;
        }
        // salePrice is a string parsed as a double; for example, "12.5" with a count of 3 gives
        // 37.5, which is inserted into the button's format string as "37.5".
        totalPrice = Double.parseDouble(opinionProductPriceBean.salePrice) * orderCount;
        btnTotalPrice.setText(String.format(getResources().getString(R
                .string.opinion_report_order_total_price), String.valueOf(totalPrice)));
    }

    private void pushOrder() {

        Map<String, Object> params = createParamMap();
        // A null map means no start month was chosen; createParamMap has already shown the toast,
        // so nothing is sent.
        if (params != null) {
            Factory.provideHttpService().magazineOrder(ParamUtils.getRequestParam(params))
                    .subscribeOn(Schedulers.io()).filter(new
                    Func1<BasicEntity<MagazineOrderBean>, Boolean>() {
                        @Override
                        public Boolean call(BasicEntity<MagazineOrderBean> data) {

                            boolean isTrue = false;
                            // Replies with any other code show the server message and are dropped,
                            // so the subscriber below never runs for them.
                            if (data.resultCode == 1000) {
                                isTrue = true;
                            } else {
                                ToastUtils.showL(getApplicationContext(), data.resultMsg);
                            }
                            return isTrue;
                        }
                    }).map(new Func1<BasicEntity<MagazineOrderBean>, MagazineOrderBean>() {
                @Override
                public MagazineOrderBean call(BasicEntity<MagazineOrderBean> data) {
                    return data.contents;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MagazineOrderBean>() {
                @Override
                public void call(MagazineOrderBean data) {
                    // The order contents returned by the server are passed to the payment screen.
                    PageCtrl.start2OpinionMagazinePayActivity(OpinionMagazineOrderActivity.this,
                            data);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Network or processing errors end here with a general failure toast.
                    ToastUtils.showL(getApplicationContext(), "提交订单失败,请稍后重试");
                }
            });

        }
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        // Only the user id is sent; the reply carries the sale price.
        params.put("userId", DefaultUserUtils.getUserId());
        Factory.provideHttpService().magazineSalePrice(ParamUtils.getRequestParam(params))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<BasicEntity<OpinionProductPriceBean>, Boolean>() {
                    @Override
                    public Boolean call(BasicEntity<OpinionProductPriceBean> data) {
                        boolean isTrue = false;
                        if (data.resultCode == 1000) {
                            isTrue = true;
                        } else {
                            ToastUtils.showL(getApplicationContext(), data.resultMsg);
                        }
                        return isTrue;
                    }
                }).map(new Func1<BasicEntity<OpinionProductPriceBean>, OpinionProductPriceBean>() {
            @Override
            public OpinionProductPriceBean call(BasicEntity<OpinionProductPriceBean> data) {
                return data.contents;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OpinionProductPriceBean>
                                                                       () {
            @Override
            public void call(OpinionProductPriceBean data) {
                // Storing the price recomputes the total for the current count.
                updateUI(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtils.showL(getApplicationContext(), "期刊价格获取失败");
            }
        });
    }

    private Map<String, Object> createParamMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", DefaultUserUtils.getUserId());
        // An empty or null start time aborts the order by returning null instead of a map.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showL(getApplicationContext(), "请选择起始时间");
            params = null;
        } else {
            params.put("startTime", startTime);
            // quantity is sent as an int and invoice as trimmed text, which is empty when the box
            // is unchecked.
            params.put("quantity", orderCount);
            params.put("invoice", etInvoiceName.getText().toString().trim());
        }
        return params;
    }
}
