/*
 * Builds Intents from the BtIntent actions and sends them, either to start call screens or as
 * broadcasts. Each method builds a fresh Intent, so calls share no state and may come in any
 * order. Number-bearing intents all get their data URI from getCallUri.
 */
package nio.btphone.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import nio.btphone.constants.BtIntent;

public class TelephonyHelper {

    /**
     * A number that PhoneNumberUtils treats as a URI number, such as one containing '@', becomes a
     * sip URI; a plain number such as 12345 becomes tel:12345.
     */
    public static Uri getCallUri(String number) {
        if (PhoneNumberUtils.isUriNumber(number))
            return Uri.fromParts("sip", number, null);
        else
            return Uri.fromParts("tel", number, null);
    }

    public static void intentAcceptCall(Context context){
        Intent intent = new Intent(BtIntent.ACCEPT_CALL_ACTION);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so every activity launch here adds it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void intentCallIn(Context context, String number) {
        Intent intent = new Intent(BtIntent.INCOMING_CALL_ACTION, getCallUri(number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void intentEndCall(Context context){
        Intent intent = new Intent(BtIntent.END_CALL_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void intentGoBtPhone(Context context, String number){
        Intent intent = new Intent();
        // A null or empty number opens the phone screen itself, with no data URI attached.
        if (!TextUtils.isEmpty(number)) {
            intent.setAction(BtIntent.DIALER_VIEW_ACTION);
            intent.setData(getCallUri(number));
        } else {
            intent.setAction(BtIntent.OPEN_BT_PHONE_ACTION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void intentOutGoingCall(Context context, String number) {
        // Outgoing calls are sent as broadcasts rather than activity starts, so any number of
        // receivers may handle them.
        context.sendBroadcast(new Intent(BtIntent.OUTGOING_CALL_ACTION, getCallUri(number)));
    }

    public static void intentOutGoingCall(Context context, String number, String server){
        Intent intent = new Intent(BtIntent.OUTGOING_CALL_ACTION, getCallUri(number));
        // The overload below differs only by this "from" extra naming the requesting server.
        intent.putExtra("from", server);
        context.sendBroadcast(intent);
    }

}
