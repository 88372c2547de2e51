/*
 * Application subclass that keeps a static reference to itself and sets up shared libraries and
 * services when the app starts. It configures the default font, Joda-Time, the file downloader and
 * Fresco image loading, then creates a location service and fetches the system vibrator. MultiDex
 * is installed in attachBaseContext, which Android calls before onCreate, so classes outside the
 * primary dex can be loaded by the time these initializers run. Other code reaches the instance
 * through getInstance.
 */
package com.telrano.telvador.app;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.StringRes;
import android.support.multidex.MultiDex;

import com.telrano.telvador.R;
import com.telrano.telvador.location.LocationService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;

import net.danlew.android.joda.JodaTimeAndroid;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class BaseApplication extends Application {

    private static BaseApplication sInstance = null;

    public LocationService locationService;

    public Vibrator mVibrator;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        initFonts();
        initJoda();
        initFileDownloader();
        initFresco();



        locationService=new LocationService(getApplicationContext());
        mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * 初始化日期操作类?Jodatime?以实现按各种规则格式化显示日期
     */
    private void initJoda() {
        JodaTimeAndroid.init(this);
    }

    /**
     * 文件下载管理器
     */
    private void initFileDownloader(){
        FileDownloader.init(this);
    }

    /**
     * 初始化Fresco 用于加载图片
     */
    private void initFresco() {
        Fresco.initialize(this);
    }

    private void initFonts() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/fangzhengziti.TTF")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * Resolves through the static instance, so it works only after onCreate has set it.
     */
    public String getStringFromXml(@StringRes int resId) {
        return getInstance().getResources().getString(resId);
    }
}
