package app.mount;

/**
 * Switches of the incremental mount.
 */
public class MountConfig {
    public static boolean debugEnabled = false;
}
