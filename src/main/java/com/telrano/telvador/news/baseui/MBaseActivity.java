/*
 * Base activity that stores itself in onCreate and looks up the HttpClient, the SPUtil and
 * DBHelper instances and the image loader, then applies brightness according to the stored
 * night-mode value. Subclasses must call super.onCreate before using these fields.
 */
package com.telrano.telvador.news.baseui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrano.telvador.news.http.HttpClient;
import com.telrano.telvador.news.utils.DBHelper;
import com.telrano.telvador.news.utils.SPUtil;

/**
 * 新闻页面的基类：提供网络请求、设置、数据库和图片加载，并按夜间模式设置亮度
 */
public class MBaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Activity activity;
    protected HttpClient httpClient;
    protected SPUtil spu;
    protected DBHelper dbHelper;
    protected ImageLoader mImageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        httpClient = HttpClient.shareInstance();
        spu = SPUtil.getInstance();
        dbHelper = DBHelper.getInstance(this);
        mImageLoader = ImageLoader.getInstance();
        // Brightness is applied on every creation, so each new screen picks up the stored night
        // setting.
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    /**
     * Empty default, so subclasses that register the activity as a click listener override only
     * what they need.
     */
    @Override
    public void onClick(View v) {
    }
}
