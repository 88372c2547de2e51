/*
 * Connects the back_ll view of NewsCitySlectActivity to its backActivity method when bind is
 * called. unbind has nothing to release.
 */
package com.telrano.telvador.news.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class NewsCitySlectActivity$$ViewBinder<T extends com.telrano.telvador.news.activity.NewsCitySlectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_ll, "method 'backActivity'");
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a fast double
    // tap calls backActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.backActivity(
        );
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
