/*
 * Holds a position-match result listener together with a looper.
 */
package c.t.m.location;

import android.os.Looper;

import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;

public class MatchResultHolder {
    public PosMatchResultListener listener;
    public Looper looper;
}
