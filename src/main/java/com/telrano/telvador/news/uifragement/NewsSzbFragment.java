package com.telrano.telvador.news.uifragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 数字报（tid为-5的栏目）：数字报页面在网页中显示
 */
public class NewsSzbFragment extends Fragment {
    private static final String SZB_URL = "http://203.0.113.10/fz_jhxt/index.php?s=/Public/szb";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(SZB_URL);
        return webView;
    }
}
