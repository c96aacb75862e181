package com.tencent.map.geolocation.routematch.api;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;

/**
 * Receives the route-match results at 10 Hz.
 */
public interface PosMatchResultListener_10hz {
    void onMatchResultUpdate_10hz(MatchLocation matchLocation);
}
