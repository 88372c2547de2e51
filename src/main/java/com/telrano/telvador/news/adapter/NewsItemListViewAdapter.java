/*
 * Binds a list of NewsBean items to rows in one of three layouts, chosen per item from its type
 * string: a three-image row, a left-picture row or a text-only row. getMyView first stores the
 * current item in the shared field nb, then inflates or reuses the row and hands its holder to one
 * of three setters. Those setters read nb rather than a parameter, so that order must hold. The
 * cancel buttons of the two image rows carry their position as a tag; PopAction copies it into pos
 * and opens NewsCancelDialog at the button, and remove() later deletes the entry at pos. Appending
 * data asks newsListDbTask for each item's read state and collects the ids reported as read in
 * readedNewsSet.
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
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.interfaces.I_Result;
import com.telrano.telvador.news.utils.CommonUtil;
import com.telrano.telvador.news.utils.DisplayOptionFactory;
import com.telrano.telvador.news.utils.DisplayOptionFactory.OptionTp;
import com.telrano.telvador.news.utils.SPUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class NewsItemListViewAdapter extends ListBaseAdapter<NewsBean> {
	private int lType;
	/**
	 * Size applied to every row title through setTextSize; it starts from the value SPUtil has
	 * saved and is replaced by setFontSize.
	 */
	private float fontSize = 0;
	private NewsCancelDialog dialog;
	/**
	 * Item being bound right now; getMyView sets it before any setter runs, and the setters take
	 * every displayed value from it.
	 */
	private NewsBean nb;
	private SPUtil spu = SPUtil.getInstance();

	private HashMap<String, Integer> commentsMap = new HashMap<String, Integer>();
	/**
	 * Ids of items whose read-state query answered true; getReaded adds to it, and clear() leaves
	 * it as it is.
	 */
	private HashSet<String> readedNewsSet = new HashSet<String>();
	private NewsListDbTask newsListDbTask;

	public NewsItemListViewAdapter(Activity c, int type) {
		super(c);
		newsListDbTask = new NewsListDbTask(context);
		this.fontSize = spu.getTextSize();
		lType = type;
	}

	@Override
	public void appendData(List<NewsBean> data, boolean isClearOld) {
		super.appendData(data, isClearOld);
		if (data != null && data.size() > 0) {
			LogUtils.e("list size-->" + data.size());
			getReaded(data);
		}
	}

	@Override
	public void appendDataTop(List<NewsBean> data, boolean isClearOld) {
		super.appendDataTop(data, isClearOld);
		if (data != null && data.size() > 0) {
			// Unlike appendData, this queries the whole list, so items already present are asked
			// again; a HashSet keeps one copy of each id, so repeats add nothing.
			getReaded(list);
		}
	}

	/**
	 * Deletes the entry at pos, the row whose cancel button was tapped last (0 if none was). A
	 * null or empty list is left alone, and no notifyDataSetChanged call is made here.
	 */
	public void remove() {
		if (list != null && list.size() > 0) {
			list.remove(pos);
		}
	}

	@Override
	public void clear() {
		// Besides the base clear, commentsMap is emptied; readedNewsSet is kept.
		super.clear();
		this.commentsMap.clear();
	}

	public void getReaded(List<NewsBean> list) {
		if (list != null) {
			for (final NewsBean nb : list) {
				// Each loop variable is final, so each callback adds the id of its own item rather
				// than that of the last one in the loop.
				newsListDbTask.isRead(nb.getNid(), new I_Result() {
					@Override
					public void setResult(Boolean flag) {
						if (flag) {
							readedNewsSet.add(nb.getNid());
						}
					}
				});
			}
		}
	}

	/**
	 * The codes 0, 1 and 2 are the case labels in getMyView and must stay within 0 to
	 * getViewTypeCount()-1, since a ListView indexes its recycled views by them.
	 */
	public static enum Itemtype {
		THREEPIC(0), LEFTPIC(1), NOPIC(2);
		private int type = 0;

		Itemtype(int type) {
			this.type = type;
		}

		public int getType() {
			return this.type;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Returns 3, one recycled view pool per Itemtype constant.
		return Itemtype.values().length;
	}

	@Override
	public int getCount() {
		LogUtils.e("getCount-->" + super.getCount());
		return super.getCount();
	}

	@Override
	public int getItemViewType(int position) {
		NewsBean lb = list.get(position);
		// Calling equals on the literal means a null type gives no exception. For example, type
		// "4" gives 0 (three images), "1" gives 2 (no picture), and "2" or null gives 1 (left
		// picture).
		return "4".equals(lb.getType()) ? Itemtype.THREEPIC.getType() : "1".equals(lb.getType()) ? Itemtype.NOPIC.getType() : Itemtype.LEFTPIC.getType();
	}

	public void setFontSize(float mfontSize) {
		this.fontSize = mfontSize;
		// The redraw makes visible rows rebind and take the new size at once.
		this.notifyDataSetChanged();
	}

	@Override
	public View getMyView(int position, View convertView, ViewGroup parent) {
		LogUtils.e("getMyView-->" + position);
		VHLeftPic vhlp = null;
		VHThree vht = null;
		VHNOPIC vhnp = null;
		final int type = getItemViewType(position);
		// Must come before the setter calls below, which read nb.
		nb = list.get(position);
		// A recycled convertView always comes from the same view type, so the tag it carries is
		// the holder class cast below.
		if (convertView == null) {
			switch (type) {
			case 0:
				convertView = inflater.inflate(R.layout.news_3_item_layout, parent, false);
				vht = new VHThree(convertView);
				convertView.setTag(vht);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.news_list_item_layout, parent, false);
				vhlp = new VHLeftPic(convertView);
				convertView.setTag(vhlp);
				break;
			case 2:
				convertView = inflater.inflate(R.layout.news_nopic_item_layout, parent, false);
				vhnp = new VHNOPIC(convertView);
				convertView.setTag(vhnp);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case 0:
				vht = (VHThree) convertView.getTag();
				break;
			case 1:
				vhlp = (VHLeftPic) convertView.getTag();
				break;
			case 2:
				vhnp = (VHNOPIC) convertView.getTag();
				break;
			default:
				break;
			}
		}
		switch (type) {
		case 0:
			setVHThreeView(vht, position);
			break;
		case 1:
			setVHLeftPicView(vhlp, position);
			break;
		case 2:
			setVHNOPICView(vhnp, position);
			break;
		default:
			break;
		}
		return convertView;
	}

	private void setVHThreeView(VHThree vht, int position) {

		// getImgs() must not be null here, because its length is read. With one or two images, the
		// unused slots load "" so that a recycled row drops its earlier pictures.
		vht.newsitem_title.setTextSize(fontSize);
		vht.newsitem_title.setText(nb.getTitle());

		// 来自
		vht.newsitem_from.setVisibility(View.VISIBLE);
		vht.newsitem_from.setText(nb.getCopyfrom());
		vht.news_time_tx.setText(nb.getUpdate_time());
		// PopAction reads this tag back as the row's position.
		vht.newsitem_cancel.setTag(position);
		vht.newsitem_cancel.setOnClickListener(new PopAction());
		String[] imgs = nb.getImgs();
		if (imgs.length == 1) {
			mImageLoader.displayImage(imgs[0], vht.img0, DisplayOptionFactory.getOption(OptionTp.Small));
			mImageLoader.displayImage("", vht.img1, DisplayOptionFactory.getOption(OptionTp.Small));
			mImageLoader.displayImage("", vht.img2, DisplayOptionFactory.getOption(OptionTp.Small));
		} else if (imgs.length == 2) {
			mImageLoader.displayImage(imgs[0], vht.img0, DisplayOptionFactory.getOption(OptionTp.Small));
			mImageLoader.displayImage(imgs[1], vht.img1, DisplayOptionFactory.getOption(OptionTp.Small));
			mImageLoader.displayImage("", vht.img2, DisplayOptionFactory.getOption(OptionTp.Small));
		} else if (imgs.length > 2) {
			mImageLoader.displayImage(imgs[0], vht.img0, DisplayOptionFactory.getOption(OptionTp.Small));
			mImageLoader.displayImage(imgs[1], vht.img1, DisplayOptionFactory.getOption(OptionTp.Small));
			mImageLoader.displayImage(imgs[2], vht.img2, DisplayOptionFactory.getOption(OptionTp.Small));
		}
		// With no flag icon, the icon is hidden and the source text's left margin is set to 0 so
		// the text starts where the icon was; with one, the layout's 4dp margin is restored.
		if (nb.getNewsflag() == null || "".equals(nb.getNewsflag())) {
			vht.newsitem_type.setVisibility(View.GONE);
			((ViewGroup.MarginLayoutParams) vht.newsitem_from.getLayoutParams()).leftMargin = 0;
		} else {
			vht.newsitem_type.setVisibility(View.VISIBLE);
			((ViewGroup.MarginLayoutParams) vht.newsitem_from.getLayoutParams()).leftMargin = (int) CommonUtil.dp2px(context.getResources(), 4);
			mImageLoader.displayImage(nb.getNewsflag(), vht.newsitem_type);
		}
	}

	private void setVHLeftPicView(VHLeftPic vhlp, int position) {
		vhlp.newsitem_title.setTextSize(fontSize);
		vhlp.newsitem_title.setText(nb.getTitle());
		// Comcount must hold a decimal integer; null or other text makes parseInt throw. For
		// example, "12" shows the count followed by its label, while "0" hides that view.
		int count = Integer.parseInt(nb.getComcount());
		if (count > 0) {
			vhlp.newsitem_gengtie_tx.setText(nb.getComcount() + "跟帖");
			vhlp.newsitem_gengtie_tx.setVisibility(View.VISIBLE);
		} else {
			vhlp.newsitem_gengtie_tx.setVisibility(View.GONE);
		}
		vhlp.newsitem_from.setText(nb.getCopyfrom());
		vhlp.newsitem_img.setVisibility(View.VISIBLE);
		// The first image is shown when the array is present and non-empty; otherwise "" is loaded
		// to clear what a recycled view showed.
		if (vhlp.newsitem_img.getVisibility() == View.VISIBLE && nb.getImgs() != null && nb.getImgs().length > 0) {
			mImageLoader.displayImage(nb.getImgs()[0], vhlp.newsitem_img, DisplayOptionFactory.getOption(OptionTp.Small));
		} else {
			mImageLoader.displayImage("", vhlp.newsitem_img, DisplayOptionFactory.getOption(OptionTp.Small));
		}
		if (nb.getNewsflag() == null || "".equals(nb.getNewsflag())) {
			vhlp.newsitem_type.setVisibility(View.GONE);
			((ViewGroup.MarginLayoutParams) vhlp.newsitem_from.getLayoutParams()).leftMargin = 0;
		} else {
			vhlp.newsitem_type.setVisibility(View.VISIBLE);
			((ViewGroup.MarginLayoutParams) vhlp.newsitem_from.getLayoutParams()).leftMargin = (int) CommonUtil.dp2px(context.getResources(), 4);
			mImageLoader.displayImage(nb.getNewsflag(), vhlp.newsitem_type);
		}
		vhlp.news_creattime_tx.setText(nb.getUpdate_time());
		// Same cancel-button wiring as the three-image row, so pos means the same thing for both
		// layouts.
		vhlp.newsitem_cancel.setTag(position);
		vhlp.newsitem_cancel.setOnClickListener(new PopAction());
	}

	/**
	 * This layout has no cancel button, so text-only rows never set pos.
	 */
	private void setVHNOPICView(VHNOPIC vhp, int position) {
		vhp.newsitem_title.setTextSize(fontSize);
		vhp.newsitem_title.setText(nb.getTitle());
		vhp.newsitem_from.setVisibility(View.VISIBLE);
		vhp.newsitem_from.setText(nb.getCopyfrom());
		vhp.newsitem_time_tx.setText(nb.getUpdate_time());
		if (nb.getNewsflag() == null || "".equals(nb.getNewsflag())) {
			vhp.newsitem_type.setVisibility(View.GONE);
			((ViewGroup.MarginLayoutParams) vhp.newsitem_from.getLayoutParams()).leftMargin = 0;
		} else {
			vhp.newsitem_type.setVisibility(View.VISIBLE);
			((ViewGroup.MarginLayoutParams) vhp.newsitem_from.getLayoutParams()).leftMargin = (int) CommonUtil.dp2px(context.getResources(), 4);
			mImageLoader.displayImage(nb.getNewsflag(), vhp.newsitem_type);
		}
	}

	/**
	 * Index into list of the row whose cancel button was tapped last; PopAction writes it and
	 * remove() reads it.
	 */
	private int pos = 0;

	private static class VHNOPIC {
		@ViewInject(R.id.newsitem_title)
		private TextView newsitem_title;
		@ViewInject(R.id.newsitem_from)
		private TextView newsitem_from;
		@ViewInject(R.id.newsitem_type)
		private ImageView newsitem_type;
		@ViewInject(R.id.newsitem_time_tx)
		private TextView newsitem_time_tx;

		public VHNOPIC(View v) {
			ViewUtils.inject(this, v);
		}
	}

	private static class VHThree {
		@ViewInject(R.id.newsitem_title)
		private TextView newsitem_title;
		@ViewInject(R.id.newsitem_from)
		private TextView newsitem_from;
		@ViewInject(R.id.newsitem_type)
		private ImageView newsitem_type;
		@ViewInject(R.id.news_3_item1)
		private ImageView img0;
		@ViewInject(R.id.news_3_item2)
		private ImageView img1;
		@ViewInject(R.id.news_3_item3)
		private ImageView img2;
		@ViewInject(R.id.news_time_tx)
		private TextView news_time_tx;
		@ViewInject(R.id.newsitem_cancel)
		private Button newsitem_cancel;

		public VHThree(View v) {
			ViewUtils.inject(this, v);
		}

	}

	private static class VHLeftPic {
		@ViewInject(R.id.newsitem_title)
		private TextView newsitem_title;
		@ViewInject(R.id.newsitem_gengtie_tx)
		private TextView newsitem_gengtie_tx;
		@ViewInject(R.id.newsitem_img)
		private ImageView newsitem_img;
		@ViewInject(R.id.newsitem_from)
		private TextView newsitem_from;
		@ViewInject(R.id.newsitem_type)
		private ImageView newsitem_type;
		@ViewInject(R.id.news_creattime_tx)
		private TextView news_creattime_tx;
		@ViewInject(R.id.newsitem_cancel)
		private Button newsitem_cancel;

		public VHLeftPic(View v) {
			ViewUtils.inject(this, v);
		}
	}

	/**
	 * Created anew for each bound image row; it shares pos and dialog with the adapter.
	 */
	class PopAction implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int[] location = new int[2];
			// Fills location with the button's x and y on screen, which are passed to the dialog
			// along with the item's nid.
			v.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			// Unboxes the Integer position set by setVHThreeView or setVHLeftPicView.
			pos = (Integer) v.getTag();
			dialog = new NewsCancelDialog(context, R.style.canceldialog, x, y, list.get(pos).getNid());
			LogUtils.i("click position-->" + list.get(pos).getNid());
			dialog.show();
		}
	}
}
