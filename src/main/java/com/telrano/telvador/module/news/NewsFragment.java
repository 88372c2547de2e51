/*
 * A fragment that inflates fragment_news_main and does no view or data setup of its own.
 */
package com.telrano.telvador.module.news;

import com.telrano.telvador.R;
import com.telrano.telvador.app.BaseFragment;

public class NewsFragment extends BaseFragment {
    public static NewsFragment newInstance(){
        return new NewsFragment();
    }

    @Override
    public int setMyContentView() {
        return R.layout.fragment_news_main;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
