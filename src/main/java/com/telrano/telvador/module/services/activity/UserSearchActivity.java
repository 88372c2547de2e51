/*
 * Shows a paged list of user questions that match a type, province and keyword taken from the
 * starting intent. initView turns the type and province names into numeric ids through
 * ServicesInfoUtils, sets up the adapter with load-more, and in retrieval mode hides the province
 * and consultation controls. initData then fetches page 0. Each fetch runs on the io scheduler,
 * drops any response whose resultCode is not 1000, and appends the page on the main thread.
 * Load-more raises pageno before each request, so pages are requested in the order 0, 1, 2 and so
 * on.
 */
package com.telrano.telvador.module.services.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.model.repo.services.UserItemBean;
import com.telrano.telvador.model.repo.services.UserListEntity;
import com.telrano.telvador.module.services.adapter.UserServicesAdapter;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.ServicesInfoUtils;
import com.telrano.telvador.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserSearchActivity extends ToolBarActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.tv_search_title)
    TextView tvSearchTitle;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_search_back)
    ImageView ivSearchBack;
    @Bind(R.id.button_consultation)
    Button buttonConsultation;
    @Bind(R.id.iv_province_icon)
    ImageView ivProvinceIcon;
    @Bind(R.id.rl_consultation)
    RelativeLayout rlConsultation;
    private UserServicesAdapter userServicesAdapter;
    /**
     * typecode and provinceId hold numeric ids from ServicesInfoUtils, not the names shown on
     * screen.
     */
    private int typecode = 0;
    private int provinceId = 0;
    private String keyword = "";
    /**
     * pageno is zero-based, and requestData sends whatever value it holds at call time.
     */
    private int pageno = 0;
    private boolean isRetrieval;

    @Override
    public String initToolbarTitle() {
        return "";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_user_my_search;
    }

    @Override
    public void initView() {
        setToolBarVisiable(false);

        userServicesAdapter = new UserServicesAdapter(R.layout.item_service_user_question, null);

        // The page size of 10 here matches the size >= 10 check in updateUI that decides whether
        // more pages exist.
        userServicesAdapter.openLoadMore(10, true);
        userServicesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting the work to the RecyclerView moves the increment and request out of the
                // adapter's callback onto a later main-thread pass.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        pageno = pageno + 1;
                        requestData();
                    }
                });
            }
        });
        userServicesAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userServicesAdapter);

        ServicesInfoUtils servicesInfoUtils = new ServicesInfoUtils(this);

        // The "typecode" extra holds a type name, not an id. It is shown as the title when present
        // and then converted to an id.
        String type = getIntent().getStringExtra("typecode");
        if (!TextUtils.isEmpty(type)) {
            tvSearchTitle.setText(type);
        } else {
            tvSearchTitle.setText("搜索结果");
        }
        typecode = servicesInfoUtils.getTypeCodeId(type);

        // With no province in the intent, this falls back to the saved "serviceinfo" province, the
        // same one UserRetrievalActivity displays.
        String province = getIntent().getStringExtra("provinceId");
        if (TextUtils.isEmpty(province)) {
            province = getSharedPreferences("serviceinfo", MODE_PRIVATE).getString("province", "");
        }
        tvProvince.setText(province);
        provinceId = servicesInfoUtils.getProvinceId(province);


        // If the intent has no "keyword" extra, keyword becomes null and is put into the request
        // as-is.
        keyword = getIntent().getStringExtra("keyword");

        isRetrieval = getIntent().getBooleanExtra("isRetrieval", false);


        // Retrieval mode overrides any type title set above with the generic results title.
        if (isRetrieval) {
            //是高级搜索来的
            tvSearchTitle.setText("搜索结果");
            ivProvinceIcon.setVisibility(View.GONE);
            tvProvince.setVisibility(View.GONE);
            rlConsultation.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        requestData();
    }

    private void requestData() {
        // The parameter map is rebuilt on each call from the current fields, so only pageno
        // differs between load-more requests.
        HashMap<String, Object> param = new HashMap<>();

        param.put("userId", DefaultUserUtils.getUserId());
        param.put("typecode", typecode);
        param.put("provinceId", provinceId);
        param.put("keyword", keyword);
        param.put("pageno", pageno);
        Factory.provideHttpService()
                .servicesUserSearchEntity(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserListEntity, Boolean>() {
                    @Override
                    public Boolean call(UserListEntity userListEntity) {
                        // Only resultCode 1000 reaches updateUI. Any other code shows resultMsg
                        // and ends that request without adding data.
                        if (userListEntity.resultCode == 1000) {
                            return true;
                        } else {
                            ToastUtils.showL(getApplicationContext(), userListEntity.resultMsg);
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
                        // On failure the user only sees a toast, and pageno keeps the value it was
                        // raised to.
                        ToastUtils.showL(getApplicationContext(), "搜索结果列表加载失败");
                    }
                });
    }

    private void updateUI(UserListEntity userListEntity) {
        // Data is added, never replaced, so the list grows page by page.
        // Each page also ends the load-more it answers; a page shorter than 10 is the last one.
        userServicesAdapter.notifyDataChangedAfterLoadMore(userListEntity.contents, userListEntity.contents.size() >= 10);
    }


    @Override
    public void onItemClick(View view, int i) {
        // i is the adapter position and indexes the adapter's current data list directly.
        List<UserItemBean> userItemBeanList = userServicesAdapter.getData();
        UserItemBean userItemBean = userItemBeanList.get(i);
        PageCtrl.start2OUserServiceDetailActivity(this, userItemBean.questionId);
    }

    @OnClick({R.id.iv_search_back, R.id.button_consultation})
    public void onClick(View view) {
        // The back icon closes this page, and the consultation button opens the consultation page
        // on top of it.
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.button_consultation:
                PageCtrl.start2UserIWantConsultation(this);
                break;
        }
    }


}
