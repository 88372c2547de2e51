package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CopyRightActivity$$ViewBinder<T extends CopyRightActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * source is what the finder searches for the views. Each field uses the same two steps:
   * findRequiredView, which fails when the id is absent, then castView to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only until it is cast and
    // stored.
    View view;
    // The quoted text names the field, so a lookup or cast failure can say which field could not
    // be bound.
    view = finder.findRequiredView(source, R.id.tv_magazine, "field 'tvMagazine'");
    target.tvMagazine = finder.castView(view, R.id.tv_magazine, "field 'tvMagazine'");
    view = finder.findRequiredView(source, R.id.tv_unitname, "field 'tvUnitname'");
    target.tvUnitname = finder.castView(view, R.id.tv_unitname, "field 'tvUnitname'");
    view = finder.findRequiredView(source, R.id.tv_organizer, "field 'tvOrganizer'");
    target.tvOrganizer = finder.castView(view, R.id.tv_organizer, "field 'tvOrganizer'");
    view = finder.findRequiredView(source, R.id.tv_editorial, "field 'tvEditorial'");
    target.tvEditorial = finder.castView(view, R.id.tv_editorial, "field 'tvEditorial'");
    view = finder.findRequiredView(source, R.id.tv_chief_editor, "field 'tvChiefEditor'");
    target.tvChiefEditor = finder.castView(view, R.id.tv_chief_editor, "field 'tvChiefEditor'");
    view = finder.findRequiredView(source, R.id.tv_deputy_editor, "field 'tvDeputyEditor'");
    target.tvDeputyEditor = finder.castView(view, R.id.tv_deputy_editor, "field 'tvDeputyEditor'");
    view = finder.findRequiredView(source, R.id.tv_executive_editor, "field 'tvExecutiveEditor'");
    target.tvExecutiveEditor = finder.castView(view, R.id.tv_executive_editor, "field 'tvExecutiveEditor'");
    view = finder.findRequiredView(source, R.id.tv_editorial_director, "field 'tvEditorialDirector'");
    target.tvEditorialDirector = finder.castView(view, R.id.tv_editorial_director, "field 'tvEditorialDirector'");
    view = finder.findRequiredView(source, R.id.tv_editor, "field 'tvEditor'");
    target.tvEditor = finder.castView(view, R.id.tv_editor, "field 'tvEditor'");
    view = finder.findRequiredView(source, R.id.tv_design, "field 'tvDesign'");
    target.tvDesign = finder.castView(view, R.id.tv_design, "field 'tvDesign'");
    view = finder.findRequiredView(source, R.id.tv_support, "field 'tvSupport'");
    target.tvSupport = finder.castView(view, R.id.tv_support, "field 'tvSupport'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_postcode, "field 'tvPostcode'");
    target.tvPostcode = finder.castView(view, R.id.tv_postcode, "field 'tvPostcode'");
    view = finder.findRequiredView(source, R.id.tv_telphone, "field 'tvTelphone'");
    target.tvTelphone = finder.castView(view, R.id.tv_telphone, "field 'tvTelphone'");
    view = finder.findRequiredView(source, R.id.tv_faxcode, "field 'tvFaxcode'");
    target.tvFaxcode = finder.castView(view, R.id.tv_faxcode, "field 'tvFaxcode'");
    view = finder.findRequiredView(source, R.id.tv_link_url, "field 'tvLinkUrl'");
    target.tvLinkUrl = finder.castView(view, R.id.tv_link_url, "field 'tvLinkUrl'");
    view = finder.findRequiredView(source, R.id.tv_hotline, "field 'tvHotline'");
    target.tvHotline = finder.castView(view, R.id.tv_hotline, "field 'tvHotline'");
    // This is the one image field; castView yields a SimpleDraweeView here rather than a TextView.
    view = finder.findRequiredView(source, R.id.sdv_dimension, "field 'sdvDimension'");
    target.sdvDimension = finder.castView(view, R.id.sdv_dimension, "field 'sdvDimension'");
    // The container that updateUI later fills with one row per comment.
    view = finder.findRequiredView(source, R.id.ll_comments, "field 'llComments'");
    target.llComments = finder.castView(view, R.id.ll_comments, "field 'llComments'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding the views
   * once unbound.
   */
  @Override public void unbind(T target) {
    target.tvMagazine = null;
    target.tvUnitname = null;
    target.tvOrganizer = null;
    target.tvEditorial = null;
    target.tvChiefEditor = null;
    target.tvDeputyEditor = null;
    target.tvExecutiveEditor = null;
    target.tvEditorialDirector = null;
    target.tvEditor = null;
    target.tvDesign = null;
    target.tvSupport = null;
    target.tvAddress = null;
    target.tvPostcode = null;
    target.tvTelphone = null;
    target.tvFaxcode = null;
    target.tvLinkUrl = null;
    target.tvHotline = null;
    target.sdvDimension = null;
    target.llComments = null;
  }
}
