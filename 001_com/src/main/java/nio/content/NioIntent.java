/*
 * Action strings for Wi-Fi failure, wake-word change and voice or phone features.
 */
package nio.content;

public class NioIntent {

    /** Wifi related **/
    public static final String ACTION_WIFI_CONNECTION_FAILURE = "nio.intent.action.WIFI_CONNECTION_FAILURE";
    public static final String ACTION_INVALID_WIFI_CONFIGURATION = "nio.intent.action.INVALID_WIFI_CONFIGURATION";

    public static final String ACTION_CHANGE_AWAKENING_WORDS = "com.nio.Intent.action.CHANGE_AWAKENING_WORDS";

    /** Voice related **/
    public static final String DIALER_VIEW_ACTION = "nio.btphone.action.DIALER_VIEW";
    public static final String INCOMING_CALL_ACTION = "nio.action.INCOMING_CALL_ACTION";
    public static final String OPEN_BT_PHONE_ACTION = "nio.btphone.action.BT_PHONE";
    public static final String OUTGOING_CALL_ACTION = "nio.action.OUTGOING_CALL_ACTION";
    public static final String VOICE_SERVICE_ACTION = "nio.btphone.VOICE_SERVER";

}
