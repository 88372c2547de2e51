/*
 * Checks two rules on the opinion screens: how the report order's total follows the ticked reports
 * and the quantity, and that lists destroyed while their request is out do not crash. The second
 * test holds a server socket from Await during the requests and releases it only after every host
 * has been destroyed. It restarts the stub server in finally.
 */
package com.telrano.telvador.opinion;

import static com.telrano.telvador.Activities.start;
import static com.telrano.telvador.opinion.Screens.rows;
import static com.telrano.telvador.opinion.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telrano.telvador.Await;
import com.telrano.telvador.R;
import com.telrano.telvador.module.opinion.activity.OpinionReportOrderActivity;
import com.telrano.telvador.module.opinion.fragment.MagazineListFragment;
import com.telrano.telvador.module.opinion.fragment.OpinionFragment;
import com.telrano.telvador.module.opinion.fragment.OpinionReportDailyListFragment;
import com.telrano.telvador.stubserver.StubServer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rules the opinion jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class OpinionRulesTest {

    /** O11: the report order's total is kept step by step as reports are ticked and the quantity changes. */
    @Test
    public void orderTotalFollowsTheTickedReportsAndTheQuantity() throws Exception {
        // Logs in user 1 and opens the order screen with no product extra.
        Screens.loggedIn();
        OpinionReportOrderActivity order = start(OpinionReportOrderActivity.class, new Intent());
        RecyclerView prices = rows(order, R.id.recycler_view, 8);
        TextView total = order.findViewById(R.id.btn_total_price);
        // At the starting quantity the minus button is disabled.
        assertFalse(order.findViewById(R.id.tv_order_sub).isEnabled());
        tap(prices, 0, 0);
        order.findViewById(R.id.tv_order_add).performClick();
        tap(prices, 1, 0);
        // Two ticked rows at quantity 2 give 800.0, so their prices sum to 400 and the total is
        // that sum times the quantity.
        assertEquals("合计：￥800.0　提交订单", total.getText().toString());
        order.findViewById(R.id.tv_order_sub).performClick();
        // Lowering the quantity to 1 halves the total to 400.0, which confirms the per-unit sum.
        assertEquals("合计：￥400.0　提交订单", total.getText().toString());
        // Back at quantity 1 the minus button is disabled again, so the quantity cannot drop below
        // 1.
        assertFalse(order.findViewById(R.id.tv_order_sub).isEnabled());
        // Unticking both rows leaves nothing ordered, so the button shows the prompt to choose
        // instead of a total.
        tap(prices, 0, 0);
        tap(prices, 1, 0);
        assertEquals("请选择订购内容", total.getText().toString());
    }

    /** O1, O5, O13: a list left while its request is out takes no late failure. */
    @Test
    public void listsLeftWhileTheirRequestFailsDoNotCrash() throws Exception {
        Screens.loggedIn();
        Bundle args = new Bundle();
        // The same arguments, commodity 2001, are given to each of the three list fragments.
        args.putLong("commodityId", 2001);
        ServerSocket held = Await.heldServer();
        try {
            for (Fragment list : new Fragment[]{new OpinionFragment(), new MagazineListFragment(), new OpinionReportDailyListFragment()}) {
                list.setArguments(args);
                ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
                host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
                // Destroys each host right after its list is attached, while that list's first
                // request is still open.
                host.pause().stop().destroy();
            }
            // Releasing only after all three hosts are gone makes any pending reply or failure
            // arrive after its list is destroyed; the test passes if nothing throws.
            Await.release(held);
        } finally {
            StubServer.startForTests();
        }
    }
}
