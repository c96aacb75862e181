/*
 * Rotates a bitmap by the given degrees into a new bitmap and recycles the source unless the
 * source itself was returned, so callers must not touch the bitmap they passed in afterwards.
 */
package app.display;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapRotator {

    public static Bitmap rotateBitmap(Bitmap bmp, int degree) {
        Bitmap rotatedBmp = null;
        try {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            rotatedBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            return rotatedBmp;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // createBitmap may hand back the source itself, which must not be recycled then
            if (bmp != null && bmp != rotatedBmp && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        // Reached only after an exception, such as a null source; the caller then gets null.
        return null;
    }
}
