/*
 * Follows the recording side of a recognition: start and stop, volume and decibel level, each
 * short-sample buffer read, and the silence timeout.
 */
package com.tencent.navicommon.service.asr;

public interface IAudioRecognizeStateListener {
    void onStartRecord(IAudioRecognizeRequest request);

    void onStopRecord(IAudioRecognizeRequest request);//VAD模式识别成功后触发此回调，需要使用者手动TODO 停止录音并且 cancel 录音线程对象

    void onVoiceVolume(IAudioRecognizeRequest request, int volume);

    void onVoiceDb(float db);

    void onNextAudioData(short[] buffers, int readBufferSize);

    void onSilentDetectTimeOut();//开启正则检测后，当检测不到任何语句，5秒钟后该方法会被调用，适合早起业务，当前业务为主动语音识别，故使用者自行判断 TODO return cancel

}
