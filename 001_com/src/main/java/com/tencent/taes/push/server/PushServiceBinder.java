/*
 * Binder subclass that holds the PushService given at construction and hands it back through
 * getPushService.
 */
package com.tencent.taes.push.server;

import android.os.Binder;

public class PushServiceBinder extends Binder {

    public PushService pushService;

    public PushServiceBinder(PushService service) {
        this.pushService = service;
    }

    public void onPushMessage(String message) {

    }

    public PushService getPushService() {
        return pushService;
    }
}
