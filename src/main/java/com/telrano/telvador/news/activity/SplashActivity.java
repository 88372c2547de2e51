/*
 * Shows the splash layout while two POST requests run in parallel: one fetches the news channel
 * list, the other fetches the event list. Each request calls loadMainUI exactly once on success,
 * parse failure or network failure, so the shared done counter reaches 2 after both have answered,
 * and MainActivity then opens. The channel callback merges locally stored sort orders into the
 * fetched list and saves it. On the first run, marked by a SharedPreferences flag, it also seeds
 * the choice table. onCreate also starts InitService and, from KitKat on, makes the status bar
 * translucent with a transparent tint.
 */
package com.telrano.telvador.news.activity;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;
import cn.sharesdk.framework.ShareSDK;

import com.telrano.telvador.R;
import com.telrano.telvador.app.App;
import com.telrano.telvador.module.main.MainActivity;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.EventBean;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.service.InitService;
import com.telrano.telvador.news.utils.EventUtils;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.news.utils.SystemBarTintManager;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 启动页
 *
 */

public class SplashActivity extends MBaseActivity {

	private FragmentManager fm;
	/**
	 * Database helper for channels, used only inside the channel callback for lookups, the bulk
	 * save and the first-run choices.
	 */
	private ChannelListDbTask channelListDbTask;
	/**
	 * Private preference file "share", read and written only for the isFirstRun flag.
	 */
	private SharedPreferences sp;
	private SystemBarTintManager mTintManager;

	private boolean isFirstStartApp;
	/**
	 * When true, onRestart clears it instead of counting another loadMainUI call, and loadMainUI
	 * does not open MainActivity.
	 */
	private boolean isJump = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ShareSDK.initSDK(SplashActivity.this);
		ShareSDK.removeCookieOnAuthorize(true);
		channelListDbTask = new ChannelListDbTask(activity);
		fm = getSupportFragmentManager();
		FragmentTransaction tran = fm.beginTransaction();
		tran.commit();
		sp = getSharedPreferences("share", Context.MODE_PRIVATE);
		// Both requests start here, and MainActivity waits for their combined two loadMainUI
		// calls, in whichever order they arrive.
		getChannelJson();
		EventUtils.getEventUrl();
		eventListMap = new HashMap<String, String>();
		getEventList();

