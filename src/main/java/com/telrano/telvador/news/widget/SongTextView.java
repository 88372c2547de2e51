/*
 * A TextView that calls TypefaceUtils.TYPEFACE.set50Typeface on itself in each of its three
 * constructors, after super, so views built in code or inflated from XML get the same treatment.
 */
package com.telrano.telvador.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telrano.telvador.news.utils.TypefaceUtils;

public class SongTextView extends TextView {

    public SongTextView(Context context) {
        super(context);
        TypefaceUtils.TYPEFACE.set50Typeface(this);
    }

    public SongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceUtils.TYPEFACE.set50Typeface(this);
    }

    public SongTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceUtils.TYPEFACE.set50Typeface(this);
    }
}
