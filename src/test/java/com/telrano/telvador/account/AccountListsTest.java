/*
 * Drives the account screens under Robolectric against the server StubServer starts before each
 * test. Data comes from Fixture helpers, from blocking requests through Factory's HTTP service, or
 * from rows written with DBManager. Most tests open a screen, let Await run the main looper until
 * the expected text shows, tap it through Activities and check the intent the app starts next.
 * Others cover the notice poll service and its alarm, an order page that fails during a scroll,
 * and screens destroyed while their requests are held open. The last test covers payment and
 * account opening from the order details.
 */
package com.telrano.telvador.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrano.telvador.Activities;
import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.broadcast.AlarmReceiver;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.NoticeBean;
import com.telrano.telvador.module.account.activity.CollectionActivity;
import com.telrano.telvador.module.account.activity.NoticeActivity;
import com.telrano.telvador.module.account.activity.OrderActivity;
import com.telrano.telvador.module.account.activity.OrderMagazineDetailActivity;
import com.telrano.telvador.module.account.activity.OrderMagazineOpenAccount;
import com.telrano.telvador.module.account.fragment.OrderMagazineFragment;
import com.telrano.telvador.model.repo.opinion.MagazineOrderBean;
import com.telrano.telvador.module.opinion.activity.OpinionMagazinePayActivity;
import com.telrano.telvador.module.opinion.activity.PayFailActivity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.service.NoticeService;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The account's lists: collections (C15), notices (C16, C17) and orders (C18). */
@RunWith(RobolectricTestRunner.class)
public class AccountListsTest {

    /**
     * The notice kinds passed to queryNoticeList: kind 2001 is in this set and kind 3000 is not.
     */
    private static final String[] REPORT_NOTICES = {"2000", "2001", "2002", "2003", "2004", "2005", "2006", "2007"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.startForTests();
    }

