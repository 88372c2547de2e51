/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this
 * project from its callers: only the members the project's code uses.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A pull-to-refresh WebView. */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context) {
        return new WebView(context);
    }
}
