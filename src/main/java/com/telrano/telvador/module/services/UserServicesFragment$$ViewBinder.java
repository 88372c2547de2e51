/*
 * Binds UserServicesFragment's eight view fields from a source view by resource id. The list and
 * the province label are only assigned. The six header and entry layouts also get debouncing click
 * listeners that all call the fragment's single onClick, which tells them apart by view id. unbind
 * nulls all eight fields, so the fragment holds no views once the source is released.
 */
package com.telrano.telvador.module.services;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class UserServicesFragment$$ViewBinder<T extends UserServicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list gets no listener here, because item clicks are wired by the fragment through its
    // adapter.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_iwant_consultation, "field 'layoutIwantConsultation' and method 'onClick'");
    target.layoutIwantConsultation = finder.castView(view, R.id.layout_iwant_consultation, "field 'layoutIwantConsultation'");
    // Each clickable layout hands its view to the same onClick. Adding a new entry means binding
    // it here and adding a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_consultation, "field 'layoutMyConsultation' and method 'onClick'");
    target.layoutMyConsultation = finder.castView(view, R.id.layout_my_consultation, "field 'layoutMyConsultation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_iam_lawyer, "field 'layoutIamLawyer' and method 'onClick'");
    target.layoutIamLawyer = finder.castView(view, R.id.layout_iam_lawyer, "field 'layoutIamLawyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_services_user_retrieval, "field 'headServicesUserRetrieval' and method 'onClick'");
    target.headServicesUserRetrieval = finder.castView(view, R.id.head_services_user_retrieval, "field 'headServicesUserRetrieval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_services_user_classification, "field 'headServicesUserClassification' and method 'onClick'");
    target.headServicesUserClassification = finder.castView(view, R.id.head_services_user_classification, "field 'headServicesUserClassification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only assigned, because the fragment writes the province name into this label itself.
    view = finder.findRequiredView(source, R.id.textview_province, "field 'textviewProvince'");
    target.textviewProvince = finder.castView(view, R.id.textview_province, "field 'textviewProvince'");
    view = finder.findRequiredView(source, R.id.head_services_user_selectprovince, "field 'headServicesUserSelectprovince' and method 'onClick'");
    target.headServicesUserSelectprovince = finder.castView(view, R.id.head_services_user_selectprovince, "field 'headServicesUserSelectprovince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must cover every field assigned in bind, or a released view would stay referenced.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.layoutIwantConsultation = null;
    target.layoutMyConsultation = null;
    target.layoutIamLawyer = null;
    target.headServicesUserRetrieval = null;
    target.headServicesUserClassification = null;
    target.textviewProvince = null;
    target.headServicesUserSelectprovince = null;
  }
}
