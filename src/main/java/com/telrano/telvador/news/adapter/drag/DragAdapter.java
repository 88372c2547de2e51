/*
 * Backs a draggable grid of news channels held in a plain list that callers can replace, insert
 * into, remove from or reorder. getView is overridden directly: it inflates a channel item and
 * shows the channel's name, so getMyView is not used for these cells. While the animation flag is
 * set, the last cell is made invisible.
 */
package com.telrano.telvador.news.adapter.drag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.ListBaseAdapter;
import com.telrano.telvador.news.bean.NewsChannelBean;

import java.util.Collections;
import java.util.List;

public class DragAdapter extends ListBaseAdapter<NewsChannelBean> {

	/* 为真时隐藏最后一项 */
	boolean animFlag = false;

	int type;

	private List<NewsChannelBean> resetList1;

	private List<NewsChannelBean> resetList2;

	private ChannelListDbTask channelListDbTask;



	private Activity activity;
	public DragAdapter(Activity ctx, List<NewsChannelBean> list, int type) {
		super(ctx);
		this.activity = ctx;
		this.list = list;
		this.type = type;
		channelListDbTask = new ChannelListDbTask(ctx);
	}

	/**
	 * Stores the caller's list itself and redraws, so later changes to that list show on the next
	 * refresh.
	 */
	public void setList(List<NewsChannelBean> titleData) {
		this.list = titleData;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void appendData(List<NewsChannelBean> data, boolean isClearOld) {
		super.appendData(data, isClearOld);
	}

	public void setAnim(boolean animFlag) {
		this.animFlag = animFlag;
	}

	public void deleteDataAtPosition(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	public void addDataAtPosition(NewsChannelBean ncb,int position){
		// A position of -1 appends to the end; any other value inserts there and shifts later
		// items right.
		if(position==-1){
			list.add(ncb);
		}else{
			list.add(position, ncb);
		}
		notifyDataSetChanged();
	}


	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final NewsChannelBean ncb = list.get(position);
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.news_channel_item,
					parent, false);
		}
		TextView tv = (TextView) view
				.findViewById(R.id.news_cancel_griditem_tv);
        tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.pop_grid_textview_shape));
        tv.setTextColor(activity.getResources().getColor(R.color.title_color));
		if (position == list.size()-1 && animFlag) {
			view.setVisibility(View.INVISIBLE);
		}else{
			// Reset to visible because a recycled view may have been hidden earlier.
			view.setVisibility(View.VISIBLE);
		}

		tv.setText(ncb.getCnname());
		tv.setTag(position);

		return view;
	}

	/**
	 * 重新定义菜单项的列表
	 */
	public void reorderItems(int oldPosition, int newPosition) {
		// Moves the item with adjacent swaps, shifting the items in between by one: old 1, new 3
		// on [A,B,C,D] gives [A,C,D,B]. The final set writes back the item already there. No
		// redraw is triggered here; call reset() or another notifying method afterwards.
		NewsChannelBean temp = list.get(oldPosition);
		if (oldPosition < newPosition) {
			for (int i = oldPosition; i < newPosition; i++) {
				Collections.swap(list, i, i + 1);
			}
		} else if (oldPosition > newPosition) {
			for (int i = oldPosition; i > newPosition; i--) {
				Collections.swap(list, i, i - 1);
			}
		}
		list.set(newPosition, temp);
	}

	private int mHidePosition = -1;

	public void setHideItem(int item) {
		mHidePosition = item;
		notifyDataSetChanged();
	}


	/**
	 * Only asks the grid to redraw, which reorderItems does not do itself.
	 */
	public void reset() {
		notifyDataSetChanged();
	}

	@Override
	public View getMyView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
