/*
 * Connects UserIamLawyerActivity to its layout. bind looks up seven views, casts each into its
 * matching field, and gives the two selector rows and the confirm button a click listener that
 * forwards to the activity's onClick. unbind clears the same seven fields.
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
public class UserIamLawyerActivity$$ViewBinder<T extends com.telrano.telvador.module.services.activity.UserIamLawyerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so an absent id fails binding with the quoted field description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_lawyer_name, "field 'textLawyerName'");
        target.textLawyerName = finder.castView(view, R.id.text_lawyer_name, "field 'textLawyerName'");
        view = finder.findRequiredView(source, R.id.text_lawyer_id, "field 'textLawyerId'");
        target.textLawyerId = finder.castView(view, R.id.text_lawyer_id, "field 'textLawyerId'");
        // The two name labels are bound without listeners. The rows rlSelectTpye1 and
        // rlSelectTpye2 take the clicks, and the activity writes the picked values into these
        // labels.
        view = finder.findRequiredView(source, R.id.rl_select_tpye1_name, "field 'rlSelectTpye1Name'");
        target.rlSelectTpye1Name = finder.castView(view, R.id.rl_select_tpye1_name, "field 'rlSelectTpye1Name'");
        view = finder.findRequiredView(source, R.id.rl_select_tpye1, "field 'rlSelectTpye1' and method 'onClick'");
        target.rlSelectTpye1 = finder.castView(view, R.id.rl_select_tpye1, "field 'rlSelectTpye1'");
        // The debouncing listener ignores a tap that arrives before the previous one is handled,
        // so one press triggers one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_select_tpye2_name, "field 'rlSelectTpye2Name'");
        target.rlSelectTpye2Name = finder.castView(view, R.id.rl_select_tpye2_name, "field 'rlSelectTpye2Name'");
        view = finder.findRequiredView(source, R.id.rl_select_tpye2, "field 'rlSelectTpye2' and method 'onClick'");
        target.rlSelectTpye2 = finder.castView(view, R.id.rl_select_tpye2, "field 'rlSelectTpye2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onClick'");
        target.buttonConfirm = finder.castView(view, R.id.button_confirm, "field 'buttonConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field releases the views, and the fields read null after this.
        target.textLawyerName = null;
        target.textLawyerId = null;
        target.rlSelectTpye1Name = null;
        target.rlSelectTpye1 = null;
        target.rlSelectTpye2Name = null;
        target.rlSelectTpye2 = null;
        target.buttonConfirm = null;
    }
}
