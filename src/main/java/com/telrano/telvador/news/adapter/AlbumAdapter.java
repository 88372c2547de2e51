/*
 * Feeds a RecyclerView with album entries, each row showing the entry's first sub-photo, its title
 * and its creator. The image height for each entry is picked at random when the entry is appended,
 * which gives the rows uneven heights. list and mHeights are parallel lists that appendData keeps
 * at the same length, and onBindViewHolder reads both by position. A listener registered through
 * setOnItemClickLitener is attached to items as they are bound.
 */
package com.telrano.telvador.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.ImageListSubBean;
import com.telrano.telvador.news.bean.ImgListBean;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumView> {

    private Context context;
    private List<ImgListBean> list;
    private ImageLoader mImageLoader;
    /**
     * Holds one image height in pixels per entry, at the same index as in list. Heights are fixed
     * on append, so a rebound item keeps its height.
     */
    private List<Integer> mHeights;

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public AlbumAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.mImageLoader = ImageLoader.getInstance();
        this.mHeights = new ArrayList<>();
    }

    /**
     * A null list is ignored entirely, even when isClearOld is true. Clearing empties both lists
     * together so heights stay aligned. No notify call is made here, so the caller must refresh
     * the RecyclerView.
     */
    public void appendData(List<ImgListBean> list, boolean isClearOld) {
        if (list != null) {
            if (isClearOld) {
                this.list.clear();
                mHeights.clear();
            }
            this.list.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                // Math.random() lies in [0, 1), so after truncation heights run from 150 to 449.
                // For example, 0.5 gives 150 + 150 = 300.
                mHeights.add((int) (150 + Math.random() * 300));
            }
        }
    }

    public ImgListBean getItem(int position) {
        // A position past the end yields null instead of an exception.
        return (list != null && position <= list.size() - 1) ? list.get(position) : null;
    }

    @Override
    public AlbumView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_item_layout, viewGroup, false);
        return new AlbumView(view);
    }

    @Override
    public void onBindViewHolder(final AlbumView albumView, int position) {
        ImgListBean ilb = list.get(position);
        // Only the first sub-photo is displayed, so each entry is expected to carry at least one.
        ImageListSubBean ilsb = ilb.getSubphoto().get(0);
        mImageLoader.displayImage(ilsb.getSubphoto(), albumView.imageView, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Big));
        albumView.title.setText(ilb.getTitle());
        albumView.nickname.setText(ilb.getCreator());
        // Height is reapplied on every bind because a recycled holder still carries the previous
        // item's layout params.
        ViewGroup.LayoutParams lp = albumView.imageView.getLayoutParams();
        lp.height = mHeights.get(position);
        albumView.imageView.setLayoutParams(lp);
        // Items bound before a listener is set get no click handler.
        if (mOnItemClickLitener != null) {
            albumView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it reflects items that moved after binding.
                    int pos = albumView.getPosition();
                    mOnItemClickLitener.onItemClick(albumView.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AlbumView extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title, nickname;

        public AlbumView(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.album_item_img);
            title = (TextView) itemView.findViewById(R.id.album_item_title);
            nickname = (TextView) itemView.findViewById(R.id.album_item_nickname);
        }
    }

}
