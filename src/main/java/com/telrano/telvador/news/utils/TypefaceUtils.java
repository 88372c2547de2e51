/*
 * Single-instance enum that loads a bundled font once and applies it to text views.
 */
package com.telrano.telvador.news.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 字体
 * 
 */
public enum TypefaceUtils {
	TYPEFACE;
	private static Typeface typeface50;

	public void set50Typeface(TextView textView) {
		// Loaded lazily from the first view's assets, then reused for every later call.
		if (typeface50 == null) {
			typeface50 = Typeface.createFromAsset(textView.getContext().getAssets(),
					"fonts/fangzhengziti.TTF");
		}
		textView.setTypeface(typeface50);
	}
}
