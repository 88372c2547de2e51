/*
 * Connects a UserSearchActivity's seven views to its fields. The back icon and the consultation
 * button get listeners that forward to the activity's onClick, which switches on the view id. The
 * remaining five views are bound as fields only. Of these, the activity fills the title, province
 * label and list, and hides the province icon, province label and consultation row in retrieval
 * mode. unbind clears every field that bind set.
 */
package com.telrano.telvador.module.services.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class UserSearchActivity$$ViewBinder<T extends UserSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_title, "field 'tvSearchTitle'");
    target.tvSearchTitle = finder.castView(view, R.id.tv_search_title, "field 'tvSearchTitle'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    // The activity attaches its adapter and layout manager to this RecyclerView in initView.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onClick'");
    target.ivSearchBack = finder.castView(view, R.id.iv_search_back, "field 'ivSearchBack'");
    // Clicks are debounced, so a rapid double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_consultation, "field 'buttonConsultation' and method 'onClick'");
    target.buttonConsultation = finder.castView(view, R.id.button_consultation, "field 'buttonConsultation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The province icon and consultation row are bound only so their visibility can be switched
    // off.
    view = finder.findRequiredView(source, R.id.iv_province_icon, "field 'ivProvinceIcon'");
    target.ivProvinceIcon = finder.castView(view, R.id.iv_province_icon, "field 'ivProvinceIcon'");
    view = finder.findRequiredView(source, R.id.rl_consultation, "field 'rlConsultation'");
    target.rlConsultation = finder.castView(view, R.id.rl_consultation, "field 'rlConsultation'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the listeners stay on the
    // views.
    target.tvSearchTitle = null;
    target.tvProvince = null;
    target.recyclerView = null;
    target.ivSearchBack = null;
    target.buttonConsultation = null;
    target.ivProvinceIcon = null;
    target.rlConsultation = null;
  }
}
