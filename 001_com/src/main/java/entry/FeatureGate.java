package entry;

/**
 * Tells whether a feature of the entry page is shown.
 */
public interface FeatureGate {
    boolean isEnabled();
}
