/*
 * Exercises the report product screens against the stub server: the monitoring page, the product
 * page and its order flow, channel tabs built from bought rights, purchased report lists and their
 * detail screens, date searches and a weekly PDF download. The helper reports() opens the page for
 * product 1002 and returns once its fragments exist; the list tests then reach each list by child
 * index. Each test first logs a seeded user in: user 4, who has bought nothing, for the flows
 * without rights, and user 1 for those with bought reports.
 */
package com.telrano.telvador.opinion;

import static com.telrano.telvador.Activities.follow;
import static com.telrano.telvador.Activities.start;
import static com.telrano.telvador.Await.toast;
import static com.telrano.telvador.opinion.Screens.child;
import static com.telrano.telvador.opinion.Screens.pick;
import static com.telrano.telvador.opinion.Screens.rows;
import static com.telrano.telvador.opinion.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionProductBean;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;
import com.telrano.telvador.module.opinion.activity.OpinionDailyDetailActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMonitorActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportBackActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportOrderActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportOrderSucessActivity;
import com.telrano.telvador.module.opinion.activity.OpinionReportSearchActivity;
import com.telrano.telvador.module.opinion.activity.OpinionSimpleDetailActivity;
import com.telrano.telvador.module.opinion.activity.OpinionWeekDetailActivity;
import com.telrano.telvador.module.opinion.fragment.OpinionChannelFragment;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.SPUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The opinion reports: O3 monitoring page, O4 report product, O5–O10 reports, O11 report order. */
@RunWith(RobolectricTestRunner.class)
public class OpinionReportTest {

    /**
     * Returns only once the fragment manager holds a fragment, so callers can take fragment 0
     * without racing the page's setup.
     */
    private static OpinionReportActivity reports() throws Exception {
        OpinionReportActivity activity = start(OpinionReportActivity.class, new Intent().putExtra("productId", 1002L));
        Await.until(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        return activity;
    }

    @Test
    public void withoutRightsTheProductIsPresentedAndOrdered() throws Exception {
        // User 4 has bought nothing, so the product page below offers customising instead of the
        // reports.
        Screens.loggedIn(4, "13800000004");
        OpinionMonitorActivity monitor = start(OpinionMonitorActivity.class, new Intent().putExtra("productId", 1003L));
        assertEquals("舆情监测", ((TextView) monitor.findViewById(R.id.tv_title)).getText());
        // The monitoring page is expected to list one presentation row; its expected text keeps
        // two leading full-width spaces, so it is compared as a string after toString.
        RecyclerView present = rows(monitor, R.id.recycler_view, 1);
        assertEquals("　　全网舆情实时监测。", ((TextView) present.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_product_present)).getText().toString());
        OpinionReportActivity product = reports();
        Button customise = product.findViewById(R.id.btn_customization);
        assertEquals("立即定制", customise.getText());
        customise.performClick();
        OpinionReportOrderActivity order = follow(product, OpinionReportOrderActivity.class);
        // The order's price list must show eight rows before any of them is ticked.
        RecyclerView prices = rows(order, R.id.recycler_view, 8);
        // Ticks the checkboxes of the first two price rows; passing a child id makes tap click
        // that view inside the row.
        tap(prices, 0, R.id.cb_report_type);
        tap(prices, 1, R.id.cb_report_type);
        // Raises the quantity by one before the period is chosen.
        order.findViewById(R.id.tv_order_add).performClick();
        // Opens the date picker; pick sets 1 January 2027, passing month 1, which pick turns into
        // the picker's zero-based 0.
        order.findViewById(R.id.tv_start_end_time).performClick();
        pick(2027, 1, 1);
        Button submit = order.findViewById(R.id.btn_total_price);
        assertTrue(submit.getText().toString(), submit.getText().toString().contains("提交订单"));
        // Sets the telvador.server property to port 1 on the local host so the first submit fails
        // with the failure toast; finally calls StubServer.startForTests whether or not that toast
        // arrives, so the second submit and later tests have the stub server again.
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            submit.performClick();
            toast("提交订单失败,请稍后重试");
        } finally {
            StubServer.startForTests();
        }
        // Clears the failure toast so a toast seen after the second submit can only come from that
        // submit.
        ShadowToast.reset();
        submit.performClick();
        // Waits for either outcome, the order screen finishing or any toast; the next line then
        // requires that no toast was shown.
        Await.until(() -> order.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // A successful order opens the success screen from the order screen.
        follow(order, OpinionReportOrderSucessActivity.class);
    }

