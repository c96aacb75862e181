/*
 * Abstract FrameLayout base whose three constructors each call init(context) right after the
 * superclass constructor; init is an empty hook that subclasses override to build their content.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SettingCardView extends FrameLayout {

    public SettingCardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SettingCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs during construction, before any subclass field initializers have been assigned.
     */
    public void init(Context context) {

    }

}
