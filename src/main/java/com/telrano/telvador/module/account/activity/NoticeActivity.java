package com.telrano.telvador.module.account.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.app.FragmentViewPagerAdapter;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.module.account.fragment.NoticeFragement;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the stored report and monitoring notices, one tab each.
 */
public class NoticeActivity extends ToolBarActivity {
    private static final String[] TABS_NAME = {"舆情报告", "舆情监控"};

    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public String initToolbarTitle() {
        return "消息中心";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_tabs;
    }

    @Override
    public void initView() {
        fragments.add(NoticeFragement.newInstance(NoticeFragement.TYPE_CODE_REPORT));
        fragments.add(NoticeFragement.newInstance(NoticeFragement.TYPE_CODE_MONITOR));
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
