/*
 * Connects a UserRetrievalActivity's views to its fields and its click handling. bind looks up
 * each id in the source view tree and casts the view into the matching field. For the four
 * clickable views, it also installs a listener that forwards to the activity's single onClick,
 * which tells the views apart by id. unbind clears the same seven fields, leaving the activity
 * with no view references.
 */
package com.telrano.telvador.module.services.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

public class UserRetrievalActivity$$ViewBinder<T extends UserRetrievalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id. Every id bound here must therefore
    // exist in activity_services_user_retrieval, the layout the activity sets.
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been processed, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvType is bound only as a field, with no listener; onActivityResult writes its text and the
    // search button reads it back.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.rl_select_tpye1, "field 'rlSelectTpye1' and method 'onClick'");
    target.rlSelectTpye1 = finder.castView(view, R.id.rl_select_tpye1, "field 'rlSelectTpye1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvProvince is likewise field-only; the activity fills it from preferences or from a picker
    // result.
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.rl_select_tpye2, "field 'rlSelectTpye2' and method 'onClick'");
    target.rlSelectTpye2 = finder.castView(view, R.id.rl_select_tpye2, "field 'rlSelectTpye2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search button shares the same onClick as the cancel button and both selection rows.
    view = finder.findRequiredView(source, R.id.button_retrieval, "field 'buttonRetrieval' and method 'onClick'");
    target.buttonRetrieval = finder.castView(view, R.id.button_retrieval, "field 'buttonRetrieval'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind remain on the views themselves.
    target.etSearchContent = null;
    target.tvCancel = null;
    target.tvType = null;
    target.rlSelectTpye1 = null;
    target.tvProvince = null;
    target.rlSelectTpye2 = null;
    target.buttonRetrieval = null;
  }
}
