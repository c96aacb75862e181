/*
 * Base record carrying a public timestamp, 0 until set, and the flag fromSim.
 */
package com.tencent.niolocationsignal.bean;

public class LocInfo {
    public long mTimestamp = 0L;
    public boolean fromSim;

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }
}
