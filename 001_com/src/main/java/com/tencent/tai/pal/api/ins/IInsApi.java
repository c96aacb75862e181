package com.tencent.tai.pal.api.ins;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface IInsApi extends IPCInterface {

    void registerOnInsInfoChangeListener(OnInsInfoChangeListener listener);

    void unregisterOnInsInfoChangeListener(OnInsInfoChangeListener listener);

    interface OnInsInfoChangeListener extends INoProguardInterface {
    }
}
