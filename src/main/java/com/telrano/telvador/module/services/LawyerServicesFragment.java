/*
 * Hosts the lawyer-side services screen, which has three question-list pages in a swipeable pager
 * with titled tabs and two header entries that open the lawyer's answers and profile pages.
 * initData uses the bound pager and tab views. It builds the pages, attaches them to the pager
 * through the child fragment manager and links the tabs to the pager. Last, it replaces each tab's
 * content with a text view that holds its title.
 */
package com.telrano.telvador.module.services;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.app.FragmentViewPagerAdapter;
import com.telrano.telvador.module.services.fragment.LawyerQuestionListFragment;
import com.telrano.telvador.utils.PageCtrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师服务的主页面
 */
public class LawyerServicesFragment extends BaseFragment {

    @Bind(R.id.layout_my_answer)
    LinearLayout mMyAnswerLayout;

    @Bind(R.id.layout_my_profile)
    LinearLayout mMyProfileLayout;

    @Bind(R.id.layout_tab)
    TabLayout mTabLayout;

    @Bind(R.id.pager)
    ViewPager mViewPager;

    /**
     * Pager pages in tab order. Each call to initData appends three more.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles by tab position. They must stay in the same order as the pages added in initData.
     */
    private static final String[] TABS_NAME = {"推荐解答", "待解答", "零解答"};


    public static LawyerServicesFragment newInstance() {
        return new LawyerServicesFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_services_lawyer_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mFragments.add(LawyerQuestionListFragment.newInstance(LawyerQuestionListFragment.TYPE_CODE_RECOMMEND));
        mFragments.add(LawyerQuestionListFragment.newInstance(LawyerQuestionListFragment.TYPE_CODE_WAIT));
        mFragments.add(LawyerQuestionListFragment.newInstance(LawyerQuestionListFragment.TYPE_CODE_NONE));
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so none of the three
        // lists is torn down and reloaded while swiping.
        mViewPager.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page, and initTabLayout relies on those
        // tabs already existing.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        initTabLayout();
    }

    private void initTabLayout() {
        for (int i = 0; i < TABS_NAME.length; i++) {
            // Index i is valid because there are three titles for three pages. The custom layout's
            // root is cast to TextView on the next line.
            mTabLayout.getTabAt(i).setCustomView(R.layout.tab_text);
            TextView view = (TextView) mTabLayout.getTabAt(i).getCustomView();
            view.setText(TABS_NAME[i]);
        }
    }


    /**
     * Both header layouts share this handler, which picks the page to open by view id.
     */
    @OnClick({R.id.layout_my_answer, R.id.layout_my_profile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_my_answer:
                PageCtrl.start2LawyerMyAnswerActivity(getContext());
                break;
            case R.id.layout_my_profile:
                PageCtrl.start2LawyerMyProfileActivity(getContext(),0L);
                break;
        }
    }


}
