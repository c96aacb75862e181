// Stand-in for the host browser's screen measure (com.tencent.common, absent here).
package com.tencent.common.utils;

import android.content.Context;

public class GdiMeasureImpl {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
