/*
 * Binder interface for the speech service, grouping recording ownership, wake-up scenes, TTS
 * playback, audio file recording and phone calls. Every method declares RemoteException because
 * calls may cross a process boundary. Callbacks such as WakeupAsrListener, ITtsStatusCallback and
 * AudioRecordCallback are binder objects, so results return asynchronously on the binder side.
 * Stub supplies the local binder base and the lookup from an IBinder.
 */
package com.tencent.wecarbase.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.tai.pal.api.telephone.PhoneContact;

import java.util.List;

/**
 * 语音服务接口：录音占用、唤醒场景、TTS播报、录音文件与拨打电话
 */
public interface SpeechService extends IInterface {
    boolean isRecording() throws RemoteException;

    boolean applyRecord() throws RemoteException;

    boolean releaseRecord() throws RemoteException;

    /**
     * The same AsrScene type is passed to stopWakeup, which identifies the scene to end.
     */
    void startWakeup(AsrScene asrScene, WakeupAsrListener listener) throws RemoteException;

    void stopWakeup(AsrScene asrScene) throws RemoteException;

    boolean isMvwEnable() throws RemoteException;

    void disableMvw() throws RemoteException;

    void enableMvw() throws RemoteException;

    int playTts(String url, ITtsStatusCallback callback) throws RemoteException;

    int stopPlay(int synthesized) throws RemoteException;

    String startAudioRecord(RecordParam param, AudioRecordCallback callback) throws RemoteException;

    void stopAudioRecord(String path) throws RemoteException;

    void cancelAudioRecord(String path) throws RemoteException;

    int callPhone(List<PhoneContact> list) throws RemoteException;

    abstract class Stub extends Binder implements SpeechService {
        private static final String DESCRIPTOR = "com.tencent.wecarbase.speech.SpeechService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Resolves only an object registered in this binder under DESCRIPTOR through
         * queryLocalInterface; a null binder or no matching local object gives null.
         */
        public static SpeechService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof SpeechService) {
                return (SpeechService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
