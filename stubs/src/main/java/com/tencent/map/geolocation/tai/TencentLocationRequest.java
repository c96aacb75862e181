/**
 * Stand-in for the maker's car location SDK (tai build): TencentLocationRequest, the options of a
 * location request, kept as set.
 */
package com.tencent.map.geolocation.tai;

/**
 * The options are only stored; nothing here reads them, whereas the SDK applies them to its
 * updates.
 */
public class TencentLocationRequest {
    private long interval;
    private int requestLevel;
    private boolean allowCache;
    private boolean allowDirection;
    private String qq;
    private int allowGpsExtraType;
    private boolean allowDeflectGPS;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        this.allowCache = allowCache;
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allowDirection) {
        this.allowDirection = allowDirection;
        return this;
    }

    public TencentLocationRequest setQQ(String qq) {
        this.qq = qq;
        return this;
    }

    public TencentLocationRequest setAllowGpsExtraType(int allowGpsExtraType) {
        this.allowGpsExtraType = allowGpsExtraType;
        return this;
    }

    public TencentLocationRequest setAllowDeflectGPS(boolean allowDeflectGPS) {
        this.allowDeflectGPS = allowDeflectGPS;
        return this;
    }
}
