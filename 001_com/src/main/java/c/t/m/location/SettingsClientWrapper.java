/*
 * Builds a client for the given context once, at construction. It wires two callbacks that only
 * log: one when authentication succeeds, and one on failure with the status code and message.
 * Neither result is acted on further.
 */
package c.t.m.location;

import android.content.Context;
import android.util.Log;

public final class SettingsClientWrapper {

    public final LocationUnitClient client;
    public final Context context;

    public SettingsClientWrapper(Context context){
        this.context = context;
        // The client is final, so each wrapper keeps the one instance built here.
        this.client = ClientBuilder.create(context)
            .onSucceed(new Task2() {
                @Override
                public final void run() {
                    Log.e("SettingsClientImpl", "SettingsClientImpl onConnectionSucceed, authentication success.");
                }
            })
            .onFailed(new EventSink() {
                @Override
                public final void onResult(StatusResult statusResult) {
                    Log.e("SettingsClientImpl", "SettingsClientImpl authentication fail" + ", errorCode: " + statusResult.getStatusCode() + ", errorMessage: " + statusResult.getStatusMessage());
                }
            });
    }
}
