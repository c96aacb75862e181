/*
 * Wraps another Drawable and fetches a bitmap for a url through the configured image getter, then
 * makes the decoded result the wrapped drawable. load() copies url, scale, options and resources
 * into an ImageLoadCallback. On success a BitmapDecodeTask builds a nine-patch or plain bitmap
 * drawable on ThreadManager2's executor, and a DrawableDeliverTask posted to the main thread
 * performs the swap. Callers set options and source before calling load().
 */
package selritra.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.units.DrawableWrapper2;
import com.tencent.selritra.vnutil.tool.DrawableUtil;
import com.tencent.selritra.vnutil.tool.ThreadManager2;
import image.BitmapCallback;
import render.style.ImageStretchData;
import selritra.media.VLMediaConfig;

public class RemoteImageDrawable extends DrawableWrapper2 {

    public final Resources resources;

    /**
     * Each finished load compares its own url with this field and is dropped if they differ, so
     * calling setSource with a new url makes any earlier loads stale.
     */
    public String url;
    public int scale;

    public ImageStretchData options;

    /**
     * Starts with a null delegate; the image is set later, by the delivery task.
     */
    public RemoteImageDrawable(@NonNull final Resources resources) {
        this(resources, null);
    }

    public RemoteImageDrawable(@NonNull final Resources resources, @Nullable final Drawable delegate) {
        super(delegate);
        this.resources = resources;
    }

    /**
     * The fields are copied at call time, so later setSource or setOptions calls do not change the
     * scale or options that a load already in flight will use.
     */
    public void load() {
        final String url = this.url;
        final int scale = this.scale;
        final Resources resources = this.resources;
        final ImageStretchData options = this.options;

        BitmapCallback callback = new ImageLoadCallback(this, url, scale, options, resources);
        VLMediaConfig.getImageGetter().loadBitmap(url, callback);
    }

    public void setOptions(final ImageStretchData options) {
        this.options = options;
    }

    public void setSource(final String url, final int scale) {
        this.url = url;
        this.scale = scale;
    }

    /**
     * The callback given to the image getter; each bitmap it receives is sent to the task executor
     * for decoding.
     */
    private static class ImageLoadCallback implements BitmapCallback {
        private final RemoteImageDrawable remoteImageDrawable;
        private final Resources resources;
        private final String url;
        private final int scale;
        final ImageStretchData options;

        ImageLoadCallback(
                final RemoteImageDrawable remoteImageDrawable,
                final String url,
                final int scale,
                final ImageStretchData options,
                final Resources resources) {
            this.remoteImageDrawable = remoteImageDrawable;
            this.url = url;
            this.scale = scale;
            this.options = options;
            this.resources = resources;
        }

        @Override
        public void onStart() {
            final Bitmap bitmap = null;
            submitDecode(bitmap, url, scale);
        }

        @Override
        public void onSuccess(final Bitmap bitmap) {
            submitDecode(bitmap, url, scale);
        }

        private void submitDecode(final Bitmap bitmap, final String url, final int scale) {
            BitmapDecodeTask task = new BitmapDecodeTask(this, bitmap, scale);
            ThreadManager2.getInstance().executeTask(task);
        }

        /**
         * Builds the drawable on the task executor, then posts the result to the main thread for the swap.
         */
        private static class BitmapDecodeTask implements Runnable {
            private final Bitmap bitmap;
            private final int scale;
            private final ImageLoadCallback imageLoadCallback;

            BitmapDecodeTask(final ImageLoadCallback imageLoadCallback, final Bitmap bitmap, final int scale) {
                this.imageLoadCallback = imageLoadCallback;
                this.bitmap = bitmap;
                this.scale = scale;
            }

            @Override
            public void run() {
                // A null or recycled bitmap ends the task with nothing posted, so the wrapped
                // drawable stays as it was.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                final Drawable drawable;
                ImageStretchData options = imageLoadCallback.options;
                // Valid stretch options take precedence over any chunk the bitmap carries. Their
                // start and length values are scaled by the image scale, which is raised to at
                // least 1, so a scale of 0 acts as 1. The stretch region on each axis runs from
                // start to start plus length.
                if (options != null && options.isValid()) {
                    int scale = Math.max(this.scale, 1);
                    drawable = DrawableUtil.createNinePatchDrawable(
                            imageLoadCallback.resources,
                            bitmap,
                            options.scaleStartX(scale),
                            options.scaleStartX(scale) + options.scaleLengthX(scale),
                            options.scaleStartY(scale),
                            options.scaleStartY(scale) + options.scaleLengthY(scale),
                            ""
                    );
                } else {
                    // Without valid stretch options, a bitmap that carries its own nine-patch
                    // chunk becomes a NinePatchDrawable with empty padding; any other bitmap
                    // becomes a plain BitmapDrawable.
                    if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
                        drawable = new NinePatchDrawable(
                                imageLoadCallback.resources,
                                bitmap,
                                bitmap.getNinePatchChunk(),
                                new Rect(),
                                ""
                        );
                    } else {
                        drawable = new BitmapDrawable(imageLoadCallback.resources, bitmap);
                    }
                }
                // Only the swap runs on the main thread; building the drawable stays on the
                // executor.
                ThreadManager2.getInstance().postToMain(new DrawableDeliverTask(this, drawable));
            }

            /**
             * The last step: replaces the drawable wrapped by the RemoteImageDrawable with the one
             * just built, unless its url has changed since this load began.
             */
            private static class DrawableDeliverTask implements Runnable {
                private final BitmapDecodeTask bitmapDecodeTask;
                private final Drawable drawable;

                DrawableDeliverTask(final BitmapDecodeTask bitmapDecodeTask, final Drawable drawable) {
                    this.bitmapDecodeTask = bitmapDecodeTask;
                    this.drawable = drawable;
                }

                @Override
                public void run() {
                    ImageLoadCallback callback = bitmapDecodeTask.imageLoadCallback;
                    // TextUtils.equals treats two nulls as equal, so a load started with a null
                    // url still delivers if the url is still null.
                    if (!TextUtils.equals(callback.url, callback.remoteImageDrawable.url)) {
                        return;
                    }
                    callback.remoteImageDrawable.setWrapped(drawable);
                }
            }
        }
    }
}
