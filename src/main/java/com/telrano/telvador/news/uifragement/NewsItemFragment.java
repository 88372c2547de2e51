/*
 * Shows one news channel, picked by the tid of the NewsChannelBean in the arguments, as an
 * auto-rotating slideshow above a paged list inside a pull-to-refresh scroll view. On first
 * visibility startRefresh shows the rows cached for that tid, then starts a pull-down refresh
 * whose getServerList posts page 1; setData fills the slideshow, replaces cache and list, and
 * turns pull-up paging on only when a full page arrived. page and mFlagRefresh are shared by the
 * refresh listener, the HTTP callback and setData, which reads the flag left by the latest
 * request. EventBus events change the font size or drop items.
 */
package com.telrano.telvador.news.uifragement;

import android.os.Bundle;
import android.os.Handler;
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
import com.telrano.telvador.news.adapter.LocationTopviewpagerAdapter;
import com.telrano.telvador.news.adapter.NewsItemListViewAdapter;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.baseui.BaseFragment;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.db.NewsBeanDB;
import com.telrano.telvador.news.bean.event.DelNewsEvent;
import com.telrano.telvador.news.bean.event.FontSizeEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.interfaces.I_Control;
import com.telrano.telvador.news.interfaces.I_SetList;
import com.telrano.telvador.news.utils.CommonUtil;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.news.widget.LoopViewPager;
import com.telrano.telvador.news.widget.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 一个栏目的新闻：顶部轮播和新闻列表，下拉刷新、上拉加载更多，点击按rtype打开
 */
