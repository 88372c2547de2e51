/*
 * Hosts the app's main screen: a four-tab bottom bar whose tab callbacks show, add or hide a
 * matching fragment in R.id.layFrame, plus a location client that saves the reported province. The
 * bar's positions and the fragments list line up by index, so position 2 in the bar always maps to
 * fragments.get(2). onNewIntent rebuilds both the bar and the fragment list on the tab named by
 * the "indexFragment" extra. The location client is started in onCreate and stopped in onDestroy,
 * and mListener is the only consumer of its results.
 */
package com.telrano.telvador.module.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.telrano.telvador.R;
import com.telrano.telvador.app.App;
import com.telrano.telvador.app.BaseApplication;
import com.telrano.telvador.app.ToolBarActivity;
import com.telrano.telvador.location.LocationService;
import com.telrano.telvador.module.account.AccountFragment;
import com.telrano.telvador.module.opinion.fragment.OpinionFragment;
import com.telrano.telvador.module.services.LawyerServicesFragment;
import com.telrano.telvador.module.services.UserServicesFragment;
import com.telrano.telvador.news.uifragement.NewsFragment;
import com.telrano.telvador.utils.DefaultUserUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ToolBarActivity implements BottomNavigationBar.OnTabSelectedListener {
    private BottomNavigationBar bottomNavigationBar;
    private List<Fragment> fragments;
    /**
     * Tab to open first; 0 unless onNewIntent read another value from the "indexFragment" extra.
     */
    private int index = 0;
    private LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a static flag on App that other code can check to see that this screen has been
        // created.
        App.isStartApp = true;
        // 定位初始化
        locationService = ((BaseApplication) getApplication()).locationService;
        // The listener is registered before start() so the first location result is not missed.
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen's listener and stops the client, so the next onCreate starts it.
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    @Override
    public String initToolbarTitle() {
        return null;
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        setToolBarVisiable(false);
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        initBottomNavigationBar(0);
    }

    /**
     * Adds the four items in the same order as createFragments builds its list, so tab positions
     * and list indexes match; defaultPosition picks the tab shown as selected.
     */
    private void initBottomNavigationBar(int defaultPosition) {
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.home_tab_news_selector, "新闻"))
                .addItem(new BottomNavigationItem(R.drawable.home_tab_opinion_selector, "舆情"))
                .addItem(new BottomNavigationItem(R.drawable.home_tab_services_selector, "咨询"))
                .addItem(new BottomNavigationItem(R.drawable.home_tab_account_selector, "我的"))
                .setActiveColor(R.color.color_d70000)
                .setBarBackgroundColor(R.color.white)
                .setFirstSelectedPosition(defaultPosition)
                .initialise();
        // The listener is set after initialise(), and its callbacks do nothing while fragments is
        // still null.
        bottomNavigationBar.setTabSelectedListener(this);
    }

    /**
     * Adds the fragment at index to the container directly; later tab changes only show or hide
     * fragments that are already added.
     */
    private void setDefaultFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.layFrame, fragments.get(index));
        transaction.commit();
    }

    private void createFragments() {
        fragments = new ArrayList<>();
        fragments.add(NewsFragment.newInstance());
        fragments.add(OpinionFragment.newInstance());
        // Slot 2 differs by role: lawyers get LawyerServicesFragment and everyone else gets
        // UserServicesFragment. The other three slots are the same for all users.
        if (DefaultUserUtils.isLawyer()) {
            fragments.add(LawyerServicesFragment.newInstance());
        } else {
            fragments.add(UserServicesFragment.newInstance());
        }
        fragments.add(AccountFragment.newInstance());
        // Only the starting fragment is added now; the others are added the first time their tab
        // is selected.
        setDefaultFragment(index);
    }

    @Override
    public void initData() {
        createFragments();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() on the next line reads the new extras rather
        // than the launch ones. For example, with indexFragment=3, the bar is rebuilt with
        // position 3 selected and fragments.get(3) goes into layFrame.
        setIntent(intent);
        index = getIntent().getIntExtra("indexFragment", 0);
        // Clears the old items so initBottomNavigationBar does not add a second set of four.
        bottomNavigationBar.clearAll();
        initBottomNavigationBar(index);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Removes every old fragment from the manager before the list is rebuilt; otherwise they
        // would stay attached under the new ones.
        for (Fragment fragment : fragments) ft.remove(fragment);
        ft.commitAllowingStateLoss();
        fragments.clear();
        initData();
    }

    @Override
    public void onTabSelected(int position) {
        // fragments stays null until initData runs, and the size check ignores any position that
        // has no fragment.
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                // A fragment added earlier was only hidden by onTabUnselected, so showing it keeps
                // its state instead of creating its view again.
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.layFrame, fragment);
                }
                // commitAllowingStateLoss lets the change go through even after the activity state
                // has been saved, where commit() would throw.
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment = fragments.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Results that are null or of type TypeServerError are dropped without touching the
            // saved value.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                String province = location.getProvince();
                if (!TextUtils.isEmpty(province)) {//如果省份不为空，存入shareperference
                    SharedPreferences preferences = MainActivity.this.getSharedPreferences("serviceinfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("province", province);
                    // commit() writes synchronously, so "province" in "serviceinfo" holds the last
                    // non-empty province reported.
                    editor.commit();
                }
            }
        }

    };
}
