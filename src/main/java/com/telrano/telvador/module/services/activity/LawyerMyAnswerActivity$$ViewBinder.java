/*
 * Binds the my-answers screen's recycler view to the activity's mRecyclerView field by id. The
 * field is set back to null on unbind, so the activity stops holding the view.
 */
package com.telrano.telvador.module.services.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class LawyerMyAnswerActivity$$ViewBinder<T extends LawyerMyAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
