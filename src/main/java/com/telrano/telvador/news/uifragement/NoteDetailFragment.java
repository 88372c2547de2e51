/*
 * Shows one note: its author, text, first image, comment and praise counts, and a paged comment
 * list inside a pull-to-refresh scroll view. The note arrives as the "noteInfobean" argument. When
 * that argument is present, init wires the views and starts a refresh 800 ms later. The pull-down
 * handler then reloads the note details through getUserInfo and page 1 of comments through
 * getCommentList, while pulling up asks for the next page. setUserData replaces the stored note
 * with the server copy, which later clicks and the praise request read. A CommentRefreshEvent,
 * received between onCreate and onDestroy, adds a newly posted comment to the list.
 */
package com.telrano.telvador.news.uifragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.news.activity.HtmlActivity;
import com.telrano.telvador.news.adapter.NoteCommentAdapter;
import com.telrano.telvador.news.baseui.BaseFragment;
import com.telrano.telvador.news.bean.NoteCommentBean;
import com.telrano.telvador.news.bean.NoterListBean;
import com.telrano.telvador.news.bean.event.CommentRefreshEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.news.widget.ListViewInScrollView;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoteDetailFragment extends BaseFragment {

    @ViewInject(R.id.note_news_img_id)
    private ImageView note_news_img_id;

    @ViewInject(R.id.note_content_img_id)
    private TextView note_content_img_id;

    @ViewInject(R.id.note_avatar_img_id)
    private ImageView note_avatar_img_id;
    @ViewInject(R.id.note_name_id)
    private TextView note_name_id;

    @ViewInject(R.id.note_date_id)
    private TextView note_date_id;

    @ViewInject(R.id.note_detail_listview)
    private ListViewInScrollView note_detail_listview;
    @ViewInject(R.id.note_comment_num_id)
    private TextView note_comment_num_id;
    @ViewInject(R.id.note_praise_num_id)
    private TextView note_praise_num_id;


    @ViewInject(R.id.note_comment_id)
    private LinearLayout note_comment_id;

    @ViewInject(R.id.note_detail_ll_id)
    private LinearLayout note_detail_ll_id;

    @ViewInject(R.id.ll_prise_id)
    private LinearLayout ll_prise_id;

    @ViewInject(R.id.note_title_id)
    private TextView note_title_id;

    @ViewInject(R.id.note_share_id)
    private TextView note_share_id;

    @ViewInject(R.id.note_detail_sv)
    private PullToRefreshScrollView note_detail_sv;


    @ViewInject(R.id.note_praise_id)
    private ImageView note_praise_id;
    /**
     * page starts at 1, is reset to 1 on pull-down and grows by one on each pull-up; with pageSize
     * 20, the second pull-up after a reload sends Page=3 and PageSize=20.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True for a pull-down reload and false for a pull-up; handed to appendData with each fetched
     * page and with comments from CommentRefreshEvent.
     */
    private boolean mRefresh = true;


    /**
     * Set from the fragment arguments, then replaced by the parsed response in setUserData; the
     * handlers below call nib.getNinfo() directly, so they rely on the argument having been
     * present.
     */
    private NoterListBean nib;

    private NoteCommentAdapter adapter;

    /**
     * Holds only the page most recently parsed in setCommentData, or the starting empty list, not
     * every loaded comment.
     */
    private List<NoteCommentBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so comment events arrive for the whole
        // life of the fragment, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_notedetail_layout, container, false);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle; if the bean inside is missing, init is skipped and no listener or adapter is set
        // up.
        nib = (NoterListBean) getArguments().getSerializable("noteInfobean");

        if (nib != null) {
            init();
        }
    }



    public void init() {
        //自动刷新
        note_detail_sv.postDelayed(new Runnable() {
            @Override
            public void run() {
                note_detail_sv.setRefreshing(true);
            }
        }, 800);

        initScrollView();

        //Share按钮需要的工作
        note_share_id.setCompoundDrawablePadding(20);
        note_share_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("click share");
                // First image URL, or null when the note has no images.
                String imgurl = null;
                if(nib.getNinfo().getImgs()!= null && nib.getNinfo().getImgs().length > 0)
                    imgurl = nib.getNinfo().getImgs()[0];
                LogUtils.i("imgurl-->" + imgurl);
            }
        });
        // Created before the 800 ms refresh fires, so setCommentData finds the adapter ready on
        // the first response.
        adapter = new NoteCommentAdapter(activity);
        note_detail_listview.setAdapter(adapter);
        note_detail_listview.setFocusable(false);


    }

    @OnClick({R.id.note_detail_ll_id, R.id.ll_prise_id, R.id.note_comment_id})
    public void Click(View v) {

        switch (v.getId()) {
            case R.id.note_detail_ll_id:
                Intent mIntent = new Intent();
                // Opens the note's url in HtmlActivity, tagged with from=noteList.
                LogUtils.i("url-->" + nib.getNinfo().getUrl());
                mIntent.putExtra("url", nib.getNinfo().getUrl());
                mIntent.putExtra("from", "noteList");
                mIntent.setClass(activity, HtmlActivity.class);
                activity.startActivity(mIntent);
                AAnim.ActivityStartAnimation(activity);
                break;
            case R.id.ll_prise_id:
                praiseArtical();
                break;
            case R.id.note_comment_id:
                // Logged out leads to the login screen; logged in opens the reply screen only when
                // the note's comflag is not "0", and with "0" the tap does nothing.
                if (!DefaultUserUtils.isLogin()) {
                    TUtils.toast("请登录");
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                    AAnim.ActivityStartAnimation(activity);
                } else if (nib != null && !"0".equals(nib.getNinfo().getComflag())) {
                    Intent intent = new Intent(activity, NoteReplyActivity.class);
                    intent.putExtra("nid", nib.getNinfo().getNid());
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }


    }

    /**
     * 初始化scrollview
     */
    private void initScrollView() {
        // Mode.BOTH enables both pull directions, so both callbacks below can fire.
        note_detail_sv.setMode(PullToRefreshBase.Mode.BOTH);
        note_detail_sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LogUtils.i("下拉刷新");
                refreshView.getLoadingLayoutProxy().setPullLabel("正在刷新…");
                // Pull-down resets paging and reloads the note details and the first comment page;
                // the two requests run separately and each stops the refresh indicator when it
                // answers.
                mRefresh = true;
                page = 1;
                getUserInfo();
                getCommentList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LogUtils.i("上拉加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("加载新的暖闻…");
                refreshView.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.mipmap.loading));
                // page is advanced before the request so the next page is fetched, and mRefresh
                // false marks the result as a pull-up page for appendData.
                page++;
                mRefresh = false;
                getCommentList();
            }

        });
    }

    /**
     * 获取对应的用户信息
     */
    public void getUserInfo() {
        RequestParams params = new RequestParams();
        // uid is added only for a logged-in user; a guest request carries just nid.
        if (DefaultUserUtils.isLogin()) {
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        }
        params.addBodyParameter("nid", nib.getNinfo().getNid());
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/TalkingNews/getNewsInfo", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Both outcomes end the indicator; failure reuses setUserData with no body, where
                // any code other than 200 shows msg as a toast.
                note_detail_sv.onRefreshComplete();
                setUserData(code, msg, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                note_detail_sv.onRefreshComplete();
                setUserData(code, msg, null);
            }
        });
    }

    public void setUserData(int code, String msg, String sdata) {
        switch (code) {
            case 200:
                // The parsed response replaces nib entirely, so clicks, praise and later requests
                // use the server copy.
                nib = FjsonUtil.parseObject(sdata, NoterListBean.class);
                //加载图片
                mImageLoader.displayImage(nib.getUinfo().getAvatar_path(), note_avatar_img_id, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Logo));

                if (nib.getNinfo().getImgs() != null && nib.getNinfo().getImgs().length > 0) {
                    mImageLoader.displayImage(nib.getNinfo().getImgs()[0], note_news_img_id, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.retRound));
                }
                //是否赞过
                if ("1".equals(nib.getNinfo().getIspraise())) {
                    note_praise_id.setImageResource(R.mipmap.note_have_praise);
                    note_praise_id.setClickable(false);  //赞过的不能再赞
                }

                note_name_id.setText(nib.getUinfo().getNickname());
                note_date_id.setText(nib.getNinfo().getUpdate_time());
                note_title_id.setText(nib.getNinfo().getOpinion());
                note_content_img_id.setText(nib.getNinfo().getTitle());
                note_comment_num_id.setText(nib.getNinfo().getComcount());
                note_praise_num_id.setText(nib.getNinfo().getPraisecount());

                break;
            default:
                TUtils.toast(msg);

        }
    }

    public void getCommentList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", nib.getNinfo().getNid());
        params.addBodyParameter("siteid", "1");
        // siteid is fixed at "1"; Page and PageSize go as decimal strings, e.g. page 2 gives
        // Page="2".
        params.addBodyParameter("Page", page + "");
        params.addBodyParameter("PageSize", pageSize + "");
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/TalkingComment/comlist", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                note_detail_sv.onRefreshComplete();
                // A 403 arrives through onSuccess and gets its own message; every other code is
                // handled by setCommentData.
                if (code == 403) {
                    TUtils.toast("获取数据失败");
                } else {
                    setCommentData(code, msg, data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                note_detail_sv.onRefreshComplete();
                TUtils.toast("网络连接中断");
            }
        });
    }

    public void setCommentData(int code, String msg, String sdata) {
        switch (code) {
            case 200:
                list = FjsonUtil.parseArray(sdata, NoteCommentBean.class);
                // The parsed page reaches appendData together with mRefresh, so pull-down and
                // pull-up results are passed with different flags.
                adapter.appendData(list, mRefresh);
                adapter.notifyDataSetChanged();
                LogUtils.i("添加数据,并刷新");
                break;
            // 201 and 209 leave the list as it is without any message; 202 shows a toast saying
            // the end has been reached.
            case 201:
            case 209:
                break;
            case 202:
                TUtils.toast("已到最后");
                break;
            default:
                TUtils.toast(msg);
        }
    }

    @OnClick(R.id.note_back_id)
    private void goback(View v) {
        activity.onBackPressed();
    }

    /**
     * Receives a comment posted from the reply screen and appends it to the current page's list.
     * The news comment screens post this event too, without a comment: those are not this note's.
     */
    @Subscribe
    public void onEventMainThread(CommentRefreshEvent event) {
        // Events without a bean are ignored; list, now ending with the new comment, goes to
        // appendData with the flag left by the last pull.
        if (event.isRefresh() && event.getBean() != null) {
            NoteCommentBean bean = event.getBean();
            list.add(bean);
            adapter.appendData(list, mRefresh);
            adapter.notifyDataSetChanged();
        }
    }

    private void praiseArtical() {
        // A guest only gets a toast here, unlike the comment button, which opens the login screen.
        if (!DefaultUserUtils.isLogin()) {
            TUtils.toast("请登录");
        } else {
            TUtils.toast("赞");
            RequestParams params = new RequestParams();
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
            params.addBodyParameter("nid", nib.getNinfo().getNid());
            params.addBodyParameter("siteid", "1");
            httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/TalkingPraise/dopraise", params, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    // On 200 the shown count is the note's stored praisecount plus one, e.g. "7"
                    // becomes 8; a count that is not a decimal integer makes parseInt throw
                    // NumberFormatException.
                    if (200 == code) {
                        note_praise_id.setImageResource(R.mipmap.note_have_praise);
                        int num = Integer.parseInt(nib.getNinfo().getPraisecount()) + 1;
                        note_praise_num_id.setText(num + "");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }


}
