package app.diagnostics;

/**
 * Build switches of the diagnostics and native library loading.
 */
public class BuildFlags {
    public static final boolean PAPM_PRIMARY_ENABLED = true;
    public static final boolean PAPM_SECONDARY_ENABLED = false;
    public static final boolean CONTEXT_REPORT_ENABLED = true;
    public static final boolean LOAD_MAP_ENGINE_LIBS = true;
    public static final boolean LOAD_USER_CENTER_LIBS = true;
    /**
     * Selects the test configuration slots instead of the release ones.
     */
    public static boolean testMode = false;
}
