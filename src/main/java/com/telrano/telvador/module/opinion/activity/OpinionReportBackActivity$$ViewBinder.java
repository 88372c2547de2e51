/*
 * Binds etContents and buttonSubmit of OpinionReportBackActivity by looking up each id in the
 * source through the Finder and casting the view to the field's type. unbind clears both fields.
 */
package com.telrano.telvador.module.opinion.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.telrano.telvador.R;

public class OpinionReportBackActivity$$ViewBinder<T extends com.telrano.telvador.module.opinion.activity.OpinionReportBackActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout without et_contents fails here with the quoted field name in the error, before
        // buttonSubmit is bound.
        view = finder.findRequiredView(source, R.id.et_contents, "field 'etContents'");
        target.etContents = finder.castView(view, R.id.et_contents, "field 'etContents'");
        view = finder.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'");
        target.buttonSubmit = finder.castView(view, R.id.button_submit, "field 'buttonSubmit'");
    }

    @Override
    public void unbind(T target) {
        target.etContents = null;
        target.buttonSubmit = null;
    }
}
