/*
 * Abstract data-bus listener that adds release, event-type, score and looper-attachment hooks,
 * plus a four-argument onData taking type, sub-type, status and a payload.
 */
package c.t.m.location;

import android.os.Looper;

import com.tencent.map.geolocation.databus.base.DataListener;

public abstract class BusDataListener extends DataListener {

    public void release() {
        throw null;
    }

    public int getEventType() {
        throw null;
    }

    public double getScore() {
        throw null;
    }

    public void attachLooper(Looper looper) {
        throw null;
    }

    public void onData(int type, int subType, int status, Object data) {
        throw null;
    }
}
