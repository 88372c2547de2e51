/*
 * Exposes the systembartint library's tint manager under this package, adding nothing beyond its
 * constructor.
 */
package com.telrano.telvador.news.utils;

import android.app.Activity;

/**
 * 状态栏着色，由systembartint库完成
 */
public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
