/*
 * Lists video items, each with a title in the current font size and a large image. The size starts
 * from the stored preference, and setFontSize changes it and binds the visible rows again.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.VideoItemBean;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.SPUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NewsVideoAdapter extends ListBaseAdapter<VideoItemBean> {

	/**
	 * Read once when the adapter is created; later changes come only through setFontSize.
	 */
	private float fontSize = SPUtil.getInstance().getTextSize();

	public NewsVideoAdapter(Activity context) {
		super(context);
	}

	public void setFontSize(float mfontSize) {
		// The stored size takes effect only when rows are bound again, so the refresh call is
		// needed.
		this.fontSize = mfontSize;
		this.notifyDataSetChanged();
	}

	@Override
	public View getMyView(int position, View convertView, ViewGroup parent) {
		VideoHolder holder;
		VideoItemBean bean = list.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_item_layout, parent, false);
			holder = new VideoHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (VideoHolder) convertView.getTag();
		}
		// Set on every bind so a recycled row picks up a size that changed since it was last
		// drawn.
		holder.video_item_title.setTextSize(fontSize);
		holder.video_item_title.setText(bean.getTitle());
		mImageLoader.displayImage(bean.getMainpic(), holder.video_item_iv, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Big));
		return convertView;
	}

	private static class VideoHolder {
		@ViewInject(R.id.video_item_iv)
		ImageView video_item_iv;
		@ViewInject(R.id.video_item_title)
		TextView video_item_title;

		public VideoHolder(View view) {
			ViewUtils.inject(this, view);
		}
	}

}
