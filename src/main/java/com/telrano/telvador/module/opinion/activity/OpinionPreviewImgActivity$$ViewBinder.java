/*
 * Binds pdvImg of OpinionPreviewImgActivity to the pdv_img view found in the source, and fails
 * with the quoted field name if that id is absent. unbind sets the field back to null.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class OpinionPreviewImgActivity$$ViewBinder<T extends com.telrano.telvador.module.opinion.activity.OpinionPreviewImgActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pdv_img, "field 'pdvImg'");
        target.pdvImg = finder.castView(view, R.id.pdv_img, "field 'pdvImg'");
    }

    @Override
    public void unbind(T target) {
        target.pdvImg = null;
    }
}
