/*
 * Loads, caches, scales, creates and saves Android bitmaps, and converts pixels between color
 * layouts. The asset loaders check the shared cache first, open the stream through MBAssetUtil,
 * decode in loadFromInputStream, which closes the stream on every path, and cache only successful
 * decodes. A cache hit returns the stored Bitmap object itself, so recycling or changing it
 * affects every later hit. Other helpers draw a framed rectangle from a text spec, render a View
 * offscreen, and pack int pixels into an alpha-scaled byte buffer.
 */
package com.tencent.pangu.fendaren.internal.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class MBBitmapUtil {
    private static final String TAG = "[MBBitmapUtil]";
    /**
     * Eviction happens inside put once the size passes this value, so the 101st distinct key drops
     * the least recently used entry.
     */
    private static final int MAX_CACHE_SIZE = 100;
    /**
     * The third argument true gives access order, so every get moves an entry to the end.
     * removeEldestEntry then drops the least recently used entry once there are more than 100.
     * Because get changes the order, reads are locked too. All loaders share this cache, keyed
     * by the asset path with its root, so the same string loaded from two roots is cached
     * separately.
     */
    private static final Map<String, Bitmap> bitmapMapCache = new LinkedHashMap<String, Bitmap>(MAX_CACHE_SIZE, 0.75f, true) {
        @Override
        public boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            if (size() > MAX_CACHE_SIZE) {
                return true;
            }

            return false;
        }
    };

    private static final int ONLY_R_MASK = 0xff0000;
    private static final int EXCEPT_R_MASK = 0xff00ffff;

    private static final int ONLY_B_MASK = 0x000000ff;
    private static final int EXCEPT_B_MASK = 0xffffff00;

    /**
     * No cache and no OutOfMemoryError guard here; decodeResource returns null when it cannot
     * decode.
     */
    public static Bitmap loadFromResource(int resId, Context context) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /// 从默认资源目录加载图片，带缓存。
    public static Bitmap loadFromAssets(String asset, Context ctx) {
        return loadFromAssets(asset, ctx, false);
    }

    public static Bitmap loadFromAssets(String asset, Context ctx, boolean reserved) {
        final String key = (reserved ? MBAssetUtil.ASSETS_RESERVE_ROOT : MBAssetUtil.ASSETS_ROOT) + asset;
        // The lock covers the lookup and the put but not the decode, so two threads missing the
        // same key may both decode, and the later put replaces the earlier entry.
        synchronized (bitmapMapCache) {
            final Bitmap bitmap = bitmapMapCache.get(key);
            if (bitmap != null) {
                return bitmap;
            }
        }

        final InputStream is = MBAssetUtil.getAssetFile(asset, ctx, reserved);
        if (is == null) {
            return null;
        }

        final Bitmap bmp = loadFromInputStream(is);
        if (bmp != null) {
            synchronized (bitmapMapCache) {
                bitmapMapCache.put(key, bmp);
            }
        }

        return bmp;
    }

    /**
     * A path that MBStringUtil.isEmpty reports as empty gives null without touching the file
     * system.
     */
    public static Bitmap loadFromFile(String file) {
        if (MBStringUtil.isEmpty(file)) {
            return null;
        } else {
            return loadFromFile(file, null);
        }
    }

    /**
     * Not cached; a missing file or an OutOfMemoryError while decoding gives null.
     */
    public static Bitmap loadFromFile(String file, Bitmap.Config config) {
        if (file == null) {
            return null;
        }

        final File f = new File(file);
        if (!f.exists()) {
            return null;
        }

        try {
            return BitmapFactory.decodeFile(file);
        } catch (OutOfMemoryError e) {
            MBLogUtil.e(TAG + "Failed to decode file:" + file + ",error:" + e.getMessage());
            return null;
        }
    }

    public static Bitmap loadFromFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        return loadFromFile(file.getAbsolutePath());
    }

    /**
     * finally closes the stream whether decoding succeeds, returns null or runs out of memory, so
     * a caller must not reuse it; other errors still propagate.
     */
    public static Bitmap loadFromInputStream(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(is);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            MBLogUtil.e(TAG + "Failed to decode stream!" + e.getMessage());
            return null;
        } finally {
            MBIO.safeClose(is);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bmp, float sc) {
        if (bmp == null || bmp.isRecycled()) {
            MBLogUtil.e(TAG + "scaleBitmap is null or recycled!");
            return null;
        }

        // A factor of 1 returns the same object, not a copy.
        if (sc == 1) {
            return bmp;
        }

        final Matrix matrix = new Matrix();
        matrix.postScale(sc, sc);

        try {
            // Filtered scaling gives a new bitmap, e.g. 100x50 at 0.5 becomes 50x25; any
            // Throwable, including a factor that rounds a side to zero, gives null.
            return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (Throwable e) {
            MBLogUtil.e(TAG + "Failed to scale bmp!" + e.getMessage());
            return null;
        }
    }

    /**
     * inScaled false decodes at the resource's own pixel size, without density scaling; the
     * integer factor becomes a float, so 2 doubles each side. A failed decode reaches scaleBitmap
     * as null, which logs and returns null.
     */
    public static Bitmap scaleBitmap(Resources res, int id, int sc) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;

        final Bitmap bmp = BitmapFactory.decodeResource(res, id, options);

        return scaleBitmap(bmp, sc * 1.0f / 1);
    }

    /**
     * Only OutOfMemoryError is caught; a width or height of zero or less throws
     * IllegalArgumentException to the caller.
     */
    public static Bitmap createBitmap(int w, int h, Bitmap.Config cfg) {
        try {
            return Bitmap.createBitmap(w, h, cfg);
        } catch (OutOfMemoryError e) {
            MBLogUtil.e(TAG + "Failed to create bitmap!" + e.getMessage());
            return null;
        }
    }

    public static void saveBitmap(String filePath, String fileName, Bitmap bm) {
        // No separator is inserted, so ("/a/", "b") writes /a/b.png and filePath needs its
        // trailing slash.
        File f = new File(filePath + fileName + ".png");
        try {
            f.createNewFile();
        } catch (IOException e) {
            MBLogUtil.e(TAG + "saveBitmap failed." + e.getMessage());
        }
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MBLogUtil.e(TAG + "saveBitmap failed." + e.getMessage());
            return;
        }
        // PNG is lossless, so the quality argument has no effect; later flush and close errors are
        // printed, not thrown.
        bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveMyBitmap(String fileName, Bitmap bm) {
        // Creates the fixed directory if absent, then saves fileName.png in it.
        File f = new File("/sdcard/bubble/");
        if (!f.exists()) {
            f.mkdirs();
        }

        saveBitmap("/sdcard/bubble/", fileName, bm);
    }

    public static void saveMyBitmap(String filePath, String fileName, Bitmap bm) {
        saveBitmap(filePath, fileName, bm);
    }

    /**
     * The key is the path as given, with no root prefix, in the same cache as the other loaders.
     */
    public static Bitmap loadFromRootAssets(String filePath, Context ctx) {
        synchronized (bitmapMapCache) {
            final Bitmap bitmap = bitmapMapCache.get(filePath);
            if (bitmap != null) {
                return bitmap;
            }
        }

        final InputStream is = MBAssetUtil.getRootAssetFile(filePath, ctx);
        if (is == null) {
            return null;
        }

        final Bitmap bmp = loadFromInputStream(is);
        if (bmp != null) {
            synchronized (bitmapMapCache) {
                bitmapMapCache.put(filePath, bmp);
            }
        }

        return bmp;
    }

    public static Bitmap loadFromStaticAssets(String filePath, Context ctx) {
        // Prefixing static/ makes the key match the path getStaticAssetFile opens, so "a.png" is
        // cached as "static/a.png".
        final String key = MBAssetUtil.ASSETS_STATIC + filePath;
        synchronized (bitmapMapCache) {
            final Bitmap bitmap = bitmapMapCache.get(key);
            if (bitmap != null) {
                return bitmap;
            }
        }

        final InputStream is = MBAssetUtil.getStaticAssetFile(filePath, ctx);
        if (is == null) {
            return null;
        }

        final Bitmap bmp = loadFromInputStream(is);
        if (bmp != null) {
            synchronized (bitmapMapCache) {
                bitmapMapCache.put(key, bmp);
            }
        }

        return bmp;
    }

    /**
     * Drops the references only; cached bitmaps are not recycled.
     */
    public static void cleanCache() {
        synchronized (bitmapMapCache) {
            bitmapMapCache.clear();
        }
    }

    /**
     * Swaps the red and blue bytes and keeps alpha and green, so 0x80112233 becomes 0x80332211.
     */
    private static int convertAbgrToArgb(int abgr){
        int ab = abgr & 0xff000000;
        int rb = abgr & 0x00ff0000;
        int gb = abgr & 0x0000ff00;
        int bb = abgr & 0x000000ff;
        int lb = ab | rb >> 16 | gb | bb << 16;
        return lb;
    }

    /**
     * 创建外框
     */
    public static Bitmap createRoundRectBitmap(String bubbleProtocol, float mScale){
        // Drops a fixed 14-character prefix; the rest must be "width, height, fill, line,
        // lineWidth" split by comma and space. A shorter string or a bad number throws instead of
        // returning null.
        String widthStr = bubbleProtocol.substring(14);
        if ( MBStringUtil.isEmpty(widthStr)){
            return  null;
        }
        String[] params = widthStr.split(", ");
        if (params == null || params.length < 5){
            return null;
        }

        // Sizes are scaled and then truncated, so 20 by 10 at scale 1.5 gives 30 by 15.
        int width = (int)(Integer.parseInt(params[0])*mScale);
        int height = (int)(Integer.parseInt(params[1])*mScale);
        // Colors are parsed as long so values above Integer.MAX_VALUE parse; the later int cast
        // keeps the low 32 bits.
        long fillcolor = Long.parseLong(params[2]);
        long linecolor = Long.parseLong(params[3]);
        float linewidth = Float.parseFloat(params[4]);
        if (width <= 0 || height <= 0){
            return null;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A stroke is centered on the rectangle's edge, so half the line width falls outside the
        // bitmap.
        paint.setStrokeWidth(linewidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor( convertAbgrToArgb((int)linecolor));

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Fills the whole bitmap first, then draws the border on top.
        canvas.drawColor( convertAbgrToArgb((int)fillcolor));
        final RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        canvas.drawRect(rect, paint);
        return output;
    }

    /**
     * 获得NinePatch
     */
    public static NinePatchDrawable getNinePatchDrawable(Resources res, int resid){
        if ( res == null){
            return null;
        }

        // The cast throws ClassCastException when the resource is not a nine-patch.
        return (NinePatchDrawable)res.getDrawable(resid);
    }

    /**
     * Each pixel becomes four bytes: red, green and blue each multiplied by alpha/255 with the
     * fraction truncated, then alpha. An opaque 0xFF102030 gives 0x10, 0x20, 0x30, 0xFF, and a
     * fully transparent pixel gives four zeros.
     */
    public static byte[] convertToABGRByteArray(int[] bitmapData) {
        final int size = bitmapData.length;
        byte[] buffer = new byte[size * 4];
        double alpha = 0;
        int bufferIndex = 0;
        for (int i = 0; i < size; ++i) {
            alpha = ((bitmapData[i] >> 24) & 0xff) * 1.0 / 255;
            buffer[bufferIndex++] = (byte)((bitmapData[i] >> 16 & 0xff) * alpha);
            buffer[bufferIndex++] = (byte)((bitmapData[i] >> 8 & 0xff) * alpha);
            buffer[bufferIndex++] = (byte)((bitmapData[i] & 0xff) * alpha);
            buffer[bufferIndex++] = (byte)((bitmapData[i] >> 24) & 0xff);
        }

        return buffer;
    }

    /**
     * 将View绘制为Bitmap。
     */
    public static Bitmap getViewDrawingCache(View view){
        // Density -1 leaves the bitmap's density unchanged.
        return getViewDrawingCacheForDensity(view, -1);
    }

    public static Bitmap getViewDrawingCacheForDensity(View view, int density){
        if (view == null) {
            MBLogUtil.w(TAG + "Invalid view");
            return null;
        }

        // UNSPECIFIED specs let the view take its content size, and layout applies that size
        // before drawing; a size of zero in either direction gives null.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        Bitmap bitmap;
        try {
            if (0 < width && 0 < height) {
                bitmap = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888);
            } else {
                MBLogUtil.w(
                        TAG + "Failed to get view drawing cache"
                                + width + "," + height);
                return null;
            }
        }catch (OutOfMemoryError ex){
            MBLogUtil.w(
                    TAG + "Failed to get view drawing cache"
                            + ex.getMessage());
            return null;

        }
        if (bitmap != null) {
            if (density > 0) {
                bitmap.setDensity(density);
            }
            // Clears every pixel to transparent before the view draws, so the areas it leaves
            // unpainted stay see-through.
            bitmap.eraseColor(0);
            Canvas c = new Canvas(bitmap);
            view.draw(c);
        }
        return bitmap;
    }
}
