/*
 * Builds a map marker showing a start or end badge with a title. The full constructor inflates
 * layout_marker_noa into this view and sets a background chosen by getResId. It then pads the
 * title using the padding fields that getResId has just updated.
 */
package com.tencent.wecarnavi.business.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.taes.util.ScreenUtils;
import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

public class NoaMarkerView extends LinearLayout {

    private TextView textView;
    /**
     * These defaults stay in effect only when getResId sees an anchor index outside 0..3, because
     * it does not touch the fields in that case.
     */
    int leftPaddingDp = 26;
    int topPaddingDp = 30;

    public NoaMarkerView(Context context) {
        super(context);
    }

    public NoaMarkerView(Context context, boolean isStart, String title, int anchorIndex) {
        this(context, null);
        // getResId runs before the setPadding call below and rewrites the padding fields as a side
        // effect, so the padding must be applied after it. inflate returns this view, so the
        // background is set on the marker itself.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_marker_noa, this).setBackground(ResourceUtils2.getDrawable(getResId(isStart, anchorIndex)));
        textView = findViewById(R.id.tv_marker_noa);
        textView.setText(title);
        textView.setPadding(ScreenUtils.dpToPxInt(getContext(), leftPaddingDp), ScreenUtils.dpToPxInt(getContext(), topPaddingDp), 0, 0);
    }

    /**
     * Left anchors (0 and 2) get 18dp left padding and right anchors (1 and 3) get 26dp. Top
     * anchors (0 and 1) get 30dp top padding and bottom anchors (2 and 3) get 47dp. Unknown
     * indexes reuse the right-top drawables with the current field values.
     */
    private int getResId(boolean isStart, int anchorIndex) {
        if (anchorIndex == 0) {
            leftPaddingDp = 18;
            topPaddingDp = 30;
            return isStart ? R.drawable.ic_noa_start_bg_lt : R.drawable.ic_noa_end_bg_lt;
        } else if (anchorIndex == 1) {
            leftPaddingDp = 26;
            topPaddingDp = 30;
            return isStart ? R.drawable.ic_noa_start_bg_rt : R.drawable.ic_noa_end_bg_rt;
        } else if (anchorIndex == 2) {
            leftPaddingDp = 18;
            topPaddingDp = 47;
            return isStart ? R.drawable.ic_noa_start_bg_lb : R.drawable.ic_noa_end_bg_lb;
        } else if (anchorIndex == 3) {
            leftPaddingDp = 26;
            topPaddingDp = 47;
            return isStart ? R.drawable.ic_noa_start_bg_rb : R.drawable.ic_noa_end_bg_rb;
        } else {
            return isStart ? R.drawable.ic_noa_start_bg_rt : R.drawable.ic_noa_end_bg_rt;
        }
    }

    public NoaMarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
