/*
 * Shows SubscrableDetailBean rows in a single layout, each held by a SubHolder stored in the
 * view's tag. Every bind gives the row's button a listener that records that row's position in
 * pos, which remove() then uses to delete the entry. The font size is read from SPUtil at
 * construction and can be replaced through setFontSize, which redraws the list.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.NewsListDbTask;

import com.telrano.telvador.R;
import com.telrano.telvador.news.basedialog.NewsCancelDialog;
import com.telrano.telvador.news.bean.SubscrableDetailBean;
import com.telrano.telvador.news.utils.SPUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class NewsSubDetaiListViewAdapter extends ListBaseAdapter<SubscrableDetailBean> {
	private float fontSize = 0;
	private NewsCancelDialog dialog;
	/**
	 * Position of the row whose button was tapped last; it starts at 0.
	 */
	private int pos;
	private SPUtil spu = SPUtil.getInstance();
	private HashMap<String, Integer> commentsMap = new HashMap<String, Integer>();
	private HashSet<String> readedNewsSet = new HashSet<String>();
	private NewsListDbTask newsListDbTask;

	public NewsSubDetaiListViewAdapter(Activity c) {
		super(c);
		newsListDbTask = new NewsListDbTask(context);
		this.fontSize = spu.getTextSize();
	}

	@Override
	public void appendData(List<SubscrableDetailBean> data, boolean isClearOld) {
		super.appendData(data, isClearOld);
		if (data != null && data.size() > 0) {
			LogUtils.i("list size-->" + data.size());
		}
	}

	@Override
	public void appendDataTop(List<SubscrableDetailBean> data, boolean isClearOld) {
		super.appendDataTop(data, isClearOld);
		if (data != null && data.size() > 0) {
		}
	}

	/**
	 * Removes the entry at pos, the row whose button was tapped last. A null or empty list is left
	 * unchanged.
	 */
	public void remove() {
		if (list != null && list.size() > 0) {
			list.remove(pos);
		}
	}

	@Override
	public void clear() {
		// Also empties commentsMap.
		super.clear();
		this.commentsMap.clear();
	}

	@Override
	public SubscrableDetailBean getItem(int position) {
		// A position outside the list makes list.get throw.
		return list.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		SubscrableDetailBean bean = list.get(position);
		// Every row reports type 1, whatever the bean, so all rows share one recycled view pool.
		return 1;
	}

	public void setFontSize(float mfontSize) {
		// Stores the new size and redraws the rows.
		this.fontSize = mfontSize;
		this.notifyDataSetChanged();
	}

	@Override
	public View getMyView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);
		final SubscrableDetailBean bean = list.get(position);
		SubHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_subscrable_item, parent, false);
			holder = new SubHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SubHolder) convertView.getTag();
		}
		// The listener is replaced on every bind, so a recycled row records its current position
		// rather than the one it had when it was first created.
		holder.news_sub_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pos = position;
			}
		});
		return convertView;
	}

	private static class SubHolder {
		@ViewInject(R.id.news_sub_title)
		private TextView news_sub_title;
		@ViewInject(R.id.news_sub_detalinfo)
		private TextView news_sub_detalinfo;
		@ViewInject(R.id.news_sub_btn)
		private Button news_sub_btn;
		@ViewInject(R.id.news_sub_img)
		private ImageView news_sub_img;

		public SubHolder(View v) {
			ViewUtils.inject(this, v);
		}
	}
}
