/*
 * Supplies pages for a top image carousel built from a list of news items. Each page is a new
 * full-size ImageView showing the item's first image. A tap opens the item through
 * ActivityManager.pushActivity, with the tid set by setTid. Positions are reduced modulo the list
 * size, so getBean and getView accept indexes beyond the count.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.SPUtil;
import com.telrano.telvador.news.widget.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LocationTopviewpagerAdapter extends RecyclingPagerAdapter {
    private List<NewsBean> list = new ArrayList<NewsBean>();
    private Activity context;
    protected SPUtil spu;
    /**
     * Passed along when a page is tapped. It is read at click time, so a later setTid also affects
     * pages already built.
     */
    private String tid;

    public LocationTopviewpagerAdapter(Activity mcontext) {
        this.context = mcontext;
        this.spu = SPUtil.getInstance();
    }

    public NewsBean getBean(int position) {
        // With 3 items, position 7 maps to index 1. An empty list gives null.
        return list.size() == 0 ? null : list.get(position % list.size());
    }

    public void setData(List<NewsBean> mViewPagelist) {
        // Clears without notifying, then addData notifies once for the new contents.
        clearData();
        addData(mViewPagelist);
    }

    public int getListSize() {
        return list.size();
    }

    public void addData(List<NewsBean> mViewPagelist) {
        list.addAll(mViewPagelist);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the pager, so a caller using it alone must refresh the view itself.
     */
    public void clearData() {
        list.clear();
    }

    public void setTid(String mtid) {
        this.tid = mtid;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public int getPosition(int position) {
        return 0 == list.size() ? 0 : position % list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Wraps negative positions too: with 3 items, position -1 gives (3 + -1) % 3 = 2. The list
        // must be non-empty, since a size of 0 makes the modulo throw an ArithmeticException.
        int pos = (list.size() + position % list.size()) % list.size();
        // convertView is ignored, and a fresh ImageView is built for every call.
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final NewsBean newsBean = list.get(getPosition(pos));
        // An item without images leaves the page blank, but the page still opens the item when
        // tapped.
        if (newsBean.getImgs() != null && newsBean.getImgs().length > 0) {
            ImageLoader.getInstance().displayImage(newsBean.getImgs()[0], iv, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Big));
        }
        //图片触发事件
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.pushActivity(context, newsBean, tid, "newsitem");
            }
        });
        return iv;
    }

}
