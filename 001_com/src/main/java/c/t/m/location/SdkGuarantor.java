package c.t.m.location;

import android.content.Context;

/**
 * Makes sure the SDK's process-wide parts are up: the context, the core context and the cloud
 * config listener.
 */
public class SdkGuarantor {
    public static void guarantee(Context context) {
        AppContext.init(context);
        LocationContext.getInstance(context);
        PrefsHolder.getInstance().startListening();
        Logger2.coreLog("Guarantee", "sdk guaranteed");
    }
}
