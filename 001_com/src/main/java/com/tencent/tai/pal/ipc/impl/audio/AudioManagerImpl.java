/*
 * Client-side audio manager that forwards volume, stream-type, audio-attribute, audio-event and
 * audio/mic focus calls over IPC to a remote IAudioApi. BaseIPCManager hands that IAudioApi over
 * in onServiceConnected and clears it in onServiceDisconnected. Stream volume listeners are held
 * locally and backed by a single remote callback, registered when the first local listener
 * arrives, unregistered when the last one leaves, and registered again on reconnect. Focus
 * listeners are wrapped once each and indexed both by listener and by a string id sent with each
 * request; the remote focus callback posts that id to a main-looper Handler, which finds the
 * wrapper again and calls the app listener on the main thread. Some calls remap stream or mic
 * types, or skip the remote call, depending on the remote VersionInfo.
 */
package com.tencent.tai.pal.ipc.impl.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.VersionCompat;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.audio.IAudioApi;
import com.tencent.tai.pal.audio.AudioUtils;
import com.tencent.tai.pal.client.PALAudioManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Audio manager used to do audio related operations, including audio focus, volume, stream type,
 * audio event report and listening for device local volume changes.
 */
public final class AudioManagerImpl extends BaseIPCManager implements PALAudioManager {
    /**
     * Remote service proxy, set on connect and nulled on disconnect; volatile so calls on any
     * thread see the current value. Every method checks it for null before calling through.
     */
    private volatile IAudioApi mAudioApi;
    /**
     * Local stream volume listeners; also used as the monitor that serialises fan-out with add and
     * remove, so the first-add and last-remove transitions are detected exactly once.
     */
    private CopyOnWriteArrayList<PALAudioManager.StreamVolumeListener> mStreamVolumeListeners;
    /**
     * The single callback object handed to the service; it is registered and unregistered as a
     * whole, whatever the number of local listeners.
     */
    private IAudioApi.OnStreamVolumeChangeListener mOnStreamVolumeChangeListener;
    /**
     * Focus wrappers keyed by the id string from getIdForAudioFocusListenerAndTag; this is the map
     * the main-thread handler searches when a focus change arrives.
     */
    private final HashMap<String, OnAudioFocusChangeListenerWrapper> mAudioFocusIdListenerMap;
    /**
     * Focus wrappers keyed by the app's listener object, used to reuse a wrapper for repeat
     * requests and to find it on abandon. Kept in step with the id map under mFocusListenerLock.
     */
    private final HashMap<AudioManager.OnAudioFocusChangeListener, OnAudioFocusChangeListenerWrapper> mAudioFocusWrapperListenerMap;
    /**
     * Guards both focus maps and the wrappers' focus flags.
     */
    private final Object mFocusListenerLock;
    private final FocusEventHandlerDelegate mAudioFocusEventHandlerDelegate;

    /**
     * Moves focus change delivery from the IPC callback thread onto the main looper.
     */
    public class FocusEventHandlerDelegate {
        /**
         * Messages carry the focus change code in what and the focus id string in obj, as built by
         * the callback created in registerAudioFocusListener.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                OnAudioFocusChangeListenerWrapper aflWrapper;
                // The lookup takes the lock, but the app listener runs after the lock is released,
                // so a listener that re-enters request or abandon cannot block on the lock here.
                synchronized (mFocusListenerLock) {
                    aflWrapper = findFocusListener((String) msg.obj);
                }
                // The wrapper is missing when the listener gave up both focuses between posting
                // and handling; the message is then dropped.
                if (aflWrapper != null) {
                    aflWrapper.onAudioFocusChange(msg.what);
                }
            }
        };

        public Handler getHandler() {
            return mHandler;
        }
    }

    /**
     * Pairs an app focus listener with the remote-facing callback created for it, the tag chosen
     * at first registration, and whether it currently holds audio focus, mic focus or both.
     */
    public static final class OnAudioFocusChangeListenerWrapper {

