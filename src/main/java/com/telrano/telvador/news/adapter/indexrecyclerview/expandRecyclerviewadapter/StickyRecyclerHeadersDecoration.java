/*
 * Item decoration that gives a grouped RecyclerView section headers. getItemOffsets reserves room
 * before the first item of each group, and onDrawOver draws headers into that room; the first
 * visible child always draws its group's header, pinned at the top and pushed up as the next
 * group's header arrives. Groups come from the adapter's header ids. HeaderViewCache builds,
 * measures and caches one header view per id, so invalidateHeaders must be called when header
 * content changes. Orientation comes from the layout manager, defaulting to vertical.
 */
package com.telrano.telvador.news.adapter.indexrecyclerview.expandRecyclerviewadapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 分组头：每组第一项上方留出组头的位置并画出组头，最上方的组头停在顶部，直到被下一组的组头顶出
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies item count, header ids and header views; the cache holds the same adapter.
     */
    private final StickyRecyclerHeadersAdapter mAdapter;
    private final HeaderProvider mHeaderProvider;
    private final OrientationProvider mOrientationProvider;
    /**
     * Reused for each header's clip bounds so drawing allocates nothing.
     */
    private final Rect mTempRect = new Rect();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
        mOrientationProvider = new LinearLayoutOrientationProvider();
        mHeaderProvider = new HeaderViewCache(adapter, mOrientationProvider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, and items that continue a group, get no extra space.
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        View header = mHeaderProvider.getHeader(parent, position);
        if (mOrientationProvider.getOrientation(parent) == LinearLayout.VERTICAL) {
            // Vertical lists push the item down by the header height; horizontal ones push it
            // right by the header width.
            outRect.set(0, header.getHeight(), 0, 0);
        } else {
            outRect.set(header.getWidth(), 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        // Nothing to draw for an empty list or before children are attached.
        if (childCount <= 0 || mAdapter.getItemCount() <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The first attached child draws its group's header even when it is not the group's
            // first item, which makes that header sticky.
            boolean sticky = i == 0;
            if (!sticky && !hasNewHeader(position)) {
                continue;
            }
            View header = mHeaderProvider.getHeader(parent, position);
            // The default spot is directly above the child, inside the space getItemOffsets
            // reserved.
            int top = child.getTop() - header.getHeight();
            if (sticky) {
                // Clamped to 0 so the pinned header never leaves the top.
                top = Math.max(0, top);
                View next = findNextHeaderChild(parent, position);
                if (next != null) {
                    // Push-up: with header height 40 and the next group's child at top 70, that
                    // child's header starts at 30, so the pinned header is limited to 70 - 80 =
                    // -10 and ends exactly at 30.
                    top = Math.min(top, next.getTop() - 2 * header.getHeight());
                }
            }
            canvas.save();
            // Moved to the child's left and the chosen top; the header was laid out at (0, 0), so
            // it draws at the translated origin.
            canvas.translate(child.getLeft(), top);
            mTempRect.set(0, 0, header.getWidth(), header.getHeight());
            // Clipped so the header cannot paint outside its measured size.
            canvas.clipRect(mTempRect);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Scans from child index 1 for the first visible child in a different group; returns null when
     * all visible rows share the first group.
     */
    private View findNextHeaderChild(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && mAdapter.getHeaderId(childPosition) != headerId) {
                return child;
            }
        }
        return null;
    }

    private boolean hasNewHeader(int position) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return false;
        }
        // A header starts at position 0 and wherever the id differs from the previous row's; for
        // example ids A, A, B give headers at 0 and 2.
        return position == 0 || mAdapter.getHeaderId(position - 1) != mAdapter.getHeaderId(position);
    }

    /**
     * 组头改变后清除缓存的组头View
     */
    public void invalidateHeaders() {
        mHeaderProvider.invalidate();
    }

    private static class LinearLayoutOrientationProvider implements OrientationProvider {
        @Override
        public int getOrientation(RecyclerView recyclerView) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // Any layout manager that is not a LinearLayoutManager is treated as vertical.
            return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).getOrientation() : LinearLayout.VERTICAL;
        }

        @Override
        public boolean isReverseLayout(RecyclerView recyclerView) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getReverseLayout();
        }
    }

    /**
     * 按组头id缓存生成并测量好的组头View
     */
    private static class HeaderViewCache implements HeaderProvider {
        private final StickyRecyclerHeadersAdapter mAdapter;
        private final OrientationProvider mOrientationProvider;
        private final LongSparseArray<View> mHeaderViews = new LongSparseArray<View>();

        HeaderViewCache(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider) {
            mAdapter = adapter;
            mOrientationProvider = orientationProvider;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getHeader(RecyclerView parent, int position) {
            // Keyed by header id, not position, so each group's view is built once and bound with
            // the position that first asked for it.
            long headerId = mAdapter.getHeaderId(position);
            View header = mHeaderViews.get(headerId);
            if (header == null) {
                RecyclerView.ViewHolder viewHolder = mAdapter.onCreateHeaderViewHolder(parent);
                mAdapter.onBindHeaderViewHolder(viewHolder, position);
                header = viewHolder.itemView;
                if (header.getLayoutParams() == null) {
                    // Headers inflated without layout params get match-parent width and
                    // wrap-content height so the measure step has values to use.
                    header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                int widthSpec, heightSpec;
                // The axis across the list is exact to the parent's size; the axis along the list
                // is unconstrained, so the header takes its natural length.
                if (mOrientationProvider.getOrientation(parent) == LinearLayout.VERTICAL) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                    heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
                } else {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                    heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
                }
                // Parent padding is subtracted; for example a 1080 px parent with 16 px padding on
                // each side gives a match-parent header an exact 1048 px width.
                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
                header.measure(childWidth, childHeight);
                // Laid out at (0, 0) because it is never attached to the parent; onDrawOver places
                // it by translating the canvas.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                mHeaderViews.put(headerId, header);
            }
            return header;
        }

        @Override
        public void invalidate() {
            // The next getHeader call rebuilds and remeasures each header.
            mHeaderViews.clear();
        }
    }
}