    @Test
    public void productPageComesBackWhenTheAppIsRestarted() throws Exception {
        Screens.loggedIn(4, "13800000004");
        Intent intent = new Intent().putExtra("productId", 1002L).setClass(RuntimeEnvironment.getApplication(), OpinionReportActivity.class);
        // Builds and fully sets up the product page through its controller so its state can be
        // saved, as when the system stops the app.
        ActivityController<OpinionReportActivity> killed = Robolectric.buildActivity(OpinionReportActivity.class, intent).setup();
        Await.until(() -> !killed.get().getSupportFragmentManager().getFragments().isEmpty());
        Bundle state = new Bundle();
        killed.saveInstanceState(state);
        // Round-trips the saved bundle through a Parcel so only what survives parceling reaches
        // the new activity; handing over the Bundle itself would pass its objects by reference.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        // Rewinds to the start of the parcel before the bundle is read back.
        parcel.setDataPosition(0);
        // setup with the restored bundle recreates the page from saved state; for user 4 it must
        // still show the customise button.
        OpinionReportActivity restarted = Robolectric.buildActivity(OpinionReportActivity.class, intent)
                .setup(parcel.readBundle(OpinionReportActivity.class.getClassLoader())).get();
        assertEquals("立即定制", ((Button) restarted.findViewById(R.id.btn_customization)).getText());
    }

