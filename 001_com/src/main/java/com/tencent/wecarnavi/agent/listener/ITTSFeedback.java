/*
 * Callback contract that reports a text-to-speech feedback code as a string.
 */
package com.tencent.wecarnavi.agent.listener;

public interface ITTSFeedback {
    void ttsFeedback(String code);
}
