/*
 * Callback with a start notification and a success call carrying a Bitmap.
 */
package image;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onStart();

    void onSuccess(final Bitmap bitmap);
}
