/*
 * WebView subclass adding only the two standard constructors; fullscreen video support comes from
 * the chrome client it is used with.
 */
package com.telrano.telvador.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可全屏播放HTML5视频的WebView，配合VideoEnabledWebChromeClient使用
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
