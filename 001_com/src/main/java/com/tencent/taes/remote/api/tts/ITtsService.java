/*
 * Binder contract of the TTS service, covering initialization, playback, speaker selection, gain
 * and PCM recording. Playback goes through playTts or the two AudioAttributes variants; each
 * returns a string and reports through an ITtsPlayCallback, and stopPlay takes a message id.
 * Listener methods only add or register, except unRegisterTtsSpeakerNotification, which takes no
 * argument. The nested Stub attaches its descriptor so asInterface can return a local
 * implementation.
 */
package com.tencent.taes.remote.api.tts;

import android.media.AudioAttributes;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.tencent.taes.remote.api.tts.listener.IPlayingCallback;
import com.tencent.taes.remote.api.tts.listener.IQrCodeCallback;
import com.tencent.taes.remote.api.tts.listener.ISpeakerCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsInitCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsPlayCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsResponseCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsSpeakerCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsSpeakerChooseCallback;

public interface ITtsService extends IInterface {
    boolean setGain(float gain) throws RemoteException;

    void initTts(int playerType) throws RemoteException;

    /**
     * Unlike the AudioAttributes variants, this one takes an audio type int and a boolean usage
     * flag.
     */
    String playTts(String text, int audioType, int playSpeedLevel, ITtsPlayCallback listener, boolean usage) throws RemoteException;

    void stopPlay(String msgId) throws RemoteException;

    void addPlayingListener(IPlayingCallback listener) throws RemoteException;

    void setSpeaker(int speaker) throws RemoteException;

    int getSpeaker() throws RemoteException;

    void addSpeakerListener(ISpeakerCallback listener) throws RemoteException;

    String getVersion() throws RemoteException;

    void addTtsSpeakerListener(ITtsSpeakerCallback listener) throws RemoteException;

    void setTtsSpeaker(String ttsSpeaker) throws RemoteException;

    void setTtsSpeakerInfo(String speakerName, String speakerInfo) throws RemoteException;

    String getTtsSpeaker() throws RemoteException;

    /**
     * setOfficialSpeaker, setCustomSpeaker and isOfficialTtsSpeaker work on one setting.
     * setTtsSpeaker and setChooseTts are separate string settings, each with its own getters.
     */
    void setOfficialSpeaker() throws RemoteException;

    void setCustomSpeaker(String speaker) throws RemoteException;

    String getCustomSpeaker() throws RemoteException;

    /**
     * Returns an int here, while ITtsApi.setAppendTtsSpeakerPath returns a boolean.
     */
    int setAppendTtsSpeakerPath(String appendTtsSpeaker) throws RemoteException;

    void getAppendTtsSpeakerList(String openId, String appId, ITtsResponseCallback cb) throws RemoteException;

    void getQrCodeUrl(String openId, String appId, IQrCodeCallback cb) throws RemoteException;

    boolean isOfficialTtsSpeaker() throws RemoteException;

    boolean isInited() throws RemoteException;

    void registerTtsSpeakerNotification(ITtsResponseCallback cb) throws RemoteException;

    void unRegisterTtsSpeakerNotification() throws RemoteException;

    String[] getAvailableTtsSpeaker() throws RemoteException;

    String getTtsSpeakerName() throws RemoteException;

    /**
     * Same parameters as playTtsByAudioAttribute plus a float gain.
     */
    String playTtsByAudioAttributeAndGain(String text, int playSpeedLevel, ITtsPlayCallback listener, AudioAttributes audioAttributes, float gain) throws RemoteException;

    String playTtsByAudioAttribute(String text, int playSpeedLevel, ITtsPlayCallback listener, AudioAttributes audioAttributes) throws RemoteException;

    void registerInitListener(ITtsInitCallback listener) throws RemoteException;

    void addTtsSpeakerChooseListener(ITtsSpeakerChooseCallback listener) throws RemoteException;

    void setChooseTts(String chooseTtsId, String chooseTtsName) throws RemoteException;

    String getChooseTtsId() throws RemoteException;

    String getChooseTtsName() throws RemoteException;

    /**
     * Paired with getTtsRecordPcmValue, which reads the flag back.
     */
    void setTtsRecordPcm(boolean isSave) throws RemoteException;

    boolean getTtsRecordPcmValue() throws RemoteException;
    /**
     * Subclasses implement every service method; the Stub supplies the Binder identity and the
     * descriptor lookup.
     */
    abstract class Stub extends Binder implements ITtsService {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.tts.ITtsService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and for any binder without a local ITtsService under the
         * descriptor; no proxy is created.
         */
        public static ITtsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITtsService) {
                return (ITtsService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
