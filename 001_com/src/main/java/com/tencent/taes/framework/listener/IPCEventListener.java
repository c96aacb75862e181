package com.tencent.taes.framework.listener;

import com.tencent.taes.framework.bean.IPCEvent;

public interface IPCEventListener {
    void onEvent(IPCEvent event);
}
