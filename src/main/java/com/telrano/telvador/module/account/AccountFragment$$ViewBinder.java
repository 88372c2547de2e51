/*
 * Connects AccountFragment to its layout. bind looks up eight views by resource id in the given
 * source and stores each one in the fragment's matching field. Seven of those views also get a
 * click listener that forwards to the fragment's single onClick(View) handler. unbind clears the
 * same eight fields again and leaves the listeners on the views. Every lookup is required, so the
 * layout must already hold all eight ids when bind runs.
 */
package com.telrano.telvador.module.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class AccountFragment$$ViewBinder<T extends com.telrano.telvador.module.account.AccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source. A layout missing any of these views therefore stops binding at that point rather
    // than leaving a null field. The head image is the one view here that gets no click listener.
    view = finder.findRequiredView(source, R.id.image_head, "field 'mHeadImage'");
    // castView converts the view to the field's declared type. The id and text are used only in
    // the error raised when the view has a different type.
    target.mHeadImage = finder.castView(view, R.id.image_head, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.text_nickname, "field 'mNicknameText' and method 'onClick'");
    target.mNicknameText = finder.castView(view, R.id.text_nickname, "field 'mNicknameText'");
    // Each listener passes the clicked view on, so the fragment tells the rows apart by getId().
    // The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_collection, "field 'mCollectionLayout' and method 'onClick'");
    target.mCollectionLayout = finder.castView(view, R.id.layout_collection, "field 'mCollectionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_notice, "field 'mNoticeLayout' and method 'onClick'");
    target.mNoticeLayout = finder.castView(view, R.id.layout_notice, "field 'mNoticeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order, "field 'mOrderLayout' and method 'onClick'");
    target.mOrderLayout = finder.castView(view, R.id.layout_order, "field 'mOrderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_set, "field 'mSetLayout' and method 'onClick'");
    target.mSetLayout = finder.castView(view, R.id.layout_set, "field 'mSetLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "field 'mFeedbackLayout' and method 'onClick'");
    target.mFeedbackLayout = finder.castView(view, R.id.layout_feedback, "field 'mFeedbackLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_about, "field 'mAboutLayout' and method 'onClick'");
    target.mAboutLayout = finder.castView(view, R.id.layout_about, "field 'mAboutLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind set them. After this, code that touches them
    // throws NullPointerException until bind runs again.
    target.mHeadImage = null;
    target.mNicknameText = null;
    target.mCollectionLayout = null;
    target.mNoticeLayout = null;
    target.mOrderLayout = null;
    target.mSetLayout = null;
    target.mFeedbackLayout = null;
    target.mAboutLayout = null;
  }
}
