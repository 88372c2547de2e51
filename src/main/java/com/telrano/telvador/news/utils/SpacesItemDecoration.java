/*
 * Gives each RecyclerView item the same inset on all four sides.
 */
package com.telrano.telvador.news.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个条目四周留出space像素的间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own inset, so the gap between two items is twice
        // space; e.g. 8 px gives a 16 px gap.
        outRect.set(space, space, space, space);
    }
}
