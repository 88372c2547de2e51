/*
 * Binds PaySucessActivity's btnImmediatelyOpen and btnLaterOn fields to their layout views and
 * releases them on unbind, following ButterKnife's ViewBinder contract.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class PaySucessActivity$$ViewBinder<T extends PaySucessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id, or a view that cannot be cast to Button, fails here
    // with the field name in the message, before the activity uses it.
    view = finder.findRequiredView(source, R.id.btn_immediately_open, "field 'btnImmediatelyOpen'");
    target.btnImmediatelyOpen = finder.castView(view, R.id.btn_immediately_open, "field 'btnImmediatelyOpen'");
    view = finder.findRequiredView(source, R.id.btn_later_on, "field 'btnLaterOn'");
    target.btnLaterOn = finder.castView(view, R.id.btn_later_on, "field 'btnLaterOn'");
  }

  @Override public void unbind(T target) {
    // Nulling both fields drops the activity's references to its views.
    target.btnImmediatelyOpen = null;
    target.btnLaterOn = null;
  }
}
