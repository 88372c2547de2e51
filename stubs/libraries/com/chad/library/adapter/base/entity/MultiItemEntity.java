/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base), written for this
 * project from its callers: only the members the project's code uses.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter: its type picks the row's layout.
 */
public abstract class MultiItemEntity {

    protected int itemType;

    public int getItemType() {
        return itemType;
    }
}
