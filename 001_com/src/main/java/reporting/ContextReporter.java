package reporting;

import android.content.Context;

public class ContextReporter {

    /**
     * Has an empty body, so calls here record nothing.
     */
    public static void reportEvent(Context context, String eventId, String label, String key, int value) {
        // 空实现
    }
}
