/*
 * Plays a news video in a WebView at the top and hosts a NoteDetailFragment below it for comments
 * and likes. The page URL comes from the intent's NewsBean. The fragment receives the note info
 * from the intent or, when that is missing, one built from just the news id.
 */
package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrano.telvador.R;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.NewsBean;
import com.telrano.telvador.news.bean.NoterListBean;
import com.telrano.telvador.news.uifragement.NoteDetailFragment;

/**
 * 视频新闻：上方网页播放"newbean"的视频，下方是它的说新闻页（"noteInfobean"，没有时按nid生成）：评论、点赞
 */
public class VideoPlayActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_video_layout);
        NewsBean nb = (NewsBean) getIntent().getSerializableExtra("newbean");
        WebView webView = (WebView) findViewById(R.id.news_video_wv);
        // JavaScript and a WebChromeClient are enabled for the video page's scripts and media;
        // setting a WebViewClient keeps page loads inside this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(nb.getNewsurl());
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            NoterListBean nib = (NoterListBean) getIntent().getSerializableExtra("noteInfobean");
            if (nib == null) {
                // The fallback carries only the news id in its ninfo.
                nib = new NoterListBean();
                nib.setNinfo(new NoterListBean.NInfoBean(nb.getNid()));
            }
            Bundle args = new Bundle();
            args.putSerializable("noteInfobean", nib);
            NoteDetailFragment fragment = new NoteDetailFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.news_video_note, fragment).commit();
        }
    }
}
