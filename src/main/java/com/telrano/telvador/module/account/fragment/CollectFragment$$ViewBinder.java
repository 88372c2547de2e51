/*
 * Wires the fragment's recycler view field to the view with id recycler_view on bind, and clears
 * it on unbind so the fragment holds no view after it.
 */
package com.telrano.telvador.module.account.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class CollectFragment$$ViewBinder<T extends com.telrano.telvador.module.account.fragment.CollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so any layout
    // used by CollectFragment must contain recycler_view.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