		// InitService runs independently and does not take part in the done count.
		Intent service = new Intent(this, InitService.class);
		service.setAction("initService");
		startService(service);
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so the status bar setup runs only at
		// that API level or above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			mTintManager = new SystemBarTintManager(this);
			mTintManager.setStatusBarTintEnabled(true);
			mTintManager.setStatusBarTintResource(R.color.transparent);// 通知栏所需颜色
		}
	}

	/**
	 * Counts loadMainUI calls. MainActivity opens once both requests started in onCreate have
	 * called back.
	 */
	private volatile int done = 0;

	public void loadMainUI() {
		// First callback: done becomes 1 and nothing happens. Second callback: done becomes 2 and
		// navigation runs. Later calls, e.g. from onRestart, push done to 3 or more and reach the
		// navigation branch again.
		done++;
		if (done > 1) {
			if (isFirstStartApp) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				// MainActivity is started and this activity finished, so pressing back does not
				// return to the splash screen.
				if (!isJump) {
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					finish();
				}else {
					isJump = true;
				}
			}
		}
	}

	/**
	 * 0.获取数据库数据
	 * 1.连接网络，更新数据
	 * 2.首次启动，增加数据到选择栏目表
	 */
	public void getChannelJson() {
		final String url = "https://203.0.113.10/fz_jhxt/api.php?s=/Type/getTypeListCache";
		RequestParams params = new RequestParams();
		params.addBodyParameter("siteid", "1");
		// Sends siteid=1 as a form body parameter.
		httpClient.post(url, params, new HttpCallback() {

			@Override
			public void onSuccess(int code, String msg, String data) {
				LogUtils.e("data --->" + data);
				List<NewsChannelBean> list = FjsonUtil.parseArray(data, NewsChannelBean.class);
				if (list == null) { // 栏目列表无法解析：同请求失败一样计数
					loadMainUI();
					return;
				}
				LogUtils.e("list --->" + list.size());
				// For each fetched channel already stored locally, the stored sort_order
				// overwrites the server's value before the save, so the local ordering survives a
				// refresh.
				for (NewsChannelBean ncb : list) {
					if (channelListDbTask.find(ncb) != null) {
						ncb.setSort_order(channelListDbTask.find(ncb).getSort_order());
					}
				}
				channelListDbTask.saveList(list, "recommend");

				// Defaults to true, so an install with no stored flag counts as a first run.
				boolean isFirstRun = sp.getBoolean("isFirstRun", true);
				SharedPreferences.Editor editor = sp.edit();
				if (isFirstRun) {
					// On the first run every fetched channel is passed to addChoice.
					for (NewsChannelBean ncb : list) {
						channelListDbTask.addChoice(ncb);
					}
					for (NewsChannelBean ncb : list) {
						if (ncb.getTid().equals("1001")) {
							channelListDbTask.addChoice(ncb);
						} else if (ncb.getTid().equals("1002")) {
							channelListDbTask.addChoice(ncb);
						} else if (ncb.getTid().equals("93")) {
							channelListDbTask.addChoice(ncb);
						}
					}

					// The flag is cleared only after seeding. A null parse or a failed request
					// returns before this point, so seeding is retried on the next launch.
					editor.putBoolean("isFirstRun", false);
					editor.commit();
				}
				loadMainUI();
			}

			@Override
			public void onFailure(int code, String msg) {

				// A failure counts toward done just like a success, so the splash screen never
				// waits on an unanswered request.
				loadMainUI();
			}
		});
	}

	private HashMap<String,String> eventListMap;

    private void getEventList(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("siteid", "1");
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Credit/getEventList", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                // For 403 and any code other than 200, the app-wide eventMap is left unchanged and
                // only a log line is written.
                if(code == 403){
                    LogUtils.e("未获取事件列表信息");
                }else if(code == 200){
                    List<EventBean> list = FjsonUtil.parseArray(data, EventBean.class);
                    if (list == null) list = new ArrayList<EventBean>(); // 无法解析：事件表不变
                    for(EventBean eventBean : list){
                        // Maps each rule name to its event id in the app-wide eventMap.
                        App.getINSTACE().eventMap.put(eventBean.getRulename(),eventBean.getEventid());
                    }
                }else{
                    LogUtils.e("未获取事件列表信息");
                }
                // Logs done + 1, the value loadMainUI is about to reach.
                LogUtils.e(done+1+"测试getEventList");
				loadMainUI();
            }

            @Override
            public void onFailure(int code, String msg) {
				LogUtils.i(msg);
				loadMainUI();
            }
        });
    }

    public void jump(String url) {
		// Hands the URL to whatever app handles ACTION_VIEW for it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	
		// When the activity comes back into view with isJump false, the restart counts as another
		// loadMainUI call.
		if (isJump) {
			isJump = false;
		} else {
			loadMainUI();
		}
	}

	/**
	 * Returns 1 if the installed versionCode is newer than the one from spu, 0 if equal, -1 if
	 * older or if the package lookup fails. For example, stored 5 and installed 6 gives 1.
	 */
	private int compareVersionCode() {
		int result = 0;
		int vcold = spu.getVersionCode();
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			int vc = pi.versionCode; //版本号
			if (vc > vcold) {
				result = 1;
			} else if (vc == vcold) {
				result = 0;
			} else {
				result = -1;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			result = -1;
		}
		return result;
	}

	/**
	 * Create ShortCut on Launcher
	 */
	private void addShortcut() {
		// Asks the launcher, by broadcast, to add a shortcut labelled with app_name that launches
		// the named component.
		Intent intent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");

		// 快捷方式的名称
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		intent.putExtra("duplicate", false); // 不允许重复创建

		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launcherIntent.setComponent(new ComponentName(getPackageName(),
				"com.hzpd.ui.activity.WelcomeActivity"));// 设置要执行的快捷方式的所在包名和类全名

		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
		sendBroadcast(intent);// 发送广播去创建快捷方式
	}

	/**
	 * set translucent statusbar
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets the translucent-status bit and AND with its complement clears it, leaving
			// all other window flags untouched.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// Pushes the changed attributes back to the window so the flag takes effect.
		win.setAttributes(winParams);
	}
}
