/*
 * Turns the product summary passed in the fragment arguments into a tabbed pager. initData first
 * builds one page and one title per recognized commodityId in rightList order. It then attaches
 * the pages to the ViewPager and links the TabLayout to it. Only after that does it give each tab
 * a custom text view with its title. That order is required: the tabs come from
 * setupWithViewPager, so titling them before the adapter is set would find no tabs.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;
import com.telrano.telvador.app.FragmentViewPagerAdapter;
import com.telrano.telvador.model.repo.opinion.OpinionProductBean;
import com.telrano.telvador.model.repo.opinion.OpinionProductSummaryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 舆情产品的标签 frag
 */
public class OpinionChannelFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.v_divider)
    View vDivider;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private List<String> commoditys = new ArrayList<>();//标签
    private List<Fragment> fragments = new ArrayList<>();//viewpage组装的frag
    /**
     * Read from the arguments in initData and used only to build the pages.
     */
    private OpinionProductSummaryEntity productSummaryEntity;

    @Override
    public int setMyContentView() {
        return R.layout.fragment_opinion_channel;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The arguments must hold an OpinionProductSummaryEntity under "product_summary_entity".
        // Missing arguments make getArguments() null and this line throws.
        productSummaryEntity = (OpinionProductSummaryEntity) getArguments().getSerializable("product_summary_entity");
        createFragments();
        initFragmentViewPageAdapter();
        initTabLayout();
    }

    /**
     * 初始化标签
     */
    private void initTabLayout() {
        // commoditys and fragments grow together in setBundle, so index i always has a tab created
        // by setupWithViewPager.
        for (int i = 0; i < commoditys.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.tab_text);
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView();
            textView.setText(commoditys.get(i));
        }
        // With zero or one title there is nothing to switch between, so the tab strip and its
        // divider are hidden.
        if (commoditys.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
            vDivider.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化viewpage
     */
    private void initFragmentViewPageAdapter() {
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentViewPagerAdapter);
        // Setting the limit to the page count keeps every page alive instead of recreating pages
        // as the user swipes away.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * 创建frag
     */
    private void createFragments() {
        // Reused for each bean. setBundle stores each instance in fragments before the variable is
        // overwritten.
        Fragment fragment = null;

        List<OpinionProductBean> opinionProductBeanList = productSummaryEntity.rightList;
        for (int i = 0; i < opinionProductBeanList.size(); i++) {
            OpinionProductBean opinionProductBean = opinionProductBeanList.get(i);
            // commodityId must be a numeric string or Integer.valueOf throws. 2000 opens the
            // simple list, 2001–2002 the daily list and 2003–2007 the weekly list. Other ids add
            // neither a title nor a fragment.
            switch (Integer.valueOf(opinionProductBean.commodityId)) {
                case 2000:
                    fragment = new OpinionReportSimpleListFragment();
                    setBundle(fragment, opinionProductBean);
                    break;
                case 2001:
                case 2002:
                    fragment = new OpinionReportDailyListFragment();
                    setBundle(fragment, opinionProductBean);
                    break;
                case 2003:
                case 2004:
                case 2005:
                case 2006:
                case 2007:
                    fragment = new OpinionReportWeekListFragment();
                    setBundle(fragment, opinionProductBean);
                    break;
            }
        }

    }

    /**
     * Passes commodityId to the page as a long under "commodityId" and appends the page and its
     * title, so pages and titles follow rightList order.
     */
    private void setBundle(Fragment fragment, OpinionProductBean opinionProductBean) {
        // The title is added before the page, keeping index i of commoditys and fragments on the
        // same product.
        commoditys.add(opinionProductBean.commodity);
        Bundle bundle = new Bundle();
        // The string id is parsed again, for example "2003" becomes 2003L.
        bundle.putLong("commodityId", Long.valueOf(opinionProductBean.commodityId));
        fragment.setArguments(bundle);
        fragments.add(fragment);
    }
}
