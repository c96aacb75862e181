/*
 * Holds a VR capture task's callback and a running flag, which the manager sets when VR should
 * capture and reads to decide whether to notify or restart it.
 */
package com.tencent.wecarspeech.speechengine.record;

import com.tencent.wecarintraspeech.server.recorder.IVRRecorderCallback;

/**
 * 常规语音录音任务
 */

public class VrRecordTask extends RecordTaskBase {
    /**
     * Starts false, and stays true across a focus loss so that VR can restart afterwards.
     */
    public boolean running;
    public IVRRecorderCallback callback;

    /**
     * 构造函数
     *
     * @param type     录音类型/场景
     * @param tag      录音TAG
     * @param callback 录音数据回调
     */
    public VrRecordTask(int type, String tag, IVRRecorderCallback callback) {
        this.tag = tag;
        this.type = type;
        this.callback = callback;
        this.running = false;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public IVRRecorderCallback getCallback() {
        return callback;
    }

    public boolean getRunning() {
        return running;
    }
}
