package com.telrano.telvador.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.ReplayBean;
import com.telrano.telvador.news.bean.event.ChannelSortedList;
import com.telrano.telvador.news.bean.event.CityEvent;
import com.telrano.telvador.news.uifragement.NewsFragment;
import com.telrano.telvador.news.uifragement.NewsItemFragment;
import com.telrano.telvador.news.uifragement.NewsLocationFragment;
import com.telrano.telvador.news.widget.MyListView;
import com.telrano.telvador.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The news jobs N1–N9 through the app's own screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    private static final String API = "http://203.0.113.10/fz_jhxt/api.php?s=";
    private String server;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = StubServer.startForTests();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ChannelSortedList e) {
        events.add(e);
    }

    @Subscribe
    public void onEvent(CityEvent e) {
        events.add(e);
    }

    // ---- helpers ----

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts straight to the stand-in server, as the app's requests reach it. */
    JSONObject api(String path, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        Request req = new Request.Builder().url(server + "/fz_jhxt/api.php?s=" + path).post(b.build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(req).execute().body().string());
    }

    static void login() {
        UserBean u = new UserBean();
        u.setUserId(1);
        u.setMobilephone("13800000001");
        u.setNickname("张三");
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(u);
    }

    static void saveChannels(String... tidNameSort) {
        ChannelListDbTask task = new ChannelListDbTask(RuntimeEnvironment.getApplication());
        List<NewsChannelBean> list = new ArrayList<>();
        for (int i = 0; i < tidNameSort.length; i += 3) {
            NewsChannelBean b = new NewsChannelBean();
            b.setTid(tidNameSort[i]);
            b.setCnname(tidNameSort[i + 1]);
            b.setSort_order(tidNameSort[i + 2]);
            list.add(b);
        }
        task.saveList(list, "recommend");
        for (NewsChannelBean b : task.findList("recommend")) task.addChoice(b);
    }

    static NewsBean news(String nid, String tid, String rtype, String title) {
        NewsBean nb = new NewsBean();
        nb.setNid(nid);
        nb.setTid(tid);
        nb.setRtype(rtype);
        nb.setTitle(title);
        nb.setType("1");
        return nb;
    }

    static List<TextView> texts(View v) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static boolean shows(View v, String text) {
        for (TextView t : texts(v)) if (t.getVisibility() == View.VISIBLE && t.getText().toString().contains(text)) return true;
        return false;
    }

    static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    static <T extends Activity> T start(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The detail page's WebView reports its page as loaded. */
    static void pageFinished(Activity a) {
        WebView wv = a.findViewById(R.id.zq_newshtmldetail_wv_detail);
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
    }

    // ---- N1 news tab, N2 channel page ----

    @Test
    public void newsTabShowsChosenChannelsAndAPageListsItsNewsThatOpenByRtype() throws Exception {
        saveChannels("1002", "法治", "2", "1001", "要闻", "1", "-4", "本地", "3");
        NewsFragment tab = NewsFragment.newInstance();
        host(tab);
        ViewPager pager = tab.getView().findViewById(R.id.news_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("要闻", pager.getAdapter().getPageTitle(0));
        assertEquals("法治", pager.getAdapter().getPageTitle(1));
        assertTrue(tab.getChildFragmentManager().getFragments().get(2) instanceof NewsLocationFragment);

        NewsItemFragment page = (NewsItemFragment) tab.getChildFragmentManager().getFragments().get(0);
        MyListView list = page.getView().findViewById(R.id.news_item_listview);
        await(() -> list.getChildCount() > 0);
        assertTrue(shows(list, "全国法治宣传月活动启动"));
        assertTrue(!shows(list, "检察机关公益诉讼成效显著"));
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("tid"));
    }

    // ---- N3 channel management ----

    @Test
    public void addingAChannelKeepsItAndRebuildsTheTabs() throws Exception {
        saveChannels("0", "推荐", "0", "1001", "要闻", "1", "93", "网络", "2");
        new ChannelListDbTask(RuntimeEnvironment.getApplication()).cancelChoice(channel("93"));
        ActivityController<OrderEditctivity> c = Robolectric.buildActivity(OrderEditctivity.class).setup();
        GridView unchosen = c.get().findViewById(R.id.nochoise_sv);
        assertEquals(1, unchosen.getAdapter().getCount());
        shadowOf(unchosen).performItemClick(0);
        c.pause().stop().destroy();
        ChannelSortedList sorted = (ChannelSortedList) events.get(0);
        assertEquals(3, sorted.getSaveTitleList().size());
        assertEquals("93", sorted.getSaveTitleList().get(2).getTid());
        assertTrue(new ChannelListDbTask(RuntimeEnvironment.getApplication()).isChoice("93"));
    }

    static NewsChannelBean channel(String tid) {
        NewsChannelBean b = new NewsChannelBean();
        b.setTid(tid);
        return b;
    }

    // ---- N4 city picker ----

    @Test
    public void cityPickerListsCitiesByPinyinAndPostsTheChosenOne() throws Exception {
        NewsCitySlectActivity a = start(NewsCitySlectActivity.class, new Intent().putExtra("city", "北京"));
        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.contact_member);
        await(() -> rv.getAdapter().getItemCount() > 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        assertTrue(shows(rv, "北京"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        CityEvent e = (CityEvent) events.get(0);
        assertNotNull(e.getCityBean().getAreaname());
        assertTrue(a.isFinishing());
    }

    // ---- N5 article, N6 comment and reply ----

    @Test
    public void articleShowsAuthorCommentsAndTakesPraiseAndAComment() throws Exception {
        login();
        NewsDetialActivity a = start(NewsDetialActivity.class, new Intent().putExtra("newbean", news("1", "1001", "1", "全国法治宣传月活动启动")).putExtra("tid", "1001"));
        WebView wv = a.findViewById(R.id.zq_newshtmldetail_wv_detail);
        await(() -> shadowOf(wv).getLastLoadedUrl() != null);
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("newsInfo2Html/nid/1"));
        pageFinished(a);
        ListView comments = a.findViewById(R.id.newdetail_comm_listview);
        await(() -> comments.getAdapter().getCount() > 0);
        int before = comments.getAdapter().getCount();

        a.findViewById(R.id.newdetail_praise).performClick();
        await(() -> "赞".equals(ShadowToast.getTextOfLatestToast()));

        a.findViewById(R.id.newdetail_comm).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.text_input_et)).setText("说得好");
        popup.findViewById(R.id.submit_tx).performClick();
        await(() -> comments.getAdapter().getCount() > before);
        assertTrue(api("/Comment/getCommentList", "type", "1", "nid", "1", "Page", "1", "PageSize", "20").getString("data").contains("说得好"));
    }

    @Test
    public void commentListPostsAndReplyScreenAnswersAComment() throws Exception {
        login();
        CommentListActivity list = start(CommentListActivity.class, new Intent().putExtra("id", "2").putExtra("type", "1").putExtra("bean", news("2", "1001", "1", "新版民事诉讼流程解读")));
        list.findViewById(R.id.input_tx).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.text_input_et)).setText("第一条评论");
        popup.findViewById(R.id.submit_tx).performClick();
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.zq_comm_lv)).getRefreshableView();
        await(() -> lv.getAdapter().getCount() > 2 && shows(lv, "第一条评论"));
        String cid = api("/Comment/getCommentList", "type", "1", "nid", "2", "Page", "1", "PageSize", "20").getJSONArray("data").getJSONObject(0).getString("cid");

        ReplayBean replay = new ReplayBean("2", "1");
        replay.setCid(cid);
        ReplyActivity reply = start(ReplyActivity.class, new Intent().putExtra("replay", replay));
        ((EditText) reply.findViewById(R.id.zq_reply_et_content)).setText("同意");
        reply.findViewById(R.id.zq_reply_tv_send).performClick();
        await(reply::isFinishing);
        assertTrue(api("/Comment/getCommentList", "type", "1", "nid", "2", "Page", "1", "PageSize", "20").getString("data").contains("同意"));
    }

    // ---- N7 html page ----

    @Test
    public void htmlPageLoadsTheArticleAndKeepsALocalCollectionWhenLoggedOut() throws Exception {
        HtmlActivity a = start(HtmlActivity.class, new Intent().putExtra("newbean", news("6", "1002", "3", "律师谈合同风险防范")).putExtra("tid", "1002"));
        WebView wv = ((com.handmark.pulltorefresh.library.PullToRefreshWebView) a.findViewById(R.id.html_wv)).getRefreshableView();
        await(() -> shadowOf(wv).getLastLoadedUrl() != null);
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("nid/6?uid=0") || shadowOf(wv).getLastLoadedUrl().endsWith("nid/6&uid=0"));
        a.findViewById(R.id.newdetail_collection).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.newdetail_collection).performClick();
        assertEquals("收藏取消", ShadowToast.getTextOfLatestToast());
    }

    // ---- N8 not interested ----

    @Test
    public void notInterestedDialogRemovesTheItem() throws Exception {
        saveChannels("1001", "要闻", "1");
        NewsFragment tab = NewsFragment.newInstance();
        host(tab);
        NewsItemFragment page = (NewsItemFragment) tab.getChildFragmentManager().getFragments().get(0);
        MyListView list = page.getView().findViewById(R.id.news_item_listview);
        await(() -> list.getChildCount() > 0);
        int before = list.getChildCount();
        list.getChildAt(0).findViewById(R.id.newsitem_cancel).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        GridView tags = d.findViewById(R.id.news_cancel_gridview);
        await(() -> tags.getAdapter().getCount() > 0);
        shadowOf(tags).performItemClick(0);
        await(() -> list.getChildCount() == before - 1);
    }

    // ---- N9 link from outside ----

    @Test
    public void articleLinkOpensTheArticleAndGoesBackThroughTheSplashToTheMainScreen() throws Exception {
        App.isStartApp = false;
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("telvador://news/3"));
        assertEquals(NewsDetialActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        NewsDetialActivity a = start(NewsDetialActivity.class, view);
        WebView wv = a.findViewById(R.id.zq_newshtmldetail_wv_detail);
        await(() -> shadowOf(wv).getLastLoadedUrl() != null);
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("nid/3"));
        a.finish();
        Intent splash = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity s = start(SplashActivity.class, splash);
        await(() -> shadowOf(s).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new ChannelListDbTask(s).findChoiceList().size() > 3);
    }
}