        private AudioManager.OnAudioFocusChangeListener mListener;
        private String mTag;
        /**
         * The object passed to the service in every request and abandon call for this listener, so
         * the service sees the same callback each time.
         */
        private IAudioApi.OnFocusChangeListener mFocusChangeListener;
        /**
         * Set by a focus request and cleared by its abandon; the wrapper stays registered while
         * either flag is true.
         */
        private boolean mAudioFocus;
        private boolean mMicFocus;

        /**
         * Invoked only from the main-looper handler, so the app listener sees focus changes on the
         * main thread.
         */
        private void onAudioFocusChange(int focusChange) {
            Log.d("PAL_SDK", "AudioManagerImpl: OnAudioFocusChangeListenerWrapper onAudioFocusChange tag=" + mTag + ", focusChange = " + focusChange);
            mListener.onAudioFocusChange(focusChange);
        }

        private OnAudioFocusChangeListenerWrapper(AudioManager.OnAudioFocusChangeListener listener, String tag, IAudioApi.OnFocusChangeListener focusChangeListener) {
            mListener = listener;
            mTag = tag;
            mFocusChangeListener = focusChangeListener;
        }
    }

    /**
     * Sets up the empty listener collections and the remote volume callback; nothing is sent to
     * the service here, since mAudioApi stays null until onServiceConnected.
     */
    public AudioManagerImpl(Context context, IPCAppClient client) {
        super(context, client, IAudioApi.class);
        mStreamVolumeListeners = new CopyOnWriteArrayList<>();
        // Fans each remote volume or mute change out to the current local listeners, in
        // registration order.
        mOnStreamVolumeChangeListener = new IAudioApi.OnStreamVolumeChangeListener() {
            @Override
            public void onStreamVolumeChange(int streamType, int volume) {
                // Holding the list's monitor while notifying means a register or unregister call
                // waits until the current notification finishes.
                synchronized (mStreamVolumeListeners) {
                    Log.i("PAL_SDK", "AudioManagerImpl: onStreamVolumeChange streamType=" + streamType + ", volume=" + volume);
                    for (PALAudioManager.StreamVolumeListener listener : mStreamVolumeListeners) {
                        if (listener != null) {
                            listener.onStreamVolumeChanged(streamType, volume);
                        }
                    }
                }
            }

            @Override
            public void onStreamMuteStateChange(int streamType, boolean mute) {
                synchronized (mStreamVolumeListeners) {
                    Log.i("PAL_SDK", "AudioManagerImpl: onStreamMuteStateChange streamType=" + streamType + ", mute=" + mute);
                    for (PALAudioManager.StreamVolumeListener listener : mStreamVolumeListeners) {
                        if (listener != null) {
                            listener.onStreamMuteStateChanged(streamType, mute);
                        }
                    }
                }
            }
        };

        mAudioFocusIdListenerMap = new HashMap<String, OnAudioFocusChangeListenerWrapper>();
        mAudioFocusWrapperListenerMap = new HashMap<AudioManager.OnAudioFocusChangeListener, OnAudioFocusChangeListenerWrapper>();
        mFocusListenerLock = new Object();
        mAudioFocusEventHandlerDelegate = new FocusEventHandlerDelegate();
    }

