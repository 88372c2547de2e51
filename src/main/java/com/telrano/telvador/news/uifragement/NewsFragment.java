/*
 * Builds the news screen as a tabbed pager with one page per news channel, reading channels from a
 * local store and choosing a page fragment for each. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy. While registered, it reorders tabs when a sorted channel
 * list arrives and renames the location tab when a city event arrives. Views are injected in
 * onCreateView before onActivityCreated builds the pager, so pager and indicator are set when
 * readTitleData uses them.
 */
package com.telrano.telvador.news.uifragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import com.telrano.telvador.R;
import com.telrano.telvador.news.activity.OrderEditctivity;
import com.telrano.telvador.news.activity.SearchActivity;
import com.telrano.telvador.news.adapter.NewsFragmentPagerAdapter;
import com.telrano.telvador.news.baseui.BaseFragment;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.event.ChannelSortedList;
import com.telrano.telvador.news.bean.event.CityEvent;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新闻页面
 */
public class NewsFragment extends BaseFragment {

    /**
     * Created in readTitleData and used by both event handlers, which read and change its channel
     * list.
     */
    private NewsFragmentPagerAdapter adapter;
    @ViewInject(R.id.news_pager)
    private ViewPager pager;
    @ViewInject(R.id.news_indicator)
    private TabPageIndicator indicator;
    private ChannelListDbTask channelListDbTask; // 用于获取频道数据

    public NewsFragment() {

    }

    @Subscribe
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the event handlers stop receiving once the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmentnews, container, false);
        // Fills the ViewInject fields and binds the OnClick methods from the inflated root view.
        ViewUtils.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because the pager and indicator are only injected once
        // onCreateView has returned.
        readTitleData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.order_apply_layout)
    private void editOrder(View view) {
        Intent intent = new Intent(activity, OrderEditctivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.activity_searchchannel_ll)
    private void searchChannel(View v){
        Intent intent = new Intent(activity, SearchActivity.class);
        startActivity(intent);
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    private void readTitleData() {
        channelListDbTask = new ChannelListDbTask(activity);
        // The full channel list is a fallback: if findChoiceList returns non-null it replaces it,
        // and if both are null the list is empty and no tabs are built.
        List<NewsChannelBean> mList = channelListDbTask.findAll();
        if(mList == null) {
            mList = new ArrayList<>();
        }
        List<NewsChannelBean> list = channelListDbTask.findChoiceList();
        if(list != null) {
            mList = list;
        }
        // Moves any channel with tid "0" to the front. The sort below decides the final order, but
        // because Collections.sort is stable, this channel stays ahead of others with an equal
        // sort_order.
        for(int i = 0;i<mList.size();i++){
            NewsChannelBean ncb = mList.get(i);
            if("0".equals(ncb.getTid())){
                mList.remove(i);
                mList.add(0,ncb);
            }
        }
        // 根据频道的sort排序
        Collections.sort(mList, new Comparator<NewsChannelBean>() {
            @Override
            public int compare(final NewsChannelBean new1, final NewsChannelBean new2) {
                // Ascending by sort_order parsed as an int. For example, "3" against "1" gives 2,
                // so the "1" channel comes first; a non-numeric value throws
                // NumberFormatException.
                return Integer.parseInt(new1.getSort_order()) - Integer.parseInt(new2.getSort_order());
            }
        });

        final List<Fragment> mFragmentsList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            final NewsChannelBean ncb = mList.get(i);
            LogUtils.e("name-->" + ncb.getCnname());
            LogUtils.e("tid-->" + ncb.getTid());
            LogUtils.e("sort-->" + ncb.getSort_order());
            // Special tids are checked before style, so a channel with tid "-4" and style "2"
            // still gets the location page. Fragments are added in list order, so page i matches
            // channel i.
            if("-3".equals(ncb.getTid())){//我的订阅号
                NewsSubscruberFragment suFm = new NewsSubscruberFragment();
                suFm.setTitle(ncb.getCnname());
                mFragmentsList.add(suFm);
            }else
            if ("-4".equals(ncb.getTid())) { // 坐标城市模块
                NewsLocationFragment locationFragment = NewsLocationFragment.newInstance(i, ncb);
                locationFragment.setTitle(ncb.getCnname());
                mFragmentsList.add(locationFragment);
            } else if("-5".equals(ncb.getTid())){
                NewsSzbFragment szbFragment = new NewsSzbFragment();
                mFragmentsList.add(szbFragment);
            } else if ("2".equals(ncb.getStyle())) { // 图集栏目
                mFragmentsList.add(new NewsAlbumFragment());
            }else {
                NewsItemFragment itemfm = NewsItemFragment.newInstance(i,ncb);
                itemfm.setTitle(ncb.getCnname());
                mFragmentsList.add(itemfm);
            }
        }

        adapter = new NewsFragmentPagerAdapter(fm,mList,mFragmentsList);
        pager.setAdapter(adapter);
        // A limit equal to the page count keeps every channel page alive instead of recreating it
        // when it is swiped away.
        pager.setOffscreenPageLimit(adapter.getCount());
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tells the adapter which tab is current whenever the indicator reports a page
                // selection.
                adapter.setSelectedPosition(position);
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 接收频道列表排序事件
     *
     * @param csl
     */
    @Subscribe
    public void onEventMainThread(ChannelSortedList csl) {
        LogUtils.e("onEventMainThread -->ChannelSortedList");
        List<NewsChannelBean> list = csl.getSaveTitleList();
        // Same tid "0" move as in readTitleData, but nothing is sorted afterwards, so the event's
        // order is kept apart from that channel leading.
        for (int i = 0; i < list.size(); i++) {
            NewsChannelBean ncb = list.get(i);
            if ("0".equals(ncb.getTid())) {
                list.remove(i);
                list.add(0, ncb);
            }
        }
        adapter.sortChannel(list);
        // The page count may have changed with the new list, so the offscreen limit is set again
        // to keep all pages loaded.
        pager.setOffscreenPageLimit(adapter.getCount());
        indicator.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(CityEvent cityEvent) {
        LogUtils.e("onEventMainThread -->CityEvent");
        // Walks the adapter's own channel list and sets the title of the tid "-4" location channel
        // to the event's area code. Both notifies follow so the pager and tab labels show the new
        // title.
        for (int i = 0; i < adapter.getSaveTitleList().size(); i++) {
            NewsChannelBean ncb = adapter.getSaveTitleList().get(i);
            if ("-4".equals(ncb.getTid())) {
                ncb.setCnname(cityEvent.getCityBean().getAreacode());
            }
        }
        adapter.notifyDataSetChanged();

        indicator.notifyDataSetChanged();
    }

}
