/*
 * Search screen for subscribable news items. With an empty box it shows stored search history;
 * otherwise it shows server results in a pull-to-refresh list. Every search path ends in a
 * programmatic setRefreshing, which fires onRefresh. That handler reads the text box and calls
 * getSearchData, which fills newsAdapter. History lives in SearchRecordDbTask and is redrawn
 * whenever the box becomes empty. The getSearch flag makes the back control first clear the box,
 * and only then leave.
 */
package com.telrano.telvador.news.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvador.logic.user.dbtask.SearchRecordDbTask;

import com.telrano.telvador.R;
import com.telrano.telvador.news.adapter.ListDataSetObserver;
import com.telrano.telvador.news.adapter.NewsSubscribleListViewAdapter;
import com.telrano.telvador.news.adapter.SearchHotAdapter;
import com.telrano.telvador.news.adapter.SearchRecordAdapter;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.SubscrableBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.StringUtils;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Collections;
import java.util.List;

public class SubnewsSearchActivity extends MBaseActivity {

	@ViewInject(R.id.search_listview_id)
	private PullToRefreshListView search_listview_id;

	@ViewInject(R.id.search_edittext)
	private EditText search_edittext;
	@ViewInject(R.id.search_search)
	private ImageView search_search;
	@ViewInject(R.id.search_record_tv)
	private TextView search_record_tv;
	@ViewInject(R.id.seach_ll)
	private LinearLayout seach_ll;
	@ViewInject(R.id.search_record_lv)
	private ListView search_record_lv;
	@ViewInject(R.id.search_clear_btn)
	private Button search_clear_btn;
	@ViewInject(R.id.search_ll1_root)
	private LinearLayout search_ll1_root;
	@ViewInject(R.id.search_ll2_search)
	private LinearLayout search_ll2_search;
	@ViewInject(R.id.search_ll_root)
	private LinearLayout search_ll_root;

	private NewsSubscribleListViewAdapter newsAdapter;
	private SearchHotAdapter searchHotAdapter;

