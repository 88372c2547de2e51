/*
 * Shows saved collection entries in a list that uses three row layouts, chosen from each entry's
 * data type: three images, one image on the left, or text only. getItemViewType maps the type
 * string to an Itemtype number. getMyView inflates or reuses the matching holder and fills in the
 * title, source, images and a flag icon. The title size starts from the stored setting and changes
 * through setFontSize, which redraws every row. list, inflater and mImageLoader come from
 * ListBaseAdapter.
 */
package com.telrano.telvador.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.bean.CollectionDataBean;
import com.telrano.telvador.news.bean.CollectionJsonBean;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.SPUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CollectionAdapter extends ListBaseAdapter<CollectionJsonBean> {
    /**
     * Title text size applied to every row. It is read from SPUtil at construction.
     */
    private float fontSize = 0;
    private SPUtil spu = SPUtil.getInstance();
    private int lType;

    public CollectionAdapter(Activity context, int ltype) {
        super(context);
        this.fontSize = spu.getTextSize();
        this.lType = ltype;
    }

    /**
     * position must be a valid index into list, or List.remove throws. The redraw makes the list
     * shift up over the removed row.
     */
    public void deleteItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // There are three Itemtype constants, and their numbers 0 to 2 are the values
        // getItemViewType returns. They must stay within 0 to count-1 for view recycling to work.
        return Itemtype.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        CollectionDataBean cdb = list.get(position).getData();
        // Type "4" gives THREEPIC (0) and "1" gives NOPIC (2). Anything else, including null,
        // falls through to LEFTPIC (1); for example "2" gives 1.
        return "4".equals(cdb.getType()) ? Itemtype.THREEPIC.getType() : "1".equals(cdb.getType()) ? Itemtype.NOPIC.getType() : Itemtype.LEFTPIC.getType();
    }

    public void setFontSize(float newFontSize) {
        fontSize = newFontSize;
        notifyDataSetChanged();
    }

    @Override
    public View getMyView(final int position, View convertView, ViewGroup parent) {
        VHThree vhThree = null;
        VHLeftPic vhLeftPic = null;
        VHNOPIC vhNoPic = null;
        // The switch cases 0, 1 and 2 mirror the Itemtype numbers. A recycled convertView comes
        // from the same view type, so the tag cast in the else branch matches the holder class.
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.news_3_item_layout, parent, false);
                    vhThree = new VHThree(convertView);
                    convertView.setTag(vhThree);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.news_list_item_layout, parent, false);
                    vhLeftPic = new VHLeftPic(convertView);
                    convertView.setTag(vhLeftPic);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.news_nopic_item_layout, parent, false);
                    vhNoPic = new VHNOPIC(convertView);
                    convertView.setTag(vhNoPic);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    vhThree = (VHThree) convertView.getTag();
                    break;
                case 1:
                    vhLeftPic = (VHLeftPic) convertView.getTag();
                    break;
                case 2:
                    vhNoPic = (VHNOPIC) convertView.getTag();
                    break;
            }
        }
        final CollectionJsonBean cb = list.get(position);
        final CollectionDataBean cdb = cb.getData();

        switch (type) {
            case 0://三图的类型
                vhThree.newsitem_title.setTextSize(this.fontSize);
                vhThree.newsitem_title.setText(cdb.getTitle());
                vhThree.newsitem_from.setVisibility(View.VISIBLE);
                vhThree.newsitem_from.setText(cdb.getCopyfrom());
                // The three-image row reads the array without a null check, so these entries need
                // a non-null image array. With zero images, none of the three views is given a new
                // URI.
                String[] s = cdb.getImgs();
                if (s.length == 1) {
                    mImageLoader.displayImage(s[0], vhThree.img0, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                    // Unused slots get an empty URI, so they are reloaded instead of keeping
                    // images from a recycled row.
                    mImageLoader.displayImage("", vhThree.img1, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                    mImageLoader.displayImage("", vhThree.img2, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                } else if (s.length == 2) {
                    mImageLoader.displayImage(s[0], vhThree.img0, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                    mImageLoader.displayImage(s[1], vhThree.img1, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                    mImageLoader.displayImage("", vhThree.img2, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                } else if (s.length > 2) {
                    mImageLoader.displayImage(s[0], vhThree.img0, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                    mImageLoader.displayImage(s[1], vhThree.img1, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                    mImageLoader.displayImage(s[2], vhThree.img2, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                }
                //设置讨论图标
                if (cdb.getNewsflag() != null && !("".equals(cdb.getNewsflag()))) {
                    vhThree.newsitem_type.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(cdb.getNewsflag(), vhThree.newsitem_type);
                } else {
                    vhThree.newsitem_type.setVisibility(View.GONE);
                }
                break;
            case 1://图片在左侧的类型
                vhLeftPic.newsitem_title.setTextSize(this.fontSize);
                vhLeftPic.newsitem_title.setText(cdb.getTitle());
                vhLeftPic.newsitem_from.setText(cdb.getCopyfrom());
                // The view was made visible on the line above, so the condition comes down to the
                // image array being non-null and non-empty. For example, an empty array takes the
                // else branch.
                vhLeftPic.newsitem_img.setVisibility(View.VISIBLE);
                if (vhLeftPic.newsitem_img.getVisibility() == View.VISIBLE && cdb.getImgs() != null && cdb.getImgs().length > 0) {
                    mImageLoader.displayImage(cdb.getImgs()[0], vhLeftPic.newsitem_img, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                } else {
                    // Reloading with an empty URI replaces the picture a recycled row may still
                    // show.
                    mImageLoader.displayImage("", vhLeftPic.newsitem_img, DisplayOptionFactory.getOption(DisplayOptionFactory.OptionTp.Small));
                }
                //设置讨论图标
                if (cdb.getNewsflag() != null && !("".equals(cdb.getNewsflag()))) {
                    vhLeftPic.newsitem_type.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(cdb.getNewsflag(), vhLeftPic.newsitem_type);
                } else {
                    vhLeftPic.newsitem_type.setVisibility(View.GONE);
                }
                break;
            case 2://无图 类型
                vhNoPic.newsitem_title.setTextSize(this.fontSize);
                vhNoPic.newsitem_title.setText(cdb.getTitle());
                // The text-only layout has no content image view, so only the title, source and
                // flag are set.
                vhNoPic.newsitem_from.setText(cdb.getCopyfrom());
                //设置讨论图标
                if (cdb.getNewsflag() != null && !("".equals(cdb.getNewsflag()))) {
                    vhNoPic.newsitem_type.setVisibility(View.VISIBLE);
                    mImageLoader.displayImage(cdb.getNewsflag(), vhNoPic.newsitem_type);
                } else {
                    vhNoPic.newsitem_type.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    private static class VHLeftPic {
        @ViewInject(R.id.newsitem_type)
        private ImageView newsitem_type;
        @ViewInject(R.id.newsitem_title)
        private TextView newsitem_title;
        @ViewInject(R.id.newsitem_img)
        private ImageView newsitem_img;
        @ViewInject(R.id.newsitem_from)
        private TextView newsitem_from;
        @ViewInject(R.id.newsitem_cancel)
        private Button newsitem_cancel;

        public VHLeftPic(View v) {
            ViewUtils.inject(this, v);
        }
    }

    private static class VHNOPIC {
        @ViewInject(R.id.newsitem_type)
        private ImageView newsitem_type;
        @ViewInject(R.id.newsitem_title)
        private TextView newsitem_title;
        @ViewInject(R.id.newsitem_from)
        private TextView newsitem_from;
        @ViewInject(R.id.newsitem_cancel)
        private Button newsitem_cancel;

        public VHNOPIC(View v) {
            ViewUtils.inject(this, v);
        }
    }

    private static class VHThree {
        @ViewInject(R.id.news_3_item1)
        private ImageView img0;
        @ViewInject(R.id.news_3_item2)
        private ImageView img1;
        @ViewInject(R.id.news_3_item3)
        private ImageView img2;
        @ViewInject(R.id.newsitem_type)
        private ImageView newsitem_type;
        @ViewInject(R.id.newsitem_title)
        private TextView newsitem_title;
        @ViewInject(R.id.newsitem_from)
        private TextView newsitem_from;

        public VHThree(View v) {
            ViewUtils.inject(this, v);
        }
    }

    /**
     * Each constant's number serves both as the ListView view type id and as the switch case in
     * getMyView, so the three must stay in step.
     */
    public enum Itemtype {
        THREEPIC(0), LEFTPIC(1), NOPIC(2);

        private int type;

        Itemtype(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
