/*
 * Action strings for Bluetooth-phone connection and call-state broadcasts, the voice service,
 * contacts updates and call-control screens. Several values are identical to those in NioIntent,
 * so an Intent built from either class carries the same action.
 */
package nio.btphone.constants;

public class BtIntent {

    public static final String BLUETOOTH_CONNECTION_CHANGE_ACTION = "nio.btphone.CONNECTION_STATE_CHANGE";
    public static final String CALL_STATUS_CHANGE_ACTION = "nio.btphone.CALL_STATE_CHANGE";


    public static final String VOICE_SERVICE_ACTION = "nio.btphone.VOICE_SERVER";

    public static final String CONTACTS_UPDATE_ACTION = "nio.btphone.CONTACTS_UPDATE";

    /**
     * TelephonyHelper.intentGoBtPhone picks this action when it has a number, and
     * OPEN_BT_PHONE_ACTION when it has none.
     */
    public static final String DIALER_VIEW_ACTION = "nio.btphone.action.DIALER_VIEW";


    public static final String OPEN_BT_PHONE_ACTION = "nio.btphone.action.BT_PHONE";

    public static final String START_ECALL_ACTION = "nio.action.ECALL_START_ACTION";

    public static final String END_ECALL_ACTION = "nio.action.ECALL_END_ACTION";

    public static final String INCOMING_CALL_ACTION = "nio.action.INCOMING_CALL_ACTION";

    public static final String OUTGOING_CALL_ACTION = "nio.action.OUTGOING_CALL_ACTION";

    public static final String ACCEPT_CALL_ACTION = "nio.action.ACCEPT_CALL_ACTION";

    public static final String END_CALL_ACTION = "nio.action.END_CALL_ACTION";

}
