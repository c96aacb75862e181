package com.tencent.map.fusionlocation.model;

/**
 * Last status the location SDK reported for one of its providers or permissions.
 */
public class TencentLocationPermission {
    public final String name;
    public final int status;
    public final String desc;
    public final long timestamp;

    public TencentLocationPermission(String name, int status, String desc, long timestamp) {
        this.name = name;
        this.status = status;
        this.desc = desc;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "TencentLocationPermission{name=" + name + ", status=" + status + ", desc=" + desc
                + ", timestamp=" + timestamp + '}';
    }
}
