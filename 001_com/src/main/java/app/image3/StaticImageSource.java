/*
 * Holds the bitmap from a static decoded image, passed through BitmapCopier with the image's
 * extras, together with its size.
 */
package app.image3;

import android.graphics.Bitmap;

import java.io.IOException;

import imaging.ImageInfo;

import image.util.BitmapCopier;

import decoded.StaticDecodedImage;

public class StaticImageSource implements ImageInfo {
    public int width;
    public int height;
    public Bitmap bitmap;

    public StaticImageSource(StaticDecodedImage image) {
        bitmap = BitmapCopier.copyBitmap(image.getBitmap(), image.getExtras());
        height = image.getHeight();
        width = image.getWidth();
    }

    public synchronized boolean isClosed() {
        return bitmap == null;
    }

    @Override
    public void close() throws IOException {
        // A closed source has a null bitmap, so a second close() returns here before recycle().
        if (isClosed()) {
            return;
        }
        this.bitmap.recycle();
        this.bitmap = null;
    }

}
