/*
 * Binds each LawyerMySelfBean to an item_service_lawyer_myself row: the bean's reply messages
 * become one indented multi-line block, and the headline is shown after a "问题 |" prefix with a
 * click listener attached to it.
 */
package com.telrano.telvador.module.services.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.service.LawyerMySelfBean;

import java.util.List;

/**
 * 类描述:律师自己已回复的列表
 */

public class LawyerMySelfListAdapter extends BaseQuickAdapter<LawyerMySelfBean> {
    public LawyerMySelfListAdapter(List<LawyerMySelfBean> data) {
        super(R.layout.item_service_lawyer_myself, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, LawyerMySelfBean item) {
        String pre = "\t\t\t\t";
        StringBuilder despList = new StringBuilder(pre);
        // Each reply is followed by a newline plus the same four-tab indent, so every line of the
        // block starts indented; this also leaves one trailing separator that the next step cuts
        // off.
        for (String s : item.replyMsg) {
            despList.append(s).append("\n" + pre);
        }
        // Removes the separator left after the last reply. For example, ["a","b"] becomes
        // "\t\t\t\ta\n\t\t\t\tb"; with no reply there is none to remove.
        if (!item.replyMsg.isEmpty())
            despList = new StringBuilder(despList.substring(0, despList.lastIndexOf("\n" + pre)));
        holder.setText(R.id.text_contents, despList.toString());
        holder.setText(R.id.text_headline, "问题" + "\t\t" + "|" + "\t\t" + item.headline);
        holder.setOnClickListener(R.id.text_headline, new OnItemChildClickListener());
    }


}
