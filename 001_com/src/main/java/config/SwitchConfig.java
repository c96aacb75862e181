package config;

/**
 * Switches of the optional monitoring tasks; all are off until turned on.
 */
public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();

    private volatile boolean fragmentTrackingEnabled;

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isFragmentTrackingEnabled() {
        return fragmentTrackingEnabled;
    }
}
