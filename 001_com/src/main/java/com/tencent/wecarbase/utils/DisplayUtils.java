/*
 * Converts dp to pixels, adding 0.5 to round; 3dp at density 1.5 gives 4.5+0.5, which is 5px.
 */
package com.tencent.wecarbase.utils;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
