/*
 * Shows a magazine order passed in through the intent and pays for it with one of two methods.
 * initData reads the MagazineOrderBean extra and fills the three text views from it, while
 * initView hooks the two radio buttons and the confirm button to this activity. The check listener
 * keeps at most one method checked. The click handler passes the chosen method code, the order id
 * and the amount to PayService, then opens the success or failure page from its callback.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;
import com.telrano.telvador.utils.PageCtrl;

import pay.PayService;

/**
 * 付款界面
 */
public class OpinionMagazinePayActivity extends ToolBarActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @Bind(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @Bind(R.id.cb_zhifubao)
    RadioButton cbZhifubao;
    @Bind(R.id.iv_weixin)
    ImageView ivWeixin;
    @Bind(R.id.tv_weixin)
    TextView tvWeixin;
    @Bind(R.id.cb_weixin)
    RadioButton cbWeixin;
    @Bind(R.id.btn_sure_pay)
    Button btnSurePay;

    /**
     * Read from the intent in initData; updateUI and onClick both dereference it, so the launcher
     * must supply it under the key MagazineOrderBean.
     */
    private MagazineOrderBean magazineOrderBean;

    @Override
    public String initToolbarTitle() {
        return "支付中心";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_opinion_magazine_pay;
    }

    @Override
    public void initView() {
        cbZhifubao.setOnCheckedChangeListener(this);
        cbWeixin.setOnCheckedChangeListener(this);
        btnSurePay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        //获取界面数据
        magazineOrderBean = (MagazineOrderBean) getIntent().getSerializableExtra("MagazineOrderBean");
        updateUI();

    }

    /**
     * 更新视图
     */
    private void updateUI() {
        // Quantity and money are concatenated as they come, and the same money value fills both
        // the order amount and the amount to pay.
        tvOrderName.setText("电子杂志(政法舆情)  共" + magazineOrderBean.quantity + "份");
        tvOrderMoney.setText("￥" + magazineOrderBean.money);
        tvPayMoney.setText("实付：￥" + magazineOrderBean.money);
    }

    /**
     * 支付宝、微信只能选一种
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button turning on clears the other one; the setChecked(false) call re-enters this
        // method with isChecked false and stops there.
        if (isChecked) {
            (buttonView == cbZhifubao ? cbWeixin : cbZhifubao).setChecked(false);
        }
    }

    /**
     * 用选中的方式支付(1000 微信，1001 支付宝)，再进入支付成功或失败页面
     */
    @Override
    public void onClick(View v) {
        // When cbWeixin is not checked, 1001 is sent, and that includes the case where neither
        // button is checked.
        PayService.pay(cbWeixin.isChecked() ? "1000" : "1001", magazineOrderBean.orderId, magazineOrderBean.money,
                new PayService.Callback() {
                    @Override
                    public void onResult(boolean paid) {
                        if (paid) {
                            // The success page receives the same order bean, while the failure
                            // page gets only this activity as its context.
                            PageCtrl.start2PaySucessActivity(OpinionMagazinePayActivity.this, magazineOrderBean);
                        } else {
                            PageCtrl.start2PayFailActivity(OpinionMagazinePayActivity.this);
                        }
                    }
                });
    }


}
