/*
 * Provides the account, version and device sections as label-value strings, with device data
 * delivered through a callback.
 */
package app.loginfo;

import android.content.Context;

import app.util.ResultCallback;

public interface AppInfoProvider {
    String[] getAccountInfo(Context context);

    String[] getVersionInfo(Context context);

    void getDeviceInfo2(Context context, ResultCallback<String[]> callback);
}
