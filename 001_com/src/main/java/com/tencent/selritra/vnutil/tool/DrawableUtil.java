package com.tencent.selritra.vnutil.tool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Makes background drawables: CSS linear gradients and images from a file path (nine-patch aware).
 */
public class DrawableUtil {

    private static final GradientDrawable.Orientation[] ORIENTATIONS = {
            GradientDrawable.Orientation.BOTTOM_TOP,
            GradientDrawable.Orientation.BL_TR,
            GradientDrawable.Orientation.LEFT_RIGHT,
            GradientDrawable.Orientation.TL_BR,
            GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.TR_BL,
            GradientDrawable.Orientation.RIGHT_LEFT,
            GradientDrawable.Orientation.BR_TL,
    };

    /** A linear gradient at the CSS angle (0deg runs to the top, 90deg to the right), snapped to 45 degrees. */
    public static Drawable createGradientDrawable(float degree, int[] colors) {
        float normalized = ((degree % 360) + 360) % 360;
        int index = Math.round(normalized / 45f) % ORIENTATIONS.length;
        return new GradientDrawable(ORIENTATIONS[index], colors);
    }

    /** The image at the path, as a nine-patch when the bitmap carries a nine-patch chunk; null if it can't be read. */
    public static Drawable loadDrawableFromPath(Resources resources, String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(resources, bitmap, chunk, new Rect(), null);
        }
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * The bitmap as a nine-patch stretched between the given pixel bounds on each axis (the parts
     * outside them keep their size).
     */
    public static Drawable createNinePatchDrawable(Resources resources, Bitmap bitmap, int left, int right,
            int top, int bottom, String srcName) {
        ByteBuffer chunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
        chunk.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 9);
        chunk.putInt(0).putInt(0);
        chunk.putInt(0).putInt(0).putInt(0).putInt(0);
        chunk.putInt(0);
        chunk.putInt(left).putInt(right).putInt(top).putInt(bottom);
        for (int i = 0; i < 9; i++) {
            chunk.putInt(1);
        }
        return new NinePatchDrawable(resources, bitmap, chunk.array(), new Rect(), srcName);
    }
}
