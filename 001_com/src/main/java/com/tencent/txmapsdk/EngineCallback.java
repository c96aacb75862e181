package com.tencent.txmapsdk;

public interface EngineCallback {
    /**
     * Generic callback from the engine; what the type and parameters mean depends on the caller.
     */
    Object onEngineCallback(int type, int param1, int param2, int param3, byte[] data, byte[] reserved);
}
