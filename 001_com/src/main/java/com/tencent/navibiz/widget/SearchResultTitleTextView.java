/*
 * Watches the first-line baseline of an ellipsized text view and tells a listener how far it sits
 * from the baseline a single plain line would have. onMeasure compares the laid-out first line
 * with a cached standard baseline. It calls the listener only when the offset changes, and sends 0
 * once when the offset returns to normal.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.text.BoringLayout;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Reports how far the first line's baseline moves from the standard baseline when the text is ellipsized.
 */
public class SearchResultTitleTextView extends AppCompatTextView {

    public interface OnBaseLineChangedListener {
        void onBaseLineChanged(int height);
    }

    public int baselineCache;
    public int lastBaselineOffset = 0;

    public OnBaseLineChangedListener baseLineListener;

    public SearchResultTitleTextView(@NonNull Context context) {
        this(context, null);
    }

    public SearchResultTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SearchResultTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int getStandardBaseline() {
        // The standard baseline is measured once from a one-line sample with the current paint. It
        // uses the font's top when font padding is included, otherwise its ascent, negated to give
        // a positive distance. A zero cache is treated as not yet measured.
        if (baselineCache == 0) {
            BoringLayout.Metrics metrics = BoringLayout.isBoring("Default", getPaint());
            if (getIncludeFontPadding()) {
                baselineCache = -metrics.top;
            } else {
                baselineCache = -metrics.ascent;
            }
        }
        return baselineCache;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int maxLines = layout.getLineCount();
            boolean hasEllipsis = maxLines > 0 && layout.getEllipsisCount(maxLines - 1) > 0;
            if (!hasEllipsis || layout.getLineBaseline(0) == getStandardBaseline()) {
                if (baseLineListener != null && lastBaselineOffset != 0) {
                    baseLineListener.onBaseLineChanged(0);
                    lastBaselineOffset = 0;
                }
            } else {
                // baselineCache is already filled here, because reaching this branch means
                // hasEllipsis was true and the condition above therefore evaluated
                // getStandardBaseline. Example: a standard baseline of 30px and a first baseline
                // of 36px give 6, which is reported only if it differs from lastBaselineOffset.
                // Without a listener, lastBaselineOffset is not updated.
                int baselineOffset = layout.getLineBaseline(0) - baselineCache;
                if (baseLineListener != null && baselineOffset != lastBaselineOffset) {
                    baseLineListener.onBaseLineChanged(baselineOffset);
                    lastBaselineOffset = baselineOffset;
                }
            }
        }
    }

    public void setOnBaseLineChangedListener(OnBaseLineChangedListener listener) {
        this.baseLineListener = listener;
    }
}
