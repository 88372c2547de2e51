/*
 * Static contact screen that only supplies a toolbar title and its layout resource; its view and
 * data setup hooks do nothing.
 */
package com.telrano.telvador.module.account.activity;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;

public class ContactUsActivity extends ToolBarActivity {
    @Override
    public String initToolbarTitle() {
        return "联系我们";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_about_contact_us;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
