/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.telrano.telvador.news.utils;

import com.telrano.telvador.app.App;

/**
 * 用应用的Context显示Toast
 */
public class TUtils {

    public static void toast(String text) {
        ToastUtils.showShort(App.getApplication(), text);
    }
}
