package com.tencent.map.nerdapi.api;

/**
 * Where the map data service takes its data from.
 */
public interface DataPreference {
    int offlineOnly = 0;
    int onlineOnly = 1;
    int offlineFirst = 2;
    int onlineFirst = 3;
}
