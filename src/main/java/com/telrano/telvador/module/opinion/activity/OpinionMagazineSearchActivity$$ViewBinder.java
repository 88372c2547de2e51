/*
 * Binds etSearchContent, tvCancel and recyclerView of OpinionMagazineSearchActivity by looking up
 * each id in the source through the Finder and casting the view to the field's type. unbind sets
 * all three back to null.
 */
package com.telrano.telvador.module.opinion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionMagazineSearchActivity$$ViewBinder<T extends com.telrano.telvador.module.opinion.activity.OpinionMagazineSearchActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here with the quoted field name in the error, before any later field
        // is assigned.
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.etSearchContent = null;
        target.tvCancel = null;
        target.recyclerView = null;
    }
}
