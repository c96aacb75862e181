/*
 * Holds one bitmap behind this object's lock. After close the bitmap is recycled and cleared, so
 * getBitmap returns null and the size reads 0.
 */
package decoded;

import android.graphics.Bitmap;

/**
 * A decoded still image held as one bitmap.
 */
public class StaticDecodedImage extends DecodedImage {
    public Bitmap bitmap;

    public StaticDecodedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public synchronized int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public synchronized int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public synchronized void close() {
        if (bitmap != null) {
            // Recycled once: a second close finds null and does nothing.
            bitmap.recycle();
            bitmap = null;
        }
    }
}
