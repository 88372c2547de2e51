/*
 * Binds UserItemBean question entries to rows whose layout the caller chooses, showing the title,
 * a bar-separated summary and a best-answer marker.
 */
package com.telrano.telvador.module.services.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.services.UserItemBean;

import java.util.List;

/**
 * 用户提问列表适配器
 */

public class UserServicesAdapter extends BaseQuickAdapter<UserItemBean> {

    public UserServicesAdapter(int layoutResId, List<UserItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserItemBean userItemBean) {
        baseViewHolder.setText(R.id.text_title,userItemBean.headline);
        // Only the part of askTime before its first space is shown, plus that space; with no
        // space, indexOf gives -1, the end index is 0 and the time field is empty.
        baseViewHolder.setText(R.id.text_detail,userItemBean.typename +
                " | " +
                userItemBean.askTime.substring(0,userItemBean.askTime.indexOf(" ") + 1) +
                " | " +
                userItemBean.replyTotal + "人解答" +
                " | " +
                userItemBean.viewTotal + "浏览");
        baseViewHolder.setVisible(R.id.image_best,"1".equals(userItemBean.acceptcode));
    }

}
