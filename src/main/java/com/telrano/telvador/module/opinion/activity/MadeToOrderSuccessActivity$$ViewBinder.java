/*
 * Binds btnBackMagazine to R.id.btn_back_magazine in bind, failing when the view is absent, and
 * sets it back to null in unbind.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class MadeToOrderSuccessActivity$$ViewBinder<T extends MadeToOrderSuccessActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back_magazine, "field 'btnBackMagazine'");
    target.btnBackMagazine = finder.castView(view, R.id.btn_back_magazine, "field 'btnBackMagazine'");
  }

  @Override public void unbind(T target) {
    target.btnBackMagazine = null;
  }
}
