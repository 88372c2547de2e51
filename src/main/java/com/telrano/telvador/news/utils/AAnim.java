/*
 * Replaces the default activity transition with the news module's slide-in-from-right,
 * slide-out-to-left animation pair.
 */
package com.telrano.telvador.news.utils;

import android.app.Activity;

import com.telrano.telvador.R;

/**
 * 页面切换动画
 */
public class AAnim {

    /**
     * 新页面从右侧滑入，旧页面向左滑出；须在startActivity之后调用
     */
    public static void ActivityStartAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.news_slide_in_right, R.anim.news_slide_out_left);
    }
}
