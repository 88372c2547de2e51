/*
 * Shows the user agreement page in a WebView. initView sets a client that loads every followed
 * link inside the same WebView, a cache-first cache mode and JavaScript support, and initData then
 * loads the fixed agreement address. The back key steps back through the WebView's history before
 * it closes the activity.
 */
package com.telrano.telvador.module.account.activity;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.telrano.telvador.R;
import com.telrano.telvador.app.ToolBarActivity;

public class UserAgreementActivity extends ToolBarActivity {
    private static final String URL = "https://legal-news.example/JurisprudenceInterface/views/protocol.jsp";
    @Bind(R.id.webview)
    WebView mWebView;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    };


    @Override
    public String initToolbarTitle() {
        return "用户协议";
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_account_about_user_agreement;
    }

    @Override
    public void initView() {
        mWebView.setWebViewClient(mWebViewClient);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy even if it has expired, so a page seen once
        // can show without a connection but may be out of date.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启JavaScript支持
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void initData() {
        mWebView.loadUrl(URL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press while history remains; once canGoBack is false,
        // the default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
