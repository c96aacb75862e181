package com.tencent.map.geolocation.info;

/**
 * Row id of a cached location.
 */
public class TxIdWrapper {
    public final int _id;

    /**
     * For the database mapper, which fills _id from the row.
     */
    public TxIdWrapper() {
        this(0);
    }

    public TxIdWrapper(int id) {
        this._id = id;
    }
}
