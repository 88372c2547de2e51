/*
 * Runs the news screens, covering jobs N10 to N19, under Robolectric against the stub server,
 * which is started before each test. Helpers host a fragment in a bare FragmentActivity, store a
 * minimal logged-in user, fetch a server path directly with OkHttp, and set up a news tab with one
 * channel. Tests wait for lists to fill with until, follow started activities through their
 * intents, and use EventBus posts to stand in for login or comment events. Two tests send the
 * clients to an unreachable address or an empty answer and restart the stub server in finally.
 */
package com.telrano.telvador.news;

import static com.telrano.telvador.Activities.follow;
import static com.telrano.telvador.Activities.start;
import static com.telrano.telvador.Await.until;
import static com.telrano.telvador.news.NewsJobsTest.news;
import static com.telrano.telvador.news.NewsJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.telrano.telvador.R;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.news.activity.NewsAlbumActivity;
import com.telrano.telvador.news.activity.NewsDetialActivity;
import com.telrano.telvador.news.activity.NewsSubDetaiActivity;
import com.telrano.telvador.news.activity.NewsSubManageActivity;
import com.telrano.telvador.news.activity.SearchActivity;
import com.telrano.telvador.news.activity.SubnewsSearchActivity;
import com.telrano.telvador.news.activity.VideoPlayActivity;
import com.telrano.telvador.news.activity.ZhuanTiActivity;
import com.telrano.telvador.news.adapter.TopviewpagerAdapter;
import com.telrano.telvador.news.adapter.TopviewpagerNewsAdapter;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.NewsPageListBean;
import com.telrano.telvador.news.bean.NoteCommentBean;
import com.telrano.telvador.news.bean.NoterListBean;
import com.telrano.telvador.news.bean.SubscrableBean;
import com.telrano.telvador.news.bean.event.CommentRefreshEvent;
import com.telrano.telvador.news.bean.event.UserEvent;
import com.telrano.telvador.news.uifragement.NewsAlbumFragment;
import com.telrano.telvador.news.uifragement.NewsFragment;
import com.telrano.telvador.news.uifragement.NewsSubscruberFragment;
import com.telrano.telvador.news.uifragement.NewsSzbFragment;
import com.telrano.telvador.news.uifragement.NoteDetailFragment;
import com.telrano.telvador.news.uifragement.NoteReplyActivity;
import com.telrano.telvador.news.widget.MyListView;
import com.telrano.telvador.news.widget.SuperSwipeRefreshLayout;
import com.telrano.telvador.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The news jobs N10–N19 through the app's own screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsJobs2Test {
    /**
     * The base URL returned by startForTests; get() uses it, and so do the item URLs built below.
     */
    private String server;

    @Before
    public void setUp() {
        server = StubServer.startForTests();
    }

    /**
     * commitNow attaches the fragment at once, so its view exists when host returns.
     */
    static FragmentActivity host(Fragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /**
     * Stores a user with only an id, a phone and a nickname; for example, id 4 gives phone
     * 13800000004 and no token.
     */
    static void login(long userId) {
        UserBean u = new UserBean();
        u.setUserId(userId);
        u.setMobilephone("1380000000" + userId);
        u.setNickname("用户" + userId);
        DBManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(u);
    }

    /** What the stand-in server answers at a path of the news API, as the app's requests reach it. */
    String get(String path) throws Exception {
        // Fetches the path outside the app, by plain OkHttp appended to the server base, to show
        // what the server itself holds.
        return new OkHttpClient().newCall(new Request.Builder().url(server + path).build()).execute().body().string();
    }

    /**
     * Uses peek, which leaves the intent queued, so a later getNextStartedActivity can still read
     * it.
     */
    static String next(Activity a) {
        return shadowOf(a).peekNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Saves the single channel both as the recommended list and as the user's choice, so the
     * NewsFragment shows only this channel. The style value picks the page kind: "1" in the search
     * test and "2" for the album grid.
     */
    static NewsFragment newsTab(String tid, String name, String style) {
        NewsChannelBean b = new NewsChannelBean();
        b.setTid(tid);
        b.setCnname(name);
        b.setSort_order("1");
        b.setStyle(style);
        ChannelListDbTask task = new ChannelListDbTask(RuntimeEnvironment.getApplication());
        task.saveList(Collections.singletonList(b), "recommend");
        task.addChoice(b);
        NewsFragment tab = NewsFragment.newInstance();
        host(tab);
        return tab;
    }

    // ---- N10 subscriptions tab ----

    @Test
    public void subscriptionTabRecommendsAccountsAndAfterLoginSubscribesAndShowsMine() throws Exception {
        NewsSubscruberFragment tab = new NewsSubscruberFragment();
        host(tab);
        // Marked visible before the wait; the test expects the four rows to appear after this
        // call.
        tab.setUserVisibleHint(true);
        MyListView list = tab.getView().findViewById(R.id.news_item_listview);
        until(() -> list.getChildCount() == 4);
        assertTrue(shows(tab.getView(), "推荐订阅"));
        // Without a logged-in user, subscribing opens LoginActivity.
        list.getChildAt(0).findViewById(R.id.news_sub_btn).performClick();
        assertEquals(LoginActivity.class.getName(), next(tab.getActivity()));
        // Once user 4 is stored, the same button subscribes, the list shows only that
        // subscription, and its button is disabled.
        login(4);
        list.getChildAt(0).findViewById(R.id.news_sub_btn).performClick();
        until(() -> list.getChildCount() == 1);
        assertTrue(shows(list, "最高法发布"));
        assertFalse(list.getChildAt(0).findViewById(R.id.news_sub_btn).isEnabled());
    }

    // ---- N11 subscription management ----

    @Test
    public void subscriptionManagementListsAccountsByCategoryAndOpensOne() throws Exception {
        NewsSubManageActivity a = start(NewsSubManageActivity.class, new Intent());
        ListView left = a.findViewById(R.id.left_sub_lv);
        ListView right = a.findViewById(R.id.right_sub_lv);
        // The right list fills with the 2 accounts of the first category, while the left list
        // holds 3 categories.
        until(() -> right.getAdapter().getCount() == 2);
        assertEquals(3, left.getAdapter().getCount());
        shadowOf(left).performItemClick(2);
        until(() -> right.getAdapter().getCount() == 1);
        assertEquals("律师说法", ((SubscrableBean) right.getAdapter().getItem(0)).getType());
        shadowOf(right).performItemClick(0);
        assertEquals(NewsSubDetaiActivity.class.getName(), next(a));
        // The opened page gets the chosen account as a SubscrableBean under the "sub" extra.
        assertEquals("3", ((SubscrableBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("sub")).getCelebrityid());
    }

    @Test
    public void subscriptionTabHearsOfALoginAfterItsViewIsRebuilt() {
        NewsSubscruberFragment tab = new NewsSubscruberFragment();
        FragmentActivity a = host(tab);
        // Detaching and attaching rebuilds the fragment's view, so the login event below must
        // reach the new view.
        a.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        UserEvent in = new UserEvent();
        in.setIslogIn(true);
        EventBus.getDefault().post(in);
        assertTrue(shows(tab.getView(), "我的订阅"));
    }

    @Test
    public void subscriptionManagementClosesMidRequestAndTakesAnAnswerWithoutCategories() throws Exception {
        // a is only created, then closed while its first request may still be in flight; b is
        // closed right after choosing a category. The one-second wait lets late replies arrive
        // after both screens are finishing.
        NewsSubManageActivity a = Robolectric.buildActivity(NewsSubManageActivity.class).create().get();
        a.findViewById(R.id.back_ll).performClick();
        NewsSubManageActivity b = start(NewsSubManageActivity.class, new Intent());
        ListView right = b.findViewById(R.id.right_sub_lv);
        until(() -> right.getAdapter().getCount() == 2);
        shadowOf((ListView) b.findViewById(R.id.left_sub_lv)).performItemClick(1);
        b.findViewById(R.id.back_ll).performClick();
        NewsJobsTest.waitMillis(1000);
        assertTrue(a.isFinishing() && b.isFinishing());

        // Makes the news API answer without categories, so the left list must come out empty; the
        // finally block restarts the normal server.
        NewsJobsTest.newsApiAnswersNothing();
        try {
            NewsSubManageActivity c = start(NewsSubManageActivity.class, new Intent());
            NewsJobsTest.waitMillis(1000);
            assertEquals(0, ((ListView) c.findViewById(R.id.left_sub_lv)).getAdapter().getCount());
        } finally {
            StubServer.startForTests();
        }
    }

    // ---- N12 a subscription's page ----

    @Test
    public void subscriptionPageLoadsTheAccountsNewsForTheUser() throws Exception {
        // User 1 and account 2 make up the tail of the URL the page loads.
        login(1);
        SubscrableBean sub = new SubscrableBean();
        sub.setCelebrityid("2");
        NewsSubDetaiActivity a = start(NewsSubDetaiActivity.class, new Intent().putExtra("sub", sub));
        String url = shadowOf((WebView) a.findViewById(R.id.sub_news_detail_wv)).getLastLoadedUrl();
        assertTrue(url.endsWith("/Ordernews/orderNewsList/celebrityid/2/uid/1"));
        // The path starting at /fz_jhxt is fetched straight from the server to check the page
        // content is there.
        assertTrue(get(url.substring(url.indexOf("/fz_jhxt"))).contains("检察机关公益诉讼成效显著"));
    }

    // ---- N13 subscription search with history ----

    @Test
    public void subscriptionSearchFindsAccountsAndKeepsTheKeywordInHistoryUntilCleared() throws Exception {
        SubnewsSearchActivity a = start(SubnewsSearchActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.search_edittext)).setText("律师");
        a.findViewById(R.id.search_search).performClick();
        ListView results = ((PullToRefreshListView) a.findViewById(R.id.search_listview_id)).getRefreshableView();
        until(() -> results.getAdapter().getCount() == 2);
        shadowOf(results).performItemClick(1);
        assertEquals("3", ((SubscrableBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("sub")).getCelebrityid());

        // Going back from the results shows the search history, where the keyword just searched is
        // the first item; clearing empties it.
        a.findViewById(R.id.title_back).performClick();
        ListView history = a.findViewById(R.id.search_record_lv);
        assertEquals("律师", history.getAdapter().getItem(0));
        a.findViewById(R.id.search_clear_btn).performClick();
        assertEquals(0, history.getAdapter().getCount());
    }

    // ---- N14 news search ----

    @Test
    public void newsSearchFromTheNewsTabFindsNewsThatOpenByRtype() throws Exception {
        NewsFragment tab = newsTab("1001", "要闻", "1");
        tab.getView().findViewById(R.id.activity_searchchannel_ll).performClick();
        // The search entry of the news tab starts SearchActivity, and that intent is used to start
        // it here.
        SearchActivity a = start(SearchActivity.class, shadowOf(tab.getActivity()).getNextStartedActivity());
        ((EditText) a.findViewById(R.id.search_edittext)).setText("诈骗");
        a.findViewById(R.id.search_search).performClick();
        ListView results = ((PullToRefreshListView) a.findViewById(R.id.search_listview_id)).getRefreshableView();
        until(() -> results.getAdapter().getCount() == 2);
        // Item 1 is a news result, and its rtype makes the click open NewsDetialActivity.
        assertEquals("谨防电信诈骗新手法", ((NewsBean) results.getAdapter().getItem(1)).getTitle());
        shadowOf(results).performItemClick(1);
        assertEquals(NewsDetialActivity.class.getName(), next(a));
    }

    // ---- N15 album grid and viewer ----

    @Test
    public void albumChannelShowsTheAlbumGridAndTheViewerPagesThroughThePhotos() throws Exception {
        NewsFragment tab = newsTab("1003", "图集", "2");
        // Waits until the channel's child page exists; with style "2" it is a NewsAlbumFragment.
        until(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        NewsAlbumFragment page = (NewsAlbumFragment) tab.getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = page.getView().findViewById(R.id.album_recycler);
        until(() -> grid.getAdapter().getItemCount() == 3);
        // Measuring and laying out the RecyclerView creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 4000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsAlbumActivity a = start(NewsAlbumActivity.class, shadowOf(page.getActivity()).getNextStartedActivity());
        assertEquals(3, ((ViewPager) a.findViewById(R.id.news_album_pager)).getAdapter().getCount());
        // The title shows the position and count ("1/3") and then the photo's title.
        assertEquals("1/3  普法进校园", ((TextView) a.findViewById(R.id.news_album_title)).getText().toString());

        // An album opened by its rvalue loads that album from the server, which has 2 photos.
        NewsBean nb = news("5", "1002", "2", "图说：普法进校园");
        nb.setRvalue("2");
        NewsAlbumActivity b = start(NewsAlbumActivity.class, new Intent().putExtra("newbean", nb));
        until(() -> ((ViewPager) b.findViewById(R.id.news_album_pager)).getAdapter().getCount() == 2);
    }

    // ---- N16 video ----

    @Test
    public void videoItemOpensThePlayerWithItsPageAndNote() throws Exception {
        NewsBean nb = news("10", "93", "6", "视频：庭审直播回顾");
        nb.setNewsurl(server + "/fz_jhxt/api.php?s=/News/newsInfo2Html/nid/10");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Pushes a video item (rtype 6) from a plain activity, and the player opened by the
        // resulting intent loads the item's newsurl.
        ActivityManager.pushActivity(list, nb, "93", "newsitem");
        VideoPlayActivity a = start(VideoPlayActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(nb.getNewsurl(), shadowOf((WebView) a.findViewById(R.id.news_video_wv)).getLastLoadedUrl());
        until(() -> shows(a.findViewById(R.id.news_video_note), "视频：庭审直播回顾"));
    }

    // ---- N17 special topic ----

    @Test
    public void specialTopicListsItsNewsThatOpenByRtype() throws Exception {
        // A topic item with tid 93, whose list holds 2 entries.
        ZhuanTiActivity a = start(ZhuanTiActivity.class, new Intent().putExtra("newbean", news("7", "93", "4", "专题：网络安全宣传周")).putExtra("tid", "93"));
        ListView items = a.findViewById(R.id.zhuanti_lv);
        until(() -> items.getAdapter().getCount() == 2);
        assertTrue(shows(a.getWindow().getDecorView(), "专题：网络安全宣传周"));
        assertEquals("网络安全知识问答", ((NewsBean) items.getAdapter().getItem(1)).getTitle());
        shadowOf(items).performItemClick(1);
        assertEquals(NewsDetialActivity.class.getName(), next(a));
    }

    // ---- N18 e-paper ----

    @Test
    public void ePaperShowsTheLatestIssueSwitchesDayAndOpensAnArticle() throws Exception {
        NewsSzbFragment f = new NewsSzbFragment();
        host(f);
        TextView date = f.getView().findViewById(R.id.szb_date);
        // Waits for the latest issue's date. The day strip's child 4 has no paper and only shows a
        // toast, child 5 switches to the previous day, and child 6 returns to the latest day.
        until(() -> "2026-12-10".equals(date.getText().toString()));
        ViewGroup days = f.getView().findViewById(R.id.szb_days);
        ((ViewGroup) days.getChildAt(4)).getChildAt(1).performClick();
        assertEquals("2026-12-08没有报纸", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) days.getChildAt(5)).getChildAt(1).performClick();
        until(() -> "2026-12-09".equals(date.getText().toString()));
        ListView pages = f.getView().findViewById(R.id.szb_list);
        // Builds row 1 straight from the adapter, without a layout pass; that row holds an
        // article.
        View page = pages.getAdapter().getView(1, null, pages);
        assertTrue(shows(page, "律师谈合同风险防范"));
        page.findViewById(R.id.szb_xinwen_listitem_item_ll).performClick();
        Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), open.getComponent().getClassName());
        // The article opens NewsDetialActivity with the news item under "newbean", and its nid is
        // 4.
        assertEquals("4", ((NewsBean) open.getSerializableExtra("newbean")).getNid());
        ((ViewGroup) days.getChildAt(6)).getChildAt(1).performClick();
        until(() -> "2026-12-10".equals(date.getText().toString()));
    }

    // ---- N19 note page and reply ----

    @Test
    public void notePageShowsTheNoteTakesPraiseAndAReply() throws Exception {
        login(1);
        NoterListBean nib = new NoterListBean();
        nib.setNinfo(new NoterListBean.NInfoBean("12"));
        Bundle args = new Bundle();
        args.putSerializable("noteInfobean", nib);
        NoteDetailFragment f = new NoteDetailFragment();
        f.setArguments(args);
        host(f);
        TextView praise = f.getView().findViewById(R.id.note_praise_num_id);
        until(() -> shows(f.getView(), "调解是化解矛盾的第一道防线。"));
        // The praise count is read after the note loads, so the click must raise it by exactly
        // one.
        int before = Integer.parseInt(praise.getText().toString());
        f.getView().findViewById(R.id.ll_prise_id).performClick();
        until(() -> praise.getText().toString().equals(String.valueOf(before + 1)));

        f.getView().findViewById(R.id.note_comment_id).performClick();
        // The reply screen is started from the intent the comment button sent; sending finishes
        // it, and the new reply becomes the last row and is also on the server.
        NoteReplyActivity reply = start(NoteReplyActivity.class, shadowOf(f.getActivity()).getNextStartedActivity());
        ((EditText) reply.findViewById(R.id.zq_reply_et_content)).setText("调解好");
        reply.findViewById(R.id.zq_reply_tv_send).performClick();
        until(reply::isFinishing);
        ListView comments = f.getView().findViewById(R.id.note_detail_listview);
        assertEquals("调解好", ((NoteCommentBean) comments.getAdapter().getItem(comments.getAdapter().getCount() - 1)).getContent());
        assertTrue(get("/fz_jhxt/api.php?s=/TalkingComment/comlist&nid=12").contains("调解好"));
        int shown = comments.getAdapter().getCount();
        CommentRefreshEvent newsComment = new CommentRefreshEvent();
        newsComment.setRefresh(true);
        EventBus.getDefault().post(newsComment);
        // A news CommentRefreshEvent must leave the note's comment list unchanged.
        assertEquals(shown, comments.getAdapter().getCount());
    }

    @Test
    public void aBannerNoteOpensItsNotePage() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NewsPageListBean note = new NewsPageListBean();
        note.setNid("12");
        note.setRvalue("12");
        note.setRtype("8");
        // Both banner adapters get the same note item (rtype 8). Each click starts a
        // VideoPlayActivity, and the loop follows the two started activities in turn, checking
        // that each shows the note text.
        TopviewpagerAdapter banner = new TopviewpagerAdapter(a);
        banner.setData(Collections.singletonList(note));
        banner.getView(0, null, null).performClick();
        TopviewpagerNewsAdapter newsBanner = new TopviewpagerNewsAdapter(a);
        newsBanner.setData(Collections.singletonList(note));
        newsBanner.getView(0, null, null).performClick();
        for (int i = 0; i < 2; i++) {
            VideoPlayActivity page = follow(a, VideoPlayActivity.class);
            until(() -> shows(page.findViewById(R.id.news_video_note), "调解是化解矛盾的第一道防线。"));
        }
    }

    // ---- rules the jobs rest on ----

    @Test
    public void albumGridShowsTheCachedAlbumsAndStopsRefreshingWhenTheServerFails() throws Exception {
        NewsAlbumFragment online = new NewsAlbumFragment();
        // The first fragment loads while the server is reachable, filling the cache that the
        // offline fragment then shows.
        host(online);
        RecyclerView grid = online.getView().findViewById(R.id.album_recycler);
        until(() -> grid.getAdapter().getItemCount() == 3);
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            NewsAlbumFragment offline = new NewsAlbumFragment();
            host(offline);
            RecyclerView cached = offline.getView().findViewById(R.id.album_recycler);
            until(() -> cached.getAdapter().getItemCount() == 3);
            // With the server unreachable, the cached 3 albums still appear and the swipe layout
            // has stopped refreshing.
            assertFalse(((SuperSwipeRefreshLayout) offline.getView().findViewById(R.id.album_swipe)).isRefreshing());
        } finally {
            StubServer.startForTests();
        }
    }

    @Test
    public void aKeywordDeletedFromTheSubscriptionSearchHistoryStaysDeleted() throws Exception {
        SubnewsSearchActivity a = start(SubnewsSearchActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.search_edittext)).setText("检察");
        a.findViewById(R.id.search_search).performClick();
        // A new activity instance reads the history from storage, so the keyword must have been
        // saved by the first search.
        ListView history = start(SubnewsSearchActivity.class, new Intent()).findViewById(R.id.search_record_lv);
        assertEquals("检察", history.getAdapter().getItem(0));
        history.getAdapter().getView(0, null, history).findViewById(R.id.delete_bt).performClick();
        // A third instance starts with empty history, which shows that the deletion was saved too.
        ListView again = start(SubnewsSearchActivity.class, new Intent()).findViewById(R.id.search_record_lv);
        assertEquals(0, again.getAdapter().getCount());
    }
}
