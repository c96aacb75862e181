/*
 * Adapts the shared ImageLoader to the BitmapLoader interface. It returns whatever the loader
 * returns directly and relays asynchronous results to the BitmapCallback.
 */
package app.image;

import android.graphics.Bitmap;

import image.BitmapCallback;
import imageloader.ImageLoadCallback;
import imageloader.ImageLoadResult;
import imageloader.ImageLoader;

public class DefaultBitmapLoader implements image.BitmapLoader {
    @Override
    public Bitmap loadBitmap(String url, BitmapCallback callback) {
        return ImageLoader.getInstance().loadBitmap(url, new ImageLoadCallback() {
            @Override
            public void onLoadFailed(String failInfo) {
                callback.onStart();
            }

            @Override
            public void onLoadSuccess(ImageLoadResult result) {
                callback.onSuccess(result.getBitmap());
            }

            @Override
            public void onLoadCancelled(String failInfo) {
                callback.onStart();
            }
        });
    }
}
