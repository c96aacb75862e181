/*
 * Serves the audio API over binder by forwarding each call to an AudioAdapter supplied through
 * setAdapter, and returns fallback values (-1, false, null or 0) while none is set. Audio and mic
 * focus requests are keyed by a client id. Each id gets one OnAudioFocusChangeProxy, which is
 * stored in a shared map under mListenerMapLock and linked to the client's binder death; the
 * adapter calls that proxy back, and it forwards focus changes to the client's dispatcher. Volume
 * and mute changes flow the other way, from one adapter listener to every client in a
 * RemoteCallbackList, and that adapter listener is registered only while clients exist.
 */
package com.tencent.tai.pal.audio;

import android.media.AudioAttributes;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

import java.util.HashMap;

/**
 * Because the service is its own Stub, the service object is itself the binder handed to clients.
 */
public class AudioService extends IAudioApiAidl.Stub implements IService {

    /**
     * Null until setAdapter receives an AudioAdapter. The query, volume and focus-request methods
     * check it and return a fallback while it is null.
     */
    private AudioAdapter mAdapter;
    /**
     * True while mOnStreamVolumeChangeListener is registered with mAdapter. It is read and written
     * only under the mRemoteCallbackList lock, so the adapter listener is registered at most once
     * however many clients register.
     */
    private boolean mHasRegister = false;

    /**
     * The single adapter-side listener. It turns each adapter volume or mute event into a
     * broadcast to all registered client callbacks.
     */
    private AudioAdapter.OnStreamVolumeChangeListener mOnStreamVolumeChangeListener = new AudioAdapter.OnStreamVolumeChangeListener() {
        @Override
        public void onStreamMuteStateChange(int streamKey, boolean muteState) {
            notifyStreamMuteStateChanged(streamKey, muteState);
        }

        @Override
        public void onStreamVolumeChange(int streamKey, int stramVolume) {
            notifyStreamVolumeChanged(streamKey, stramVolume);
        }
    };
    /**
     * Holds the clients' stream volume listeners, and RemoteCallbackList drops a callback when its
     * process dies. The list also serves as the lock for mHasRegister and for broadcasts.
     */
    private final RemoteCallbackList<IStreamVolumeListenerAidl> mRemoteCallbackList = new RemoteCallbackList<>();

    /**
     * The adapter-facing focus listener for one client id. It is abstract so that each request
     * method can supply its own binderDied, releasing the matching kind of focus, and the private
     * constructor keeps creation inside AudioService.
     */
    public static abstract class OnAudioFocusChangeProxy extends AudioAdapter.OnAudioFocusChangeListener implements
            IBinder.DeathRecipient {
        private IAudioFocusDispatcherAidl mAudioFocusDispatcherAidl;
        private String mClientId;

        /**
         * Returns the text after the first '-': "12-player" gives "player" and "12-" gives "". An
         * id with no '-', or a null or empty id, gives null. The result is the second constructor
         * argument of AudioAdapter.OnAudioFocusChangeListener.
         */
        private static String getTagFromClientId(String clientId) {
            String tag = null;
            if (!TextUtils.isEmpty(clientId)) {
                int index = clientId.indexOf("-");
                if (index >= 0 && index < clientId.length()) {
                    tag = clientId.substring(index + 1);
                    return tag;
                }
                return tag;
            }
            return tag;
        }

        /**
         * The adapter calls this when this client's focus changes, and it forwards the change
         * together with mClientId to the client's dispatcher. A missing or dead dispatcher is only
         * logged, and any exception from the remote call is caught so that it never reaches the
         * adapter.
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.i("PAL_SDK",
                    "OnAudioFocusChangeProxy.onAudioFocusChange focusChange=" + focusChange + ", " + this.toString());
            try {
                if (mAudioFocusDispatcherAidl != null && mAudioFocusDispatcherAidl.asBinder().isBinderAlive()) {
                    mAudioFocusDispatcherAidl.dispatchAudioFocusChange(focusChange, mClientId);
                } else {
                    Log.e("PAL_SDK", "OnAudioFocusChangeProxy.onAudioFocusChange mAudioFocusDispatcherAidl null or binder not alive, " + this.toString());
                }
            } catch (Exception ex) {
                Log.e("PAL_SDK", "exception caught", ex);
                ex.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return super.toString() + "{mClientId=" + mClientId + ",mAudioFocusDispatcherAidl=" + mAudioFocusDispatcherAidl + "}";
        }

        /**
         * pid is -1 when the caller's process id text did not parse.
         */
        private OnAudioFocusChangeProxy(int pid, String clientId, IAudioFocusDispatcherAidl audioFocusDispatcherAidl) {
            super(pid, getTagFromClientId(clientId));
            this.mClientId = clientId;
            this.mAudioFocusDispatcherAidl = audioFocusDispatcherAidl;
        }
    }

