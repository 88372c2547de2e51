/*
 * Resizes a ListView to the total height of all its rows whenever its adapter reports a data
 * change, so the list can sit inside a scrolling parent and show every row. It must be registered
 * on the adapter, and each pass measures freshly built row views.
 */
package com.telrano.telvador.news.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 数据改变后按全部行的高度重设ListView的高度（ListView放在可滚动的布局中）
 */
public class ListDataSetObserver extends DataSetObserver {
    private ListView listView;

    public ListDataSetObserver(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Read from the list on each change, so it follows an adapter swap.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED in both directions lets each row report its natural height.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            // Dividers sit only between rows; for example 3 rows of 100 px with 2 px dividers give
            // 300 + 2 × 2 = 304.
            params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }
}
