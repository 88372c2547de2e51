package com.telrano.telvador.news.adapter.indexrecyclerview.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;

/**
 * Reports a RecyclerView's orientation and whether its layout is reversed, so callers can tell
 * which edge comes first when placing headers.
 */
public interface OrientationProvider {

    /**
     * RecyclerView docs state that this should be one of LinearLayout's
     * HORIZONTAL or VERTICAL constant. It is called to determine whether
     * the layout orientation is vertical or horizontal.
     *
     * @param recyclerView - RecyclerView whose orientation is queried
     * @return orientation of the associated Layout Manager
     */
    int getOrientation(RecyclerView recyclerView);

    /**
     * @param recyclerView - RecyclerView whose layout is queried
     * @return true if the associated Layout Manager is reverse, false otherwise
     */
    boolean isReverseLayout(RecyclerView recyclerView);
}
