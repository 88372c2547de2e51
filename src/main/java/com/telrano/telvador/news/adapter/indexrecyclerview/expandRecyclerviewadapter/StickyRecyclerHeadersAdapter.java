package com.telrano.telvador.news.adapter.indexrecyclerview.expandRecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Items that return the same header id share one header, and a new header starts wherever the id
 * changes between positions.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     * @return the header id
     */
    long getHeaderId(int position);

    /**
     * Returns a new {@link RecyclerView.ViewHolder} for a header view.
     *
     * @param parent the header's view parent
     * @return a view holder for the created view
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header data for the given position
     *
     * @param viewholder the header view holder
     * @param position    the header's item position
     */
    void onBindHeaderViewHolder(VH viewholder, int position);

    /**
     * Number of items; positions passed to getHeaderId and onBindHeaderViewHolder run from 0 to
     * this count minus one.
     */
    int getItemCount();
}
