package c.t.m.location;

import android.os.Looper;

import com.tencent.map.geolocation.routematch.api.MapMatchFeedbackObserver;

/**
 * Pairs a map-match feedback observer with the looper it belongs to.
 */
public class MapMatchFeedbackHolder {
    public MapMatchFeedbackObserver observer;
    public Looper looper;
}
