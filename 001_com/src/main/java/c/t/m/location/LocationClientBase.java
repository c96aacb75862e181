/*
 * Declares the calls forwarded to the vendor location service; the Wi-Fi scan, special-scan, error
 * and map-status calls answer through a ResultCallback2.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Bundle;

/**
 * The calls the location unit client forwards to the vendor location service.
 */
public abstract class LocationClientBase {

    public abstract void initialize(Context context);

    public abstract void setAuthCheckResult(AuthCheckResult result);

    /**
     * Only forwards to setAuthCheckResult, so a subclass implements just that one.
     */
    public void setAuthData(AuthCheckResult result) {
        setAuthCheckResult(result);
    }

    public abstract int startWifiScan(String taskId, ResultCallback2<Integer> callback);

    public abstract boolean isSupportWifiSpecialScan(ResultCallback2<Boolean> callback);

    public abstract void recordError(String error, int type, ResultCallback2<Void> callback);

    public abstract Bundle sendMapStatus(Bundle bundle, ResultCallback2<Bundle> callback);
}
