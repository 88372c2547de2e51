/*
 * Draws a horizontal progress bar as a thick reached line, the percentage text, then a thin
 * unreached line, with the text riding at the end of the reached part. Line widths and text size
 * scale with screen density. The height comes from the text's font metrics plus vertical padding.
 */
package com.telrano.telvador.news.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分数的进度条：已完成部分、数字、未完成部分
 */
public class NumberProgressBar extends View {
    private int max = 100;
    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFFFF3D00);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(0xFFCCCCCC);
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(0xFFFF3D00);
        textPaint.setTextSize(10 * density);
    }

    public void setProgress(int progress) {
        // Values outside 0 to max are ignored, and the last valid progress is kept.
        if (progress <= max && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Since ascent is negative, descent minus ascent is the full height of a line of text.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The text width is taken out of the track so the label ends at the right padding at 100%;
        // e.g. width 300, text 30 and progress 50 of 100 put reachedEnd at paddingLeft + 135.
        float reachedEnd = getPaddingLeft() + (width - textWidth) * progress / max;
        float centerY = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), centerY, reachedEnd, centerY, reachedPaint);
        // Subtracting half of descent plus ascent centers the glyphs vertically on the line.
        canvas.drawText(text, reachedEnd, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        // Starts right after the label, so at 100% this line has zero length.
        canvas.drawLine(reachedEnd + textWidth, centerY, getWidth() - getPaddingRight(), centerY, unreachedPaint);
    }
}
