package com.tencent.tai.pal.input;

import com.tencent.tai.pal.INoProguardInterface;

import com.tencent.tai.pal.service.BaseAdapter;

public abstract class CabinKeyEventAdapter extends BaseAdapter {

    public abstract void registerCabinKeyEventDispatcher(CabinKeyEventDispatcher cabinKeyEventDispatcher);

    public abstract void unregisterCabinKeyEventDispatcher(CabinKeyEventDispatcher keyEventObserver);

    public interface CabinKeyEventDispatcher extends INoProguardInterface {
    }
}
