/*
 * Lists consultation categories. initView reads the startUpType string from the launching intent
 * and passes it, with the activity, to the list adapter, which supplies the rows. initData loads
 * nothing, so the list content comes entirely from that adapter.
 */
package com.telrano.telvador.module.services.activity;

import android.widget.ListView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.module.services.adapter.UserClassificationListViewAdepter;

public class UserClassificationActivity extends ToolBarActivity {
    @Bind(R.id.listView)
    ListView listView;
    public String startUpType;

    @Override
    public String initToolbarTitle() {
        return "咨询分类";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_user_classification;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the intent lacks the extra, and the adapter receives
        // that null unchanged.
        startUpType = getIntent().getStringExtra("startUpType");
        UserClassificationListViewAdepter userClassificationListViewAdepter = new UserClassificationListViewAdepter(this, startUpType);
        listView.setAdapter(userClassificationListViewAdepter);
    }

    @Override
    public void initData() {
    }

}
