/*
 * Public data holder for one animated image: bitmap, rotation angle, anchor, animation duration,
 * grid and image name.
 */
package com.tencent.mapsdk2.api.models.overlays;

import android.graphics.Point;
import android.graphics.PointF;

import com.tencent.mapsdk2.internal.enginex.data.TXMapBitmap;

public class AnimImageParam {
    public TXMapBitmap mBitmap;

    public float mAngle;

    public PointF mAnchor;

    public int mAnimDuration;

    public Point mGrid;

    public String mImageName;
}
