/*
 * Reports whether a persistence service became ready and whether a save succeeded.
 */
package com.tencent.navicommon.base.listener;

public interface IPersistentResultListener {
    void onPersistentServiceReady(boolean success);

    void onSaveResult(boolean success);
}
