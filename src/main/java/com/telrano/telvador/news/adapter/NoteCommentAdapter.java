/*
 * Binds note comments to rows that show the commenter's nickname, the date line and the content
 * text. Each row reuses a NoteItem holder stored in its view's tag.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.NoteCommentBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NoteCommentAdapter extends ListBaseAdapter<NoteCommentBean> {

	public NoteCommentAdapter(Activity context) {
		super(context);
	}

	@Override
	public View getMyView(int position, View convertView, ViewGroup parent) {
		NoteItem noteItem;
		// A new view is inflated and gets a holder whose fields ViewUtils.inject fills from the
		// @ViewInject ids. A recycled view takes its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.note_comment_item_layout, parent, false);
			noteItem = new NoteItem(convertView);
			convertView.setTag(noteItem);
		} else {
			noteItem = (NoteItem) convertView.getTag();
		}
		NoteCommentBean nib = list.get(position);
		// All three texts are set on every bind, so a recycled row shows only the current
		// comment's values.
		noteItem.note_title_id.setText(nib.getNickname());
		noteItem.note_data_id.setText(nib.getDateline());
		noteItem.note_content_id.setText(nib.getContent());

		return convertView;
	}

	private static class NoteItem {

		@ViewInject(R.id.note_title_id)
		private TextView note_title_id;
		@ViewInject(R.id.note_data_id)
		private TextView note_data_id;
		@ViewInject(R.id.note_content_id)
		private TextView note_content_id;

		public NoteItem(View v) {
			ViewUtils.inject(this, v);
		}
	}
}
