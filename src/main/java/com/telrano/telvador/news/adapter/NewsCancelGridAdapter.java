/*
 * Grid of tag names, one TextView per NewsTagBean, built on ListBaseAdapter.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.NewsTagBean;

/**
 * "不感兴趣"对话框中的标签格子
 */
public class NewsCancelGridAdapter extends ListBaseAdapter<NewsTagBean> {

    public NewsCancelGridAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when there is no recycled view; a recycled one just has its
        // text replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_channel_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.news_cancel_griditem_tv);
        tv.setText(list.get(position).getTagname());
        return convertView;
    }
}
