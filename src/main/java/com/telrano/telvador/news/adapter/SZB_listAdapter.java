/*
 * Shows a list of news items in which each row has a title and, below it, one sub-entry per
 * element of the item's detail list, each with an optional thumbnail and a title. setData or
 * addData fill the internal list and trigger a redraw, and getView then builds each row from
 * scratch. Tapping a sub-entry does not open anything here. It posts a XinwenEvent with the row's
 * id and the sub-entry's id on the default EventBus, and any subscriber reacts to it.
 */
package com.telrano.telvador.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.Indicator;
import com.telrano.telvador.news.bean.NewsItem;
import com.telrano.telvador.news.bean.event.XinwenEvent;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SZB_listAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<NewsItem> list;
    protected ImageLoader mImageLoader;

    public SZB_listAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * Replaces the contents. clear does not notify on its own, so the single redraw comes from
     * addData. A null argument makes addAll throw after the list has already been emptied.
     */
    public void setData(List<NewsItem> mlist) {
        clear();
        addData(mlist);
    }

    public void clear() {
        list.clear();
    }

    /**
     * Appends to what is already shown, so calling it twice with the same list shows those items
     * twice.
     */
    public void addData(List<NewsItem> mlist) {
        list.addAll(mlist);
        LogUtils.i("listsize-->" + list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the index, so an item's id changes whenever items before it are cleared
        // or the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NewsItem item = list.get(position);
        // A new row is inflated on every call and convertView is not reused. Because of this, the
        // sub-entries appended below always go into an empty container and never pile onto
        // children left in a recycled row.
        convertView = inflater.inflate(R.layout.szb_xinwen_listitem_layout, parent, false);
        TextView szb_listitem_tv_title = (TextView) convertView.findViewById(R.id.szb_listitem_tv_title);
        LinearLayout szb_listitem_root = (LinearLayout) convertView.findViewById(R.id.szb_listitem_root);
        szb_listitem_tv_title.setText(item.getTitle());
        List<Indicator> detailList = item.getDetail();
        // A null detail list gives a row with only its title.
        if (detailList != null) {
            for (int i = 0; i < detailList.size(); i++) {
                String imgUrl = null;
                // The loop index is copied into a final local so that each sub-entry's click
                // listener keeps its own index.
                final int ind = i;
                // Only the first thumbnail is used. A non-null but empty thumbids array makes the
                // index below throw.
                if (item.getDetail().get(i).getThumbids() != null) {
                    imgUrl = item.getDetail().get(i).getThumbids()[0];
                }
                LinearLayout child = (LinearLayout) inflater.inflate(R.layout.szb_xinwen_listitem_item_layout, null);
                ImageView szb_xinwen_listitem_item_iv = (ImageView) child.findViewById(R.id.szb_xinwen_listitem_item_iv);
                // A null or empty URL hides the image with GONE, so it takes no space at all
                // instead of leaving a blank area.
                if (imgUrl == null || "".equals(imgUrl)) {
                    szb_xinwen_listitem_item_iv.setVisibility(View.GONE);
                } else {
                    szb_xinwen_listitem_item_iv.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(imgUrl, szb_xinwen_listitem_item_iv);
                }
                TextView szb_xinwen_listitem_item_tv = (TextView) child.findViewById(R.id.szb_xinwen_listitem_item_tv);
                LinearLayout szb_xinwen_listitem_item_ll = (LinearLayout) child.findViewById(R.id.szb_xinwen_listitem_item_ll);
                szb_xinwen_listitem_item_tv.setText(item.getDetail().get(i).getTitle());
                szb_xinwen_listitem_item_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i("id-" + item.getId() + "  did-" + item.getDetail().get(ind).getId());
                        XinwenEvent event = new XinwenEvent();
                        event.setDid(item.getDetail().get(ind).getId());
                        event.setId(item.getId());
                        EventBus.getDefault().post(event);
                    }
                });
                // Each sub-entry is appended in detail-list order, so the first detail appears
                // directly under the title.
                szb_listitem_root.addView(child);
            }
        }
        return convertView;
    }
}
