/*
 * Builds the notice center on AccountTabsActivity. Both tabs show the same notice list fragment,
 * and the type code decides which kind of stored notices each one shows.
 */
package com.telrano.telvador.module.account.activity;

import android.support.v4.app.Fragment;

import com.telrano.telvador.module.account.fragment.NoticeFragement;

import java.util.Arrays;
import java.util.List;

/**
 * 消息中心: the stored report and monitoring notices, one tab each.
 */
public class NoticeActivity extends AccountTabsActivity {
    /**
     * The order must match fragments(): 舆情报告 is TYPE_CODE_REPORT and 舆情监控 is TYPE_CODE_MONITOR.
     */
    private static final String[] TABS_NAME = {"舆情报告", "舆情监控"};

    @Override
    public String initToolbarTitle() {
        return "消息中心";
    }

    @Override
    protected String[] tabNames() {
        return TABS_NAME;
    }

    @Override
    protected List<Fragment> fragments() {
        // The same fragment class appears twice; only the type code passed to newInstance differs.
        return Arrays.asList(NoticeFragement.newInstance(NoticeFragement.TYPE_CODE_REPORT),
                NoticeFragement.newInstance(NoticeFragement.TYPE_CODE_MONITOR));
    }
}