    @Test
    public void channelsShowOnlyTheReportsTheyHaveListsFor() throws Exception {
        Screens.loggedIn();
        // Builds rights for the three commodities 2000, 2008 and 2001 by hand instead of loading
        // them from the server.
        OpinionProductSummaryEntity bought = new OpinionProductSummaryEntity();
        bought.rightList = new ArrayList<>();
        for (String[] c : new String[][]{{"2000", "快报"}, {"2008", "其他"}, {"2001", "日报"}}) {
            OpinionProductBean right = new OpinionProductBean();
            right.commodityId = c[0];
            right.commodity = c[1];
            bought.rightList.add(right);
        }
        Bundle args = new Bundle();
        args.putSerializable("product_summary_entity", bought);
        OpinionChannelFragment channel = new OpinionChannelFragment();
        channel.setArguments(args);
        // Hosts the channel in a bare FragmentActivity; commitNow adds it synchronously, so its
        // view exists on the next line.
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, channel).commitNow();
        TabLayout tabs = channel.getView().findViewById(R.id.tab_layout);
        // Only two of the three rights get a tab, and tab 1 is the daily one, so the right for
        // 2008 is expected to get no tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals("日报", ((TextView) tabs.getTabAt(1).getCustomView()).getText());
    }

    @Test
    public void purchasedReportsAreListedReadAndAnswered() throws Exception {
        Screens.loggedIn();
        OpinionReportActivity product = reports();
        // The product page's first fragment is the channel; its child fragments each hold one
        // report list, reached by index.
        Fragment channel = product.getSupportFragmentManager().getFragments().get(0);
        // Child 0 must list two reports, child 1 three and child 2 two before anything is tapped,
        // so all three lists have loaded.
        RecyclerView simple = rows(child(channel, 0), R.id.recycler_view, 2);
        rows(child(channel, 1), R.id.recycler_view, 3);
        rows(child(channel, 2), R.id.recycler_view, 2);
        tap(simple, 0, 0);
        OpinionSimpleDetailActivity express = follow(product, OpinionSimpleDetailActivity.class);
        assertEquals("快报：新规施行引发讨论", ((TextView) express.findViewById(R.id.tv_headline)).getText());
        rows(express, R.id.recycler_view, 1);
        // The feedback menu item opens the feedback form for the express report.
        shadowOf(express).clickMenuItem(R.id.action_feedback);
        OpinionReportBackActivity back = follow(express, OpinionReportBackActivity.class);
        ((EditText) back.findViewById(R.id.et_contents)).setText("请增加图表");
        back.findViewById(R.id.button_submit).performClick();
        // Submitting non-empty feedback is expected to show the success toast.
        toast("反馈成功");
    }

    @Test
    public void dailyReportIsFoundByDate() throws Exception {
        Screens.loggedIn();
        OpinionReportActivity product = reports();
        Fragment channel = product.getSupportFragmentManager().getFragments().get(0);
        rows(child(channel, 1), R.id.recycler_view, 3);
        // Calls the daily list fragment's menu handler directly, with a RoboMenuItem carrying the
        // calendar-search id, instead of clicking through the activity's menu.
        channel.getChildFragmentManager().getFragments().get(1).onOptionsItemSelected(new RoboMenuItem(R.id.action_calendar_search));
        // Picks 2 December 2026; the screen then looks up that day's report.
        pick(2026, 12, 2);
        // The lookup answers later, so the test waits until a start intent is queued before
        // following it.
        Await.until(() -> shadowOf(product).peekNextStartedActivity() != null);
        OpinionDailyDetailActivity daily = follow(product, OpinionDailyDetailActivity.class);
        // Report id 4 is expected for that date; the headline checked below names the same day.
        assertEquals(4, daily.getIntent().getLongExtra("reportId", 0));
        rows(daily, R.id.recycler_view, 1);
        assertEquals("舆情日报（12月2日）", ((TextView) daily.findViewById(R.id.tv_headline)).getText());
    }

    @Test
    public void weeklyReportsAreSearchedByDateRange() throws Exception {
        Screens.loggedIn();
        OpinionReportSearchActivity search = start(OpinionReportSearchActivity.class, new Intent());
        search.findViewById(R.id.tv_start_time).performClick();
        // Searches from 25 November to 10 December 2026, a range expected to hold exactly two
        // weekly reports.
        pick(2026, 11, 25);
        search.findViewById(R.id.tv_end_time).performClick();
        pick(2026, 12, 10);
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView found = rows(search, R.id.recycler_view, 2);
        assertEquals(2, found.getAdapter().getItemCount());
        // The second result opens the weekly detail for report 8 in commodity 2003.
        tap(found, 1, 0);
        OpinionWeekDetailActivity week = follow(search, OpinionWeekDetailActivity.class);
        assertEquals(8, week.getIntent().getLongExtra("reportId", 0));
        assertEquals(2003, week.getIntent().getLongExtra("commodityId", 0));
    }

    @Test
    public void weeklyPdfIsDownloadedMarkedAndOpened() throws Exception {
        Screens.loggedIn();
        OpinionReportActivity product = reports();
        Fragment channel = product.getSupportFragmentManager().getFragments().get(0);
        RecyclerView weekly = rows(child(channel, 2), R.id.recycler_view, 2);
        tap(weekly, 0, 0);
        OpinionWeekDetailActivity week = follow(product, OpinionWeekDetailActivity.class);
        rows(week, R.id.recycler_view, 1);
        // Downloading writes report_9.pdf into the app's external files directory and then starts
        // a viewer intent of type application/pdf.
        week.findViewById(R.id.btn_download).performClick();
        Await.until(() -> shadowOf(week).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(week).getNextStartedActivity().getType());
        File pdf = new File(week.getExternalFilesDir(null), "report_9.pdf");
        // The file is read as ISO-8859-1 so each byte becomes one char and the %PDF header can be
        // compared as text.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // Downloaded ids are kept in preferences under isDownload as a string that must hold the
        // quoted id "9".
        assertTrue(((String) SPUtil.get(week, "isDownload", "")).contains("\"9\""));
        // The weekly list row, still held from before the detail opened, must update its state
        // text once the download is recorded.
        Await.until(() -> "已下载".equals(((TextView) weekly.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_download_state)).getText().toString()));
    }
}
