package animated;

/**
 * The frame layout of an animated image: its size, each frame's display time and how often it
 * loops (0 = forever).
 */
public class AnimatedData {
    public final int width;
    public final int height;
    public final int[] frameDurations;
    public final int loopCount;

    public AnimatedData(int width, int height, int[] frameDurations, int loopCount) {
        this.width = width;
        this.height = height;
        this.frameDurations = frameDurations;
        this.loopCount = loopCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameCount() {
        return frameDurations == null ? 0 : frameDurations.length;
    }

    public int[] getFrameDurations() {
        return frameDurations;
    }

    /**
     * One pass through all frames, in milliseconds.
     */
    public int getDuration() {
        int duration = 0;
        for (int i = 0; i < getFrameCount(); i++) {
            duration += frameDurations[i];
        }
        return duration;
    }

    public int getLoopCount() {
        return loopCount;
    }
}
