/*
 * Callback contract notified with a MatchLocation each time the matched location changes.
 */
package com.tencent.wecarnavi.business.location;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;

public interface MatchLocationListener {
    void onMatchLocationChanged(MatchLocation info);
}
