/*
 * Lists magazine search results in the fixed item_magazine_search layout, one row per
 * MagazineItemBean.
 */
package com.telrano.telvador.module.opinion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.yuqing.MagazineItemBean;

import java.util.List;

public class OpinionMagazineSearchAdapter  extends BaseQuickAdapter<MagazineItemBean> {
    public OpinionMagazineSearchAdapter(List<MagazineItemBean> data) {
        super(R.layout.item_magazine_search, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MagazineItemBean item) {
        holder.setText(R.id.text_title, item.headline);
        // The detail line joins cncode and typename with two tabs each side of a bar, so A and B
        // read "A\t\t|\t\tB".
        holder.setText(R.id.text_detail, item.cncode+"\t\t|\t\t"+item.typename);
    }
}
