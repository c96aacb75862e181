/*
 * Server side of the main TTS remote interface, where most methods forward to the TtsPlayerProxy
 * singleton. Client callbacks are wrapped in local listener objects that relay events back over
 * binder and catch any exception. Each registration links the client's binder to death so that its
 * wrapper is unregistered when the client process dies. Speaker-choose listeners are the
 * exception: they live in this binder's own list and are fired by setChooseTts. The chosen custom
 * voice is read through TtsRecordDao for the current login user, and the PCM-saving switch goes
 * straight to the Synthesizer singleton.
 */
package com.tencent.wecar.tts.server;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Binder;
import android.os.RemoteException;

import com.tencent.btts.api.Synthesizer;
import com.tencent.taes.remote.api.tts.ITtsService;
import com.tencent.taes.remote.api.tts.listener.IPlayingCallback;
import com.tencent.taes.remote.api.tts.listener.IQrCodeCallback;
import com.tencent.taes.remote.api.tts.listener.ISpeakerCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsInitCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsInitListener;
import com.tencent.taes.remote.api.tts.listener.ITtsPlayCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsResponseCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsSpeakerCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsSpeakerChooseCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsSpeakerChooseListener;
import com.tencent.wecar.tts.client.login.TtsLogin;
import com.tencent.wecar.tts.client.ttslist.beans.TtsData;
import com.tencent.wecar.tts.client.ttslist.dao.TtsRecordDao;
import com.tencent.wecar.tts.larklite.TtsPlayerProxy;
import com.tencent.wecar.tts.larklite.interfaces.IPlayingListener;
import com.tencent.wecar.tts.larklite.interfaces.ISpeakerListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsListener;
import com.tencent.wecar.tts.larklite.interfaces.ITtsSpeakerListener;
import com.tencent.wecar.tts.log.TtsLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TtsBinder extends ITtsService.Stub {
    public static final String TAG = "TtsBinder";

    public Context mContext;
    /**
     * Copy-on-write, so setChooseTts can iterate while binder threads add entries and death
     * notifications remove them, without a ConcurrentModificationException.
     */
    public List<ITtsSpeakerChooseListener> mTtsSpeakerChooseListenerList = new CopyOnWriteArrayList<>();

    public TtsBinder(Context context) {
        mContext = context;
    }

    @Override
    public boolean setGain(float gain) {
        // The calling pid and uid are only meaningful while this incoming binder transaction is
        // being handled, so they are logged here, before the call is delegated.
        TtsLog.d(TAG, "setGain: " + gain + ";Pid-Uid = " + Binder.getCallingPid() + "-" + Binder.getCallingUid());
        return TtsPlayerProxy.getInstance().setGain(gain);
    }

    @Override
    public void initTts(int playerType) throws RemoteException {
        TtsLog.d(TAG, "initTts: playerType = " + playerType);
        // Initializes with the service context captured at construction. Only playerType comes
        // from the caller.
        TtsPlayerProxy.getInstance().initTts(mContext, playerType);
    }

    /**
     * Adapts a client's ITtsPlayCallback into the local ITtsListener that the proxy expects. Each
     * event returns silently once isBinderAlive reports the client process gone, which skips a
     * doomed remote call. Any exception from the remote call, including one from a client that
     * dies between the check and the call, is logged and dropped. The callback must be non-null
     * because asBinder is called on it unconditionally, which is why callers pass null to the
     * proxy instead of wrapping a null callback.
     */
    private ITtsListener createITtsListener(final ITtsPlayCallback listener) {
        return new ITtsListener() {
            @Override
            public void onError(int errorCode, String errorDesc, String msgId, String speechText) {
                if (!listener.asBinder().isBinderAlive()) {
                    return;
                }
                TtsLog.e(TAG, String.format("onError: msgId = %s, text = %s, errorCode = %s", msgId, speechText, errorCode));
                try {
                    listener.onError(errorCode, errorDesc, msgId, speechText);
                } catch (Exception e) {
                    e.printStackTrace();
                    TtsLog.e(TAG, "", e);
                }
            }

            @Override
            public void onPlayBegin(String msgId, String speechText) {
                if (!listener.asBinder().isBinderAlive()) {
                    return;
                }
                TtsLog.d(TAG, String.format("onPlayBegin: msgId = %s, text = %s", msgId, speechText));
                try {
                    listener.onPlayBegin(msgId, speechText);
                } catch (Exception e) {
                    e.printStackTrace();
                    TtsLog.e(TAG, "", e);
                }
            }

            @Override
            public void onPlayCompleted(String msgId, String speechText) {
                if (!listener.asBinder().isBinderAlive()) {
                    return;
                }
                TtsLog.d(TAG, String.format("onPlayCompleted: msgId = %s, text = %s", msgId, speechText));
                try {
                    listener.onPlayCompleted(msgId, speechText);
                } catch (Exception e) {
                    e.printStackTrace();
                    TtsLog.e(TAG, "", e);
                }
            }

            @Override
            public void onPlayInterrupted(String msgId, String speechText) {
                if (!listener.asBinder().isBinderAlive()) {
                    return;
                }
                TtsLog.i(TAG, String.format("onPlayInterrupted: msgId = %s, text = %s", msgId, speechText));
                try {
                    listener.onPlayInterrupted(msgId, speechText);
                } catch (Exception e) {
                    e.printStackTrace();
                    TtsLog.e(TAG, "", e);
                }
            }

            @Override
            public void onProgressReturn(int textIndex, int textLen, String msgId, String speechText) {
                if (!listener.asBinder().isBinderAlive()) {
                    return;
                }
                // textIndex and textLen are forwarded unchanged, in the same order the remote
                // callback declares them.
                TtsLog.d(TAG, String.format("onProgressReturn: msgId = %s, text = %s, textIndex = %s, textLen = %s",
                        msgId, speechText, textIndex, textLen));
                try {
                    listener.onProgressReturn(textIndex, textLen, msgId, speechText);
                } catch (Exception e) {
                    e.printStackTrace();
                    TtsLog.e(TAG, "", e);
                }
            }
        };
    }

    /**
     * Returns whatever message id the proxy assigns for this text. Callbacks also report a msgId,
     * and stopPlay takes one. With a null listener, playback still starts but no events reach the
     * caller.
     */
    @Override
    public String playTts(String text, int audioType, int playSpeedLevel, final ITtsPlayCallback listener, boolean usage) {
        TtsLog.d(TAG, "playTts: text = " + text + ";audioType = " + audioType + ";speedLevel = " + playSpeedLevel
                + ";listener = " + listener + ";isUsage = " + usage
                + ";Pid-Uid = " + Binder.getCallingPid() + "-" + Binder.getCallingUid());
        if (listener != null) {
            return TtsPlayerProxy.getInstance().playTts(text, audioType, playSpeedLevel, createITtsListener(listener), usage);
        } else {
            return TtsPlayerProxy.getInstance().playTts(text, audioType, playSpeedLevel, null, usage);
        }
    }

    @Override
    public void stopPlay(String msgId) throws RemoteException {
        TtsLog.i(TAG, "stopPlay: msgId = " + msgId);
        TtsPlayerProxy.getInstance().stopPlay(msgId);
    }

    /**
     * Wraps the client callback, links a death recipient that removes the wrapper, and only then
     * adds the wrapper to the proxy. If the client is already dead, linkToDeath throws
     * RemoteException and nothing is registered.
     */
    @Override
    public void addPlayingListener(final IPlayingCallback listener) throws RemoteException {
        TtsLog.d(TAG, "addPlayingListener");
        IPlayingListener playingListener = isPlaying -> {
            if (listener != null) {
                try {
                    listener.onPlayingChanged(isPlaying);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The death recipient captures the same wrapper instance it will remove. That lets removal
        // match the registered object without a map from client to wrapper.
        listener.asBinder().linkToDeath(() -> {
            TtsLog.i(TAG, "client death.");
            TtsPlayerProxy.getInstance().removePlayingListener(playingListener);
        }, 0);
        TtsPlayerProxy.getInstance().addPlayingListener(playingListener);
    }

    @Override
    public void setSpeaker(int speaker) throws RemoteException {
        TtsPlayerProxy.getInstance().setSpeaker(speaker);
    }

    @Override
    public int getSpeaker() throws RemoteException {
        return TtsPlayerProxy.getInstance().getSpeaker();
    }

    /**
     * Same pattern as addPlayingListener, except that on client death the wrapper is removed
     * directly from the proxy's mSpeakerListenerList field instead of through a remove method.
     */
    @Override
    public void addSpeakerListener(final ISpeakerCallback listener) throws RemoteException {
        final ISpeakerListener speakerListener = speaker -> {
            if (listener != null) {
                try {
                    listener.onSpeakerChanged(speaker);
                } catch (Exception e) {
                    TtsLog.e(TAG, "", e);
                    e.printStackTrace();
                }
            }
        };
        listener.asBinder().linkToDeath(() -> {
            TtsLog.i(TAG, "addSpeakerListener client death.");
            TtsPlayerProxy.getInstance().mSpeakerListenerList.remove(speakerListener);
        }, 0);
        TtsPlayerProxy.getInstance().addSpeakerListener(speakerListener);
    }

    @Override
    public String getVersion() throws RemoteException {
        return TtsPlayerProxy.getInstance().getVersion();
    }

    /**
     * The client callback must be non-null, since asBinder is called on it at registration.
     * Exceptions from the remote speaker-change call are logged and dropped.
     */
    @Override
    public void addTtsSpeakerListener(final ITtsSpeakerCallback listener) throws RemoteException {
        TtsLog.d(TAG, "addTtsSpeakerListener");
        ITtsSpeakerListener speakerListener = (speakerModel) -> {
            try {
                listener.onSpeakerChanged(speakerModel);
            } catch (Exception e) {
                e.printStackTrace();
                TtsLog.e(TAG, "", e);
            }
        };
        listener.asBinder().linkToDeath(() -> {
            TtsPlayerProxy.getInstance().removeTtsSpeakerListener(speakerListener);
            TtsLog.i(TAG, "client death.");
        }, 0);
        TtsPlayerProxy.getInstance().addTtsSpeakerListener(speakerListener);
    }

    @Override
    public void setTtsSpeaker(String ttsSpeaker) throws RemoteException {
        TtsPlayerProxy.getInstance().setTtsSpeaker(ttsSpeaker);
    }

    @Override
    public void setTtsSpeakerInfo(String speakerName, String speakerInfo) throws RemoteException {
        TtsPlayerProxy.getInstance().setTtsSpeakerInfo(speakerName, speakerInfo);
    }

    @Override
    public String getTtsSpeaker() throws RemoteException {
        return TtsPlayerProxy.getInstance().getTtsSpeaker();
    }

    @Override
    public void setOfficialSpeaker() throws RemoteException {
        TtsPlayerProxy.getInstance().setOfficialSpeaker();
    }

    @Override
    public void setCustomSpeaker(String speaker) throws RemoteException {
        TtsPlayerProxy.getInstance().setCustomSpeaker(speaker);
    }

    @Override
    public String getCustomSpeaker() throws RemoteException {
        return TtsPlayerProxy.getInstance().getCustomSpeaker();
    }

    @Override
    public int setAppendTtsSpeakerPath(String appendTtsSpeaker) throws RemoteException {
        return TtsPlayerProxy.getInstance().setAppendTtsSpeakerPath(appendTtsSpeaker);
    }

    @Override
    public void getAppendTtsSpeakerList(String openId, String appId, ITtsResponseCallback cb) throws RemoteException {
    }

    @Override
    public void getQrCodeUrl(String openId, String appId, IQrCodeCallback cb) throws RemoteException {
    }

    @Override
    public boolean isOfficialTtsSpeaker() throws RemoteException {
        return TtsPlayerProxy.getInstance().isOfficialTtsSpeaker();
    }

    @Override
    public boolean isInited() throws RemoteException {
        return TtsPlayerProxy.getInstance().isInited();
    }

    @Override
    public void registerTtsSpeakerNotification(ITtsResponseCallback cb) throws RemoteException {
    }

    @Override
    public void unRegisterTtsSpeakerNotification() throws RemoteException {
    }

    @Override
    public String[] getAvailableTtsSpeaker() throws RemoteException {
        return TtsPlayerProxy.getInstance().getAvailableTtsSpeaker();
    }

    @Override
    public String getTtsSpeakerName() throws RemoteException {
        return TtsPlayerProxy.getInstance().getTtsSpeakerName();
    }


    /**
     * Plays with explicit AudioAttributes and gain instead of an audio type and usage flag. Like
     * playTts, it wraps only a non-null listener. It logs just whether the listener and attributes
     * are null, and logs the returned msgId.
     */
    @Override
    public String playTtsByAudioAttributeAndGain(String text, int playSpeedLevel, final ITtsPlayCallback listener,
                                                 AudioAttributes audioAttributes, float gain) {
        TtsLog.d(TAG, "playTtsByAudioAttribute: text = " + text
                + ";speedLevel = " + playSpeedLevel
                + ";listener == null? " + (listener == null)
                + ";audioAttributes == null? " + (audioAttributes == null)
                + ";Pid-Uid = " + Binder.getCallingPid() + "-" + Binder.getCallingUid());
        String msgId;
        if (listener != null) {
            msgId = TtsPlayerProxy.getInstance().playTts(text, playSpeedLevel, createITtsListener(listener), audioAttributes, gain);
        } else {
            msgId = TtsPlayerProxy.getInstance().playTts(text, playSpeedLevel, null, audioAttributes, gain);
        }
        TtsLog.i(TAG, "playTtsByAudioAttribute: return msgId = " + msgId);
        return msgId;
    }

    /**
     * Same as the gain variant, but it calls the proxy overload that takes no gain argument.
     */
    @Override
    public String playTtsByAudioAttribute(String text, int playSpeedLevel, final ITtsPlayCallback listener, AudioAttributes audioAttributes) {
        TtsLog.d(TAG, "playTtsByAudioAttribute: text = " + text
                + ";speedLevel = " + playSpeedLevel
                + ";listener == null? " + (listener == null)
                + ";audioAttributes == null? " + (audioAttributes == null)
                + ";Pid-Uid = " + Binder.getCallingPid() + "-" + Binder.getCallingUid());
        String msgId;
        if (listener != null) {
            msgId = TtsPlayerProxy.getInstance().playTts(text, playSpeedLevel, createITtsListener(listener), audioAttributes);
        } else {
            msgId = TtsPlayerProxy.getInstance().playTts(text, playSpeedLevel, null, audioAttributes);
        }
        TtsLog.i(TAG, "playTtsByAudioAttribute: return msgId = " + msgId);
        return msgId;
    }

    /**
     * Relays the init status and description to the client. The death recipient is linked before
     * the wrapper is registered with the proxy, so an already-dead client is never registered.
     * RemoteException from the relay is logged and dropped.
     */
    @Override
    public void registerInitListener(final ITtsInitCallback listener) throws RemoteException {
        TtsLog.d(TAG, "registerInitListener.");
        ITtsInitListener initListener = (status, desc) -> {
            if (listener != null) {
                try {
                    listener.callback(status, desc);
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                    TtsLog.e(TAG, e1);
                }
            }
        };
        listener.asBinder().linkToDeath(() -> {
            TtsLog.i(TAG, "client death.");
            TtsPlayerProxy.getInstance().unRegisterInitListener(initListener);
        }, 0);
        TtsPlayerProxy.getInstance().registerInitListener(initListener);
    }

    /**
     * Keeps the wrapper in this binder's own list instead of the proxy, so only setChooseTts on
     * this binder instance fires it. The death recipient removes it through
     * removeSpeakerChooseListener.
     */
    @Override
    public void addTtsSpeakerChooseListener(final ITtsSpeakerChooseCallback listener) throws RemoteException {
        TtsLog.d(TAG, "addTtsSpeakerChooseListener");
        ITtsSpeakerChooseListener chooseListener = new ITtsSpeakerChooseListener() {
            @Override
            public void onSpeakerChooseChanged(String chooseTtsId, String chooseTtsName) {
                try {
                    listener.onSpeakerChooseChanged(chooseTtsId, chooseTtsName);
                } catch (Exception e) {
                    e.printStackTrace();
                    TtsLog.e(TAG, "", e);
                }
            }
        };
        // linkToDeath runs first, so a client that is already dead makes it throw RemoteException,
        // and the wrapper is never added to the list.
        listener.asBinder().linkToDeath(() -> removeSpeakerChooseListener(chooseListener), 0);
        mTtsSpeakerChooseListenerList.add(chooseListener);
    }

    /**
     * to 定制音色
     *
     * @param chooseTtsId   定制音色id
     * @param chooseTtsName 定制音色名称
     */
    @Override
    public void setChooseTts(String chooseTtsId, String chooseTtsName) {
        TtsLog.i(TAG, "setChooseTts ttsId=" + chooseTtsId + ",ttsName=" + chooseTtsName);
        // Iterates a snapshot of the copy-on-write list, so clients that register or die during
        // the loop do not change this round. Each wrapper catches its own exception, so one
        // failing client does not stop the rest.
        for (ITtsSpeakerChooseListener itemListener : mTtsSpeakerChooseListenerList) {
            itemListener.onSpeakerChooseChanged(chooseTtsId, chooseTtsName);
        }
    }


    /**
     * Runs from a binder death notification and removes the exact wrapper instance created in
     * addTtsSpeakerChooseListener.
     */
    private void removeSpeakerChooseListener(ITtsSpeakerChooseListener listener) {
        mTtsSpeakerChooseListenerList.remove(listener);
        TtsLog.i(TAG, "client death ChooseListener.");
    }

    @Override
    public String getChooseTtsId() {
        // A new DAO is created on every call.
        TtsRecordDao ttsRecordDao = new TtsRecordDao();
        // Looks up the record marked as chosen for the current login user and returns its model
        // name as the id. An empty string means no record is chosen.
        TtsData ttsData = ttsRecordDao.queryByInChose(true, TtsLogin.getUserId());
        if (ttsData != null) {
            return ttsData.getModelname();
        } else {
            return "";
        }
    }

    /**
     * Same lookup as getChooseTtsId, but returns the record's nickname, or an empty string when no
     * record is chosen.
     */
    @Override
    public String getChooseTtsName() {
        TtsRecordDao ttsRecordDao = new TtsRecordDao();
        TtsData ttsData = ttsRecordDao.queryByInChose(true, TtsLogin.getUserId());
        if (ttsData != null) {
            return ttsData.getNickname();
        } else {
            return "";
        }
    }

    @Override
    public void setTtsRecordPcm(boolean isSave) {
        TtsLog.d(TAG, "pcm保存开关: " + isSave);
        // The switch becomes the second argument of Synthesizer.setParams: 1 when saving is on and
        // 0 when it is off. The first argument is 0 in both cases.
        if (isSave) {
            Synthesizer.getInstance().setParams(0, 1);
        } else {
            Synthesizer.getInstance().setParams(0, 0);
        }
    }


    /**
     * 用btts获取pcm保存开关
     */
    @Override
    public boolean getTtsRecordPcmValue() {
        // Reads the Synthesizer's private mSaveRetPcmData field by reflection. If the field is
        // missing, inaccessible, null or not a boolean, the exception is caught and saving is
        // switched off through setTtsRecordPcm(false), so the false that is returned matches the
        // engine's state.
        try {
            Field field = Synthesizer.class.getDeclaredField("mSaveRetPcmData");
            field.setAccessible(true);
            return (boolean) field.get(Synthesizer.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            setTtsRecordPcm(false);
        }
        return false;
    }
}
