package bmview;

import reporter.VLReporter;

/**
 * Keeps the reporter of the card views; null turns their reporting off.
 */
public final class BmViewHolder {
    public static volatile VLReporter reporter;

    public static void setReporter(VLReporter vlReporter) {
        reporter = vlReporter;
    }
}
