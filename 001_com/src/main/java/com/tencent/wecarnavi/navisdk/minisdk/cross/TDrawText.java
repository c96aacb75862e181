/*
 * Draws text into bitmaps and measures text for the mini renderer, using one shared Paint and a
 * font loaded lazily from assets. init must supply a Context before the first font load, because
 * the loader reads mContext. drawText keeps one GLBitmapUtil per caller key in a static map, from
 * which entries are never removed, and returns the bitmap locked on it. All state is static, and
 * the synchronized methods serialise use of the shared Paint and font.
 */
package com.tencent.wecarnavi.navisdk.minisdk.cross;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.tencent.mars.xlog.Log;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.wecarnavi.navisdk.utils.common.MapPathUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * mini render 文字渲染
 */
public class TDrawText {
	private static final boolean DEBUG = false;

	public static final Paint pt = new Paint();
	private static Map<Integer, GLBitmapUtil> mGLBitmapMap = new HashMap<Integer, GLBitmapUtil>();
	/**
	 * Stays null when the system font is configured or when every load attempt has failed. While
	 * it is null, getTypeface returns Typeface.DEFAULT and the next call tries loading again.
	 */
	private static Typeface unifyFont = null;

	public static Context mContext;

	/**
	 * 返回绘制文字用的字体，未加载到统一字体时返回默认字体
	 */
	public synchronized static Typeface getTypeface() {
		initUnifyFont();
		return unifyFont == null ? Typeface.DEFAULT : unifyFont;
	}

	private static void  initUnifyFont() {
		// 控制车机统一字体选择
		if (AppFeatureConfigManager.getInstance().getConfigInfo().isUseSystemFont())
			return;
		// After one successful load the cached Typeface is reused; the system-font check above
		// still runs first on every call.
		if (unifyFont != null)
			return;
		try {
			// The first attempt reads the font straight from the assets. If it throws anything,
			// the fallback below copies the asset to the SD card and loads it from that file.
			unifyFont = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/fang_zheng_lan_ting_zhun_hei.ttf");
		} catch (Throwable e) {
			e.printStackTrace();
			unifyFont = null;

			// 从assets直接加载失败时，先复制到SD卡再从文件加载
			do {
				// The do/while(false) block lets break leave the fallback early while the finally
				// clause still closes the streams.
				File sdFontFile = null;

				InputStream in = null;

				BufferedInputStream buffIn = null;

				BufferedOutputStream buffOut = null;
				try {

					sdFontFile = new File(MapPathUtil.getSDCardPath()
							+ "/fonts/fang_zheng_lan_ting_zhun_hei.ttf");

					in = mContext.getAssets().open(
							"fonts/fang_zheng_lan_ting_zhun_hei.ttf");

					// The copy is skipped when the SD file's length equals in.available(), which
					// is taken here as the asset's size; a file of any other size is overwritten.
					if (sdFontFile.exists() && in.available() == sdFontFile.length()) {
						// SD卡上已有完整字体文件，无需复制
					} else {
						if (!sdFontFile.getParentFile().exists()) {
							if (!sdFontFile.getParentFile().mkdirs()) {
								LogUtils2.log("TDrawText", "sdFontFile.getParentFile().mkdirs() fail");
								// Without the fonts directory no file can be written, so the
								// fallback gives up and unifyFont stays null.
								break;
							}
						}
						buffIn = new BufferedInputStream(in);
						buffOut = new BufferedOutputStream(new FileOutputStream(
								sdFontFile));
						// Copy each chunk of data from the assets to the Sd card
						int nRead = 0;
						byte[] bBuff = new byte[4089];
						// read returns -1 at the end of the stream, which ends the loop; the flush
						// below makes sure buffered bytes reach the file before it is loaded.
						while ((nRead = buffIn.read(bBuff)) >= 0) {
							buffOut.write(bBuff, 0, nRead);
						}
						buffOut.flush();
					}

					unifyFont = Typeface.createFromFile(sdFontFile);

				} catch (Throwable ex) {
					ex.printStackTrace();
					unifyFont = null;
					// A failed copy or load deletes the SD file, so the next attempt cannot reuse
					// a broken copy through the length check.
					if (sdFontFile != null && sdFontFile.exists() && !(sdFontFile.delete())) {
						Log.e(TDrawText.class.getSimpleName(), "init delete file fail:" + sdFontFile.getAbsolutePath());
					}
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
					}
					if (buffOut != null) {
						try {
							buffOut.close();
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
					}
					if (buffIn != null) {
						try {
							buffIn.close();
						} catch (IOException ioe) {
							ioe.printStackTrace();
						}
					}

				}
			} while (false);
		}

	}

	public synchronized static void init(Context c) {
		mContext = c;
	}

