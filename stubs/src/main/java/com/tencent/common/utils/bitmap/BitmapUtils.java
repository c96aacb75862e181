// Stand-in for the host browser's bitmap utility (com.tencent.common, absent here).
package com.tencent.common.utils.bitmap;

import android.graphics.Bitmap;

public class BitmapUtils {
    public static final int CROP_MODE_NORMAL = 0;

    /** Scales to width x height; recycles the source when asked and a new bitmap was made. */
    public static Bitmap createScaleBitmap(Bitmap src, int width, int height, int cropMode, boolean recycleSource) {
        if (src == null || width <= 0 || height <= 0) return src;
        Bitmap out = Bitmap.createScaledBitmap(src, width, height, true);
        if (recycleSource && out != src) src.recycle();
        return out;
    }
}
