package com.telrano.telvador.module.opinion.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;

/**
 * 付款界面
 */
public class OpinionMagazinePayActivity extends ToolBarActivity {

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
     * Order passed in under the intent extra key "MagazineOrderBean"; it is null when the caller
     * did not supply it.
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

    }

    @Override
    public void initData() {
        //获取界面数据
        magazineOrderBean = (MagazineOrderBean) getIntent().getSerializableExtra("MagazineOrderBean");
        // Runs after the bean is read, so updateUI always sees the order from the intent, which
        // may be null.
        updateUI();

    }

    /**
     * 更新视图
     */
    private void updateUI() {
    }


}
