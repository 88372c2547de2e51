/*
 * A FragmentPagerAdapter backed by a list of fragments, where page i returns fragments[i];
 * setFragments swaps in a new list and tells the pager to refresh.
 */
package com.telrano.telvador.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一页一个Fragment的ViewPager适配器
 */
public class FragmentVPAdapter<T extends Fragment> extends FragmentPagerAdapter {
    protected FragmentManager fm;
    /**
     * May be null, which getCount reports as zero pages.
     */
    protected List<T> fragments;

    public FragmentVPAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    public void setFragments(List<T> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Null-safe, so an adapter built with a null list shows no pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }
}
