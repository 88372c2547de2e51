/*
 * RecyclerView adapter for a city list grouped by the first character of each city's sort letters.
 * A row's header id is that character, so adjacent rows sharing it form one group and
 * StickyRecyclerHeadersDecoration draws a single header above it. A row tap calls selectCity on
 * the hosting NewsCitySlectActivity, which must be the context passed in. getPositionForSection
 * finds the first row of a letter, for jumping to a section.
 */
package com.telrano.telvador.news.adapter.indexrecyclerview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.activity.NewsCitySlectActivity;
import com.telrano.telvador.news.adapter.indexrecyclerview.expandRecyclerviewadapter.StickyRecyclerHeadersAdapter;
import com.telrano.telvador.news.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表，按首字母分组，组头由StickyRecyclerHeadersDecoration画出；点击一行即选中该城市
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private Activity context;
    /**
     * Rows in display order; grouping works only if cities with the same letter are adjacent.
     */
    private List<CityBean> mLists = new ArrayList<CityBean>();

    public ContactAdapter(Activity context) {
        this.context = context;
    }

    public void addAll(List<CityBean> list) {
        // Appends rather than replaces, then redraws all rows.
        mLists.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(CityBean bean) {
        // List.remove drops the first entry that equals the bean.
        mLists.remove(bean);
        notifyDataSetChanged();
    }

    public CityBean getItem(int position) {
        return mLists.get(position);
    }

    /**
     * 本列表没有侧滑展开的条目，无需关闭
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
    }

    /**
     * 某个首字母第一次出现的位置，没有时返回-1
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < mLists.size(); i++) {
            String sortStr = mLists.get(i).getSortLetters();
            // Compares the upper-cased first character, so "b" matches section 'B'; entries with
            // null or empty sort letters are skipped.
            if (sortStr != null && sortStr.length() > 0 && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_city_item, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        final CityBean bean = mLists.get(position);
        holder.mName.setText(bean.getAreaname());
        // The listener captures this row's bean, so a recycled holder gets a new listener for its
        // new bean; the cast inside fails unless the context is a NewsCitySlectActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsCitySlectActivity) context).selectCity(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to a long; for example "B" gives id 66, so all B cities share one
        // header. No upper-casing happens here.
        return mLists.get(position).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_city_header, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // "$" marks the current-city group, whose header shows a current-city label instead of the
        // symbol.
        String letter = mLists.get(position).getSortLetters();
        ((TextView) holder.itemView).setText("$".equals(letter) ? "当前城市" : letter);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        public ContactViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.city_name_tv);
        }
    }
}
