package com.tencent.map.geolocation.offline;

/**
 * Row of table tencent_location_cache_new: a cached position "lat,lng" and when it was taken.
 * The field names are the column names.
 */
public class TxCacheLocationDao {
    private String location;
    private long freshTime;

    public TxCacheLocationDao() {
    }

    public TxCacheLocationDao(String location, long freshTime) {
        this.location = location;
        this.freshTime = freshTime;
    }

    public String getLocation() {
        return location;
    }
}
