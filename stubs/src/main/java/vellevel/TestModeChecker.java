/**
 * Stand-in for the maker's performance-monitor SDK: whether the monitor runs in its test mode,
 * which forces the monitors on. Off unless set.
 */
package vellevel;

public class TestModeChecker {
    public static volatile boolean testMode;

    public static boolean isTestMode() {
        return testMode;
    }
}
