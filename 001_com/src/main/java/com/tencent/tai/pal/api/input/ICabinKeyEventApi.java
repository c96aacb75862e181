package com.tencent.tai.pal.api.input;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface ICabinKeyEventApi extends IPCInterface {

    void registerCabinKeyEventDispatcher(CabinKeyEventDispatcher dispatcher);

    void unregisterCabinKeyEventDispatcher(CabinKeyEventDispatcher dispatcher);

    interface CabinKeyEventDispatcher extends INoProguardInterface {
    }
}
