package c.t.m.location;

/**
 * Shape of the SVM activity model.
 */
public final class SvmConfig {
    /** Number of classes the model tells apart. */
    public static final int CLASS_COUNT = 3;

    private SvmConfig() {
    }
}
