/*
 * Callback for location updates: one method takes a new location signal, and two both receive a
 * GsvSignal, for Gsv info and NMEA message changes.
 */
package com.tencent.wecarnavi.business.location.listener;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;

public interface ILocationListener {
    void onLocationChanged(LocationSignal locationSignal);

    void onGsvInfoChanged(GsvSignal gsvSignal);

    void onNmeaMsgChanged(GsvSignal gsvSignal);
}
