/*
 * Renders notices as rows with message and publish time, giving read notices a grayer title so
 * unread ones stand out.
 */
package com.telrano.telvador.module.account.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.entities.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean> {

	public NoticeAdapter(List<NoticeBean> data) {
		super(R.layout.item_account_notice, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, NoticeBean noticeBean) {
		TextView textView = holder.getView(R.id.text_title);
		// Both branches set a color so a reused row never keeps the color of the notice it showed
		// before: read notices get the lighter gray, unread ones the darker tone.
		if (noticeBean.getRead()) {
			textView.setTextColor(Color.parseColor("#757575"));
		} else {
			textView.setTextColor(Color.parseColor("#212121"));
		}
		holder.setText(R.id.text_title, noticeBean.getMessage());
		holder.setText(R.id.text_time, noticeBean.getPublishTime());
	}
}
