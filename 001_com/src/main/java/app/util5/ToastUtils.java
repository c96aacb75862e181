/*
 * Shows toasts on the main thread while holding back repeats of the same text, using shared static
 * state that records the last message and when a toast was last shown.
 */
package app.util5;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static String lastMessage;
    public static long lastShowTime;

    public static String getLastMessage() {
        return lastMessage;
    }

    public static String setLastMessage(String lastMessage) {
        ToastUtils.lastMessage = lastMessage;
        return ToastUtils.lastMessage;
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }

    public static long setLastShowTime(long lastShowTime) {
        ToastUtils.lastShowTime = lastShowTime;
        return ToastUtils.lastShowTime;
    }

    /**
     * Shows a toast on the main thread; the same message is not shown again within two seconds.
     */
    public static void showToast(final Context context, final String message, final int duration) {
        ThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A different message always shows. If the same message was shown at 0 ms, a call
                // at 1500 ms is skipped and one at 2500 ms shows again; message must not be null
                // because equals is called on it.
                if (!message.equals(getLastMessage())) {
                    Toast.makeText(context, message, duration).show();
                    setLastShowTime(System.currentTimeMillis());
                } else {
                    if (System.currentTimeMillis() - getLastShowTime() > 2000) {
                        Toast.makeText(context, message, duration).show();
                        setLastShowTime(System.currentTimeMillis());
                    }
                }
                // Recorded even when the toast was skipped, while the show time only moves forward
                // when a toast is actually shown.
                setLastMessage(message);
            }
        });
    }
}
