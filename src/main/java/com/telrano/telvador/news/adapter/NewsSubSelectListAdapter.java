/*
 * Draws the list of SubcrableChannelBean channels, highlighting the single row whose position
 * equals mPosition. setOnSelectAtPosition moves the highlight and redraws, so the old highlighted
 * row goes back to plain and the new one is marked. The overrides of getCount, getItem, getItemId,
 * getView, appendData and getAdapterData only delegate to the base class.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.SubcrableChannelBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class NewsSubSelectListAdapter extends ListBaseAdapter<SubcrableChannelBean> {
	/** 选择项 */
	private int mPosition = 0;

	public NewsSubSelectListAdapter(Activity context) {
		super(context);
	}

	/** 设置选择的项 */
	public void setOnSelectAtPosition(int position) {
		// Not range-checked: a position outside the list leaves no row highlighted.
		mPosition = position;
		this.notifyDataSetChanged();
	}

	public int getOnSelectAtPosition() {
		return mPosition;
	}

	@Override
	public List<SubcrableChannelBean> getAdapterData() {
		return super.getAdapterData();
	}

	@Override
	public void appendData(List<SubcrableChannelBean> data, boolean isClearOld) {
		super.appendData(data, isClearOld);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public SubcrableChannelBean getItem(int position) {
		// The cast yields the typed bean the override promises.
		return (SubcrableChannelBean) super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

	@Override
	public View getMyView(int position, View convertView, ViewGroup parent) {
		SubcrableChannelBean scb = list.get(position);
		SelectHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_subcrable_select_leftitem, parent, false);
			holder = new SelectHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SelectHolder) convertView.getTag();
		}
		holder.title_tx.setText(scb.getName());
		// Both branches set the background, the left line and the title colour, so a recycled row
		// never keeps the previous row's highlight.
		if (mPosition == position) {
			holder.background_ll.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.left_line.setVisibility(View.VISIBLE);
			holder.title_tx.setTextColor(context.getResources().getColor(R.color.news_red));
		} else {
			holder.background_ll.setBackgroundColor(context.getResources().getColor(R.color.news_sub_noselect));
			holder.left_line.setVisibility(View.GONE);
			holder.title_tx.setTextColor(context.getResources().getColor(R.color.title_color));
		}

		return convertView;
	}

	/* class holder */
	private static class SelectHolder {
		/**
		 * These fields are bound by ViewUtils.inject from the ids, and left_line is typed as a
		 * plain View.
		 */
		@ViewInject(R.id.title_tx)
		private TextView title_tx;
		@ViewInject(R.id.background_ll)
		private RelativeLayout background_ll;
		@ViewInject(R.id.left_line)
		private View left_line;

		public SelectHolder(View v) {
			ViewUtils.inject(this, v);
		}
	}

}
