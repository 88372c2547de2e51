/*
 * Shows saved search keywords, each row with a delete control. Tapping the control passes the
 * keyword to a SearchRecordDbTask created with the ishot flag, removes it from the shown list and
 * redraws.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.SearchRecordDbTask;

import com.telrano.telvador.R;
import com.telrano.telvador.news.utils.ViewHolder;

import java.util.List;

public class SearchRecordAdapter extends ListBaseAdapter<String> {
    private SearchRecordDbTask searchTask;

    public SearchRecordAdapter(Activity context, List<String> list, boolean ishot) {
        super(context);
        // The list is held by reference, so removals made by the delete control also change the
        // caller's list.
        this.list = list;
        searchTask = new SearchRecordDbTask(context, ishot);
    }

    public SearchRecordAdapter(Activity context, boolean ishot) {
        super(context);
        searchTask = new SearchRecordDbTask(context, ishot);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_record_item, parent, false);
        }
        final String content = list.get(position);
        final int p = position;
        TextView tv = ViewHolder.get(convertView, R.id.keyword_tv);
        RelativeLayout cancel_rl = ViewHolder.get(convertView, R.id.delete_bt);
        tv.setText(list.get(position));
        // The listener is set again on every bind. A recycled row therefore always deletes the
        // keyword and position it shows now, not the ones from an earlier bind.
        cancel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTask.deleteKeyword(content);
                list.remove(p);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
