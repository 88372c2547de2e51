/*
 * Shows a dialog that lets the reader mark news item nid as unwanted. onCreate first runs init,
 * which creates the HTTP client, tag grid and adapter and places the window. It then runs
 * getNewsTagList, which relies on those to fetch the item's tags, fill the grid and reset
 * choiceMap. Tapping a tag, or pressing the cancel button after flagged tags are collected, stores
 * tag ids in tagIds, sends them with notLikeNews and dismisses the dialog; a success reply posts a
 * DelNewsEvent.
 */
package com.telrano.telvador.news.basedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.NewsCancelGridAdapter;
import com.telrano.telvador.news.bean.NewsTagBean;
import com.telrano.telvador.news.bean.event.DelNewsEvent;
import com.telrano.telvador.news.utils.CommonUtil;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsCancelDialog extends Dialog {

	private NewsCancelGridAdapter adapter;
	private View view;
	private GridView cancelGridView;
	/**
	 * Maps tag index to a selected flag; every index is set to false each time tags load, and the
	 * cancel handler and getChoiceBoolean read it.
	 */
	private HashMap<Integer, Boolean> choiceMap = new HashMap<Integer, Boolean>();
	private List<NewsTagBean> list;
	private HttpUtils httpUtils;
	private List<String> select;
	private String tagIds;
	private String nid;

	private Activity activity;
	private int x;
	private int y;
	
	/**
	 * The context is cast to Activity, so any other Context fails here; x and y are kept for init.
	 */
	public NewsCancelDialog(Context context, int theme,int x, int y, String nid) {
        super(context, theme);
		this.activity = (Activity) context;
		this.x = x;
		this.y = y;
		this.nid = nid;
	}
	
	public NewsCancelDialog(Context context,int x, int y, String nid) {
    	super(context);
        this.activity = (Activity) context;
        this.x = x;
        this.y = y;
        this.nid = nid;

    }

	/**
	 * Leaves x and y at 0.
	 */
	public NewsCancelDialog(Context context, int theme, String nid) {
		super(context, theme);
		this.activity = (Activity) context;
		this.nid = nid;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(x, y);
		getNewsTagList();
	}

	public void init(final int x, final int y) {
		httpUtils = new HttpUtils();
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		final int width = wm.getDefaultDisplay().getWidth();
		LogUtils.i("width-->" + width);
		final int height = wm.getDefaultDisplay().getHeight();
		if(y<height*2/3){
			view = LayoutInflater.from(activity).inflate(
					R.layout.newscancel_layout, null);
		}else{
			view = LayoutInflater.from(activity).inflate(
					R.layout.newscancel_layout, null);
		}
		setContentView(view);
		// Binds the @OnClick handler below to the cancel control inside this view.
		ViewUtils.inject(this,view);
		cancelGridView = (GridView) view.findViewById(R.id.news_cancel_gridview);
		adapter = new NewsCancelGridAdapter(activity);
		cancelGridView.setAdapter(adapter);
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// With RIGHT|TOP gravity, lp.x is the gap from the right edge (10 dp) and lp.y the gap
		// from the top, here half the screen height; the width is 95% of the screen, e.g. 1026 px
		// on a 1080 px display.
		dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
		lp.x = (int) CommonUtil.dp2px(activity.getResources(), 10);
		lp.width = (int)(width * 0.95);
		lp.y= height*1/2;
		dialogWindow.setAttributes(lp);
		select = new ArrayList<String>();
		cancelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A single tap sends just that tag's id and closes the dialog without using
				// choiceMap.
				NewsTagBean ntb = (NewsTagBean) adapter.getItem(position);
				tagIds = ntb.getTagid();
				notLikeNews();
				dismiss();
			}
		});
	}

	@OnClick(R.id.dialog_cancel)
	private void click(View view) {


		// Reads keys 0 to size-1, the indices getNewsTagList filled; the ids of flagged tags are
		// added to select, which init created and which is not emptied here.
		for (int i = 0; i < choiceMap.size(); i++) {
			if (choiceMap.get(i)) {
				select.add(list.get(i).getTagid());
			}
		}
		LogUtils.i(select.toString());
		// Joins the ids with commas and drops the trailing one, e.g. ["3","7"] gives "3,7". If
		// nothing is selected, tagIds is left unchanged.
		StringBuilder sb = new StringBuilder();
		if (select != null) {
			for (String s : select) {
				sb.append(s);
				sb.append(",");
			}
			if (sb.length() > 1)
				tagIds = sb.substring(0, sb.length() - 1);
		}
		notLikeNews();
		dismiss();

	}

	/**
	 * 获取不喜欢新闻标签
	 */
	private void getNewsTagList() {
		// Sends the news id with the shared base params; the grid stays empty until a reply
		// arrives.
		RequestParams params = RequestParamsUtils.getParams();
		params.addBodyParameter("nid",nid);
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10/fz_jhxt/api.php?s=/News/getNewsTags", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject obj = FjsonUtil
						.parseObject(responseInfo.result);
				LogUtils.i(responseInfo.result);
				// A code of 200 marks success; the tags array inside data becomes the list.
				if (200 == obj.getIntValue("code")) {
					JSONObject data = FjsonUtil.parseObject(obj.getString("data"));
					list = FjsonUtil.parseArray(data.getString("tags"), NewsTagBean.class);
					if (list != null) {
						LogUtils.i("" + list.size());
					}
					// Passing true replaces any earlier tags in the adapter rather than adding to
					// them.
					adapter.appendData(list, true);
					adapter.notifyDataSetChanged();
					// Flags are reset by index so they line up with the adapter's positions.
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							choiceMap.put(i, false);
						}
					}
				} else {
					// Any other code shows a short toast and logs the server's msg.
					ToastUtils.showShort(activity,"获取新闻标签失败");
					LogUtils.i(obj.getString("msg"));

				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});

	}

	/**
	 * 不喜欢新闻
	 */
	private void notLikeNews() {
		// Sends the device id and the news id, plus the tag ids when they are set.
		RequestParams params = RequestParamsUtils.getParams();
		params.addBodyParameter("device",DeviceUtils.getDeviceId(activity));
		params.addBodyParameter("nid",nid);
		// tagid is only sent once tagIds has been built.
		if(tagIds!=null) {
			params.addBodyParameter("tagid", tagIds);
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://203.0.113.10/fz_jhxt/api.php?s=/NewsRecommend/doNotLike", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject obj = FjsonUtil
						.parseObject(responseInfo.result);
				LogUtils.i(responseInfo.result);
				// On success, an event with delete set to "yes" goes to the default EventBus, so
				// subscribers elsewhere can react to the removed item.
				if (200 == obj.getIntValue("code")) {
					DelNewsEvent event = new DelNewsEvent();
					event.setDelete("yes");
					EventBus.getDefault().post(event);
				} else {
					LogUtils.i(obj.getString("msg"));

				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {

			}
		});


	}

	public boolean getChoiceBoolean(int position) {
		return choiceMap != null ? choiceMap.get(position) : false;
	}


	/**
	 * Measures one item per row of three columns and adds those heights and the spacing between
	 * the rows, e.g. 7 items measure positions 0, 3 and 6 and add two spacings.
	 */
	public static void setListViewHeightBasedOnChildren(GridView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		// Must match the grid's column count, since one measured item stands for each row.
		int col = 3;
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i+= col) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(5,5);
			totalHeight += listItem.getMeasuredHeight();
			LogUtils.i("grid item hight-->"+listItem.getMeasuredHeight());
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// With no items the loop adds nothing and (0-1)/3 is 0 in integer division, so the height
		// becomes 10; the 10 is added in every case.
		params.height = totalHeight +listView.getVerticalSpacing()*((listAdapter.getCount()-1)/col)+10 ;
		LogUtils.i("grid view -->"+totalHeight);
	}
}
