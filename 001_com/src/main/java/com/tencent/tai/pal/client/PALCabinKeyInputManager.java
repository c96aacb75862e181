/*
 * Client-side cabin key input. Handlers register to receive CabinKeyEvent objects for normal and
 * long presses, and each handler supplies its own KeyFilter.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.input.CabinKeyEvent;
import com.tencent.tai.pal.input.KeyFilter;

public interface PALCabinKeyInputManager extends IPCInterface {

    void registerCabinKeyEventHandler(CabinKeyEventHandler handler);

    /**
     * Takes the same handler type as registerCabinKeyEventHandler.
     */
    void setCabinKeyEventListener(CabinKeyEventHandler listener);

    void unregisterCabinKeyEventHandler(CabinKeyEventHandler handler);

    interface CabinKeyEventHandler extends INoProguardInterface {
    

    KeyFilter getKeyFilter();

    void onKeyEvent(CabinKeyEvent event);

    void onKeyLongPressEvent(CabinKeyEvent event);
}
}
