/*
 * Callback contract that brackets a word-segmentation run: a start call, one call per result with
 * its token, then an end call.
 */
package com.tencent.wecarnavi.agent.listener;

import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;

public interface WordSegmentationCallback {
    void onStart();

    void onSingleResult(Object poi, Wtoken token);

    void onEnd();
}
