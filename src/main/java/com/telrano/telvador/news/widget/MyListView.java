/*
 * Vertical LinearLayout that creates one child per adapter item when setAdapter is called, giving
 * a list that does not scroll by itself. Each row gets its own click listener, which forwards to
 * the optional item listener.
 */
package com.telrano.telvador.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 放在ScrollView中的列表：setAdapter时按适配器一次生成全部行，数据改变后须再次setAdapter
 */
public class MyListView extends LinearLayout {
    private ListAdapter adapter;
    private MyOnItemClickListener onItemClickListener;

    public interface MyOnItemClickListener {
        void onItemClick(ViewGroup parent, View view, int position, Object o);
    }

    public MyListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // The adapter must not be null; an adapter with zero items leaves the layout empty.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each anonymous listener captures its own row index.
            final int position = i;
            // Passing null as convertView means nothing is recycled: every row is a fresh view,
            // and a large adapter creates all its rows at once.
            final View view = adapter.getView(i, null, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item listener is looked up at click time, so it may be set before or
                    // after setAdapter.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(MyListView.this, view, position, MyListView.this.adapter.getItem(position));
                    }
                }
            });
            addView(view);
        }
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(MyOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
