/*
 * Lets a client register a dispatcher that receives cabin key events as raw fields: source,
 * action, key code, down time and event time. Long presses arrive through a separate callback.
 */
package com.tencent.tai.pal.api.input;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;
import java.util.Set;

public interface ICabinKeyEventApi extends IPCInterface {

    void registerCabinKeyEventDispatcher(CabinKeyEventDispatcher dispatcher);

    void unregisterCabinKeyEventDispatcher(CabinKeyEventDispatcher dispatcher);

    interface CabinKeyEventDispatcher extends INoProguardInterface {
    

    void dispatchKeyEvent(int source, int action, int keyCode, long downTime, long eventTime);

    void dispatchKeyLongPressEvent(int source, int action, int keyCode, long downTime, long eventTime);

    /**
     * Returned as a Set, so each key code appears at most once however often a dispatcher lists
     * it.
     */
    Set<Integer> getRegisteredKeyCodeSet();
}
}
