/*
 * Shows detail paragraphs, one string per row in tv_product_present. Each row is indented by two
 * full-width spaces and sized from the user's text-size setting.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.utils.DefaultUserUtils;

import java.util.List;

public class OpinionSimpleDetailAdapter extends BaseQuickAdapter<String> {
    public OpinionSimpleDetailAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is used as is: unlike the product-present adapter, no escaped-line-break
        // replacement happens here.
        helper.setText(R.id.tv_product_present, "\u3000\u3000" + item);
        setTextStyle(helper);
    }

    private void setTextStyle(BaseViewHolder helper) {
        TextView tvContent = helper.getView(R.id.tv_product_present);
        // Values 1 to 4 give 14, 16, 18 and 20sp. Any other value leaves the size unchanged, which
        // on a recycled row is the previous row's size.
        switch (DefaultUserUtils.getTextSizeConfig()) {
            case 1:
                tvContent.setTextSize(14f);
                break;
            case 2:
                tvContent.setTextSize(16f);
                break;
            case 3:
                tvContent.setTextSize(18f);
                break;
            case 4:
                tvContent.setTextSize(20f);
                break;
            default:
                break;
        }
    }
}
