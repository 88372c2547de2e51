/*
 * Wires OrderFragment's list and empty-text fields to views found by id in the source, and clears
 * them on unbind. The quoted field names appear in the failure raised when a view is missing or
 * has the wrong type.
 */
package com.telrano.telvador.module.account.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'mViewEmpty'");
    target.mViewEmpty = finder.castView(view, R.id.view_empty, "field 'mViewEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mViewEmpty = null;
  }
}
