/*
 * Observer adapter that passes only BaseBusData notifications to updateInner and times each call.
 * A call over 5 s logs an error and flushes the guard log, at most once per 10 s across all
 * listeners.
 */
package com.tencent.map.geolocation.databus.base;

import c.t.m.location.DataBusGuardLog;
import c.t.m.location.Logger2;

import java.util.Observable;
import java.util.Observer;

public abstract class DataListener implements Observer {

    /**
     * 5*1000*1000 fits in an int, and multiplying by 1000L promotes to long, so 5e9 does not
     * overflow.
     */
    private static final long NS_OF_5_S = 5 * 1000 * 1000 * 1000L;
    private static volatile long lastTimeNsWriteTimeoutCoreLog;

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof BaseBusData)){
            return;
        } else {
            final long t1 = System.nanoTime();
            final BaseBusData baseBusData = (BaseBusData) data;
            updateInner(baseBusData);
            final long t2 = System.nanoTime();
            final long diffNs = t2 - t1;
            // Example: a 6 s call logs and stamps t2; another slow call finishing 8 s later is not
            // logged.
            if (diffNs > NS_OF_5_S && t2 - lastTimeNsWriteTimeoutCoreLog > NS_OF_5_S * 2) {
                Logger2.error("LOG", "LocSdk updateInner() timeout," +
                        baseBusData.getType() + "," +
                        diffNs / 1000 / 1000 + "," +
                        System.currentTimeMillis() + "," +
                        getClass().getName());
                DataBusGuardLog.flushBuffer(0L); // write core log if updateInner() run too long
                lastTimeNsWriteTimeoutCoreLog = t2;
            }
        }
    }

    public abstract void updateInner(BaseBusData busData);

}
