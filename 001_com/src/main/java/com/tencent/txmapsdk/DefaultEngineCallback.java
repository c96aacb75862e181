package com.tencent.txmapsdk;

/**
 * Takes engine event types 0 and 1, which need no answer.
 */
public class DefaultEngineCallback implements EngineCallback {
    @Override
    public Object onEngineCallback(int type, int param1, int param2, int param3, byte[] data, byte[] reserved) {
        return null;
    }
}
