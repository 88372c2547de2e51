/*
 * Robolectric tests that walk the e-magazine screens against the stub server. They cover the
 * product page with its past issues, an issue's grouped catalogue, and an article with collect,
 * image preview and next links. They also cover title search, including a failing request, and
 * ordering through payment. setUp logs a user in with Screens.loggedIn before each test, and one
 * test switches to another user. Navigation is checked by passing the expected activity class to
 * Activities.follow and reading the extras that activity got, while Screens.rows and tap find
 * RecyclerView rows and press them.
 */
package com.telrano.telvador.opinion;

import static com.telrano.telvador.Activities.follow;
import static com.telrano.telvador.Activities.start;
import static com.telrano.telvador.Await.toast;
import static com.telrano.telvador.opinion.Screens.pick;
import static com.telrano.telvador.opinion.Screens.rows;
import static com.telrano.telvador.opinion.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.module.account.activity.OrderMagazineOpenAccount;
import com.telrano.telvador.module.opinion.activity.CataLogListActivity;
import com.telrano.telvador.module.opinion.activity.CopyRightActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineDetailActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineOrderActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazinePayActivity;
import com.telrano.telvador.module.opinion.activity.OpinionMagazineSearchActivity;
import com.telrano.telvador.module.opinion.activity.OpinionPreviewImgActivity;
import com.telrano.telvador.module.opinion.activity.PayFailActivity;
import com.telrano.telvador.module.opinion.activity.PaySucessActivity;
import com.telrano.telvador.stubserver.StubServer;
import com.telrano.telvador.utils.DefaultUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import pay.PayService;

/** The e-magazine: O12 product page, O13 past issues, O14 catalogue, O15 article, O16 search, O17 order and pay, O18 copyright. */
@RunWith(RobolectricTestRunner.class)
public class OpinionMagazineTest {

    @Before
    public void setUp() {
        Screens.loggedIn();
    }

