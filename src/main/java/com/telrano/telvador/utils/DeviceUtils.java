/*
 * Thin static wrappers over TelephonyManager and Build. Each call fetches the telephony service
 * from the given context and returns one value as a string: device id, subscriber id, line-1
 * number or device model.
 */
package com.telrano.telvador.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * 获取手机IMEI （国际移动设备身份码）
     */
    public static String getIMEI(Context context){
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // The TelephonyManager identifier getters need the READ_PHONE_STATE permission and can
        // return null when a value is unavailable.
        return telephonyManager.getDeviceId();
    }

    /**
     * 获取手机IMSI （国际移动用户识别码）
     */
    public static String getIMSI(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    /**
     * 获取手机自身号码 （MSISDN 手机号码）
     */
    public static String getLine1Number(Context context){
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number();
    }

    /**
     * 获取设备信息
     */
    public static String getDeviceInfo(Context mContext){
        TelephonyManager telephonyManager = (TelephonyManager) mContext
                .getSystemService(mContext.TELEPHONY_SERVICE);

        return Build.MODEL;
    }
}
