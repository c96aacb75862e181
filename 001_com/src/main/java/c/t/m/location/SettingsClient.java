/*
 * Exposes four settings calls (Wi-Fi special-scan support, map status, starting a Wi-Fi scan and
 * recording an error) that each return a Task3 at once. Every method creates a fresh
 * CompletableTask and takes the LocationUnitClient from the wrapper. Only when failIfDestroyed
 * returns true does it pass the arguments and the task to the unit interface. The caller always
 * gets back that same task and attaches listeners to it for the outcome.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * SettingsClient使用的Client
 */
public class SettingsClient {

    public final Context appContext;
    public SettingsClientWrapper delegate;

    public SettingsClient(Context context) {
        // Only the application context is stored and handed to the wrapper. A null context throws
        // here.
        this.appContext = context.getApplicationContext();
        this.delegate = new SettingsClientWrapper(this.appContext);
    }

    public Task3<Boolean> isSupportWifiSpecialScan() {
        Log.d("SettingsClient", "isSupportWifiSpecialScan");
        SettingsClientWrapper delegate = this.delegate;
        CompletableTask<Boolean> task = new CompletableTask<>();
        LocationUnitClient client = delegate.client;
        // The task is handed to failIfDestroyed as well. When it returns false the remote call is
        // skipped, but the task is still returned.
        if (client.failIfDestroyed(task)) {
            client.unitInterface.isSupportWifiSpecialScan(task);
        }
        return task;
    }

    public Task3<Bundle> sendMapStatus(Bundle bundle) {
        Log.d("SettingsClient", "sendMapStatus");
        SettingsClientWrapper delegate = this.delegate;
        CompletableTask<Bundle> task = new CompletableTask<>();
        LocationUnitClient client = delegate.client;
        if (client.failIfDestroyed(task)) {
            client.unitInterface.sendMapStatus(bundle, task);
        }
        return task;
    }

    /**
     * pkgName is passed through unchanged. String.valueOf only keeps the log line from failing on
     * null.
     */
    public Task3<Integer> startWifiScan(String pkgName) {
        Log.d("SettingsClient", "startWifiScan pkgname=" + String.valueOf(pkgName));
        SettingsClientWrapper delegate = this.delegate;
        CompletableTask<Integer> task = new CompletableTask<>();
        LocationUnitClient client = delegate.client;
        if (client.failIfDestroyed(task)) {
            client.unitInterface.startWifiScan(pkgName, task);
        }
        return task;
    }

    public Task3<Void> recordError(String pkgName, int errorCode) {
        Log.d("SettingsClient", "recordError errorCode=" + String.valueOf(errorCode));
        SettingsClientWrapper delegate = this.delegate;
        CompletableTask<Void> task = new CompletableTask<>();
        LocationUnitClient client = delegate.client;
        if (client.failIfDestroyed(task)) {
            client.unitInterface.recordError(pkgName, errorCode, task);
        }
        return task;
    }

}
