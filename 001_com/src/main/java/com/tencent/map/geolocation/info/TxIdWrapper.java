package com.tencent.map.geolocation.info;

/**
 * Row id of a cached location.
 */
public class TxIdWrapper {
    public final int _id;

    public TxIdWrapper(int id) {
        this._id = id;
    }
}
