/*
 * Callback for matched-location changes; the argument has no nullness annotation, so
 * implementations shouldn't assume non-null.
 */
package com.tencent.tsdm.location.listener;

import androidx.annotation.Keep;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;

@Keep
public interface IMatchLocationListener {
    void onMatchLocationChanged(MatchLocation matchLocation);
}
