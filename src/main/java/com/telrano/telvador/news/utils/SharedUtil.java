/*
 * Fills a one-key share dialog with a title, link, text and image, falling back to string
 * resources for a missing link or image, then opens it. Each entry point registers a listener that
 * posts codes 112 (error), 113 (complete) or 114 (cancel) to one static Handler, which only logs.
 * showSZBShares also rewrites the parameters when the target platform is SinaWeibo, and
 * showImgShares builds its link from a gallery item id.
 */
package com.telrano.telvador.news.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.telrano.telvador.R;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;

public class SharedUtil
{



	public static void showSZBShares(boolean silent, String platform, final String title, final String link,
									 String imgUrl, final Context context) {
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		String linkUrl = link;
		// A null or empty link falls back to the shared_site resource, so the title URL, URL and
		// text always carry a link.
		if (linkUrl == null || "".equals(linkUrl)) {  // 没有url
			linkUrl = context.getString(R.string.shared_site);
		}
		LogUtils.e("link-->"+linkUrl);
		// Title and link are joined without a separator, e.g. title "A" and link "B" give text
		// "AB".
		final String data = title+linkUrl;
		oks.setTitle(title);
		oks.setTitleUrl(linkUrl);
		oks.setUrl(linkUrl);
		oks.setText(data);
		// Only null selects the default shared_img picture; an empty string is passed on as the
		// image URL.
		if (imgUrl != null) {
			oks.setImageUrl(imgUrl);
		}else {
			oks.setImageUrl(context.getString(R.string.shared_img));
		}

		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform sharePlatform, Platform.ShareParams paramsToShare) {
				// Runs per platform as content is sent: for SinaWeibo it points the title URL at
				// shared_site, resets URL and title when no link was given, and clears the image
				// URL; other platforms keep the fields set above.
				if ("SinaWeibo".equals(sharePlatform.getName())) {
					if (link == null || "".equals(link)) {  // 没有url
						paramsToShare.setUrl(context.getString(R.string.shared_site));
						paramsToShare.setTitle(title);
					}
					paramsToShare.setTitleUrl(context.getString(R.string.shared_site));
					paramsToShare.setText(data);
					paramsToShare.setImageUrl(null);
				}
			}
		});
		// 启动分享GUI
		oks.setSilent(silent);
		// Only a non-null name is passed on as the target platform.
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform errorPlatform, int action, Throwable throwable) {
				// Message.obtain takes a pooled message; arg1 carries the action code and obj the
				// Throwable so the handler can log both.
				Message msg = Message.obtain();
				msg.arg1 = action;
				msg.what = 112;
				msg.obj = throwable;
				handler.sendMessage(msg);
			}

			@Override
			public void onComplete(Platform completePlatform, int action, HashMap<String, Object> result) {
				handler.sendEmptyMessage(113);
			}

			@Override
			public void onCancel(Platform cancelPlatform, int action) {
				Message msg = Message.obtain();
				msg.arg1 = action;
				msg.what = 114;
				msg.obj = cancelPlatform.toString();
				handler.sendMessage(msg);
			}
		});
		// 去除SSO授权
		oks.disableSSOWhenAuthorize();

		oks.show(context);
	}
	/**
	 * Same setup as showSZBShares but with no per-platform callback, so every platform receives
	 * the same title, link, text and image.
	 */
	public static void showShares(boolean silent, String platform, String title, final String link,
								   String imgUrl, final Context context)
	{
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		String linkUrl = link;
		if (linkUrl == null || "".equals(linkUrl)) {  // 没有url
			linkUrl = context.getString(R.string.shared_site);
		}
		LogUtils.e("link-->"+linkUrl);
		final String data = title + linkUrl;
		oks.setTitle(title);
		oks.setTitleUrl(linkUrl);
		oks.setUrl(linkUrl);
		oks.setText(data);
		if (imgUrl != null) {
			oks.setImageUrl(imgUrl);
		}else {
			oks.setImageUrl(context.getString(R.string.shared_img));
		}

		// 启动分享GUI
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform errorPlatform, int action, Throwable throwable) {
				Message msg = Message.obtain();
				msg.arg1 = action;
				msg.what = 112;
				msg.obj = throwable;
				handler.sendMessage(msg);
			}

			@Override
			public void onComplete(Platform completePlatform, int action, HashMap<String, Object> result) {
				handler.sendEmptyMessage(113);
			}

			@Override
			public void onCancel(Platform cancelPlatform, int action) {
				Message msg = Message.obtain();
				msg.arg1 = action;
				msg.what = 114;
				msg.obj = cancelPlatform.toString();
				handler.sendMessage(msg);
			}
		});
		// 去除SSO授权
		oks.disableSSOWhenAuthorize();

		oks.show(context);
	}

	/**分享图库的图片*/
	public static void showImgShares(boolean silent, String platform, String title, String imgUrl,
										final String nid, final Context context)
	{
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setTitle(title);
		// The link is a fixed gallery page address with nid appended as its last segment, and the
		// text is title plus that link.
		final String link = "http://203.0.113.10/fz_jhxt/index.php?s=/Public/photoview/id/"+nid;
		oks.setTitleUrl(link);
		oks.setText(title+link);
		if (imgUrl != null) {
			oks.setImageUrl(imgUrl);
		}else {
			oks.setImageUrl(context.getString(R.string.shared_img));
		}
		oks.setUrl(link);
		// 启动分享GUI
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onError(Platform errorPlatform, int action, Throwable throwable) {
				// These callbacks send empty messages, so for errors and cancels from this dialog
				// the handler logs arg1 as 0 and obj as "null".
				handler.sendEmptyMessage(112);
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				handler.sendEmptyMessage(113);
			}

			@Override
			public void onCancel(Platform cancelPlatform, int action) {
				handler.sendEmptyMessage(114);
						}
		});
		// 去除SSO授权
		oks.disableSSOWhenAuthorize();

		oks.show(context);
	}

	// 112：分享出错，113：分享完成，114：取消分享
	private static Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			// Codes 112 and 114 log the action code and attached object; 113 is accepted and
			// ignored.
			if (112 == msg.what){
				LogUtils.i(""+msg.arg1);
				LogUtils.i(""+msg.obj);
			}else if (113 == msg.what){
			}else if (114 == msg.what){
				LogUtils.i(""+msg.arg1);
				LogUtils.i(""+msg.obj);
			}
		};
	};

}
