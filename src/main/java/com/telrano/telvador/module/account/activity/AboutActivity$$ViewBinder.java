/*
 * Connects AboutActivity to its layout. bind fetches seven views by id from source and stores each
 * in the activity's matching field. Four of them, the update and clear-cache rows plus the
 * agreement and contact texts, get a debounced click listener that forwards the clicked view to
 * the activity's onClick(View). The version, latest-version and cache-size texts are display-only
 * and get no listener. unbind nulls all seven fields and leaves the listeners in place.
 */
package com.telrano.telvador.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class AboutActivity$$ViewBinder<T extends com.telrano.telvador.module.account.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws with the quoted description, so every view here must exist in the layout
    // before bind runs.
    view = finder.findRequiredView(source, R.id.text_versioncode, "field 'mVersioncodeText'");
    target.mVersioncodeText = finder.castView(view, R.id.text_versioncode, "field 'mVersioncodeText'");
    view = finder.findRequiredView(source, R.id.text_latest_version, "field 'mLatestVersionText'");
    target.mLatestVersionText = finder.castView(view, R.id.text_latest_version, "field 'mLatestVersionText'");
    view = finder.findRequiredView(source, R.id.layout_update_version, "field 'mUpdateVersionLayout' and method 'onClick'");
    target.mUpdateVersionLayout = finder.castView(view, R.id.layout_update_version, "field 'mUpdateVersionLayout'");
    // Passing the view through lets the activity's switch on getId() pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_count_cache, "field 'mCountCacheText'");
    target.mCountCacheText = finder.castView(view, R.id.text_count_cache, "field 'mCountCacheText'");
    view = finder.findRequiredView(source, R.id.layout_clear_cache, "field 'mClearCacheLayout' and method 'onClick'");
    target.mClearCacheLayout = finder.castView(view, R.id.layout_clear_cache, "field 'mClearCacheLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_user_agreement, "field 'mUserAgreementText' and method 'onClick'");
    target.mUserAgreementText = finder.castView(view, R.id.text_user_agreement, "field 'mUserAgreementText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_contact_us, "field 'mContactUsText' and method 'onClick'");
    target.mContactUsText = finder.castView(view, R.id.text_contact_us, "field 'mContactUsText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this the fields are null, so code that touches them once unbound would throw
    // NullPointerException.
    target.mVersioncodeText = null;
    target.mLatestVersionText = null;
    target.mUpdateVersionLayout = null;
    target.mCountCacheText = null;
    target.mClearCacheLayout = null;
    target.mUserAgreementText = null;
    target.mContactUsText = null;
  }
}
