/*
 * Makes a new bitmap with the source's size and pixel format, draws the source into it, then hands
 * the copy to an options hook whose body is empty.
 */
package image.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 复制bitmap工具类
 */
public class BitmapCopier {
    public static Bitmap copyBitmap(Bitmap source, @Nullable Map<String, Object> extra) {
        if (source == null) {
            return null;
        }
        Bitmap.Config config = source.getConfig();
        // A source whose format is reported as unknown is copied as ARGB_8888.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), config);
        if (resultBitmap == null) {
            return null;
        }

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(source, 0, 0, null);

        applyOptions(resultBitmap, extra);

        return resultBitmap;
    }

    public static void applyOptions(Bitmap result, @Nullable Map<String, Object> extra) {
        // noop
    }

}
