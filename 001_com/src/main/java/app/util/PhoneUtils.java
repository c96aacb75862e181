/*
 * Checks phone number strings with a regex, copies text to the system clipboard, and reads the
 * Android ID with an empty-string fallback.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneUtils {

    /**
     * Accepts an 11-digit number that starts with 1 followed by 3 to 9, optionally prefixed by +86
     * and one space or hyphen, or exactly 8 digits; e.g. "+86-13800000000" passes and
     * "12800000000" fails.
     */
    public static boolean isPhoneNumber(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        String regex =
                "^(?:(?:\\+86[\\s-]?)?1[3-9]\\d{9}|\\d{8})$";

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneNum);
        return matcher.matches();
    }

    public static void copyToClipboard(String text,Context context){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label",text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The result is never null: a null lookup result or a thrown exception leaves the empty
     * string.
     */
    public static String getAndroidId(Context context){
        String androidId = "";
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null) {
                androidId = "";
            }
        } catch (Exception e) {
            TLog.e("PhoneUtils", "getIMEI: ", e);
        }
        return androidId;
    }
}
