/*
 * Reads identifiers and state through the telephony, settings and connectivity services of the
 * given Context. The IMEI, IMSI and line-number getters return the TelephonyManager values
 * directly, which can be null. getDeviceId builds a UUID once from those values and the Android
 * ID. It stores the UUID in the "device" preferences and returns the stored value on later calls.
 */
package com.telrano.telvador.news.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    /**
     * 获取手机的IMEI号码
     * @param context
     * @return String
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取SIM的IMSI号码
     * @param context
     * @return String
     */
    public static String getIMSI(Context context) {
        TelephonyManager tm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    /**
     * 获取手机号码
     * @param context
     * @return String
     */
    public static String getLine1Number(Context context) {
        TelephonyManager tm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number();
    }

    /**
     * android 获取唯一的设备码
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // Marks emulators so their ids carry an "emulator:" prefix and can be told apart from
        // device ids.
        boolean isEmu = false;
        String device_id = null;
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        // A stored id wins. The hardware values are read only when none exists, so the id stays
        // the same even if those values change later.
        device_id = prefs.getString("device_id", null);
        if (TextUtils.isEmpty(device_id)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // String concatenation turns a null device id or subscriber id into the text "null"
            // instead of throwing. The "" + prefix does the same for the SIM serial and the
            // Android ID.
            String imei = tm.getDeviceId() + tm.getSubscriberId();
            String simNumber = "" + tm.getSimSerialNumber();
            String androidId = ""
                    + Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // Counts as an emulator when the device id is all zeros, the Android ID is empty, or
            // the build product is one of the two SDK product names.
            if (("000000000000000".equals(tm.getDeviceId()) && tm.getDeviceId() != null)
                    || TextUtils.isEmpty(androidId) || "google_sdk".equals(android.os.Build.PRODUCT)
                    || "sdk".equals(android.os.Build.PRODUCT)) {
                isEmu = true;
            }
            // The Android ID hash fills the high 64 bits. For the low 64 bits, the combined IMEI
            // and IMSI hash is shifted left 32 and the SIM serial hash is ORed in.
            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) imei.hashCode() << 32) | simNumber.hashCode());
            if (isEmu) {
                device_id = "emulator:" + deviceUuid.toString();
            } else {
                device_id = deviceUuid.toString();
            }
            // commit writes synchronously, so the id is stored before the method returns.
            prefs.edit().putString("device_id", device_id).commit();
        }
        return device_id;
    }

    /**
     * 判断网络状况
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
        // With no active network the result is false; otherwise the network's isAvailable flag
        // decides.
        return (networkinfo != null) ? networkinfo.isAvailable() : false;
    }

    /**
     * 获取设备信息
     * @param mContext
     */
    public static String getDeviceInfo(Context mContext)
    {
        TelephonyManager systemService = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);

        return android.os.Build.MODEL;
    }

}