    /**
     * Maps each client id to its focus proxy. The map is shared by audio and mic focus requests,
     * so one id names at most one proxy. The three helpers below are its only users, and each is
     * called with mListenerMapLock held.
     */
    private HashMap<String, OnAudioFocusChangeProxy> mListenerProxyHashMap = new HashMap<>();

    private final Object mListenerMapLock = new Object();

    private void addListenerProxy(String id, OnAudioFocusChangeProxy proxy) {
        mListenerProxyHashMap.put(id, proxy);
        Log.i("PAL_SDK", "AudioService.addListenerProxy id=" + id + " size=" + mListenerProxyHashMap.values().size());
    }

    private OnAudioFocusChangeProxy getListenerProxy(String id) {
        return mListenerProxyHashMap.get(id);
    }

    private OnAudioFocusChangeProxy removeListenerProxy(String id) {
        OnAudioFocusChangeProxy proxy = mListenerProxyHashMap.remove(id);
        Log.i("PAL_SDK", "AudioService.removeListenerProxy id=" + id + " size="
                + mListenerProxyHashMap.values().size());
        return proxy;
    }

    /**
     * The Stub is the binder, so the service returns itself.
     */
    @Override
    public IBinder getBinder() {
        return this;
    }

    @Override
    public boolean shouldUseAudioAttributes() throws RemoteException {
        // Returns false while no adapter is set, like the stream methods below.
        if (mAdapter == null) {
            return false;
        }
        boolean ret = mAdapter.shouldUseAudioAttributes();
        Log.i("PAL_SDK", "AudioService:shouldUseAudioAttributes adapter return result=" + ret);
        return ret;
    }

    /**
     * Returns null while no adapter is set, so callers must handle a missing AudioAttributes.
     */
    @Override
    public AudioAttributes getAudioAttributes(int tencentStream, String additionInfo) throws RemoteException {
        if (mAdapter == null) {
            return null;
        }
        AudioAttributes result = mAdapter.getAudioAttributes(tencentStream, additionInfo);
        Log.i("PAL_SDK", "AudioService:getAudioAttributes tx_stream=" + tencentStream + ", adapter return result=" + result);
        return result;
    }

