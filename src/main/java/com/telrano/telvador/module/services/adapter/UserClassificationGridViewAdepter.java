/*
 * Supplies the second-level category cells for one first-level category of the publish-business
 * screen. The constructor loads five category lists and index picks the one the grid shows.
 * Clicking a cell either returns the chosen type to the calling activity or opens a search for it,
 * depending on startUpType.
 */
package com.telrano.telvador.module.services.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ServicesInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布业务二级分类GridViewAdepter
 */
public class UserClassificationGridViewAdepter extends BaseAdapter {
    private Activity mContext;
    //父布局顺序
    private int index;
    //启动方式 选择业务词条 or 其他
    private String startUpType;

    //保存数据
    private List<List<String>> listData;

    public UserClassificationGridViewAdepter(Activity context, int index, String startUpType) {
        this.mContext = context;
        this.index = index;
        this.startUpType = startUpType;
        initData();
    }

    /**
     * The order of these five lists must match the first-level order, since
     * UserClassificationListViewAdepter passes its row position as index; an index of five or more
     * makes getCount and getItem throw IndexOutOfBoundsException.
     */
    private void initData() {
        ServicesInfoUtils servicesInfoUtils = new ServicesInfoUtils(mContext);
        listData = new ArrayList<>();
        listData.add(servicesInfoUtils.getCivilTypes());
        listData.add(servicesInfoUtils.getCriminalTypes());
        listData.add(servicesInfoUtils.getBusinessTypes());
        listData.add(servicesInfoUtils.getAdministrationTypes());
        listData.add(servicesInfoUtils.getProgramTypes());
    }

    @Override
    public int getCount() {
        return listData.get(index).size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(index).get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // 每次都重新创建条目视图
        if (true) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_services_user_classification_item_gridview, null);
            holder.twoLevelType = (TextView) view.findViewById(R.id.tv_type);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.twoLevelType.setText(listData.get(index).get(i));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty entries are ignored on click. With startUpType "1" the activity gets
                // result code 1 and an Intent extra "type" holding the entry, then finishes so the
                // opener receives it; any other value, including null, opens the user search page
                // for the entry and keeps this screen open.
                if (!TextUtils.isEmpty(listData.get(index).get(i))) {
                    if ("1".equals(startUpType)) {
                        // Reuses the activity's own starting Intent as the result data, so extras
                        // it was started with are returned as well.
                        Intent intent = mContext.getIntent();
                        intent.putExtra("type", listData.get(index).get(i));
                        mContext.setResult(1, intent);
                        mContext.finish();
                    } else {
                        PageCtrl.start2OUserSearchedActivity(mContext, listData.get(index).get(i), "", "", false);
                    }
                }
            }
        });
        return view;
    }

    public static class Holder {
        //二级类别
        TextView twoLevelType;
    }
}
