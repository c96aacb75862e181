package processor;

import android.graphics.Bitmap;

/**
 * Blurs source into bitmap with the given radius; false when it could not.
 */
public interface BlurProcessor {
    boolean blur(Bitmap bitmap, Bitmap source, float radius);
}
