/*
 * Shows each string of the hot-keyword list as one row. A recycled row view is reused when one is
 * passed in, and only its text is set again.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.utils.ViewHolder;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

public class SearchHotAdapter extends ListBaseAdapter<String> {

    public SearchHotAdapter(Activity context, List<String> list) {
        super(context);
        // The caller's list is kept by reference, so later changes to it appear here on the next
        // redraw.
        this.list = list;
    }

    public SearchHotAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        LogUtils.e("getMyView");
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_hot_item, parent, false);
        }
        final String content = list.get(position);
        TextView tv = ViewHolder.get(convertView, R.id.hot_keyword_tv);
        tv.setText(content);
        return convertView;
    }
}
