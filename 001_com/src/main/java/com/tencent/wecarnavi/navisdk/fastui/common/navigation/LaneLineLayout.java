/*
 * Draws a row of lane icons, one per lane code, with a blank spacer view between neighbouring
 * icons. setLaneLineInfo turns each code into a drawable name of the form sdk_ic_lane_ followed by
 * the code and rebuilds the row, skipping lanes whose drawable cannot be resolved. ImageViews
 * removed during a rebuild go into a pool and are reused on the next one, and applyTheme
 * re-applies the panel background and rebuilds the row from the stored names.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;

import java.util.ArrayList;

/**
 * 车道线信息展示
 */
public class LaneLineLayout extends LinearLayout {

    /**
     * Kept between calls so applyTheme can rebuild the row after a theme change.
     */
    private ArrayList<String> laneNames = new ArrayList<String>();
    /**
     * Views are taken from the front of the pool and returned to its end.
     */
    private ArrayList<ImageView> imageViewPool = new ArrayList<ImageView>();

    private int iconSize = 0;
    private int dottedLineWidth = 0;
    private int dottedLineHeight = 0;

    public LaneLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LaneLineLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        iconSize = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lane_line_icon_size);
        dottedLineHeight = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_dotted_line_height);
        dottedLineWidth = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_dotted_line_width);

        // Default padding is applied only when the top padding is not positive, and it then
        // overwrites all four sides.
        if (getPaddingTop() <= 0) {
            int padding = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_lane_line_padding);
            setPadding(padding, padding, padding, padding);
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        applyTheme();
    }

    public void applyTheme() {
        ViewUtils.setBackground(this, ResourceIds.DrawableRes.sdk_panel_bg);
        populateLanes();
    }

    /**
     * New views get CENTER_CROP; pooled views keep whatever scale type they already had.
     */
    private ImageView getImageView() {
        ImageView imageView;
        if (imageViewPool.size() <= 0) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = imageViewPool.remove(0);
        }
        return imageView;
    }

    /**
     * The cast holds because every child this class adds is an ImageView; drawables are cleared
     * before pooling so pooled views hold no images.
     */
    private void recycleViews() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final ImageView v = (ImageView) getChildAt(i);
            v.setImageDrawable(null);
            imageViewPool.add(v);
        }
        removeAllViews();
    }

    private int populateLanes() {
        recycleViews();
        int validLaneCount = 0;
        ImageView imageView = null;
        for (String arrowName : laneNames) {
            final Drawable laneDrawable = ViewUtils.getDrawable(arrowName);
            if (laneDrawable != null) {
                // The count rises by two for each resolved lane, one icon plus one spacer: three
                // resolved lanes return 6. Callers only compare it with zero.
                ++validLaneCount;
                ++validLaneCount;
                imageView = getImageView();
                imageView.setImageDrawable(laneDrawable);
                addView(imageView, iconSize, iconSize);
                imageView = getImageView();
                imageView.setImageDrawable(null);
                addView(imageView, dottedLineWidth, dottedLineHeight);
            }
        }
        // drop the trailing separator after the last lane
        if (validLaneCount > 0 && imageView != null) {
            removeView(imageView);
            imageView.setImageDrawable(null);
            imageViewPool.add(imageView);
        }
        return validLaneCount;
    }

    /**
     * Formats codes for logging, e.g. {1,3} becomes "[1,3]" and an empty array becomes "[]".
     */
    private String laneLineToString(int[] laneNums) {
        if (laneNums == null) {
            return "null";
        }
        final StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i : laneNums) {
            sb.append(i).append(",");
        }
        // Drops the trailing comma only when at least one number was appended.
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        return sb.toString();
    }

    public void setLaneLineInfo(boolean isShow, int[] laneNums) {
        Logger2.log("LaneLineLayout", "setLaneLineInfo " + isShow + " laneLine=" + laneLineToString(laneNums));
        // A null or empty array only hides the view; the stored names and current children stay as
        // they were.
        if (laneNums == null || laneNums.length <= 0) {
            setVisibility(View.GONE);
            return;
        }

        laneNames.clear();
        for (int i : laneNums) {
            laneNames.add("sdk_ic_lane_" + i);
        }
        int valideLaneCount = populateLanes();
        // The row is rebuilt either way, but it is shown only when isShow is true and at least one
        // lane drawable was resolved.
        if (valideLaneCount > 0 && isShow) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

}
