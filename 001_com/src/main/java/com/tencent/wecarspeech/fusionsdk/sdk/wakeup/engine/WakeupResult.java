package com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine;

/**
 * A wake-up: the words heard (kws), on which channel and of which type, how sure the engine is
 * and when the words began.
 */
public class WakeupResult {
    public String kws;
    public int type;
    public int channel;
    public float score;
    public long startTime;
    public String extraMsg;

    @Override
    public String toString() {
        return "WakeupResult{kws='" + kws + "', type=" + type + ", channel=" + channel
                + ", score=" + score + ", startTime=" + startTime + ", extraMsg='" + extraMsg + "'}";
    }
}
