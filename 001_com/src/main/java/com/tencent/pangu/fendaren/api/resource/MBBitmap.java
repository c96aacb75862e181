package com.tencent.pangu.fendaren.api.resource;

import android.graphics.Bitmap;

/**
 * A bitmap for the renderer, with the scale it was drawn at and its anchor.
 */
public class MBBitmap {
    public Bitmap mBitmap;
    public float mScale;
    public float mAnchorX;
    public float mAnchorY;
}
