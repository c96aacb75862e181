/*
 * Lifecycle, load and save calls for the info screen; onCreate precedes the loads.
 */
package app.loginfo;

import android.content.Context;

public interface Presenter {
    void loadVersionInfo();

    void loadAccountInfo();

    void saveAppInfoToUsbDisk();

    void loadDeviceInfo();

    void onCreate(Context context);

    void onDestroy();
}
