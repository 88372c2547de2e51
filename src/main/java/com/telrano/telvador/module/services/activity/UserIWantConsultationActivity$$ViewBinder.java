/*
 * Connects UserIWantConsultationActivity to its layout. bind looks up seven views from the source,
 * casts each into its matching field, and gives the two selector rows and the release button a
 * click listener that forwards to the activity's single onClick. unbind clears those same seven
 * fields, so the fields hold views only between bind and unbind.
 */
package com.telrano.telvador.module.services.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telrano.telvador.R;

/**
 * ButterKnife 注入绑定类
 */
public class UserIWantConsultationActivity$$ViewBinder<T extends com.telrano.telvador.module.services.activity.UserIWantConsultationActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout without one of these ids fails binding with the quoted
     * field description instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_select_tpye, "field 'rlSelectTpye' and method 'onClick'");
        target.rlSelectTpye = finder.castView(view, R.id.rl_select_tpye, "field 'rlSelectTpye'");
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click is
        // handled. All three listeners route to the same onClick, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_select_province, "field 'rlSelectProvince' and method 'onClick'");
        target.rlSelectProvince = finder.castView(view, R.id.rl_select_province, "field 'rlSelectProvince'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These edit fields and labels get no listener; the activity reads and sets their text
        // itself.
        view = finder.findRequiredView(source, R.id.text_headline, "field 'textHeadline'");
        target.textHeadline = finder.castView(view, R.id.text_headline, "field 'textHeadline'");
        view = finder.findRequiredView(source, R.id.text_contents, "field 'textContents'");
        target.textContents = finder.castView(view, R.id.text_contents, "field 'textContents'");
        view = finder.findRequiredView(source, R.id.button_release, "field 'buttonRelease' and method 'onClick'");
        target.buttonRelease = finder.castView(view, R.id.button_release, "field 'buttonRelease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_typecode, "field 'tvTypecode'");
        target.tvTypecode = finder.castView(view, R.id.tv_typecode, "field 'tvTypecode'");
        view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
        target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views, so the fields read null
        // after unbinding.
        target.rlSelectTpye = null;
        target.rlSelectProvince = null;
        target.textHeadline = null;
        target.textContents = null;
        target.buttonRelease = null;
        target.tvTypecode = null;
        target.tvProvince = null;
    }
}
