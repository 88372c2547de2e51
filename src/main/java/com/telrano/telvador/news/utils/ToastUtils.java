/*
 * Shows toasts through one shared Toast instance, so a new message replaces the text of the
 * current toast rather than queueing another.
 */
package com.telrano.telvador.news.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 显示Toast
 *
 */
public class ToastUtils {
	private static Toast mToast = null;

	@SuppressLint("ShowToast")
	private static Toast makeText(Context context, CharSequence text, int duration) {
		// The first call creates the toast with its context and duration; later calls only change
		// the text and keep the first call's context and duration.
		if (null == mToast) {
			mToast = Toast.makeText(context, text, duration);
		} else {
			mToast.setText(text);
		}
		return mToast;
	}

	// 显示短时间的Toast
	public static void showShort(Context context, CharSequence text) {
		makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	// 显示短时间的Toast
	public static void showShort(Context context, @StringRes int resId) {
		makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
	}

	// 显示长时间的Toast
	public static void showLong(Context context, CharSequence text) {
		makeText(context, text, Toast.LENGTH_LONG).show();
	}

	// 显示长时间的Toast
	public static void showLong(Context context, @StringRes int resId) {
		makeText(context, context.getString(resId), Toast.LENGTH_LONG).show();
	}
}
