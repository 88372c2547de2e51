/*
 * Fills weekly-report rows with the headline, a download-state label and a cover image loaded by
 * Glide.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;

import java.util.List;

public class OpinionReportWeekAdapter extends BaseQuickAdapter<OpinionReportItemBean> {
    public OpinionReportWeekAdapter(int layoutResId, List<OpinionReportItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpinionReportItemBean item) {
        // isDownLoad picks the label: true shows "downloaded" and false shows "not downloaded".
        helper.setText(R.id.tv_report_name, item.headline)
                .setText(R.id.tv_download_state, item.isDownLoad ? "已下载" : "未下载");
        // centerCrop fills the cover view and trims any edges that don't fit, with
        // banner_placeholder shown until imagePath loads.
        Glide.with(mContext).load(item.imagePath)
                .crossFade()
                .placeholder(R.drawable.banner_placeholder)
                .dontAnimate()
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_report_cover));
    }
}
