package imaging;

import android.graphics.Bitmap;

/**
 * Digest of a bitmap's pixels, so two bitmaps with the same content give the same value.
 */
public class BitmapDigest {
    public static long digest(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        long hash = 17;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                hash = 31 * hash + pixel;
            }
        }
        return hash;
    }
}
