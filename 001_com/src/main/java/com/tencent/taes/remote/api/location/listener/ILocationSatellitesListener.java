package com.tencent.taes.remote.api.location.listener;

public interface ILocationSatellitesListener {
    void onSatellitesChanged(int satellitesNum);
}
