/*
 * Builds the subscriptions screen on AccountTabsActivity. It supplies the toolbar title and three
 * tabs, each with its own order list fragment.
 */
package com.telrano.telvador.module.account.activity;

import android.support.v4.app.Fragment;

import com.telrano.telvador.module.account.fragment.OrderMagazineFragment;
import com.telrano.telvador.module.account.fragment.OrderMonitorFragment;
import com.telrano.telvador.module.account.fragment.OrderReportFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的订阅: report, magazine and monitoring orders, one tab each.
 */
public class OrderActivity extends AccountTabsActivity {
    /**
     * The order must match fragments(): 舆情报告 is the report orders, 电子杂志 the magazine orders and
     * 舆情监控 the monitoring orders.
     */
    private static final String[] TABS_NAME = {"舆情报告", "电子杂志", "舆情监控"};

    @Override
    public String initToolbarTitle() {
        return "我的订阅";
    }

    @Override
    protected String[] tabNames() {
        return TABS_NAME;
    }

    @Override
    protected List<Fragment> fragments() {
        // Three new fragments are created in tab order. AccountTabsActivity's offscreen limit
        // keeps all three alive.
        return Arrays.asList(OrderReportFragment.newInstance(),
                OrderMagazineFragment.newInstance(),
                OrderMonitorFragment.newInstance());
    }
}
