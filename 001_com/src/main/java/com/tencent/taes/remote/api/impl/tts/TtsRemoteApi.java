package com.tencent.taes.remote.api.impl.tts;

import android.media.AudioAttributes;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.taes.remote.api.tts.ITtsApi;
import com.tencent.taes.remote.api.tts.ITtsService;
import com.tencent.taes.remote.api.tts.listener.IPlayingCallback;
import com.tencent.taes.remote.api.tts.listener.IPlayingListener;
import com.tencent.taes.remote.api.tts.listener.ITtsInitCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsInitListener;
import com.tencent.taes.remote.api.tts.listener.ITtsPlayCallback;
import com.tencent.taes.remote.api.tts.listener.ITtsPlayListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 客户端的tts接口，调用转给连接上的ITtsService
 */
public class TtsRemoteApi implements ITtsApi {
    private static final String TAG = "TtsRemoteApi";

    /**
     * volatile so a service set or cleared on one thread is seen on others; methods copy it once,
     * so a disconnect mid-call cannot change it between the null check and the use.
     */
    private volatile ITtsService mService;
    /**
     * CopyOnWriteArrayList lets the callbacks iterate over a snapshot while listeners are added or
     * removed on other threads; duplicates are kept, so a listener added twice is called twice.
     */
    private final List<ITtsInitListener> mInitListeners = new CopyOnWriteArrayList<>();
    private final List<IPlayingListener> mPlayingListeners = new CopyOnWriteArrayList<>();

    /**
     * One callback object for the whole client; the service sees only it, and it passes each
     * status and description to every init listener.
     */
    private final ITtsInitCallback mInitCallback = new ITtsInitCallback.Stub() {
        @Override
        public void callback(int status, String desc) {
            for (ITtsInitListener listener : mInitListeners) {
                listener.callback(status, desc);
            }
        }
    };

    /**
     * The same fan-out for playing state: one registered callback, any number of local
     * IPlayingListener objects.
     */
    private final IPlayingCallback mPlayingCallback = new IPlayingCallback.Stub() {
        @Override
        public void onPlayingChanged(boolean isPlaying) {
            for (IPlayingListener listener : mPlayingListeners) {
                listener.onPlayingChanged(isPlaying);
            }
        }
    };

    /**
     * Until this runs with a binder that yields an ITtsService, every call returns its neutral
     * result.
     */
    public void binderConnect(IBinder service) {
        ITtsService ttsService = ITtsService.Stub.asInterface(service);
        // Assigned before the null check, so a binder that yields no ITtsService also drops any
        // earlier service.
        mService = ttsService;
        if (ttsService == null) {
            return;
        }
        try {
            // Both callbacks are registered on each connect, so a reconnect registers them again
            // on the new service object.
            ttsService.registerInitListener(mInitCallback);
            ttsService.addPlayingListener(mPlayingCallback);
            // An engine that finished its init before this client connected told only the
            // listeners it had then: this client's learn it now.
            if (ttsService.isInited()) {
                // Listeners get status 0 and this text for the late notice.
                mInitCallback.callback(0, "tts init success");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "binderConnect", e);
        }
    }

    /**
     * Only clears the reference; both listener lists are kept, so their listeners get events again
     * after the next binderConnect.
     */
    public void binderDisConnect() {
        mService = null;
    }

    @Override
    public boolean isInited() {
        ITtsService service = mService;
        try {
            return service != null && service.isInited();
        } catch (RemoteException e) {
            Log.e(TAG, "isInited", e);
            return false;
        }
    }

    @Override
    public boolean setAppendTtsSpeakerPath(String downloadFolder) {
        ITtsService service = mService;
        try {
            // The service returns an int; only 0 maps to true, and any other code or a missing
            // service gives false.
            return service != null && service.setAppendTtsSpeakerPath(downloadFolder) == 0;
        } catch (RemoteException e) {
            Log.e(TAG, "setAppendTtsSpeakerPath", e);
            return false;
        }
    }

