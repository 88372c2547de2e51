/*
 * Only the height measurement differs from a plain GridView; widths and all other behaviour are
 * inherited.
 */
package com.telrano.telvador.module.services.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 分类列表条目中的二级分类表格：不滚动，按全部行的高度测量，使整个表格显示在列表条目里
 */
public class ClassificationGridView extends GridView {

    public ClassificationGridView(Context context) {
        super(context);
    }

    public ClassificationGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassificationGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large bound lets GridView measure all of its rows. The value
        // is shifted right by 2 because the top two bits of a measure spec hold its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
