package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface PALInsManager extends IPCInterface {

    void registerInsInfoListener(InsInfoListener listener);

    void unregisterInsInfoListener(InsInfoListener listener);

    interface InsInfoListener extends INoProguardInterface {
    }
}