	private SearchRecordDbTask searchTask;
	private SearchRecordAdapter recordAdapter;
	/**
	 * Set when a request is sent; goback uses it to clear the box instead of leaving.
	 */
	private boolean getSearch = false;
	/**
	 * Query text shared by a history tap and onRefresh, which each write it before use.
	 */
	private String con;
	private boolean isRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_hotnews_layout);
		// Must run before initview, since the @ViewInject fields stay null until then; it also
		// binds the @OnClick methods.
		ViewUtils.inject(this);

		// initData must come first, because initRecordView calls updateRecordListView, which uses
		// searchTask.
		initData();
		initview();
	}

	private void initData() {
		searchTask = new SearchRecordDbTask(activity, false);
	}

	private void initview() {
		initSearchListView();
		initRecordView();
		// 设置键盘监听
		search_edittext.setOnKeyListener(onKeyListener);
		search_edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String ss = s.toString();
				// Only clearing the box reacts, bringing back the history view; typing text starts
				// no search.
				if (TextUtils.isEmpty(ss)) {
					updateRecordListView();
				}
			}
		});
	}

	private void initRecordView() {
		recordAdapter = new SearchRecordAdapter(activity, false);
		recordAdapter.registerDataSetObserver(new ListDataSetObserver(search_record_lv));
		search_record_lv.setAdapter(recordAdapter);
		search_record_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				seach_ll.setVisibility(View.VISIBLE);
				search_listview_id.setVisibility(View.VISIBLE);
				// The tapped history entry is copied into the box, because onRefresh reads the box
				// rather than con. Pull mode is enabled before the delayed setRefreshing, so the
				// refresh listener fires. A tap does not call addKeyword, so history is not
				// rewritten.
				con = (String) recordAdapter.getItem(position);
				search_edittext.setText(con);
				search_listview_id.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				search_listview_id.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 手动触发每请求一次刷新一次
						search_listview_id.setRefreshing(true);
					}
				}, 100);
			}
		});
		updateRecordListView();
	}

	private void initSearchListView() {
		newsAdapter = new NewsSubscribleListViewAdapter(activity);
		search_listview_id.setAdapter(newsAdapter);
		// Pulling stays disabled until a search path sets PULL_FROM_START.
		search_listview_id.setMode(PullToRefreshBase.Mode.DISABLED);
		search_listview_id.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				con = search_edittext.getText().toString();
				// getText().toString() gives "" rather than null for an empty box, so the
				// empty-string check is what stops blank searches.
				if (con == null || "".equals(con)) {
					TUtils.toast("请输入内容");
					search_listview_id
							.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {
					isRefresh = true;
					getSearchData(con);
				}
			}
		});
		search_listview_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions count the refresh header, so position 1 maps to adapter item 0.
				SubscrableBean crableBean = newsAdapter.getItem(position - 1);
				Intent intent = new Intent(activity,
						NewsSubDetaiActivity.class);
				intent.putExtra("sub",crableBean);
				startActivity(intent);
				AAnim.ActivityStartAnimation(activity);
			}
		});
	}

	// 显示历史记录
	private void updateRecordListView() {
		// Reversed before display, so the last entry findALL returns is shown first.
		List<String> list = searchTask.findALL();
		if (list != null && list.size() > 0) {
			Collections.reverse(list);
		}
		// A non-null list, even an empty one, shows the history widgets and hides the results. A
		// null list hides the history widgets and leaves the results list as it was.
		if (list != null) {
			LogUtils.e("record list size-->" + list.size());
			seach_ll.setVisibility(View.VISIBLE);
			search_record_lv.setVisibility(View.VISIBLE);
			search_record_tv.setVisibility(View.VISIBLE);
			search_listview_id.setVisibility(View.GONE);
			search_clear_btn.setVisibility(View.VISIBLE);
		} else {
			LogUtils.e("record list null");
			search_record_lv.setVisibility(View.GONE);
			search_record_tv.setVisibility(View.GONE);
			search_clear_btn.setVisibility(View.GONE);
		}
		recordAdapter.appendData(list, true);
		recordAdapter.notifyDataSetChanged();
	}

	@OnClick(R.id.search_clear_btn)
	private void clearClick(View v) {
		// After deletion the view is rebuilt from findALL, whose result decides which widgets stay
		// visible.
		searchTask.deleteAll();
		updateRecordListView();
	}

	@OnClick(R.id.search_search)
	private void searchClick(View v) {
		searchNews();
	}

	private void searchNews() {
		String con = search_edittext.getText().toString();
		if (con == null || "".equals(con)) {
			TUtils.toast("请输入内容");
			search_listview_id.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			// Only the search button path stores the keyword; the Enter key path reaches
			// reflushListView without calling addKeyword.
			searchTask.addKeyword(con);

			// 隐藏输入法
			InputMethodManager inputMethodManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					search_edittext.getWindowToken(), 0);
			reflushListView();
		}
	}

	// 监听软键盘回车事件
	private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only ACTION_DOWN is handled; the matching ACTION_UP
			// falls through and returns false.
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inputMethodManager.isActive()) {
						inputMethodManager.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
					// An empty box on Enter only hides the keyboard, yet the key is still
					// consumed.
					if (!StringUtils.isEmpty(search_edittext.getText()
							.toString())) {
						reflushListView();
					}
					return true;
				}
			}
			return false;
		}
	};

	private void reflushListView() {
		LogUtils.e("reflushListView");
		// Hides the history panel and enables pulling so the delayed setRefreshing reaches
		// onRefresh; the refresh is posted 400 ms later rather than called at once.
		seach_ll.setVisibility(View.GONE);
		search_listview_id.setVisibility(View.VISIBLE);
		search_listview_id.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		search_listview_id.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 手动触发每请求一次刷新一次
				search_listview_id.setRefreshing(true);
			}
		}, 400);
	}

	private void getSearchData(String content) {
		// Set before the request, so back clears the box even if the request fails.
		getSearch = true;
		final String url = "https://203.0.113.10/fz_jhxt/api.php?s=/Ordernews/orderSearch";
		// Base parameters from RequestParamsUtils, plus the user id and the query text.
		RequestParams params = RequestParamsUtils.getParams();
		params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
		params.addBodyParameter("content", content);
		httpClient.post(url, params, new HttpCallback() {

			@Override
			public void onSuccess(int code, String msg, String data) {

				// The refresh indicator is stopped before any branch, so it never stays spinning
				// after a reply.
				search_listview_id.onRefreshComplete();
				// A 200 reply with unparsable data shows a toast and clears results, a 403 shows a
				// toast but keeps the previous results, and any other code shows the server
				// message and clears results.
				if (200 == code) {
					List<SubscrableBean> list = FjsonUtil.parseArray(data, SubscrableBean.class);
					if (list == null) {
						TUtils.toast("暂无数据");
						newsAdapter.clear();
						newsAdapter.notifyDataSetChanged();
					} else {
						LogUtils.e("list size-->" + list.size());
						newsAdapter.appendData(list, true);
						newsAdapter.notifyDataSetChanged();
					}
				}else if (code == 403){
					TUtils.toast("暂无数据");
				} else {
					TUtils.toast(msg);
					newsAdapter.clear();
					newsAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				TUtils.toast("网络连接中断");
				search_listview_id.onRefreshComplete();
				// Pulling is left enabled after a failure, so the user can retry by pulling down.
				search_listview_id
						.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		});
	}

	@OnClick(R.id.title_back)
	private void goback(View v) {
		// Clearing the box also triggers afterTextChanged, which brings the history back, so the
		// next back press leaves the screen.
		if (getSearch) {
			search_edittext.setText("");
			getSearch = false;
		} else {
			activity.onBackPressed();
		}
	}
}
