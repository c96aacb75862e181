/*
 * Callback through which each route-match result arrives as a MatchLocation.
 */
package com.tencent.map.geolocation.routematch.api;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;

/**
 * Receives each route-match result.
 */
public interface PosMatchResultListener {
    void onMatchResultUpdate(MatchLocation matchLocation);
}
