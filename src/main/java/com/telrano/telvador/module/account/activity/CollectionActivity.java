package com.telrano.telvador.module.account.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.app.FragmentViewPagerAdapter;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.module.account.fragment.CollectMagazineFragment;
import com.telrano.telvador.module.account.fragment.CollectReadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the collected readings and magazine articles, one tab each.
 */
public class CollectionActivity extends ToolBarActivity {
    private static final String[] TABS_NAME = {"导读", "电子杂志"};

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public String initToolbarTitle() {
        return "我的收藏";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_tabs;
    }

    @Override
    public void initView() {
        fragments.add(CollectReadingFragment.newInstance());
        fragments.add(CollectMagazineFragment.newInstance());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TABS_NAME.length; i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.tab_text);
            ((TextView) tabLayout.getTabAt(i).getCustomView()).setText(TABS_NAME[i]);
        }
    }

    @Override
    public void initData() {

    }
}
