/*
 * Time requests here do nothing; setting a callback keeps nothing and returns null.
 */
package com.tencent.aai.task.net.networktime;

public class RaldeTroApi {
    public Object setTimeCallback(MapView2 arg0) {
        return null;
    }

    public void requestTime() {
    }
}
