/*
 * LinearLayout subclass with no behavior of its own; its three constructors pass straight to the
 * matching LinearLayout constructors, so layouts can name it like a LinearLayout.
 */
package com.tencent.navibiz.main.locationstatus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class GpsViewLinearLayout extends LinearLayout {

    public GpsViewLinearLayout(Context context) {
        super(context);
    }

    public GpsViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GpsViewLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
