package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Text view that hides itself after layout when its text is empty or its last line is ellipsized.
 */
public class ClsTextView extends AppCompatTextView {

    private String TAG = getClass().getSimpleName();

    private boolean mTextChanged = false;
    private boolean mAddLayoutListener = false;

    // Hides the view once laid out if its text is empty or ellipsized on the last line
    ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // One-shot listener: removed at once and flags reset, so the check runs once per text
            // change.
            getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mAddLayoutListener = false;
            mTextChanged = false;

            Layout layout = getLayout();
            if (layout != null) {
                boolean hasEllipsis = false;
                int lineCount = layout.getLineCount();
                if (lineCount > 0) {
                    hasEllipsis = layout.getEllipsisCount(lineCount - 1) > 0;
                }
                // Calls the superclass directly so the visibility chosen here bypasses this
                // class's override.
                ClsTextView.super.setVisibility(hasEllipsis | TextUtils.isEmpty(getText()) ? View.GONE : View.VISIBLE);
            }
        }
    };

    public ClsTextView(Context context) {
        super(context);
    }

    public ClsTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Only an actual change of text arms the post-layout check; setting the same text does
        // not.
        mTextChanged = !TextUtils.equals(getText(), text);
        super.setText(text, type);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag stops the listener from being registered twice before it fires.
        if (!mAddLayoutListener) {
            if (mTextChanged) {
                getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
                mAddLayoutListener = true;
            }
        }
    }
}
