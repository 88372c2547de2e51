/*
 * Shows a paged news list for one location channel in a pull-to-refresh scroll view, with a
 * carousel of featured items above it. Loading starts when the fragment first becomes visible, or
 * on start after a city change. A handler message calls startReflush, which puts the view into
 * refreshing so that its pull-down listener runs getDbList and getServerList. getDbList reads the
 * cache only while the adapter is empty and otherwise calls the server; on code 200, setData fills
 * the list and carousel from the response and caches the list. The fields page, mFlagRefresh,
 * isRefresh and the pull mode carry state between these steps, and EventBus events change the font
 * size, remove items or mark a city change.
 */
package com.telrano.telvador.news.uifragement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.NewsListDbTask;

import com.alibaba.fastjson.JSONObject;
import com.telrano.telvador.R;
import com.telrano.telvador.app.App;
import com.telrano.telvador.news.activity.NewsCitySlectActivity;
import com.telrano.telvador.news.adapter.LocationTopviewpagerAdapter;
import com.telrano.telvador.news.adapter.NewsItemListViewAdapter;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.baseui.BaseFragment;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.db.NewsBeanDB;
import com.telrano.telvador.news.bean.event.CityEvent;
import com.telrano.telvador.news.bean.event.DelNewsEvent;
import com.telrano.telvador.news.bean.event.FontSizeEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.interfaces.I_Control;
import com.telrano.telvador.news.interfaces.I_SetList;
import com.telrano.telvador.news.utils.CommonUtil;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.EventUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.news.widget.LoopViewPager;
import com.telrano.telvador.news.widget.MyListView;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsLocationFragment extends BaseFragment implements I_Control {
    @ViewInject(R.id.news_item_listview)
    private MyListView mXListView;
    private static final int CITY_RESULT_CODE = 0;
    private NewsItemListViewAdapter adapter;
    /**
     * One-based page number sent to both the cache query and the server; pull-down resets it to 1,
     * pull-up adds one, and a failed pull-up takes the one back off.
     */
    private int page = 1;
    private String mLocation;
    private boolean hasLoadedOnce = false;//是否加载过了
    /**
     * Set by a CityEvent and cleared by a successful server response; together with hasLoadedOnce
     * it makes onStart reload the list.
     */
    private boolean hasChangeCity = false;
    @ViewInject(R.id.news_item_sv)
    private PullToRefreshScrollView news_item_sv;
    /**
     * True from the moment a triggered refresh starts until a cache result or server reply ends
     * it; startReflush does nothing while it is set.
     */
    private boolean isRefresh = false;
    private boolean isNeedRefresh = false;
    private NewsListDbTask newsListDbTask;
    /**
     * Channel index read from the arguments; in the shown code it only appears in a log line.
     */
    private int position = -1;
    /**
     * True for a pull-down and false for a pull-up; it is passed as the second argument of
     * adapter.appendData and decides whether a failure rolls page back.
     */
    private boolean mFlagRefresh;
    private NewsChannelBean channelbean;
    private ImageView mPreSelectedIm;
    /**
     * Page size for both the cache and the server; a server page of at least this many items turns
     * pull-up on.
     */
    private static final int pageSize = 20;
    private boolean noTask = false;
    /**
     * The carousel runnable that currently re-posts itself through viewHandler.
     */
    private MyRun switchTask;
    @ViewInject(R.id.test_pager)
    private LoopViewPager topViewpager;
    private LocationTopviewpagerAdapter topviewAdapter;
    @ViewInject(R.id.layout_ent_gallery)
    private RelativeLayout news_viewpage_myroot;
    @ViewInject(R.id.layout_ent_gallery)
    private RelativeLayout layout_ent_gallery;
    //广告条轮播
    @ViewInject(R.id.circleindicator_ll)
    private LinearLayout circleindicator_ll;
    @ViewInject(R.id.viewpage_txt_id)
    private TextView mTextView;
    //控制是否循环
    private boolean isContinue = true;
    //定义图片切换速度
    private int interval = 4;
    //定义轮播图
    private Handler viewHandler = new Handler();
    private String mCurentLocationCity;
    /**
     * Only message 1 is handled; setUserVisibleHint and onStart send it so the refresh starts from
     * the main looper and not inline.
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
    private String mTitle;

    /**
     * 创建fragment的静态方法
     */
    public final static NewsLocationFragment newInstance(int position, NewsChannelBean newsChannelBean) {
        // The keys "position" and "bean" are read back in onCreate, which calls getArguments()
        // without a null check, so the fragment needs to be built through this method.
        NewsLocationFragment fragment = new NewsLocationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsChannelBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("onCreate");
        // Later steps such as onActivityCreated call methods on this bean, so they need the "bean"
        // argument to be present.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        position = getArguments().getInt("position");
        mCurentLocationCity = App.getINSTACE().GetCity();
        newsListDbTask = new NewsListDbTask(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e("onCreateView");
        View view = inflater.inflate(R.layout.news_locationlistview, container, false);
        // Fills the @ViewInject fields from the inflated view; onActivityCreated and every later
        // use of those fields depend on this having run.
        ViewUtils.inject(this, view);
        return view;
    }

    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("onActivityCreated");
        // The channel name, sent to the city picker as its "city" extra.
        mLocation = channelbean.getCnname();
        mXListView.setFocusable(false);
        // Starts with pull-down only; pull-up is turned on by setData after a full page or by a
        // failed request.
        news_item_sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new NewsItemListViewAdapter(activity, 1);
        mXListView.setAdapter(adapter);
        news_item_sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LogUtils.e("下拉刷新" + position);
                refreshView.getLoadingLayoutProxy().setPullLabel("加载新的暖闻…");
                // A pull-down reloads from page 1 and, through mFlagRefresh, tells the adapter
                // this is a refresh rather than an append.
                page = 1;
                mFlagRefresh = true;
                getDbList();
                // With an empty adapter getDbList only asked the cache, so this sends the server
                // request unless the cache callback has already filled the list; with a non-empty
                // list getDbList has already called the server.
                if (adapter.getCount() == 0) getServerList(); // 没有缓存：向服务器请求
                //有网络时清除本地缓存的列表
                if (DeviceUtils.isNetworkConnected(activity)) {
                    // While online the cached list for this tid is dropped, and setData saves the
                    // new server page in its place.
                    newsListDbTask.deleteList(channelbean.getTid(), null);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                LogUtils.i("上拉加载");
                refreshView.getLoadingLayoutProxy().setPullLabel("加载新的暖闻…");
                // A pull-up asks for the next page as an append; the list is not empty at this
                // point, so getDbList goes to the server.
                mFlagRefresh = false;
                page++;
                getDbList();
            }
        });
        mXListView.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object o) {
                // Takes the bean at the clicked row, records a browse event looked up by name, and
                // opens the item through ActivityManager with this channel's tid.
                NewsBean nb = (NewsBean) adapter.getItem(position);
                EventUtils.sendEvent(App.getINSTACE().eventMap.get("新闻-浏览"));
                ActivityManager.pushActivity(activity, nb, channelbean.getTid(), "newsitem");
            }
        });
        //加载轮播
        initFlash();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e("onStart");
        // Reloads only after the first load and only if a CityEvent arrived after the last
        // successful server reply.
        if (hasLoadedOnce && hasChangeCity) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开始页面刷新的动画
     */
    public void startReflush() {
        LogUtils.e("startReflush");
        // Skips a new trigger while a refresh is still running; the flag itself is set only when
        // the delayed runnable fires.
        if (!isRefresh) {
            if (mXListView != null) {
                mXListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // setRefreshing(true) makes the pull-to-refresh view fire its pull-down
                        // listener, which runs the actual load and clears isRefresh when it ends.
                        // The 500 ms delay lets the view finish layout first.
                        isRefresh = true;
                        news_item_sv.setRefreshing(true);
                    }
                }, 500);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint-->" + isVisibleToUser);
        if (getUserVisibleHint()) {  //fragment可见,并且没加载过才加载
            if (!hasLoadedOnce) { //没有加载过
                // The flag is set before any data arrives, so this visibility path sends the load
                // message once at most.
                hasLoadedOnce = true;
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 开启选择所在城市的页面
     */
    @OnClick(R.id.location_change_city)
    public void clickChangeCity(View view) {
        LogUtils.e("clickChangeCity");
        // Started with startActivity, so no activity result comes back to this fragment.
        Intent intent = new Intent(activity, NewsCitySlectActivity.class);
        intent.putExtra("city", mLocation);
        activity.startActivity(intent);
    }


    /**
     * 初始化轮播
     */
    private void initFlash() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        // Banner height is 0.533 of the screen width; for example, 1080 px wide gives (int)575.64
        // = 575 px.
        int height = (int) (widthPixels * 0.533);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);//轮播区域高度按屏幕宽度比例计算
        news_viewpage_myroot.setLayoutParams(linearParams);
        topviewAdapter = new LocationTopviewpagerAdapter(activity);
        // The carousel adapter and the touch listener are attached only when a channel bean is
        // present.
        if (channelbean != null) {
            topviewAdapter.setTid(channelbean.getTid());
            topViewpager.setAdapter(topviewAdapter);
            topViewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Moving a finger pauses automatic paging and any other action resumes it;
                    // returning false lets the pager still handle the touch itself.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            //开始轮播效果
                            isContinue = true;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //停止轮播效果
                            isContinue = false;
                            break;
                        default:
                            //开始轮播效果
                            isContinue = true;
                            break;
                    }
                    return false;
                }
            });
        }
    }

    //列表为空时从本地获取存储的数据，否则请求服务器
    @Override
    public void getDbList() {
        // Reads page `page` of `pageSize` cached rows for this channel's tid through a callback.
        if (adapter.getCount() == 0) {
            newsListDbTask.findList(channelbean.getTid(), page, pageSize, new I_SetList<NewsBeanDB>() {
                @Override
                public void setList(List<NewsBeanDB> list) {
                    // A null list leaves the refresh indicator and isRefresh untouched, so in that
                    // case only the server reply ends the refresh.
                    if (list != null) {
                        news_item_sv.onRefreshComplete();
                        isRefresh = false;
                        // Turns cached rows into NewsBean objects, appends or replaces them
                        // according to mFlagRefresh, and sets the adapter again.
                        List<NewsBean> nbList = new ArrayList<NewsBean>();
                        for (NewsBeanDB nbdb : list) {
                            nbList.add(nbdb.getNewsBean());
                        }
                        adapter.appendData(nbList, mFlagRefresh);
                        adapter.notifyDataSetChanged();
                        mXListView.setAdapter(adapter);
                    }
                }
            });
        } else {
            getServerList();
        }
    }

    public String getTitle() {
        // Uses the channel name when a bean is present, otherwise the value given to setTitle.
        return channelbean != null ? channelbean.getCnname() : mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Builds one indicator dot for each featured item, wires page changes to the dots and the
     * caption, and restarts the automatic paging.
     */
    private void setFlashData(final List<NewsBean> mViewPagelist) {
        if (mViewPagelist == null || mViewPagelist.size() < 1) {
            news_viewpage_myroot.setVisibility(View.GONE);
            circleindicator_ll.setVisibility(View.GONE);
        } else {
            circleindicator_ll.removeAllViews();
            int width = 0;
            int margin = 0;
            // Dot size is 7 dp with 3 dp of margin on each side, converted only while the fragment
            // is attached; otherwise the dots get zero size.
            if (isAdded()) {
                width = (int) CommonUtil.dp2px(getResources(), 7);
                margin = (int) CommonUtil.dp2px(getResources(), 3);
            }
            for (int i = 0; i < mViewPagelist.size(); i++) {
                ImageView dot = new ImageView(activity);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, width);
                llp.setMargins(margin, 0, margin, 0);
                dot.setLayoutParams(llp);
                dot.setBackgroundResource(R.drawable.dot_normal2);
                circleindicator_ll.addView(dot);
            }
            circleindicator_ll.setGravity(Gravity.CENTER);
            //添加ViewPager改变事件
            topViewpager.setOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    if (mPreSelectedIm != null) {
                        mPreSelectedIm.setBackgroundResource(R.drawable.dot_focused2);
                    }
                    // Turns the pager position into a list index; with 3 items, position 4 gives
                    // (3 + 1) % 3 = 1 and position -1 gives (3 - 1) % 3 = 2.
                    int position = (mViewPagelist.size() + arg0 % mViewPagelist.size()) % mViewPagelist.size();
                    ImageView currentBt = (ImageView) circleindicator_ll.getChildAt(position);
                    currentBt.setBackgroundResource(R.drawable.dot_normal2);
                    // Remembered so that the next page change can reset this dot.
                    mPreSelectedIm = currentBt;
                    //改变文字
                    mTextView.setText(topviewAdapter.getBean(position).getTitle());
                }
            });
            news_viewpage_myroot.setVisibility(View.VISIBLE);
            // Clears any pending carousel step before a new runnable is made, so repeated loads do
            // not stack timers.
            viewHandler.removeCallbacksAndMessages(null);
            switchTask = new MyRun();
            LogUtils.i("mViewPagelist-->" + mViewPagelist.size());
            mTextView.setText(mViewPagelist.get(0).getTitle());
            topviewAdapter.setData(mViewPagelist);
            // With more than one item, the first run() call only sets isStart and schedules
            // itself, so the first step comes one interval later.
            if (topviewAdapter.getListSize() > 1) {
                switchTask.run();
            }
        }
    }

    @Override
    public void getServerList() {
        //post请求
        RequestParams params = RequestParamsUtils.getParams();
        // The body holds site id "1", the channel tid and name, page and page size as strings, the
        // user id only when logged in, and the device id.
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("tid", channelbean.getTid());
        params.addBodyParameter("cnname", channelbean.getCnname());
        params.addBodyParameter("Page", page + "");
        params.addBodyParameter("PageSize", pageSize + "");
        if (DefaultUserUtils.isLogin()) {
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        }
        params.addBodyParameter("device", DeviceUtils.getDeviceId(activity));
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/News/getNewsListCache", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // Any reply from the server, whatever its code, ends the refresh, marks the list
                // as loaded and clears the city-change flag before setData looks at the code.
                news_item_sv.onRefreshComplete();
                hasLoadedOnce = true;
                hasChangeCity = false;
                isRefresh = false;
                setData(code, msg, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                news_item_sv.onRefreshComplete();
                // After a failure both pull directions are enabled. An empty list then falls back
                // to the cache (getDbList); a list that holds items keeps them, and a failed
                // pull-up asks for the same page next time.
                news_item_sv.setMode(PullToRefreshBase.Mode.BOTH);
                isRefresh = false;
                if (!mFlagRefresh) page--;
                // Runs the failure code through setData's branches with no data; any code other
                // than 200, 201, 202 and 209 shows msg as a toast.
                setData(code, msg, null);
                if (adapter.getCount() == 0) getDbList();
            }
        });
    }

    @Override
    public void setData(int code, String msg, String sdata) {
        switch (code) {
            case 200:
                // The data is a JSON object with a "common" array for the list and a "flash" array
                // for the carousel.
                JSONObject jsonObject = FjsonUtil.parseObject(sdata);
                String common = jsonObject.getString("common");
                String flash = jsonObject.getString("flash");
                List<NewsBean> commenlist = FjsonUtil.parseArray(common, NewsBean.class);
                List<NewsBean> flashlist = FjsonUtil.parseArray(flash, NewsBean.class);
                List<NewsBean> viewlist = new ArrayList<>();
                //两种情况
                if (flashlist == null || flashlist.size() <= 0) {
                    layout_ent_gallery.setVisibility(View.GONE);
                } else {
                    layout_ent_gallery.setVisibility(View.VISIBLE);
                    setFlashData(flashlist);
                }
                adapter.appendData(commenlist, mFlagRefresh);
                adapter.notifyDataSetChanged();
                mXListView.setAdapter(adapter);
                //tid为0时把tid写入每条新闻的gid
                if ("0".equals(channelbean.getTid())) {
                    // For tid "0" each item gets that tid as its gid before it is cached.
                    for (NewsBean newsBean : commenlist) {
                        newsBean.setGid(channelbean.getTid());
                    }
                }
                //缓存本地
                newsListDbTask.saveList(channelbean.getTid(), commenlist, null);
                // A full page enables pull-up for the next one, while a shorter
                // page leaves the mode as it was.
                if (commenlist.size() >= pageSize) {
                    news_item_sv.setMode(PullToRefreshBase.Mode.BOTH);
                }
                break;

            case 201:
                // Codes 201 and 202 switch pull-up off, so no further pages are asked for until a
                // full page turns it back on.
                news_item_sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                break;
            case 202:
                news_item_sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                TUtils.toast("已到最后");
                break;
            case 209:
                TUtils.toast(msg);
                break;
            default:
                TUtils.toast(msg);
                break;
        }
    }

    @Override
    public void onDestroy() {
        viewHandler.removeCallbacksAndMessages(null); // 停止轮播
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        // The carousel callbacks are cleared before the fragment is destroyed, so no pending step
        // touches the pager afterwards.
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(FontSizeEvent event) {
        // Passes the new font size on to the adapter.
        adapter.setFontSize(event.getFontSize());
    }

    @Subscribe
    public void onEventMainThread(DelNewsEvent event) {
        // Acts only on "yes" and only while this fragment is the visible page; what
        // adapter.remove() removes is decided by the adapter.
        if ("yes".equals(event.getDelete()) && getUserVisibleHint()) {
            adapter.remove();
            adapter.notifyDataSetChanged();
            mXListView.setAdapter(adapter);
        }
    }

    /**
     * 城市切换后标记需要刷新
     */
    @Subscribe
    public void onEventMainThread(CityEvent cityEvent) {
        LogUtils.e("onEventMainThread");
        // Marks the list for a reload on the next onStart and drops this channel's cache, so an
        // empty-list load cannot show rows from the old city.
        hasChangeCity = true;
        newsListDbTask.deleteList(channelbean.getTid(), null);
    }

    /**
     * Reports one view of article nid to the statistics endpoint with a new HttpUtils; both
     * callbacks are empty, so the result is ignored.
     */
    private void addBrowse(String nid, String type, String tid) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("nid", nid);//文章id
        params.addBodyParameter("tid", tid);//栏目id
        params.addBodyParameter("type", type);
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("num", "1");
        if (DefaultUserUtils.isLogin()) {
            params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
        }
        params.addBodyParameter("device", DeviceUtils.getDeviceId(activity));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10/fz_jhxt/api.php?s=/Stat/setView", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }


    /**
     * 图片展示切换
     */
    private class MyRun implements Runnable {
        /**
         * False until the first run(), so the first call only schedules the first step.
         */
        private boolean isStart = false;

        @Override
        public void run() {
            // Steps only while touch has not paused paging and after the first call; either way it
            // schedules itself again, so a pause skips steps but the timer keeps going.
            if (isContinue && isStart) {

                int current = topViewpager.getCurrentItem();
                int total = topViewpager.getAdapter().getCount();
                // After the last item it jumps to 0 without animation, otherwise it animates
                // forward; with 5 items, current 4 goes to 0 and current 2 goes to 3.
                if (total == current + 1) {
                    topViewpager.setCurrentItem(0, false);
                } else {
                    topViewpager.setCurrentItem(current + 1, true);
                }

            } else {
                isStart = true;
            }
            // Posts whichever runnable switchTask holds at this moment, so a carousel rebuilt in
            // setFlashData takes over the timer.
            viewHandler.postDelayed(switchTask, interval * 1000);
        }
    }


}
