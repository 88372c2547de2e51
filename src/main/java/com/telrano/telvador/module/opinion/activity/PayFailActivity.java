/*
 * Screen shown after a failed payment, offering two ways out. ToolBarActivity takes the title and
 * layout id from the two getters, then calls initView, where both buttons route their clicks to
 * onClick. The button fields must already be bound by then. onClick branches on the tapped view's
 * id.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.utils.PageCtrl;

public class PayFailActivity extends ToolBarActivity implements View.OnClickListener {


    @Bind(R.id.btn_repay)
    Button btnRepay;
    @Bind(R.id.btn_cancel_pay)
    Button btnCancelPay;

    @Override
    public String initToolbarTitle() {
        // The title text means "payment failed".
        return "支付失败";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_pay_fail;
    }

    @Override
    public void initView() {
        btnRepay.setOnClickListener(this);
        btnCancelPay.setOnClickListener(this);
    }

    /**
     * Left empty: the screen shows only its static layout and buttons.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_repay:
                // 回到支付页面重新选择支付方式
                finish();
                break;
            case R.id.btn_cancel_pay:
                // 订单留待支付，回到舆情首页
                PageCtrl.start2MainActivity(this, 1);
                break;
            default:
                break;
        }
    }
}
