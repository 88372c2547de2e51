/*
 * Opens a subscription's news list in a WebView. onCreate reads a SubscrableBean from the intent
 * extra "sub" and builds a URL from its celebrityid, adding the user id when logged in. It then
 * configures caching based on connectivity and loads the URL. Both the on-screen back button and
 * the hardware back key step back through web history before closing the screen.
 */
package com.telrano.telvador.news.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrano.telvador.R;
import com.telrano.telvador.app.App;
import com.telrano.telvador.news.baseui.MBaseActivity;
import com.telrano.telvador.news.bean.SubscrableBean;
import com.telrano.telvador.news.utils.DeviceUtils;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class NewsSubDetaiActivity extends MBaseActivity {

    @ViewInject(R.id.sub_news_detail_wv)
    private WebView sub_news_detail_wv;

    public static final String Intent_Type="sub";

    private SubscrableBean mSubscrableBean;

    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_sub_detaillist_layout);
        ViewUtils.inject(this);
        // initData must come first, because initView loads mUrl.
        initData();
        initView();
    }

    private void initData() {
        // The caller must put a SubscrableBean under Intent_Type; NewsSubManageActivity does this
        // when a subscription is tapped.
        mSubscrableBean= (SubscrableBean) getIntent().getSerializableExtra(Intent_Type);
        if(DefaultUserUtils.isLogin()) {
            // Logged-in users get a URL with named celebrityid and uid path segments. Guests get
            // the bare id appended with no segment name.
            mUrl = "https://203.0.113.1/fz_jhxt/api.php?s=/Ordernews/orderNewsList/celebrityid/" + mSubscrableBean.getCelebrityid() + "/uid/" + DefaultUserUtils.getUserId();
        }else {
            mUrl = "https://203.0.113.1/fz_jhxt/api.php?s=/Ordernews/orderNewsList/" + mSubscrableBean.getCelebrityid();
        }
    }

    private void initView() {
        WebSettings webSettings = sub_news_detail_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // This LOAD_NO_CACHE value is always replaced below. Online uses LOAD_DEFAULT; offline
        // uses LOAD_CACHE_ELSE_NETWORK, so pages cached under the app cache path can still be
        // shown.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);//设置是否启用缓存模式
        webSettings.setAppCachePath(App.getINSTACE().getAllDiskCacheDir());//设置应用的Web缓存路径
        if (DeviceUtils.isNetworkConnected(activity)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓存模式
        }
        webSettings.setAllowFileAccess(false); //设置不可以访问文件
        sub_news_detail_wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        LogUtils.e("loadurl-->" + mUrl);
        sub_news_detail_wv.loadUrl(mUrl);
    }

    @OnClick(R.id.back_ll)
    private void goback(View v){
        // Steps back in the page history first and finishes only when the WebView has nothing left
        // to go back to.
        if(sub_news_detail_wv.canGoBack()){
            sub_news_detail_wv.goBack();
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after a WebView goBack, so the activity stays open.
        // Other keys, and back with no history, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && sub_news_detail_wv.canGoBack()) {
            sub_news_detail_wv.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
