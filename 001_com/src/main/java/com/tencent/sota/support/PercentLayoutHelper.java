package com.tencent.sota.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public interface PercentLayoutHelper {
    public interface PercentLayoutInfoProvider {
        PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo();
    }

    public class PercentLayoutInfo {
    }

    void adjustChildren(int widthMeasureSpec, int heightMeasureSpec);

    boolean handleMeasuredStateTooSmall();

    void restoreOriginalParams();

    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        return null;
    }

    public static void fetchWidthAndHeight(PercentLayoutParams arg0, TypedArray a, int widthAttr, int heightAttr) {
    }

    public class PercentLayoutParams {
    }
}
