/*
 * A text view that only passes its constructor arguments through to AppCompatTextView and adds a
 * public fontEnabled flag that starts out true.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomFontTextView extends AppCompatTextView {

    public boolean fontEnabled = true;

    public CustomFontTextView(Context context) {
        // Passes null attributes, so the view uses no XML styling.
        this(context, null);
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
