/*
 * Builds tip strings from string resources and sends the result of a handled broadcast command
 * back as a feedback broadcast. Tip lookups log and return null on a -1 id or a missing resource.
 * The feedback intent carries the command's action, session id and result code, plus an optional
 * tip and extras, and is sent through the flag-setting sender.
 */
package app.navi.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.StringRes;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.bean.NaviBroadcastBean;

import java.util.ArrayList;

public class FeedbackBroadcastUtils {
    private static final String TAG = "FeedbackBroadcastUtils";

    public static String getTip(Context context, @StringRes int tipId) {
        return getTipWithParams(context, tipId, null);
    }

    public static String getTipWithParams(Context context, @StringRes int tipId, ArrayList<String> formatParams) {
        // -1 means there is no tip. Any other id goes to getString, which throws NotFoundException
        // for an unknown id; that exception is caught below.
        if (tipId == -1) {
            TLog.e(TAG, "getTipById error, resId is -1");
            return null;
        }
        String tip;
        if (formatParams != null && !formatParams.isEmpty()) {
            for (int i = 0; i < formatParams.size(); i++) {
                // The caller's list is changed in place. Each element exactly equal to "2" becomes
                // "两" before formatting, so ["2", "3"] formats as 两 and 3.
                if ("2".equals(formatParams.get(i))) {
                    formatParams.set(i, "两");
                }
            }
            Object[] formatParamsNew = formatParams.toArray();
            try {
                tip = context.getString(tipId, formatParamsNew);
            } catch (Resources.NotFoundException e) {
                TLog.e(TAG, "getTipById getString with formatParams error, formatParams:" + formatParams + ", e:" + e.getMessage());
                return null;
            }
        } else {
            try {
                tip = context.getString(tipId);
            } catch (Resources.NotFoundException e) {
                TLog.e(TAG, "getTipById getString error, e:" + e.getMessage());
                return null;
            }
        }
        return tip;
    }

    /**
     * naviBroadcastBean must be non-null, since the log line dereferences it before any intent is
     * built.
     */
    public static void sendFeedbackBroadcast(Context context, int result, NaviBroadcastBean naviBroadcastBean) {
        TLog.d(TAG, "sendFeedbackBroadcast, code:" + result + ", naviBroadcastBean:"+naviBroadcastBean.toString());
        Intent feedBackIntent = new Intent("WECARNAVIAUTO_STANDARD_BROADCAST_FEEDBACK");
        feedBackIntent.putExtra("TYPE", naviBroadcastBean.getAction());
        feedBackIntent.putExtra("TAG", naviBroadcastBean.getSessionId());
        feedBackIntent.putExtra("FEEDBACK_CODE", result);

        if (naviBroadcastBean.isNeedFeedbackTips()) {
            feedBackIntent.putExtra("FEEDBACK_WORD", naviBroadcastBean.getTip());
        }
        // Extras are merged after the fixed keys, so a bundle entry named TYPE, TAG, FEEDBACK_CODE
        // or FEEDBACK_WORD overwrites the value put above.
        if (!naviBroadcastBean.isBundleEmpty()) {
            feedBackIntent.putExtras(naviBroadcastBean.getExtras());
        }
        sendBroadcastWithFlags(context, feedBackIntent);
    }

    public static void sendBroadcastWithFlags(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 0x01000000: let the broadcast also reach background receivers
            intent.setFlags(16777216);
        }
        context.sendBroadcast(intent);
    }

}
