/*
 * Groups a PosMatchResultListener_10hz with a Looper in two mutable public fields.
 */
package c.t.m.location;

import android.os.Looper;

import com.tencent.map.geolocation.routematch.api.PosMatchResultListener_10hz;

public class RouteListenerHolder {
    public PosMatchResultListener_10hz listener;
    public Looper looper;
}
