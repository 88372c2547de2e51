/*
 * Binds each LawyerQuestionBean to an item_service_lawyer_question row, showing the headline as
 * the title and a one-line summary below it.
 */
package com.telrano.telvador.module.services.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.service.LawyerQuestionBean;

import java.util.List;

/**
 * 类描述:待回答列表
 */

public class LawyerQuestionListAdapter extends BaseQuickAdapter<LawyerQuestionBean> {
    public LawyerQuestionListAdapter(List<LawyerQuestionBean> data) {
        super(R.layout.item_service_lawyer_question, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, LawyerQuestionBean item) {

        holder.setText(R.id.text_title, item.headline);
        // Summary fields are joined by a tab-padded bar: type, ask time, answer count with 人解答,
        // then view count with 浏览.
        holder.setText(R.id.text_detail, item.typename
                + "\t\t" + "|" + "\t\t" + item.askTime
                + "\t\t" + "|" + "\t\t" + item.replyTotal + "人解答"
                + "\t\t" + "|" + "\t\t" + item.viewTotal + "浏览");
    }


}
