package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface PALCabinKeyInputManager extends IPCInterface {

    void registerCabinKeyEventHandler(CabinKeyEventHandler handler);

    void setCabinKeyEventListener(CabinKeyEventHandler listener);

    void unregisterCabinKeyEventHandler(CabinKeyEventHandler handler);

    interface CabinKeyEventHandler extends INoProguardInterface {
    }
}
