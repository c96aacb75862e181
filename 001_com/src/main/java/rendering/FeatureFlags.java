package rendering;

/**
 * Switches of the render core.
 */
public class FeatureFlags {
    /**
     * When set, the main-thread assertions are skipped.
     */
    public static volatile boolean skipThreadChecks = false;
}
