/*
 * Opens the screen that matches a news item's rtype, and for most types first reports a view count
 * to a remote stat endpoint. pushActivity packs the item, tid and from into the Intent and sends
 * an analytics event. It then picks the target activity and calls addBrowse where needed before
 * starting the activity for a result. pushToLogIn opens LoginActivity with the same start
 * animation.
 */
package com.telrano.telvador.news.baseui;

import android.app.Activity;
import android.content.Intent;

import com.telrano.telvador.app.App;
import com.telrano.telvador.module.account.activity.LoginActivity;
import com.telrano.telvador.news.activity.HtmlActivity;
import com.telrano.telvador.news.activity.NewsAlbumActivity;
import com.telrano.telvador.news.activity.NewsDetialActivity;
import com.telrano.telvador.news.activity.VideoPlayActivity;
import com.telrano.telvador.news.activity.ZhuanTiActivity;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.http.HttpClient;
import com.telrano.telvador.news.utils.AAnim;
import com.telrano.telvador.news.utils.Constant;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.news.utils.EventUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.http.RequestParams;

public class ActivityManager {
	/**
	 * 页面跳转
	 *
	 * @param context
	 * @param newsBean
	 * @param tid
	 * @param from
	 */
	public static void pushActivity(Activity context, NewsBean newsBean, String tid, String from) {
		// The extras are added before the type check; an unknown type returns without starting
		// anything.
		Intent mIntent = new Intent();
		mIntent.putExtra("newbean", newsBean);
		mIntent.putExtra("tid", tid);
		mIntent.putExtra("from", from);
		// Sent before rtype is checked, so items with an unhandled type are still counted.
		EventUtils.sendEvent(App.getINSTACE().eventMap.get("新闻-浏览"));
		// A null NewsBean fails here, because getRtype is called on it.
		if ("1".equals(newsBean.getRtype())) {
			addBrowse(context,newsBean.getNid(),Constant.TYPE.NewsA.toString(),newsBean.getTid());
			mIntent.setClass(context, NewsDetialActivity.class);
			//图片
		} else if ("2".equals(newsBean.getRtype())) {
			addBrowse(context,newsBean.getNid(),Constant.TYPE.AlbumA.toString(),newsBean.getTid());
			mIntent.setClass(context, NewsAlbumActivity.class);

			//新闻专题
		} else if ("3".equals(newsBean.getRtype())) {
			addBrowse(context,newsBean.getNid(),Constant.TYPE.NewsA.toString(),newsBean.getTid());
			mIntent.setClass(context, HtmlActivity.class);

			//专题
		} else if ("4".equals(newsBean.getRtype())) {
			// Types 4 and 7 open their screens without a view-count request.
			mIntent.setClass(context, ZhuanTiActivity.class);

		}else if ("5".equals(newsBean.getRtype())) {
			addBrowse(context,newsBean.getNid(),Constant.TYPE.NewsA.toString(),newsBean.getTid());
			mIntent.setClass(context, NewsDetialActivity.class);

			//视频
		}else if ("6".equals(newsBean.getRtype())) {
			addBrowse(context,newsBean.getNid(),Constant.TYPE.VideoA.toString(),newsBean.getTid());
			mIntent.setClass(context, VideoPlayActivity.class);

		}else if ("7".equals(newsBean.getRtype())) {
			mIntent.setClass(context, HtmlActivity.class);

		}else {
			return;
		}
		// Request code 0 is used for every type.
		context.startActivityForResult(mIntent, 0);
		AAnim.ActivityStartAnimation(context);

	}

	public static void pushToLogIn(Activity activity){
			Intent intent=new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		AAnim.ActivityStartAnimation(activity);

	}




	/**添加浏览量item
	 * @param activity
	 * @param nid
	 * @param type
	 * @param tid
	 */
	private static void addBrowse(Activity activity,String nid,String type,String tid){
		// Sends a one-off POST reporting one open of the item, with a fixed site id.
		RequestParams params=new RequestParams();
		params.addBodyParameter("nid",nid);
		params.addBodyParameter("tid",tid);
		params.addBodyParameter("type",type);//表类型
		params.addBodyParameter("siteid","1");
		params.addBodyParameter("num","1");//打开量传1
		// The user id is added only for a logged-in user, while the device id is always sent.
		if(DefaultUserUtils.isLogin()) {
			params.addBodyParameter("uid", DefaultUserUtils.getStrUserId());
		}
		params.addBodyParameter("device", DeviceUtils.getDeviceId(activity));
		HttpClient httpClient=HttpClient.shareInstance();
		// Both callbacks are empty, so the outcome of the request does not affect navigation.
		httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Stat/setView", params, new HttpCallback() {
			@Override
			public void onFailure(int code, String msg) {

			}

			@Override
			public void onSuccess(int code, String msg, String data) {

			}
		});
	}


}
