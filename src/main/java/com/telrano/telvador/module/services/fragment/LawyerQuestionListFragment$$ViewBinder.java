/*
 * Binds the fragment's recycler view field from its layout when bound, and sets the field back to
 * null on unbind so the fragment keeps no view reference after its view is gone.
 */
package com.telrano.telvador.module.services.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class LawyerQuestionListFragment$$ViewBinder<T extends LawyerQuestionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
