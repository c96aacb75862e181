package com.tencent.tsdm.ai.bean;

import com.tencent.tsdm.ai.listener.ILongConnectionListener;

/**
 * Outgoing bytes go through onSend, and incoming data reaches the registered listeners.
 */
public interface ILongLivedConnection {
    void onSend(byte[] sendData);

    void registerLongConnectionListener(ILongConnectionListener longConnectionListener);

    void unregisterLongConnectionListener(ILongConnectionListener longConnectionListener);
}
