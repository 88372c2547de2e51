/*
 * Runs the app's start screen. onCreate binds the views, asks for runtime permissions, starts
 * NoticeService and requests the channel list. Both the success and failure callbacks of that
 * request call launch. launch reads the first_time_launch preference. When it is true, the
 * three-page guide is shown and the enter button registers a new device user; otherwise the splash
 * layout is shown and the default user is logged in after 1.5 s. Register and login answers store
 * the token and the user row, open the main activity on success, and close this screen after any
 * server answer.
 */
package com.telrano.telvador.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.telvador.logic.user.dbtask.ChannelListDbTask;

import com.telrano.telvador.R;
import com.telrano.telvador.config.GlobalConstant;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.UserBean;
import com.telrano.telvador.model.repo.client.VersionUpgradeEntity;
import com.telrano.telvador.model.repo.user.UserLoginEntity;
import com.telrano.telvador.model.repo.user.UserRegisterEntity;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.news.bean.NewsChannelBean;
import com.telrano.telvador.news.http.HttpCallback;
import com.telrano.telvador.news.http.HttpClient;
import com.telrano.telvador.news.utils.FjsonUtil;
import com.telrano.telvador.service.NoticeService;
import com.telrano.telvador.utils.CollectionUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.DeviceUtils;
import com.telrano.telvador.utils.HandlerTip;
import com.telrano.telvador.utils.PackageUtil;
import com.telrano.telvador.utils.PageCtrl;
import com.telrano.telvador.utils.ParamUtils;
import com.telrano.telvador.utils.SPUtil;
import com.telrano.telvador.utils.ServicesInfoUtils;
import com.telrano.telvador.utils.ToastUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends Activity {

    private static final long DURATION  = 1000L;

    /**
     * Requested together in checkPermissions; RxPermissions emits one Boolean that is true only
     * when every entry is granted.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.VIBRATE,
    };

    @Bind(R.id.layout_splash)RelativeLayout mSplashLayout;
    @Bind(R.id.layout_guide)LinearLayout mGuideLayout;

    @Bind(R.id.viewpager) ViewPager mGuidePager;
    @Bind(R.id.indicator) CircleIndicator mGuideIndicator;

    @Bind(R.id.button_enter)Button mEnterButton;

    /**
     * Filled by initGuidePage and read by GuidePagerAdapter by position, so the pager has as many
     * pages as this list holds.
     */
    private ArrayList<View> mGuideViews = new ArrayList<>();

    private HttpClient httpClient;
    /**
     * Local channel store: it is read for saved sort orders and written with the fetched list and
     * the user's choices.
     */
    private ChannelListDbTask channelListDbTask;

    /**
     * ButterKnife.bind must come before anything touches the view fields. The channel request
     * starts while the permission dialog may still be open, and its answer later drives launch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        channelListDbTask = new ChannelListDbTask(this);
        httpClient = HttpClient.shareInstance();
        checkPermissions();
        Intent intent = new Intent(this, NoticeService.class);
        startService(intent);
        getChannelJson();
    }

    /**
     *分类接口
     */
    public void getChannelJson() {
        LogUtils.e("getChannelJson");
        RequestParams params = new RequestParams();
        params.addBodyParameter("siteid", "1");
        // Posts siteid=1. Both onSuccess and onFailure end in launch, so the screen moves on
        // whether or not the channel list arrives.
        httpClient.post("https://203.0.113.10/fz_jhxt/api.php?s=/Type/getTypeListCache", params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                LogUtils.e("data --->" + data);
                List<NewsChannelBean> list = FjsonUtil.parseArray(data, NewsChannelBean.class);
                LogUtils.e("list --->" + list.size());
                // Keeps the order the user already chose: a fetched channel that is also stored
                // takes the stored sort_order. For example, stored 5 and fetched 2 is saved as 5.
                for (NewsChannelBean ncb : list
                        ) {
                    if (channelListDbTask.find(ncb) != null) {
                        ncb.setSort_order(channelListDbTask.find(ncb).getSort_order());
                    }
                }
                // The merged list is saved under the "recommend" key.
                channelListDbTask.saveList(list, "recommend");
                // While the preference is still true, every fetched channel is passed to
                // addChoice.
                boolean firstTimeLaunch = (Boolean) SPUtil.get(SplashActivity.this, "first_time_launch", true);
                if (firstTimeLaunch) {
                    for (NewsChannelBean ncb : list
                            ) {
                        channelListDbTask.addChoice(ncb);
                    }
                    // A second pass calls addChoice again, but only for channels whose tid is
                    // 1001, 1002 or 93.
                    for (NewsChannelBean ncb : list
                            ) {
                        if (ncb.getTid().equals("1001")) {
                            channelListDbTask.addChoice(ncb);
                        } else if (ncb.getTid().equals("1002")) {
                            channelListDbTask.addChoice(ncb);
                        } else if (ncb.getTid().equals("93")) {
                            channelListDbTask.addChoice(ncb);
                        }
                    }

                }


                launch();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e("getChannelJson ->onFailure");
                launch();
            }
        });
    }

    private void launch() {
        // The channel answer can come after the user left and onDestroy unbound the views.
        if (isDestroyed()) {
            return;
        }
        // The flag stays true until a registration succeeds. Until then, every start goes back to
        // the guide.
        boolean firstTimeLaunch = (Boolean) SPUtil.get(SplashActivity.this, "first_time_launch", true);
        if (firstTimeLaunch) {
            initGuidePage();
            ServicesInfoUtils servicesInfoUtils = new ServicesInfoUtils(getApplicationContext());
            servicesInfoUtils.initServicesInfo();
        } else {
            initSplashPage();
            // Keeps the splash visible for 1500 ms before the login request goes out.
            HandlerTip.getInstance().postDelayed(1500, new HandlerTip.HandlerCallback() {
                @Override
                public void postDelayed() {
                    loginDefault();
                }
            });
        }
    }

    /**
     * Swaps which layout is visible, then inflates the three guide pages with no parent. The pager
     * adds them itself in instantiateItem. The indicator is attached after the adapter is set, so
     * it can read the page count.
     */
    private void initGuidePage() {

        mSplashLayout.setVisibility(View.GONE);
        mGuideLayout.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        mGuideViews.add(inflater.inflate(R.layout.layout_guide_welcome01, null));
        mGuideViews.add(inflater.inflate(R.layout.layout_guide_welcome02, null));
        mGuideViews.add(inflater.inflate(R.layout.layout_guide_welcome03, null));

        GuidePagerAdapter adapter = new GuidePagerAdapter();
        mGuidePager.setAdapter(adapter);
        mGuideIndicator.setViewPager(mGuidePager);
    }

    private void initSplashPage () {

        mSplashLayout.setVisibility(View.VISIBLE);
        mGuideLayout.setVisibility(View.GONE);
    }

    /**
     * Only the enter button is bound to this method, and it starts registration.
     */
    @OnClick(R.id.button_enter)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_enter:
                  registerGeneral();
                break;
        }
    }

    /**
     * On refusal, a toast is shown and the activity finishes after 1800 ms. The service and the
     * channel request started in onCreate are not stopped by this.
     */
    private void checkPermissions() {
        RxPermissions.getInstance(getApplicationContext())
                .request(PERMISSIONS)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {

                        } else {
                            ToastUtils.showL(getApplicationContext(), "缺少必要权限，应用无法启动");
                            HandlerTip.getInstance().postDelayed(1800, new HandlerTip.HandlerCallback() {
                                @Override
                                public void postDelayed() {
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Sends userId, typecode 1000 and the installed version code. Answers with resultCode 1000
     * take the success branch; any other non-null answer shows its resultMsg.
     */
    private void upgrade() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("typecode", 1000);
        param.put("versioncode", PackageUtil.getAppVersionCode(getApplicationContext()));

        Factory.provideHttpService().clientVersionUpgrade(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<VersionUpgradeEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(VersionUpgradeEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {

                            if (entity.contents.patternFlag == 1) {


                            }

                        } else if (entity != null) {
                            ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        }
                    }
                });
    }

    /**
     * Builds the device registration request from channel code "000", the IMEI, the device info
     * and the platform constant. tokencode holds the IMEI until a successful answer overwrites it
     * with the server's token.
     */
    private void registerGeneral() {
        Map<String, Object> param = new HashMap<>();
        param.put("channelcode", "000");
        param.put("devicecode", DeviceUtils.getIMEI(getApplicationContext()));
        param.put("modelcode", DeviceUtils.getDeviceInfo(this));
        param.put("systemcode", GlobalConstant.PLATFORM_ANDROID);
            SPUtil.putAndApply(SplashActivity.this, "tokencode",
                    DeviceUtils.getIMEI(getApplicationContext()));


        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // toasts and the activity start happen on the UI thread.
        Factory.provideHttpService().userRegisterGeneral(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<UserRegisterEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The guide stays, so the enter button can be tapped again.
                        ToastUtils.showL(getApplicationContext(), "注册失败");
                    }

                    @Override
                    public void onNext(UserRegisterEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            // first_time_launch is cleared only here, so the next start takes the
                            // splash-and-login path instead of the guide.
                            SPUtil.putAndApply(getApplicationContext(), "first_time_launch", false);
                            SPUtil.putAndApply(getApplicationContext(), "tokencode", entity.contents.tokencode);
                            // The user row stores the server's config list converted to a map and
                            // then kept as its toString text.
                            DBManager.getInstance(getApplicationContext())
                                    .insertUser(new UserBean(entity.contents.userId, entity.contents.tokencode, entity.contents.mobilephone,
                                            entity.contents.nickname, entity.contents.headpath, entity.contents.lawyer, entity.contents.statuscode,
                                            entity.contents.registerTime, CollectionUtils.convertListToMap(entity.configList).toString()));

                            PageCtrl.start2MainActivity(SplashActivity.this, 0);
                        } else if (entity != null) {
                            ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        }

                        // Runs for both success and refusal, and also for a null answer. A refused
                        // registration shows its message and then the screen closes.
                        finish();
                    }
                });
    }

    /**
     * Logs in with the id and register time held by DefaultUserUtils plus the IMEI. The callbacks
     * mirror registerGeneral, except that first_time_launch is left untouched.
     */
    private void loginDefault() {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", DefaultUserUtils.getUserId());
        param.put("devicecode", DeviceUtils.getIMEI(getApplicationContext()));
        param.put("registerTime", DefaultUserUtils.getRegisterTime());
        Factory.provideHttpService().userLoginDefault(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<UserLoginEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // As for a refused login: the message, then the screen closes.
                        ToastUtils.showL(getApplicationContext(), "登录失败");
                        finish();
                    }

                    @Override
                    public void onNext(UserLoginEntity entity) {
                        if (entity != null && entity.resultCode == 1000) {
                            SPUtil.putAndApply(getApplicationContext(), "tokencode", entity.contents.tokencode);
                            // Called after the new token is stored and before the returned user is
                            // inserted.
                            DefaultUserUtils.clear();
                            DBManager.getInstance(getApplicationContext())
                                    .insertUser(new UserBean(entity.contents.userId, entity.contents.tokencode, entity.contents.mobilephone,
                                            entity.contents.nickname, entity.contents.headpath, entity.contents.lawyer, entity.contents.statuscode,
                                            entity.contents.registerTime, CollectionUtils.convertListToMap(entity.configList).toString()));
                            PageCtrl.start2MainActivity(SplashActivity.this, 0);
                        } else if (entity != null) {
                            ToastUtils.showL(getApplicationContext(), entity.resultMsg);
                        }

                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields. This is why launch checks isDestroyed before it touches
        // them.
        ButterKnife.unbind(this);
    }

    /**
     * 闪屏页面中的引导页ViewPager组件PagerAdapter。
     */
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mGuideViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a plain identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Pages are built once and kept in mGuideViews. Paging back re-adds the same instance
            // that destroyItem removed, instead of inflating a new one.
            container.addView(mGuideViews.get(position));

            return mGuideViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mGuideViews.get(position));
        }
    }

}
