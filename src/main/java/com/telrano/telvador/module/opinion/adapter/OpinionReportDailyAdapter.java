/*
 * Fills daily-report rows from OpinionReportItemBean: the headline, a combined time-and-editor
 * line, and a thumbnail loaded by Glide.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;

import java.util.List;

public class OpinionReportDailyAdapter extends BaseQuickAdapter<OpinionReportItemBean> {
    public OpinionReportDailyAdapter(int layoutResId, List<OpinionReportItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpinionReportItemBean item) {
        // Time and editor share one view, joined by a bar with two spaces each side, so
        // publishTime T and editor E read "T  |  E".
        helper.setText(R.id.tv_title, item.headline)
                .setText(R.id.tv_time_and_edit, item.publishTime + "  |  " + item.editor);

        // The thumbnail placeholder shows until imagePath loads, and fitCenter keeps the full
        // image inside iv_opinion_report_daily.
        Glide.with(mContext).load(item.imagePath)
                .crossFade()
                .placeholder(R.mipmap.thumbnail_placeholder)
                .dontAnimate()
                .fitCenter()
                .into((ImageView) helper.getView(R.id.iv_opinion_report_daily));
    }
}