public class NewsItemFragment extends BaseFragment implements I_Control {
    /**
     * Items requested per page; a reply with at least this many common items is taken to mean more
     * pages exist, and the cache read uses the same size.
     */
    private static final int pageSize = 20;
    @ViewInject(R.id.news_item_listview)
    private MyListView mXListView;
    @ViewInject(R.id.news_item_sv)
    private PullToRefreshScrollView news_item_sv;
    @ViewInject(R.id.test_pager)
    private LoopViewPager topViewpager;
    @ViewInject(R.id.layout_ent_gallery)
    private RelativeLayout layout_ent_gallery;
    @ViewInject(R.id.circleindicator_ll)
    private LinearLayout circleindicator_ll;
    @ViewInject(R.id.viewpage_txt_id)
    private TextView mTextView;
    @ViewInject(R.id.location_change_city)
    private View location_change_city;
    private NewsItemListViewAdapter adapter;
    private LocationTopviewpagerAdapter topviewAdapter;
    private NewsListDbTask newsListDbTask;
    private NewsChannelBean channelbean;
    private String mTitle;
    /**
     * 1-based page sent to the server: reset to 1 on pull-down, incremented before a pull-up
     * request and stepped back if that request fails, so a failed load-more retries the same page.
     */
    private int page = 1;
    /**
     * True for pull-down requests, telling setData to replace list, slideshow and cache instead of
     * appending; only one flag exists, so a reply is read with whatever the latest request set.
     */
    private boolean mFlagRefresh;
    /**
     * Guards startRefresh so the cache load and automatic refresh happen once per fragment
     * instance, however often the page becomes visible.
     */
    private boolean hasLoadedOnce = false;
    /**
     * Set by setIsNeedRefresh to force the first load even when this is not the visible page; read
     * only in onActivityCreated, so it must be set before the views are created.
     */
    private boolean isNeedRefresh = false;
    /**
     * Dot of the slide currently shown; its background is swapped back when another page is
     * selected.
     */
    private ImageView mPreSelectedIm;
    //轮播：手指拖动时暂停，每4秒换一张
    private boolean isContinue = true;
    private Handler viewHandler = new Handler();
    /**
     * Runs every 4000 ms on viewHandler: with more than one slide it steps forward with animation,
     * and from the last item jumps to item 0 without it; with 3 items, current 2 gives count ==
     * current + 1 and resets to 0. It reposts itself even when paused, so the loop lasts until
     * onDestroy clears the Handler.
     */
    private Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            if (isContinue && topViewpager.getAdapter().getCount() > 1) {
                int current = topViewpager.getCurrentItem();
                if (topViewpager.getAdapter().getCount() == current + 1) {
                    topViewpager.setCurrentItem(0, false);
                } else {
                    topViewpager.setCurrentItem(current + 1, true);
                }
            }
            viewHandler.postDelayed(switchTask, 4000);
        }
    };

    /**
     * Packs position and channel bean into the arguments Bundle, which Android keeps across
     * fragment re-creation; onCreate reads the bean back from there.
     */
    public static NewsItemFragment newInstance(int position, NewsChannelBean newsChannelBean) {
        NewsItemFragment fragment = new NewsItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsChannelBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIsNeedRefresh() {
        isNeedRefresh = true;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Prefers the channel's cnname; mTitle is returned only when no bean was set.
     */
    public String getTitle() {
        return channelbean != null ? channelbean.getCnname() : mTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bean must be present: channelbean.getTid() is read unguarded in the click listener,
        // initFlash, getDbList, getServerList and setData.
        channelbean = (NewsChannelBean) getArguments().getSerializable("bean");
        newsListDbTask = new NewsListDbTask(activity);
        // Registration lasts until onDestroy, across any re-creation of the views.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_locationlistview, container, false);
        // Fills the @ViewInject fields from the inflated layout; every view field used later
        // depends on this.
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The city switcher in this layout is hidden for channel pages.
        location_change_city.setVisibility(View.GONE);
        mXListView.setFocusable(false);
        // Starts with pull-down only; setData enables pull-up once a full page has arrived.
        news_item_sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new NewsItemListViewAdapter(activity, 1);
        mXListView.setAdapter(adapter);
        news_item_sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down always restarts at page 1 and marks the request as a refresh.
                page = 1;
                mFlagRefresh = true;
                getServerList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Advances the page before the request; onFailure steps it back when the load-more
                // fails.
                page++;
                mFlagRefresh = false;
                getServerList();
            }
        });
        mXListView.setOnItemClickListener(new MyListView.MyOnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object o) {
                // Hands the row's NewsBean to ActivityManager with the channel tid and the source
                // tag newsitem.
                ActivityManager.pushActivity(activity, (NewsBean) o, channelbean.getTid(), "newsitem");
            }
        });
        initFlash();
        // Loads now if asked or already the visible page; otherwise setUserVisibleHint starts it
        // once the page is shown.
        if (isNeedRefresh || getUserVisibleHint()) {
            startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before the views exist, when news_item_sv is still null; the
        // check then leaves the first load to onActivityCreated.
        if (isVisibleToUser && news_item_sv != null) {
            startRefresh();
        }
    }

    /**
     * 第一次显示时先显示缓存，再刷新
     */
    private void startRefresh() {
        // hasLoadedOnce makes later calls no-ops, so swiping back to the page keeps its list
        // instead of reloading it.
        if (!hasLoadedOnce) {
            hasLoadedOnce = true;
            getDbList();
            // Shows the refresh header and starts the pull-down listener, which requests page 1
            // from the server while the cached rows are on screen.
            news_item_sv.setRefreshing(true);
        }
    }

    /**
     * Prepares the slideshow area, kept hidden until setFlashData receives items.
     */
    private void initFlash() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        //轮播区域高度按屏幕宽度比例计算
        layout_ent_gallery.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (dm.widthPixels * 0.533)));
        layout_ent_gallery.setVisibility(View.GONE);
        topviewAdapter = new LocationTopviewpagerAdapter(activity);
        topviewAdapter.setTid(channelbean.getTid());
        topViewpager.setAdapter(topviewAdapter);
        topViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE pauses rotation; DOWN, UP and CANCEL resume it. Returning false
                // leaves the pager's own swipe handling intact.
                isContinue = event.getAction() != MotionEvent.ACTION_MOVE;
                return false;
            }
        });
        topViewpager.setOnPageChangeListener(new LoopViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the looping pager position onto the real item list; with no items the
                // selection is ignored.
                int size = topviewAdapter.getListSize();
                if (size == 0) {
                    return;
                }
                // Wraps any position, even a negative one, into 0..size-1: with size 3, position 7
                // gives (3 + 1) % 3 = 1 and position -1 gives (3 + -1) % 3 = 2.
                int index = (size + position % size) % size;
                if (mPreSelectedIm != null) {
                    // dot_focused2 is the look of unselected dots here and dot_normal2 marks the
                    // current one, the same pairing setFlashData uses.
                    mPreSelectedIm.setBackgroundResource(R.drawable.dot_focused2);
                }
                mPreSelectedIm = (ImageView) circleindicator_ll.getChildAt(index);
                mPreSelectedIm.setBackgroundResource(R.drawable.dot_normal2);
                mTextView.setText(topviewAdapter.getBean(index).getTitle());
            }
        });
    }

    /**
     * Rebuilds dots, caption and pages for a refreshed slideshow; an empty or null list hides the
     * whole area and leaves the old adapter data in place.
     */
    private void setFlashData(List<NewsBean> flashlist) {
        if (flashlist == null || flashlist.isEmpty()) {
            layout_ent_gallery.setVisibility(View.GONE);
            return;
        }
        layout_ent_gallery.setVisibility(View.VISIBLE);
        // Old dots are removed first so the dot count always equals flashlist.size().
        circleindicator_ll.removeAllViews();
        // Dots are 7 dp square with 3 dp of margin on each side.
        int width = (int) CommonUtil.dp2px(getResources(), 7);
        int margin = (int) CommonUtil.dp2px(getResources(), 3);
        for (int i = 0; i < flashlist.size(); i++) {
            ImageView dot = new ImageView(activity);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(width, width);
            llp.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(llp);
            dot.setBackgroundResource(R.drawable.dot_focused2);
            circleindicator_ll.addView(dot);
        }
        circleindicator_ll.setGravity(Gravity.CENTER);
        mPreSelectedIm = (ImageView) circleindicator_ll.getChildAt(0);
        mPreSelectedIm.setBackgroundResource(R.drawable.dot_normal2);
        mTextView.setText(flashlist.get(0).getTitle());
        topviewAdapter.setData(flashlist);
        // Returns to the first slide without animation so it matches dot 0 and the caption set
        // above.
        topViewpager.setCurrentItem(0, false);
        // Removing before posting keeps a single pending switch however many refreshes arrive, so
        // rotation never speeds up.
        viewHandler.removeCallbacks(switchTask);
        viewHandler.postDelayed(switchTask, 4000);
    }

    /**
     * 显示本栏目缓存的新闻
     */
    @Override
    public void getDbList() {
        // Reads page 1 of this channel's cache, pageSize rows, turning each row's JSON back into a
        // NewsBean; appendData gets true, the same flag setData passes for a refresh.
        newsListDbTask.findList(channelbean.getTid(), 1, pageSize, new I_SetList<NewsBeanDB>() {
            @Override
            public void setList(List<NewsBeanDB> list) {
                // A null result leaves the list untouched; a cache read never fills the slideshow,
                // which stays hidden until the server answers.
                if (list != null) {
                    List<NewsBean> nbList = new ArrayList<NewsBean>();
                    for (NewsBeanDB nbdb : list) {
                        nbList.add(nbdb.getNewsBean());
                    }
                    adapter.appendData(nbList, true);
                    // setAdapter is called again after each data change; this is how the fragment
                    // refreshes MyListView throughout.
                    mXListView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void getServerList() {
        // Posts siteid 1, the channel tid, the 1-based page, the page size and the device id to
        // the cached news list endpoint.
        RequestParams params = RequestParamsUtils.getParams();
        params.addBodyParameter("siteid", "1");
        params.addBodyParameter("tid", channelbean.getTid());
        params.addBodyParameter("Page", page + "");
        params.addBodyParameter("PageSize", pageSize + "");
        params.addBodyParameter("device", DeviceUtils.getDeviceId(activity));
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/News/getNewsListCache", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // The refresh header is closed on both outcomes before the reply is handled.
                news_item_sv.onRefreshComplete();
                setData(code, msg, data);
            }

            @Override
            public void onFailure(int code, String msg) {
                news_item_sv.onRefreshComplete();
                // Only a failed pull-up rolls the page back; a failed pull-down keeps page 1 and
                // leaves the current list shown.
                if (!mFlagRefresh) {
                    page--;
                }
                TUtils.toast(msg);
            }
        });
    }

    @Override
    public void setData(int code, String msg, String data) {
        // Code 200 carries data; 201 and 202 turn pull-up off, 202 also telling the user the end
        // was reached; any other code only shows msg.
        switch (code) {
            case 200:
                JSONObject jsonObject = FjsonUtil.parseObject(data);
                // Unparsable data is dropped silently, leaving list, slideshow and mode as they
                // were.
                if (jsonObject == null) {
                    break;
                }
                // common holds the list items; flash, read only on a refresh, holds the slideshow
                // items.
                List<NewsBean> commenlist = FjsonUtil.parseArray(jsonObject.getString("common"), NewsBean.class);
                if (mFlagRefresh) {
                    setFlashData(FjsonUtil.parseArray(jsonObject.getString("flash"), NewsBean.class));
                    // A refresh deletes this channel's cache before the new page is saved, so rows
                    // saved from here on, including later load-more pages, form the new cache.
                    newsListDbTask.deleteList(channelbean.getTid(), null);
                }
                adapter.appendData(commenlist, mFlagRefresh);
                mXListView.setAdapter(adapter);
                //缓存本地
                newsListDbTask.saveList(channelbean.getTid(), commenlist, null);
                // Pull-up stays available only when a full page came back: 20 items enable BOTH,
                // 19 or none leave pull-down only.
                news_item_sv.setMode(commenlist != null && commenlist.size() >= pageSize
                        ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                break;
            case 201:
                news_item_sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                break;
            case 202:
                news_item_sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                TUtils.toast("已到最后");
                break;
            default:
                TUtils.toast(msg);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(FontSizeEvent event) {
        // The new size goes to the adapter and the list is rebound so rows pick it up.
        adapter.setFontSize(event.getFontSize());
        mXListView.setAdapter(adapter);
    }

    @Subscribe
    public void onEventMainThread(DelNewsEvent event) {
        // Every registered channel page gets this event; getUserVisibleHint limits the removal to
        // the page currently shown.
        if ("yes".equals(event.getDelete()) && getUserVisibleHint()) {
            adapter.remove();
            mXListView.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending slideshow switches, ending the self-reposting loop, before the fragment
        // goes.
        viewHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