    @Test
    public void productPageShowsTheCurrentIssueAndThePastOnes() throws Exception {
        Intent product = new Intent(RuntimeEnvironment.getApplication(), OpinionMagazineActivity.class).putExtra("productId", 1001L);
        // Only create() runs, before any data has loaded, so tapping the cover must start nothing.
        OpinionMagazineActivity early = Robolectric.buildActivity(OpinionMagazineActivity.class, product).create().get();
        early.findViewById(R.id.sdv_cover).performClick();
        assertNull(shadowOf(early).getNextStartedActivity());
        // A fully started instance loads; its first fragment holds the past-issue list, and the
        // tab layout has three tabs.
        OpinionMagazineActivity magazine = start(OpinionMagazineActivity.class, product);
        Await.until(() -> !magazine.getSupportFragmentManager().getFragments().isEmpty());
        Fragment past = magazine.getSupportFragmentManager().getFragments().get(0);
        RecyclerView issues = rows(past.getView(), R.id.recycler_view, 2);
        assertEquals(3, ((TabLayout) magazine.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("2612期", ((TextView) issues.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_magazine_unitname)).getText());
        // The cover opens the catalogue of magazine 2, row 1's text opens article 101, and row 1's
        // image opens the catalogue of magazine 1.
        magazine.findViewById(R.id.sdv_cover).performClick();
        assertEquals(2, follow(magazine, CataLogListActivity.class).getIntent().getLongExtra("magazineId", 0));
        tap(issues, 1, R.id.rl_text_content);
        assertEquals(101, follow(magazine, OpinionMagazineDetailActivity.class).getIntent().getLongExtra("articleId", 0));
        tap(issues, 1, R.id.iv_magazine);
        assertEquals(1, follow(magazine, CataLogListActivity.class).getIntent().getLongExtra("magazineId", 0));
    }

    @Test
    public void catalogueIsGroupedAndLeadsToArticlesAndTheCopyright() throws Exception {
        CataLogListActivity catalogue = start(CataLogListActivity.class, new Intent().putExtra("magazineId", 1L));
        RecyclerView list = rows(catalogue, R.id.recycler_view, 7);
        // Position 2 is a group heading whose item view is itself a TextView.
        assertEquals("特别策划", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText());
        tap(list, 3, 0);
        assertEquals(102, follow(catalogue, OpinionMagazineDetailActivity.class).getIntent().getLongExtra("articleId", 0));
        tap(list, 6, 0);
        CopyRightActivity copyright = follow(catalogue, CopyRightActivity.class);
        Await.until(() -> "舆情研究会".equals(((TextView) copyright.findViewById(R.id.tv_organizer)).getText().toString()));
        assertEquals("舆情杂志社2611期", ((TextView) copyright.findViewById(R.id.tv_unitname)).getText().toString());
    }

    @Test
    public void articleLeadsOnCollectsAndPreviewsItsImage() throws Exception {
        OpinionMagazineDetailActivity article = start(OpinionMagazineDetailActivity.class, new Intent().putExtra("articleId", 101L));
        RecyclerView body = rows(article, R.id.recycler_view, 2);
        assertEquals("倾听基层的声音", ((TextView) article.findViewById(R.id.tv_headline)).getText());
        assertEquals("下一篇：社区治理中的舆情应对", ((TextView) article.findViewById(R.id.tv_next)).getText());
        // Article 101 has its previous link disabled, and its next link names the following
        // article.
        assertTrue(!article.findViewById(R.id.tv_front).isEnabled());
        // Collecting goes through the options menu and is confirmed by the 已收藏成功 toast.
        shadowOf(article).clickMenuItem(R.id.action_collect);
        toast("已收藏成功");
        // Row 1 of the body opens the image preview.
        tap(body, 1, 0);
        follow(article, OpinionPreviewImgActivity.class);
        article.findViewById(R.id.tv_next).performClick();
        assertEquals(102, follow(article, OpinionMagazineDetailActivity.class).getIntent().getLongExtra("articleId", 0));
        OpinionMagazineDetailActivity last = start(OpinionMagazineDetailActivity.class, new Intent().putExtra("articleId", 103L));
        Await.until(() -> ((TextView) last.findViewById(R.id.tv_next)).length() > 0);
        last.findViewById(R.id.tv_next).performClick();
        assertEquals(1, follow(last, CopyRightActivity.class).getIntent().getLongExtra("copyRightId", 0));

        // User 4 opens the same article from the issue list and, as the toast shows, is not
        // allowed the full text: the body is empty and the screen moves on to the order screen.
        DefaultUserUtils.clear();
        Screens.loggedIn(4, "13800000004");
        OpinionMagazineActivity magazine = start(OpinionMagazineActivity.class, new Intent().putExtra("productId", 1001L));
        Await.until(() -> !magazine.getSupportFragmentManager().getFragments().isEmpty());
        tap(rows(magazine.getSupportFragmentManager().getFragments().get(0).getView(), R.id.recycler_view, 2), 1, R.id.rl_text_content);
        OpinionMagazineDetailActivity locked = follow(magazine, OpinionMagazineDetailActivity.class);
        toast("订阅电子杂志后才能阅读全文");
        assertEquals(0, ((RecyclerView) locked.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        follow(locked, OpinionMagazineOrderActivity.class);
    }

    @Test
    public void searchFindsArticlesByTheirTitle() throws Exception {
        OpinionMagazineSearchActivity search = start(OpinionMagazineSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search_content)).setText("舆");
        // Typing 舆 alone runs the search; two articles match, and the first opens article 203.
        RecyclerView found = rows(search, R.id.recycler_view, 2);
        assertEquals(2, found.getAdapter().getItemCount());
        tap(found, 0, 0);
        assertEquals(203, follow(search, OpinionMagazineDetailActivity.class).getIntent().getLongExtra("articleId", 0));
        // Points the server property at loopback port 1 so the next search fails and the 搜索失败
        // toast shows.
        System.setProperty("telvador.server", "http://127.0.0.1:1");
        try {
            ((EditText) search.findViewById(R.id.et_search_content)).setText("舆情");
            toast("搜索失败");
        } finally {
            // Runs in finally, so it runs whether or not the failure toast appears.
            StubServer.startForTests();
        }
    }

    @Test
    public void orderGoesToPaymentWhichFailsUnlessPaid() throws Exception {
        OpinionMagazineOrderActivity order = start(OpinionMagazineOrderActivity.class, new Intent());
        order.findViewById(R.id.tv_start_end_time).performClick();
        // After a date is picked for the subscription period, the total price text must include
        // 240.
        pick(2027, 2, 1);
        Await.until(() -> ((TextView) order.findViewById(R.id.btn_total_price)).getText().toString().contains("240"));
        order.findViewById(R.id.btn_total_price).performClick();
        Await.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        OpinionMagazinePayActivity pay = follow(order, OpinionMagazinePayActivity.class);
        assertEquals("￥240", ((TextView) pay.findViewById(R.id.tv_order_money)).getText().toString());
        // With the default PayService the charge fails, so PayFailActivity starts.
        pay.findViewById(R.id.btn_sure_pay).performClick();
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        follow(pay, PayFailActivity.class);
        // Swaps the static PayService for one whose charge succeeds; finally puts a new default
        // instance back so later tests get the default again.
        ReflectionHelpers.setStaticField(PayService.class, "service", new PayService() {
            @Override
            protected boolean charge(String way, String orderId, String money) {
                return true;
            }
        });
        try {
            pay.findViewById(R.id.btn_sure_pay).performClick();
            Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
            PaySucessActivity paid = follow(pay, PaySucessActivity.class);
            // The success screen's open button leads to OrderMagazineOpenAccount.
            paid.findViewById(R.id.btn_immediately_open).performClick();
            follow(paid, OrderMagazineOpenAccount.class);
        } finally {
            ReflectionHelpers.setStaticField(PayService.class, "service", new PayService());
        }
    }
}
