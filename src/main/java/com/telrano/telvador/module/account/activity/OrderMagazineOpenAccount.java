/*
 * Lets the user enter up to a given number of phone numbers and submit them to open accounts under
 * an order. initData reads the order id and maximum count from the launching intent, then inflates
 * one phone input row per allowed account. A submit click runs open, which joins the valid numbers
 * into a comma list and posts it with the user and order ids. On result code 1000 the screen shows
 * the server message and closes 1800 ms later.
 */
package com.telrano.telvador.module.account.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.yuqing.OrderMagazineItemOpenEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.HandlerTip;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.StringUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderMagazineOpenAccount extends ToolBarActivity {

    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_MAX_COUNT = "max_count";

    @Bind(R.id.layout_container)
    LinearLayout mContainerLayout;

    @Bind(R.id.button_submit)
    Button mSubmitButton;

    @Bind(R.id.text_tips)
    TextView mTipsText;

    /**
     * Holds the phone inputs in the order they were added to the container; getPhones reads them
     * back in that order.
     */
    private List<EditText> mPhoneViewList = new ArrayList<>();

    private int mMaxCount;
    private long mOrderId;

    @Override
    public String initToolbarTitle() {
        return "开通帐号";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_order_magazine_open_account;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both extras must be present; if either is missing, id and count stay 0, the tip shows
        // zero and no input rows are created.
        if (intent != null && intent.hasExtra(EXTRA_ORDER_ID) && intent.hasExtra(EXTRA_MAX_COUNT)) {
            mOrderId = intent.getLongExtra(EXTRA_ORDER_ID,0);
            mMaxCount = intent.getIntExtra(EXTRA_MAX_COUNT,0);
        }
        mTipsText.setText(String.format("您最多可以再开通%d个帐号",mMaxCount));
        createPhoneView();
    }

    private void createPhoneView() {
        // Adds one row per allowed account: a count of 3 adds three rows to the container and
        // three entries to mPhoneViewList.
        for (int i = 0; i < mMaxCount; i++) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_order_open_account,null);
            EditText editText = (EditText) view.findViewById(R.id.text_phone);
            mPhoneViewList.add(editText);
            mContainerLayout.addView(view);
        }
    }

    /**
     * Joins each trimmed input that passes StringUtils.isPhoneNumber with commas and drops the
     * trailing comma. Inputs that fail are skipped silently, and an empty list or no valid input
     * yields an empty string. For rows holding 13800000000, abc and 13900000000, if the two
     * numbers pass, the result is 13800000000,13900000000.
     */
    private String getPhones() {
        if (mPhoneViewList.size() <= 0) return "";

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mPhoneViewList.size(); i++) {
            String phone = mPhoneViewList.get(i).getText().toString().trim();
            if (StringUtils.isPhoneNumber(phone)) {
                builder.append(phone).append(",");
            }
        }
        if (builder.length() > 0) {
            return builder.substring(0,builder.length() - 1);
        } else {
            return "";
        }
    }
    private void open() {
        final String phones = getPhones();
        // Stops before any request when no row holds a valid number, so the server never receives
        // an empty mobilephone list.
        if (TextUtils.isEmpty(phones)) {
            ToastUtils.showL(mContext,"请至少输入一个正确的定制手机号");
            return;
        }
        Map<String,Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("orderId",mOrderId);
        param.put("mobilephone",getPhones());
        Factory.provideHttpService()
                .orderMagazineOpen(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderMagazineItemOpenEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderMagazineItemOpenEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            return  true;
                        } else {
                            ToastUtils.showL(getApplicationContext(),entity.resultMsg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderMagazineItemOpenEntity>() {
                    @Override
                    public void call(OrderMagazineItemOpenEntity orderMagazine) {
                        ToastUtils.showL(getApplicationContext(),
                                orderMagazine.resultMsg);
                        // Delays finish by 1800 ms after the success message is shown.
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
                        // Any request or network error ends here with a generic failure message
                        // rather than the server's own message.
                        ToastUtils.showL(getApplicationContext(),"帐号开通失败");
                    }
                });


    }

    @OnClick(R.id.button_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                open();
                break;
            default:
                break;
        }
    }

    /**
     * Checks a single phone input after each edit and shows a toast whenever its trimmed text
     * fails StringUtils.isPhoneNumber, so an invalid entry toasts on every keystroke.
     */
    private class PhoneWatcher implements TextWatcher {
        private EditText mEditText;
        public PhoneWatcher(EditText editText) {
            mEditText = editText;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEditText.getText().toString().trim();
            if (!StringUtils.isPhoneNumber(phone)) {
                ToastUtils.showL(mContext,"请输入正确的手机号");
            }
        }
    }
}
