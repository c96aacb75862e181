package com.tencent.taes.account.dialog.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public interface PercentLayoutHelper {
    public interface PercentLayoutParams {
        PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo();
    }

    public class PercentLayoutInfo {
    }

    public static PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo(Context c, AttributeSet attrs) {
        return null;
    }

    public static void fetchWidthAndHeight(LayoutParams arg0, TypedArray a, int widthAttr, int heightAttr) {
    }

    void restoreOriginalParams();

    void adjustChildren(int widthMeasureSpec, int heightMeasureSpec);

    boolean handleMeasuredStateTooSmall();

    public class LayoutParams {
        public int nio_window_layout_flags;
    }
}
