/*
 * Lays out one content view with an optional header above it and footer below it, and turns
 * vertical drags that start at the content's top or bottom edge into pull-to-refresh and
 * push-to-load gestures. Touch interception picks the drag direction, onTouchEvent turns half the
 * finger travel into a header or footer offset, and onLayout places all three children from those
 * offsets. Releasing past the header's or footer's measured height keeps it shown and calls the
 * listener; the caller ends that state with setRefreshing(false) or setLoadMore(false).
 */
package com.telrano.telvador.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载的布局：内容View在顶部再下拉时露出头部View，在底部再上拉时露出尾部View，
 * 拉过头部(尾部)的高度后松手即刷新(加载)
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Receives the pull distance in px during the drag, whether it has reached the header height,
     * and the refresh request after a release past that height.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * Mirrors the pull listener for upward drags measured against the footer height.
     */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private View mHeadView;
    private View mFooterView;
    private View mTarget;
    private OnPullRefreshListener mListener;
    private OnPushLoadMoreListener mOnPushLoadMoreListener;
    /**
     * When false, the content stays in place and only the header or footer moves.
     */
    private boolean targetScrollWithLayout = true;
    private boolean mRefreshing;
    private boolean mLoadMore;
    /**
     * How far the header is revealed, in px; it also moves the content down.
     */
    private int mHeaderOffset;
    /**
     * How far the footer is revealed, in px; it also moves the content up.
     */
    private int mFooterOffset;
    private final int mTouchSlop;
    /**
     * Y of ACTION_DOWN, the origin for both direction detection and pull distance.
     */
    private float mInitialY;
    private int mDragMode; // 0 无，1 下拉，-1 上拉

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View child) {
        if (mHeadView != null) {
            removeView(mHeadView);
        }
        mHeadView = child;
        // Added as a child, so getTarget has to skip it when looking for the content.
        addView(child);
    }

    public void setFooterView(View child) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = child;
        addView(child);
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mOnPushLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // Turning refresh on reveals the whole header; the measured height is 0 before the first
        // measure pass.
        mHeaderOffset = refreshing && mHeadView != null ? mHeadView.getMeasuredHeight() : 0;
        requestLayout();
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
        mFooterOffset = loadMore && mFooterView != null ? mFooterView.getMeasuredHeight() : 0;
        requestLayout();
    }

    private View getTarget() {
        // Found once and kept: the content is the first child that is neither header nor footer at
        // the time of the first lookup.
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeadView && child != mFooterView) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == getTarget()) {
                // The content fills the padded area exactly.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                // Header and footer get the full width and their own natural height.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        // e.g. a header offset of 60 and a footer offset of 0 move the content down 60 px.
        int shift = targetScrollWithLayout ? mHeaderOffset - mFooterOffset : 0;
        if (target != null) {
            target.layout(left, top + shift, left + width, top + height + shift);
        }
        if (mHeadView != null) {
            int h = mHeadView.getMeasuredHeight();
            // The header's bottom sits at top plus the offset, so offset 0 places it wholly above
            // the padded area and offset h shows it fully.
            mHeadView.layout(left, top + mHeaderOffset - h, left + width, top + mHeaderOffset);
        }
        if (mFooterView != null) {
            int h = mFooterView.getMeasuredHeight();
            // The footer's top sits the footer offset above the bottom edge, so it rises into view
            // as the offset grows.
            mFooterView.layout(left, top + height - mFooterOffset, left + width, top + height - mFooterOffset + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // No interception while a refresh or load is showing, so the content keeps its own touches
        // until the caller clears the state.
        if (target == null || mRefreshing || mLoadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                // A downward drag counts only when a refresh listener exists and the content
                // cannot scroll further up; the upward case mirrors this at the bottom with the
                // load listener.
                if (dy > mTouchSlop && mListener != null && !target.canScrollVertically(-1)) {
                    mDragMode = 1;
                } else if (dy < -mTouchSlop && mOnPushLoadMoreListener != null && !target.canScrollVertically(1)) {
                    mDragMode = -1;
                }
                break;
            default:
                break;
        }
        // Once a direction is set, returning true takes the rest of the gesture from the content
        // so onTouchEvent receives it.
        return mDragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false declines gestures that interception did not claim.
        if (mDragMode == 0) {
            return false;
        }
        // Halving the finger travel gives resistance: a 200 px drag reveals 100 px.
        int distance = (int) Math.abs((ev.getY() - mInitialY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == 1) {
                    mHeaderOffset = distance;
                    mListener.onPullDistance(distance);
                    // A header must be set whenever a pull listener is; enable becomes true once
                    // the drag reaches the header height.
                    mListener.onPullEnable(distance >= mHeadView.getMeasuredHeight());
                } else {
                    mFooterOffset = distance;
                    mOnPushLoadMoreListener.onPushDistance(distance);
                    mOnPushLoadMoreListener.onPushEnable(distance >= mFooterView.getMeasuredHeight());
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The mode is saved and cleared before the listeners run, so the next gesture
                // starts with no direction.
                int mode = mDragMode;
                mDragMode = 0;
                if (mode == 1) {
                    // e.g. a 120 px header needs a 240 px finger drag; a shorter release calls
                    // setRefreshing(false), which sets the header offset back to 0.
                    boolean refresh = distance >= mHeadView.getMeasuredHeight();
                    setRefreshing(refresh);
                    if (refresh) {
                        // Called after setRefreshing(true), so isRefreshing already returns true
                        // inside onRefresh.
                        mListener.onRefresh();
                    }
                } else {
                    boolean loadMore = distance >= mFooterView.getMeasuredHeight();
                    setLoadMore(loadMore);
                    if (loadMore) {
                        mOnPushLoadMoreListener.onLoadMore();
                    }
                }
                return true;
            default:
                // Other actions, such as an extra pointer going down, are consumed while a drag is
                // active.
                return true;
        }
    }
}
