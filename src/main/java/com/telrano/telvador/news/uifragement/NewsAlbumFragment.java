/*
 * Shows album entries in a two-column staggered grid, loading them page by page from a server and
 * falling back to a local database copy when the request fails. Views are bound by injection in
 * onCreateView, then init wires up the grid, the pull-to-refresh header, the load-more footer and
 * item clicks, and schedules the first load. Each load goes through getServerList. A success
 * reaches setData, which caches the parsed page in the database and hands it to the adapter, while
 * a failure calls getDbList for the same page and pageSize. The shared page and mFlagRefresh
 * fields carry the paging state between these calls.
 */
package com.telrano.telvador.news.uifragement;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.AlbumListDbTask;

import com.alibaba.fastjson.JSONObject;
import com.telrano.telvador.R;
import com.telrano.telvador.news.activity.NewsAlbumActivity;
import com.telrano.telvador.news.adapter.AlbumAdapter;
import com.telrano.telvador.news.baseui.BaseFragment;
import com.telrano.telvador.news.bean.ImgListBean;
import com.telrano.telvador.news.bean.db.AlbumBeanDB;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.interfaces.I_SetList;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.Constant;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.SpacesItemDecoration;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.news.widget.SuperSwipeRefreshLayout;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsAlbumFragment extends BaseFragment {

    /**
     * Filled by ViewUtils.inject in onCreateView, so these three fields are null until that has
     * run.
     */
    @ViewInject(R.id.album_recycler)
    private RecyclerView album_recycler;
    @ViewInject(R.id.album_nonetwork)
    private ImageView album_nonetwork;
    @ViewInject(R.id.album_swipe)
    private SuperSwipeRefreshLayout album_swipe;

    /**
     * Recreated on every refresh or load-more and attached to the header or footer arrow.
     */
    private Animation mRotateAnimation;
    /**
     * Set by createFooterView and createHeaderView, which both inflate the same pull_head layout,
     * so the header and the footer each keep their own text and image references.
     */
    private TextView footerTextView;
    private TextView textView;
    private ImageView imageView;
    private ImageView footerImageView;
    private AlbumListDbTask albumListdbTask;

    private boolean mFlagRefresh;//true刷新  false上拉加载更多
    /**
     * Sent as PageSize and also used for the database query, so both sources are asked for pages
     * of the same size.
     */
    private static final int pageSize = 15;//list item 数量
    /**
     * A 1-based page number: pull-to-refresh resets it to 1 and each load-more adds 1, so after
     * two load-mores the next request asks for Page=3 with PageSize=15.
     */
    private int page = 1;
    private AlbumAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Subscribe
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view itself; injection must follow so that the @ViewInject fields refer to views inside
        // this layout.
        View mView = inflater.inflate(R.layout.img_main_layout, container, false);
        ViewUtils.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because init uses the activity field and the
        // injected views.
        init();
    }

    private void init() {
        albumListdbTask = new AlbumListDbTask(activity);
        // Two columns laid out vertically, with items of varying height staggered.
        album_recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new AlbumAdapter(activity);
        album_recycler.setAdapter(adapter);
        RecyclerView.ItemDecoration mSpaceItemDecoration;
        // Item spacing is 3 below Android 6.0 (API 23) and 6 from that version on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mSpaceItemDecoration = new SpacesItemDecoration(3);
        } else {
            mSpaceItemDecoration = new SpacesItemDecoration(6);
        }
        album_recycler.addItemDecoration(mSpaceItemDecoration);

        // The header and footer are created here, before any listener below can fire, because
        // those listeners write to textView, imageView and their footer counterparts.
        album_swipe.setHeaderView(createHeaderView());     // add headerView 将视图附属到头视图中
        album_swipe.setFooterView(createFooterView());
        album_swipe.setTargetScrollWithLayout(true);
        album_swipe.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                mRotateAnimation = new RotateAnimation(0, +720, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(3000);
                imageView.setAnimation(mRotateAnimation);
                // A refresh restarts from the first page and sets mFlagRefresh, so the adapter
                // receives true along with the new data.
                page = 1;
                mFlagRefresh = true;
                getServerList();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable reports whether the pull is far enough to trigger a refresh on release;
                // the arrow flips by 180 degrees at that point.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });

        album_swipe.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footerTextView.setText("正在加载...");

                mRotateAnimation = new RotateAnimation(0, +720, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setDuration(3000);
                footerImageView.setAnimation(mRotateAnimation);
                // The page number advances before the request is made, and mFlagRefresh false
                // means the adapter receives false with these results.
                page++;
                mFlagRefresh = false;
                getServerList();
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {
                footerTextView.setText(enable ? "松开加载" : "上拉加载");
                footerImageView.setVisibility(View.VISIBLE);
                // The footer arrow's rotation is the inverse of the header's: 0 when a release
                // will load, 180 otherwise.
                footerImageView.setRotation(enable ? 0 : 180);
            }
        });
        adapter.setOnItemClickLitener(new AlbumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                ImgListBean imgbean = adapter.getItem(position);
                // Albums with no sub-photos only show a toast; the detail screen opens only when
                // at least one sub-photo exists.
                if (imgbean.getSubphoto() == null || imgbean.getSubphoto().size() < 1) {
                    TUtils.toast("没有图片");
                } else {
                    Intent in = new Intent(getActivity(), NewsAlbumActivity.class);
                    in.putExtra("from", "album");
                    // imgbean travels as an Intent extra, so ImgListBean must be Serializable or
                    // Parcelable.
                    in.putExtra("imgbean", imgbean);
                    getActivity().startActivity(in);
                    AAnim.ActivityStartAnimation(getActivity());
                    // The view statistic is sent once per click, after the detail screen has been
                    // started.
                    addBrowse(imgbean.getPid(), Constant.TYPE.AlbumA.toString());
                }

            }
        });
        // The first load is delayed by 500 ms and shows the refresh spinner; it runs with page 1
        // and mFlagRefresh still false, its default.
        album_swipe.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.i("get album");
                album_swipe.setRefreshing(true);
                getServerList(); //从服务器获取数据
            }
        }, 500);
    }

    /**
     * Fallback source used when the server request fails; it reads the cached rows for the current
     * page and pageSize.
     */
    public void getDbList() {
        LogUtils.i("page-->"+page+"  pageSize-->" +pageSize);
        albumListdbTask.findList(page, pageSize, new I_SetList<AlbumBeanDB>() {
            @Override
            public void setList(List<AlbumBeanDB> list) {
                // Each database row is turned back into an ImgListBean, so the adapter receives
                // the same type as from the server; a null list leaves the adapter untouched.
                if (list != null) {
                    List<ImgListBean> abList = new ArrayList<ImgListBean>();
                    for (AlbumBeanDB abdb : list) {
                        abList.add(abdb.getImgListBean());
                    }
                    adapter.appendData(abList, mFlagRefresh); //将list替换到Data中然后通知适配器更新数据
                    adapter.notifyDataSetChanged();
                } else {
                    LogUtils.i("list null");
                }
            }
        });
    }

    /**
     * Posts siteid together with Page and PageSize taken from the current fields. Both callbacks
     * stop the refresh and load-more indicators before handling the result, so neither spinner
     * stays on.
     */
    public void getServerList() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("Page", "" + page);
        params.addBodyParameter("PageSize", "" + pageSize);
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Album/getAlbumLastListCache", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                album_swipe.setRefreshing(false);
                album_swipe.setLoadMore(false);
                setData(code, msg, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                album_swipe.setRefreshing(false);
                album_swipe.setLoadMore(false);
                getDbList(); //从数据库中得到数据
            }
        });
    }

    /**
     * Only code 200 updates the grid: the JSON array in udata is parsed, saved to the database
     * through albumListdbTask for later offline use, then passed to the adapter. Code 209 is only
     * logged and any other code is ignored. A non-200 reply still arrives through onSuccess, so it
     * does not fall back to getDbList.
     */
    public void setData(int code, String msg, String udata) {
        if (200 == code) {
            List<ImgListBean> list = FjsonUtil.parseArray(udata, ImgListBean.class);
            albumListdbTask.saveList(list,null);
            adapter.appendData(list,mFlagRefresh);
            adapter.notifyDataSetChanged();
        } else if (209 == code) {
            LogUtils.i("is run here?");
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Uses the same pull_head layout as the header; footerImageView and footerTextView are set
     * here and later updated by the load-more listener.
     */
    private View createFooterView() {//逻辑中的解析xml然后添加到某个父view来创建视图
        View footerView = LayoutInflater.from(activity).inflate(R.layout.pull_head, null);
        footerImageView = (ImageView) footerView.findViewById(R.id.pull_head_image);
        footerTextView = (TextView) footerView.findViewById(R.id.pull_head_text);
        footerTextView.setText("上拉加载更多...");
        return footerView;
    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(activity).inflate(R.layout.pull_head, null);
        textView = (TextView) headerView.findViewById(R.id.pull_head_text);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.pull_head_image);

        return headerView;
    }

    /**
     * Reports one view (num 1) of album nid with the given type to the statistics endpoint. uid is
     * added only when a user is logged in, while the device id is always sent. Uses its own
     * HttpUtils instance rather than httpClient and only logs the reply: a non-200 code logs msg,
     * an unparseable reply logs a failure note, and a network failure does nothing.
     */
    private void addBrowse(String nid, String type) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", nid);
        params.addBodyParameter("type", type);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("num", "1");
        if (DefaultUserUtils.isLogin())
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        params.addBodyParameter("device", DeviceUtils.getDeviceId(activity));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10/fz_jhxt/api.php?s=/Stat/setView", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String json = responseInfo.result;
                LogUtils.i("addBrowse-->" + json);
                JSONObject obj = FjsonUtil.parseObject(responseInfo.result);
                if (obj != null) {
                    if (200 != obj.getIntValue("code")) {
                        LogUtils.i(obj.getString("msg"));
                    }
                } else {
                    LogUtils.i("网络请求失败");
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
            }
        });
    }
}
