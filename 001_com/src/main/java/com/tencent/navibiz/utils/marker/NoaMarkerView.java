/*
 * Builds a start or end marker bubble whose background drawable and text padding depend on a
 * corner type from 0 to 3. The four-argument constructor inflates the layout into this view and
 * asks getBackgroundRes for the drawable. It then pads the text with the horizontalPadding and
 * verticalPadding values that getBackgroundRes has just written, so those two steps must stay in
 * that order.
 */
package com.tencent.navibiz.utils.marker;

import android.content.Context;
import app.skin3.ResourceUtils2;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.taes.util.ScreenUtils;


public class NoaMarkerView extends LinearLayout {

    public int horizontalPadding = 26;

    public int verticalPadding = 30;

    public TextView textView;

    /**
     * Returns the drawable for the corner and also writes the dp paddings the text needs for it.
     * Types 0 and 2 use 18 horizontally and 1 and 3 use 26; types 0 and 1 use 30 vertically and 2
     * and 3 use 47.
     */
    public final int getBackgroundRes(boolean isStartMarker, int type) {

        if (type == 0) {
            horizontalPadding = 18;
            verticalPadding = 30;

            return isStartMarker ? R.drawable.ic_noa_start_bg_lt : R.drawable.ic_noa_end_bg_lt;
        }
        if (type == 1) {
            horizontalPadding = 26;
            verticalPadding = 30;

            return isStartMarker ? R.drawable.ic_noa_start_bg_rt : R.drawable.ic_noa_end_bg_rt;
        }
        if (type == 2) {
            horizontalPadding = 18;
            verticalPadding = 47;
            return isStartMarker ? R.drawable.ic_noa_start_bg_lb : R.drawable.ic_noa_end_bg_lb;
        }
        if (type == 3) {
            horizontalPadding = 26;
            verticalPadding = 47;
            return isStartMarker ? R.drawable.ic_noa_start_bg_rb : R.drawable.ic_noa_end_bg_rb;
        }
        // Any other type falls back to the type 1 drawable but leaves both padding fields
        // unchanged, which is 26 and 30 on a fresh instance.
        return isStartMarker ? R.drawable.ic_noa_start_bg_rt : R.drawable.ic_noa_end_bg_rt;
    }

    public NoaMarkerView(Context context) {
        super(context);
    }

    public NoaMarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoaMarkerView(Context context, boolean isStartMarker, String text, int type) {
        this(context, null);

        // inflate with this as root and attachToRoot true attaches the layout and returns this
        // view, so the background is set on the marker itself.
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_marker_noa, this)
                .setBackground(ResourceUtils2.getDrawable(getBackgroundRes(isStartMarker,type)));
        textView = this.findViewById(R.id.tv_marker_noa);
        textView.setText(text);
        // Only left and top padding are set, converted from dp. For example, type 2 gives 18 dp
        // left and 47 dp top.
        textView.setPadding(
                ScreenUtils.dpToPxInt(this.getContext(), horizontalPadding),
                ScreenUtils.dpToPxInt(this.getContext(), verticalPadding),
                0, 0);
    }
}
