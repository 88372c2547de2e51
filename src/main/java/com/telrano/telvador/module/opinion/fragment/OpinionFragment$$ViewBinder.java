/*
 * Finds the feed RecyclerView and the three header images in OpinionFragment's layout and assigns
 * them to its fields. unbind nulls all four again.
 */
package com.telrano.telvador.module.opinion.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionFragment$$ViewBinder<T extends com.telrano.telvador.module.opinion.fragment.OpinionFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // castView casts to the field's declared type, ImageView here, and reports the quoted field
    // name if the cast fails.
    view = finder.findRequiredView(source, R.id.iv_opinion, "field 'ivOpinion'");
    target.ivOpinion = finder.castView(view, R.id.iv_opinion, "field 'ivOpinion'");
    view = finder.findRequiredView(source, R.id.iv_opinion_magazine, "field 'ivOpinionMagazine'");
    target.ivOpinionMagazine = finder.castView(view, R.id.iv_opinion_magazine, "field 'ivOpinionMagazine'");
    view = finder.findRequiredView(source, R.id.iv_opinion_baogao, "field 'ivOpinionBaogao'");
    target.ivOpinionBaogao = finder.castView(view, R.id.iv_opinion_baogao, "field 'ivOpinionBaogao'");
  }

  /**
   * Cleared so the fragment holds no views once its view is gone.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.ivOpinion = null;
    target.ivOpinionMagazine = null;
    target.ivOpinionBaogao = null;
  }
}
