/*
 * Fills magazine list rows with text from each MagazineBean and a cover image loaded by Glide. The
 * cover and the text area each get the adapter's child-click listener, so taps on either are
 * reported as child clicks of that row.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.MagazineBean;

import java.util.List;

public class MagazineAdapter extends BaseQuickAdapter<MagazineBean> {
    public MagazineAdapter(int layoutResId, List<MagazineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagazineBean item) {
        // Unit code, headline and publish time go into three text views through chained setters on
        // the holder.
        helper.setText(R.id.tv_magazine_unitname, item.cncode)
                .setText(R.id.tv_magazine_title, item.headline)
                .setText(R.id.tv_time,item.publishTime)
                .setOnClickListener(R.id.iv_magazine, new OnItemChildClickListener())
                .setOnClickListener(R.id.rl_text_content, new OnItemChildClickListener());

        // The cover is loaded from iamgePath3, with the thumbnail placeholder showing until it
        // arrives; fitCenter keeps the whole picture inside the view.
        Glide.with(mContext).load(item.iamgePath3)
                .crossFade()
                .placeholder(R.mipmap.thumbnail_placeholder)
                .dontAnimate()
                .fitCenter()
                .into((ImageView) helper.getView(R.id.iv_magazine));
    }
}
