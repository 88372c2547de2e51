/*
 * RecyclerView subclass with both standard view constructors and no added behavior, so it acts
 * exactly like its parent class.
 */
package com.telrano.telvador.news.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 城市列表的RecyclerView
 */
public class TouchableRecyclerView extends RecyclerView {

    public TouchableRecyclerView(Context context) {
        super(context);
    }

    public TouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
