/*
 * Shows a centered horizontal row of lane icons with a dotted separator image between neighbours.
 * setLaneLineInfo turns each integer flag into a drawable name. rebuildLaneViews then moves the
 * current children into a pool of reusable ImageViews and refills the row from those names,
 * skipping any name that has no drawable. Visibility follows whether any icon was found. Sizes are
 * read once at construction, and the names are kept so that applyBackground can rebuild the same
 * row later.
 */
package com.tencent.wecarnavi.navisdk.view.laneline;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;

import java.util.ArrayList;

public class LaneLineLayout extends LinearLayout {

    /**
     * Resource names from the last accepted setLaneLineInfo call; empty until then, and not
     * cleared when lanes are hidden.
     */
    private ArrayList<String> laneLineIcons = new ArrayList<String>();
    /**
     * Detached ImageViews waiting for reuse, with drawables cleared so they hold no image while
     * pooled.
     */
    private ArrayList<ImageView> recycledImageViews = new ArrayList<ImageView>();

    /**
     * Pixel sizes from resources: icons are laneIconSize square, and separators are
     * dottedLineWidth by dottedLineHeight.
     */
    private int laneIconSize = 0;
    private int dottedLineWidth = 0;
    private int dottedLineHeight = 0;

    public LaneLineLayout(Context context) {
        super(context);
        initDimens();
    }

    public LaneLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    private void initDimens() {
        laneIconSize = SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_lane_line_icon_size);
        dottedLineHeight = SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_dotted_line_height);
        dottedLineWidth = SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_dotted_line_width);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public final void applyBackground() {
        SdkResourcesUtils.setBackground(this, R.drawable.sdk_bg_layout_lane_line);
        rebuildLaneViews();
    }

    // Reuses a recycled view when one is available
    private ImageView getImageView() {
        ImageView view;
        // remove(0) hands out the oldest pooled view first. Only new views get CENTER_CROP; pooled
        // views keep whatever scale type they had.
        if (recycledImageViews.size() <= 0) {
            view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            view = recycledImageViews.remove(0);
        }
        return view;
    }

    /**
     * Returns two per drawable found, counting each icon and its separator even though the last
     * separator is removed again, so 0 means no icon. E.g. sdk_ic_lane_1 and sdk_ic_lane_2, both
     * found, add icon, dot, icon, dot, drop the last dot and return 4.
     */
    private int rebuildLaneViews() {
        int iconViewCount = 0;
        ImageView dottedLineView = null;
        ImageView laneLineView;

        int childCount = this.getChildCount();
        // Every child is cast to ImageView, so nothing but ImageViews may be added to this layout.
        for (int index = 0; index < childCount; index++) {
            laneLineView = (ImageView) getChildAt(index);
            laneLineView.setImageDrawable(null);
            recycledImageViews.add(laneLineView);
        }

        // Children are pooled before this call because getChildAt can only reach them while they
        // are still attached.
        removeAllViews();

        for (final String name : laneLineIcons) {
            Drawable drawable = SdkResourcesUtils.getDrawableByName(name);
            // A flag with no matching drawable adds no views, so it leaves no gap in the row.
            if (drawable != null) {
                iconViewCount++;

                laneLineView = getImageView();
                laneLineView.setImageDrawable(drawable);
                this.addView(laneLineView, laneIconSize, laneIconSize);

                dottedLineView = getImageView();
                dottedLineView.setImageDrawable(SdkResourcesUtils.getDrawable(R.drawable.sdk_img_dotted_line));
                this.addView(dottedLineView, dottedLineWidth, dottedLineHeight);

                iconViewCount++;
            }
        }

        // The trailing separator after the last lane is not shown
        if (iconViewCount > 0 && dottedLineView != null) {
            // dottedLineView is the separator added last, so only the trailing one goes back to
            // the pool.
            this.removeView(dottedLineView);
            dottedLineView.setImageDrawable(null);
            recycledImageViews.add(dottedLineView);
        }

        return iconViewCount;
    }

    /**
     * Renders an array as, e.g., [3,5]; null gives "null" and an empty array gives "[]".
     */
    private static String formatIntArray(int[] data) {
        String r = "null";
        if (data != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (int i : data) {
                sb.append(i);
                sb.append(",");
            }
            // A length of 1 means only "[" was written, so there is no trailing comma to delete.
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }

            sb.append("]");
            r = sb.toString();
        }

        return r;
    }

    public final void setLaneLineInfo(boolean bShow, int[] laneLine) {
        new StringBuilder("setLaneLineInfo ").append(bShow).append(" laneLine=").append(formatIntArray(laneLine));

        // When hiding, or when given a null or empty array, this only changes visibility: the old
        // names and views stay, so applyBackground would rebuild the previous lanes.
        if (bShow && laneLine != null && laneLine.length > 0) {
            laneLineIcons.clear();

            for (int flag : laneLine) {
                // Flag 3, for example, becomes sdk_ic_lane_3, which rebuildLaneViews resolves by
                // name.
                laneLineIcons.add("sdk_ic_lane_" + flag);
            }

            int count = rebuildLaneViews();

            // Visible only if at least one flag resolved to a drawable.
            if (count > 0) {
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