    @Override
    public void onServiceConnected(IPCInterface remoteService) {
        // On a reconnect the remote callback must be registered again, because listeners added
        // earlier keep no hold on the new service. If none exist, registration waits for the first
        // registerStreamVolumeListener call.
        mAudioApi = (IAudioApi) remoteService;
        if (mStreamVolumeListeners != null && mStreamVolumeListeners.size() > 0) {
            try {
                registerRemoteStreamVolumeListener();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
        // After this, calls return their fallback values until the next connect; focus wrappers
        // and volume listeners are kept.
        mAudioApi = null;
    }

    /**
     * Sends the abandon only when the listener is known. If it still holds mic focus, the wrapper
     * survives and only the audio flag is cleared, but the remote abandon is still sent with the
     * same id.
     */
    @Override
    public int abandonAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        TraceUtils.printCallerStackTrace("audio");
        if (listener == null) {
            throw new IllegalArgumentException("illegal null listener.");
        }
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: abandonAudioFocus service not connect");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // release this focus; the listener is unregistered once it holds neither focus
        OnAudioFocusChangeListenerWrapper aflw = releaseFocusListener(listener, false);
        // Null when the listener never requested focus or was already fully released; no remote
        // call is made and the request fails.
        if (aflw != null) {
            try {
                // send abandon request to audio framework
                String id = getIdForAudioFocusListenerAndTag(aflw.mListener, aflw.mTag);
                // Recomputes the id from the wrapper's listener and stored tag, so it matches the
                // id sent with the earlier request even if the caller used a different tag later.
                int result = mAudioApi.abandonAudioFocus(aflw.mFocusChangeListener, id);
                Log.i("PAL_SDK", "AudioManagerImpl: abandonAudioFocus: mFocusChangeListener=" + aflw.mFocusChangeListener + ", id=" + id + ". return result=" + result);
                return result;
            } catch (IPCCallException e) {
                // IPC failures go to CommonUtils.throwFeatureNotSupportedException; the fallback
                // return below covers the path where that call returns normally.
                CommonUtils.throwFeatureNotSupportedException(e);
            }
        }
        return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }

    /**
     * Mirror of abandonAudioFocus for mic focus: clears only the mic flag and keeps the wrapper
     * while audio focus is still held.
     */
    @Override
    public int abandonMicFocus(AudioManager.OnAudioFocusChangeListener listener) {
        TraceUtils.printCallerStackTrace("audio");
        if (listener == null) {
            throw new IllegalArgumentException("illegal null listener.");
        }
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: abandonMicFocus service not connect");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // release this focus; the listener is unregistered once it holds neither focus
        OnAudioFocusChangeListenerWrapper aflw = releaseFocusListener(listener, true);
        if (aflw != null) {
            try {
                // send abandon request to audio framework
                String id = getIdForAudioFocusListenerAndTag(aflw.mListener, aflw.mTag);
                int result = mAudioApi.abandonMicFocus(aflw.mFocusChangeListener, id);
                Log.i("PAL_SDK", "AudioManagerImpl: abandonMicFocus: mFocusChangeListener=" + aflw.mFocusChangeListener + ", id=" + id + ". return result=" + result);
                return result;
            } catch (IPCCallException e) {
                CommonUtils.throwFeatureNotSupportedException(e);
            }
        }
        return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }

    /**
     * Returns 0 when no service is connected; otherwise the service's result is passed back
     * unchanged.
     */
    @Override
    public int adjustAllVolume(int direction, int amount, int flags) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: adjustAllVolume service not connect");
            return 0;
        }
        try {
            return mAudioApi.adjustAllVolume(direction, amount, flags);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return 0;
    }

    @Override
    public int adjustStreamVolume(int stream, int direction, int flags) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: adjustStreamVolume service not connect");
            return 0;
        }
        try {
            return mAudioApi.adjustStreamVolume(stream, direction, flags);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return 0;
    }

