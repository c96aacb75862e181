package okhttp3;

/**
 * The switch of using TAA or not.
 */

public class TaaSwitchCtrl {
    /**
     * Read by TaaHttpClient.isUseTaa on every call; a plain static field, not volatile.
     */
    public static boolean enableTaa;
}
