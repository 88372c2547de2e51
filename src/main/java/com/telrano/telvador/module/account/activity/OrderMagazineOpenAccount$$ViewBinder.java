/*
 * Wires the open-account screen's views into its fields. bind looks up the tips text, submit
 * button and container by id, casts each into the target's field, and routes submit clicks to the
 * target's onClick. unbind clears the same three fields, so bind must run before the screen
 * touches them.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class OrderMagazineOpenAccount$$ViewBinder<T extends com.telrano.telvador.module.account.activity.OrderMagazineOpenAccount> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_tips, "field 'mTipsText'");
    target.mTipsText = finder.castView(view, R.id.text_tips, "field 'mTipsText'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = finder.castView(view, R.id.button_submit, "field 'mSubmitButton'");
    // The debouncing listener drops repeated clicks that arrive before the next frame, so one tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mContainerLayout'");
    target.mContainerLayout = finder.castView(view, R.id.layout_container, "field 'mContainerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mTipsText = null;
    target.mSubmitButton = null;
    target.mContainerLayout = null;
  }
}
