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
import android.widget.GridView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import com.alibaba.fastjson.JSON;
import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.news.activity.NewsCitySlectActivity;
import com.telrano.telvador.news.activity.OrderEditctivity;
import com.telrano.telvador.news.basedialog.NewsCancelDialog;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.event.ChannelSortedList;
import com.telrano.telvador.news.bean.event.DelNewsEvent;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Rules the news jobs rest on: channel management's fixed first channel, removal and drag order;
 * the city picker's pinyin order and letter index; the "not interested" dialog's own button.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        StubServer.startForTests();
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
    public void onEvent(DelNewsEvent e) {
        events.add(e);
    }

    static List<String> names(List<NewsChannelBean> l) {
        List<String> out = new ArrayList<>();
        for (NewsChannelBean b : l) out.add(b.getCnname());
        return out;
    }

    static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    static void size(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    public void channelManagementKeepsTheFirstChannelAndKeepsRemovalsAndTheDraggedOrder() {
        NewsJobsTest.channels("0", "推荐", "0", "1001", "要闻", "1", "1002", "法治", "2", "93", "社会", "3");
        ChannelListDbTask store = new ChannelListDbTask(RuntimeEnvironment.getApplication());

        ActivityController<OrderEditctivity> c = Robolectric.buildActivity(OrderEditctivity.class).setup();
        GridView chosen = c.get().findViewById(R.id.choise_sv);
        GridView unchosen = c.get().findViewById(R.id.nochoise_sv);
        shadowOf(chosen).performItemClick(0);
        assertEquals(4, chosen.getAdapter().getCount());
        shadowOf(chosen).performItemClick(1);
        assertEquals(3, chosen.getAdapter().getCount());
        assertEquals(1, unchosen.getAdapter().getCount());

        drag(chosen, 2, 1);
        // the first channel neither moves nor lets another take its place
        drag(chosen, 1, 0);
        drag(chosen, 0, 2);
        c.pause().stop().destroy();

        assertEquals(List.of("推荐", "社会", "法治"), names(store.findChoiceList()));
        assertFalse(store.isChoice("1001"));
        assertEquals(List.of("推荐", "社会", "法治"), names(((ChannelSortedList) events.get(0)).getSaveTitleList()));
    }

    private static void drag(GridView grid, int from, int to) {
        size(grid, 400, 400);
        View target = grid.getChildAt(to);
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(from), from, from);
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, target.getLeft() + 5, target.getTop() + 5));
        grid.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, target.getLeft() + 5, target.getTop() + 5));
    }

    @Test
    public void cityPickerShowsTheCurrentCityFirstThenCitiesByPinyinAndALetterJumpsToItsCities() throws Exception {
        NewsCitySlectActivity a = Robolectric.buildActivity(NewsCitySlectActivity.class,
                new android.content.Intent().putExtra("city", "深圳")).setup().get();
        RecyclerView rv = a.findViewById(R.id.contact_member);
        Await.until(() -> rv.getAdapter().getItemCount() > 1);
        List<String> rows = new ArrayList<>();
        size(rv, 480, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            rows.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.city_name_tv)).getText().toString());
        assertEquals(List.of("深圳", "北京市", "广州市", "上海市", "深圳市"), rows);

        size(rv, 480, 60);
        SideBar bar = a.findViewById(R.id.contact_sidebar);
        bar.layout(0, 0, 40, 40 * SideBar.b.length);
        int s = List.of(SideBar.b).indexOf("S");
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 40 * s + 20));
        size(rv, 480, 60);
        assertEquals(3, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void notInterestedButtonDislikesTheItemAloneAndRemovesIt() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        NewsCancelDialog d = new NewsCancelDialog(a, R.style.canceldialog, 0, 0, "13");
        d.show();
        GridView tags = d.findViewById(R.id.news_cancel_gridview);
        Await.until(() -> tags.getAdapter().getCount() > 0);
        d.findViewById(R.id.dialog_cancel).performClick();
        Await.until(() -> !events.isEmpty());
        assertEquals("yes", ((DelNewsEvent) events.get(0)).getDelete());
        assertFalse(d.isShowing());

        String page = NewsJobsTest.newsList("1002", a);
        assertFalse(page.contains("刑辩律师的一天"));
        assertTrue(page.contains("律师谈合同风险防范"));
    }
}
