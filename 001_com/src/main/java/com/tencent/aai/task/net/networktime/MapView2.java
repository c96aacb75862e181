/*
 * Abstract time callback; its received-timestamp hook does nothing unless a subclass overrides it.
 */
package com.tencent.aai.task.net.networktime;

public abstract class MapView2 {
    public void onTimeReceived(long timestamp) {
    }
}
