/*
 * Platform hook for cabin keys. A dispatcher registered here receives plain key data (source,
 * action, key code, down time and event time), with separate methods for normal and long presses.
 * It also exposes a key code set through getRegisteredKeyCodeSet.
 */
package com.tencent.tai.pal.input;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.service.BaseAdapter;
import java.util.Set;

public abstract class CabinKeyEventAdapter extends BaseAdapter {

    public abstract void registerCabinKeyEventDispatcher(CabinKeyEventDispatcher cabinKeyEventDispatcher);

    public abstract void unregisterCabinKeyEventDispatcher(CabinKeyEventDispatcher keyEventObserver);

    public interface CabinKeyEventDispatcher extends INoProguardInterface {
    

    void dispatchKeyEvent(int source, int action, int keyCode, long downTime, long eventTime);

    void dispatchKeyLongPressEvent(int source, int action, int keyCode, long downTime, long eventTime);

    Set<Integer> getRegisteredKeyCodeSet();
}
}
