/*
 * Lists notes found by a search. Each row combines the author (uinfo) and the note (ninfo):
 * avatar, name, date, optional opinion text and type badge, first image, title, comment and praise
 * counts, source and a verified mark. Tapping the detail area opens HtmlActivity with the note's
 * URL and a from marker of noteList, then plays the start animation. PopAction reads a row index
 * from the clicked view's tag, stores it in pos and shows a NewsCancelDialog for that note at the
 * view's screen position. remove() then drops the entry at pos.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.activity.HtmlActivity;
import com.telrano.telvador.news.basedialog.NewsCancelDialog;
import com.telrano.telvador.news.bean.NoterListBean;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class NoteSearchListAdapter extends ListBaseAdapter<NoterListBean> {
	/**
	 * Row index chosen through PopAction; remove() deletes the entry at this index.
	 */
	private int pos;
	/**
	 * Bean of the row being bound; each getMyView call overwrites it.
	 */
	private NoterListBean nib;
	/**
	 * The most recently shown cancel dialog; each PopAction click creates a new one.
	 */
	private NewsCancelDialog dialog;

	public NoteSearchListAdapter(Activity context) {
		super(context);
	}

	@Override
	public void appendData(List<NoterListBean> list, boolean isClearOld) {
		super.appendData(list, isClearOld);
		if (list != null && list.size() > 0) {
			LogUtils.i("list size-->" + list.size());
		}
	}

	@Override
	public void appendDataTop(List<NoterListBean> list, boolean isClearOld) {
		super.appendDataTop(list, isClearOld);
	}

	/**
	 * Removes the entry at pos. Does nothing on a null or empty list and does not refresh the
	 * view.
	 */
	public void remove() {
		if (list != null && list.size() > 0) {
			list.remove(pos);
		}

	}

	@Override
	public void clear() {
		super.clear();
	}

	@Override
	public View getMyView(int position, View convertView, ViewGroup parent) {
		getItemViewType(position);
		nib = list.get(position);
		NoteItem noteItem;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.note_search_list_item, parent, false);
			noteItem = new NoteItem(convertView);

			convertView.setTag(noteItem);
		} else {
			noteItem = (NoteItem) convertView.getTag();
		}
		// When StringUtils.isEmpty reports the newsflag as empty, the badge is hidden with GONE.
		// Otherwise the flag value is loaded into it as an image URL.
		if (StringUtils.isEmpty(nib.getNinfo().getNewsflag())) {
			noteItem.newsitem_type.setVisibility(View.GONE);
		} else {
			noteItem.newsitem_type.setVisibility(View.VISIBLE);
			mImageLoader.displayImage(nib.getNinfo().getNewsflag(), noteItem.newsitem_type, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
		}


		mImageLoader.displayImage(nib.getUinfo().getAvatar_path(), noteItem.note_avatar_img_id, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Logo));
		// Only the first entry of the imgs array is shown, so each note is expected to carry at
		// least one image URL.
		mImageLoader.displayImage(nib.getNinfo().getImgs()[0], noteItem.note_news_img_id, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.retRound));
		noteItem.note_name_id.setText(nib.getUinfo().getNickname());
		noteItem.note_date_id.setText(nib.getNinfo().getUpdate_time());
		// The opinion is optional: when empty, the title view is hidden; otherwise it shows the
		// opinion. Visibility is set in both branches because the row may be recycled.
		if (StringUtils.isEmpty(nib.getNinfo().getOpinion())) {
			noteItem.note_title_id.setVisibility(View.GONE);
		} else {
			noteItem.note_title_id.setVisibility(View.VISIBLE);
			noteItem.note_title_id.setText(nib.getNinfo().getOpinion());
		}

		noteItem.note_content_img_id.setText(nib.getNinfo().getTitle());
		noteItem.note_comment_num_id.setText(nib.getNinfo().getComcount());
		noteItem.note_praise_num_id.setText(nib.getNinfo().getPraisecount());
		noteItem.newsitem_from.setText(nib.getNinfo().getCopyfrom());

		// Only an author identify of "1" shows the verified mark. INVISIBLE keeps its layout
		// space.
		if ("1".equals(nib.getUinfo().getIdentify())) {
			noteItem.note_ok_tv_id.setVisibility(View.VISIBLE);
		} else {
			noteItem.note_ok_tv_id.setVisibility(View.INVISIBLE);
		}

		// the item bound to this row, not whichever was bound last
		final NoterListBean clickedBean = nib;
		// The listener is replaced on each bind and reads clickedBean, so a recycled row opens the
		// note it currently shows.
		noteItem.note_detail_ll_id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.putExtra("url", clickedBean.getNinfo().getUrl());
				mIntent.putExtra("from", "noteList");
				mIntent.setClass(context, HtmlActivity.class);
				context.startActivity(mIntent);
				AAnim.ActivityStartAnimation(context);
			}
		});


		return convertView;
	}

	/**
	 * Expects the clicked view's tag to hold an Integer row index, because the cast to int unboxes
	 * it.
	 */
	class PopAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int[] location = new int[2];
			// Screen coordinates of the tapped view are passed to the dialog so it can be placed
			// next to it.
			v.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			pos = (int) v.getTag();
			// The dialog receives x, y and the nid of the note at pos. pos stays set, so a later
			// remove() deletes that same row.
			dialog = new NewsCancelDialog(context, R.style.canceldialog, x, y, list.get(pos).getNinfo().getNid());
			LogUtils.i("click position-->" + list.get(pos).getNinfo().getNid());
			dialog.show();
		}
	}
	private static class NoteItem {
		@ViewInject(R.id.newsitem_from)
		private TextView newsitem_from;
		
		@ViewInject(R.id.note_detail_ll_id)
	    private LinearLayout note_detail_ll_id;
		@ViewInject(R.id.note_avatar_img_id)
		private ImageView note_avatar_img_id;

		@ViewInject(R.id.note_name_id)
		private TextView note_name_id;

		@ViewInject(R.id.newsitem_type)
		private ImageView newsitem_type;
		@ViewInject(R.id.note_date_id)
		private TextView note_date_id;
		@ViewInject(R.id.note_title_id)
		private TextView note_title_id;
		@ViewInject(R.id.note_content_img_id)
		private TextView note_content_img_id;
		@ViewInject(R.id.note_news_img_id)
		private ImageView note_news_img_id;

		@ViewInject(R.id.note_comment_num_id)
		private TextView note_comment_num_id;
		@ViewInject(R.id.note_praise_num_id)
		private TextView note_praise_num_id;

		
		@ViewInject(R.id.note_ok_tv_id)
		private TextView note_ok_tv_id;


		public NoteItem(View v) {
			ViewUtils.inject(this, v);
		}
	}

	
}
