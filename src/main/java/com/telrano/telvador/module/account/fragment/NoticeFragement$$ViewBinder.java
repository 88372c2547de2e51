/*
 * Wires NoticeFragement's list and empty-text fields to the views with the matching ids in the
 * given source, and clears both fields on unbind. The fragment must bind before it touches either
 * field.
 */
package com.telrano.telvador.module.account.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class NoticeFragement$$ViewBinder<T extends NoticeFragement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the notice layout must hold both
    // recycler_view and view_empty.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.view_empty, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
