/*
 * Draws a filled, anti-aliased rounded rectangle of the given colour and size. It returns the
 * pixels as alpha-premultiplied ARGB ints in row-major order. The Paint, the GLBitmapUtil canvas
 * source and the result array are all static and shared, which is why drawRoundRect is
 * synchronized.
 */
package com.tencent.wecarnavi.navisdk.minisdk.cross;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class TDrawRoundRect {
    private static final boolean DEBUG = true;
    
    public static final Paint pt = new Paint();
    public static int buffer[] = null;
    
    /**
     * Corner radius in pixels, used for both the x and y radius.
     */
    private static float param = 3f;
    private static GLBitmapUtil mGLBitmapUtil = new GLBitmapUtil();
    

   
    public synchronized static int[] drawRoundRect(int color, int width, int high){

		if(DEBUG){
			LogUtils2.log("drawRoundRect color:" + color + " high:" + high + " width:" + width);
		}
		// 初始化Canvas
		Canvas canvas = mGLBitmapUtil.lockCanvas(width, high);

		pt.setColor(color);
		pt.setAntiAlias(true);
		

		// 绘制圆角矩形
		RectF rectF = new RectF();
		rectF.set(0, 0, width, high);
		
		canvas.drawRoundRect(rectF, param, param, pt);

        
		// 获取像素数据
		buffer = new int[width * high];
		// Pixels are copied into a fresh array before unlocking, so the result stays valid after
		// the canvas is released. The array is also kept in the static buffer field until the next
		// call replaces it.
		mGLBitmapUtil.getLockedBitmap().getPixels(buffer, 0, width, 0, 0, width, high);
		mGLBitmapUtil.unlockCanvas();

		// 颜色值按alpha预乘
		colorInvertPixels(buffer);
		return buffer;
	}
	

	private static void colorInvertPixels(int pixels[]) {
		int len = pixels.length;
		for (int i = 0; i < len; i++) {
			// Multiplies each colour channel by alpha/255, rounding up. Alpha 255 leaves a pixel
			// unchanged and alpha 0 turns every channel into 0.
			int a_src = ((pixels[i] >> 24) & 0xFF);
			double a = (a_src * 1.0) / 255;
			int r = (int) Math.ceil((((pixels[i] >> 16) & 0xFF)) * a);
			int g = (int) Math.ceil((((pixels[i] >> 8) & 0xFF)) * a);
			int b = (int) Math.ceil((((pixels[i] >> 0) & 0xFF)) * a);
			pixels[i] = (a_src << 24) | (r << 16) | (g << 8)
					| b;
		}
	}
}
