/*
 * A variant of the traffic map layout for a personal map. Its marker position comes from a linear
 * mapping of coordinates into image pixels rather than from start and end bounds. It keeps the map
 * and overlay images flush with the container and uses its own car icon. setLocation stores a
 * PersonalMapInfo and places the marker. When the point maps outside the image, updatePosition
 * calls goBack on the task set through setTask.
 */
package com.tencent.wecarnavi.naviui.fragment.trafficmap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.Point;
import com.tencent.wecarnavi.navisdk.api.trafficmap.PersonalMapInfo;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

public class PersonalMapViewLayout extends EasyMapViewLayout {

    /**
     * Origin and per-axis scale that turn coordinates into source-image pixels; null until
     * setLocation gets a non-null value, and updatePosition does nothing until then.
     */
    private PersonalMapInfo personalLocation;


    public PersonalMapViewLayout(Context context) {
        super(context);
    }

    public PersonalMapViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalMapViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Zeroes the margins of the map and overlay images after the parent has inflated them, so both
     * start at the container's edges.
     */
    @Override
    protected final void initView(Context context) {
        super.initView(context);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)mapImageView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mapImageView.setLayoutParams(params);

        FrameLayout.LayoutParams params2 = (LayoutParams)fontLayerImage.getLayoutParams();
        params2.setMargins(0, 0, 0, 0);
        fontLayerImage.setLayoutParams(params2);
    }

    /**
     * Runs from the parent's initView during construction and uses only inherited fields, which
     * exist by then. Records the personal-map icon's size for centring.
     */
    @Override
    protected final void initCarIcon() {
        Drawable drawable = ThemeUtils.getDrawable(AppResources.DrawableRes.n_personal_traffic_car_pos);
        posButton.setImageDrawable(drawable);
        carWidth = drawable.getIntrinsicWidth();
        carHeight = drawable.getIntrinsicHeight();
    }

    /**
     * A null info is ignored and any earlier info stays in use; a null currentPoint moves nothing.
     */
    public final void setLocation(PersonalMapInfo locationInfo, Point currentPoint) {
        if (locationInfo != null) {
            this.personalLocation = locationInfo;
            updatePosition(currentPoint);
        }
    }

    @Override
    public final void updatePosition(Point currentPoint) {
        // Pixel location is the scale times the offset from the origin on each axis. With originX
        // 100, xScale 2 and a point at x 150, xLocation is 100. Values at or below zero, or beyond
        // the source size, count as outside.
        if (sourceWidth != 0 && sourceHeight != 0 && personalLocation != null && currentPoint != null) {
            final double xLocation = personalLocation.xScale * (currentPoint.getPtx() - personalLocation.originX);
            final double yLocation = personalLocation.yScale * (currentPoint.getPty() - personalLocation.originY);

            new StringBuilder("xLocation = ").append(xLocation).append(",yLocation = ").append(yLocation)
                    .append(",srcW = ").append(sourceWidth).append(",srcH=").append(sourceHeight);

            // Out-of-image points send the task back, and the marker placement below is still
            // queued; task must have been set.
            if (xLocation <= 0 || yLocation <= 0 || xLocation > sourceWidth || yLocation > sourceHeight) {
                // 点出画面区域
                task.goBack();
            }

            posButton.post(new Runnable() {
                @Override
                public void run() {

                    int tWidth;// 实际缩放的宽度
                    int tHeight;
                    if (sourceWidth < sourceHeight) {
                        tWidth = mapImageView.getMeasuredWidth();
                        tHeight = mapImageView.getMeasuredWidth() * sourceHeight / sourceWidth;
                    } else {
                        tHeight = mapImageView.getMeasuredHeight();
                        tWidth = mapImageView.getMeasuredHeight() * sourceWidth / sourceHeight;
                    }
                    // srcRatio and dstRatio turn source pixels into displayed pixels. A
                    // 400-pixel-wide source shown at 300 gives 0.75, so xLocation 200 lands at 150
                    // before centring and shifting.
                    double srcRatio = (double)tWidth / sourceWidth;
                    double dstRatio = (double)tHeight / sourceHeight;

                    FrameLayout container = (FrameLayout)posButton.getParent();

                    // 横向偏移量
                    int shiftx = (container.getMeasuredWidth() - tWidth) / 2;
                    // 纵向的偏移量
                    int shifty = mapImageView.getTop();

                    // Margins centre the icon on the point, as in the parent layout; the int cast
                    // truncates toward zero.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)posButton.getLayoutParams();
                    params.setMargins((int)(xLocation * srcRatio - carWidth / 2 + shiftx),
                            (int)(yLocation * dstRatio - carHeight / 2 + shifty), 0, 0);

                    container.removeView(posButton);
                    container.addView(posButton, params);
                    posButton.setVisibility(View.VISIBLE);
                    container.postInvalidate();
                }
            });

        }
    }
}
