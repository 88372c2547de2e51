/*
 * Binds the catalog screen's recycler view: bind looks up the required view by id in the given
 * source and casts it into the target field, and unbind clears that field again.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class CataLogListActivity$$ViewBinder<T extends com.telrano.telvador.module.opinion.activity.CataLogListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
