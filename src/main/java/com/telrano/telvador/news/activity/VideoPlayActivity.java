package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telrano.telvador.R;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.NewsBean;

/**
 * 视频新闻："newbean"的视频页面在网页中播放
 */
public class VideoPlayActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_webpage_layout);
        NewsBean nb = (NewsBean) getIntent().getSerializableExtra("newbean");
        ((TextView) findViewById(R.id.news_webpage_title)).setText(nb.getTitle());
        findViewById(R.id.news_webpage_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.news_webpage_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(nb.getNewsurl());
    }
}