	/**
	 * text_size must have at least 4 slots. Slots 0 and 2 receive the measured width, and slots 1
	 * and 3 receive the line height, each plus the stroke width when there is a stroke.
	 */
	public synchronized static Bitmap drawText(int key, String text,
			int textHeight, int textSpace, int[] text_size, int textColor,
			int boundColor, int surroundColor, int strokeWidth) {

		// reset clears the style, stroke and colour left on the shared Paint by the previous call,
		// so each draw starts from defaults.
		pt.reset();
		pt.setSubpixelText(true);
		pt.setAntiAlias(true);
		pt.setTypeface(getTypeface());
		pt.setTextSize(textHeight);
		Paint.FontMetrics fm = pt.getFontMetrics();
		// The width from measureText is truncated to int, while the height is rounded up.
		int newX1 = (int) (pt.measureText(text));
		int newY1 = (int) Math.ceil(fm.descent - fm.ascent);
		// 描边会向文字轮廓外扩展半个描边宽度，位图两侧各预留这部分空间
		int strokePad = strokeWidth > 0 ? strokeWidth : 0;
		newX1 += strokePad;
		newY1 += strokePad;

		text_size[0] = newX1;
		text_size[1] = newY1;

		text_size[2] = newX1;
		text_size[3] = newY1;

		// Each key owns a reusable GLBitmapUtil; the first call for a key creates one and stores
		// it.
		GLBitmapUtil mGLBitmapUtil = getmGLBitmapUtil(key);

		if (mGLBitmapUtil == null) {
			mGLBitmapUtil = new GLBitmapUtil();

			setmGLBitmapUtil(key, mGLBitmapUtil);
		}

		Canvas canvas = mGLBitmapUtil.lockCanvas(newX1, newY1);

		// 将文字画出来
		float textTopX = strokePad / 2f;
		// Ascent is negative, so -ascent places the baseline where the tallest glyph starts at y =
		// 0, shifted down by half the stroke width.
		float textTopY = - fm.ascent + strokePad / 2f;

		// The outline in boundColor is drawn first and the fill in textColor goes on top. The fill
		// covers the inner half of the stroke, so only the outer ring shows the bound colour.
		if (strokeWidth != 0) {
			pt.setStrokeWidth(strokeWidth);
			pt.setStrokeCap(Paint.Cap.ROUND);
			pt.setStrokeJoin(Paint.Join.ROUND);
			pt.setStyle(Paint.Style.STROKE);
			pt.setColor(boundColor);

			canvas.drawText(text, textTopX, textTopY, pt);
		}

		pt.setStrokeCap(Paint.Cap.ROUND);
		pt.setStrokeJoin(Paint.Join.ROUND);
		pt.setStyle(Paint.Style.FILL);
		pt.setColor(textColor);

		canvas.drawText(text, textTopX, textTopY, pt);

		// The canvas is not unlocked here; the returned bitmap belongs to this key's GLBitmapUtil.
		return mGLBitmapUtil.getLockedBitmap();

	}

	/**
	 * Measures with its own Paint, so the shared one is not touched. It returns null for empty
	 * text, and null text throws at the length check. The width and height match drawText's slots
	 * 0 and 1 when there is no stroke.
	 */
	public static int[] calcTextSize(String text, int textHeight) {
		int[] text_size = null;

		if (text.length() != 0) {

			Paint pt = new Paint();
			pt.setSubpixelText(true);
			pt.setAntiAlias(true);
			pt.setTypeface(getTypeface());
			pt.setTextSize(textHeight);

			Paint.FontMetrics fm = pt.getFontMetrics();
			int newY1 = (int) (pt.measureText(text));
			int newY2 = (int) Math.ceil(fm.descent - fm.ascent);
			text_size = new int[2];
			text_size[0] = newY1;
			text_size[1] = newY2;

		}

		return text_size;
	}

	private static void colorInvertPixels(int pixels[]) {
		int len = pixels.length;
		for (int i = 0; i < len; i++) {
			int a_src = ((pixels[i] >> 24) & 0xFF);
			double a = (a_src * 1.0) / 255;
			int r = (int) Math.ceil((((pixels[i] >> 16) & 0xFF)) * a);
			int g = (int) Math.ceil((((pixels[i] >> 8) & 0xFF)) * a);
			int b = (int) Math.ceil((((pixels[i] >> 0) & 0xFF)) * a);
			pixels[i] = (a_src << 24) | (r << 16) | (g << 8) | b;
		}
	}


	private static int colorInvertPixel(int inputPixel) {
		return inputPixel;
	}

	private static GLBitmapUtil getmGLBitmapUtil(Integer key) {
		return mGLBitmapMap.get(key);
	}

	private static void setmGLBitmapUtil(Integer key, GLBitmapUtil mGLBitmapUtil) {
		mGLBitmapMap.put(key, mGLBitmapUtil);
	}
}
