/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this
 * project from its callers: only the members the project's code uses.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The indicator shown at the pulled edge, built in code: an image (or a spinner while
 * refreshing) and a text that says whether releasing will refresh.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ImageView image;
    private final ProgressBar progress;
    private final TextView label;
    private CharSequence pullLabel;

    LoadingLayout(Context context, CharSequence pullLabel) {
        super(context);
        this.pullLabel = pullLabel;
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        setPadding(padding, padding, padding, padding);
        int size = (int) (24 * density);
        image = new ImageView(context);
        image.setVisibility(GONE);
        addView(image, new LayoutParams(size, size));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(size, size));
        label = new TextView(context);
        label.setPadding(padding, 0, 0, 0);
        addView(label);
        setVisibility(GONE);
    }

    /** Shows the pull state: the pull text, or the release text once the pull is far enough. */
    void pulling(boolean releaseToRefresh) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        image.setVisibility(image.getDrawable() != null ? VISIBLE : GONE);
        label.setText(releaseToRefresh ? "松开刷新" : pullLabel);
    }

    void refreshing() {
        setVisibility(VISIBLE);
        image.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        label.setText("正在加载…");
    }

    void reset() {
        setVisibility(GONE);
        progress.setVisibility(GONE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }
}
