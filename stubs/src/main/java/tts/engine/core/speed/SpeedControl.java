/**
 * Stand-in for the TTS engine's speed control switch and its memory limit.
 */
package tts.engine.core.speed;

public class SpeedControl {
    private static boolean enabled;
    private static int memoryLimit;

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static boolean setMemoryLimit(int limit) {
        if (limit <= 0) {
            return false;
        }
        memoryLimit = limit;
        return true;
    }
}
