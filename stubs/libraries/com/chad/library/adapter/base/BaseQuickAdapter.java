/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base), written for this
 * project from its callers: only the members the project's code uses.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T: each row is inflated from one layout and filled by
 * {@link #convert}. Adapter positions are data indexes. When the data is empty and an empty view
 * is set, that view is the only row. With load-more open, a loading row follows the data while
 * at least pageSize items are loaded and more are expected; binding it asks the listener for
 * the next page once, until notifyDataChangedAfterLoadMore ends that load.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected static final int LOADING_VIEW = 0x10000222;
    protected static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private OnRecyclerViewItemClickListener mItemClickListener;
    private OnRecyclerViewItemChildClickListener mChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private View mEmptyView;
    private int mPageSize = -1;
    private boolean mNextLoadEnable;
    private boolean mLoadingMore;
    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Fills one data row. */
    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Replaces the data, opens load-more again if a listener is set, and redraws. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLoadingMore = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    /** Appends the items. */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Fades rows in the first time they appear. */
    public void openLoadAnimation() {
        mOpenAnimation = true;
    }

    /**
     * Asks for more when the loading row is bound, which happens only while at least pageSize
     * items are loaded; enable says whether more are expected.
     */
    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        mNextLoadEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /** Appends a loaded page and ends the load; isNextLoad says whether more pages may follow. */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    /** Ends the load; with false no more pages are asked for. */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /** Shown as the only row while the data is empty; null shows nothing. */
    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener listener) {
        this.mChildClickListener = listener;
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && mPageSize != -1 && mRequestLoadMoreListener != null
                && mData.size() >= mPageSize;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return mEmptyView != null ? 1 : 0;
        }
        return mData.size() + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return EMPTY_VIEW;
        }
        if (position == mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == EMPTY_VIEW) {
            if (mEmptyView.getParent() != null) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            return new BaseViewHolder(mEmptyView);
        }
        if (viewType == LOADING_VIEW) {
            return new BaseViewHolder(createLoadingView());
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    private View createLoadingView() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout loading = new LinearLayout(mContext);
        loading.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        loading.setPadding(padding, padding, padding, padding);
        loading.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(mContext);
        int size = (int) (24 * density);
        loading.addView(progress, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(mContext);
        label.setText("正在加载…");
        label.setPadding(padding, 0, 0, 0);
        loading.addView(label);
        return loading;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            if (isLoadMore() && !mLoadingMore) {
                mLoadingMore = true;
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = holder.getLayoutPosition();
                    if (mItemClickListener != null && clicked >= 0 && clicked < mData.size()) {
                        mItemClickListener.onItemClick(v, clicked);
                    }
                }
            });
        }
        convert(holder, mData.get(position));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (mOpenAnimation && holder.getItemViewType() != EMPTY_VIEW
                && holder.getItemViewType() != LOADING_VIEW && position > mLastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            mLastAnimatedPosition = position;
        }
    }

    /**
     * Sends a click on a row's child view to the listener set with
     * setOnRecyclerViewItemChildClickListener, with the row's data index. Hand a new one to
     * {@link BaseViewHolder#setOnClickListener} in convert.
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        BaseViewHolder holder;

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null && holder != null) {
                mChildClickListener.onItemChildClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
            }
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
