/*
 * Holds the display settings for a junction map overlay: a Rect, a day/night mode, visibility, a
 * file path, a type, a style, an ABDistance value, an icon and an array of points. Values come
 * from the all-argument constructor or plain setters and are read back through getters. The
 * no-argument constructor fills in zeros, false and nulls. getRectPoints flattens the point array
 * into x,y doubles, and setIcon adjusts bitmap cache references when the icon changes.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

public class JunctionMapOptions {
    private Rect mRect;
    private int day_night_mode;
    private String mFilePath;
    private boolean mbVisible;
    private PointF[] mJunctionRectPoints;
    private int mABDistance;
    private BitmapDescriptor mIcon = null;
    private int mType;
    private int mStyle;

    public int getABDistance() {
        return this.mABDistance;
    }

    public int getDayMode() {
        return this.day_night_mode;
    }

    public String getPath() {
        return this.mFilePath;
    }

    public PointF[] getPoints() {
        return this.mJunctionRectPoints;
    }

    public Rect getRect() {
        return this.mRect;
    }

    /**
     * Returns null for a null or empty array, otherwise 2n doubles in x, y order; for example,
     * points (1,2) and (3,4) give [1,2,3,4].
     */
    public double[] getRectPoints() {
        if (this.mJunctionRectPoints != null && this.mJunctionRectPoints.length != 0) {
            double[] coords = new double[this.mJunctionRectPoints.length * 2];
            PointF[] points = this.mJunctionRectPoints;
            int count = points.length;
            int offset = 0;

            for (int index = 0; index < count; ++index) {
                // null points leave their slots at 0
                if (points[index] != null) {
                    coords[offset] = points[index].x;
                    coords[offset + 1] = points[index].y;
                }
                // Advances even past null points, so point i always lands at index 2i and 2i+1.
                offset += 2;
            }

            return coords;
        } else {
            return null;
        }
    }

    public int getStyle() {
        return this.mStyle;
    }

    public int getType() {
        return this.mType;
    }

    public boolean isVisible() {
        return this.mbVisible;
    }

    public void setABDistance(int abDistance) {
        this.mABDistance = abDistance;
    }

    public void setDayMode(int dayMode) {
        this.day_night_mode = dayMode;
    }

    /**
     * When the new icon is non-null, its cache entry under iconName is removed and then added
     * again, and iconName must then be non-null for the log call. The previous icon, if there is
     * one, has deleteCacheRef called before the field is replaced, even when the same icon is
     * passed again.
     */
    public void setIcon(String iconName, BitmapDescriptor icon) {
        if (null != icon) {
            icon.deleteache(iconName);
            TXLogUtil.e("BitmapCache", "JunctionMapOptions setIcon iconName:" + iconName.toString());
            icon.addCache(iconName);
        }

        if (this.mIcon != null) {
            this.mIcon.deleteCacheRef();
        }

        this.mIcon = icon;
    }

    public void setPath(String path) {
        this.mFilePath = path;
    }

    public void setPoints(PointF[] points) {
        this.mJunctionRectPoints = points;
    }

    public void setRect(Rect rect) {
        this.mRect = rect;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setVisible(boolean visible) {
        this.mbVisible = visible;
    }

    public JunctionMapOptions() {
        this(null, 0, false, 0, null, 0, 0, null);
    }

    public JunctionMapOptions(Rect rect, int dayMode, boolean visible, int abDistance, String path, int type, int style, PointF[] points) {
        this.mRect = rect;
        this.mFilePath = path;
        this.day_night_mode = dayMode;
        this.mbVisible = visible;
        this.mABDistance = abDistance;
        this.mType = type;
        this.mStyle = style;
        this.mJunctionRectPoints = points;
    }
}
