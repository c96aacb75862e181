/*
 * Bus message carrying a boot tick and a UTC time, serialized as a small JSON object. build()
 * returns null, so this message is not parsed back here.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.nio.charset.StandardCharsets;

/**
 * Pairs the boot tick with the UTC time for the native side.
 */
public class TimeSyncMessage extends BaseBusData {
    public long tickTime;
    public long utcTime;

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    @Override
    public int getType() {
        return DATABUS_TYPE_TIMER_1S_DATA;
    }

    @Override
    public byte[] toByteArray() {
        // Example: tick 5000 and utc 42 give {"tick":5000,"utc":42} as UTF-8 bytes.
        return ("{\"tick\":" + tickTime + ",\"utc\":" + utcTime + "}").getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }
}
