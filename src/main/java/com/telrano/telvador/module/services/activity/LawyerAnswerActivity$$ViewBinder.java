/*
 * Wires the answer screen's views into its fields. bind looks up the content editor and the submit
 * button by id and stores them in the target. It routes button clicks to the target's onClick.
 * unbind clears both fields so the activity stops holding the views.
 */
package com.telrano.telvador.module.services.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class LawyerAnswerActivity$$ViewBinder<T extends LawyerAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_content, "field 'mContentText'");
    target.mContentText = finder.castView(view, R.id.text_content, "field 'mContentText'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = finder.castView(view, R.id.button_submit, "field 'mSubmitButton'");
    // The debouncing listener ignores further clicks until the current one is handled, so rapid
    // taps trigger one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mContentText = null;
    target.mSubmitButton = null;
  }
}
