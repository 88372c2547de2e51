/*
 * Supplies the news ViewPager with one fragment per channel and uses the channel names as tab
 * titles. sortChannel takes a new channel order, removes the old fragments from the
 * FragmentManager, and builds a fresh list. getItemPosition returns POSITION_NONE, so the pager
 * drops and recreates every page on the next data change. setSelectedPosition must be called
 * before sortChannel to choose which plain news fragment refreshes when created.
 */
package com.telrano.telvador.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.uifragement.NewsAlbumFragment;
import com.telrano.telvador.news.uifragement.NewsItemFragment;
import com.telrano.telvador.news.uifragement.NewsLocationFragment;
import com.telrano.telvador.news.uifragement.NewsSubscruberFragment;
import com.telrano.telvador.news.uifragement.NewsSzbFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表 适配器
 */
public class NewsFragmentPagerAdapter extends FragmentVPAdapter<Fragment> {

    /**
     * Channels in page order. getPageTitle indexes it by pager position, so it must match the
     * fragment list in length and order.
     */
    private List<NewsChannelBean> saveTitleList;
    /**
     * Read only by sortChannel.
     */
    private int selectedPosition = 0;//默认是第一个新闻tab

    public NewsFragmentPagerAdapter(FragmentManager fm, List<NewsChannelBean> mList,
                                    List<Fragment> fmlist) {
        super(fm, fmlist);
        saveTitleList = mList;


    }

    public void setSelectedPosition(int mselectedPosition) {
        this.selectedPosition = mselectedPosition;
    }

    public void sortChannel(List<NewsChannelBean> saveTitleList) {
        this.saveTitleList = saveTitleList;
        /**
         * 排序完毕后来重置列表
         */
        FragmentTransaction ft = fm.beginTransaction();
        // All old fragments are removed in one transaction, and executePendingTransactions runs it
        // at once, so the FragmentManager no longer holds them when the new instances are built.
        for (Fragment entry : fragments) {
            ft.remove(entry);
        }
        ft.commit();
        fm.executePendingTransactions();


        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < saveTitleList.size(); i++) {
            NewsChannelBean ncb = saveTitleList.get(i);
            // Special tids pick dedicated fragments: "-3" subscription, "-4" location, "-5" Szb.
            // A channel of style "2" gets the album grid, any other a NewsItemFragment.
            if ("-3".equals(ncb.getTid())) {
                NewsSubscruberFragment suFm = new NewsSubscruberFragment();
                list.add(suFm);
            } else if ("-4".equals(ncb.getTid())) {
                NewsLocationFragment locationFragment = NewsLocationFragment.newInstance(i, ncb);
                list.add(locationFragment);
            } else if ("-5".equals(ncb.getTid())) {
                NewsSzbFragment szbFragment = new NewsSzbFragment();
                list.add(szbFragment);
            } else if ("2".equals(ncb.getStyle())) {
                list.add(new NewsAlbumFragment());
            } else {
                NewsItemFragment nif = NewsItemFragment.newInstance(i, ncb);
                // Only a plain news fragment at the selected index is marked for refresh. For
                // example, with selectedPosition 0 and a "-3" channel first, no fragment is
                // marked.
                if (i == selectedPosition) {
                    nif.setIsNeedRefresh();
                }
                list.add(nif);
            }
        }

        setFragments(list);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks each current page as gone, so the pager rebuilds them all after
        // sortChannel replaces the fragments.
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        NewsChannelBean ncb = saveTitleList.get(position);
        return ncb.getCnname();
    }

    public List<NewsChannelBean> getSaveTitleList() {
        return saveTitleList;
    }

}
