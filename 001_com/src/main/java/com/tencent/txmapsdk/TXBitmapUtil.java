/*
 * Static helpers that create, scale, render and decode Android bitmaps from resources, files,
 * assets, views and a text description of a rectangle. Out-of-memory errors during creation or
 * decoding are caught, logged and turned into a null result, so callers must handle null.
 * decodeStream peeks at the PNG header so that single-channel images decode as ALPHA_8, and it
 * closes the stream it is given. Both asset loaders go through decodeStream, while file loading
 * goes through decodeFile.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap工具类
 *
 */
public class TXBitmapUtil {

    // 交换颜色值中的红、蓝通道
    public static int swapRedBlue(int color) {
        // The mask keeps the top and third bytes, the low byte moves up two bytes and the third
        // byte moves down, so 0x11223344 becomes 0x11443322.
        return (color & -16711936)
                | (color & 255) << 16
                | (color & 16711680) >> 16;
    }

    // 读取PNG文件头，按颜色类型返回通道数，不是PNG时返回-1
    public static int getPngChannelCount(InputStream inputStream) throws IOException {
        byte[] header = new byte[26];
        // The color type sits at offset 25, so 26 bytes are needed; a read of fewer bytes returns
        // -1.
        if (inputStream.read(header) < 26) {
            return -1;
        }
        // Checks the fixed bytes 0 to 7 and the chunk name at 12 to 15 before relying on offset
        // 25.
        if (header[0] == -119 && header[1] == 80 && header[2] == 78 && header[3] == 71 && header[4] == 13
                && header[5] == 10 && header[6] == 26 && header[7] == 10 && header[12] == 73 && header[13] == 72
                && header[14] == 68 && header[15] == 82) {
            // Color types map to channel counts as 0 to 1, 2 to 3, 4 to 2 and 6 to 4; any other
            // value gives -1.
            byte colorType = header[25];
            if (colorType != 0) {
                if (colorType != 2) {
                    if (colorType != 4) {
                        if (colorType != 6) {
                            return -1;
                        }
                        return 4;
                    }
                    return 2;
                }
                return 3;
            }
            return 1;
        }
        return -1;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            TXLogUtil.f("[TXBitmapUtil] Failed to create bitmap!");
            return null;
        }
    }

    public static Bitmap loadFromResource(int resId, Context context) {
        Resources resources = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Density scaling is off, so the bitmap keeps the resource's pixel size.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId, options);
        if (bitmap != null) {
            TXLogUtil.d("[TencentMapSDK]", "loadFromResource resId:" + resId + ",bitmap:w:" + bitmap.getWidth() + ",h:" + bitmap.getHeight());
        }
        return bitmap;
    }

    public static Bitmap scale(Bitmap bitmap, float scale) {
        if (bitmap == null) {
            return null;
        }
        if (scale == 1.0f) {
            // Returns the same instance, not a copy, when scale is 1, so recycling the result also
            // recycles the input.
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        try {
            // Filtering smooths the result; a 100x40 bitmap at scale 0.5 gives 50x20.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            TXLogUtil.f("[TXBitmapUtil] Failed to scale bmp!");
            return null;
        }
    }

    public static Bitmap createFromView(View view) {
        if (view == null) {
            TXLogUtil.b("[TXBitmapUtil] Invalid view");
            return null;
        }
        // Zero specs mean UNSPECIFIED, so the view measures to its own content size.
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        // A zero size is logged and returns null.
        if (measuredWidth == 0 || measuredHeight == 0) {
            TXLogUtil.b("[TXBitmapUtil] invalid view size");
            return null;
        }
        view.layout(0, 0, measuredWidth, measuredHeight);
        Bitmap bitmap = null;
        try {
            // Any Error, not only out-of-memory, is swallowed here and leads to a null return.
            bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        } catch (Error error) {
            error.printStackTrace();
        }
        if (bitmap != null) {
            // Clears to fully transparent first, so areas the view does not paint stay
            // transparent.
            bitmap.eraseColor(0);
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    public static Bitmap loadFromFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return loadFromPath(file.getAbsolutePath());
    }

    public static Bitmap loadFromPath(String path) {
        if (FileNameUtils.isNullOrEmpty(path)) {
            return null;
        }
        return decodeFile(path, null);
    }

    // 参数格式(前14个字符之后)：宽, 高, 填充色, 边框色, 边框宽度
    public static Bitmap createRectBitmap(String str, float scale) {
        // Throws if str is shorter than 14 characters; fields must be separated by a comma and
        // exactly one space.
        String params = str.substring(14);
        if (FileNameUtils.isNullOrEmpty(params)) {
            return null;
        }
        String[] parts = params.split(", ");
        if (parts == null || parts.length < 5) {
            return null;
        }
        // Width and height are scaled and truncated, so 25 at scale 1.5 gives 37; a non-numeric
        // field throws NumberFormatException to the caller.
        int width = (int) (Integer.parseInt(parts[0]) * scale);
        int height = (int) (Integer.parseInt(parts[1]) * scale);
        // Colors are parsed as long and then cast to int, so values above Integer.MAX_VALUE keep
        // their low 32 bits before red and blue are swapped.
        long fillColor = Long.parseLong(parts[2]);
        long strokeColor = Long.parseLong(parts[3]);
        float strokeWidth = Float.parseFloat(parts[4]);
        if (width <= 0 || height <= 0) {
            return null;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // The stroke-only paint draws a border over the fill laid down by drawColor.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(swapRedBlue((int) strokeColor));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(swapRedBlue((int) fillColor));
        RectF rectF = new RectF();
        rectF.left = 0.0f;
        rectF.top = 0.0f;
        rectF.right = width;
        rectF.bottom = height;
        canvas.drawRect(rectF, paint);
        return bitmap;
    }

    public static Bitmap loadFromAssets(String name, Context context) {
        InputStream stream = AssetFileUtil.openAssetStream(name, context);
        if (stream == null) {
            return null;
        }
        return decodeStream(stream);
    }

    public static Bitmap decodeFile(String path, Bitmap.Config config) {
        if (path == null) {
            return null;
        }
        if (!new File(path).exists()) {
            return null;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                TXLogUtil.d("[TencentMapSDK]", "loadFromFile path:" + path + ",bitmap:w:" + bitmap.getWidth() + ",h:" + bitmap.getHeight());
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            TXLogUtil.f("[TXBitmapUtil] Failed to decode file: " + path);
            return null;
        }
    }

    public static Bitmap decodeStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        InputStream sourceStream = null;
        Bitmap bitmap = null;
        try {
            // 不支持mark的文件流包一层缓冲，以便读取文件头后重置
            if (!inputStream.markSupported() && (inputStream instanceof FileInputStream)) {
                sourceStream = inputStream;
                inputStream = new BufferedInputStream(inputStream);
            }
            // The 32-byte mark limit covers the 26-byte header read, so reset returns to the start
            // of the stream.
            inputStream.mark(32);
            int channelCount = getPngChannelCount(inputStream);
            inputStream.reset();
            // A one-channel PNG is decoded as ALPHA_8; every other result, including -1, uses
            // default options.
            if (channelCount == 1) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } else {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            TXLogUtil.e("TXBitmapUtil", "Failed to decode stream: Out of memory!");
        } catch (IOException e) {
            e.printStackTrace();
            TXLogUtil.e("TXBitmapUtil", "Failed to process input stream: " + e.getMessage());
        } finally {
            // The stream is closed on every path, so callers must not reuse it after this call.
            IoUtils.closeQuietly(sourceStream);
            IoUtils.closeQuietly(inputStream);
        }
        return bitmap;
    }

    public static Bitmap loadFromRootAssets(String name, Context context) {
        InputStream stream = AssetFileUtil.openRootAssetStream(name, context);
        if (stream == null) {
            return null;
        }
        Bitmap bitmap = decodeStream(stream);
        if (bitmap != null) {
            TXLogUtil.d("[TencentMapSDK]", "loadFromRootAssets resId:" + name + ",bitmap:w:" + bitmap.getWidth() + ",h:" + bitmap.getHeight());
        }
        return bitmap;
    }
}
