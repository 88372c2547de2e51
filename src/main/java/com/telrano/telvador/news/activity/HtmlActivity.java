/*
 * Shows one news article in a pull-to-refresh WebView, with a bottom bar for commenting, praising,
 * saving and sharing, plus day/night and font-size controls. onCreate injects the views, then init
 * sets up the WebView and reads the launch intent. A "from" value of noteList or News loads the
 * intent's url directly. Otherwise the NewsBean's nid is posted to the server, and the reply fills
 * ndb, the shared state that the bar's handlers read. Every page URL passes through perfectURL to
 * gain a uid parameter. finish blanks the page and may start SplashActivity first.
 */
package com.telrano.telvador.news.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrano.telvador.widget.alertview.AlertView;
import com.telrano.telvador.widget.alertview.OnItemClickListener;
import com.telrano.telvador.R;
import com.telrano.telvador.app.App;
import com.telrano.telvador.config.GlobalConstant;
import com.telrano.telvador.news.basedialog.NewsSetDialog;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsDetailBean;
import com.telrano.telvador.news.bean.NewsItemBeanForCollection;
import com.telrano.telvador.news.bean.event.FontSizeEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.SharedUtil;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.news.utils.ToastUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HtmlActivity extends MBaseActivity {
	private  static final  String BASEURL = "https://203.0.113.10/fz_jhxt/index.php?s=/Public/newsview/nid/";
	@ViewInject(R.id.html_wv)
	private PullToRefreshWebView html_wv;

	@ViewInject(R.id.newdetail_share)
	private ImageView newdetail_share;
	@ViewInject(R.id.newdetail_collection)
	private ImageView newdetail_collection;
	@ViewInject(R.id.newdetail_praise)
	private ImageView newdetail_praise;
	@ViewInject(R.id.newdetail_comm)
	private LinearLayout newdetail_comm;
	/**
	 * Bean read from the "newbean" extra; stays null on the direct-url path, and supplies the nid,
	 * title and URL for details, sharing, saving and the fallback page.
	 */
	private NewsBean nb;
	private String tid;
	/**
	 * Filled only by getNewsDetails' callback, so it stays null until a non-403 reply arrives and
	 * for the whole direct-url path; the comment and share branches break out while it is null,
	 * and praiseArtical does nothing.
	 */
	private NewsDetailBean ndb;
	@ViewInject(R.id.news_detail_ll_bottom)
	private LinearLayout mBottomLayout;// 底部操作的ll
	private String from;
	/**
	 * Collects the completed URL each time an article page is loaded from getNewsDetails or
	 * setData.
	 */
	private  ArrayList<String> loadHistoryUrls=new ArrayList<String>();
	@ViewInject(R.id.day_night_modle)
	private ImageView day_night_modle;
	/**
	 * Seeded from spu in init and flipped by the day/night button; setLightImage reads it to
	 * choose the icon.
	 */
	private boolean isNight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.htmlactivity_layout);
		ViewUtils.inject(this);
		init();
	}

	private void init() {
		// Reading the stored mode before setLightImage keeps the icon in step with the saved
		// setting from the first frame.
		isNight = spu.getIsNight();
		setLightImage();
		// With the pull gesture disabled, the refresh listener below only fires if the mode is
		// changed elsewhere; the onRefreshComplete calls in the client reset the header after each
		// load.
		html_wv.setMode(PullToRefreshBase.Mode.DISABLED);
		// 获取WebView Settings
		WebSettings webSettings = html_wv.getRefreshableView().getSettings();
		// 支持js脚本
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// 设置文件缓存的配置
		webSettings.setAppCacheEnabled(true);
		webSettings.setAppCachePath(App.getINSTACE().getAllDiskCacheDir());
		// Cache mode is chosen once here: with a network the normal rules apply, and offline the
		// WebView serves cached copies even if expired, going to the network only when none exist.
		if(DeviceUtils.isNetworkConnected(activity)){
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}else{
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webSettings.setAllowFileAccess(false);
		html_wv.getRefreshableView().setWebViewClient(new WebViewClient() {
			/**
			 * 点击html界面的页面就会进入此方法
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only http and https links are loaded in this same view; because true is returned
				// for every URL, links with other schemes are consumed and not opened.
				if (url.startsWith("http://") || url.startsWith("https://")) {
					view.loadUrl(url);
				}
				LogUtils.i("myurl-->" + url);
				return true;
			}
			/**
			 * HTML界面加载完毕之后
			 */
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Finish, load error and SSL error all end the refresh indicator so it never stays
				// spinning.
				html_wv.onRefreshComplete();
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				html_wv.onRefreshComplete();
			}

			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// The default WebViewClient handling cancels the load, so a page with a
				// certificate error is not shown.
				super.onReceivedSslError(view, handler, error);
				html_wv.onRefreshComplete();
			}
		});

		html_wv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
			@Override
			public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				// Reloads the article URL and needs ndb to be non-null.
				html_wv.getRefreshableView().loadUrl(perfectURL(ndb.getNewsurl()));
			}
		});
		/**
		 * 此Activity可由多个地方启动，传递进来的intent有两种情况 1 from 的value
		 * 为noteList或News的话，则加载url键值对中的地址 2 from 的value为其他时，则从intent中取NewsBean对象，
		 * 再根据nid 访问服务器得到具体数据
		 */
		Intent intent = getIntent();
		// getStringExtra returns null when the extra is missing, overwriting this empty value;
		// every check on from below is written to tolerate null.
		from = "";
		try{
			from = intent.getStringExtra("from");
			URL = getIntent().getStringExtra("url");
		}catch(Exception e){
			
		}
		
		if (URL != null && "".equals(URL)) {
		}
		// && binds tighter than ||, so from "noteList" or "News" takes this branch, while "push",
		// any other value or null goes to the else branch.
		if (from != null && from.equals("noteList") || "News".equals(from)) {// from 的value为noteList或News
			String url = intent.getStringExtra("url");
			html_wv.getRefreshableView().loadUrl(perfectURL(url));
			mBottomLayout.setVisibility(View.GONE);
		} else { // from 的value为其他
			// 从传递过来的Intent中得到要加载的NewsBean对象以及本地节点的tid
			nb = (NewsBean) intent.getSerializableExtra("newbean");
			tid = intent.getStringExtra("tid");
			// 根据nid获取新闻详细信息
			if (nb != null)
				getNewsDetails();
		}
	}

	private String URL="";
	
	@OnClick(R.id.back_btn)
	private void goback(View v) {
		 // Back steps through the WebView's own history first and only closes the screen when
		 // there is no earlier page.
		 if (html_wv.getRefreshableView().canGoBack())
		 html_wv.getRefreshableView().goBack();
		 else
		finish();
	}

	@Override
	@OnClick({ R.id.newdetail_comm, R.id.newdetail_praise,
			R.id.newdetail_collection, R.id.newdetail_share, R.id.day_night_modle, R.id.text_number })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newdetail_comm:
			if (ndb == null) break; // 新闻详情尚未取得
			// A comflag of "0" disables comments; any other value, null included, opens
			// CommentListActivity with the nid, type "1" and the bean.
			if (!"0".equals(ndb.getComflag())) {
				Intent intent = new Intent();
				intent.putExtra("id", ndb.getNid());
				intent.putExtra("type", "1");
				intent.putExtra("bean", nb);
				intent.setClass(activity, CommentListActivity.class);
				startActivity(intent);
				AAnim.ActivityStartAnimation(activity);
			} else
				ToastUtils.showShort(activity, "该条新闻不可评论");
			break;
		case R.id.newdetail_praise:
			praiseArtical();
			break;
		case R.id.newdetail_collection:
			addCollection();
			break;
		case R.id.newdetail_share:
			LogUtils.i("click share");
			if (ndb == null) break; // 新闻详情尚未取得
			String imgurl = null;
			// The first image, if any, becomes the share thumbnail; otherwise null is passed.
			if (ndb.getImgs() != null && ndb.getImgs().length > 0)
				imgurl = ndb.getImgs()[0];
			// nb is non-null here because ndb can only be set after getNewsDetails ran with a
			// bean.
			SharedUtil.showShares(true, null, nb.getTitle(), ndb.getNewsurl(), imgurl, this);
			break;
		//设置日夜间模式
		case R.id.day_night_modle:
			// Switches the theme through NewsSetDialog, then setLightImage redraws the icon from
			// the new flag.
			if(isNight){
				NewsSetDialog.setDayModle(activity);
				isNight = false;
			}else{
				isNight = true;
				NewsSetDialog.setNightModle(activity);
			}
			setLightImage();
			break;
			//设置字号
		case R.id.text_number:
			showChoiceTextStyleDialog();
			break;
		}
	}
	/**
	 * 设置日夜间模式图标
	 */
	private void setLightImage(){
		if(isNight){
			day_night_modle.setImageDrawable(getResources().getDrawable(R.mipmap.icon_night));
		}else{
			day_night_modle.setImageDrawable(getResources().getDrawable(R.mipmap.icon_day));
		}
	}
	public void showChoiceTextStyleDialog(){
		// The dialog lists GlobalConstant.FONT, and the tapped position goes straight to
		// setFontSize.
		AlertView alertView = new AlertView("字号设置", null, null, null,
                GlobalConstant.FONT, this,
                AlertView.Style.Alert, new OnItemClickListener() {

					@Override
					public void onItemClick(Object o, int position) {
						LogUtils.e("position -->" + position);
						setFontSize(position);
					}
				});
        alertView.setCancelable(true);
        alertView.show();
	}

	/**
	 * 设置字号
	 */
	private void setFontSize(int value) {
		// Positions 0 to 3 map to 14, 16, 18 and 20, each saved to spu and broadcast; for example
		// position 2 saves and posts 18. Any other position changes nothing.
		switch (value) {
		case 0:
			spu.setTextSize(14);
			postEvent(14);
			break;
		case 1:
			spu.setTextSize(16);
			postEvent(16);
			break;
		case 2:
			spu.setTextSize(18);
			postEvent(18);
			break;
		case 3:
			spu.setTextSize(20);
			postEvent(20);
			break;
		}
	}
	/**
	 * 发射字号变换信号，设置文字大小
	 * @param textSize
	 */
	private static void postEvent(int textSize) {
		// Posting a FontSizeEvent on the default EventBus lets registered subscribers resize their
		// text without a reference to this screen.
		FontSizeEvent event = new FontSizeEvent();
		event.setFontSize(textSize);
		EventBus.getDefault().post(event);
	}

	private void getNewsDetails() {
		spu.getTextSize();
		RequestParams params = RequestParamsUtils.getParams();
		// The bean's nid selects which article's details the server returns.
		params.addBodyParameter("nid", nb.getNid());
		LogUtils.i("nid--->"+nb.getNid());
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/News/newsinfo", params,
				new HttpCallback() {

					@Override
					public void onSuccess(int code, String msg, String data) {
						// A 403 leaves ndb null and loads nothing. A 200 parses the details and
						// setData loads the page. Any other code builds a minimal NewsDetailBean
						// from the bean's nid and URL, hides the bottom bar and loads that URL.
						if (code != 403) {
							if (code == 200) {// 该节点有可用数据
								ndb = FjsonUtil.parseObject(data,
										NewsDetailBean.class);
								setData();
							} else {// 该节点无数据，直接进行相应操作
								ndb = new NewsDetailBean();
								mBottomLayout.setVisibility(View.GONE);
								ndb.setNid(nb.getNid());
								ndb.setNewsurl(nb.getNewsurl());
								LogUtils.i("url-->" + nb.getNewsurl());
								html_wv.getRefreshableView().loadUrl(
										perfectURL(nb.getNewsurl()));
								loadHistoryUrls.add(perfectURL(nb.getNewsurl()));
							}
						}
					}

					@Override
					public void onFailure(int code, String msg) {
					}
				});
	}

	private void praiseArtical() {
		// Praising needs a logged-in user and loaded details; the "赞" toast appears before the
		// server answers, and only a 200 reply switches the icon.
		if (!DefaultUserUtils.isLogin()) {
			TUtils.toast("请登录");
		} else if (ndb != null) {
			TUtils.toast("赞");
			RequestParams params = new RequestParams();
			params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
			params.addBodyParameter("tid", ndb.getTid());
			params.addBodyParameter("type", "1");
			params.addBodyParameter("siteid", "1");
			params.addBodyParameter("nid", ndb.getNid());
			httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Praise/praiseOnContent", params,
					new HttpCallback() {

						@Override
						public void onSuccess(int code, String msg, String data) {
							if (code == 200) {
								newdetail_praise.setImageResource(R.mipmap.have_praise);
							}

						}

						@Override
						public void onFailure(int code, String msg) {
						}
					});
		}
	}

	private void addCollection() {
		// Logged-out users toggle a local database row keyed by colldataid equal to the nid: if
		// none exists one is saved, and if one exists it is deleted. Pressing twice saves and then
		// removes it.
		if (!DefaultUserUtils.isLogin()) {
			// Built before the lookup but saved only when no row matches.
			NewsItemBeanForCollection nibfc = new NewsItemBeanForCollection(nb,
					"");
			try {
				NewsItemBeanForCollection mnbean = dbHelper
						.getCollectionDbUtils().findFirst(
								Selector.from(NewsItemBeanForCollection.class)
										.where("colldataid", "=", nb.getNid()));
				if (mnbean == null) {
					dbHelper.getCollectionDbUtils().save(nibfc);
					TUtils.toast("收藏成功");
					newdetail_collection.setImageResource(R.mipmap.news_collection);
				} else {
					dbHelper.getCollectionDbUtils().delete(
							NewsItemBeanForCollection.class,
							WhereBuilder.b("colldataid", "=", nb.getNid()));
					TUtils.toast("收藏取消");
					newdetail_collection.setImageResource(R.mipmap.news_nd_collection);
				}
			} catch (DbException e) {
				e.printStackTrace();
				TUtils.toast("收藏失败");
			}

		} else {
			LogUtils.i("Type-->" + nb.getType() + "  Fid-->" + nb.getNid());
			// Logged-in users toggle the favourite on the server, which replies with status "1"
			// when the item is now saved and another value when it has been removed; the icon
			// follows that status.
			RequestParams params = RequestParamsUtils.getParams();
			params.addBodyParameter("type", "1");
			params.addBodyParameter("typeid", nb.getNid());
			params.addBodyParameter("siteid", "1");
			httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Favorite/setFavorite", params,
					new HttpCallback() {

						@Override
						public void onSuccess(int code, String msg, String data) {
							if (code == 200) {
								if ("1".equals(FjsonUtil.parseObject(data).getString("status")))
									newdetail_collection
											.setImageResource(R.mipmap.have_love);
								else
									newdetail_collection
											.setImageResource(R.mipmap.love);
							} else {
								TUtils.toast("收藏失败");
							}
						}

						@Override
						public void onFailure(int code, String msg) {
							TUtils.toast("无法连接到服务器");
						}
					});
		}
	}

	@Override
	protected void onPause() {
		try {
			// Calls onPause on the view by reflection; if its class has no such public method, the
			// exception is swallowed and the activity's pause still runs.
			Method onPause = html_wv.getClass()
					.getMethod("onPause");
			onPause.invoke(html_wv, (Object[]) null);
		} catch (Exception e) {
		}
		// super.onPause runs after pausing the view here, while onResume below calls super first
		// and then resumes the view.
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			Method onResume = html_wv.getClass().getMethod(
					"onResume");
			onResume.invoke(html_wv, (Object[]) null);
		} catch (Exception e) {
		}
	}

	@Override
	public void finish() {
		// Loading about:blank replaces the page so its scripts and media stop before the screen
		// closes.
		html_wv.getRefreshableView().loadUrl("about:blank");
		// When opened from a push message or a browser, SplashActivity is started before this
		// screen finishes.
		if ("push".equals(from) || "browser".equals(from)) {
			LogUtils.i("push  browser");
			Intent in = new Intent();
			in.setClass(this, SplashActivity.class);
			startActivity(in);
		}
		super.finish();
	}




	private void setData() {
		if (ndb != null) {
			// Already-praised articles show the praised icon and have the button made unclickable
			// so the praise cannot be sent again.
			if ("1".equals(ndb.getIspraise())) {
				newdetail_praise.setImageResource(R.mipmap.have_praise);
				newdetail_praise.setClickable(false);
			}
			if ("1".equals(ndb.getIsfavorite()))// 收藏
				newdetail_collection.setImageResource(R.mipmap.have_love);
			String url = ndb.getNewsurl();
			LogUtils.i("url-->" + url);
			// Called only after a 200 reply, so the page comes from the server's newsurl rather
			// than the bean's.
			html_wv.getRefreshableView().loadUrl(perfectURL(url));
			loadHistoryUrls.add(perfectURL(url));
		}
	}

	/**
	 * 完成url，附加uid参数
	 */
	private String perfectURL(String url) {
		// Appends uid with & if the URL already has a query and with ? if not, using the user id
		// when logged in with a non-empty id and 0 otherwise. For example, "a?x=1" while logged
		// out becomes "a?x=1&uid=0", and "a" for user 7 becomes "a?uid=7". url must be non-null.
		return url.indexOf("?") != -1 ? DefaultUserUtils.isLogin()
				&& !TextUtils.isEmpty(DefaultUserUtils.getStrUserId()) ? url + "&uid="
				+ DefaultUserUtils.getStrUserId() : url + "&uid=0" : DefaultUserUtils.isLogin()
				&& !TextUtils.isEmpty(DefaultUserUtils.getStrUserId()) ? url + "?uid="
				+ DefaultUserUtils.getStrUserId() : url + "?uid=0";
	}
}
