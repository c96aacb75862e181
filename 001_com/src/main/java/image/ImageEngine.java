/*
 * Contract for loading an image by tag, URL and ImageConfig, displaying bitmaps, and registering a
 * ResultCallback.
 */
package image;

import android.graphics.Bitmap;

public interface ImageEngine {

    void loadImage(final String tag, final String url, final ImageConfig config);

    void displayBitmap(Bitmap bitmap,ImageConfig config);

    void setImageViewCallback(ResultCallback imageViewCallback);
}
