package talrevel;

/**
 * Filter for business log reports, configured from the remote report config: a log passes when
 * reporting is enabled, its tag matches none of the blocked patterns and its level is at most
 * level.
 */
public class BizLogFilter {
    private static volatile BizLogFilter instance;

    public boolean enabled = true;
    /**
     * Android log priority numbers, where 4 is info and 6 is error.
     */
    public int level = 4;
    /**
     * Regular expressions that must match the whole tag.
     */
    public String[] blockedTags = new String[0];

    public static BizLogFilter getInstance() {
        if (instance == null) {
            synchronized (BizLogFilter.class) {
                if (instance == null) {
                    instance = new BizLogFilter();
                }
            }
        }
        return instance;
    }
}
