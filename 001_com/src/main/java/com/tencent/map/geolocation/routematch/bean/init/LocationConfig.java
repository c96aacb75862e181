package com.tencent.map.geolocation.routematch.bean.init;

/**
 * Start-up configuration of location and route matching: resource paths and ids, and the
 * location preferences.
 */
public class LocationConfig {
    private ResourceConfig resConfig;
    private LocationPreference locationPreference;

    public ResourceConfig getResConfig() {
        return resConfig;
    }

    public void setResConfig(ResourceConfig resConfig) {
        this.resConfig = resConfig;
    }

    public LocationPreference getLocationPreference() {
        return locationPreference;
    }

    public void setLocationPreference(LocationPreference locationPreference) {
        this.locationPreference = locationPreference;
    }
}
