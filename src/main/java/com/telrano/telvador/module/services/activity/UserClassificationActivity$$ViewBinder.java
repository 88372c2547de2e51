/*
 * Binds the classification screen's list view to the activity's listView field by id during bind.
 * unbind sets that field back to null, so the screen drops its view reference.
 */
package com.telrano.telvador.module.services.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class UserClassificationActivity$$ViewBinder<T extends UserClassificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
