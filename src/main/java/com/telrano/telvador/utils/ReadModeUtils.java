/*
 * Adjusts screen brightness in two ways: per window through WindowManager.LayoutParams, and
 * system-wide through Settings.System. setNightOrDayMode turns the saved read mode into a level
 * from 0 to 255, or -1 for the system default. It then hands that level to setBrightness, which
 * converts it to the window's 0 to 1 fraction. The system-wide path switches automatic brightness
 * off before it writes a level.
 */
package com.telrano.telvador.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import com.telrano.telvador.app.BaseActivity;
import com.telrano.telvador.app.BaseApplication;

public class ReadModeUtils {
    /**
     * 设置夜间或日间模式
     *
     * @param baseActivity
     */
    public static void setNightOrDayMode(BaseActivity baseActivity) {
        int readMode = DefaultUserUtils.getReadMode();
        int brightness = 0;
        // Mode 0 follows the device: automatic brightness maps to -1, and manual mode copies the
        // current system level. Mode 1 fixes the level at 20, about 0.08 of full. Any other mode
        // leaves 0, which setBrightness treats as the system default.
        switch (readMode) {
            case 0:
                boolean auto = isAutoBrightness(baseActivity);
                if (auto) {
                    brightness = -1;
                } else {
                    brightness = getBrightness(baseActivity);
                }
                break;
            case 1:
                brightness = 20;
                break;
        }
        setBrightness(baseActivity, brightness);
    }

    /**
     * 判断是否开启了自动亮度调节
     * 0-代表手动模式, 1-代表自动亮度;
     */
    public static boolean isAutoBrightness(Activity activity) {
        boolean autoBrightness = false;
        ContentResolver resolver = activity.getContentResolver();
        try {
            // A missing setting is caught and leaves false, so setNightOrDayMode then copies the
            // manual level instead.
            autoBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoBrightness;
    }

    /**
     * 获取屏幕的亮度
     *
     * @param activity .
     * @return .
     */
    private static int getBrightness(Activity activity) {
        // Stays 0 if the setting is missing; setBrightness then maps that 0 to the system default.
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 设置亮度
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Zero or below becomes -1, which lets the window follow the system brightness. Otherwise
        // a level from 0 to 255 is scaled, e.g. 128 gives about 0.50.
        lp.screenBrightness = brightness <= 0 ? -1f : brightness/255f;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * 屏幕亮度设置
     *
     * @param screenBrightness .范围在0-255.
     */
    public static void setScreenBrightness(int screenBrightness) {
        // Switching to manual mode first keeps automatic brightness from overriding the level
        // written next.
        setScreenManualMode();
        ContentResolver mContentResolver = BaseApplication.getInstance().getContentResolver();
        Settings.System.putInt(mContentResolver,
                Settings.System.SCREEN_BRIGHTNESS, screenBrightness);

    }

    /**
     * 获取系统屏幕亮度，未设置时返回125
     *
     * @return .
     */
    public static int getScreenBrightness() {
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        return android.provider.Settings.System.getInt(contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /**
     * 自动模式切换为手动模式
     */
    private static void setScreenManualMode() {
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        try {
            int mode = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {

                Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

}
