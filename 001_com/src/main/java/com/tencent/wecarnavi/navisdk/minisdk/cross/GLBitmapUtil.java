package com.tencent.wecarnavi.navisdk.minisdk.cross;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * A bitmap to draw the engine's textures on: lockCanvas hands out a cleared canvas of the given
 * size, the pixels are read from getLockedBitmap, then unlockCanvas ends the drawing. The bitmap
 * is kept and used again while the size stays the same.
 */
public class GLBitmapUtil {

    private Bitmap bitmap;
    private Canvas canvas;
    private boolean locked;

    public Canvas lockCanvas(int width, int height) {
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        locked = true;
        return canvas;
    }

    public Bitmap getLockedBitmap() {
        return locked ? bitmap : null;
    }

    public void unlockCanvas() {
        locked = false;
    }
}
