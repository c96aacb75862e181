/*
 * Starts a wake-free speech scene built from the stored command-word map and stops it on release.
 * setSemantics has to be called before startWakeupAsr, because the scene takes the map when it
 * starts.
 */
package com.tencent.wecarbase.asr;

import com.tencent.wecarbase.client.SpeechManager;
import com.tencent.wecarbase.speech.AsrScene;
import com.tencent.wecarbase.speech.WakeupAsrListener;

import java.util.List;
import java.util.Map;

/**
 * 以一组语义命令词启动免唤醒场景，释放时停止
 */
public class AsrHelper {
    private Map<String, List<String>> mSemantics;
    private AsrScene mScene;

    public void setSemantics(Map<String, List<String>> semantics) {
        mSemantics = semantics;
    }

    public boolean startWakeupAsr(String sceneId, WakeupAsrListener listener) {
        mScene = new AsrScene(sceneId, mSemantics);
        return SpeechManager.getInstance().startWakeupScene(mScene, listener);
    }

    public void release() {
        // The null check makes release do nothing before any start or when it is called a second
        // time.
        if (mScene != null) {
            SpeechManager.getInstance().stopWakeupScene(mScene);
            mScene = null;
        }
    }
}
