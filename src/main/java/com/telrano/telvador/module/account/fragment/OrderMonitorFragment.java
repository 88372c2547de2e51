/*
 * Subscription tab for monitor orders, which shows no list. initView sets an empty row listener,
 * hides the list and shows the empty text. requestData does nothing, so initData and load-more
 * fetch no rows.
 */
package com.telrano.telvador.module.account.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 类说明：会员中心-我的订阅-舆情监控
 */

public class OrderMonitorFragment extends OrderFragment {
    public static OrderMonitorFragment newInstance() {
        return new OrderMonitorFragment();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        mRecyclerView.setVisibility(View.GONE);
        mViewEmpty.setVisibility(View.VISIBLE);
    }


    @Override
    protected void requestData() {

    }
}
