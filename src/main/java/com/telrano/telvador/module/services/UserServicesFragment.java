/*
 * Shows the user-side services screen. It has a paged list of questions for the chosen province,
 * entries that open consultation, lawyer, search and category pages, and a province picker.
 * initView reads the saved province name, maps it to an id and sets up the list adapter. initData
 * resets to page 0 and requests, and each load-more bumps pageno and requests the next page.
 * Responses with resultCode 1000 reach updateUI on the main thread, which replaces the list for
 * page 0 and appends for later pages. A province picked in the picker comes back through
 * onActivityResult, which updates the name and id and reloads from page 0.
 */
package com.telrano.telvador.module.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.model.repo.services.UserItemBean;
import com.telrano.telvador.model.repo.services.UserListEntity;
import com.telrano.telvador.module.services.activity.UserSelectProvinceActivity;
import com.telrano.telvador.module.services.adapter.UserServicesAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ServicesInfoUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 用户服务的主页面
 */
public class UserServicesFragment extends BaseFragment implements BaseQuickAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.layout_iwant_consultation)
    LinearLayout layoutIwantConsultation;
    @Bind(R.id.layout_my_consultation)
    LinearLayout layoutMyConsultation;
    @Bind(R.id.layout_iam_lawyer)
    LinearLayout layoutIamLawyer;
    @Bind(R.id.head_services_user_retrieval)
    LinearLayout headServicesUserRetrieval;
    @Bind(R.id.head_services_user_classification)
    LinearLayout headServicesUserClassification;
    @Bind(R.id.textview_province)
    TextView textviewProvince;
    @Bind(R.id.head_services_user_selectprovince)
    LinearLayout headServicesUserSelectprovince;

    private UserServicesAdapter userServicesAdapter;
    /**
     * Zero-based page of the latest request. At 0 updateUI replaces the list, and above 0 it
     * appends.
     */
    private int pageno = 0;
    private String province;
    /**
     * Looked up from the province name and sent with every request, so it must change whenever
     * province does.
     */
    private int provinceId;
    /** The requests in flight, cancelled when the view goes. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();


    public static UserServicesFragment newInstance() {
        return new UserServicesFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_services_user_main;
    }

    @Override
    public void initView() {
        // Reads the saved province name, or the empty string if none was saved.
        province = getActivity().getSharedPreferences("serviceinfo", Context.MODE_PRIVATE).getString("province","");
        ServicesInfoUtils servicesInfoUtils = new ServicesInfoUtils(getActivity().getApplicationContext());
        provinceId = servicesInfoUtils.getProvinceId(province);
        textviewProvince.setText(province);

        userServicesAdapter = new UserServicesAdapter(R.layout.item_service_user_question, null);
        // Turns on load-more with 10 as the adapter's page size argument.
        userServicesAdapter.openLoadMore(10, true);
        userServicesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the page bump and request to a later main-thread message, outside
                // the adapter's load-more callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // After the first page (0) has loaded, the next scroll to the end asks for
                        // page 1, then 2, and so on.
                        pageno = pageno + 1;
                        requestData();
                    }
                });
            }
        });
        userServicesAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(userServicesAdapter);
    }

    @Override
    public void initData() {
        pageno = 0;
        requestData();
    }

    private void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("provinceId", provinceId);
        param.put("pageno", pageno);

        // Keeping the subscription lets onDestroyView cancel it, so no callback reaches a view
        // that has gone.
        subscriptions.add(Factory.provideHttpService().servicesListEntity(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserListEntity, Boolean>() {
                    @Override
                    public Boolean call(UserListEntity userListEntity) {
                        if (userListEntity.resultCode==1000){
                            return true;
                        } else {
                            ToastUtils.showL(getActivity().getApplicationContext(), userListEntity.resultMsg);
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserListEntity>() {
                    @Override
                    public void call(UserListEntity userListEntity) {
                        updateUI(userListEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached on network, parsing or chain errors. The list is left as it was.
                        ToastUtils.showL(getActivity().getApplicationContext(), "咨询列表加载失败");
                    }
                }));
    }

    private void updateUI(UserListEntity userListEntity) {
        // A missing contents field is treated as an empty page, so the adapter calls below always
        // get a list.
        if(userListEntity.contents==null){
            userListEntity.contents = new ArrayList<UserItemBean>();
        }
        if (pageno > 0) {
            userServicesAdapter.notifyDataChangedAfterLoadMore(userListEntity.contents, true);
            // pagesize is parsed from a string. A page shorter than it is the last one, so
            // load-more is switched off. For example, pagesize "10" with 4 items stops further
            // loading.
            if (Integer.valueOf(userListEntity.pagesize) > userListEntity.contents.size()) {
                userServicesAdapter.notifyDataChangedAfterLoadMore(false);
            }
        } else if (pageno == 0) {
            // Page 0 replaces all items, which is how a province change clears the old list.
            userServicesAdapter.setNewData(userListEntity.contents);
            userServicesAdapter.notifyDataSetChanged();
        } else {
            userServicesAdapter.addData(userListEntity.contents);
            userServicesAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        List<UserItemBean> userItemBeanList = userServicesAdapter.getData();
        // position indexes the adapter's current data, which holds every page loaded so far.
        UserItemBean userItemBean = userItemBeanList.get(position);
        PageCtrl.start2OUserServiceDetailActivity(getActivity(), userItemBean.questionId);
    }

    @OnClick({R.id.layout_iwant_consultation, R.id.layout_my_consultation, R.id.layout_iam_lawyer,
            R.id.head_services_user_retrieval, R.id.head_services_user_classification,
            R.id.head_services_user_selectprovince})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_iwant_consultation:
                PageCtrl.start2UserIWantConsultation(getContext());
                break;
            case R.id.layout_my_consultation:
                PageCtrl.start2UserMyConsultation(getContext());
                break;
            case R.id.layout_iam_lawyer:
                PageCtrl.start2UserIamLawyer(getContext());
                break;
            case R.id.head_services_user_retrieval:
                PageCtrl.start2UserRetrieval(getContext());
                break;
            case R.id.head_services_user_classification:
                PageCtrl.start2UserClassification(getContext());
                break;
            //点击选择省份
            case R.id.head_services_user_selectprovince:
                Intent intent = new Intent(getContext(),
                        UserSelectProvinceActivity.class);
                intent.putExtra("startUpType", "1");
                // The picker's answer comes back through onActivityResult.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // clear cancels every request in flight but leaves the composite usable, so a recreated
        // view can add new requests.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2, sent back by the province picker, is handled. Any other result
        // leaves the province unchanged.
        switch (resultCode) {
            case 2:// 来自省份选择
                Bundle bundle = data.getExtras();
                province = bundle.getString("province");
                textviewProvince.setText(province);
                ServicesInfoUtils servicesInfoUtils = new ServicesInfoUtils(getActivity().getApplicationContext());
                provinceId = servicesInfoUtils.getProvinceId(province);
                // initData sets pageno back to 0, so the new province's list replaces the old one
                // instead of being appended.
                initData();
                break;
        }
    }
}
