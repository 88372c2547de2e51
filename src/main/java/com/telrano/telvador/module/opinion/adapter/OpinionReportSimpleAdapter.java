/*
 * Fills report rows with headline, digest and a time-and-editor line, and shows the image view
 * only when the item has an image path.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionReportItemBean;

import java.util.List;

public class OpinionReportSimpleAdapter extends BaseQuickAdapter<OpinionReportItemBean> {
    public OpinionReportSimpleAdapter(int layoutResId, List<OpinionReportItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpinionReportItemBean item) {
        helper.setText(R.id.tv_title, item.headline)
                .setText(R.id.tv_content, item.digest)
                .setText(R.id.tv_time_and_edit, item.publishTime + "  |  " + item.editor);
        // TextUtils.isEmpty treats null and an empty path alike, so either case hides the image.
        if (!TextUtils.isEmpty(item.imagePath)) {
            // Visibility is set in both branches because a recycled row may have been hidden while
            // showing an earlier item that had no image.
            helper.getView(R.id.iv_report_simple).setVisibility(View.VISIBLE);
            // banner_placeholder shows while the image loads, and fitCenter keeps the whole
            // picture visible.
            Glide.with(mContext).load(item.imagePath)
                    .placeholder(R.drawable.banner_placeholder)
                    .crossFade()
                    .dontAnimate()
                    .fitCenter()
                    .into((ImageView) helper.getView(R.id.iv_report_simple));
        } else {
            helper.getView(R.id.iv_report_simple).setVisibility(View.GONE);
        }
    }
}
