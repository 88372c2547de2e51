/*
 * Shows LawyerCommentBean rows with avatar, nickname, time and content, cutting the content to
 * three lines and offering a toggle that expands or shrinks it. The toggle is shown only when
 * calLines estimates that the text runs past three lines. The expand state mState is one
 * adapter-wide field, so a tap on any row's toggle flips it and redraws every row in the same
 * state.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.LawyerCommentBean;
import com.telrano.telvador.news.utils.CommonUtil;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.DisplayOptionFactory.OptionTp;
import com.telrano.telvador.news.utils.SPUtil;
import com.telrano.telvador.utils.DensityUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class NewsLayerCommAdapter extends ListBaseAdapter<LawyerCommentBean> {
	// 3行
	private static final int DIARYMSG_MAX_LINES = 3;

	private static final int SHRINK_UP_STATE = 1;// 收起
	private static final int EXPAND_DOWN_STATE = 2;// 展开

	/**
	 * Shared by all rows, not kept per item.
	 */
	private int mState = SHRINK_UP_STATE;
	private boolean isAllShow = false;
	private SPUtil spu;

	public NewsLayerCommAdapter(Activity context, int which) {
		super(context);
		spu = SPUtil.getInstance();
	}

	/**
	 * Uses the caller's list object as the backing list, so later changes to it show up here.
	 */
	public NewsLayerCommAdapter(Activity context, List<LawyerCommentBean> list) {
		super(context);
		this.list = list;
		spu = SPUtil.getInstance();
	}

	@Override
	public View getMyView(int position, View convertView, ViewGroup parent) {
		final LawyerCommentBean ncb = list.get(position);
		LawyerHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.newscomm_lawyer_item, parent, false);
			holder = new LawyerHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LawyerHolder) convertView.getTag();
		}
		mImageLoader.displayImage(ncb.getAvatar_path(), holder.avatar, DisplayOptionFactory.getOption(OptionTp.commentRound));
		holder.nickname.setText(ncb.getNickname());
		holder.time.setText(ncb.getCreattime());
		holder.content.setText(ncb.getContent());
		if (mState == EXPAND_DOWN_STATE) {
			holder.zhankai.setText("收起▲");
			// Integer.MAX_VALUE lifts the line limit, so the full content is shown.
			holder.content.setMaxLines(Integer.MAX_VALUE);
		} else {
			// Any state other than expanded is forced back to the shrunk state.
			mState = SHRINK_UP_STATE;
			holder.zhankai.setText("展开全部▼");
			holder.content.setMaxLines(DIARYMSG_MAX_LINES);
		}
		boolean needcall = calLines(ncb.getContent());
		if (needcall) {
			holder.zhankai.setVisibility(View.VISIBLE);
		} else
			holder.zhankai.setVisibility(View.GONE);
		// Rebound on each getView, so a recycled toggle always acts on the current adapter state.
		holder.zhankai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (mState) {
				case SHRINK_UP_STATE:
					mState = EXPAND_DOWN_STATE;
					notifyDataSetChanged();
					break;
				case EXPAND_DOWN_STATE:
					mState = SHRINK_UP_STATE;
					notifyDataSetChanged();
					break;
				}
			}
		});

		return convertView;
	}

	/**
	 * Estimates the line count by taking every character as wide as an 11sp text size. At a scale
	 * of 3: txtSize 33, a 1080px window minus 2×39 gives 1002, and maxWords 30. Length 130 gives 4
	 * lines, so true; 95 gives 3 lines with 5 left over, so true; 90 gives exactly 3 lines, so
	 * false. A null string throws, and so does a view narrower than one character, through
	 * division by zero.
	 */
	private boolean calLines(String string) {
		int txtSize = DensityUtils.sp2px(context, 11);
		int winWidth = DensityUtils.getWindWidth(context);
		int viewWidth = winWidth - CommonUtil.dip2px(context, 13) * 2;
		int maxWords = viewWidth / txtSize;
		int len = string.length();
		int li = len / maxWords;
		if (li > 3) {
			return true;
		} else if (li == 3) {
			int laststep = len % maxWords;// 剩余的字符也当一行处理
			if (laststep > 0) {
				return true;
			}
		}
		return false;
	}

	private static class LawyerHolder {
		@ViewInject(R.id.lawyer_avatar_iv)
		private ImageView avatar;
		@ViewInject(R.id.lawyercomment_title)
		private TextView nickname;
		@ViewInject(R.id.lawyercomment_time)
		private TextView time;
		@ViewInject(R.id.lawyercomment_content)
		private TextView content;
		@ViewInject(R.id.lawyer_comment_zhankai)
		private TextView zhankai;

		public LawyerHolder(View v) {
			ViewUtils.inject(this, v);
		}
	}

}
