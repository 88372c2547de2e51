/*
 * Shows user search results: avatar, nickname, description, praise, article and fan counts, and a
 * verified mark. The list can be handed to the constructor or filled through the base class. For
 * each position, getMyView reads the bean into the nib field and binds it through a NoteUser
 * holder kept in the row's tag.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.NoteSearchUserBean;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class NoteSearchAdapter extends ListBaseAdapter<NoteSearchUserBean> {
	/**
	 * Bean of the row being bound. Each getMyView call overwrites it, so it reflects only the last
	 * row drawn.
	 */
	private NoteSearchUserBean nib;

	public NoteSearchAdapter(Activity context) {
		super(context);
	}

	/**
	 * Uses the given list itself as the backing list, so later changes to that list appear on the
	 * next refresh.
	 */
	public NoteSearchAdapter(Activity context,List<NoteSearchUserBean> list){
		super(context);
		this.list = list;
	}
	@Override
	public View getMyView(int position, View convertView, ViewGroup parent) {

		NoteUser noteUser;
		nib = list.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_search_user_layout, parent, false);
			noteUser = new NoteUser(convertView);
			convertView.setTag(noteUser);
		} else {
			noteUser = (NoteUser) convertView.getTag();
		}
		noteUser.note_name_tv_id.setText(nib.getNickname());
		noteUser.noteitem_title.setText(nib.getDesc());
		// Each count follows a fixed label in the row text.
		noteUser.note_praise_id.setText("赞  " + nib.getPraise());//赞
		noteUser.note_content_id.setText("文章  " + nib.getArticles() + "  ");//文章
		noteUser.note_share_id.setText("粉丝  " +nib.getFans());
		
		// Only an identify of "1" shows the mark; a null or any other value hides it. INVISIBLE
		// rather than GONE keeps the mark's space, so the row layout does not shift.
		if ("1".equals(nib.getIdentify())) {
			noteUser.note_ok_tv_id.setVisibility(View.VISIBLE);
		} else {
			noteUser.note_ok_tv_id.setVisibility(View.INVISIBLE);

		}
		mImageLoader.displayImage(nib.getAvatar_path(), noteUser.noteitem_img, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Logo));

		return convertView;
	}

	private static class NoteUser {
		@ViewInject(R.id.noteitem_img)
		private ImageView noteitem_img;
		@ViewInject(R.id.note_name_tv_id)
		private TextView note_name_tv_id;
		@ViewInject(R.id.note_ok_tv_id)
		private TextView note_ok_tv_id;
		@ViewInject(R.id.noteitem_title)
		private TextView noteitem_title;

		@ViewInject(R.id.note_praise_id)
		private TextView note_praise_id;
		@ViewInject(R.id.note_content_id)
		private TextView note_content_id;
		@ViewInject(R.id.note_share_id)
		private TextView note_share_id;

		public NoteUser(View v) {
			ViewUtils.inject(this, v);
		}
	}
}
