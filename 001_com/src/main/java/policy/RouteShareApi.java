package policy;

/**
 * Packs a view's report policy for the view-bound reporting (report.BinderProvider): exposure
 * mode (0 none, 1 first, 2 all) in the low bits, then the end-exposure and click flags.
 */
public final class RouteShareApi {
    public static final int END_EXPOSURE = 1 << 2;
    public static final int CLICK = 1 << 3;

    private RouteShareApi() {
    }

    public static int buildReportPolicy(int exposure, boolean endExposure, boolean click) {
        int policy = exposure & 0x3;
        if (endExposure) {
            policy |= END_EXPOSURE;
        }
        if (click) {
            policy |= CLICK;
        }
        return policy;
    }
}
