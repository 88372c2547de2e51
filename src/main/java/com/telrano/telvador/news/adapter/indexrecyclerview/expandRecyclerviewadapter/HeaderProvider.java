package com.telrano.telvador.news.adapter.indexrecyclerview.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Supplies the header view for each position. Implementations may cache views, so call invalidate
 * when header data changes.
 */
public interface HeaderProvider {

    /**
     * Returns the view used as the header for the item at the given position.
     *
     * @param recyclerView the {@link RecyclerView} being drawn
     * @param position     the position of the topmost item
     * @return the view to draw at the top of {@link RecyclerView}
     */
    View getHeader(RecyclerView recyclerView, int position);

    /**
     * This provider might keep a cache of generated headers - this method
     * is used to clear that cache, so that headers will be regenerated.
     */
    void invalidate();

}
