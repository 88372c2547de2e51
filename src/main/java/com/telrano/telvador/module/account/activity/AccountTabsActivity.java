/*
 * Base class for account screens made of tabs. Subclasses supply tab names and fragments in
 * matching order. initView puts the fragments in a ViewPager through FragmentViewPagerAdapter,
 * attaches the TabLayout to it, and gives each tab a tab_text view showing its name. initData has
 * nothing to load.
 */
package com.telrano.telvador.module.account.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.app.FragmentViewPagerAdapter;
import com.telrano.telvador.app.ToolBarActivity;

import java.util.List;

/**
 * An account screen of tabs (activity_account_tabs): one page per fragment, each tab named by
 * tabNames() in the same order.
 */
public abstract class AccountTabsActivity extends ToolBarActivity {

    /**
     * Entry i labels page i, so the array must not be longer than fragments().
     */
    protected abstract String[] tabNames();

    protected abstract List<Fragment> fragments();

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_tabs;
    }

    @Override
    public void initView() {
        List<Fragment> fragments = fragments();
        String[] tabNames = tabNames();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Setting the limit to the page count keeps every page's fragment once it is created.
        // Switching tabs then does not rebuild a list.
        viewPager.setOffscreenPageLimit(fragments.size());
        // This creates one tab per adapter page, so the tabs exist before the loop gives them
        // custom views.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabNames.length; i++) {
            // The custom view is cast to TextView, so tab_text's root must be a TextView.
            tabLayout.getTabAt(i).setCustomView(R.layout.tab_text);
            ((TextView) tabLayout.getTabAt(i).getCustomView()).setText(tabNames[i]);
        }
    }

    @Override
    public void initData() {

    }
}
