/*
 * Shows a success screen with the "定制成功" title and a bound back button; it runs no data loading
 * and sets no click handler here.
 */
package com.telrano.telvador.module.opinion.activity;

import android.widget.Button;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;

/**
 * 描述： 定制成功页面
 */
public class MadeToOrderSuccessActivity extends ToolBarActivity {
    /**
     * Filled by the matching view binder; nothing in this class attaches a click listener to it.
     */
    @Bind(R.id.btn_back_magazine)
    Button btnBackMagazine;

    @Override
    public String initToolbarTitle() {
        return "定制成功";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_made_to_order_success;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }
}
