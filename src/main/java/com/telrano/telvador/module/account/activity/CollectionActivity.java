/*
 * Builds the collections screen on AccountTabsActivity. This class supplies only the toolbar
 * title, the two tab names, and a new fragment for each tab.
 */
package com.telrano.telvador.module.account.activity;

import android.support.v4.app.Fragment;

import com.telrano.telvador.module.account.fragment.CollectMagazineFragment;
import com.telrano.telvador.module.account.fragment.CollectReadingFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏: the collected readings and magazine articles, one tab each.
 */
public class CollectionActivity extends AccountTabsActivity {
    /**
     * The order must match fragments(): 导读 is CollectReadingFragment and 电子杂志 is
     * CollectMagazineFragment.
     */
    private static final String[] TABS_NAME = {"导读", "电子杂志"};

    @Override
    public String initToolbarTitle() {
        return "我的收藏";
    }

    @Override
    protected String[] tabNames() {
        return TABS_NAME;
    }

    @Override
    protected List<Fragment> fragments() {
        // Each call creates new fragment instances, and the base class asks for them once in
        // initView.
        return Arrays.asList(CollectReadingFragment.newInstance(),
                CollectMagazineFragment.newInstance());
    }
}
