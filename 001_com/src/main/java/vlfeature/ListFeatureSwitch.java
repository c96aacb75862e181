package vlfeature;

/**
 * Global switch of the list snapping feature; on unless turned off.
 */
public final class ListFeatureSwitch {

    private static volatile boolean enabled = true;

    private ListFeatureSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