    @Override
    public void registerInitCallback(ITtsInitListener listener) {
        // Stored only locally, since the service already holds mInitCallback, so registering works
        // even before binderConnect.
        mInitListeners.add(listener);
    }

    @Override
    public void stopPlay(String currentMsgId) {
        ITtsService service = mService;
        try {
            if (service != null) {
                service.stopPlay(currentMsgId);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "stopPlay", e);
        }
    }

    @Override
    public String getTtsSpeaker() {
        ITtsService service = mService;
        try {
            return service != null ? service.getTtsSpeaker() : null;
        } catch (RemoteException e) {
            Log.e(TAG, "getTtsSpeaker", e);
            return null;
        }
    }

    @Override
    public void setTtsSpeakerInfo(String speakerName, String speakerInfo) {
        ITtsService service = mService;
        try {
            if (service != null) {
                service.setTtsSpeakerInfo(speakerName, speakerInfo);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setTtsSpeakerInfo", e);
        }
    }

    /**
     * Passes accent as the speaker name and speaker as the speaker info, unchanged.
     */
    public void setTtsSpeakerInfoForPush(String accent, String speaker) {
        setTtsSpeakerInfo(accent, speaker);
    }

    @Override
    public boolean setGain(float value) {
        ITtsService service = mService;
        try {
            return service != null && service.setGain(value);
        } catch (RemoteException e) {
            Log.e(TAG, "setGain", e);
            return false;
        }
    }

    @Override
    public String playTts(String text, int streamType, int playSpeedLevel, ITtsPlayListener ttsPlayListener) {
        ITtsService service = mService;
        try {
            // Returns the service's string for this play, or null when there is no service or the
            // call fails; the last argument is always false here.
            return service != null ? service.playTts(text, streamType, playSpeedLevel, toCallback(ttsPlayListener), false) : null;
        } catch (RemoteException e) {
            Log.e(TAG, "playTts", e);
            return null;
        }
    }

    @Override
    public String playTts(String text, int playSpeedLevel, ITtsPlayListener ttsPlayListener, AudioAttributes audioAttributes) {
        ITtsService service = mService;
        try {
            // Takes AudioAttributes instead of a stream type and calls playTtsByAudioAttribute.
            return service != null ? service.playTtsByAudioAttribute(text, playSpeedLevel, toCallback(ttsPlayListener), audioAttributes) : null;
        } catch (RemoteException e) {
            Log.e(TAG, "playTtsByAudioAttribute", e);
            return null;
        }
    }

    @Override
    public void setChooseTts(String modelname, String nickname) {
        ITtsService service = mService;
        try {
            if (service != null) {
                service.setChooseTts(modelname, nickname);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "setChooseTts", e);
        }
    }

    @Override
    public void addPlayingListener(IPlayingListener playingListener) {
        mPlayingListeners.add(playingListener);
    }

    @Override
    public void removePlayingListener(IPlayingListener playingListener) {
        mPlayingListeners.remove(playingListener);
    }

    /**
     * Wraps a plain listener in a Stub so the service can call it back across the binder; a null
     * listener gives a null callback, and each event passes on with its arguments unchanged.
     */
    private static ITtsPlayCallback toCallback(final ITtsPlayListener listener) {
        if (listener == null) {
            return null;
        }
        return new ITtsPlayCallback.Stub() {
            @Override
            public void onError(int errorCode, String errorDesc, String msgId, String speechText) {
                listener.onError(errorCode, errorDesc, msgId, speechText);
            }

            @Override
            public void onPlayBegin(String msgId, String speechText) {
                listener.onPlayBegin(msgId, speechText);
            }

            @Override
            public void onPlayCompleted(String msgId, String speechText) {
                listener.onPlayCompleted(msgId, speechText);
            }

            @Override
            public void onPlayInterrupted(String msgId, String speechText) {
                listener.onPlayInterrupted(msgId, speechText);
            }

            @Override
            public void onProgressReturn(int textIndex, int textLen, String msgId, String speechText) {
                listener.onProgressReturn(textIndex, textLen, msgId, speechText);
            }
        };
    }
}
