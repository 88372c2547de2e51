/*
 * Shows product description text, one string per row. Each row is indented with full-width spaces
 * and sized by the user's text-size setting.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.utils.DefaultUserUtils;

import java.util.List;

public class OpinionProductPresentAdapter extends BaseQuickAdapter<String> {
    public OpinionProductPresentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The literal "\\r\\n" is four characters: backslash, r, backslash, n. Each such escaped
        // break in the text becomes a real CRLF followed by a two-space full-width indent. For
        // example, a\r\nb written out that way becomes an indented a, a line break, and an
        // indented b.
        helper.setText(R.id.tv_product_present, "\u3000\u3000" + item.replace("\\r\\n","\r\n\u3000\u3000"));
        setTextStyle(helper);
    }

    private void setTextStyle(BaseViewHolder helper) {
        TextView tvProductPresent = helper.getView(R.id.tv_product_present);
        // Settings 1 to 4 map to 14, 16, 18 and 20sp; any other value keeps the view's current
        // size.
        switch (DefaultUserUtils.getTextSizeConfig()) {
            case 1:
                tvProductPresent.setTextSize(14f);
                break;
            case 2:
                tvProductPresent.setTextSize(16f);
                break;
            case 3:
                tvProductPresent.setTextSize(18f);
                break;
            case 4:
                tvProductPresent.setTextSize(20f);
                break;
            default:
                break;
        }
    }
}
