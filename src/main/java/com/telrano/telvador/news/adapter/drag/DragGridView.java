/*
 * A GridView whose cells can be reordered by long-press and drag. The long press records the
 * dragged position and hides that cell through the DragAdapter. While dragging, each move onto
 * another cell reorders the data through reorderItems and the hidden cell follows the finger;
 * lifting or cancelling ends the drag. The adapter must be a DragAdapter.
 */
package com.telrano.telvador.news.adapter.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 长按一个格子后拖动，经过的格子位置交给DragAdapter.reorderItems重新排序，松手结束；我的频道的第一个频道不动
 */
public class DragGridView extends GridView {
    /**
     * Index of the cell being dragged; INVALID_POSITION means no drag is in progress and touches
     * behave normally.
     */
    private int mDragPosition = AdapterView.INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isFirstChosen(position)) {
                    mDragPosition = position;
                    getDragAdapter().setHideItem(position);
                }
                // Consumed even for the fixed first channel, so no click follows the long press.
                return true;
            }
        });
    }

    private DragAdapter getDragAdapter() {
        // The cast fails if any other adapter is set.
        return (DragAdapter) getAdapter();
    }

    /**
     * 我的频道（type 0）的第一个频道固定在最前：不能拖动，也不能被拖到它的位置
     */
    private boolean isFirstChosen(int position) {
        // Only position 0 is fixed, and only when the adapter's type is 0; in any other grid every
        // cell can move.
        return position == 0 && getDragAdapter().type == 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag started, scrolling and clicks go to GridView as usual.
        if (mDragPosition == AdapterView.INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Skipped when the finger is between cells, over the same cell, or over the fixed
                // first cell; for example dragging cell 3 onto cell 5 calls reorderItems(3, 5) and
                // cell 5 becomes the hidden one.
                if (position != AdapterView.INVALID_POSITION && position != mDragPosition && !isFirstChosen(position)) {
                    getDragAdapter().reorderItems(mDragPosition, position);
                    getDragAdapter().setHideItem(position);
                    mDragPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragPosition = AdapterView.INVALID_POSITION;
                // Passing -1 unhides the cells.
                getDragAdapter().setHideItem(-1);
                break;
            default:
                break;
        }
        // Consumed while dragging so the grid does not scroll under the finger.
        return true;
    }
}
