/*
 * Converts density-independent pixels to physical pixels using the display's density factor.
 */
package com.telrano.telvador.news.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class CommonUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float dp2px(Resources resources, float dp) {
        // Returns the unrounded float, unlike dip2px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
