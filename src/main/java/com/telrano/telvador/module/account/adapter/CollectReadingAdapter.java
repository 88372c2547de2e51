/*
 * Binds collected reading items to rows of the item_account_reading layout: an image loaded from
 * the item's path, plus title, digest and publish time text.
 */
package com.telrano.telvador.module.account.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.yuqing.ReadingItemBean;

import java.util.List;

public class CollectReadingAdapter extends BaseQuickAdapter<ReadingItemBean> {

	public CollectReadingAdapter(List<ReadingItemBean> data) {
		super(R.layout.item_account_reading, data);
	}

	@Override
	protected void convert(BaseViewHolder holder, ReadingItemBean readingItemBean) {
		// Glide loads the image asynchronously into the row's head view with a cross-fade, tied to
		// the adapter's context, while the text fields below are set at once.
		Glide.with(mContext)
				.load(readingItemBean.imagePath)
				.crossFade()
				.into((ImageView)holder.getView(R.id.image_head));
		holder.setText(R.id.text_title, readingItemBean.headline);
		holder.setText(R.id.text_detail, readingItemBean.digest);
		holder.setText(R.id.text_time, readingItemBean.publishTime);
	}
}
