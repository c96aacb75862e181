/*
 * Holds an animation result until close. The size comes from the result's data and reads 0 once
 * the result or its data is gone.
 */
package decoded;

import animated.AnimatedData;
import animated.AnimatedResult;

/**
 * A decoded animation: its frames' data and the preview frame decoded with it.
 */
public class AnimatedDecodedImage extends DecodedImage {
    public AnimatedResult result;

    public AnimatedDecodedImage(AnimatedResult result) {
        this.result = result;
    }

    public synchronized AnimatedResult getAnimatedResult() {
        return result;
    }

    public synchronized AnimatedData getAnimatedData() {
        return result == null ? null : result.getData();
    }

    @Override
    public int getWidth() {
        AnimatedData data = getAnimatedData();
        return data == null ? 0 : data.getWidth();
    }

    @Override
    public int getHeight() {
        AnimatedData data = getAnimatedData();
        return data == null ? 0 : data.getHeight();
    }

    @Override
    public void close() {
        // The result is swapped out under the lock, so only one of several concurrent close calls
        // disposes it; dispose then runs outside the lock.
        AnimatedResult closing;
        synchronized (this) {
            closing = result;
            result = null;
        }
        if (closing != null) {
            closing.dispose();
        }
    }
}
