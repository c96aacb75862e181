package app.logcat;

/**
 * Action codes of the broadcasts the navigation sends to other apps.
 */
public class Constant {
    /**
     * A POI list is shown for the multi-map channel.
     */
    public static final int ACTION_CODE_LIST = 10060;
}
