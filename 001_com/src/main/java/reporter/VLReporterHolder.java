package reporter;

/**
 * Keeps the card engine's reporter; null turns reporting off.
 */
public final class VLReporterHolder {
    public static volatile VLReporter reporter;

    public static void setReporter(VLReporter vlReporter) {
        reporter = vlReporter;
    }
}
