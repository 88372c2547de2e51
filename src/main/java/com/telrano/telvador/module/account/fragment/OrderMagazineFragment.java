/*
 * Loads the user's magazine subscription orders page by page and routes taps on a row or on its
 * status button. requestData sends the user id, a status code and the current page to the
 * order-list service on an IO thread. A response passes the filter only with resultCode 1000;
 * otherwise its message is toasted and loadMoreFailed rolls the page back. Responses that pass
 * reach refreshUI on the main thread.
 */
package com.telrano.telvador.module.account.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;
import com.telrano.telvador.model.repo.yuqing.OrderListEntity;
import com.telrano.telvador.model.repo.yuqing.OrderListItemBean;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类说明：会员中心-我的订阅-电子杂志
 */

public class OrderMagazineFragment extends OrderFragment {

    public static OrderMagazineFragment newInstance() {
        return new OrderMagazineFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // super.initView has already created mAdapter, so the listeners can be set here. A row tap
        // opens that order's detail screen by orderId.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderListItemBean bean = mAdapter.getItem(position);
                PageCtrl.start2OrderMagazineDetailActivity(getContext(), bean.orderId);
            }
        });

        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListItemBean bean = mAdapter.getItem(position);
                // Only the status button is handled. Status 0 opens the pay screen for this order;
                // status 1 opens the magazine ordering page.
                switch (view.getId()) {
                    case R.id.button_status:
                        if (bean.statuscode == 0) {
                            // The pay screen receives the order id, quantity and money packed
                            // together by MagazineOrderBean.of.
                            PageCtrl.start2OpinionMagazinePayActivity(getContext(),
                                    MagazineOrderBean.of(bean.orderId, bean.quantity, bean.money));
                        } else if (bean.statuscode == 1) {
                            PageCtrl.start2OpinionMagazineOrderActivity(getContext());
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void requestData() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        // The same statuscode value goes with every page; only pageno changes between requests.
        param.put("statuscode", 10);
        param.put("pageno", mPageNo);
        // Each request replaces the earlier one in mSubscription, and onDestroyView cancels only
        // the one stored last.
        mSubscription = Factory.provideHttpService().orderMagazineList(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderListEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderListEntity entity) {
                        boolean success;
                        // A null body or a resultCode other than 1000 counts as failure. The toast
                        // then shows the server's resultMsg, or a fixed text when there is no
                        // body.
                        if (entity != null && entity.resultCode == 1000) success = true;
                        else {
                            ToastUtils.showL(getActivity().getApplicationContext(), entity == null ? "电子杂志订单列表加载失败" : entity.resultMsg);
                            loadMoreFailed();
                            success = false;
                        }
                        return success;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderListEntity>() {
                    @Override
                    public void call(OrderListEntity entity) {
                        // refreshUI reads mPageNo to decide between adding rows and appending
                        // through load-more.
                        refreshUI(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or parsing error a toast is shown and a load-more ends;
                        // the list keeps its rows.
                        ToastUtils.showL(getActivity().getApplicationContext(), "电子杂志订单列表加载失败");
                        loadMoreFailed();
                    }
                });
    }
}
