/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this
 * project from its callers: only the members the project's code uses.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * The refresh indicator's texts and image, as PullToRefreshBase.getLoadingLayoutProxy() hands it.
 */
public interface ILoadingLayout {

    /** The text shown while the user pulls, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** The image shown beside the text while pulling. */
    void setLoadingDrawable(Drawable drawable);
}
