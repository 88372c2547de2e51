/*
 * Renders an article body as a mix of text rows and image rows. The constructor maps
 * OpinionTextBean.TEXT and IMAGE to their layouts, and convert picks its branch from the row's
 * view type. Text rows show contents as a string; setTextStyle then reads the user's size setting
 * (1 to 4) and hands off to one of four helpers, each of which sets bold and size from blodcode.
 * Image rows treat contents as the image source for Glide.
 */
package com.telrano.telvador.module.opinion.adapter;

import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrano.telvador.R;
import com.telrano.telvador.model.repo.opinion.OpinionTextBean;
import com.telrano.telvador.utils.DefaultUserUtils;

import java.util.List;

public class OpinionDetailAdapter extends BaseMultiItemQuickAdapter<OpinionTextBean> {

    public OpinionDetailAdapter(List<OpinionTextBean> data) {
        super(data);
        // Only these two view types get layouts, so every bean's type should be TEXT or IMAGE.
        addItemType(OpinionTextBean.TEXT, R.layout.item_opinion_detail_text);
        addItemType(OpinionTextBean.IMAGE, R.layout.item_opinion_detail_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpinionTextBean item) {
        switch (helper.getItemViewType()) {
            case OpinionTextBean.TEXT:
                // blodcode 0 marks body text, which alone gets an indent of two full-width
                // (U+3000) spaces; all other codes are shown flush.
                if (Integer.valueOf(item.blodcode) == 0) {
                    helper.setText(R.id.tv_content, "\u3000\u3000" + item.contents);
                    //Set indent
                } else {
                    helper.setText(R.id.tv_content, item.contents);
                }
                // Styling runs on every bind, after the text is set, because a recycled view may
                // still carry a previous row's bold flag and size.
                setTextStyle(helper, item);
                break;
            case OpinionTextBean.IMAGE:
                // For image rows, contents holds the image location rather than text.
                Glide.with(mContext).load(item.contents)
                        .crossFade()
                        .placeholder(R.drawable.magazine_details_placeholder)
                        .dontAnimate()
                        .fitCenter()
                        .into((ImageView) helper.getView(R.id.iv_content));
                break;
            default:
                break;
        }
    }

    private void setTextStyle(BaseViewHolder helper, OpinionTextBean item) {
        // Settings outside 1 to 4 fall to default and change nothing, leaving whatever style the
        // view already had.
        switch (DefaultUserUtils.getTextSizeConfig()) {
            case 1:
                setTextSmall(helper, item);
                break;
            case 2:
                setTextStandard(helper, item);
                break;
            case 3:
                setTextBig(helper, item);
                break;
            case 4:
                setTextSuperBig(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Small scale. Within every scale, titles are 2sp larger than body text, subtitles match the
     * body size but are bold, and code -1 is 2sp smaller and not bold. Here the body is 14sp, so
     * -1 gives 12 and a title gives 16.
     */
    private void setTextSmall(BaseViewHolder helper, OpinionTextBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextPaint tp = tvContent.getPaint();
        // Each case sets the bold flag explicitly, false included, so a recycled view never keeps
        // an earlier row's bold.
        switch (Integer.valueOf(item.blodcode)) {
            case -1:
                tp.setFakeBoldText(false);
                // setTextSize(float) takes sp units, so these sizes also follow the system font
                // scale.
                tvContent.setTextSize(12f);
                break;
            case 0:
                //正文
                tp.setFakeBoldText(false);
                tvContent.setTextSize(14f);
                break;
            case 1:
                //标题
                tp.setFakeBoldText(true);
                tvContent.setTextSize(16f);
                break;
            case 2:
                //副标题
                tp.setFakeBoldText(true);
                tvContent.setTextSize(14f);
                break;
            default:
                break;
        }
    }

    /**
     * Standard scale with 16sp body: code -1 gives 14, a title gives 18 bold, and a subtitle gives
     * 16 bold.
     */
    private void setTextStandard(BaseViewHolder helper, OpinionTextBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextPaint tp = tvContent.getPaint();
        switch (Integer.valueOf(item.blodcode)) {
            case -1:
                tp.setFakeBoldText(false);
                tvContent.setTextSize(14f);
                break;
            case 0:
                //正文
                tp.setFakeBoldText(false);
                tvContent.setTextSize(16f);
                break;
            case 1:
                //标题
                tp.setFakeBoldText(true);
                tvContent.setTextSize(18f);
                break;
            case 2:
                //副标题
                tp.setFakeBoldText(true);
                tvContent.setTextSize(16f);
                break;
            default:
                break;
        }
    }

    /**
     * Big scale with 18sp body: -1 gives 16, a title 20 bold, a subtitle 18 bold. For example,
     * setting 3 with blodcode 1 lands here in case 1, bold at 20sp.
     */
    private void setTextBig(BaseViewHolder helper, OpinionTextBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextPaint tp = tvContent.getPaint();
        switch (Integer.valueOf(item.blodcode)) {
            case -1:
                tp.setFakeBoldText(false);
                tvContent.setTextSize(16f);
                break;
            case 0:
                //正文
                tp.setFakeBoldText(false);
                tvContent.setTextSize(18f);
                break;
            case 1:
                //标题
                tp.setFakeBoldText(true);
                tvContent.setTextSize(20f);
                break;
            case 2:
                //副标题
                tp.setFakeBoldText(true);
                tvContent.setTextSize(18f);
                break;
            default:
                break;
        }
    }

    /**
     * Largest scale with 20sp body: -1 gives 18, a title 22 bold, a subtitle 20 bold. Each step of
     * the setting adds 2sp to every code.
     */
    private void setTextSuperBig(BaseViewHolder helper, OpinionTextBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextPaint tp = tvContent.getPaint();
        switch (Integer.valueOf(item.blodcode)) {
            case -1:
                tp.setFakeBoldText(false);
                tvContent.setTextSize(18f);
                break;
            case 0:
                //正文
                tp.setFakeBoldText(false);
                tvContent.setTextSize(20f);
                break;
            case 1:
                //标题
                tp.setFakeBoldText(true);
                tvContent.setTextSize(22f);
                break;
            case 2:
                //副标题
                tp.setFakeBoldText(true);
                tvContent.setTextSize(20f);
                break;
            // Codes other than -1 to 2 leave bold and size as they were.
            default:
                break;
        }
    }
}
