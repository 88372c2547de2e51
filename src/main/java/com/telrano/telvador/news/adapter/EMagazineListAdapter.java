/*
 * Lists issues of an electronic magazine. Each row shows a cover image loaded with caller-supplied
 * display options, plus the issue code, headline and publish time. A row is inflated only when no
 * recycled view is given. ViewHolder.get then looks up each child view by id on that row.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.response.EmagazinePeriodical;
import com.telrano.telvador.news.utils.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class EMagazineListAdapter extends ListBaseAdapter<EmagazinePeriodical.EmagezineContents> {

    /**
     * Display options used for every cover image in this list, given once at construction.
     */
    DisplayImageOptions options;

    public EMagazineListAdapter(Activity context, DisplayImageOptions options) {
        super(context);
        this.options = options;
    }

    @Override
    public View getMyView(final int position, View convertView, ViewGroup parent) {
        EmagazinePeriodical.EmagezineContents emagezineContents = list.get(position);
        // Recycled rows skip inflation; every field below is overwritten, so no old values remain
        // visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_dianzizazhi_list, parent,
                    false);
        }
        ImageView imageView = ViewHolder.get(convertView, R.id.list_item_yuqinglibiaoid);
        TextView textViewqikan = ViewHolder.get(convertView, R.id.dataqikanid);
        TextView textviewcontent = ViewHolder.get(convertView, R.id.list_item_yuqing_list_title);
        TextView textViewtime = ViewHolder.get(convertView, R.id.list_item_yuqing_list_date);
        //加载图片
        mImageLoader.displayImage(emagezineContents.imagePath3, imageView, options);
        textViewqikan.setText(emagezineContents.cncode);
        textviewcontent.setText(emagezineContents.headline);
        textViewtime.setText(emagezineContents.publishTime);
        return convertView;
    }
}
