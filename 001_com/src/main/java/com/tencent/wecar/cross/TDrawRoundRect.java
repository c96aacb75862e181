/*
 * Fills a rounded rectangle of the given colour and size and returns its pixels premultiplied by
 * alpha, keeping ARGB order, unlike TDrawIcon's conversion. Drawing goes through a shared
 * GLBitmapUtil canvas and a shared Paint, which is why the method is synchronized.
 */
package com.tencent.wecar.cross;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tencent.wecarnavi.navisdk.minisdk.cross.GLBitmapUtil;

import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

/**
 * 绘制圆角矩形.
 */
public class TDrawRoundRect {
    private static final boolean DEBUG = true;

    public static final Paint pt = new Paint();

    public static int[] buffer = null;

    /**
     * Corner radius in both x and y for every rectangle drawn.
     */
    private static float param = 3.0f;

    private static GLBitmapUtil mGLBitmapUtil = new GLBitmapUtil();

    /*绘制圆角矩形*/
    public static synchronized int[] drawRoundRect(int color, int width, int high) {

        Logger2.log("drawRoundRect color:" + color + " high:" + high + " width:" + width);

        Canvas canvas = mGLBitmapUtil.lockCanvas(width, high);

        pt.setColor(color);
        pt.setAntiAlias(true);

        RectF rect = new RectF();
        rect.set(0, 0, width, high);

        canvas.drawRoundRect(rect, param, param, pt);

        // A new array for each call, also kept in the public buffer field until the next call
        // replaces it.
        buffer = new int[width * high];
        Bitmap bmps = mGLBitmapUtil.getLockedBitmap();
        bmps.getPixels(buffer, 0, width, 0, 0, width, high);
        mGLBitmapUtil.unlockCanvas();

        colorInvertPixels(buffer);

        return buffer;
    }

    /**
     * 图片高层预乘计算
     */
    private static void colorInvertPixels(int[] pixels) {
        // The same rounded-up premultiply as TDrawIcon.colorInvert but with no red-blue swap, so
        // 0xFF112233 stays 0xFF112233.
        for (int i = 0; i < pixels.length; i++) {
            int alpha = (pixels[i] >> 24) & 0xFF;
            double alphaRate = (1.0 * alpha) / 255;
            int r = (int) Math.ceil(((pixels[i] >> 16) & 0xFF) * alphaRate);
            int g = (int) Math.ceil(((pixels[i] >> 8) & 0xFF) * alphaRate);
            int b = (int) Math.ceil((pixels[i] & 0xFF) * alphaRate);
            pixels[i] = (alpha << 24) | (r << 16) | (g << 8) | b;
        }
    }
}
