/*
 * Shows one news article: it reads the article id from the launch intent, posts for the article
 * details, then loads the returned page URL into a video-capable WebView. When the page finishes
 * loading, it applies the stored text zoom, turns on pull-up paging, and requests related news,
 * lawyer comments and the latest comments, which fill views stacked in a pull-to-refresh scroll
 * view. Bottom-bar clicks post follow, praise, favorite and comment requests. Font size changes
 * and comment refreshes are posted through EventBus back to this activity's subscribers. The page
 * reports its rendered height through a JavaScript interface, and the WebView is resized to fit
 * its content inside the scroll view.
 */
package com.telrano.telvador.news.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrano.telvador.widget.alertview.AlertView;
import com.telrano.telvador.widget.alertview.OnItemClickListener;
import com.telrano.telvador.R;
import com.telrano.telvador.app.App;
import com.telrano.telvador.config.GlobalConstant;
import com.telrano.telvador.news.adapter.NewsDetailCommAdapter;
import com.telrano.telvador.news.adapter.NewsLayerCommAdapter;
import com.telrano.telvador.news.basedialog.NewsSetDialog;
import com.telrano.telvador.news.baseui.ActivityManager;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.CommentBean;
import com.telrano.telvador.news.bean.LawyerCommentBean;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NewsDetailBean;
import com.telrano.telvador.news.bean.WriteInfoBean;
import com.telrano.telvador.news.bean.event.CommentRefreshEvent;
import com.telrano.telvador.news.bean.event.FontSizeEvent;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.Constant;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.EventUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.RequestParamsUtils;
import com.telrano.telvador.news.utils.SharedUtil;
import com.telrano.telvador.news.utils.StringUtils;
import com.telrano.telvador.news.utils.SystemBarTintManager;
import com.telrano.telvador.news.utils.TUtils;
import com.telrano.telvador.news.widget.ListViewInScrollView;
import com.telrano.telvador.news.widget.NumberProgressBar;
import com.telrano.telvador.news.widget.PopupInputWindow;
import com.telrano.telvador.news.widget.VideoEnabledWebChromeClient;
import com.telrano.telvador.news.widget.VideoEnabledWebView;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsDetialActivity extends MBaseActivity {
	/**
	 * Page address taken from the details response and loaded into the WebView by setData.
	 */
	private String URL;
	/**
	 * Prefix for the shared link; the article nid is appended, so nid "123" is shared as this
	 * prefix followed by "123".
	 */
	private static final String BASEURL="https://203.0.113.10/fz_jhxt//index.php?s=/Public/newsview/nid/";
	private static String HTMLURL="https://203.0.113.10/fz_jhxt/api.php?s=/News/newsInfo2Html/nid/";
	/**
	 * Comments requested per page; a page with fewer items than this ends pull-up paging.
	 */
	private static final int pageSize = 20;
	/**
	 * One-based comment page. It is reset to 1 on refresh and by CommentRefreshEvent, and
	 * increased by one on each pull-up.
	 */
	private int page = 1;
	/**
	 * Article from the intent. It stays null when neither the view URI nor the "newbean" extra
	 * supplies one, and init then sets up nothing.
	 */
	private NewsBean nb;
	@ViewInject(value = R.id.newdetail_attention)
	private ImageView newdetail_attention;
	@ViewInject(value = R.id.newsdetails_wv_pb)
	private NumberProgressBar newsdetails_wv_pb;
	// 收藏
	@ViewInject(value = R.id.newdetail_collection)
	private ImageView newdetail_collection;
	@ViewInject(value = R.id.news_icon_iv)
	private ImageView news_icon_iv;
	// 缓存库
	private DbUtils dbUtils;
	@ViewInject(value = R.id.news_nickname)
	private TextView news_nickname;
	/**
	 * Chooses whether the attention button sends the follow or the unfollow request; it changes
	 * only after a 200 response or in setData.
	 */
	private boolean isFocus = false; // 是否已关注
	@ViewInject(value = R.id.newdetail_comm_listview)
	private ListViewInScrollView newdetail_comm_listview;
	@ViewInject(value = R.id.newdetail_comm_lvshi_listview)
	private ListViewInScrollView newdetail_comm_lvshi_listview;
	@ViewInject(value = R.id.news_comment_lookall)
	private TextView news_comment_lookall;
	@ViewInject(value = R.id.relate_news_detail_ll)
	private LinearLayout relate_news_detail_ll;
	@ViewInject(value = R.id.relate_news_ll)
	private LinearLayout relate_news_ll;
	@ViewInject(value = R.id.comments_lvshi_ll)
	private LinearLayout comments_lvshi_ll;
	@ViewInject(value = R.id.comments_news_ll)
	private LinearLayout comments_news_ll;
	@ViewInject(value = R.id.news_detail_ll_bottom)
	private LinearLayout news_detail_ll_bottom;
	// 文章信息
	private NewsDetailBean ndb;
	@ViewInject(value = R.id.zq_newshtmldetail_nonVideoLayout)
	private LinearLayout zq_newshtmldetail_nonVideoLayout;
	@ViewInject(value = R.id.zq_newshtmldetail_videoLayout)
	private FrameLayout zq_newshtmldetail_videoLayout;
	@ViewInject(value = R.id.zq_newshtmldetail_wv_detail)
	private VideoEnabledWebView zq_newshtmldetail_wv_detail;
	/**
	 * Inflated in init and handed to the chrome client together with the two layouts it switches
	 * between for fullscreen video.
	 */
	private View zq_newshtmldetail_videoLoading;
	private VideoEnabledWebChromeClient webChromeClient;
	@ViewInject(value = R.id.main_title_layout_root)
	private RelativeLayout main_title_layout_root;
	@ViewInject(value = R.id.main_title_layout_root2)
	private RelativeLayout main_title_layout_root2;

	// 点赞
	@ViewInject(value = R.id.newdetail_praise)
	private ImageView newdetail_praise;
	/**
	 * Adapter for the latest comments list; item clicks read CommentBean items from it to reply to
	 * a comment.
	 */
	private NewsDetailCommAdapter adapter;
	@ViewInject(value = R.id.news_detail_sv)
	private PullToRefreshScrollView news_detail_sv;//整个scrollview
	// 律师评论的adapter
	private NewsLayerCommAdapter lvshiadapter;
	// 律师评论线
	@ViewInject(value = R.id.news_lushi_line)
	private View news_lushi_line;
	//最新评论线
	@ViewInject(value = R.id.news_comment_line)
	private View news_comment_line;
	@ViewInject(value = R.id.day_night_modle)
	private ImageView day_night_modle;
	//是否是夜间模式
	private boolean isNight;
	private SystemBarTintManager mTintManager;
	/**
	 * Any message makes the WebView visible; onPageFinished sends one 300 ms after it starts the
	 * follow-up requests.
	 */
	private Handler handler;
	/**
	 * Raw "tid" extra, read even for view-URI launches; it is sent only with new comments and may
	 * be null.
	 */
	private String tid;
	/**
	 * Launch origin; "push" or "browser" makes finish open SplashActivity when the app was not
	 * started.
	 */
	private String from;
	/**
	 * Created on first use and reused for every later comment or reply.
	 */
	private PopupInputWindow mInputWindow; //输入评论
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detial);
		// Assigned before init, because the adapters, database and inflater calls there use this
		// reference.
		activity=this;
		// Injection must run before init and setLightImage, which read the injected views.
		ViewUtils.inject(this);
		// Registered here so the font size and comment refresh subscribers receive posts; it is
		// unregistered in onDestroy.
		EventBus.getDefault().register(this);
		// Read before setLightImage so the day/night icon matches the stored mode.
		isNight = spu.getIsNight();
		init();
		setLightImage();

		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Ignores msg.what; it only reveals the WebView that init hid.
				zq_newshtmldetail_wv_detail.setVisibility(View.VISIBLE);
			}};
	}


	/**
	 * 初始化网页文件
	 */
	private void init() {
		// Kept hidden until the handler message, which arrives 300 ms after the page finishes and
		// after the zoom and height requests are issued.
		zq_newshtmldetail_wv_detail.setVisibility(View.INVISIBLE);
		Intent intent = getIntent();
		String action = intent.getAction();
		// If reading the extra throws, from falls back to null, so finish treats the launch as
		// ordinary.
		try {
			from = intent.getStringExtra("from");
		} catch (Exception e) {
			from = null;
		}
		// A view intent carries the article id in its URI path. For example, path "/123" becomes
		// "123" once every separator is removed, and that value is used as both tid and nid.
		if (action != null && Intent.ACTION_VIEW.equals(action)) {//判断数据来源为推送消息或外部应用
			Uri uri = intent.getData();
			if (uri != null) {
				nb = new NewsBean();
				String tid = uri.getPath();
				tid = tid.replace(File.separator, "");
				nb.setTid(tid);
				nb.setNid(tid);
				nb.setType("news");
				// Marks the launch as external, so finishing this screen opens SplashActivity when
				// the app is not already started.
				from = "browser";
			}
		} else {
			nb = (NewsBean) intent.getSerializableExtra("newbean");
		}
		// Read in both branches; for view-URI launches it is usually absent, and then it leaves
		// the field null.
		tid = intent.getStringExtra("tid");
		if (nb == null) {
		} else {
			// Paging stays off until onPageFinished calls initScrollView, so no comment request
			// can start before the page loads.
			news_detail_sv.setMode(Mode.DISABLED);// 禁用刷新
			adapter = new NewsDetailCommAdapter(activity, 0);
			newdetail_comm_listview.setAdapter(adapter);
			lvshiadapter = new NewsLayerCommAdapter(activity, 0);
			newdetail_comm_lvshi_listview.setAdapter(lvshiadapter);
			dbUtils = DbUtils.create(activity, App.getINSTACE()
							.getJsonFileCacheRootDir(),
					"hzpd_collectoin.db");
			WebSettings settings = zq_newshtmldetail_wv_detail.getSettings();
			// JavaScript is required for the resize call that setWebViewTextSize injects into the
			// page.
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setRenderPriority(RenderPriority.HIGH);
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

			settings.setAppCacheEnabled(true);
			// 设置缓存路径
			settings.setAppCachePath(App.getINSTACE()
					.getAllDiskCacheDir());
			// This second call replaces LOAD_NO_CACHE above, so LOAD_DEFAULT is the mode in
			// effect.
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			settings.setAllowFileAccess(true);
			//需要对应的View，这里可以自己定义
			zq_newshtmldetail_videoLoading = activity.getLayoutInflater().inflate(R.layout.news_view_loading_video, null);
			// Every link the page tries to follow opens HtmlActivity with that url instead.
			// Returning true keeps this WebView on the article.
			zq_newshtmldetail_wv_detail.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (!TextUtils.isEmpty(url)) {
					}
					LogUtils.i("newsdetail url--->"+url);
					Intent intent = new Intent(NewsDetialActivity.this,HtmlActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("from", "News");
					startActivity(intent);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					LogUtils.i("finish-->finish");
					super.onPageFinished(view, url);
					setWebViewTextSize(spu.getTextSize());
					initScrollView();
					getRelateNews();// 获取相关新闻
                    getLvshiView();//获取律师评论
					getNewsComments();// 获取最新评论
					handler.sendEmptyMessageDelayed(1,300);
				}
			});
			// Exposes this activity to page scripts as "MyApp"; on API 17 and later only methods
			// annotated @JavascriptInterface, here resize, can be called.
			zq_newshtmldetail_wv_detail.addJavascriptInterface(this, "MyApp");
			webChromeClient = new VideoEnabledWebChromeClient(zq_newshtmldetail_nonVideoLayout, zq_newshtmldetail_videoLayout, zq_newshtmldetail_videoLoading, zq_newshtmldetail_wv_detail){
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// The bar is shown on every update and hidden once progress exceeds 95. For
					// example, 90 shows 90 percent, while 96 hides the bar.
					super.onProgressChanged(view, newProgress);

					newsdetails_wv_pb.setVisibility(View.VISIBLE);
					newsdetails_wv_pb.setProgress(newProgress);
					if (newProgress>95){
						newsdetails_wv_pb.setVisibility(View.GONE);
					}
				}
			};
			webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
				@Override
				public void toggledFullscreen(boolean fullscreen) {
					// Entering fullscreen forces landscape, sets the fullscreen and keep-screen-on
					// flags, and dims system bars on API 14 and later. Leaving fullscreen reverses
					// each step back to portrait.
					if (fullscreen) {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
						attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
						attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
						activity.getWindow().setAttributes(attrs);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
						}
					} else {
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
						// Clearing the bits with &= ~ leaves every other window flag unchanged.
						attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
						attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
						activity.getWindow().setAttributes(attrs);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
						}
					}
				}
			});
			zq_newshtmldetail_wv_detail.setWebChromeClient(webChromeClient);
			// Starts the chain: details response, then setData, then loadUrl, then onPageFinished,
			// then the comment and related requests.
			getNewsDetails();
		}
	}


    private void initScrollView() {
		// Keeps the comment list from taking focus inside the scroll view.
		newdetail_comm_listview.setFocusable(false);
		// Only pull-up is allowed. Each pull-up loads the next comment page.
		news_detail_sv.setMode(Mode.PULL_FROM_END);
		news_detail_sv.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				LogUtils.i("下拉刷新");
				refreshView.getLoadingLayoutProxy().setPullLabel("刷新页面…");
				page = 1;
				getNewsComments();
			}
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				LogUtils.i("上拉加载");
				refreshView.getLoadingLayoutProxy().setPullLabel("加载更多评论…");
				refreshView.getLoadingLayoutProxy().setLoadingDrawable(getResources().getDrawable(R.mipmap.loading));
				// Advances before the request, so the new page number is sent and the result is
				// appended rather than treated as the first page.
				page++;
				getNewsComments();
			}
		});// 设置刷新监听
		newdetail_comm_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ndb is set here, because this listener is installed only after the page that
				// setData loads has finished. Comflag "0" blocks replies; otherwise the tapped
				// comment's cid makes the new comment a reply.
				if (!"0".equals(ndb.getComflag())) {
					CommentBean cb = (CommentBean) adapter.getItem(position);
					showInputWindow(nb, cb.getCid());
				}
			}
		});
	}

	/**
	 * 监听点击事件(主要处理评论，关注，点赞，分享，加入收藏等)
	 * 
	 * @param v
	 */
	@OnClick(value = { R.id.newdetail_attention, R.id.news_comment_lookall,
			R.id.newdetail_comm, R.id.newdetail_praise,
			R.id.newdetail_collection, R.id.newdetail_share,R.id.day_night_modle,
			R.id.text_number })
	public void onClick(View v) {
		switch (v.getId()) {
		// 关注
		case R.id.newdetail_attention:
			// The request sent depends on the current state; the icon and flag change only when
			// the server answers 200.
			if (isFocus) {
				removeFocus();
			} else {
				setFocus();
			}
			break;
		// 查看全部评论
		case R.id.news_comment_lookall:
			lookMoreComments();
			break;
		// 评论
		case R.id.newdetail_comm:
			// Commenting requires login; a logged-out user is sent to the login screen and no
			// window opens.
			if (!DefaultUserUtils.isLogin()) {
				TUtils.toast("请登录");
				ActivityManager.pushToLogIn(activity);
				return;
			}
			// Before the details response arrives ndb is null, and the click does nothing.
			if (ndb != null) {
				if (!"0".equals(ndb.getComflag())) {
					String url = null;
					if (ndb.getImgs() != null && ndb.getImgs().length > 0) {
						url = ndb.getImgs()[0];
					}
					// An empty cid makes sendComment omit the cid parameter, so this posts a
					// top-level comment.
					showInputWindow(nb, "");
				} else {
					TUtils.toast("该条新闻不可评论");
				}
			}
			break;
		// 点赞
		case R.id.newdetail_praise:
			praiseArtical();
			break;
		// 收藏
		case R.id.newdetail_collection:
			addCollection();
			break;
		// 分享
		case R.id.newdetail_share:
			LogUtils.e("click share");
			String imgurl=null;
			// The share image is the first article image when there is one; otherwise null is
			// passed.
			if(ndb!=null&&ndb.getImgs()!=null&&ndb.getImgs().length>0){
				imgurl = ndb.getImgs()[0];
			}
			LogUtils.i("imgurl-->"+imgurl);
			EventUtils.sendEvent(App.getINSTACE().eventMap.get("新闻-分享"));
			SharedUtil.showShares(true, null, nb.getTitle(),
					BASEURL+nb.getNid(),imgurl
					,this);
			break;
		case R.id.day_night_modle:
			// Flips the stored flag, applies the other mode through NewsSetDialog, then updates
			// the lamp icon to match.
			if(isNight){
				NewsSetDialog.setDayModle(activity);
				isNight=false;
			}else{
				isNight=true;
				NewsSetDialog.setNightModle(activity);
			}
			setLightImage();
			break;
		case R.id.text_number:
			showChoiceTextStyleDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 弹窗改变字号
	 */
	public void showChoiceTextStyleDialog() {
		// The options come from GlobalConstant.FONT; the tapped position goes to setFontSize.
		new AlertView("字号设置",
				null, null, null, GlobalConstant.FONT,
				this, AlertView.Style.Alert, new OnItemClickListener() {
			public void onItemClick(Object o, int position) {
				LogUtils.e("position -->" + position);
				setFontSize(position);
			}
		}).setCancelable(true).show();
	}

	/**
	 * 设置字号
	 * @param value
	 */
	private void setFontSize(int value) {
		// Positions 0 to 3 map to sizes 14, 16, 18 and 20; any other position saves and posts
		// nothing. For example, position 2 stores 18, and the subscriber then sets zoom 115.
		switch(value) {
			case 0: {
				spu.setTextSize(14);
				postEvent(14);
				break;
			}
			case 1: {
				spu.setTextSize(16);
				postEvent(16);
				break;
			}
			case 2: {
				spu.setTextSize(18);
				postEvent(18);
				break;
			}
			case 3: {
				spu.setTextSize(20);
				postEvent(20);
				break;
			}
		}
	}

	/**
	 * Posts to every registered subscriber, including this activity, whose handler applies the
	 * zoom.
	 */
	private static void postEvent(int textSize){
		FontSizeEvent event = new FontSizeEvent();
		event.setFontSize(textSize);
		EventBus.getDefault().post(event);
	}

	/**
	 * 关注
	 */
	public void setFocus(){

		// A logged-out user gets only a toast here, with no redirect to login.
		if (!DefaultUserUtils.isLogin()) {

			TUtils.toast("请登录");
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
		// The followed user is the article writer from ndb.
		params.addBodyParameter("focusid", ndb.getWriterinfo().getUid());
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/User/focusOnUser", params,
				new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {
						if (200 == code) {
							isFocus = true;
							newdetail_attention
									.setImageResource(R.mipmap.concerned);
							newdetail_attention.setScaleType(ImageView.ScaleType.FIT_XY);
						} else {
							TUtils.toast("关注失败");
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						TUtils.toast("网络连接中断");
					}
				});
	}

	/**
	 * 设置灯的颜色
	 */
	private void setLightImage(){
		if(isNight){
			day_night_modle.setImageDrawable(getResources().getDrawable(R.mipmap.icon_night));
		}else{
			day_night_modle.setImageDrawable(getResources().getDrawable(R.mipmap.icon_day));
		}
	}

    /**
     * A new listener carrying this call's bean and cid is passed on every show, so a reply and a
     * top-level comment differ only by cid.
     */
    private void showInputWindow(final NewsBean bean, final String cid) {
        if (mInputWindow == null) {
            mInputWindow = new PopupInputWindow(activity);
        }
		mInputWindow.showPopup(news_detail_ll_bottom,
				new PopupInputWindow.OnInputListener() {
					@Override
					public void inputString(String string) {
						sendComment(bean, cid, string);
					}
				});
    }

	/**
	 * 添加评论
	 * @param bean
	 * @param content
	 */
	private void sendComment(final NewsBean bean, final String cid, final String content){
		// Starts from RequestParamsUtils defaults and adds the article fields. tid is the intent
		// extra and may be null.
		RequestParams params = RequestParamsUtils.getParams();
		params.addBodyParameter("title", bean.getTitle());
		params.addBodyParameter("type", bean.getType());
		params.addBodyParameter("nid", bean.getNid());
		params.addBodyParameter("tid", tid);
		params.addBodyParameter("content", content);
		// cid is sent only for replies; an empty or null cid posts a top-level comment.
		if(!StringUtils.isEmpty(cid)) {
			params.addBodyParameter("cid", cid);
		}
		params.addBodyParameter("siteid", "1");
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Comment/setComment", params, new HttpCallback() {
			@Override
			public void onSuccess(int code, String msg, String data) {
				if (200 == code) {
					EventUtils.sendEvent(App.getINSTACE().eventMap.get("新闻-评论"));
					TUtils.toast("评论成功");
					CommentRefreshEvent event = new CommentRefreshEvent();
					event.setRefresh(true);
					// The refresh event reaches this activity's subscriber, which reloads comment
					// page 1.
					EventBus.getDefault().post(event);
                    // The input window closes on success or network failure; a non-200 answer
                    // leaves it open with the typed text.
                    mInputWindow.dismiss();
				} else {
					TUtils.toast("评论失败！");
				}
			}

			@Override
			public void onFailure(int code, String msg) {
                mInputWindow.dismiss();
                TUtils.toast("网络连接中断");
			}
		});
	}

	/**
	 * 取消关注
	 */
	public void removeFocus() {

		if (!DefaultUserUtils.isLogin()) {
			TUtils.toast("请登录");
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
		params.addBodyParameter("focusid", ndb.getWriterinfo().getUid());
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/User/removeFocus", params,
				new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {
						// 200 clears the follow state, 403 shows a fixed message, and any other
						// code shows the server's message.
						if (code == 200) {
							isFocus = false;
							newdetail_attention
									.setImageResource(R.mipmap.concern);
							newdetail_attention.setScaleType(ImageView.ScaleType.FIT_XY);
						} else if (code == 403) {
							TUtils.toast("取消关注失败");
						} else {
							TUtils.toast(msg);
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						TUtils.toast(msg);
					}
				});
	}

	/**
	 * 加入收藏夹
	 */
	private void addCollection() {

		if (!DefaultUserUtils.isLogin()) {

			TUtils.toast("请登录");
			ActivityManager.pushToLogIn(activity);
			return;
		}
		RequestParams params = RequestParamsUtils.getParams();
        // The request carries no current state, so the response status decides which icon is
        // shown.
        params.addBodyParameter("type", "1");
		params.addBodyParameter("typeid", nb.getNid());
		params.addBodyParameter("siteid", "1");
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Favorite/setFavorite", params,
				new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {
						if (code == 200) {
							// Status "1" in the data object selects the favorited icon; any other
							// status restores the plain icon.
							if("1".equals(FjsonUtil.parseObject(data).getString("status"))) {
								TUtils.toast("加入收藏");
								newdetail_collection.setImageResource(R.mipmap.bt_sc_selected);
							}else {
								TUtils.toast("取消收藏");
								newdetail_collection.setImageResource(R.mipmap.bt_sc);
							}
						} else {
							TUtils.toast("收藏失败");
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						TUtils.toast("网络连接中断");
					}
				});
	}

	/**
	 * 获取新闻详情
	 */
	private void getNewsDetails() {
		RequestParams params = RequestParamsUtils.getParams();
		params.addBodyParameter("nid", nb.getNid());
		// Only a 200 response parses ndb and continues to setData; on failure nothing happens and
		// the WebView stays hidden.
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/News/newsinfo", params,
				new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {
						if (200 == code) {
							ndb = FjsonUtil.parseObject(data,
									NewsDetailBean.class);
							setData();
						}
					}
					@Override
					public void onFailure(int code, String msg) {
					}
				});
	}

	/**
	 * 添加数据
	 */
	private void setData() {
		if (ndb == null) {
		} else {
			WriteInfoBean wifb = ndb.getWriterinfo();
			// The author header is hidden when writer info is missing or its uid is null or empty;
			// follow clicks then stay unreachable.
			if (wifb == null||wifb.getUid()==null||"".equals(wifb.getUid())) {
				main_title_layout_root2.setVisibility(View.GONE);
			} else {
				main_title_layout_root2.setVisibility(View.VISIBLE);
				mImageLoader
						.displayImage(wifb.getHeadimg(),news_icon_iv);
				news_nickname.setText(wifb.getNickname());
				// Server field "1" marks the writer as already followed, which sets the initial
				// state the attention button toggles.
				if ("1".equals(wifb.getIsfocus())) {
					isFocus = true;
					newdetail_attention
							.setImageResource(R.mipmap.concerned);
					newdetail_attention.setScaleType(ImageView.ScaleType.FIT_XY);
					newdetail_attention.setClickable(true);
				} else {
					isFocus = false;
					newdetail_attention.setImageResource(R.mipmap.concern);
					newdetail_attention.setClickable(true);
				}
			}
			// Icons are only switched on here; a value other than "1" leaves the layout defaults.
			if ("1".equals(ndb.getIspraise())) {//点赞
				newdetail_praise.setImageResource(R.mipmap.bt_dz);
			}
			if ("1".equals(ndb.getIsfavorite())) {//是否收藏
				newdetail_collection
						.setImageResource(R.mipmap.bt_sc_selected);
			}
			URL = ndb.getNewsurl();
			// Loading this URL leads to onPageFinished, which starts the related, lawyer and
			// latest comment requests.
			zq_newshtmldetail_wv_detail.loadUrl(URL);
		}
	}

	/**
	 * 点赞
	 */
	private void praiseArtical() {
		if (!DefaultUserUtils.isLogin()) {
			TUtils.toast("请登录");
			ActivityManager.pushToLogIn(activity);
			return;
		}
		if (ndb == null) return; // 新闻详情尚未取得
		RequestParams params = new RequestParams();
		params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
		// tid comes from the details response, while nid comes from the intent article.
		params.addBodyParameter("tid", ndb.getTid());
		params.addBodyParameter("type", "1");
		params.addBodyParameter("siteid", "1");
		params.addBodyParameter("nid", nb.getNid());
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Praise/praiseOnContent",
				params, new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {
						if (200 == code) {
							EventUtils.sendEvent(App.getINSTACE().eventMap.get("新闻-点赞"));
							// A successful praise only sets the praised icon; nothing here
							// switches it back.
							newdetail_praise.setImageResource(R.mipmap.bt_dz);
							TUtils.toast("赞");
						} else
							TUtils.toast(msg);
					}
					@Override
					public void onFailure(int code, String msg) {
						TUtils.toast("网络连接失败");
					}
				});
	}

	/**
	 * 查看更多评论
	 */
	private void lookMoreComments() {
		// Hands the nid, type "1" and the whole article to CommentListActivity.
		Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra("id",nb.getNid());
        intent.putExtra("type","1");
        intent.putExtra("bean",nb);
        activity.startActivity(intent);
	}

	/**
	 * 获取新闻评论
	 */
	private void getNewsComments() {

		RequestParams params = new RequestParams();
        params.addBodyParameter("type", "1");
		params.addBodyParameter("nid", nb.getNid());
		// Page and size are sent as decimal strings, for example "2" and "20".
		params.addBodyParameter("Page", ""+page);
		params.addBodyParameter("PageSize", pageSize + "");
		params.addBodyParameter("siteid", "1");
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Comment/getCommentList",
				params, new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {
						// The refresh spinner is stopped before the code is checked, so it ends on
						// every outcome.
						news_detail_sv.onRefreshComplete();
						if (200 == code) {
							List<CommentBean> list = FjsonUtil.parseArray(data, CommentBean.class);
							if (list != null) {
								LogUtils.i(list.toString());
								comments_news_ll.setVisibility(View.VISIBLE);
								news_comment_line.setVisibility(View.VISIBLE);
								// The adapter is told whether this is page 1, the only case where
								// the flag is true.
								adapter.appendData(list, page == 1);
								adapter.notifyDataSetChanged();
								// A short page ends paging. With pageSize 20, a page of 20 keeps
								// pull-up enabled, while a page of 7 disables it.
								if (list.size() < pageSize) {
									news_detail_sv.setMode(Mode.DISABLED);
								}else{
									news_detail_sv.setMode(Mode.PULL_FROM_END);
								}
							}
						} else {
							LogUtils.i(msg);
							// A non-200 answer also disables paging, so a failing page is not
							// requested again by pulling.
							news_detail_sv.setMode(Mode.DISABLED);
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						news_detail_sv.onRefreshComplete();
					}
				});
	}
	/**
	 * 获取律师评论
	 */
	private void getLvshiView() {
		LogUtils.e("获取律师评论");
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "1");
		params.addBodyParameter("nid", nb.getNid());
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Comment/lawyerComment",
				params, new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {
						news_detail_sv.onRefreshComplete();
						if (200 == code) {
							LogUtils.e("律师评论获取成功-->" + data);
							LawyerCommentBean lawyerCommentBean = FjsonUtil.parseObject(data, LawyerCommentBean.class);
							if (lawyerCommentBean!=null) {
								comments_lvshi_ll.setVisibility(View.VISIBLE);
								news_lushi_line.setVisibility(View.VISIBLE);
								// The lawyer comment block is passed with the flag set to true on
								// every call.
								lvshiadapter.appendData(lawyerCommentBean, true);
								lvshiadapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						news_detail_sv.onRefreshComplete();
					}
				});
	}

	/**
	 * 获取相关新闻
	 */
	private void getRelateNews() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("nid", nb.getNid());

		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/News/getRelateNews", params,
				new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String sdata) {
						if (200 == code) {
							// The related items sit under the "list" field of the response object
							// and are parsed from that string into NewsBean items.
							String data = FjsonUtil.parseObject(sdata).getString(
									"list");
							List<NewsBean> list = FjsonUtil.parseArray(data,NewsBean.class);
							if (list != null) {
								LogUtils.i(list.size() + "");
								news_detail_sv.onRefreshComplete();
								relate_news_ll.setVisibility(View.VISIBLE);
								// Adds one clickable row per item to the related news container.
								initViewWithAll(list);
							}
						} else {
							news_detail_sv.onRefreshComplete();
						}
					}

					@Override
					public void onFailure(int code, String msg) {
					}
				});
	}

	//按字号设置网页缩放
	private void setWebViewTextSize(int textSize) {
		LogUtils.i("字体-->2"+textSize);
		WebSettings settings = zq_newshtmldetail_wv_detail.getSettings();
		// Stored sizes map to zoom percents: 14 to 80, 16 to 100, 18 to 115 and 20 to 130. Any
		// other value uses 100.
		switch (textSize) {
			case 14:
				settings.setTextZoom(80);
				break;
			case 16:
				settings.setTextZoom(100);
				break;
			case 18:
				settings.setTextZoom(115);
				break;
			case 20:
				settings.setTextZoom(130);
				break;
			default:
				settings.setTextZoom(100);
				break;
		}
		// Zoom changes the content height, so the page is asked to report its new body height
		// through MyApp.resize.
		zq_newshtmldetail_wv_detail.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
	}

	public void jsFunction(String str) {

		runOnUiThread(new Runnable() {


			@Override
			public void run() {
			}
		});
	}

	/**
	 * Reports one view of an article. uid is added only for logged-in users, and the device id is
	 * always sent. Both results are ignored.
	 */
	private void addBrowse(String nid,String type,String tid) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("nid", nid);
        params.addBodyParameter("tid", tid);
		params.addBodyParameter("type", type);
		params.addBodyParameter("siteid", "1");
		params.addBodyParameter("num", "1");
		if (DefaultUserUtils.isLogin()) {
			params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
		}
        params.addBodyParameter("device", DeviceUtils.getDeviceId(activity));
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Stat/setView", params,
				new HttpCallback() {
					@Override
					public void onSuccess(int code, String msg, String data) {
					}

					@Override
					public void onFailure(int code, String msg) {
					}
				});
	}
	//初始化相关新闻
	private void initViewWithAll(List<NewsBean> relates) {
		for (int i = 0; i < relates.size(); i++) {
			final NewsBean bean = relates.get(i);
			View relateView = getView(bean);
			relateView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogUtils.i("click-->");
					LogUtils.i("nb.getRtype()-->" + bean.getRtype());
					LogUtils.i("nb.getRtype()-->" + bean.getRtype());
					Intent intent = new Intent();
					intent.putExtra("newbean", bean);
					// rtype picks the target. Types 1 and 5 record a news view and open this
					// activity again, 2 records an album view, 6 records a video view, 3 and 7
					// open HtmlActivity, and 4 opens ZhuanTiActivity without recording a view. Any
					// other value opens nothing.
					if ("1".equals(bean.getRtype())) {
						addBrowse(bean.getNid(), Constant.TYPE.NewsA.toString(),bean.getTid());
						intent.setClass(activity, NewsDetialActivity.class);
					} else if ("2".equals(bean.getRtype())) {
						addBrowse(bean.getNid(), Constant.TYPE.AlbumA.toString(),bean.getTid());
						intent.setClass(activity, NewsAlbumActivity.class);
					} else if ("3".equals(bean.getRtype())) {
						intent.setClass(activity, HtmlActivity.class);
					} else if ("4".equals(bean.getRtype())) {
						intent.setClass(activity, ZhuanTiActivity.class);
					} else if ("5".equals(bean.getRtype())) {
						addBrowse(bean.getNid(), Constant.TYPE.NewsA.toString(),bean.getTid());
						intent.setClass(activity, NewsDetialActivity.class);
					} else if ("6".equals(bean.getRtype())) {
						addBrowse(bean.getNid(), Constant.TYPE.VideoA.toString(),bean.getTid());
						intent.setClass(activity, VideoPlayActivity.class);
					} else if ("7".equals(bean.getRtype())) {
						intent.setClass(activity, HtmlActivity.class);
					} else {
						return;
					}
					startActivity(intent);
					AAnim.ActivityStartAnimation(activity);
				}
			});
			relate_news_detail_ll.addView(relateView);
		}
	}

	/**
	 * getView
	 * @param bean
	 * @return
	 */
	private View getView(final NewsBean bean) {
		// The view is inflated without a parent, so its layout params are set explicitly: full
		// width and content height.
		View commentView = LayoutInflater.from(activity).inflate(
				R.layout.news_relation_view, null);
		LogUtils.i("is this run?");
		TextView title = (TextView) commentView
				.findViewById(R.id.news_relation_title);
		TextView resource = (TextView) commentView
				.findViewById(R.id.relate_resource);
		TextView restime = (TextView) commentView
				.findViewById(R.id.relate_time);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		commentView.setLayoutParams(params);
		title.setText(bean.getTitle());
		restime.setText(bean.getUpdate_time());
		resource.setText(bean.getCopyfrom());
		return commentView;
	}

	@OnClick(value = R.id.news_goback)
	private void goback(View v) {
		// Goes through onBackPressed, so the back path ends in the finish override below.
		activity.onBackPressed();
	}

	@Override
	public void onPause() {
		LogUtils.i("onPause");
		// Calls the WebView's public onPause, found by reflection. Any reflection failure is
		// printed and ignored, and super.onPause still runs.
		try {
			zq_newshtmldetail_wv_detail.getClass()
					.getMethod("onPause")
					.invoke(zq_newshtmldetail_wv_detail , (Object[])null);
		} catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e){
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		LogUtils.i("onResume");
		// Mirrors onPause by resuming the WebView through reflection before super.onResume.
		try {
			zq_newshtmldetail_wv_detail.getClass()
					.getMethod("onResume")
					.invoke(zq_newshtmldetail_wv_detail, (Object[])null);

		} catch(IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e){
			e.printStackTrace();
		}
		super.onResume();
	}

	@Override  protected void onDestroy() {
		super.onDestroy();
		// Balances the register call in onCreate.
		EventBus.getDefault().unregister(this);
    }

	/**
	 * 改变字号
	 * @param event
	 */
	@Subscribe
	public void onEventMainThread(FontSizeEvent event) {
		// Without a thread mode, @Subscribe runs on the posting thread; setFontSize posts from the
		// font dialog's item click.
		int textSize = event.getFontSize();
		LogUtils.i("字体-->" + textSize);
		setWebViewTextSize(textSize);
	}
	/**
	 * 刷新评论
	 * @param event
	 */
	@Subscribe
	public void onEventMainThread(CommentRefreshEvent event) {
		// Only events with refresh set reset paging to page 1 and reload the comments.
		if (event.isRefresh()) {
			page = 1;
			getNewsComments();
		}
	}

	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent status bit and keeps the other window flags.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Called from page JavaScript off the UI thread, so the layout change is posted with
	 * runOnUiThread. The height in CSS pixels is scaled by density and padded by 30 px. For
	 * example, 1200 at density 2.0 gives 2430 px, and the width is set to the screen width.
	 */
	@JavascriptInterface
	public void resize(final float height) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				zq_newshtmldetail_wv_detail
						.setLayoutParams(new LinearLayout.LayoutParams(
								getResources().getDisplayMetrics().widthPixels,
								(int) (height * getResources()
										.getDisplayMetrics().density)+30));
			}
		});
	}

	@Override
	public void finish() {
		// For push or browser launches while App.isStartApp is false, SplashActivity is started
		// before this screen finishes; other launches simply finish.
		LogUtils.i("App.isStartApp-->" + App.isStartApp + "  push-->" + from);
		if (!App.isStartApp
                && ("push".equals(from) || "browser".equals(from))) {
            Intent in = new Intent();
            in.setClass(this, SplashActivity.class);
            startActivity(in);
        }
		super.finish();
	}

}
