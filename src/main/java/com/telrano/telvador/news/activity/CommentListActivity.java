/*
 * Shows a paged comment list for one item, whose id, NewsBean and type come from the launching
 * intent, and lets a logged-in user post a comment or reply to a tapped one. getCommentsFromServer
 * posts the current page and pageSize. Page 1 replaces the list, later pages append, and the pull
 * mode is set from the size of the returned page. After a successful post, sendComment posts a
 * CommentRefreshEvent on EventBus and reloads page 1, and onRestart reloads page 1 too. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.telrano.telvador.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.app.App;
import com.telrano.telvador.news.adapter.NewsDetailCommAdapter;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.CommentBean;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.event.CommentRefreshEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.EventUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.StringUtils;
import com.telrano.telvador.news.utils.SystemBarTintManager;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.news.widget.PopupInputWindow;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentListActivity extends MBaseActivity {
    @ViewInject(R.id.zq_comm_lv)
    private PullToRefreshListView zq_comm_lv;

    @ViewInject(R.id.input_tx)
    private TextView inputtx;

    @ViewInject(R.id.main_title_layout_root)
    private RelativeLayout main_title_layout_root;
    private NewsDetailCommAdapter adapter;

    private String ltype;
    /**
     * Item id from the intent, sent as "nid" both when loading comments and when posting one.
     */
    private String id;
    @ViewInject(R.id.newdetail_comm)
    private LinearLayout newdetail_comm;
    private SystemBarTintManager mTintManager;
    @ViewInject(R.id.comment_detail_ll_bottom)
    private LinearLayout comment_detail_ll_bottom;

    /**
     * Supplies the title, rtype and tid sent with each posted comment.
     */
    private NewsBean mNewbean;

    /**
     * Created on the first show and reused afterwards.
     */
    private PopupInputWindow mInputWindow;

    private String type;
    /**
     * One-based page number, reset to 1 whenever the list should be replaced.
     */
    private int page = 1;
    /**
     * A page that returns fewer rows than this is treated as the last one.
     */
    private int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        //注入
        ViewUtils.inject(this);
        EventBus.getDefault().register(this);
        initData();
    }

    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        mNewbean = (NewsBean) intent.getSerializableExtra("bean");
        type = intent.getStringExtra("type");


        // Setup and the first load only happen when the intent carries an id or a type. Otherwise
        // the adapter is never created and no request is made here.
        if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(type)) {
            adapter = new NewsDetailCommAdapter(activity, 0);
            zq_comm_lv.setAdapter(adapter);

            // Starts with pull-up only, for loading more; the first response then switches the
            // mode.
            zq_comm_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            zq_comm_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    page = 1;
                    getCommentsFromServer(id);
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // page is incremented before the request, so going from 1 to 2 fetches and
                    // appends the second page.
                    page++;
                    getCommentsFromServer(id);
                }
            });
            zq_comm_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtils.i("position-->"+position);
                    // Subtracting one maps the list position to the adapter index, because the
                    // pull-to-refresh list counts its header row as position 0.
                    CommentBean cb = (CommentBean) adapter.getItem(position - 1);
                    // Tapping a comment opens the input as a reply to it, passing that comment's
                    // cid.
                    showInputWindow(mNewbean, cb.getCid());

                }
            });
            getCommentsFromServer(id);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("restart");
        LogUtils.i(ltype+"---"+id+"----"+page+"----"+pageSize+"-----");
        // This reloads from page 1, which replaces the list.
        page = 1;
        getCommentsFromServer(id);
    }

    @OnClick(R.id.input_tx)
    private void clickInputText(View v) {
        // An empty cid makes a top-level comment, since sendComment only adds "cid" when it is
        // non-empty.
        showInputWindow(mNewbean, "");
    }


    /**
     * 获取评论
     */
    private void getCommentsFromServer(String id) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("nid", id);
        params.addBodyParameter("Page", "" + page);
        params.addBodyParameter("PageSize", "" + pageSize);
        params.addBodyParameter("siteid","1");


        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Comment/getCommentList", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The refresh indicator is stopped before the code check, so it ends whatever the
                // response code is.
                zq_comm_lv.onRefreshComplete();
                if (200 == code) {

                    List<CommentBean> list = FjsonUtil.parseArray(data, CommentBean.class);
                    if (list != null) {
                        LogUtils.i(list.toString());
                        // Passing page == 1 means the first page replaces the adapter's data and
                        // later pages are added to it.
                        adapter.appendData(list, page == 1);
                        adapter.notifyDataSetChanged();
                        // For example, with pageSize 20 a response of 7 comments leaves pull-down
                        // only, while a full 20 allows both directions so another page can be
                        // pulled.
                        if (list.size() < pageSize) {
                            zq_comm_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            zq_comm_lv.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request only stops the refresh indicator; the list keeps its current
                // rows.
                zq_comm_lv.onRefreshComplete();
            }

        });


    }

    @Subscribe
    public void onEventMainThread(CommentRefreshEvent event) {
        if (event.isRefresh()) {
            zq_comm_lv.setRefreshing();
        }
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.main_title_btn_left)
    private void goback(View v) {
        activity.onBackPressed();
    }

    /**
     * Only the translucent-status bit changes. For example, true ORs the bit into the window flags
     * and false ANDs them with its complement, and all other flags keep their values.
     */
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void showInputWindow(NewsBean bean, String cid) {

        // A user who is not logged in is sent to the login screen and the input window is not
        // shown.
        if(!DefaultUserUtils.isLogin()){

            ActivityManager.pushToLogIn(activity);

        }else {
            if (mInputWindow == null) {
                mInputWindow = new PopupInputWindow(activity);
            }
            // The popup is anchored to the bottom bar, and its listener sends the typed text with
            // the bean and cid captured for this call.
            mInputWindow.showPopup(comment_detail_ll_bottom, new PopupInputWindow.OnInputListener() {
                @Override
                public void inputString(String comment) {
                    sendComment(bean, cid, comment);
                }
            });
        }
    }


    /**
     * nid comes from the id field and tid from mNewbean, not from the bean argument; the callers
     * shown pass mNewbean as bean.
     */
    private void sendComment(NewsBean bean, String cid, String content) {

        RequestParams params = RequestParamsUtils.getParams();
        params.addBodyParameter("title", bean.getTitle());
        params.addBodyParameter("type", bean.getRtype());
        params.addBodyParameter("nid", id);
        params.addBodyParameter("tid", mNewbean.getTid());
        params.addBodyParameter("content", content);
        // cid is sent only for replies.
        if (!StringUtils.isEmpty(cid)) {
            params.addBodyParameter("cid", cid);
        }
        params.addBodyParameter("siteid","1");
        LogUtils.e("sendComment-->tid-->"+mNewbean.getTid()+"-nid-->"+bean.getNid()+"-title-->"+bean.getTitle());
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Comment/setComment", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (200 == code) {
                    EventUtils.sendEvent(App.getINSTACE().eventMap.get("新闻-评论"));
                    TUtils.toast("评论成功");
                    CommentRefreshEvent event = new CommentRefreshEvent();
                    event.setRefresh(true);
                    // The event reaches every registered subscriber, this activity included.
                    EventBus.getDefault().post(event);
                    // After the event, the list is reloaded directly from page 1.
                    page = 1;
                    getCommentsFromServer(id);
                    // The window is dismissed only on a 200 code; any other code shows a failure
                    // toast and leaves the window open.
                    mInputWindow.dismiss();
                } else {
                    TUtils.toast("评论失败！");
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // On a network failure the window is dismissed before the toast.
                mInputWindow.dismiss();
                TUtils.toast("网络连接中断");
            }
        });
    }

    /**
     * handler 要自动消失的view
     */
    private void downInputKeyBoard(final View handler) {
        // A zero delay still runs the block on a later pass of the view's message queue. It hides
        // the keyboard using the view's window token, but only when the input method is active.
        handler.postDelayed(new Runnable() {
            public void run() {
                //  收起键盘
                InputMethodManager mInputMethodManager = (
                        InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);

                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(
                            handler.getApplicationWindowToken(), 0);
                }
            }
        }, 0);
    }


}