    /**
     * Marks the article as collected (collectFlag 1) for the current user before any screen opens;
     * kind picks the reading or magazine endpoint.
     */
    private static void collect(String kind, long articleId) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("articleId", articleId);
        param.put("collectFlag", 1);
        // toBlocking().first() waits on the test thread for the answer and throws if the request
        // fails, so the collection exists before the screen loads.
        Factory.provideHttpService().opinionCollection(kind, ParamUtils.getRequestParam(param)).toBlocking().first();
    }

    @Test
    public void collectionsListReadingsAndMagazineArticles() throws Exception {
        Fixture.phoneUser();
        collect("reading", 1);
        collect("magazine", 102);
        CollectionActivity activity = Robolectric.setupActivity(CollectionActivity.class);
        Await.until(() -> Activities.shows(activity, "网络舆情年度观察") && Activities.shows(activity, "社区治理中的舆情应对"));
        Activities.tap(activity, "网络舆情年度观察");
        Intent detail = Await.nextActivity();
        assertEquals("com.telrano.telvador.module.opinion.activity.OpinionDetailActivity", detail.getComponent().getClassName());
        // The extra carries the article id as text, here 1, from the reading collected above.
        assertEquals("1", detail.getStringExtra("articleId"));
    }

    @Test
    public void noticesAreListedByKindAndATapMarksOneRead() throws Exception {
        Fixture.seededUser();
        DBManager db = DBManager.getInstance(app);
        db.insertNotice(new NoticeBean(11, "舆情日报 12月1日", 2001, 5, "2026-12-01", false));
        db.insertNotice(new NoticeBean(12, "监测预警", 3000, 6, "2026-12-02", false));
        NoticeActivity activity = Robolectric.setupActivity(NoticeActivity.class);
        // Idling runs the list load that was posted to the main looper before the screen's text is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The kind 3000 notice is not listed on this screen.
        assertFalse(Activities.shows(activity, "监测预警"));
        Activities.tap(activity, "舆情日报 12月1日");
        Intent daily = Await.nextActivity();
        assertEquals("com.telrano.telvador.module.opinion.activity.OpinionDailyDetailActivity", daily.getComponent().getClassName());
        // The notice's fourth constructor argument, 5, comes back as the reportId extra.
        assertEquals(5, daily.getLongExtra("reportId", 0));
        // After the tap, the stored notice reads as read.
        assertTrue(db.queryNoticeList(REPORT_NOTICES).get(0).getRead());
    }

    @Test
    public void noticePollStoresTheUsersNoticesAndRepeatsThroughTheAlarm() throws Exception {
        Fixture.seededUser();
        final DBManager db = DBManager.getInstance(app);
        // One start command runs the poll; the test waits until it has stored notices and expects
        // the first one unread.
        Robolectric.buildService(NoticeService.class).create().startCommand(0, 1);
        Await.until(() -> !db.queryNoticeList(REPORT_NOTICES).isEmpty());
        List<NoticeBean> notices = db.queryNoticeList(REPORT_NOTICES);
        assertFalse(notices.get(0).getRead());

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The poll leaves an alarm scheduled. Its PendingIntent's saved intent, handed to
        // AlarmReceiver, must start NoticeService again.
        Intent alarm = shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent();
        new AlarmReceiver().onReceive(app, alarm);
        assertEquals(NoticeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anOrderPageThatFailsIsNotCountedAndEndsTheLoad() throws Exception {
        Fixture.phoneUser();
        // Eleven orders for the current user are created by blocking requests before the order
        // screen opens.
        for (int i = 0; i < 11; i++) {
            Map<String, Object> param = new HashMap<>();
            param.put("userId", DefaultUserUtils.getUserId());
            param.put("startTime", "202701");
            param.put("quantity", 1);
            Factory.provideHttpService().magazineOrder(ParamUtils.getRequestParam(param)).toBlocking().first();
        }
        OrderActivity orders = Robolectric.setupActivity(OrderActivity.class);
        // The cast requires the fragment at index 1 of the order screen's manager to be the
        // magazine order list.
        OrderMagazineFragment magazines = (OrderMagazineFragment) orders.getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = magazines.getView().findViewById(R.id.recycler_view);
        Await.until(() -> list.getAdapter().getItemCount() == 11);
        // From here requests go to port 1, so the page the scroll asks for is expected to fail.
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            list.scrollToPosition(10);
            Await.toast("电子杂志订单列表加载失败");
            // After the failure toast the adapter must settle at 10 items, one fewer than before
            // the scroll.
            Await.until(() -> list.getAdapter().getItemCount() == 10);
        } finally {
            StubServer.startForTests();
        }
        // Reads the fragment's private page counter by reflection; the failed page must leave it
        // at 0.
        assertEquals(0, (int) ReflectionHelpers.getField(magazines, "mPageNo"));
    }

    @Test
    public void ordersAndCollectionsLeftWhileTheirListsLoadTakeNoLateAnswer() throws Exception {
        Fixture.phoneUser();
        // The held server accepts the list requests but answers none, so both screens are
        // destroyed with their requests open. release() then fails those requests and runs their
        // callbacks, which must not throw on the destroyed screens.
        ServerSocket held = Await.heldServer();
        try {
            Robolectric.buildActivity(OrderActivity.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(CollectionActivity.class).setup().pause().stop().destroy();
            Await.release(held);
        } finally {
            StubServer.startForTests();
        }
    }

    @Test
    public void aStartWhileThePollStopsItsServiceIsTaken() throws Exception {
        ServiceController<NoticeService> service = Robolectric.buildService(NoticeService.class).create().startCommand(0, 1);
        // The test waits until the service stops itself after its poll, then sends another start,
        // which must complete without an exception.
        Await.until(() -> shadowOf(service.get()).isStoppedBySelf());
        service.startCommand(0, 2);
    }

    @Test
    public void ordersOpenTheirDetailWhereAPaidOneOpensAccounts() throws Exception {
        Fixture.seededUser();
        OrderActivity orders = Robolectric.setupActivity(OrderActivity.class);
        // The test waits until the seeded orders show, among them the text 2 and a pending status.
        // Tapping the 2 opens that order's report detail with order_id 2.
        Await.until(() -> Activities.shows(orders, "2") && Activities.shows(orders, "待支付"));
        Activities.tap(orders, "2");
        Intent detailIntent = Await.nextActivity();
        assertEquals("com.telrano.telvador.module.account.activity.OrderReportDetailActivity",
                detailIntent.getComponent().getClassName());
        assertEquals(2, detailIntent.getLongExtra("order_id", 0));
        // The pay button on the list starts a screen that gets the pending order as a
        // MagazineOrderBean extra with order id 3.
        Activities.tap(orders, "付款");
        assertEquals("3", ((MagazineOrderBean) Await.nextActivity().getSerializableExtra("MagazineOrderBean")).orderId);

        // Order 3 is pending. Its detail's pay button leads to the pay screen with the amount
        // shown, and paying there ends on PayFailActivity.
        OrderMagazineDetailActivity pending = Robolectric.buildActivity(OrderMagazineDetailActivity.class,
                new Intent(app, OrderMagazineDetailActivity.class).putExtra("order_id", 3L)).setup().get();
        Await.until(() -> ((TextView) pending.findViewById(R.id.text_status)).getText().toString().startsWith("待支付"));
        Activities.click(pending.findViewById(R.id.button_pay));
        OpinionMagazinePayActivity pay = Robolectric.buildActivity(OpinionMagazinePayActivity.class, Await.nextActivity()).setup().get();
        assertEquals("￥240", ((TextView) pay.findViewById(R.id.tv_order_money)).getText().toString());
        Activities.click(pay.findViewById(R.id.btn_sure_pay));
        assertEquals(PayFailActivity.class.getName(), Await.nextActivity().getComponent().getClassName());

        // Order 1 is paid, so its detail offers the open button. Submitting a new phone number on
        // the account-opening screen must finish it with the success toast.
        OrderMagazineDetailActivity detail = Robolectric.buildActivity(OrderMagazineDetailActivity.class,
                new Intent(app, OrderMagazineDetailActivity.class).putExtra("order_id", 1L)).setup().get();
        TextView status = detail.findViewById(R.id.text_status);
        Await.until(() -> status.getText().toString().startsWith("已支付"));
        Activities.click(detail.findViewById(R.id.button_open));
        Intent open = Await.nextActivity();
        OrderMagazineOpenAccount openAccount = Robolectric.buildActivity(OrderMagazineOpenAccount.class, open).setup().get();
        ((TextView) openAccount.findViewById(R.id.text_phone)).setText(Fixture.newPhone());
        Activities.click(openAccount.findViewById(R.id.button_submit));
        // The method reference is the wait condition: the loop runs until the screen is finishing
        // after the submit is answered.
        Await.until(openAccount::isFinishing);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
    }
}
