/*
 * Shows a list of subscription accounts: recommended ones for a guest, or the user's own
 * subscriptions once logged in. Tapping a row opens its detail screen. The first time the fragment
 * becomes visible, setUserVisibleHint posts a message to the handler. The handler calls
 * startReflush, which after a delay puts the pull-to-refresh view into its refreshing state so the
 * refresh listener runs. Every load goes through getRecommendList or getHaveRecommendList, chosen
 * by the login state, and both fill the same adapter. EventBus events for login changes and new
 * subscriptions call the same loaders while the fragment is registered.
 */
package com.telrano.telvador.news.uifragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.news.activity.NewsSubDetaiActivity;
import com.telrano.telvador.news.activity.NewsSubManageActivity;
import com.telrano.telvador.news.adapter.NewsSubscribleListViewAdapter;
import com.telrano.telvador.news.baseui.BaseFragment;
import com.telrano.telvador.news.bean.SubscrableBean;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.news.bean.event.SubEvent;
import com.telrano.telvador.news.bean.event.UserEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.widget.MyListView;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsSubscruberFragment extends BaseFragment {

    @ViewInject(R.id.news_item_listview)
    private MyListView news_tuijiansub_listview;
    @ViewInject(R.id.newssub_more_btn)
    private Button newssub_more_btn;
    @ViewInject(R.id.news_item_sv)
    private PullToRefreshScrollView news_item_sv;
    @ViewInject(R.id.tuijian_tx)
    private TextView tuijian_tx;

    private String mTitle;
    private boolean mFlagRefresh;

    private NewsSubscribleListViewAdapter subAdapter;
    /**
     * Set on the first visible call of setUserVisibleHint and again on each successful load; once
     * true, setUserVisibleHint no longer schedules the automatic refresh.
     */
    private boolean hasLoadedOnce = false;

    private UserBean mUserBean;

    /**
     * Set true inside the delayed runnable of startReflush and never cleared in this class, so
     * startReflush starts the refresh at most once per fragment instance.
     */
    private boolean isRefresh = false;
    /**
     * Every assignment in this class sets it to true, and both loaders pass it as the second
     * argument of appendData.
     */
    private boolean needClearCache = true;//刷新的时候是否清楚缓存


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_subscriber_layout, container, false);
        ViewUtils.inject(this, view);
        // Registered with each view (onDestroyView unregisters): the handlers below write to it.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化数据
        subAdapter = new NewsSubscribleListViewAdapter(activity);
        news_tuijiansub_listview.setAdapter(subAdapter);
        news_tuijiansub_listview.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object o) {
                // position indexes the adapter's rows, which come from the last successful load.
                SubscrableBean subscrableBean = subAdapter.getItem(position);
                // The tapped SubscrableBean goes to the detail screen as the "sub" extra, so
                // putExtra needs it to be Serializable or Parcelable.
                Intent intent = new Intent(activity, NewsSubDetaiActivity.class);
                intent.putExtra("sub", subscrableBean);
                activity.startActivity(intent);
                AAnim.ActivityStartAnimation(activity);
            }
        });

        // Both directions pick the endpoint from the login state at the moment of the pull.
        // Neither request sends a page number, so both reload the whole list.
        news_item_sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshView.getLoadingLayoutProxy().setPullLabel("加载订阅…");
                //抓取重新数据
                needClearCache = true;
                if (DefaultUserUtils.isLogin()) {
                    getHaveRecommendList();
                } else {
                    getRecommendList();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //列表不分页：重新加载整个列表
                refreshView.getLoadingLayoutProxy().setPullLabel("加载订阅…");
                needClearCache = true;
                if (DefaultUserUtils.isLogin()) {
                    getHaveRecommendList();
                } else {
                    getRecommendList();
                }
            }
        });



    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e("onStart");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        // Only the logged-in labels are set here; the guest labels are set only by the logout
        // branch of the UserEvent handler.
        if (DefaultUserUtils.isLogin()) {
            newssub_more_btn.setText("更多专属订阅号");
            tuijian_tx.setText("我的订阅");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.newssub_more_btn)
    protected void clickLoginBtn(View view) {
        //没有登录，就跳转到登录
        if (DefaultUserUtils.isLogin()) {
            Intent intent = new Intent(activity, NewsSubManageActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("NewsSubscruberFragment");
        // The first call with true sets hasLoadedOnce, so any later sequence of false then true
        // sends no second message.
        if (this.getUserVisibleHint() && !hasLoadedOnce) {
            LogUtils.e("sendEmptyMessage");
            //如果getUserVisibleHint是true，且hasLoadedOnce不为true，就抓取数据
            mFlagRefresh = true;
            hasLoadedOnce = true;
            //执行抓取数据操作
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Created with the no-argument constructor, so it delivers on the looper of the thread that
     * constructs the fragment; only message 1 does anything.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                startReflush();
            }
        }
    };

    /**
     * When the login state changes, swap the labels and reload the matching list. The reload uses
     * whatever needClearCache the last pull left.
     */
    @Subscribe
    public void onEventMainThread(UserEvent userEvent) {

        if (userEvent.islogIn()) {
            newssub_more_btn.setText("更多专属订阅号");
            tuijian_tx.setText("我的订阅");
            getHaveRecommendList();
        } else {
            newssub_more_btn.setText("登录添加专属订阅号");
            tuijian_tx.setText("推荐订阅");
            getRecommendList();

        }

    }

    @Subscribe
    public void onEventMainThread(SubEvent subEvent) {

        // Only a new-subscription event reloads, and always through getHaveRecommendList without
        // checking the login state; other SubEvents are ignored.
        if (subEvent.isHaveNewOrder())
        {
            getHaveRecommendList();
            return;
        }


    }

    public void startReflush() {
        LogUtils.e("startReflush");
        // Nothing happens until the list view has been injected; the refresh then starts 500 ms
        // later, posted on the list view's queue.
        if (!isRefresh && news_tuijiansub_listview != null) {
            news_tuijiansub_listview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    news_item_sv.setRefreshing(true);
                    isRefresh = true;
                }
            }, 500);
        }
    }


    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }


    private void getRecommendList() {
        // Guest request: it carries only the common parameters from RequestParamsUtils, with no
        // user or device id.
        RequestParams params = RequestParamsUtils.getParams();
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Ordernews/orderRecommonList", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The refresh indicator is stopped before the code is checked, so any response,
                // including a non-200 one, ends the spinner.
                news_item_sv.onRefreshComplete();
                switch (code) {
                    case 200:
                        hasLoadedOnce = true;
                        // A 200 body is parsed as a JSON array of SubscrableBean; after the notify
                        // call the adapter is set on the list again.
                        List<SubscrableBean> list = FjsonUtil.parseArray(data, SubscrableBean.class);
                        subAdapter.appendData(list, needClearCache);
                        subAdapter.notifyDataSetChanged();
                        news_tuijiansub_listview.setAdapter(subAdapter);
                        break;
                }
            }


            @Override
            public void onFailure(int code, String msg) {
                news_item_sv.onRefreshComplete();

            }
        });
       news_item_sv.onRefreshComplete();

    }


    private void getHaveRecommendList() {
        RequestParams params = RequestParamsUtils.getParams();
        // The logged-in list is keyed by user id plus device id; both are read when the request is
        // built, so a reload after login sends the new user's id.
        params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        params.addBodyParameter("idfa", DeviceUtils.getDeviceId(activity));
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Ordernews/getUserOrder", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Same handling as the guest list: only code 200 changes the rows, and every other
                // code just stops the refresh.
                news_item_sv.onRefreshComplete();
                switch (code) {
                    case 200:
                        hasLoadedOnce = true;
                        List<SubscrableBean> list = FjsonUtil.parseArray(data, SubscrableBean.class);
                        subAdapter.appendData(list, needClearCache);
                        subAdapter.notifyDataSetChanged();
                        news_tuijiansub_listview.setAdapter(subAdapter);
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                news_item_sv.onRefreshComplete();
            }
        });

    }
}
