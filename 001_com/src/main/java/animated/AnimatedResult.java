package animated;

import android.graphics.Bitmap;

import reference.SharedRef;

/**
 * The result of decoding an animation: its frame data and, when decoded, the preview frame.
 */
public class AnimatedResult {
    public final AnimatedData data;
    public SharedRef<Bitmap> previewBitmap;

    public AnimatedResult(AnimatedData data, SharedRef<Bitmap> previewBitmap) {
        this.data = data;
        this.previewBitmap = previewBitmap;
    }

    public AnimatedData getData() {
        return data;
    }

    /**
     * A new reference to the preview frame that the caller closes, or null when there is none.
     */
    public synchronized SharedRef<Bitmap> getPreviewBitmap() {
        return previewBitmap == null ? null : previewBitmap.cloneOrNull();
    }

    public synchronized void dispose() {
        if (previewBitmap != null) {
            previewBitmap.close();
            previewBitmap = null;
        }
    }
}
