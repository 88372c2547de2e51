/*
 * Converts sp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.telrano.telvador.utils;

import android.content.Context;

public class DensityUtils {

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getWindWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
