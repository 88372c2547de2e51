/*
 * Lets the user edit news channels in two drag grids: chosen and not chosen. Channels come from
 * the "recommend" list in ChannelListDbTask and are split by isChoice. The tid "0" channel is
 * moved to the front of the chosen grid. Each tap moves a channel between the grids and updates
 * the choice table at once. onDestroy then writes sort orders for both grids, saves them, copies
 * the stored orders into the choice rows, and posts the final chosen list as a ChannelSortedList
 * on the default EventBus.
 */
package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.drag.DragAdapter;
import com.telrano.telvador.news.adapter.drag.DragGridView;
import com.telrano.telvador.news.baseui.MBaseFmActivity;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.bean.event.ChannelSortedList;
import com.telrano.telvador.news.utils.SystemBarTintManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 频道编辑的activity
 *
 */
public class OrderEditctivity extends MBaseFmActivity {

	// 我的频道
	@ViewInject(R.id.choise_sv)
	private DragGridView choise_sv;
	// 频道管理
	@ViewInject(R.id.nochoise_sv)
	private DragGridView nochoise_sv;

	private List<NewsChannelBean> selectList;
	private List<NewsChannelBean> unSelectList;

	@ViewInject(R.id.title_tx)
	private TextView title_tx;

	private DragAdapter selectadapter;
	private DragAdapter unselectAdapter;

    private SystemBarTintManager mTintManager;

	private ChannelListDbTask channelTask;
	private ChannelSortedList csl;

	@Override
	@Subscribe
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_layout);
		ViewUtils.inject(this);
		title_tx.setText("频道管理");
		// csl must exist before onDestroy fills it and posts it.
		csl=new ChannelSortedList();
		channelTask=new ChannelListDbTask(activity);
		getChannelDataFromDb();
		setViewData();

	}

    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // The OR sets only the translucent-status bit, and the AND with its complement clears only
        // that bit, so the window's other flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

	/**
	 * 获取数据库数据
	 */
	private void getChannelDataFromDb(){
		List<NewsChannelBean> titleDatalist= channelTask.findList("recommend");
		selectList=new ArrayList<NewsChannelBean>();
		unSelectList=new ArrayList<NewsChannelBean>();
		if(titleDatalist!=null) {
			for (int i = 0; i < titleDatalist.size(); i++) {
				NewsChannelBean ncb = titleDatalist.get(i);
				if (channelTask.isChoice(ncb.getTid())) {
					selectList.add(ncb);
				} else {
					unSelectList.add(ncb);
				}
			}

			// Moves the tid "0" channel to index 0. For example, [A, B, zero] becomes [zero, A, B]
			// when i reaches 2.
			for (int i = 0; i < selectList.size(); i++) {
				NewsChannelBean nb = selectList.get(i);
				if ("0".equals(nb.getTid())) {
					selectList.remove(i);
					selectList.add(0, nb);
				}
			}
		}
	}
	/**
	 * 分配数据源
	 */
	private void setViewData(){
		selectadapter = new DragAdapter(activity, selectList,0);
		unselectAdapter = new DragAdapter(activity,unSelectList,1);
		LogUtils.e("selectList size-->" + selectList.size());
		choise_sv.setAdapter(selectadapter);
		nochoise_sv.setAdapter(unselectAdapter);
		setOnItemClickLisener();
	}

	/**
	 * 设置点击事件
	 *
	 */
	private void setOnItemClickLisener(){
		choise_sv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				LogUtils.i("position-->" + position);
				// Position 0 of the chosen grid cannot be removed. When a tid "0" channel exists,
				// it is the one held there by the reordering above.
				if (position != 0) {
					NewsChannelBean ncb=selectadapter.getAdapterData().get(position);
					selectadapter.deleteDataAtPosition(position);
					// The removed channel goes to the front of the unchosen grid, and its choice
					// row is cancelled immediately, not only on exit.
					unselectAdapter.addDataAtPosition(ncb,0);
					channelTask.cancelChoice(ncb);
				}
			}
		});
		nochoise_sv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				LogUtils.i("position-->" + position);
				NewsChannelBean ncb=unselectAdapter.getAdapterData().get(position);
				unselectAdapter.deleteDataAtPosition(position);
				selectadapter.addDataAtPosition(ncb,-1);
				// The channel is recorded as chosen as soon as it is tapped.
				channelTask.addChoice(ncb);
			}
		});
	}
	/**
	 * Reads the chosen rows from the database and drops any whose channel is no longer found in
	 * the stored list, cancelling its choice. The remainder is handed to csl for posting.
	 */
	public void writeData(){
		List<NewsChannelBean> temp=new ArrayList<NewsChannelBean>();
		List<NewsChannelBean> list=channelTask.findChoiceList();
		for(int i=0;i<list.size();i++){
			NewsChannelBean ncb=list.get(i);
			if(channelTask.find(ncb)==null){
				list.remove(i);
				// 删除后下一项前移到当前下标
				i--;
				channelTask.cancelChoice(ncb);
			}
		}

		LogUtils.i(list.toString());
		csl.setSaveTitleList(list);
	}

	@Override
	protected void onDestroy() {
		try {
			List<NewsChannelBean> selectedChannels=selectadapter.getAdapterData();
			// Chosen channels get their grid index as sort order: "0", "1" and so on. Unchosen
			// ones get the text "1000" followed by the index, such as "10000" or "100012", because
			// this is string concatenation, not addition.
			for(int i=0;i<selectedChannels.size();i++){
				selectedChannels.get(i).setSort_order(i+"");
			}
			List<NewsChannelBean> unselectedChannels=unselectAdapter.getAdapterData();
			for(int i=0;i<unselectedChannels.size();i++){
				unselectedChannels.get(i).setSort_order("1000"+i);
			}

			List<NewsChannelBean> addlist=new ArrayList<NewsChannelBean>();
			addlist.addAll(selectedChannels);
			addlist.addAll(unselectedChannels);
			// Both grids are saved under "recommend", chosen channels first, so the next
			// getChannelDataFromDb sees the edited order.
			channelTask.saveList(addlist,"recommend");

			//更新所有首选的排序索引位置
			List<NewsChannelBean> userlist=channelTask.findChoiceList();

			// Copies each stored channel's new sort order into its choice row by re-adding that
			// row.
			for(NewsChannelBean ncb:userlist){
				if(channelTask.find(ncb)!=null){
					ncb.setSort_order(channelTask.find(ncb).getSort_order());
					channelTask.addChoice(ncb);
				}
			}

			//进行单独频道的储存
			writeData();
			LogUtils.e("post event-->"+"ChannelSortedList");
			EventBus.getDefault().post(csl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@OnClick(R.id.back_ll)
	private void goback(View v) {
		finish();
	}

}
