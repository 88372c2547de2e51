/*
 * Fills opinion list rows from OpinionItemBean: headline, digest and publish time as text, plus
 * the item's image loaded by Glide into iv_opinion.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionItemBean;

import java.util.List;

public class OpinionAdapter extends BaseQuickAdapter<OpinionItemBean> {
    public OpinionAdapter(int layoutResId, List<OpinionItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpinionItemBean item) {
        helper.setText(R.id.tv_title, item.headline)
                .setText(R.id.tv_content, item.digest)
                .setText(R.id.tv_time, item.publishTime);

        // The thumbnail placeholder shows until imagePath loads, and fitCenter scales the picture
        // so all of it stays within the view's bounds.
        Glide.with(mContext).load(item.imagePath)
                .crossFade()
                .placeholder(R.mipmap.thumbnail_placeholder)
                .dontAnimate()
                .fitCenter()
                .into((ImageView) helper.getView(R.id.iv_opinion));
    }
}
