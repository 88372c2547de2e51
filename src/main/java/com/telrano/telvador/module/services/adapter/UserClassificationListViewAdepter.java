/*
 * Lists the first-level business categories from ServicesInfoUtils.getTypes(), and each row embeds
 * a ClassificationGridView filled with that category's second-level entries. The row position is
 * handed to UserClassificationGridViewAdepter as its index, and startUpType is passed through
 * unchanged so clicks in the grid behave the same way in every row.
 */
package com.telrano.telvador.module.services.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.module.services.View.ClassificationGridView;
import com.telrano.telvador.utils.ServicesInfoUtils;

import java.util.List;

/**
 * 发布业务一级分类ListViewAdepter
 */
public class UserClassificationListViewAdepter extends BaseAdapter {

    private Activity mContext;
    //启动方式 选择业务词条 or 其他
    private String startUpType;

    private List<String> listData;

    public UserClassificationListViewAdepter(Activity context, String startUpType) {
        this.mContext = context;
        this.startUpType = startUpType;
        initData();
    }

    private void initData() {
        ServicesInfoUtils servicesInfoUtils = new ServicesInfoUtils(mContext);
        listData = servicesInfoUtils.getTypes();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // 每次都重新创建条目视图
        if (true) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_services_user_classification_item, null);
            holder.oneLevelType = (TextView) view.findViewById(R.id.tv_type);
            holder.gridView = (ClassificationGridView) view.findViewById(R.id.gridview);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.oneLevelType.setText(listData.get(i));
        // A new grid adapter is built for each row on every getView call, and each one constructs
        // its own ServicesInfoUtils and loads all five sub-lists; position i only selects the
        // right sub-list if getTypes() lists categories in that same order.
        holder.gridView.setAdapter(new UserClassificationGridViewAdepter(mContext, i, startUpType));
        return view;
    }

    public static class Holder {
        //一级类别
        TextView oneLevelType;
        //gridview
        ClassificationGridView gridView;
    }
}
