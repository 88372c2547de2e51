/*
 * Binds each string of a week detail list into the tv_week_item text view. Each time a row is
 * bound, it indents the text and sets the text size from the user's text size setting.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.utils.DefaultUserUtils;

import java.util.List;

public class OpinionWeekDetailAdapter extends BaseQuickAdapter<String> {
    public OpinionWeekDetailAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        // Two U+3000 ideographic spaces indent each item by two full-width characters.
        baseViewHolder.setText(R.id.tv_week_item, "\u3000\u3000" + item);

        setTextStyle(baseViewHolder);
    }

    private void setTextStyle(BaseViewHolder baseViewHolder) {
        TextView tvWeekItem = baseViewHolder.getView(R.id.tv_week_item);
        // Settings 1 to 4 map to 14, 16, 18 and 20 sp, since setTextSize takes sp. Any other value
        // leaves the size the recycled view already had.
        switch (DefaultUserUtils.getTextSizeConfig()){
            case 1:
                tvWeekItem.setTextSize(14);
                break;
            case 2:
                tvWeekItem.setTextSize(16);
                break;
            case 3:
                tvWeekItem.setTextSize(18);
                break;
            case 4:
                tvWeekItem.setTextSize(20);
                break;
        }
    }
}
