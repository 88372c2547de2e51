/*
 * Plain ViewPager subclass with both standard constructors and no behavior of its own.
 */
package com.telrano.telvador.news.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播用的ViewPager；循环由调用方折算位置并在末页跳回首页完成
 */
public class LoopViewPager extends ViewPager {

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
