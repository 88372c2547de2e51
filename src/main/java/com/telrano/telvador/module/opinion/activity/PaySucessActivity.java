/*
 * Screen shown after a successful payment, letting the user open the purchased order now or return
 * to the main page. After ToolBarActivity reads the title and layout, initView points both buttons
 * at onClick, which branches on view id. The order is read from the launching intent only when the
 * first button is tapped.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;
import com.telrano.telvador.utils.PageCtrl;

public class PaySucessActivity extends ToolBarActivity implements View.OnClickListener {

    @Bind(R.id.btn_immediately_open)
    Button btnImmediatelyOpen;
    @Bind(R.id.btn_later_on)
    Button btnLaterOn;

    @Override
    public String initToolbarTitle() {
        // The title text means "payment succeeded".
        return "支付成功";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_pay_sucess;
    }

    @Override
    public void initView() {
        btnImmediatelyOpen.setOnClickListener(this);
        btnLaterOn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_immediately_open:
                // The launching intent must carry a serializable MagazineOrderBean under the key
                // "MagazineOrderBean". Without it the bean is null, and the next line dereferences
                // it.
                MagazineOrderBean magazineOrderBean = (MagazineOrderBean) getIntent().getSerializableExtra("MagazineOrderBean");
                // The order id and quantity are converted to Long and Integer for the open-account
                // screen.
                PageCtrl.start2OrderOpenAccount(this, Long.valueOf(magazineOrderBean.orderId), Integer.valueOf(magazineOrderBean.quantity));
                break;
            case R.id.btn_later_on:
                // Goes to the main activity with the same argument 1 that the failure screen
                // passes from its cancel button.
                PageCtrl.start2MainActivity(this, 1);
                break;
            default:
                break;
        }
    }
}
