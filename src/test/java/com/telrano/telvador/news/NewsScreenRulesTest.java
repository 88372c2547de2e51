/*
 * Robolectric tests for news screens backed by the stub server. They cover a channel page that
 * replaces its cached list with fetched news and caches that, and comment paging in
 * CommentListActivity with its login redirect. They also cover the article bar's collect, follow
 * and text-size controls, and comment reloads after returning to the list or on a
 * CommentRefreshEvent. setUp keeps the stub server's base URL in server; the comment tests use it
 * to post 21 comments over HTTP before opening a screen. drag gives the pull gesture that loads a
 * second page.
 */
package com.telrano.telvador.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.telrano.telvador.news.NewsJobsTest.shows;
import static com.telrano.telvador.news.NewsRulesTest.size;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.telvador.logic.user.dbtask.NewsListDbTask;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.telrano.telvador.Activities;
import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.news.activity.CommentListActivity;
import com.telrano.telvador.news.activity.NewsDetialActivity;
import com.telrano.telvador.news.bean.db.NewsBeanDB;
import com.telrano.telvador.news.bean.event.CommentRefreshEvent;
import com.telrano.telvador.news.uifragement.NewsFragment;
import com.telrano.telvador.news.uifragement.NewsItemFragment;
import com.telrano.telvador.news.utils.SPUtil;
import com.telrano.telvador.news.widget.MyListView;
import com.telrano.telvador.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Rules the news screens rest on: the channel page's cache, comment paging and the login it asks
 * for, the article bar's toggles and text size.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsScreenRulesTest {
    /**
     * Base URL from the stub server; requests append the API path to it.
     */
    private String server;

    @Before
    public void setUp() {
        server = StubServer.startForTests();
    }

    /**
     * Sends one vertical gesture at x = 10 from fromY to toY through a midpoint, all with one
     * timestamp. From 19000 to 1000 on a 20000-pixel list it is an upward swipe near the bottom,
     * after which the tests wait for the next page.
     */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void channelPageReplacesItsCachedNewsWithTheServersAndCachesThose() throws Exception {
        // Only channel 1001 exists, so the tab's first child fragment is its page.
        NewsJobsTest.channels("1001", "要闻", "1");
        NewsListDbTask cache = new NewsListDbTask(RuntimeEnvironment.getApplication());
        // Seeds the cache with a title the server does not send, so its absence shows that the
        // cache was replaced.
        cache.saveList("1001", List.of(NewsJobsTest.news("99", "1001", "1", "昨天缓存的新闻")), null);
        NewsFragment tab = NewsJobsTest.newsTab();
        NewsItemFragment page = (NewsItemFragment) tab.getChildFragmentManager().getFragments().get(0);
        MyListView list = page.getView().findViewById(R.id.news_item_listview);
        Await.until(() -> shows(list, "新版民事诉讼流程解读"));
        assertFalse(shows(list, "昨天缓存的新闻"));
        List<String> cached = new ArrayList<>();
        // Reads up to 20 cached rows of page 1 through the callback; the assertion right after
        // depends on the callback having run by the time findList returns.
        cache.findList("1001", 1, 20, l -> { for (NewsBeanDB b : l) cached.add(b.getNewsBean().getTitle()); });
        assertTrue(cached.contains("新版民事诉讼流程解读") && !cached.contains("昨天缓存的新闻"));
    }

    @Test
    public void commentListPagesByTwentyAndSendsALoggedOutUserToLogIn() throws Exception {
        // 21 comments on news 5 type 1, one more than a page.
        for (int i = 1; i <= 21; i++) {
            FormBody body = new FormBody.Builder().add("uid", "1").add("nid", "5").add("type", "1").add("content", "第" + i + "楼").build();
            new OkHttpClient().newCall(new Request.Builder().url(server + "/fz_jhxt/api.php?s=/Comment/setComment").post(body).build()).execute().close();
        }
        CommentListActivity a = Robolectric.buildActivity(CommentListActivity.class, new Intent().putExtra("id", "5").putExtra("type", "1")
                .putExtra("bean", NewsJobsTest.news("5", "1002", "2", "图说：普法进校园"))).setup().get();
        PullToRefreshListView pull = a.findViewById(R.id.zq_comm_lv);
        ListView lv = pull.getRefreshableView();
        // The first page holds 20 comments, and the list adapter counts one more row besides them.
        Await.until(() -> lv.getAdapter().getCount() == 1 + 20);
        size(pull, 480, 20000);
        drag(pull, 19000, 1000);
        Await.until(() -> lv.getAdapter().getCount() == 1 + 21);
        // Position 21 is the last row and holds 第1楼, the first comment posted, which arrives only
        // with the second page.
        assertTrue(shows(lv.getAdapter().getView(21, null, lv), "第1楼"));

        // This test never logs in, so tapping the input field starts LoginActivity.
        a.findViewById(R.id.input_tx).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void articleBarCollectsAndFollowsInTurnsAndSetsTheTextSize() throws Exception {
        NewsJobsTest.login();
        NewsDetialActivity a = Robolectric.buildActivity(NewsDetialActivity.class, new Intent()
                .putExtra("newbean", NewsJobsTest.news("4", "1002", "1", "检察机关公益诉讼成效显著")).putExtra("tid", "1002")).setup().get();
        WebView wv = a.findViewById(R.id.zq_newshtmldetail_wv_detail);
        // Waits until the WebView has been given a URL before using the bar.
        Await.until(() -> shadowOf(wv).getLastLoadedUrl() != null);
        ImageView collect = a.findViewById(R.id.newdetail_collection), follow = a.findViewById(R.id.newdetail_attention);

        // Collect toggles: the first tap shows 加入收藏, the second shows 取消收藏 and restores the bt_sc
        // icon.
        collect.performClick();
        Await.toast("加入收藏");
        collect.performClick();
        Await.toast("取消收藏");
        assertEquals(R.mipmap.bt_sc, shadowOf(collect.getDrawable()).getCreatedFromResId());

        // Follow toggles too, checked by the drawable's resource id, concerned and then concern.
        follow.performClick();
        Await.until(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.concerned);
        follow.performClick();
        Await.until(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.concern);

        // Choosing 特大号 in the size chooser sets the WebView text zoom to 130 and stores 20 as the
        // text size.
        a.findViewById(R.id.text_number).performClick();
        Activities.tap(a, "特大号");
        assertEquals(130, wv.getSettings().getTextZoom());
        assertEquals(20, SPUtil.getInstance().getTextSize());
    }

    @Test
    public void commentsShownPastTheFirstPageReloadFromItOnReturnAndAfterANewComment() throws Exception {
        // 21 comments on news 9, so a second page exists.
        for (int i = 1; i <= 21; i++) {
            FormBody body = new FormBody.Builder().add("uid", "1").add("nid", "9").add("type", "1").add("content", "第" + i + "条").build();
            new OkHttpClient().newCall(new Request.Builder().url(server + "/fz_jhxt/api.php?s=/Comment/setComment").post(body).build()).execute().close();
        }
        ActivityController<CommentListActivity> c = Robolectric.buildActivity(CommentListActivity.class,
                new Intent().putExtra("id", "9").putExtra("type", "1")).setup();
        PullToRefreshListView pull = c.get().findViewById(R.id.zq_comm_lv);
        ListView lv = pull.getRefreshableView();
        Await.until(() -> lv.getAdapter().getCount() == 1 + 20);
        size(pull, 480, 20000);
        drag(pull, 19000, 1000);
        Await.until(() -> lv.getAdapter().getCount() == 1 + 21);
        // Stopping and restarting the activity must reload from page one, falling back to 20
        // comments.
        c.pause().stop().restart().start().resume();
        Await.until(() -> lv.getAdapter().getCount() == 1 + 20);

        NewsDetialActivity a = Robolectric.buildActivity(NewsDetialActivity.class, new Intent()
                .putExtra("newbean", NewsJobsTest.news("9", "93", "1", "谨防电信诈骗新手法")).putExtra("tid", "93")).setup().get();
        WebView wv = a.findViewById(R.id.zq_newshtmldetail_wv_detail);
        Await.until(() -> shadowOf(wv).getLastLoadedUrl() != null);
        // Robolectric's WebView does not finish loads by itself, so onPageFinished is called by
        // hand before the detail's comment list is awaited.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
        ListView comments = a.findViewById(R.id.newdetail_comm_listview);
        Await.until(() -> comments.getAdapter().getCount() == 20);
        ((PullToRefreshScrollView) a.findViewById(R.id.news_detail_sv)).setRefreshing(true);
        // Starting a refresh on the detail's scroll view adds the second page, for 21 rows.
        Await.until(() -> comments.getAdapter().getCount() == 21);
        CommentRefreshEvent posted = new CommentRefreshEvent();
        posted.setRefresh(true);
        // A CommentRefreshEvent with refresh true makes the detail reload from page one, back to
        // 20.
        EventBus.getDefault().post(posted);
        Await.until(() -> comments.getAdapter().getCount() == 20);
    }
}
