/*
 * Robolectric tests that drive the news screens end to end against a local test server started by
 * StubServer.startForTests, checking both what the screens show and what the server records.
 * Static helpers seed the database (a stored user, chosen channels, cached news), build the main
 * screen, and find text in live view trees. Network-dependent steps are polled with Await.until
 * rather than assumed synchronous. Several tests point the system property "telvador.server" at a
 * failing address and restore it in a finally block, so later tests see the working server again.
 */
package com.telrano.telvador.news;

import static com.telrano.telvador.Activities.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;
import cn.telvador.logic.user.dbtask.NewsListDbTask;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.app.App;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.module.main.MainActivity;
import com.telrano.telvador.news.activity.CommentListActivity;
import com.telrano.telvador.news.activity.HtmlActivity;
import com.telrano.telvador.news.activity.NewsCitySlectActivity;
import com.telrano.telvador.news.activity.NewsDetialActivity;
import com.telrano.telvador.news.activity.OrderEditctivity;
import com.telrano.telvador.news.activity.ReplyActivity;
import com.telrano.telvador.news.activity.SplashActivity;
import com.telrano.telvador.news.bean.CityBean;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.event.CityEvent;
import com.telrano.telvador.news.bean.event.DelNewsEvent;
import com.telrano.telvador.news.uifragement.NewsFragment;
import com.telrano.telvador.news.uifragement.NewsItemFragment;
import com.telrano.telvador.news.uifragement.NewsLocationFragment;
import com.telrano.telvador.news.uifragement.NewsSubscruberFragment;
import com.telrano.telvador.news.uifragement.NewsSzbFragment;
import com.telrano.telvador.news.utils.DeviceUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The news jobs N1–N9 from the main screen's news tab and the screens it leads to, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    /**
     * Base URL of the test server; set before every test and used by comments() to reach the
     * comment API directly.
     */
    private String server;

    @Before
    public void setUp() {
        server = StubServer.startForTests();
    }

    /** The server's comment list of an article, as JSON text. */
    String comments(String nid) throws Exception {
        // Page 1 with 20 entries per page, so the result holds at most the first 20 comments of
        // the article.
        FormBody body = new FormBody.Builder().add("type", "1").add("nid", nid).add("Page", "1").add("PageSize", "20").build();
        Request req = new Request.Builder().url(server + "/fz_jhxt/api.php?s=/Comment/getCommentList").post(body).build();
        // Only the "data" member is kept; String.valueOf turns a missing member into the text
        // "null" rather than throwing, so contains() checks simply fail.
        return String.valueOf(JSON.parseObject(new OkHttpClient().newCall(req).execute().body().string()).getString("data"));
    }

    /** The server's first page of a channel's news for this device, as JSON text. */
    static String newsList(String tid, Activity device) throws Exception {
        // The device id comes from the same helper the app uses, so the server answers with this
        // device's view of the channel, including its dislikes (see n8).
        FormBody body = new FormBody.Builder().add("tid", tid).add("Page", "1").add("PageSize", "20")
                .add("device", DeviceUtils.getDeviceId(device)).build();
        // Static, so it cannot read the server field and asks StubServer for the base URL itself.
        Request req = new Request.Builder().url(StubServer.startForTests() + "/fz_jhxt/api.php?s=/News/getNewsListCache").post(body).build();
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    /**
     * Stores user id 1 in the app database before any screen is built, so the screens that read
     * the user find one; tests that call this expect logged-in behaviour.
     */
    static void login() {
        UserBean u = new UserBean();
        u.setUserId(1);
        u.setMobilephone("13800000001");
        u.setNickname("张三");
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(u);
    }

    /** The channel store as the start leaves it: every channel given (tid, name, sort) chosen. */
    static void channels(String... tidNameSort) {
        ChannelListDbTask task = new ChannelListDbTask(RuntimeEnvironment.getApplication());
        List<NewsChannelBean> list = new ArrayList<>();
        for (int i = 0; i < tidNameSort.length; i += 3) {
            NewsChannelBean b = new NewsChannelBean();
            b.setTid(tidNameSort[i]);
            b.setCnname(tidNameSort[i + 1]);
            b.setSort_order(tidNameSort[i + 2]);
            list.add(b);
        }
        // The list is saved under "recommend" and then read back from that key, so every channel
        // given becomes chosen.
        task.saveList(list, "recommend");
        for (NewsChannelBean b : task.findList("recommend")) task.addChoice(b);
    }

    /**
     * Type is always "1"; only nid, tid, rtype and title vary between callers.
     */
    static NewsBean news(String nid, String tid, String rtype, String title) {
        NewsBean nb = new NewsBean();
        nb.setNid(nid);
        nb.setTid(tid);
        nb.setRtype(rtype);
        nb.setTitle(title);
        nb.setType("1");
        return nb;
    }

    /**
     * Depth-first search for a visible TextView whose text contains the given string as a
     * substring.
     */
    static boolean shows(View v, String text) {
        // A non-VISIBLE view hides its whole subtree: children are not searched even if they hold
        // the text.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Checks only the list's direct children, that is, rows that currently have views; rows not
     * laid out are never found, which is why n4 measures and lays out its RecyclerView first.
     */
    static View rowShowing(ViewGroup list, String text) {
        // Returns the row itself, not the matching TextView, so callers can click the row or find
        // widgets inside it.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** The main screen as a stored user reaches it: its first tab is the news tab. */
    static ActivityController<MainActivity> mainScreen() {
        login();
        // Logging in first makes the main screen open as a stored user would see it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Running queued main-thread work lets fragment transactions and posted tasks finish
        // before tests look for the news tab.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * The news tab is whatever fragment sits in R.id.layFrame; the cast fails if another tab is
     * shown.
     */
    static NewsFragment newsTab(ActivityController<MainActivity> main) {
        return (NewsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.layFrame);
    }

    static NewsFragment newsTab() {
        return newsTab(mainScreen());
    }

    /**
     * Null until the WebView has been asked to load something, which is what the Await.until loops
     * wait for.
     */
    static String loaded(WebView wv) {
        return shadowOf(wv).getLastLoadedUrl();
    }

    /**
     * Acts on the most recently shown popup window, so it must be called right after the click
     * that opens it.
     */
    static View popupSubmit(String text) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.text_input_et)).setText(text);
        popup.findViewById(R.id.submit_tx).performClick();
        return popup;
    }

    /** The news API is asked with no action named: every news request is answered 404, without data. */
    static void newsApiAnswersNothing() {
        // The path ends right after "api.php?", so every request built on it names no action.
        System.setProperty("telvador.server", StubServer.startForTests() + "/fz_jhxt/api.php?");
    }

    /**
     * Polls on elapsed wall-clock time, giving background requests the given number of
     * milliseconds to end.
     */
    static void waitMillis(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        Await.until(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void n1NewsTabHasOnePagePerChosenChannelInSortOrderWithSpecialPages() {
        // Sort values 1, 2, 3, 4 and 10 give the page order 要闻, 本地, 订阅, 数字报, 法治; the last
        // assertion on titles needs numeric order, since compared as text "10" would come right
        // after "1".
        channels("1002", "法治", "10", "1001", "要闻", "1", "-4", "本地", "2", "-3", "订阅", "3", "-5", "数字报", "4");
        NewsFragment tab = newsTab();
        ViewPager pager = tab.getView().findViewById(R.id.news_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("要闻", pager.getAdapter().getPageTitle(0));
        assertEquals("法治", pager.getAdapter().getPageTitle(4));
        assertTrue(shows(tab.getView().findViewById(R.id.news_indicator), "本地"));
        // Pages 1 to 3 are the negative tids -4, -3 and -5, each expected to get its own fragment
        // type instead of the plain channel page.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof NewsItemFragment);
        assertTrue(pages.getItem(1) instanceof NewsLocationFragment);
        assertTrue(pages.getItem(2) instanceof NewsSubscruberFragment);
        assertTrue(pages.getItem(3) instanceof NewsSzbFragment);
    }

    @Test
    public void n2ChannelPageListsItsNewsAndBannerAndATapOpensTheItemByItsRtype() throws Exception {
        channels("1001", "要闻", "1");
        NewsFragment tab = newsTab();
        // With one chosen channel, the first child fragment is that channel's page.
        NewsItemFragment page = (NewsItemFragment) tab.getChildFragmentManager().getFragments().get(0);
        MyListView list = page.getView().findViewById(R.id.news_item_listview);
        Await.until(() -> list.getChildCount() > 0);
        assertTrue(shows(list, "新版民事诉讼流程解读"));
        // An article from another channel must not leak into this channel's list.
        assertFalse(shows(list, "检察机关公益诉讼成效显著"));
        assertTrue(shows(page.getView().findViewById(R.id.layout_ent_gallery), "全国法治宣传月活动启动"));
        rowShowing(list, "新版民事诉讼流程解读").performClick();
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's bean travels as the "newbean" extra; nid "2" ties it to the row tapped.
        assertEquals("2", ((NewsBean) next.getSerializableExtra("newbean")).getNid());
        assertEquals("1001", next.getStringExtra("tid"));
    }

    @Test
    public void n3AChannelAddedInChannelManagementIsKeptAndTheTabsAreRebuilt() {
        // Channel 93 is saved and chosen first, then un-chosen below, so only two pages remain
        // when the tab is built.
        channels("0", "推荐", "0", "1001", "要闻", "1", "93", "社会", "2");
        ChannelListDbTask store = new ChannelListDbTask(RuntimeEnvironment.getApplication());
        store.cancelChoice(channelOf("93"));
        NewsFragment tab = newsTab();
        ViewPager pager = tab.getView().findViewById(R.id.news_pager);
        assertEquals(2, pager.getAdapter().getCount());
        tab.getView().findViewById(R.id.order_apply_layout).performClick();
        Intent edit = shadowOf(tab.getActivity()).getNextStartedActivity();
        // The editor is built from the very intent the tab started, so it gets whatever extras the
        // tab passes.
        ActivityController<OrderEditctivity> c = Robolectric.buildActivity(OrderEditctivity.class, edit).setup();
        GridView unchosen = c.get().findViewById(R.id.nochoise_sv);
        assertEquals(1, unchosen.getAdapter().getCount());
        // The only unchosen channel is 93, so item 0 picks it.
        shadowOf(unchosen).performItemClick(0);
        // The tab is expected to rebuild when the editor closes, so the editor is taken through
        // pause, stop and destroy before the pager is checked.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getAdapter().getCount());
        // Sort order 2 puts 社会 at index 2, after 推荐 (0) and 要闻 (1).
        assertEquals("社会", pager.getAdapter().getPageTitle(2));
        assertTrue(store.isChoice("93"));
    }

    /**
     * A bean with only the tid set, enough for cancelChoice and for newInstance in the city-page
     * tests.
     */
    static NewsChannelBean channelOf(String tid) {
        NewsChannelBean b = new NewsChannelBean();
        b.setTid(tid);
        return b;
    }

    @Test
    public void n4CityPageListsItsCityAndThePickedCityReplacesIt() throws Exception {
        // Tid -4 makes the only page the city page, with the channel name used as the current
        // city.
        channels("-4", "北京", "1");
        ActivityController<MainActivity> host = mainScreen();
        NewsFragment tab = newsTab(host);
        NewsLocationFragment page = (NewsLocationFragment) tab.getChildFragmentManager().getFragments().get(0);
        MyListView list = page.getView().findViewById(R.id.news_item_listview);
        Await.until(() -> list.getChildCount() > 0);
        assertTrue(shows(list, "北京：法律援助站点扩容"));

        page.getView().findViewById(R.id.location_change_city).performClick();
        Intent pick = shadowOf(host.get()).getNextStartedActivity();
        // The picker is started with the current city in its "city" extra.
        assertEquals("北京", pick.getStringExtra("city"));
        // The main screen is paused and stopped as if covered by the picker, and restarted below
        // to see how it takes the pick.
        host.pause().stop();
        NewsCitySlectActivity picker = start(NewsCitySlectActivity.class, pick);
        RecyclerView rv = picker.findViewById(R.id.contact_member);
        Await.until(() -> rv.getAdapter().getItemCount() > 4);
        // RecyclerView makes child views only after measure and layout; a 4000-pixel height leaves
        // room for enough rows that the wanted city has a view.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        rowShowing(rv, "上海市").performClick();
        assertTrue(picker.isFinishing());
        host.restart().start().resume();
        assertTrue(shows(tab.getView().findViewById(R.id.news_indicator), "上海"));
        MyListView shown = page.getView().findViewById(R.id.news_item_listview);
        Await.until(() -> shows(shown, "上海：营商环境新举措"));
        // The old city's article must be gone, so the list was replaced rather than appended to.
        assertFalse(shows(shown, "北京：法律援助站点扩容"));
    }

    @Test
    public void n5ArticleShowsPageAndCommentsAndTakesPraiseAndAComment() throws Exception {
        login();
        NewsDetialActivity a = start(NewsDetialActivity.class, new Intent().putExtra("newbean", news("1", "1001", "1", "全国法治宣传月活动启动")).putExtra("tid", "1001"));
        WebView wv = a.findViewById(R.id.zq_newshtmldetail_wv_detail);
        Await.until(() -> loaded(wv) != null);
        assertTrue(loaded(wv).contains("newsInfo2Html/nid/1"));
        // Robolectric's WebView does not call the client's callbacks itself, so page-finished is
        // called by hand to let the screen go on to load comments.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, loaded(wv));
        ListView comments = a.findViewById(R.id.newdetail_comm_listview);
        Await.until(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);
        // The count is kept so the new comment can be seen as growth of the list, not just as a
        // non-empty list.
        int before = comments.getAdapter().getCount();

        a.findViewById(R.id.newdetail_praise).performClick();
        Await.toast("赞");

        a.findViewById(R.id.newdetail_comm).performClick();
        popupSubmit("说得好");
        Await.until(() -> comments.getAdapter().getCount() > before);
        assertTrue(comments("1").contains("说得好"));
    }

    @Test
    public void n6CommentListTakesACommentAReplyAndAnAnswerFromTheReplyScreen() throws Exception {
        login();
        CommentListActivity a = start(CommentListActivity.class, new Intent().putExtra("id", "2").putExtra("type", "1").putExtra("bean", news("2", "1001", "1", "新版民事诉讼流程解读")));
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.zq_comm_lv)).getRefreshableView();
        a.findViewById(R.id.input_tx).performClick();
        popupSubmit("第一条评论");
        // Both conditions are needed: the server must hold the comment, and the list must have
        // more than one entry before position 1 is clicked.
        Await.until(() -> comments("2").contains("第一条评论") && lv.getAdapter().getCount() > 1);
        // Clicking the comment row opens a second popup, which popupSubmit then fills with the
        // reply.
        shadowOf(lv).performItemClick(1);
        popupSubmit("回复第一条");
        Await.until(() -> lv.getAdapter().getCount() > 2);
        // Rendering position 1 again after the reply shows whether the reply text appears in the
        // same row as the comment.
        View row = lv.getAdapter().getView(1, null, lv);
        assertTrue(shows(row, "回复第一条") && shows(row, "第一条评论"));

        row.findViewById(R.id.reply_content).performClick();
        // The reply screen is started from the intent the comment list fired, keeping its extras.
        ReplyActivity reply = start(ReplyActivity.class, shadowOf(a).getNextStartedActivity());
        ((EditText) reply.findViewById(R.id.zq_reply_et_content)).setText("同意");
        reply.findViewById(R.id.zq_reply_tv_send).performClick();
        Await.until(reply::isFinishing);
        assertTrue(comments("2").contains("同意"));
    }

    @Test
    public void n7HtmlPageLoadsTheItemAndItsBarCollectsLocallyWhenLoggedOut() throws Exception {
        // No login here, so the page is loaded as a logged-out user.
        HtmlActivity a = start(HtmlActivity.class, new Intent().putExtra("newbean", news("6", "1002", "3", "律师谈合同风险防范")).putExtra("tid", "1002"));
        WebView wv = ((PullToRefreshWebView) a.findViewById(R.id.html_wv)).getRefreshableView();
        Await.until(() -> loaded(wv) != null);
        // The regex accepts "?" or "&" before uid=0, so the check holds whether or not the item
        // URL already carries a query.
        assertTrue(loaded(wv).matches(".*nid/6[?&]uid=0"));
        // With no user, the two clicks are expected to toggle the collection locally, each giving
        // its own toast.
        a.findViewById(R.id.newdetail_collection).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.newdetail_collection).performClick();
        assertEquals("收藏取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void n8NotInterestedTagRemovesTheItem() throws Exception {
        channels("93", "社会", "1");
        NewsFragment tab = newsTab();
        NewsItemFragment page = (NewsItemFragment) tab.getChildFragmentManager().getFragments().get(0);
        MyListView list = page.getView().findViewById(R.id.news_item_listview);
        Await.until(() -> list.getChildCount() > 0);
        // Kept to prove exactly one row goes away, not that the list was reloaded.
        int before = list.getChildCount();
        rowShowing(list, "网络安全知识问答").findViewById(R.id.newsitem_cancel).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        GridView tags = d.findViewById(R.id.news_cancel_gridview);
        // The tag grid fills asynchronously, so the first tag is tapped only once it has items.
        Await.until(() -> tags.getAdapter().getCount() > 0);
        shadowOf(tags).performItemClick(0);
        Await.until(() -> list.getChildCount() == before - 1);
        assertFalse(shows(list, "网络安全知识问答"));
        // The tapped tag (the item's channel) went with the dislike: the channel is gone for this device.
        assertFalse(newsList("93", page.getActivity()).contains("谨防电信诈骗新手法"));
    }

    @Test
    public void n9ArticleLinkFromOutsideOpensTheArticleThenTheSplashLeadsToTheMainScreen() throws Exception {
        // Marks the app as not yet started, the state in which leaving the article should lead
        // through the splash screen.
        App.isStartApp = false;
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("telvador://news/3"));
        // The link is resolved through the package manager, so the manifest's intent filter for
        // the link scheme is what is checked.
        assertEquals(NewsDetialActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        NewsDetialActivity a = start(NewsDetialActivity.class, view);
        WebView wv = a.findViewById(R.id.zq_newshtmldetail_wv_detail);
        Await.until(() -> loaded(wv) != null);
        assertTrue(loaded(wv).contains("nid/3"));
        a.finish();
        // Finishing with the app not started should start the splash screen instead of just
        // closing.
        Intent splash = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity s = start(SplashActivity.class, splash);
        Await.until(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The splash screen must have stored more than three chosen channels before moving on.
        assertTrue(new ChannelListDbTask(s).findChoiceList().size() > 3);
    }

    @Test
    public void cityPageAsksAFailedServerOnceAndLoadsAgainWhenACityIsPicked() throws Exception {
        NewsChannelBean beijing = channelOf("-4");
        beijing.setCnname("北京");
        NewsLocationFragment page = NewsLocationFragment.newInstance(0, beijing);
        // Clears the cached city list so the page has nothing local to show and must ask the
        // server.
        new NewsListDbTask(RuntimeEnvironment.getApplication()).deleteList("-4", null);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // A server address that fails, so the page's first load errors out.
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            page.setUserVisibleHint(true);
            waitMillis(1500);
            // After 1.5 seconds exactly one toast: the failed load is reported once and not
            // retried in a loop.
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            // Restores the working server setting even if an assertion fails, so later steps and
            // tests reach it.
            StubServer.startForTests();
        }

        CityBean city = new CityBean();
        city.setAreaname("北京市");
        // The area code is the bare city name, matching how the page was created with 北京.
        city.setAreacode("北京");
        CityEvent picked = new CityEvent();
        picked.setCityBean(city);
        EventBus.getDefault().post(picked);
        // The picked city is expected to be taken up when the host comes back to the front, as
        // after leaving the picker.
        host.pause().stop().restart().start().resume();
        MyListView list = page.getView().findViewById(R.id.news_item_listview);
        Await.until(() -> shows(list, "北京：法律援助站点扩容"));
        int rows = list.getChildCount();
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            ((PullToRefreshScrollView) page.getView().findViewById(R.id.news_item_sv)).setRefreshing(true);
            waitMillis(1500);
            // The failed pull-to-refresh shows a second toast, and the row count must stay the
            // same: a failed refresh keeps the list already shown.
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals(rows, list.getChildCount());
        } finally {
            StubServer.startForTests();
        }
        DelNewsEvent dislike = new DelNewsEvent();
        dislike.setDelete("yes");
        // A DelNewsEvent with "yes" is expected to remove one row from the shown list.
        EventBus.getDefault().post(dislike);
        Await.until(() -> list.getChildCount() == rows - 1);
    }

    @Test
    public void cityPageShownFromItsCacheStillReloadsWhenACityIsPicked() throws Exception {
        NewsChannelBean beijing = channelOf("-4");
        beijing.setCnname("北京");
        NewsLocationFragment page = NewsLocationFragment.newInstance(0, beijing);
        List<NewsBean> cached = new ArrayList<>();
        cached.add(news("99", "-4", "1", "北京：昨日的缓存"));
        // Seeds the local cache so the page first shows an old article without asking the server.
        new NewsListDbTask(RuntimeEnvironment.getApplication()).saveList("-4", cached, null);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        MyListView list = page.getView().findViewById(R.id.news_item_listview);
        Await.until(() -> shows(list, "北京：昨日的缓存"));

        // The event carries no city bean, yet the page must still reload from the server rather
        // than keep its cached list.
        EventBus.getDefault().post(new CityEvent());
        host.pause().stop().restart().start().resume();
        Await.until(() -> shows(list, "北京：法律援助站点扩容"));
    }

    @Test
    public void articleBarWaitsForTheArticlesDetailsAndItsLinksOpenElsewhere() throws Exception {
        login();
        ActivityController<NewsDetialActivity> c = Robolectric.buildActivity(NewsDetialActivity.class,
                new Intent().putExtra("newbean", news("9", "93", "1", "谨防电信诈骗新手法")).putExtra("tid", "93")).create();
        NewsDetialActivity a = c.get();
        a.findViewById(R.id.newdetail_praise).performClick();
        a.findViewById(R.id.newdetail_collection).performClick();
        // The collection tap made before the details arrive must still give the add toast.
        Await.toast("加入收藏");
        c.start().resume().visible();
        WebView wv = a.findViewById(R.id.zq_newshtmldetail_wv_detail);
        Await.until(() -> loaded(wv) != null);
        a.findViewById(R.id.newdetail_collection).performClick();
        // The second tap, after loading, gives the cancel toast, so the early tap counted.
        Await.toast("取消收藏");

        String page = loaded(wv);
        // shouldOverrideUrlLoading must return true and leave the current page loaded: links open
        // HtmlActivity instead of loading in this view.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://203.0.113.10/fz_jhxt/index.php?s=/Public/newsview/nid/8"));
        assertEquals(page, loaded(wv));
        assertEquals(HtmlActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void htmlPageWaitsForItsItemFollowsHttpsLinksAndAPushedPageReturnsThroughTheSplash() throws Exception {
        ActivityController<HtmlActivity> c = Robolectric.buildActivity(HtmlActivity.class, new Intent()
                .putExtra("newbean", news("11", "93", "7", "法治网页：法律法规库")).putExtra("tid", "93").putExtra("from", "push")).create();
        HtmlActivity a = c.get();
        // Comment and share are tapped before the activity starts and must not throw while the
        // item is still loading.
        a.findViewById(R.id.newdetail_comm).performClick();
        a.findViewById(R.id.newdetail_share).performClick();
        c.start().resume().visible();
        WebView wv = ((PullToRefreshWebView) a.findViewById(R.id.html_wv)).getRefreshableView();
        Await.until(() -> loaded(wv) != null);
        String link = "https://203.0.113.10/fz_jhxt/index.php?s=/Public/newsview/nid/8";
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link);
        // Unlike the article screen, this page loads an https link in its own WebView.
        assertEquals(link, loaded(wv));
        a.finish();
        assertEquals(SplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondSplashGoesOnToTheMainScreenWhenNoChannelListComes() throws Exception {
        // With no action named, every news request gets a 404 and no channel list.
        newsApiAnswersNothing();
        try {
            SplashActivity s = start(SplashActivity.class, new Intent());
            Await.until(() -> shadowOf(s).peekNextStartedActivity() != null);
            // The splash screen must still go on to the main screen without a channel list.
            assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StubServer.startForTests();
        }
    }
}
