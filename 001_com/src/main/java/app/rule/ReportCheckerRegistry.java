/*
 * Maps an action string to one of two checker instances held by a process-wide registry. Because
 * the same instances are returned each time, each action's last-seen values persist across calls.
 */
package app.rule;

public class ReportCheckerRegistry {

    public static class InstanceHolder {

        public static final ReportCheckerRegistry INSTANCE = new ReportCheckerRegistry();

        public static ReportCheckerRegistry getInstance() {
            return INSTANCE;
        }

    }

    public static ReportCheckerRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Instances built directly get their own checkers, so their state is separate from the
     * instance returned by getInstance().
     */
    public ReportCheckerRegistry() {
    }

    // 自动缩放上报校验器，单值
    public ReportChecker autoScaleChecker = new SingleValueChecker();

    // 地图跟随上报校验器，多值
    public ReportChecker locationFollowChecker = new MultiValueChecker();

    public ReportChecker getChecker(String action) {
        // Unknown actions yield null, so callers must check before calling isChanged, and a null
        // action makes the string switch throw NullPointerException.
        switch (action) {
            case "SetLocationFollowed":
                return locationFollowChecker;
            case "SetAutoScaleEnabled":
                return autoScaleChecker;
            default:
                return null;
        }
    }
}
