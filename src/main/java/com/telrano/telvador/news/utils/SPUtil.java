/*
 * Stores news reading preferences in a private SharedPreferences file named news_config, reached
 * through a singleton bound to the application object. Getters fall back to defaults when a key
 * was never written, and setters write with apply.
 */
package com.telrano.telvador.news.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.telrano.telvador.app.App;
import com.telrano.telvador.utils.ReadModeUtils;

/**
 * 新闻设置：字号、夜间模式、版本号、积分商城地址
 */
public class SPUtil {
    private static SPUtil instance;
    private Context context;
    private SharedPreferences sp;

    private SPUtil(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("news_config", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance() {
        // Rebuilt whenever App.getApplication returns a different object than the one this
        // instance was built with.
        if (instance == null || instance.context != App.getApplication()) {
            instance = new SPUtil(App.getApplication());
        }
        return instance;
    }

    public int getTextSize() {
        // 16 is returned until setTextSize has been called.
        return sp.getInt("textSize", 16);
    }

    public void setTextSize(int textSize) {
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // getter called right after sees the new value.
        sp.edit().putInt("textSize", textSize).apply();
    }

    public boolean getIsNight() {
        return sp.getBoolean("isNight", false);
    }

    public void setIsNight(boolean isNight) {
        sp.edit().putBoolean("isNight", isNight).apply();
    }

    /**
     * 夜间调暗屏幕，日间跟随系统亮度
     */
    public void changeAppBrightness(Activity activity, boolean isNight) {
        ReadModeUtils.setBrightness(activity, isNight ? 20 : -1);
    }

    public int getVersionCode() {
        return sp.getInt("versionCode", 0);
    }

    public void setEventUrl(String url) {
        sp.edit().putString("eventUrl", url).apply();
    }
}
