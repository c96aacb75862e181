/*
 * Receiver for location records; LocDispatcher calls postLoc for each LocInfo it takes.
 */
package com.tencent.niolocationsignal.bean;

public interface IDelivery {
    void postLoc(LocInfo data);
}
