package com.telrano.telvador.module.opinion.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionProductPriceBean;

import java.util.List;

public class OpinionReportOrderAdapater extends BaseQuickAdapter<OpinionProductPriceBean> {
    /**
     * Must be set before any box is toggled, since onCheckedChanged calls it directly.
     */
    private OnCheckedListener listener;


    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    public OpinionReportOrderAdapater(int layoutResId, List<OpinionProductPriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OpinionProductPriceBean item) {
        helper.setText(R.id.cb_report_type, item.commodity);
        CheckBox checkBox = helper.getView(R.id.cb_report_type);
        // The box shows the bean's flag, set with no listener so the old bean is left alone; a
        // fresh listener then replaces the one left on this recycled checkbox, so toggles update
        // the bean now shown.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean flag is updated first, so the callback sees the new state.
                item.isChecked = isChecked;
                listener.onChecked(item);
            }
        });
    }

    /**
     * Called on every check and uncheck, with the bean that changed.
     */
    public interface OnCheckedListener {
        void onChecked(OpinionProductPriceBean bean);
    }
}
