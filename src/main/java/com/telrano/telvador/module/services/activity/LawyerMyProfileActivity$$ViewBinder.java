/*
 * Connects the ten views of the lawyer profile screen to the activity's fields. bind finds each
 * view by id, casts it to the field's type and assigns it. unbind sets every one of those fields
 * back to null. mHeadImage is a Fresco SimpleDraweeView, and the other nine are text views: name,
 * position, office, speciality, phone, lawyercode, email, address and introduce.
 */
package com.telrano.telvador.module.services.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LawyerMyProfileActivity$$ViewBinder<T extends LawyerMyProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so each of
    // these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.image_head, "field 'mHeadImage'");
    // castView checks the found view against the field's type and names the field in the error if
    // it does not match.
    target.mHeadImage = finder.castView(view, R.id.image_head, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.text_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.text_position, "field 'mPositionText'");
    target.mPositionText = finder.castView(view, R.id.text_position, "field 'mPositionText'");
    view = finder.findRequiredView(source, R.id.text_office, "field 'mOfficeText'");
    target.mOfficeText = finder.castView(view, R.id.text_office, "field 'mOfficeText'");
    view = finder.findRequiredView(source, R.id.text_speciality, "field 'mSpecialityText'");
    target.mSpecialityText = finder.castView(view, R.id.text_speciality, "field 'mSpecialityText'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'mPhoneText'");
    target.mPhoneText = finder.castView(view, R.id.text_phone, "field 'mPhoneText'");
    view = finder.findRequiredView(source, R.id.text_lawyercode, "field 'mLawyercodeText'");
    target.mLawyercodeText = finder.castView(view, R.id.text_lawyercode, "field 'mLawyercodeText'");
    view = finder.findRequiredView(source, R.id.text_email, "field 'mEmailText'");
    target.mEmailText = finder.castView(view, R.id.text_email, "field 'mEmailText'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'mAddressText'");
    target.mAddressText = finder.castView(view, R.id.text_address, "field 'mAddressText'");
    view = finder.findRequiredView(source, R.id.text_introduce, "field 'mIntroduceText'");
    target.mIntroduceText = finder.castView(view, R.id.text_introduce, "field 'mIntroduceText'");
  }

  /**
   * Clears all ten references so the activity keeps no views after unbinding; any field read after
   * this returns null.
   */
  @Override public void unbind(T target) {
    target.mHeadImage = null;
    target.mNameText = null;
    target.mPositionText = null;
    target.mOfficeText = null;
    target.mSpecialityText = null;
    target.mPhoneText = null;
    target.mLawyercodeText = null;
    target.mEmailText = null;
    target.mAddressText = null;
    target.mIntroduceText = null;
  }
}
