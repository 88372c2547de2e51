/*
 * Lists every province from ServicesInfoUtils and finishes on a tap, returning the chosen name
 * only when started with startUpType "1".
 */
package com.telrano.telvador.module.services.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.utils.ServicesInfoUtils;

import java.util.List;

/**
 * 选择省份
 */
public class UserSelectProvinceActivity extends ToolBarActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Held so onItemClick can map the tapped position back to the province name.
     */
    private List<String> provinces;
    //启动方式 "1"为选择省份后返回结果
    private String startUpType;

    @Override
    public String initToolbarTitle() {
        return "选择省份";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_user_select_province;
    }

    @Override
    public void initView() {
        startUpType = getIntent().getStringExtra("startUpType");
        provinces = new ServicesInfoUtils(this).getAllProvince();
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, provinces));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 结果码2带回省份名称，调用方按名称查省份id
        if ("1".equals(startUpType)) {
            // Reuses the launching intent as the result, so its extras, startUpType included, go
            // back along with the province.
            Intent intent = getIntent();
            intent.putExtra("province", provinces.get(i));
            setResult(2, intent);
        }
        // Any other start type just closes the screen without setting a result.
        finish();
    }
}
