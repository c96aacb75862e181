/*
 * Volatile global flag; canPlay returns its latest value, which is true until some code clears it.
 */
package media;

/**
 * 视频播放策略：准备完成后是否开始播放
 */
public class PlaybackPolicy {
    public static volatile boolean playAllowed = true;

    public static boolean canPlay() {
        return playAllowed;
    }
}
