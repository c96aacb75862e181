/*
 * Manages a push connection through init and unInit. Message-update callbacks and connection-state
 * callbacks each have their own add and remove pair, and each remove takes the object given to the
 * matching add.
 */
package com.tencent.navicommon.service.adapter.base;

import com.tencent.navicommon.service.adapter.listener.IPushConnectionStateCallback;
import com.tencent.navicommon.service.adapter.listener.IPushMessageUpdateCallback;

public interface IPushManager {
    void init();
    void unInit();
    void addPushMessageUpdateCallback(IPushMessageUpdateCallback pushMessageUpdateCallback);
    void removePushMessageUpdateCallback(IPushMessageUpdateCallback pushMessageUpdateCallback);
    void addPushConnectionStateCallback(IPushConnectionStateCallback pushConnectionStateCallback);
    void removePushConnectionStateCallback(IPushConnectionStateCallback pushConnectionStateCallback);
}
