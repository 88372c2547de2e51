/*
 * Robolectric tests that drive news screens and adapters directly and assert on what they show,
 * store or post. They cover channel editing in OrderEditctivity, read back through
 * ChannelListDbTask and a ChannelSortedList event, and the city picker's row order and side-bar
 * jump. They also cover the not-interested dialog and its grid height, row recycling and removal
 * in several list adapters, and serialization of a product bean. setUp starts the stub server and
 * registers the instance on the default EventBus, so the two onEvent subscribers collect posts
 * into events for the channel and dialog tests to read. Fixtures come from NewsJobsTest's static
 * helpers, and size is also imported by NewsScreenRulesTest.
 */
package com.telrano.telvador.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import com.alibaba.fastjson.JSON;
import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.news.activity.NewsCitySlectActivity;
import com.telrano.telvador.news.activity.OrderEditctivity;
import com.telrano.telvador.news.adapter.NewsCancelGridAdapter;
import com.telrano.telvador.news.adapter.NewsItemListViewAdapter;
import com.telrano.telvador.news.adapter.NewsSubDetaiListViewAdapter;
import com.telrano.telvador.news.adapter.NewsSubscribleListViewAdapter;
import com.telrano.telvador.news.adapter.NewsVideoAdapter;
import com.telrano.telvador.news.adapter.NoteUserListAdapter;
import com.telrano.telvador.news.basedialog.NewsCancelDialog;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.NewsTagBean;
import com.telrano.telvador.news.bean.NoterInfoBean;
import com.telrano.telvador.news.bean.SubscrableBean;
import com.telrano.telvador.news.bean.SubscrableDetailBean;
import com.telrano.telvador.news.bean.VideoItemBean;
import com.telrano.telvador.news.bean.event.ChannelSortedList;
import com.telrano.telvador.news.bean.event.DelNewsEvent;
import com.telrano.telvador.news.bean.response.YuQingProduct;
import com.telrano.telvador.news.widget.SideBar;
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

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rules the news jobs rest on: channel management's fixed first channel, removal and drag order;
 * the city picker's pinyin order and letter index; the "not interested" dialog's own button and
 * grid; list rows bound anew when recycled, and removed by the row the user tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {
    /**
     * Holds each ChannelSortedList and DelNewsEvent in posting order; tests read index 0 as the
     * first post. JUnit 4 builds a new instance per test method, so the list starts empty in every
     * test.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        StubServer.startForTests();
        // Registration lets the @Subscribe methods below receive posts; tearDown unregisters so
        // the default bus does not keep this instance after the test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under EventBus's default posting thread mode these run on whichever thread posts, which is
     * why the dialog test polls events with Await.until instead of reading it at once.
     */
    @Subscribe
    public void onEvent(ChannelSortedList e) {
        events.add(e);
    }

    @Subscribe
    public void onEvent(DelNewsEvent e) {
        events.add(e);
    }

    /**
     * Reduces channels to their cnname values so an order can be compared with a literal list.
     */
    static List<String> names(List<NewsChannelBean> l) {
        List<String> out = new ArrayList<>();
        for (NewsChannelBean b : l) out.add(b.getCnname());
        return out;
    }

    /**
     * Builds a single-pointer event whose down time and event time are both the current uptime,
     * with meta state 0.
     */
    static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    /**
     * Measures with EXACTLY specs and lays out at the origin so children get real bounds, which
     * drag, the city list and the grid test need before reading child positions or scrolling;
     * size(grid, 400, 400) gives a 400 by 400 frame at (0,0).
     */
    static void size(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    public void channelManagementKeepsTheFirstChannelAndKeepsRemovalsAndTheDraggedOrder() {
        // Seeds four channels as groups of three strings, in the order 推荐 (id 0), 要闻 (1001), 法治
        // (1002), 社会 (93).
        NewsJobsTest.channels("0", "推荐", "0", "1001", "要闻", "1", "1002", "法治", "2", "93", "社会", "3");
        ChannelListDbTask store = new ChannelListDbTask(RuntimeEnvironment.getApplication());

        ActivityController<OrderEditctivity> c = Robolectric.buildActivity(OrderEditctivity.class).setup();
        GridView chosen = c.get().findViewById(R.id.choise_sv);
        GridView unchosen = c.get().findViewById(R.id.nochoise_sv);
        // Clicking position 0 leaves four chosen, so the first channel cannot be removed; clicking
        // position 1 moves 要闻 out, leaving three chosen and one unchosen.
        shadowOf(chosen).performItemClick(0);
        assertEquals(4, chosen.getAdapter().getCount());
        shadowOf(chosen).performItemClick(1);
        assertEquals(3, chosen.getAdapter().getCount());
        assertEquals(1, unchosen.getAdapter().getCount());

        // Chosen order is 推荐, 法治, 社会; dragging position 2 onto 1 makes it 推荐, 社会, 法治.
        drag(chosen, 2, 1);
        // the first channel neither moves nor lets another take its place
        drag(chosen, 1, 0);
        drag(chosen, 0, 2);
        // The store and the event list are read only after the activity is torn down.
        c.pause().stop().destroy();

        // The saved order equals the one after the first drag, so both drags touching position 0
        // changed nothing, and 1001 is no longer a choice.
        assertEquals(List.of("推荐", "社会", "法治"), names(store.findChoiceList()));
        assertFalse(store.isChoice("1001"));
        assertEquals(List.of("推荐", "社会", "法治"), names(((ChannelSortedList) events.get(0)).getSaveTitleList()));
    }

    /**
     * Lays the grid out, calls its long-click listener on the source cell with the position also
     * as id, then sends MOVE and UP five pixels inside the target cell's top-left corner; no
     * ACTION_DOWN is sent. Child index equals adapter position because the layout starts at the
     * first item.
     */
    private static void drag(GridView grid, int from, int to) {
        size(grid, 400, 400);
        View target = grid.getChildAt(to);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(from), from, from);
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, target.getLeft() + 5, target.getTop() + 5));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, target.getLeft() + 5, target.getTop() + 5));
    }

    @Test
    public void cityPickerShowsTheCurrentCityFirstThenCitiesByPinyinAndALetterJumpsToItsCities() throws Exception {
        // The city extra 深圳 is the current city; the list fills later, so the test waits for more
        // than one row.
        NewsCitySlectActivity a = Robolectric.buildActivity(NewsCitySlectActivity.class,
                new android.content.Intent().putExtra("city", "深圳")).setup().get();
        RecyclerView rv = a.findViewById(R.id.contact_member);
        Await.until(() -> rv.getAdapter().getItemCount() > 1);
        List<String> rows = new ArrayList<>();
        // A 4000-pixel height lets every row get a view holder; findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        size(rv, 480, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            rows.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.city_name_tv)).getText().toString());
        // The current city comes first, then cities by pinyin: Beijing, Guangzhou, Shanghai,
        // Shenzhen, where Shanghai precedes Shenzhen by its second letter.
        assertEquals(List.of("深圳", "北京市", "广州市", "上海市", "深圳市"), rows);

        // Shrinking the list to 60 pixels makes a jump visible as a change of the first visible
        // position.
        size(rv, 480, 60);
        SideBar bar = a.findViewById(R.id.contact_sidebar);
        // Each side-bar letter gets a 40-pixel band, so a touch at 40*s+20 lands in the middle of
        // the S band.
        bar.layout(0, 0, 40, 40 * SideBar.letters.length);
        int s = List.of(SideBar.letters).indexOf("S");
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 40 * s + 20));
        // Laying out again applies the pending scroll; position 3 is 上海市, the first S city after
        // the current-city row and the B and G rows.
        size(rv, 480, 60);
        assertEquals(3, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void notInterestedButtonDislikesTheItemAloneAndRemovesIt() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NewsCancelDialog d = new NewsCancelDialog(a, R.style.canceldialog, 0, 0, "13");
        d.show();
        GridView tags = d.findViewById(R.id.news_cancel_gridview);
        // The tag grid fills from the stub server, so the dialog's own button is pressed only once
        // a tag is shown.
        Await.until(() -> tags.getAdapter().getCount() > 0);
        d.findViewById(R.id.dialog_cancel).performClick();
        Await.until(() -> !events.isEmpty());
        // Pressing dialog_cancel with no tag selected must post a DelNewsEvent whose delete is
        // "yes" and dismiss the dialog.
        assertEquals("yes", ((DelNewsEvent) events.get(0)).getDelete());
        assertFalse(d.isShowing());

        // Fetching channel 1002 afterward checks the server side: one title is gone and another
        // remains.
        String page = NewsJobsTest.newsList("1002", a);
        assertFalse(page.contains("刑辩律师的一天"));
        assertTrue(page.contains("律师谈合同风险防范"));
    }

    /**
     * Left margin of a row's newsitem_from view, compared between a fresh row and a reused one.
     */
    static int margin(View row) {
        return ((ViewGroup.MarginLayoutParams) row.findViewById(R.id.newsitem_from).getLayoutParams()).leftMargin;
    }

    @Test
    public void aRecycledRowShowsItsOwnItemsFlagMarginAndBadgeAndTheChosenTextSize() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListView parent = new ListView(a);
        // Each row type, 4, 2 and 1, gets its own adapter with two items that differ only in the
        // flag image.
        for (String type : new String[]{"4", "2", "1"}) {
            NewsBean plain = NewsJobsTest.news("1", "93", "1", "甲"), flagged = NewsJobsTest.news("2", "93", "1", "乙");
            for (NewsBean b : List.of(plain, flagged)) {
                b.setType(type);
                b.setComcount("0");
                b.setImgs(new String[]{"x"});
            }
            flagged.setNewsflag("flag.png");
            NewsItemListViewAdapter rows = new NewsItemListViewAdapter(a, 0);
            rows.appendData(List.of(plain, flagged), true);
            // Expected is item 1's margin in a fresh view; actual is item 1 bound into the view
            // made for unflagged item 0, so a margin left over from item 0 fails the check. The
            // type is the failure message.
            assertEquals(type, margin(rows.getView(1, null, parent)), margin(rows.getView(1, rows.getView(0, null, parent), parent)));
        }

        NoterInfoBean verified = new NoterInfoBean();
        verified.setIdentify("1");
        verified.setWho("1");
        NoteUserListAdapter authors = new NoteUserListAdapter(a);
        authors.appendData(List.of(verified, new NoterInfoBean()), true);
        // Item 0 has identify and who set to "1" and item 1 is empty; binding item 1 into item 0's
        // view must hide the identify badge.
        assertEquals(View.GONE, authors.getView(1, authors.getView(0, null, parent), parent).findViewById(R.id.note_item_identify).getVisibility());

        NewsVideoAdapter videos = new NewsVideoAdapter(a);
        videos.appendData(Collections.singletonList(new VideoItemBean()), true);
        videos.setFontSize(22);
        // The font size is set after the data and read from a newly made row, with a 0.1 tolerance
        // for the float.
        assertEquals(22, ((TextView) videos.getView(0, null, parent).findViewById(R.id.video_item_title)).getTextSize(), 0.1);
    }

    @Test
    public void removeDropsTheRowWhoseButtonWasTapped() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListView parent = new ListView(a);
        NewsSubscribleListViewAdapter columns = new NewsSubscribleListViewAdapter(a);
        NewsSubDetaiListViewAdapter details = new NewsSubDetaiListViewAdapter(a);
        for (String name : new String[]{"甲", "乙", "丙"}) {
            SubscrableBean c = new SubscrableBean();
            c.setType(name);
            c.setIs_order("0");
            columns.appendData(c, false);
            SubscrableDetailBean d = new SubscrableDetailBean();
            d.setType(name);
            details.appendData(d, false);
        }
        // With rows 甲, 乙, 丙, the button tapped on row 1 decides what remove() drops, so 甲 must
        // stay at position 0 in both adapters.
        columns.getView(1, null, parent).findViewById(R.id.news_sub_btn).performClick();
        columns.remove();
        details.getView(1, null, parent).findViewById(R.id.news_sub_btn).performClick();
        details.remove();
        assertEquals("甲", columns.getItem(0).getType());
        assertEquals("甲", details.getItem(0).getType());
    }

    @Test
    public void notInterestedGridHeightIsItsRowsAndTheSpacingBetweenThem() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NewsCancelGridAdapter tags = new NewsCancelGridAdapter(a);
        // Seven tags in three columns make three rows (3 + 3 + 1).
        for (int i = 0; i < 7; i++) {
            NewsTagBean t = new NewsTagBean();
            t.setTagname("标签" + i);
            tags.appendData(t, false);
        }
        GridView grid = new GridView(a);
        grid.setNumColumns(3);
        grid.setVerticalSpacing(6);
        grid.setAdapter(tags);
        grid.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
        size(grid, 400, 400);
        NewsCancelDialog.setListViewHeightBasedOnChildren(grid);
        View cell = tags.getView(0, null, grid);
        // Raw spec 5 has mode bits 0, so it is UNSPECIFIED and the cell takes its natural height.
        cell.measure(5, 5);
        // Height is rows times cell height, plus two 6-pixel gaps, plus 10; a 40-pixel cell gives
        // 120 + 12 + 10 = 142.
        assertEquals(3 * cell.getMeasuredHeight() + 2 * 6 + 10, grid.getLayoutParams().height);
    }

    @Test
    public void aProductWithContentsAndRightsIsSerializable() throws Exception {
        YuQingProduct p = new YuQingProduct();
        // Inner instances made with p.new hold a reference to p, so writing p walks the content,
        // the right and p again; every one of them must be Serializable.
        p.contents = p.new YuQingProductContent();
        p.rightList = Collections.singletonList(p.new YuQingProductRight());
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(p);
    }
}
