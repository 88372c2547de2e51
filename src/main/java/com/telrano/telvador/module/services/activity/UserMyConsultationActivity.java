/*
 * Shows the current user's consultation questions in a RecyclerView. initData requests page 0, and
 * the next page is requested whenever the adapter asks for more. The first page replaces the
 * adapter's data; each later page is appended and keeps load-more open only while it is full.
 * Tapping a row opens the detail screen for that question's id.
 */
package com.telrano.telvador.module.services.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.telrano.telvador.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的咨询：当前用户提出的问题，分页加载
 */
public class UserMyConsultationActivity extends ToolBarActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    private RecyclerView recyclerView;
    private UserServicesAdapter userServicesAdapter;
    /**
     * Zero-based index of the last page requested; load-more raises it before requesting.
     */
    private int pageno = 0;

    @Override
    public String initToolbarTitle() {
        return "我的咨询";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_services_user_my_consultation;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        userServicesAdapter = new UserServicesAdapter(R.layout.item_service_user_question, null);
        // Load-more with a page size of 10, enabled from the start.
        userServicesAdapter.openLoadMore(10, true);
        userServicesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting moves the page increment and the request to the next pass of the main
                // loop, out of the adapter's callback.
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
    }

    @Override
    public void initData() {
        pageno = 0;
        requestData();
    }

    private void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("pageno", pageno);
        Factory.provideHttpService().servicesMyConsultationEntity(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<UserListEntity, Boolean>() {
                    @Override
                    public Boolean call(UserListEntity userListEntity) {
                        // Any other code shows the server's message and drops the response, so
                        // updateUI does not run for it.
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
                        // On failure only a toast is shown, and the list keeps what it already
                        // had.
                        ToastUtils.showL(getApplicationContext(), "我的咨询列表加载失败");
                    }
                });
    }

    private void updateUI(UserListEntity userListEntity) {
        // A missing contents list is replaced by an empty one, so the size check and setNewData
        // below never see null.
        if (userListEntity.contents == null) {
            userListEntity.contents = new ArrayList<UserItemBean>();
        }
        // For pages after the first, a full page keeps load-more on: 10 items with pagesize "10"
        // stay open, while 7 items turn it off.
        if (pageno > 0) {
            // 不足一页时不再加载更多
            userServicesAdapter.notifyDataChangedAfterLoadMore(userListEntity.contents,
                    userListEntity.contents.size() >= Integer.valueOf(userListEntity.pagesize));
        } else {
            // Page 0 replaces the data, so calling initData again starts the list over.
            userServicesAdapter.setNewData(userListEntity.contents);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads the tapped row from the adapter's data by position and opens its question by id.
        UserItemBean userItemBean = userServicesAdapter.getData().get(position);
        PageCtrl.start2OUserServiceDetailActivity(this, userItemBean.questionId);
    }
}
