/*
 * Receives recognized semantic text and tells the caller whether to hold the voice sprite before
 * recognition and whether to release the task afterwards.
 */
package com.tencent.wecarnavi.agent.listener;

public interface SRSemanticTextCallback {
    void onText(String text);

    boolean holdVrSpriteBeforeSR();

    boolean releaseTaskAfterSR();
}
