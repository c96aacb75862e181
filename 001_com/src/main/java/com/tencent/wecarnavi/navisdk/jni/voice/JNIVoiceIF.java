/*
 * Native voice calls: setting a role, reading the voice data table into a Bundle, pausing,
 * resuming or removing a download by id, and background speech.
 */
package com.tencent.wecarnavi.navisdk.jni.voice;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

/**
 * 语音相关iF
 */
public class JNIVoiceIF extends BaseJNI {

    public native int setRole(int role);

    public native int getVoiceDataTable(Bundle out);

    public native int resumeVoiceDownload(int voiceId);

    public native int pauseVoiceDownload(int voiceId);

    public native int removeVoiceDownload(int voiceId);

    public native int enterBackgroundSpeak();

}
