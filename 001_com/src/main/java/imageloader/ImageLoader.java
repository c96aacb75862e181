/*
 * Loads an image url into a bitmap through Glide. The result goes to an ImageLoadCallback as
 * success, failure or cancellation, and every outcome carries the url. loadBitmap only starts the
 * same load.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.util.AppUtils2;

/**
 * Loads images by url into bitmaps through Glide and reports each load to its callback.
 */
public class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageLoadCallback callback) {
        // Uses the application context, so the request is tied to the application's lifetime
        // rather than to a screen's.
        Glide.with(AppUtils2.getAppContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoadSuccess(new ImageLoadResult(url, resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The url is passed as the failure info; Glide's error drawable is not used.
                callback.onLoadFailed(url);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide calls this when the target is cleared, which can also happen after a
                // successful load, so a callback may see a cancel after a success.
                callback.onLoadCancelled(url);
            }
        });
    }

    /**
     * Loads asynchronously; the bitmap arrives through the callback, so this returns null.
     */
    public Bitmap loadBitmap(String url, ImageLoadCallback callback) {
        // The load is only started here; its result arrives later through the callback.
        load(url, callback);
        return null;
    }
}
