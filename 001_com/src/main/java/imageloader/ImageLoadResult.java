/*
 * Pairs a bitmap with the url it was loaded from, as ImageLoader hands it to a success callback.
 */
package imageloader;

import android.graphics.Bitmap;

/**
 * A loaded image.
 */
public class ImageLoadResult {
    public final String url;
    public final Bitmap bitmap;

    public ImageLoadResult(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