    @Override
    public int adjustVolume(int direction, int flags) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: adjustVolume service not connect");
            return 0;
        }
        try {
            return mAudioApi.adjustVolume(direction, flags);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return 0;
    }

    /**
     * Asks the service for attributes only when the remote version is 3.8.0 or newer; older or
     * unknown versions use the local AudioUtils mapping. Returns null, not the local mapping,
     * while disconnected.
     */
    @RequiresApi(api = 21)
    @Override
    public AudioAttributes getAudioAttributes(int tx_stream, String tag) {
        TraceUtils.printCallerStackTrace("audio");
        //use regular expressions to verify
        if (tag != null && (!tag.matches("[a-zA-Z]+([_a-zA-Z]*[a-zA-Z]+)?"))) {
            // Tags must be letters, with underscores only between letters: NAVI_VOICE passes,
            // while _NAVI, NAVI_, NAVI1 and an empty string are rejected.
            throw new IllegalArgumentException("illegal argument tag=" + tag);
        }
        // Since an empty string fails the pattern above, only a null tag reaches here. It becomes
        // TAG_ plus the package name with dots replaced, e.g. com.example.app gives
        // TAG_com_example_app.
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = "TAG_" + getContext().getPackageName().replace('.', '_');
            } catch (Exception e) {
                e.printStackTrace();
                tag = null;
            }
        }
        // The tag is resolved first, but nothing is used or sent while the service is
        // disconnected.
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: getAudioAttributes service not connect");
            return null;
        }
        VersionInfo versionInfo = VersionInfo.getRemoteVersion();
        // A null remote version also skips the service and falls through to the local mapping.
        if (versionInfo != null && (versionInfo.compareTo(VersionCompat.VERSION_3_8_0) >= 0)) {
            try {
                AudioAttributes result = mAudioApi.getAudioAttributes(tx_stream, tag);
                Log.i("PAL_SDK", "AudioManagerImpl: getAudioAttributes supported. tx_stream=" + tx_stream + " result=" + result);
                return result;
            } catch (IPCCallException e) {
                CommonUtils.throwFeatureNotSupportedException(e);
            }
        }
        AudioAttributes aa = AudioUtils.getAudioAttributes(tx_stream);
        Log.i("PAL_SDK", "AudioManagerImpl: getAudioAttributes default tx_stream=" + tx_stream + " result=" + aa);
        return aa;
    }

    /**
     * Returns 0 when disconnected; the service's stream value is passed through unchanged.
     */
    @Override
    public int getCurrentActiveStream() {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: getCurrentActiveStream service not connect");
            return 0;
        }
        try {
            int stream = mAudioApi.getCurrentActiveStream();
            Log.i("PAL_SDK", "AudioManagerImpl: getCurrentActiveStream return stream=" + stream);
            return stream;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return 0;
    }

    /**
     * -1 signals that no service is connected.
     */
    @Override
    public int getStreamMaxVolume(int stream) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: getStreamMaxVolume service not connect");
            return -1;
        }
        try {
            int result = mAudioApi.getStreamMaxVolume(stream);
            Log.i("PAL_SDK", "AudioManagerImpl: getStreamMaxVolume stream=" + stream + ", return maxVolume=" + result);
            return result;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return -1;
    }

    @Override
    public int getStreamType(int tx_stream) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: getStreamType service not connect");
            return -1;
        }
        // 1000: TX_IM_RING
        if (tx_stream == 1000) {
            // With a null remote version, 1000 is sent unchanged; it becomes 80 only when the
            // version is known to be older.
            VersionInfo versionInfo = VersionInfo.getRemoteVersion();
            if (versionInfo != null && versionInfo.compareTo(VersionCompat.VERSION_TX_IM_RING) < 0) {
                //old version , force to TX_NOTIFICATION as default
                Log.e("PAL_SDK", "AudioManagerImpl: versionInfo.compareTo(VersionCompat.VERSION_TX_IM_RING) < 0, force cast TX_IM_RING to TX_NOTIFICATION");
                tx_stream = 80;
            }
        } else if (tx_stream == 60) {
            //TX_NAVI_GUIDANCE_L1 (60) is mapped to TX_NAVI_GUIDANCE_L2 (50)
            Log.e("PAL_SDK", "AudioManagerImpl: force cast TX_NAVI_GUIDANCE_L1 to TX_NAVI_GUIDANCE_L2");
            tx_stream = 50;
        }
        try {
            // The service receives the remapped value, and the log shows it rather than the
            // caller's original input.
            int result = mAudioApi.getStreamType(tx_stream);
            Log.i("PAL_SDK", "AudioManagerImpl: getStreamType tx_stream=" + tx_stream + ", return streamType=" + result);
            return result;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return -1;
    }

    @Override
    public int getStreamVolume(int streamType) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: getStreamVolume service not connect");
            return -1;
        }
        try {
            int result = mAudioApi.getStreamVolume(streamType);
            Log.i("PAL_SDK", "AudioManagerImpl: getStreamVolume stream=" + streamType + ", return volume=" + result);
            return result;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return -1;
    }

    /**
     * Reports not muted while disconnected.
     */
    @Override
    public boolean isStreamMute(int streamType) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: isStreamMute service not connect");
            return false;
        }
        try {
            boolean result = mAudioApi.isStreamMute(streamType);
            Log.i("PAL_SDK", "AudioManagerImpl: isStreamMute stream=" + streamType + ", return isStreamMute=" + result);
            return result;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return false;
    }

    /**
     * Fire-and-forget notification to the service. It has no result and no IPC exception handling
     * here, unlike the other calls.
     */
    @Override
    public void onAudioEvent(int streamType, int eventType) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: onAudioEvent service not connect");
            return;
        }
        mAudioApi.onAudioEvent(streamType, eventType);
    }

    /**
     * Null listeners are ignored; adding a listener already present does nothing.
     */
    @Override
    public void registerStreamVolumeListener(PALAudioManager.StreamVolumeListener streamVolumeListener) {
        TraceUtils.printCallerStackTrace("audio");
        Log.i("PAL_SDK", "AudioManagerImpl: registerStreamVolumeListener listener=" + streamVolumeListener);
        if (streamVolumeListener == null) {
            Log.w("PAL_SDK", "AudioManagerImpl: registerStreamVolumeListener listener is null");
            return;
        }
        // The first contains check avoids the lock in the common case; the second, under the lock,
        // stops two threads adding the same listener.
        if (!mStreamVolumeListeners.contains(streamVolumeListener)) {
            synchronized (mStreamVolumeListeners) {
                if (!mStreamVolumeListeners.contains(streamVolumeListener)) {
                    // Only the transition from zero to one listener registers the remote callback,
                    // so the service holds a single registration however many local listeners
                    // exist.
                    if (mStreamVolumeListeners.add(streamVolumeListener) && mStreamVolumeListeners.size() == 1) {
                        // we have at least one listener!
                        registerRemoteStreamVolumeListener();
                    }
                }
            }
        }
    }

    /**
     * A null tag is replaced by the package-derived default in the tagged overload.
     */
    @Override
    public int requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener, int streamType, int durationHint) {
        TraceUtils.printCallerStackTrace("audio");
        return requestAudioFocus(listener, streamType, durationHint, null);
    }

    @Override
    public int requestMicFocus(AudioManager.OnAudioFocusChangeListener listener, int micType, int durationHint) {
        TraceUtils.printCallerStackTrace("audio");
        return requestMicFocus(listener, micType, durationHint, null);
    }

    /**
     * Delegates with flags 0.
     */
    @Override
    public int setStreamVolume(int stream, int index) {
        TraceUtils.printCallerStackTrace("audio");
        return setStreamVolume(stream, index, 0);
    }

    /**
     * Only services at version 3.6.0 or newer are asked; otherwise, and when disconnected, the
     * answer is true.
     */
    @Override
    public boolean shouldUseAudioAttributes() {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: shouldUseAudioAttributes service not connect");
            //By default use new strategy : follow audio attribute
            return true;
        }
        VersionInfo versionInfo = VersionInfo.getRemoteVersion();
        if (versionInfo != null && versionInfo.compareTo(VersionCompat.VERSION_3_6_0) >= 0) {
            try {
                boolean result = mAudioApi.shouldUseAudioAttributes();
                Log.i("PAL_SDK", "AudioManagerImpl: shouldUseAudioAttributes supported. result=" + result);
                return result;
            } catch (IPCCallException e) {
                CommonUtils.throwFeatureNotSupportedException(e);
            }
        }
        //By default use new strategy : follow audio attribute
        boolean result = true;
        Log.i("PAL_SDK", "AudioManagerImpl: shouldUseAudioAttributes default result=" + result);
        return result;
    }

    /**
     * Null or unknown listeners are ignored.
     */
    @Override
    public void unregisterStreamVolumeListener(PALAudioManager.StreamVolumeListener streamVolumeListener) {
        TraceUtils.printCallerStackTrace("audio");
        Log.i("PAL_SDK", "AudioManagerImpl: unregisterStreamVolumeListener listener=" + streamVolumeListener);
        if (streamVolumeListener == null) {
            Log.w("PAL_SDK", "AudioManagerImpl: unregisterStreamVolumeListener listener is null");
            return;
        }
        if (mStreamVolumeListeners.contains(streamVolumeListener)) {
            synchronized (mStreamVolumeListeners) {
                // Only the removal that empties the list unregisters the remote callback, matching
                // the single registration made on the first add.
                if (mStreamVolumeListeners.remove(streamVolumeListener)
                        && mStreamVolumeListeners.size() == 0) {
                    // lost all listeners
                    unregisterRemoteStreamVolumeListener();
                }
            }
        }
    }

    /**
     * Validates the tag as getAudioAttributes does, creates or reuses the listener's wrapper and
     * marks audio focus as held, then sends the request with the wrapper's callback, the caller's
     * process id and the focus id. Returns AUDIOFOCUS_REQUEST_FAILED when disconnected.
     */
    @Override
    public int requestAudioFocus(final AudioManager.OnAudioFocusChangeListener listener, final int streamType,
                                 final int durationHint, String tag) {
        TraceUtils.printCallerStackTrace("audio");
        if (listener == null) {
            throw new IllegalArgumentException("illegal null listener.");
        }
        //use regular expressions to verify
        if (tag != null && (!tag.matches("[a-zA-Z]+([_a-zA-Z]*[a-zA-Z]+)?"))) {
            throw new IllegalArgumentException("illegal argument tag=" + tag);
        }
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = "TAG_" + getContext().getPackageName().replace('.', '_');
            } catch (Exception e) {
                e.printStackTrace();
                tag = null;
            }
        }
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: requestAudioFocus service not connect");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // register the listener
        OnAudioFocusChangeListenerWrapper aflWrapper = registerFocusListener(listener, tag, false);
        // The requesting process id is passed with the request.
        int callingProcessId = android.os.Process.myPid();
        try {
            // The wrapper's stored tag is the one from its first registration, so this id equals
            // the id its callback posts to the handler.
            String id = getIdForAudioFocusListenerAndTag(aflWrapper.mListener, aflWrapper.mTag);
            int result = mAudioApi.requestAudioFocus(aflWrapper.mFocusChangeListener, streamType, durationHint, callingProcessId, id);
            Log.i("PAL_SDK", "AudioManagerImpl: requestAudioFocus streamType=" + streamType
                    + ", durationHint=" + durationHint
                    + ", mFocusChangeListener=" + aflWrapper.mFocusChangeListener
                    + ", id=" + id
                    + ", processId=" + callingProcessId
                    + ". return result=" + result
            );
            return result;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }

    /**
     * Same flow as requestAudioFocus for microphone focus, setting the mic flag on the shared
     * wrapper. It also remaps mic type 230 to 200 when the remote version is known to be older.
     */
    @Override
    public int requestMicFocus(final AudioManager.OnAudioFocusChangeListener listener, int micType,
                               final int durationHint, String tag) {
        TraceUtils.printCallerStackTrace("audio");
        if (listener == null) {
            throw new IllegalArgumentException("illegal null listener.");
        }
        //use regular expressions to verify
        if (tag != null && (!tag.matches("[a-zA-Z]+([_a-zA-Z]*[a-zA-Z]+)?"))) {
            throw new IllegalArgumentException("illegal argument tag=" + tag);
        }
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = "TAG_" + getContext().getPackageName().replace('.','_');
            } catch (Exception e) {
                e.printStackTrace();
                tag = null;
            }
        }
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: requestMicFocus service not connect");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }

        // 230: TX_MIC_IM_VR, 200: TX_MIC_VOIP
        if (micType == 230) {
            // A null remote version leaves micType unchanged.
            VersionInfo versionInfo = VersionInfo.getRemoteVersion();
            if (versionInfo != null && versionInfo.compareTo(VersionCompat.TX_MIC_IM_VR) < 0) {
                Log.e("PAL_SDK", "AudioManagerImpl: versionInfo.compareTo(VersionCompat.TX_MIC_IM_VR) < 0, force cast TX_MIC_IM_VR to TX_MIC_VOIP");
                micType = 200;
            }
        }

        // register the listener
        OnAudioFocusChangeListenerWrapper aflWrapper = registerFocusListener(listener, tag, true);
        int callingProcessId = android.os.Process.myPid();
        try {
            String id = getIdForAudioFocusListenerAndTag(aflWrapper.mListener, aflWrapper.mTag);
            int result = mAudioApi.requestMicFocus(aflWrapper.mFocusChangeListener, micType, durationHint, callingProcessId, id);
            Log.i("PAL_SDK", "AudioManagerImpl: requestMicFocus: micType=" + micType
                    + ", durationHint=" + durationHint
                    + ", mFocusChangeListener=" + aflWrapper.mFocusChangeListener
                    + ", id=" + id
                    + ", processId=" + callingProcessId
                    + ". return result=" + result
            );
            return result;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
    }

    /**
     * Returns 2 when disconnected, and also when an IPC failure is handled without an exception
     * propagating.
     */
    @Override
    public int setStreamVolume(int streamType, int index, int flags) {
        TraceUtils.printCallerStackTrace("audio");
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: setStreamVolume service not connect");
            return 2;
        }
        try {
            return mAudioApi.setStreamVolume(streamType, index, flags);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
        return 2;
    }

    /**
     * Builds the focus id from this manager's toString, the listener's toString and an optional
     * -tag suffix. A null or empty tag adds no suffix, so a listener without a tag gets the bare
     * concatenation.
     */
    private String getIdForAudioFocusListenerAndTag(AudioManager.OnAudioFocusChangeListener listener, String tag) {
        return toString() + listener.toString() + (TextUtils.isEmpty(tag) ? "" : ("-" + tag));
    }

    /**
     * When disconnected this returns without registering, but local listeners are kept, and
     * onServiceConnected registers later.
     */
    private void registerRemoteStreamVolumeListener() {
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: registerStreamVolumeListener service not connect");
            return;
        }
        try {
            mAudioApi.registerOnStreamVolumeChangeListener(mOnStreamVolumeChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            // Runs only if throwFeatureNotSupportedException returns. Emptying the list makes the
            // next register call count as the first and try the remote registration again.
            synchronized (mStreamVolumeListeners) {
                mStreamVolumeListeners.clear();
            }

        }
    }

    /**
     * Called when the last local listener is removed. While disconnected nothing is sent.
     */
    private void unregisterRemoteStreamVolumeListener() {
        if (mAudioApi == null) {
            Log.i("PAL_SDK", "AudioManagerImpl: unregisterStreamVolumeListener service not connect");
            return;
        }
        try {
            mAudioApi.unregisterOnStreamVolumeChangeListener(mOnStreamVolumeChangeListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }

    /**
     * Callers must hold mFocusListenerLock; the handler does this before calling.
     */
    private OnAudioFocusChangeListenerWrapper findFocusListener(String focusId) {
        return mAudioFocusIdListenerMap.get(focusId);
    }

    /**
     * Returns the existing wrapper when the listener is already known. A second request with a
     * different tag then keeps the first tag and id.
     */
    private OnAudioFocusChangeListenerWrapper registerAudioFocusListener(
            AudioManager.OnAudioFocusChangeListener l, String tag) {
        synchronized (mFocusListenerLock) {
            if (mAudioFocusWrapperListenerMap.containsKey(l)) {
                return mAudioFocusWrapperListenerMap.get(l);
            }
            final String id = getIdForAudioFocusListenerAndTag(l, tag);
            // Called by the service, possibly off the main thread. It only posts the change code
            // and id to the main-looper handler, which looks the wrapper up again at delivery
            // time.
            IAudioApi.OnFocusChangeListener faw = new IAudioApi.OnFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    Log.d("PAL_SDK", "AudioManagerImpl: onAudioFocusChange focusChange = " + focusChange + ", id = " + id);
                    Message msg = mAudioFocusEventHandlerDelegate.getHandler().obtainMessage(
                            focusChange /*FocusChangeEvent*/,
                            id /*AudioFocusListenerAndTag*/);
                    mAudioFocusEventHandlerDelegate.getHandler().sendMessage(msg);
                }
            };
            OnAudioFocusChangeListenerWrapper aflWrapper = new OnAudioFocusChangeListenerWrapper(l, tag, faw);
            // Both maps are filled together, so the id and listener views always hold the same
            // wrappers.
            mAudioFocusIdListenerMap.put(id, aflWrapper);
            mAudioFocusWrapperListenerMap.put(l, aflWrapper);
            return aflWrapper;
        }
    }

    /**
     * Removes the wrapper from both maps. It recomputes the id from the stored listener and tag,
     * which yields the key used at registration.
     */
    private OnAudioFocusChangeListenerWrapper unregisterAudioFocusListener(AudioManager.OnAudioFocusChangeListener listener) {
        synchronized (mFocusListenerLock) {
            if (mAudioFocusWrapperListenerMap.containsKey(listener)) {
                OnAudioFocusChangeListenerWrapper aflWrapper = mAudioFocusWrapperListenerMap.remove(listener);
                if (aflWrapper != null) {
                    return mAudioFocusIdListenerMap.remove(getIdForAudioFocusListenerAndTag(aflWrapper.mListener, aflWrapper.mTag));
                }
            }
            return null;
        }
    }

    /**
     * Creates or reuses the wrapper and marks which focus is now held; flags for the other focus
     * are left untouched.
     */
    private OnAudioFocusChangeListenerWrapper registerFocusListener(
            AudioManager.OnAudioFocusChangeListener l, String tag, boolean mic) {
        synchronized (mFocusListenerLock) {
            OnAudioFocusChangeListenerWrapper aflWrapper = registerAudioFocusListener(l, tag);
            if (mic) {
                aflWrapper.mMicFocus = true;
            } else {
                aflWrapper.mAudioFocus = true;
            }
            return aflWrapper;
        }
    }

    /**
     * Audio focus and mic focus share one wrapper, so it is unregistered only once the listener
     * holds neither.
     */
    private OnAudioFocusChangeListenerWrapper releaseFocusListener(
            AudioManager.OnAudioFocusChangeListener listener, boolean mic) {
        synchronized (mFocusListenerLock) {
            OnAudioFocusChangeListenerWrapper aflWrapper = mAudioFocusWrapperListenerMap.get(listener);
            if (aflWrapper == null) {
                return null;
            }
            // Example: a listener holding both focuses abandons audio, so mAudioFocus becomes
            // false and the wrapper is returned while still registered; a later mic abandon clears
            // mMicFocus and removes it from both maps.
            if (mic) {
                aflWrapper.mMicFocus = false;
            } else {
                aflWrapper.mAudioFocus = false;
            }
            if (aflWrapper.mAudioFocus || aflWrapper.mMicFocus) {
                return aflWrapper;
            }
            return unregisterAudioFocusListener(listener);
        }
    }
}
