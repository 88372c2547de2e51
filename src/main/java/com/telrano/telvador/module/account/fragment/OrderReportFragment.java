/*
 * Loads the user's report subscription orders page by page, the same way as the magazine tab but
 * from orderReportList. requestData sends the user id, a status code and the page number on an IO
 * thread. The filter lets through only resultCode 1000; otherwise it toasts and rolls the page
 * back. Row taps open the order's detail, and status-button taps act only for status 1.
 */
package com.telrano.telvador.module.account.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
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
 * 类说明：会员中心-我的订阅-舆情报告
 */

public class OrderReportFragment extends OrderFragment {

    public static OrderReportFragment newInstance() {
        return new OrderReportFragment();
    }

    @Override
    public void initView() {
        super.initView();
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // mAdapter comes from super.initView, which must run before these listeners are
                // set.
                OrderListItemBean bean = mAdapter.getItem(position);
                PageCtrl.start2OrderReportDetailActivity(getContext(), bean.orderId);
            }
        });

        mAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListItemBean bean = mAdapter.getItem(position);
                switch (view.getId()) {
                    // Only status 1 starts a screen, the report ordering page; any other status, 0
                    // included, does nothing.
                    case R.id.button_status:
                        if (bean.statuscode == 0) {

                        } else if (bean.statuscode == 1) {
                            PageCtrl.start2OpinionReportOrderActivity(getContext());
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
        param.put("statuscode", 10);
        // pageno is read when the request is built, so after a rollback by loadMoreFailed the next
        // load-more sends the same page again.
        param.put("pageno", mPageNo);
        mSubscription = Factory.provideHttpService().orderReportList(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<OrderListEntity, Boolean>() {
                    @Override
                    public Boolean call(OrderListEntity entity) {
                        boolean success;
                        // Failure means no body or a resultCode other than 1000. The toast shows
                        // resultMsg, or the fixed failure text when the body is null.
                        if (entity != null && entity.resultCode == 1000) success = true;
                        else {
                            ToastUtils.showL(getActivity().getApplicationContext(), entity == null ? "舆情报告订单列表加载失败" : entity.resultMsg);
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
                        refreshUI(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors end here with the fixed text, and the rows
                        // already shown stay in place.
                        ToastUtils.showL(getActivity().getApplicationContext(), "舆情报告订单列表加载失败");
                        loadMoreFailed();
                    }
                });

    }
}
