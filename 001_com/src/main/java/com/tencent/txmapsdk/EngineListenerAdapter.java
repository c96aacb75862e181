/*
 * Forwards each engine callback to a MapEventNotifier as an animation-finished notice, passing
 * iParam0 and treating any non-zero iParam1 as true; eventType, engine id and both byte arrays are
 * not read, and null is always returned.
 */
package com.tencent.txmapsdk;

public class EngineListenerAdapter implements EngineCallback {
    public MapEventNotifier listener;

    public EngineListenerAdapter(MapEventNotifier listener) {
        this.listener = listener;
    }

    @Override
    public Object onEngineCallback(int eventType, int engine_id, int iParam0, int iParam1, byte[] bParam0, byte[] bParam1) {
        if (listener == null) {
            return null;
        }
        listener.notifyAnimationFinish(iParam0, iParam1 != 0);
        return null;
    }
}
