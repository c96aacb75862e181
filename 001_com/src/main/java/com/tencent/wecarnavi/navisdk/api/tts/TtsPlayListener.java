package com.tencent.wecarnavi.navisdk.api.tts;

/**
 * 播报回调：先 begin，之后 completed 或 cancelled 结束一条播报
 */
public interface TtsPlayListener {
    boolean onPlayBegin();

    void onPlayCompleted();

    void onPlayCancelled();
}
