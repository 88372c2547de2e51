/*
 * Renders a sectioned catalogue list. BaseSectionQuickAdapter sorts each CataLogSectionBean into a
 * header row or a content row, and inflates the matching layout id from the constructor.
 */
package com.telrano.telvador.module.opinion.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.CataLogSectionBean;

import java.util.List;

/**
 * 功能：专报目录Adapter
 *
 */
public class CataLogListAdapter extends BaseSectionQuickAdapter<CataLogSectionBean> {


    public CataLogListAdapter(int layoutResId, int sectionHeadResId, List<CataLogSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CataLogSectionBean item) {
        // Header rows show only the bean's header text.
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CataLogSectionBean item) {
        // Content rows read the headline from the wrapped item t, so t must be set on every
        // non-header bean.
        helper.setText(R.id.tv_content, item.t.headline);
    }
}
