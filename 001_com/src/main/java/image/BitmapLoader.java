/*
 * Contract that returns a Bitmap for a URL and reports through a BitmapCallback.
 */
package image;

import android.graphics.Bitmap;

public interface BitmapLoader{

    Bitmap loadBitmap(final String url,final BitmapCallback callback);
}
