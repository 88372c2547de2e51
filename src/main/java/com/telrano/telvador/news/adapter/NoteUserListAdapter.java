/*
 * Binds author profiles to rows with avatar, nickname, description, praise and fan counts. An
 * article count appears only for a non-zero media type, and an identity badge is chosen from
 * identify and who. String fields of the bean are parsed to integers to pick these cases. Each
 * branch sets visibility explicitly, so a recycled row does not keep another profile's state.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.NoterInfoBean;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class NoteUserListAdapter extends ListBaseAdapter<NoterInfoBean> {

    public NoteUserListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        NoteItem noteItem;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.note_user_list_item, parent, false);
            noteItem = new NoteItem(convertView);
            convertView.setTag(noteItem);
        } else {
            noteItem = (NoteItem) convertView.getTag();
        }
        NoterInfoBean nib = list.get(position);
        mImageLoader.displayImage(nib.getAvatar_path(), noteItem.note_item_avatar, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.retRound));
        int mediatype;
        // A null mediatype counts as 0; any other value must parse as an int. Example: "0" hides
        // the article count, while "3" shows the article label followed by getArticles().
        if (nib.getMediatype() == null) {
            mediatype = 0;
        } else {
            mediatype = Integer.parseInt(nib.getMediatype());
        }
        noteItem.note_item_nickname.setText(nib.getNickname());
        noteItem.note_item_introduce.setText(nib.getDesc());
        noteItem.note_item_praise.setText("赞 " + nib.getPrise());
        noteItem.note_item_fans.setText("粉丝  " + nib.getFans());
        if (mediatype == 0) {
            noteItem.note_item_article.setVisibility(View.GONE);
        } else {
            noteItem.note_item_article.setVisibility(View.VISIBLE);
            noteItem.note_item_article.setText("文章 " + nib.getArticles());
        }
        // The badge needs identify 1. Then who 1 shows identify_people, who 2 shows identify_bus,
        // and any other who hides it. Example: identify "1" and who "2" give a visible
        // identify_bus image. A null identify hides the badge without parsing who, while identify
        // "1" requires who to be a numeric string.
        if (nib.getIdentify() != null) {
            if (1 == Integer.parseInt(nib.getIdentify())) {
                if (1 == Integer.parseInt(nib.getWho())) {
                    noteItem.note_item_identify.setVisibility(View.VISIBLE);
                    noteItem.note_item_identify.setImageResource(R.mipmap.identify_people);
                } else if (2 == Integer.parseInt(nib.getWho())) {
                    noteItem.note_item_identify.setVisibility(View.VISIBLE);
                    noteItem.note_item_identify.setImageResource(R.mipmap.identify_bus);
                } else {
                    noteItem.note_item_identify.setVisibility(View.GONE);
                }
            } else {
                noteItem.note_item_identify.setVisibility(View.GONE);
            }
        } else {
            noteItem.note_item_identify.setVisibility(View.GONE);
        }


        return convertView;
    }

    private static class NoteItem {
        @ViewInject(R.id.note_item_avatar)
        private ImageView note_item_avatar;
        @ViewInject(R.id.note_item_identify)
        private ImageView note_item_identify;
        @ViewInject(R.id.note_item_nickname)
        private TextView note_item_nickname;
        @ViewInject(R.id.note_item_introduce)
        private TextView note_item_introduce;
        @ViewInject(R.id.note_item_praise)
        private TextView note_item_praise;
        @ViewInject(R.id.note_item_fans)
        private TextView note_item_fans;
        @ViewInject(R.id.note_item_article)
        private TextView note_item_article;

        public NoteItem(View v) {
            ViewUtils.inject(this, v);
        }
    }
}
