/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this
 * project from its callers: only the members the project's code uses.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Wraps a scrolling view T (the refreshable view) between two refresh indicators. Dragging down
 * while T is at its top (or up while T is at its bottom), in a direction the Mode allows, shows
 * the indicator; releasing after a pull of at least PULL_THRESHOLD_DP (the finger moves twice
 * that) starts refreshing and calls the listener. Views that a layout puts inside this one are
 * added to T. The default Mode is PULL_FROM_START.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    static final float FRICTION = 2f;
    static final int PULL_THRESHOLD_DP = 48;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    T mRefreshableView;
    private LoadingLayout mStartLayout;
    private LoadingLayout mEndLayout;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private Mode mDragging;
    private float mInitialY;
    private float mPullDistance;
    private final int mTouchSlop;
    private final float mThreshold;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
        mStartLayout = new LoadingLayout(context, "下拉刷新");
        mEndLayout = new LoadingLayout(context, "上拉加载更多");
        mRefreshableView = createRefreshableView(context);
        addStartLoadingLayout(mStartLayout);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mEndLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** Puts the pull-down indicator above the refreshable view. */
    void addStartLoadingLayout(LoadingLayout startLayout) {
        super.addView(startLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Children given to this view (from a layout) go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** Texts and image of both indicators. */
    public ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                mStartLayout.setPullLabel(pullLabel);
                mEndLayout.setPullLabel(pullLabel);
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                mStartLayout.setLoadingDrawable(drawable);
                mEndLayout.setLoadingDrawable(drawable);
            }
        };
    }

    public void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Starts refreshing as a pull would, and calls the listener (onRefresh, or
     * onPullDownToRefresh; onPullUpToRefresh when the Mode is PULL_FROM_END). Nothing happens
     * while refreshing already or when the Mode is DISABLED. The indicator shows either way.
     */
    public void setRefreshing(boolean doScroll) {
        if (!mRefreshing && mMode != Mode.DISABLED) {
            startRefreshing(mMode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
        }
    }

    /** Ends refreshing and hides the indicators. */
    public void onRefreshComplete() {
        mRefreshing = false;
        mStartLayout.reset();
        mEndLayout.reset();
    }

    private void startRefreshing(Mode from) {
        mRefreshing = true;
        (from == Mode.PULL_FROM_START ? mStartLayout : mEndLayout).refreshing();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (from == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void startDragIfPulled(float y) {
        float dy = y - mInitialY;
        if (dy > mTouchSlop && mMode.showsStart() && !mRefreshableView.canScrollVertically(-1)) {
            mDragging = Mode.PULL_FROM_START;
        } else if (dy < -mTouchSlop && mMode.showsEnd() && !mRefreshableView.canScrollVertically(1)) {
            mDragging = Mode.PULL_FROM_END;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            mDragging = null;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == null) {
                    startDragIfPulled(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = null;
                break;
        }
        return mDragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragging = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == null) {
                    startDragIfPulled(ev.getY());
                }
                if (mDragging != null) {
                    mPullDistance = Math.abs(ev.getY() - mInitialY) / FRICTION;
                    (mDragging == Mode.PULL_FROM_START ? mStartLayout : mEndLayout)
                            .pulling(mPullDistance >= mThreshold);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Mode dragged = mDragging;
                mDragging = null;
                if (dragged != null) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mPullDistance >= mThreshold) {
                        startRefreshing(dragged);
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return false;
    }
}