    /**
     * Maps the caller's stream key to a system stream type through the adapter, or returns -1
     * while no adapter is set.
     */
    @Override
    public int getStreamType(int tencentStream) throws RemoteException {
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService:getStreamType mAdapter null return -1 by default type=" + tencentStream);
            return -1;
        }
        int systemStreamType = mAdapter.getStreamType(tencentStream);
        Log.i("PAL_SDK", "AudioService:getStreamType type=" + tencentStream + ", adapter return systemType=" + systemStreamType);
        return systemStreamType;
    }

    /**
     * Both volume queries return -1, and isStreamMute returns false, while no adapter is set;
     * otherwise the adapter's value is passed back unchanged.
     */
    @Override
    public int getStreamMaxVolume(int tencentStreamId) throws RemoteException {
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService:getStreamMaxVolume mAdapter null return -1 by default type=" + tencentStreamId);
            return -1;
        }
        int maxVolume = mAdapter.getStreamMaxVolume(tencentStreamId);
        Log.i("PAL_SDK", "AudioService:getStreamMaxVolume type=" + tencentStreamId + ", adapter return volume=" + maxVolume);
        return maxVolume;
    }

    @Override
    public int getStreamVolume(int tencentStreamId) throws RemoteException {
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService:getStreamVolume mAdapter null return -1 by default type=" + tencentStreamId);
            return -1;
        }
        int volume = mAdapter.getStreamVolume(tencentStreamId);
        Log.i("PAL_SDK", "AudioService:getStreamVolume type=" + tencentStreamId + ", adapter return volume=" + volume);
        return volume;
    }

    @Override
    public boolean isStreamMute(int tencentStreamId) throws RemoteException {
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService:isStreamMute mAdapter null return false by default type=" + tencentStreamId);
            return false;
        }
        boolean isMute = mAdapter.isStreamMute(tencentStreamId);
        Log.i("PAL_SDK", "AudioService:isStreamMute type=" + tencentStreamId + ", adapter return mute=" + isMute);
        return isMute;
    }

    @Override
    public int getCurrentActiveStream() throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        int currentActiveStream = mAdapter.getCurrentActiveStream();
        Log.i("PAL_SDK", "AudioService:getCurrentActiveStream adapter return result=" + currentActiveStream);
        return currentActiveStream;
    }

    /**
     * The adjust methods return the adapter's result unchanged, or -1 when no adapter is set.
     */
    @Override
    public int adjustVolume(int direction, int flag) throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        int ret = mAdapter.adjustVolume(direction, flag);
        Log.i("PAL_SDK", "AudioService:adjustVolume direction=" + direction + " flags=" + flag + ", adapter return result=" + ret);
        return ret;
    }

    @Override
    public int adjustStreamVolume(int streamType, int direction, int flags) throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        int ret = mAdapter.adjustStreamVolume(streamType, direction, flags);
        Log.i("PAL_SDK", "AudioService:adjustStreamVolume streamType=" + streamType + " direction=" + direction + " flags=" + flags + ", adapter return result=" + ret);
        return ret;
    }

    @Override
    public int adjustAllVolume(int direction, int flag, int currActiveStream) throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        int ret = mAdapter.adjustAllVolume(direction, flag, currActiveStream);
        Log.i("PAL_SDK", "AudioService:adjustAllVolume direction=" + direction + " flags=" + flag + " volume=" + currActiveStream + ", adapter return result=" + ret);
        return ret;
    }

    /**
     * Fails with 0, AudioManager.AUDIOFOCUS_REQUEST_FAILED, when there is no adapter, the id is
     * empty, or the dispatcher is null or its binder is dead. Otherwise it finds or creates the
     * proxy for the id under the lock, then returns the adapter's focus request result.
     */
    @Override
    public int requestAudioFocus(int streamType, int durationHint, final IAudioFocusDispatcherAidl audioFocusDispatcherAidl, final String id, String processId) throws RemoteException {
        Log.i("PAL_SDK", "AudioService.requestAudioFocus streamType=" + streamType + ", durationHint=" + durationHint + ", audioFocusDispatcher=" + audioFocusDispatcherAidl + ", id=" + id + ", processId=" + processId);
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService.requestAudioFocus mAdapter null, return AudioManager.AUDIOFOCUS_REQUEST_FAILED");
            return 0;
        }

        //parameters check
        if (TextUtils.isEmpty(id) || audioFocusDispatcherAidl == null || !audioFocusDispatcherAidl.asBinder().isBinderAlive()) {
            Log.e("PAL_SDK", "AudioService.requestAudioFocus params error, return AudioManager.AUDIOFOCUS_REQUEST_FAILED");
            return 0;
        }

        OnAudioFocusChangeProxy listener;
        //start synchronized block
        synchronized (mListenerMapLock) {
            //If listener not exist
            listener = getListenerProxy(id);
            if (listener == null) {

                // Integer.parseInt throws on null or non-numeric text, so "abc" or a null
                // processId gives -1, while "4312" gives 4312.
                int pid;
                try {
                    pid = Integer.parseInt(processId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    pid = -1;
                }

                final OnAudioFocusChangeProxy proxy = new OnAudioFocusChangeProxy(pid, id, audioFocusDispatcherAidl) {
                    @Override
                    public void binderDied() {
                        Log.e("PAL_SDK", "AudioService.requestAudioFocus binderDied() called. remove listener and abandonAudioFocus. id=" + id);
                        synchronized (mListenerMapLock) {
                            removeListenerProxy(id);
                        }
                        mAdapter.abandonAudioFocus(this);
                    }
                };
                // The proxy is stored before linkToDeath, which is why the catch below has to
                // remove it again.
                addListenerProxy(id, proxy);

                Log.i("PAL_SDK", "AudioService.requestAudioFocus listener not exist. new listener=" + proxy);
                // If linking fails the client is gone, so the proxy is removed and the request
                // fails.
                try {
                    audioFocusDispatcherAidl.asBinder().linkToDeath(proxy, 0);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                    removeListenerProxy(id);
                    return 0;
                }

                listener = proxy;
            } else {
                Log.i("PAL_SDK", "AudioService.requestAudioFocus listener found. listener=" + listener);
            }
        }//end synchronized block

        // The adapter call runs outside mListenerMapLock, so a slow adapter does not hold up other
        // clients' map access. The adapter's return value is passed back unchanged.
        int ret = mAdapter.requestAudioFocus(listener, streamType, durationHint);
        Log.i("PAL_SDK", "AudioService.requestAudioFocus adapter return " + ret);
        return ret;
    }

    /**
     * Removes the proxy for the id. If there was one, it unlinks the death recipient from the
     * dispatcher passed in, abandons focus through the adapter and returns that result. An unknown
     * id returns 0 without calling the adapter.
     */
    @Override
    public int abandonAudioFocus(IAudioFocusDispatcherAidl audioFocusDispatcherAidl, String id) throws RemoteException {
        Log.i("PAL_SDK", "AudioService.abandonAudioFocus audioFocusDispatcher=" + audioFocusDispatcherAidl + ", id=" + id);

        OnAudioFocusChangeProxy listener;
        //start synchronized block
        synchronized (mListenerMapLock) {
            listener = removeListenerProxy(id);
        }//end synchronized block

        //If listener exist
        if (listener != null) {
            try {
                // Unlinking keeps binderDied from abandoning focus again later. A failure here is
                // only logged, and the abandon still goes ahead.
                audioFocusDispatcherAidl.asBinder().unlinkToDeath(listener, 0);
            } catch (Exception ex) {
                Log.e("PAL_SDK", "exception caught", ex);
                ex.printStackTrace();
            }
            int ret = mAdapter.abandonAudioFocus(listener);
            Log.i("PAL_SDK", "AudioService.abandonAudioFocus listener found, adapter return " + ret + ". listener=" + listener);
            return ret;
        } else {
            Log.e("PAL_SDK", "AudioService.abandonAudioFocus listener not found, return AudioManager.AUDIOFOCUS_REQUEST_FAILED");
            return 0;
        }
    }

    /**
     * Follows the same flow as requestAudioFocus, but passes micType to the adapter's mic focus
     * request, and its death handler abandons mic focus. Ids share the map with audio focus, so an
     * id already stored by requestAudioFocus is found here and its proxy is reused.
     */
    @Override
    public int requestMicFocus(int micType, int durationHint, final IAudioFocusDispatcherAidl audioFocusDispatcherAidl, final String id, String processId) throws RemoteException {
        Log.i("PAL_SDK", "AudioService.requestMicFocus micType=" + micType + ", durationHint=" + durationHint + ", audioFocusDispatcher=" + audioFocusDispatcherAidl + ", id=" + id + ", processId=" + processId);
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService.requestMicFocus mAdapter null, return AudioManager.AUDIOFOCUS_REQUEST_FAILED");
            return 0;
        }

        //parameters check
        if (TextUtils.isEmpty(id) || audioFocusDispatcherAidl == null || !audioFocusDispatcherAidl.asBinder().isBinderAlive()) {
            Log.e("PAL_SDK", "AudioService.requestAudioFocus params error, return AudioManager.AUDIOFOCUS_REQUEST_FAILED");
            return 0;
        }

        OnAudioFocusChangeProxy listener;
        //start synchronized block
        synchronized (mListenerMapLock) {
            //If listener not exist
            listener = getListenerProxy(id);
            if (listener == null) {
                int pid;
                try {
                    pid = Integer.parseInt(processId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    pid = -1;
                }

                final OnAudioFocusChangeProxy proxy = new OnAudioFocusChangeProxy(pid, id, audioFocusDispatcherAidl) {
                    @Override
                    public void binderDied() {
                        Log.e("PAL_SDK", "AudioService.requestMicFocus binderDied() called. remove listener and abandonAudioFocus. id=" + id);
                        synchronized (mListenerMapLock) {
                            removeListenerProxy(id);
                        }
                        // Releases mic focus rather than audio focus when the client dies.
                        mAdapter.abandonMicFocus(this);
                    }
                };
                addListenerProxy(id, proxy);

                Log.i("PAL_SDK", "AudioService.requestMicFocus listener not exist. new listener=" + proxy);
                try {
                    audioFocusDispatcherAidl.asBinder().linkToDeath(proxy, 0);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                    removeListenerProxy(id);
                    return 0;
                }

                listener = proxy;
            } else {
                Log.i("PAL_SDK", "AudioService.requestMicFocus listener found. listener=" + listener);
            }
        }//end synchronized block

        int ret = mAdapter.requestMicFocus(listener, micType, durationHint);
        Log.i("PAL_SDK", "AudioService.requestMicFocus adapter return " + ret);
        return ret;
    }

    /**
     * Mirrors abandonAudioFocus for mic focus. It removes and unlinks the id's proxy and returns
     * the adapter's abandonMicFocus result, or 0 for an unknown id.
     */
    @Override
    public int abandonMicFocus(IAudioFocusDispatcherAidl audioFocusDispatcherAidl, String id) throws RemoteException {
        Log.i("PAL_SDK", "AudioService.abandonMicFocus audioFocusDispatcher=" + audioFocusDispatcherAidl + ", id=" + id);

        OnAudioFocusChangeProxy listener;
        //start synchronized block
        synchronized (mListenerMapLock) {
            listener = removeListenerProxy(id);
        }//end synchronized block

        //If listener exist
        if (listener != null) {
            try {
                audioFocusDispatcherAidl.asBinder().unlinkToDeath(listener, 0);
            } catch (Exception ex) {
                Log.e("PAL_SDK", "exception caught", ex);
                ex.printStackTrace();
            }
            int ret = mAdapter.abandonMicFocus(listener);
            Log.i("PAL_SDK", "AudioService.abandonMicFocus listener found, adapter return " + ret + ". listener=" + listener);
            return ret;
        } else {
            Log.e("PAL_SDK", "AudioService.abandonMicFocus listener not found, return AudioManager.AUDIOFOCUS_REQUEST_FAILED");
            return 0;
        }
    }

    /**
     * Adapters of any other type are ignored and leave mAdapter unchanged. mAdapter is assigned
     * before the callback lock is taken.
     */
    @Override
    public void setAdapter(BaseAdapter adapter) {
        if (adapter instanceof AudioAdapter) {
            mAdapter = (AudioAdapter) adapter;
            //If listeners are already registered, update mHasRegister state and register with the adapter directly.
            synchronized (mRemoteCallbackList) {
                if (mRemoteCallbackList.getRegisteredCallbackCount() > 0) {
                    mHasRegister = true;
                    mAdapter.registerOnStreamVolumeChangeListener(mOnStreamVolumeChangeListener);
                } else {
                    mHasRegister = false;
                }
            }
        }
    }

    @Override
    public void onAudioEvent(int event, int arg) throws RemoteException {
    }

    /**
     * Sends the mute change to every registered client; beginBroadcast and finishBroadcast must be
     * paired. A failing client is logged and skipped so that the rest still get the change. The
     * lock keeps two broadcasts from running at once, which RemoteCallbackList does not allow.
     */
    private void notifyStreamMuteStateChanged(int streamKey, boolean muteState) {
        Log.i("PAL_SDK", "AudioService:notifyStreamMuteStateChanged streamType:" + streamKey + " mute:" + muteState);
        synchronized (mRemoteCallbackList) {
            int length = mRemoteCallbackList.beginBroadcast();
            for (int index = 0; index < length; index++) {
                try {
                    mRemoteCallbackList.getBroadcastItem(index).onStreamMuteStateChanged(streamKey, muteState);
                } catch (Exception ex) {
                    CommonUtils.outputAidlCallBackException(ex);
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }
    }

    /**
     * Uses the same broadcast pattern as the mute notification and carries the new volume.
     */
    private void notifyStreamVolumeChanged(int streamKey, int streamVolume) {
        Log.i("PAL_SDK", "AudioService:notifyStreamVolumeChanged streamType:" + streamKey + " volume:" + streamVolume);
        synchronized (mRemoteCallbackList) {
            int length = mRemoteCallbackList.beginBroadcast();
            for (int index = 0; index < length; index++) {
                try {
                    mRemoteCallbackList.getBroadcastItem(index).onStreamVolumeChanged(streamKey, streamVolume);
                } catch (Exception ex) {
                    CommonUtils.outputAidlCallBackException(ex);
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }
    }

    /**
     * Adds the client callback, and for the first callback while an adapter is set, registers the
     * shared adapter listener. For example, with no adapter three registrations leave mHasRegister
     * false, and setAdapter later registers the listener once.
     */
    @Override
    public void registerStreamVolumeListener(IStreamVolumeListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "AudioService:registerStreamVolumeListener callback: " + listener);
        synchronized (mRemoteCallbackList) {
            mRemoteCallbackList.register(listener);
            int count = mRemoteCallbackList.getRegisteredCallbackCount();
            //Not registered with the adapter yet and callback list size > 0, need register
            if (!mHasRegister && count > 0 && mAdapter != null) {
                mAdapter.registerOnStreamVolumeChangeListener(mOnStreamVolumeChangeListener);
                mHasRegister = true;
            }
        }
    }

    /**
     * Removes the callback. Once the count reaches zero, the shared adapter listener is
     * unregistered so that the adapter stops sending events with no receivers.
     */
    @Override
    public void unregisterStreamVolumeListener(IStreamVolumeListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "AudioService:unregisterStreamVolumeListener callback: " + listener);
        synchronized (mRemoteCallbackList) {
            mRemoteCallbackList.unregister(listener);
            // No listener, and has registered, need unregister
            if (mRemoteCallbackList.getRegisteredCallbackCount() == 0 && mHasRegister && mAdapter != null) {
                mAdapter.unregisterOnStreamVolumeChangeListener(mOnStreamVolumeChangeListener);
                mHasRegister = false;
            }
        }
    }

    /**
     * Passes flags 0 and drops the adapter's result. It does nothing when no adapter is set.
     */
    @Override
    public void setStreamVolume(int streamType, int vol) throws RemoteException {
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService:setStreamVolume mAdapter null return type=" + streamType);
            return;
        }
        Log.i("PAL_SDK", "AudioService:setStreamVolume type=" + streamType + " volume=" + vol);
        mAdapter.setStreamVolume(streamType, vol, 0);
    }

    /**
     * Works like setStreamVolume with flags 0 but returns the adapter's result, or -1 with no
     * adapter.
     */
    @Override
    public int setStreamVolumeWithResult(int streamType, int vol) throws RemoteException {
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService:setStreamVolumeWithResult mAdapter null return type=" + streamType);
            return -1;
        }
        int ret = mAdapter.setStreamVolume(streamType, vol, 0);
        Log.i("PAL_SDK", "AudioService:setStreamVolumeWithResult type=" + streamType + " volume=" + vol + ", adapter return result=" + ret);
        return ret;
    }

    /**
     * Passes the caller's flags through to the adapter, and returns -1 with no adapter.
     */
    @Override
    public int setStreamVolumeWithFlag(int streamType, int vol, int flag) throws RemoteException {
        if (mAdapter == null) {
            Log.e("PAL_SDK", "AudioService:setStreamVolumeWithFlag mAdapter null return type=" + streamType);
            return -1;
        }
        int ret = mAdapter.setStreamVolume(streamType, vol, flag);
        Log.i("PAL_SDK", "AudioService:setStreamVolumeWithFlag type=" + streamType + " volume=" + vol + " flags=" + flag+ ", adapter return result=" + ret);
        return ret;
    }
}
