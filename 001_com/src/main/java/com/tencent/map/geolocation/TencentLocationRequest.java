/*
 * Carries the options a caller sets before asking the location core for updates. create() returns
 * a fresh object holding the defaults below, and each setter changes only that object, so two
 * requests never share settings.
 */
package com.tencent.map.geolocation;

/**
 * What a location request asks for: the update interval, the request level and the sources and
 * extras that are allowed. Every setter returns the request, so calls can be chained.
 */
public class TencentLocationRequest {
    /**
     * The only level constant declared here; requestLevel starts at it.
     */
    public static final int REQUEST_LEVEL_GEO = 0;

    /**
     * Default for getInterval. setInterval stores any long unchecked, so zero or negative values
     * pass through as given.
     */
    private long interval = 10000;
    private int requestLevel = REQUEST_LEVEL_GEO;
    private boolean allowGPS = true;
    private boolean allowDirection;
    private boolean allowCache = true;
    /**
     * GPS, cache and deflect-GPS start enabled; direction and enhanced features start disabled
     * until their setters run.
     */
    private boolean allowDeflectGPS = true;
    private boolean allowEnhancedFeatures;
    private int allowGpsExtraType;
    private String qq = "";
    /**
     * Starts false and is read through ismBackgroundMode.
     */
    private boolean mBackgroundMode;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }

    /**
     * No range check: any int is kept, not only REQUEST_LEVEL_GEO.
     */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public boolean isAllowGPS() {
        return allowGPS;
    }

    public TencentLocationRequest setAllowGPS(boolean allowGPS) {
        this.allowGPS = allowGPS;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        this.allowDirection = allowDirection;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public TencentLocationRequest setAllowDeflectGPS(boolean allowDeflectGPS) {
        this.allowDeflectGPS = allowDeflectGPS;
        return this;
    }

    public TencentLocationRequest setAllowEnhancedFeatures(boolean allowEnhancedFeatures) {
        this.allowEnhancedFeatures = allowEnhancedFeatures;
        return this;
    }

    public TencentLocationRequest setAllowGpsExtraType(int allowGpsExtraType) {
        this.allowGpsExtraType = allowGpsExtraType;
        return this;
    }

    public TencentLocationRequest setQQ(String qq) {
        this.qq = qq;
        return this;
    }

    public boolean ismBackgroundMode() {
        return mBackgroundMode;
    }

    @Override
    public String toString() {
        // Lists the interval, the level and all six allow fields, but leaves out qq and the
        // background mode.
        return "TencentLocationRequest{interval=" + interval + ", requestLevel=" + requestLevel
                + ", allowGPS=" + allowGPS + ", allowDirection=" + allowDirection + ", allowCache="
                + allowCache + ", allowDeflectGPS=" + allowDeflectGPS + ", allowEnhancedFeatures="
                + allowEnhancedFeatures + ", allowGpsExtraType=" + allowGpsExtraType + '}';
    }
}
