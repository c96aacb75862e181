/*
 * Forwards volume, stream-type, audio-attribute and audio/mic focus calls to a remote audio
 * service over AIDL. When the platform reports a feature as unsupported, it uses a lazily created
 * local default implementation instead. Each public call checks that the binder proxy is set,
 * returning a fixed sentinel when it is not. It then calls checkState and uses the platform
 * support flags and the remote version to choose a remote method or the fallback. Stream volume
 * listeners live in a local list mirrored by one remote callback, which is registered again on
 * reconnect. Focus listeners are wrapped and indexed by listener and by a string id; the remote
 * reports focus changes by id through a dispatcher stub that posts them to a main-looper handler,
 * which calls the app's listener.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.VersionCompat;
import com.tencent.tai.pal.VersionInfo;
import com.tencent.tai.pal.audio.AudioDefaultImpl;
import com.tencent.tai.pal.audio.AudioUtils;
import com.tencent.tai.pal.audio.IAudioApiAidl;
import com.tencent.tai.pal.audio.IAudioFocusDispatcherAidl;
import com.tencent.tai.pal.audio.IStreamVolumeListenerAidl;
import com.tencent.tai.pal.client.PALAudioManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Most methods return a sentinel while disconnected rather than using the default implementation,
 * which they reach only when support info says the feature is unavailable.
 */
final class AudioManagerImpl extends BaseManager implements PALAudioManager
{
    /**
     * Remote proxy, set in onServiceConnected and cleared in onServiceDisconnected; a null value
     * is the "not connected" test every public method starts with.
     */
    private IAudioApiAidl                                           mAudioApiAidl;
    /**
     * Volatile so that the double-checked lock in getAudioDefaultImpl publishes a fully
     * constructed object to other threads.
     */
    private volatile AudioDefaultImpl                               mAudioDefaultImpl;
    /**
     * Local listeners; the remote only ever holds mAidlCallback, which fans each event out to this
     * list, so adding many listeners still means one remote registration.
     */
    private CopyOnWriteArrayList<StreamVolumeListener>              mStreamVolumeListeners = new CopyOnWriteArrayList<StreamVolumeListener>();
    private final Object                                            mAudioDefaultImplLock = new Object();

    /**
     * Called by the remote on a binder thread; holding the list's monitor keeps delivery from
     * overlapping a register or unregister that changes the remote registration. Register rejects
     * null listeners, so the null check is only a second guard.
     */
    private IStreamVolumeListenerAidl.Stub                          mAidlCallback = new IStreamVolumeListenerAidl.Stub()
    {
        @Override
        public void onStreamVolumeChanged(int streamType, int volume) throws RemoteException
        {
            synchronized(mStreamVolumeListeners)
            {
                Log.i("PAL_SDK", "AudioManagerImpl.onStreamVolumeChanged streamType=" + streamType + ", volume=" + volume);
                for(StreamVolumeListener listener : mStreamVolumeListeners)
                {
                    if(null != listener)
                    {
                        listener.onStreamVolumeChanged(streamType, volume);
                    }
                }
            }
        }

        @Override
        public void onStreamMuteStateChanged(int streamType, boolean isMute) throws RemoteException
        {
            synchronized(mStreamVolumeListeners)
            {
                Log.i("PAL_SDK", "AudioManagerImpl.onStreamMuteStateChanged streamType=" + streamType + ", mute=" + isMute);
                for(StreamVolumeListener listener : mStreamVolumeListeners)
                {
                    if(null != listener)
                    {
                        listener.onStreamMuteStateChanged(streamType, isMute);
                    }
                }
            }
        }
    };

    /**
     * The proxy is not available yet; it arrives only through onServiceConnected.
     */
    public AudioManagerImpl(Context context)
    {
        super(context, "com.tencent.tai.pal.AUDIO", null);
    }

    /**
     * The map is a plain HashMap, so callers must hold mFocusListenerLock, as the focus handler
     * does.
     */
    private OnAudioFocusChangeListenerWrapper findFocusListener(String id)
    {
        return mAudioFocusIdListenerMap.get(id);
    }

    /**
     * The unlocked null test keeps the common path free of locking, and the second test under
     * mAudioDefaultImplLock stops two racing threads from each building an instance.
     */
    private AudioDefaultImpl getAudioDefaultImpl()
    {
        if(null == mAudioDefaultImpl)
        {
            synchronized(mAudioDefaultImplLock)
            {
                if(null == mAudioDefaultImpl)
                {
                    mAudioDefaultImpl = new AudioDefaultImpl(getContext());
                }
            }
        }
        return mAudioDefaultImpl;
    }

    /**
     * The id is this manager's toString, then the listener's toString, then a dash and the tag
     * when the tag is non-empty: a tag of nav adds -nav, a null tag adds nothing. Request, abandon
     * and unregistration all rebuild it from the same listener and tag, so they must yield the
     * same string the remote was given.
     */
    private String getIdForAudioFocusListenerAndTag(AudioManager.OnAudioFocusChangeListener l, String tag)
    {
        return this.toString() + l.toString() + ((TextUtils.isEmpty(tag) ? ("") : ("-" + tag)));
    }

    /**
     * With no proxy it only logs; onServiceConnected registers later if listeners are still
     * present. A RemoteException is logged and swallowed, leaving the local list as it is.
     */
    private void registerRemoteStreamVolumeListener()
    {
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.registerStreamVolumeListener service not connect");
            return;
        }
        try
        {
            mAudioApiAidl.registerStreamVolumeListener(mAidlCallback);
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Used when the last local listener leaves and on disconnect; failures are logged and ignored.
     */
    private void unregisterRemoteStreamVolumeListener()
    {
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.unregisterStreamVolumeListener service not connect");
            return;
        }
        try
        {
            mAudioApiAidl.unregisterStreamVolumeListener(mAidlCallback);
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
    }

    @Override
    public boolean isSupported()
    {
        // The conditional operator binds looser than &&, so the test is "connected and support
        // info present"; only then is audio_supported read, otherwise the answer is false.
        return isConnected() && null != getPlatformSupportInfo() ? getPlatformSupportInfo().audio_supported : false;
    }

    @Override
    public int getStreamVolume(int stream)
    {
        // Returns -1 when disconnected or when the remote throws; an unsupported platform gets the
        // default implementation's value instead.
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.getStreamVolume service not connect");
            return -1;
        }
        // Runs after the connection test, so a disconnected manager returns its sentinel without
        // reaching checkState.
        checkState();
        // Read once into a local so all three flags come from the same info object.
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if(null != platformSupportInfo && 
                platformSupportInfo.audio_supported && 
                platformSupportInfo.audio_getStreamVolume_supported)
        {
            try
            {
                int result = mAudioApiAidl.getStreamVolume(stream);
                Log.i("PAL_SDK", "AudioManagerImpl.getStreamVolume" + 
                        " stream=" + stream + 
                        ", return volume=" + result);
                return result;
            }
            catch(RemoteException e)
            {
                CommonUtils.outputAidlCallException(e);
                return -1;
            }
        }
        else
        {
            return getAudioDefaultImpl().getStreamVolume(stream);
        }
    }

    @Override
    public int setStreamVolume(int stream, int volume)
    {
        TraceUtils.printCallerStackTrace("audio");
        // Delegates with flags 0, so on the newest remote path setStreamVolumeWithFlag is called
        // with no flags.
        return setStreamVolume(stream, volume, 0);
    }

    @Override
    public int setStreamVolume(int stream, int volume, int flags)
    {
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.setStreamVolume service not connect");
            return 2;
        }
        checkState();
        // Without a known remote version the call returns 2 without trying any remote method, even
        // when the platform supports the feature.
        VersionInfo versionInfo = VersionInfo.getRemoteVersion();
        if(null == versionInfo)
        {
            return 2;
        }
        if(null != getPlatformSupportInfo() && 
                getPlatformSupportInfo().audio_supported && 
                getPlatformSupportInfo().audio_setStreamVolume_supported)
        {
            try
            {
                // Checked newest first: a remote at VERSION_3_9_0 or later receives the flags, one
                // at VERSION_3_0_0 or later returns its own result but gets no flags, and anything
                // older takes the void method.
                if (versionInfo.compareTo(VersionCompat.VERSION_3_9_0) >= 0)
                {
                    return mAudioApiAidl.setStreamVolumeWithFlag(stream, volume, flags);
                }
                else if(versionInfo.compareTo(VersionCompat.VERSION_3_0_0) >= 0)
                {
                    return mAudioApiAidl.setStreamVolumeWithResult(stream, volume);
                }
                else
                {
                    // older remotes return nothing, so success is assumed
                    mAudioApiAidl.setStreamVolume(stream, volume);
                    return 1;
                }
            }
            catch(RemoteException e)
            {
                CommonUtils.outputAidlCallException(e);
                return 2;
            }
        }
        else
        {
            // The fallback receives flags unchanged, unlike the middle remote branch.
            return getAudioDefaultImpl().setStreamVolume(stream, volume, flags);
        }
    }
    
    @Override
    public int adjustVolume(int direction, int flags)
    {
        // Returns 0 when disconnected or after a RemoteException; the catch falls through to the
        // return 0 below the try.
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.adjustVolume service not connect");
            return 0;
        }
        checkState();
        if(null != getPlatformSupportInfo() && 
                getPlatformSupportInfo().audio_supported && 
                getPlatformSupportInfo().audio_adjustVolume_supported)
        {
            try
            {
                return mAudioApiAidl.adjustVolume(direction, flags);
            }
            catch(RemoteException e)
            {
                CommonUtils.outputAidlCallException(e);
            }
            return 0;
        }
        else
        {
            return getAudioDefaultImpl().adjustVolume(direction, flags);
        }
    }

    @Override
    public int adjustStreamVolume(int stream, int direction, int flags)
    {
        // Same shape as adjustVolume, but gated on its own support flag and carrying a stream.
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.adjustStreamVolume service not connect");
            return 0;
        }
        checkState();
        if(null != getPlatformSupportInfo() && 
                getPlatformSupportInfo().audio_supported && 
                getPlatformSupportInfo().audio_adjustStreamVolume_supported)
        {
            try
            {
                return mAudioApiAidl.adjustStreamVolume(stream, direction, flags);
            }
            catch(RemoteException e)
            {
                CommonUtils.outputAidlCallException(e);
            }
            return 0;
        }
        else
        {
            return getAudioDefaultImpl().adjustStreamVolume(stream, direction, flags);
        }
    }

    @Override
    public boolean isStreamMute(int stream)
    {
        // Disconnection and a RemoteException both answer false, which a caller cannot tell apart
        // from an unmuted stream.
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.isStreamMute service not connect");
            return false;
        }
        checkState();
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if(null != platformSupportInfo && 
                platformSupportInfo.audio_supported && 
                platformSupportInfo.audio_isStreamMute_supported)
        {
            try
            {
                boolean result = mAudioApiAidl.isStreamMute(stream);
                Log.i("PAL_SDK", "AudioManagerImpl.isStreamMute" + 
                        " stream=" + stream + 
                        ", return isStreamMute=" + result);
                return result;
            }
            catch(RemoteException e)
            {
                CommonUtils.outputAidlCallException(e);
                return false;
            }
        }
        else
        {
            return getAudioDefaultImpl().isStreamMute(stream);
        }
    }

    @Override
    public int getStreamMaxVolume(int stream)
    {
        // -1 marks disconnection or a remote failure; unsupported platforms get the default
        // implementation's maximum.
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.getStreamMaxVolume service not connect");
            return -1;
        }
        checkState();
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if(null != platformSupportInfo && 
                platformSupportInfo.audio_supported && 
                platformSupportInfo.audio_getStreamMaxVolume_supported)
        {
            try
            {
                int result = mAudioApiAidl.getStreamMaxVolume(stream);
                Log.i("PAL_SDK", "AudioManagerImpl.getStreamMaxVolume" + 
                        " stream=" + stream + 
                        ", return maxVolume=" + result);
                return result;
            }
            catch(RemoteException e)
            {
                CommonUtils.outputAidlCallException(e);
                return -1;
            }
        }
        else
        {
            return getAudioDefaultImpl().getStreamMaxVolume(stream);
        }
    }
    
    @Override
    public int getCurrentActiveStream()
    {
        // Unlike the volume getters, there is no support-flag check and no local fallback: the
        // answer always comes from the remote, and -1 is returned when it is unavailable or
        // throws.
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.getCurrentActiveStream service not connect");
            return -1;
        }
        checkState();
        try
        {
            int result = mAudioApiAidl.getCurrentActiveStream();
            Log.i("PAL_SDK", "AudioManagerImpl.getCurrentActiveStream return stream=" + result);
            return result;
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
            return -1;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public AudioAttributes getAudioAttributes(int tx_stream, String tag)
    {
        // The tag is validated and defaulted before the connection is checked, so an invalid tag
        // throws even while disconnected.
        TraceUtils.printCallerStackTrace("audio");

        // [ok:* ng:* /:null|!null _:  /  +:&&     ]
        // [ok (/) (/) /  ->] tag=null
        // [ok (/) * / -> TAG_$packageName(replace . as _)] tag=* && tag macthes pattern
        // [ng (/) * / -> IllegalArgumentException] tag=* && tag dose not macthes pattern
        if(null != tag && !tag.matches("[a-zA-Z]+([_a-zA-Z]*[a-zA-Z]+)?"))
        {
            // The pattern needs letters, optionally with underscores inside, and must end in a
            // letter: nav_voice passes, while nav_ and nav1 throw. An empty string also fails the
            // match and throws, so the default below is only reached for a null tag.
            throw new IllegalArgumentException("illegal argument" + " tag=" + tag);
        }
        if(TextUtils.isEmpty(tag))
        {
            try
            {
                // A package name such as com.example.app becomes TAG_com_example_app; if reading
                // the package name throws, the tag is left null.
                tag = "TAG" + "_" + getContext().getPackageName().replace('.', '_');
            }
            catch(Exception e)
            {
                e.printStackTrace();
                tag = null;
            }
        }

        // A disconnected manager returns null here, not the local attributes computed below.
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.getAudioAttributes service not connect");
            return null;
        }
        checkState();
        try
        {
            VersionInfo versionInfo = VersionInfo.getRemoteVersion();
            // Only a remote at VERSION_3_8_0 or later is asked. An unknown version, an older
            // remote or a RemoteException all end at the local mapping, which ignores the tag.
            if(null != versionInfo && 
                    versionInfo.compareTo(VersionCompat.VERSION_3_8_0) >= 0)
            {
                AudioAttributes attrs = mAudioApiAidl.getAudioAttributes(tx_stream, tag);
                Log.i("PAL_SDK", "AudioManagerImpl.getAudioAttributes supported." +
                        " tx_stream=" + tx_stream +
                        " result=" + attrs);
                return attrs;
            }
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
        AudioAttributes attrs = AudioUtils.getAudioAttributes(tx_stream);
        Log.i("PAL_SDK", "AudioManagerImpl.getAudioAttributes default" +
                " tx_stream=" + tx_stream +
                " result=" + attrs);
        return attrs;
    }

    @Override
    public int getStreamType(int tx_stream)
    {
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.getStreamType service not connect");
            return -1;
        }
        checkState();
        try
        {
            VersionInfo versionInfo;

            // Two codes are rewritten before the remote call. 1000 becomes 80 only when the remote
            // version is known and older than VERSION_TX_IM_RING, so an unknown version sends 1000
            // as is. 60 becomes 50 whatever the version, and every other value is sent unchanged.
            if(tx_stream == 1000)
            {
                versionInfo = VersionInfo.getRemoteVersion();
                if(null != versionInfo)
                {
                    if(versionInfo.compareTo(VersionCompat.VERSION_TX_IM_RING) < 0)
                    {
                        // force cast tx_stream to TX_NOTIFICATION if remote version < VERSION_TX_IM_RING
                        tx_stream = 80;
                        Log.e("PAL_SDK", "AudioManagerImpl.versionInfo.compareTo(VersionCompat.VERSION_TX_IM_RING) < 0, force cast TX_IM_RING to TX_NOTIFICATION");
                    }
                }
            }
            else if(tx_stream == 60)
            {
                // TX_NAVI_GUIDANCE_L1 is always cast to TX_NAVI_GUIDANCE_L2
                tx_stream = 50;
                Log.e("PAL_SDK", "AudioManagerImpl.force cast TX_NAVI_GUIDANCE_L1 to TX_NAVI_GUIDANCE_L2");
            }

            // The log shows the rewritten value, so a request for 60 logs tx_stream=50.
            int result = mAudioApiAidl.getStreamType(tx_stream);
            Log.i("PAL_SDK", "AudioManagerImpl.getStreamType" + 
                    " tx_stream=" + tx_stream + 
                    ", return streamType=" + result);
            return result;
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
        // Reached only after a RemoteException.
        return -1;
    }

    @Override
    public boolean shouldUseAudioAttributes()
    {
        // Answers true whenever the remote cannot: when disconnected, when the version is unknown
        // or below VERSION_3_6_0, or after a RemoteException.
        TraceUtils.printCallerStackTrace("audio");

        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.shouldUseAudioAttributes service not connect");
            return true;
        }
        checkState();
        try
        {
            VersionInfo versionInfo = VersionInfo.getRemoteVersion();
            if(null != versionInfo && 
                    versionInfo.compareTo(VersionCompat.VERSION_3_6_0) >= 0)
            {
                boolean audioAttributes = mAudioApiAidl.shouldUseAudioAttributes();
                Log.i("PAL_SDK", "AudioManagerImpl.shouldUseAudioAttributes supported." +
                        " result=" + audioAttributes);
                return audioAttributes;
            }
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
        boolean audioAttributes = true;
        Log.i("PAL_SDK", "AudioManagerImpl.shouldUseAudioAttributes default" +
                " result=" + audioAttributes);
        return audioAttributes;
    }

    @Override
    public void onAudioEvent(int event, int action)
    {
        // A one-way notice with no support-flag check; it is dropped without a log warning when
        // disconnected and only logged when the remote throws.
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.onAudioEvent service not connect");
            return;
        }
        checkState();

        try
        {
            mAudioApiAidl.onAudioEvent(event, action);
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
    }

    @Override
    public void registerStreamVolumeListener(StreamVolumeListener l)
    {
        TraceUtils.printCallerStackTrace("audio");
        Log.i("PAL_SDK", "AudioManagerImpl.registerStreamVolumeListener listener=" + l);
        if(null == l)
        {
            Log.w("PAL_SDK", "AudioManagerImpl.registerStreamVolumeListener listener is null");
            return;
        }
        // With missing support info or a false flag, the listener goes to the default
        // implementation and never enters mStreamVolumeListeners, so unregister must see the same
        // flags to reach it there.
        if(null == getPlatformSupportInfo() || 
                !getPlatformSupportInfo().audio_supported || 
                !getPlatformSupportInfo().audio_registerOnStreamVolumeChangeListener_unregisterOnStreamVolumeChangeListener_supported)
        {
            getAudioDefaultImpl().registerStreamVolumeListener(l);
            return;
        }

        // The unlocked contains check avoids the lock for a listener already present; it is
        // repeated under the lock so that two racing registrations of one listener add it once.
        if(!mStreamVolumeListeners.contains(l))
        {
            synchronized(mStreamVolumeListeners)
            {
                if(!mStreamVolumeListeners.contains(l))
                {
                    if(mStreamVolumeListeners.add(l))
                    {
                        // A size of 1 right after a successful add means the list was empty
                        // before, so the remote callback is registered only on the empty to
                        // non-empty transition.
                        if(mStreamVolumeListeners.size() == 1)
                        {
                            registerRemoteStreamVolumeListener();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unregisterStreamVolumeListener(StreamVolumeListener l)
    {
        TraceUtils.printCallerStackTrace("audio");
        Log.i("PAL_SDK", "AudioManagerImpl.unregisterStreamVolumeListener listener=" + l);
        if(null == l)
        {
            Log.w("PAL_SDK", "AudioManagerImpl.unregisterStreamVolumeListener listener is null");
            return;
        }
        if(null == getPlatformSupportInfo() || 
                !getPlatformSupportInfo().audio_supported || 
                !getPlatformSupportInfo().audio_registerOnStreamVolumeChangeListener_unregisterOnStreamVolumeChangeListener_supported)
        {
            getAudioDefaultImpl().unregisterStreamVolumeListener(l);
            return;
        }

        if(mStreamVolumeListeners.contains(l))
        {
            synchronized(mStreamVolumeListeners)
            {
                // A successful remove that leaves size 0 is the non-empty to empty transition, the
                // only place here where the remote callback is dropped while connected.
                if(mStreamVolumeListeners.remove(l))
                {
                    if(mStreamVolumeListeners.size() == 0)
                    {
                        unregisterRemoteStreamVolumeListener();
                    }
                }
            }
        }
    }

    @Override
    public void onServiceConnected(IBinder service)
    {
        // Replaces the proxy on every connection; if listeners outlived a disconnect, the shared
        // callback is registered again so they keep receiving events.
        this.mAudioApiAidl = IAudioApiAidl.Stub.asInterface(service);
        if(null != mStreamVolumeListeners && 0 < mStreamVolumeListeners.size())
        {
            registerRemoteStreamVolumeListener();
        }
    }

    @Override
    public void onServiceDisconnected()
    {
        // Unregisters before clearing the proxy because that call needs it; the local list is kept
        // so that onServiceConnected can register again.
        unregisterRemoteStreamVolumeListener();
        this.mAudioApiAidl = null;
    }

    @Override
    public int adjustAllVolume(int stream, int direction, int flags)
    {
        TraceUtils.printCallerStackTrace("audio");
        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.adjustAllVolume service not connect");
            return 0;
        }
        checkState();
        // Unlike the other volume calls there is no local fallback: an unsupported platform gets
        // FeatureNotSupportedException, while disconnection or a RemoteException returns 0.
        if(null == getPlatformSupportInfo() || 
                false == getPlatformSupportInfo().audio_supported ||
                false == getPlatformSupportInfo().audio_adjustAllVolume_supported)
        {
            throw new FeatureNotSupportedException("adjustAllVolume");
        }
        try
        {
            return this.mAudioApiAidl.adjustAllVolume(stream, direction, flags);
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
        return 0;
    }

    //================== audio-focus =========================================
    
    @Override
    public int requestAudioFocus(AudioManager.OnAudioFocusChangeListener l, int streamType, int focusDuration)
    {
        TraceUtils.printCallerStackTrace("audio");
        // Delegates with a null tag, which the four-argument overload replaces with the
        // package-derived default.
        return requestAudioFocus(l, streamType, focusDuration, null);
    }

    @Override
    public int requestAudioFocus(AudioManager.OnAudioFocusChangeListener l, int streamType, int focusDuration,
            String tag)
    {
        TraceUtils.printCallerStackTrace("audio");

        // A null listener throws before the tag is checked or the connection is tested, and the
        // tag rule from getAudioAttributes applies unchanged.
        if(null == l)
        {
            throw new IllegalArgumentException("illegal null listener.");
        }
        // [ok:* ng:* /:null|!null _:  /  +:&&     ]
        // [ok (/) (/) /  ->] tag=null
        // [ok (/) * / -> TAG_$packageName(replace . as _)] tag=* && tag macthes pattern
        // [ng (/) * / -> IllegalArgumentException] tag=* && tag dose not macthes pattern
        if(null != tag && !tag.matches("[a-zA-Z]+([_a-zA-Z]*[a-zA-Z]+)?"))
        {
            throw new IllegalArgumentException("illegal argument" + " tag=" + tag);
        }
        if(TextUtils.isEmpty(tag))
        {
            try
            {
                tag = "TAG" + "_" + getContext().getPackageName().replace('.', '_');
            }
            catch(Exception e)
            {
                e.printStackTrace();
                tag = null;
            }
        }

        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.requestAudioFocus service not connect");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        checkState();
        if(null == getPlatformSupportInfo() || 
                !getPlatformSupportInfo().audio_supported || 
                !getPlatformSupportInfo().audio_requestAudioFocus_abandonAudioFocus_supported)
        {
            // Unsupported platforms hand the request to the default implementation and create no
            // wrapper, so abandonAudioFocus must take the same fallback for this listener to be
            // found.
            return getAudioDefaultImpl().requestAudioFocusByAudioManager(l, streamType, focusDuration, tag);
        }
        // The wrapper is registered and its audio flag set before the remote call, so a focus
        // change dispatched during the call can already be routed; it stays registered even if the
        // call throws.
        OnAudioFocusChangeListenerWrapper listener = registerFocusListener(l, tag, false);

        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        String processId = "" + Process.myPid();

        try
        {
            // The id is rebuilt from the wrapper's stored listener and tag; if the listener was
            // first registered under another tag, that first tag is the one used.
            String id = getIdForAudioFocusListenerAndTag(listener.mListener, listener.mTag);
            result = mAudioApiAidl.requestAudioFocus(streamType, focusDuration, mAudioFocusDispatcherAidl, id, processId);

            Log.i("PAL_SDK", "AudioManagerImpl.requestAudioFocus" + 
                    ": streamType=" + streamType + 
                    ", durationHint=" + focusDuration + 
                    ", mAudioFocusDispatcherAidl=" + mAudioFocusDispatcherAidl + 
                    ", id=" + id + 
                    ", processId=" + processId + 
                    ". return result=" + result);
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
        return result;
    }

    @Override
    public int abandonAudioFocus(AudioManager.OnAudioFocusChangeListener l)
    {
        TraceUtils.printCallerStackTrace("audio");

        if(null == l)
        {
            throw new IllegalArgumentException("illegal null listener.");
        }

        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.abandonAudioFocus service not connect");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        checkState();
        if(null == getPlatformSupportInfo() || 
                !getPlatformSupportInfo().audio_supported || 
                !getPlatformSupportInfo().audio_requestAudioFocus_abandonAudioFocus_supported)
        {
            // Mirrors the fallback in requestAudioFocus, so a listener requested there is released
            // there.
            return getAudioDefaultImpl().abandonAudioFocusByAudioManager(l);
        }

        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        // The listener's audio focus is released locally first, and the listener is unregistered
        // once it holds no mic focus either. A listener that was never registered returns
        // AUDIOFOCUS_REQUEST_FAILED without contacting the remote.
        OnAudioFocusChangeListenerWrapper listener = releaseFocusListener(l, false);
        if(null != listener)
        {
            try
            {
                // The wrapper may already be gone from both maps, but its stored listener and tag
                // still rebuild the id the remote knows, so the abandon still reaches it.
                String id = getIdForAudioFocusListenerAndTag(listener.mListener, listener.mTag);
                result = mAudioApiAidl.abandonAudioFocus(mAudioFocusDispatcherAidl, id);

                Log.i("PAL_SDK", "AudioManagerImpl.abandonAudioFocus" + 
                        ": mAudioFocusDispatcherAidl=" + mAudioFocusDispatcherAidl + 
                        ", id=" + id + 
                        ". return result=" + result);
            }
            catch(RemoteException e)
            {
                CommonUtils.outputAidlCallException(e);
            }
        }
        return result;
    }

    //================== mic-focus =========================================
    
    @Override
    public int requestMicFocus(AudioManager.OnAudioFocusChangeListener l, int tx_mic, int focusDuration)
    {
        TraceUtils.printCallerStackTrace("audio");
        // Delegates with a null tag, which becomes the package-derived default.
        return requestMicFocus(l, tx_mic, focusDuration, null);
    }

    @Override
    public int requestMicFocus(AudioManager.OnAudioFocusChangeListener l, int tx_mic, int focusDuration,
            String tag)
    {
        TraceUtils.printCallerStackTrace("audio");

        if(null == l)
        {
            throw new IllegalArgumentException("illegal null listener.");
        }
        // [ok:* ng:* /:null|!null _:  /  +:&&     ]
        // [ok (/) (/) /  ->] tag=null
        // [ok (/) * / -> TAG_$packageName(replace . as _)] tag=* && tag macthes pattern
        // [ng (/) * / -> IllegalArgumentException] tag=* && tag dose not macthes pattern
        if(null != tag && !tag.matches("[a-zA-Z]+([_a-zA-Z]*[a-zA-Z]+)?"))
        {
            throw new IllegalArgumentException("illegal argument" + " tag=" + tag);
        }
        if(TextUtils.isEmpty(tag))
        {
            try
            {
                tag = "TAG" + "_" + getContext().getPackageName().replace('.', '_');
            }
            catch(Exception e)
            {
                e.printStackTrace();
                tag = null;
            }
        }

        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.requestMicFocus service not connect");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        checkState();
        if(null == getPlatformSupportInfo() || 
                !getPlatformSupportInfo().audio_supported || 
                !getPlatformSupportInfo().audio_requestMicFocus_abandonMicFocus_supported)
        {
            // Unlike audio focus there is no local fallback: unsupported platforms always get
            // AUDIOFOCUS_REQUEST_FAILED.
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        // Shares one wrapper with audio focus for the same listener, setting the mic flag instead
        // of the audio flag.
        OnAudioFocusChangeListenerWrapper listener = registerFocusListener(l, tag, true);

        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        String processId = "" + Process.myPid();

        try
        {
            VersionInfo versionInfo;

            // Code 230 becomes 200 only for a remote whose version is known and older than
            // TX_MIC_IM_VR; an unknown version or any other code is sent unchanged.
            if(tx_mic == 230)
            {
                versionInfo = VersionInfo.getRemoteVersion();
                if(null != versionInfo)
                {
                    if(versionInfo.compareTo(VersionCompat.TX_MIC_IM_VR) < 0)
                    {
                        // force cast tx_mic to TX_MIC_VOIP if remote version < TX_MIC_IM_VR
                        tx_mic = 200;
                        Log.e("PAL_SDK", "AudioManagerImpl.versionInfo.compareTo(VersionCompat.TX_MIC_IM_VR) < 0, force cast TX_MIC_IM_VR to TX_MIC_VOIP");
                    }
                }
            }

            String id = getIdForAudioFocusListenerAndTag(listener.mListener, listener.mTag);
            result = mAudioApiAidl.requestMicFocus(tx_mic, focusDuration, mAudioFocusDispatcherAidl, id, processId);

            Log.i("PAL_SDK", "AudioManagerImpl.requestMicFocus" + 
                    ": micType=" + tx_mic + 
                    ", durationHint=" + focusDuration + 
                    ", mAudioFocusDispatcherAidl=" + mAudioFocusDispatcherAidl + 
                    ", id=" + id + 
                    ", processId=" + processId + 
                    ". return result=" + result);
        }
        catch(RemoteException e)
        {
            CommonUtils.outputAidlCallException(e);
        }
        return result;
    }

    @Override
    public int abandonMicFocus(AudioManager.OnAudioFocusChangeListener l)
    {
        TraceUtils.printCallerStackTrace("audio");

        if(null == l)
        {
            throw new IllegalArgumentException("illegal null listener.");
        }

        if(null == mAudioApiAidl)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.abandonMicFocus service not connect");
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }
        checkState();
        if(null == getPlatformSupportInfo() || 
                !getPlatformSupportInfo().audio_supported || 
                !getPlatformSupportInfo().audio_requestMicFocus_abandonMicFocus_supported)
        {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }

        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        // Clears only the mic flag. For example, after requestAudioFocus and requestMicFocus on
        // one listener, abandoning mic focus keeps the wrapper so audio focus events still reach
        // the listener.
        OnAudioFocusChangeListenerWrapper listener = releaseFocusListener(l, true);
        if(null != listener)
        {
            try
            {
                String id = getIdForAudioFocusListenerAndTag(listener.mListener, listener.mTag);
                result = mAudioApiAidl.abandonMicFocus(mAudioFocusDispatcherAidl, id);

                Log.i("PAL_SDK", "AudioManagerImpl.abandonMicFocus" + 
                        ": mAudioFocusDispatcherAidl=" + mAudioFocusDispatcherAidl + 
                        ", id=" + id + 
                        ". return result=" + result);
            }
            catch(RemoteException e)
            {
                CommonUtils.outputAidlCallException(e);
            }
        }
        return result;
    }

    /**
     * One wrapper per app listener, shared by audio and mic focus; the two flags record which
     * kinds are held, so the wrapper leaves the maps only when both are released. The tag is fixed
     * when the wrapper is built.
     */
    public static final class OnAudioFocusChangeListenerWrapper
    {
        private AudioManager.OnAudioFocusChangeListener mListener;
        private String mTag;
        private boolean mAudioFocus;
        private boolean mMicFocus;

        private void onAudioFocusChange(int focusChange)
        {
            Log.i("PAL_SDK", "AudioManagerImpl.onAudioFocusChange" + 
                    " tag=" + mTag + 
                    ", listener=" + mListener + 
                    ", focusChange=" + focusChange);
            // Runs on the main looper, called by the focus handler after an id lookup.
            mListener.onAudioFocusChange(focusChange);
        }

        private OnAudioFocusChangeListenerWrapper(AudioManager.OnAudioFocusChangeListener listener, String tag)
        {
            this.mListener = listener;
            this.mTag = tag;
        }
    }

    /**
     * Indexed by dispatch id and by the listener itself; both are plain HashMaps that hold the
     * same wrappers and are changed only under mFocusListenerLock.
     */
    private final HashMap<String, OnAudioFocusChangeListenerWrapper> mAudioFocusIdListenerMap = new HashMap<>();
    private final HashMap<AudioManager.OnAudioFocusChangeListener, OnAudioFocusChangeListenerWrapper > mAudioFocusWrapperListenerMap = new HashMap<>();
    private final Object mFocusListenerLock = new Object();

    /**
     * A listener already present keeps its existing wrapper and the new tag is ignored; otherwise
     * a wrapper is created and put in both maps under the id built from this tag.
     */
    private OnAudioFocusChangeListenerWrapper registerAudioFocusListener(AudioManager.OnAudioFocusChangeListener l, String tag)
    {
        synchronized (mFocusListenerLock)
        {
            if(mAudioFocusWrapperListenerMap.containsKey(l))
            {
                return mAudioFocusWrapperListenerMap.get(l);
            }
            else
            {
                String id = getIdForAudioFocusListenerAndTag(l, tag);
                OnAudioFocusChangeListenerWrapper wrapper = new OnAudioFocusChangeListenerWrapper(l, tag);
                mAudioFocusIdListenerMap.put(id, wrapper);
                mAudioFocusWrapperListenerMap.put(l, wrapper);
                return wrapper;
            }
        }
    }

    /**
     * Removes from both maps, recomputing the id from the stored tag so it matches the key used at
     * registration; returns null for an unknown listener.
     */
    private OnAudioFocusChangeListenerWrapper unregisterAudioFocusListener(AudioManager.OnAudioFocusChangeListener l)
    {
        synchronized (mFocusListenerLock)
        {
            if(mAudioFocusWrapperListenerMap.containsKey(l))
            {
                OnAudioFocusChangeListenerWrapper wrapper = mAudioFocusWrapperListenerMap.remove(l);
                if(null != wrapper)
                {
                    String id = getIdForAudioFocusListenerAndTag(wrapper.mListener, wrapper.mTag);
                    return mAudioFocusIdListenerMap.remove(id);
                }
            }
            return null;
        }
    }

    /**
     * The nested synchronized in registerAudioFocusListener takes the same monitor again, which
     * Java allows. The flags are booleans, not counts, so two requests followed by one abandon
     * clear the flag.
     */
    private OnAudioFocusChangeListenerWrapper registerFocusListener(AudioManager.OnAudioFocusChangeListener l, String tag, boolean mic)
    {
        synchronized (mFocusListenerLock)
        {
            OnAudioFocusChangeListenerWrapper wrapper = registerAudioFocusListener(l, tag);
            if(mic)
            {
                wrapper.mMicFocus = true;
            }
            else
            {
                wrapper.mAudioFocus = true;
            }
            return wrapper;
        }
    }

    /**
     * Returns the wrapper either still registered, when the other focus kind is held, or just
     * removed; both are non-null, so callers send the remote abandon in either case.
     */
    private OnAudioFocusChangeListenerWrapper releaseFocusListener(AudioManager.OnAudioFocusChangeListener l, boolean mic)
    {
        synchronized (mFocusListenerLock)
        {
            OnAudioFocusChangeListenerWrapper wrapper = mAudioFocusWrapperListenerMap.get(l);
            if(null == wrapper)
            {
                return null;
            }
            if(mic)
            {
                wrapper.mMicFocus = false;
            }
            else
            {
                wrapper.mAudioFocus = false;
            }
            if(wrapper.mAudioFocus || wrapper.mMicFocus)
            {
                return wrapper;
            }
            return unregisterAudioFocusListener(l);
        }
    }

    /**
     * Moves focus events from the binder thread onto the main looper, so app listeners are called
     * on the main thread whatever thread made the request.
     */
    public class FocusEventHandlerDelegate
    {
        private final Handler mHandler;

        public FocusEventHandlerDelegate()
        {
            Looper looper = Looper.getMainLooper();
            mHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg)
                {
                    OnAudioFocusChangeListenerWrapper listener;

                    synchronized (mFocusListenerLock)
                    {
                        // The lookup happens at delivery time, so an event for a listener
                        // abandoned after the message was posted finds no wrapper and is dropped.
                        listener = findFocusListener((String)msg.obj);
                    }
                    if (listener != null)
                    {
                        listener.onAudioFocusChange(msg.what/** focus event */);
                    }
                }
            };
        }

        public Handler getHandler()
        {
            return mHandler;
        }
    }

    /**
     * Built during field initialization, and its handler is bound to the main looper whichever
     * thread constructs this manager.
     */
    private final FocusEventHandlerDelegate mAudioFocusEventHandlerDelegate = new FocusEventHandlerDelegate();

    /**
     * Passed with every focus request and abandon as the remote's path back; the focus change
     * travels as msg.what and the id as msg.obj.
     */
    private final IAudioFocusDispatcherAidl mAudioFocusDispatcherAidl =
        new IAudioFocusDispatcherAidl.Stub() {
            @Override
            public void dispatchAudioFocusChange(int i, String id)
            {
                Message m = mAudioFocusEventHandlerDelegate.getHandler().obtainMessage(i/** focusChange */, id/** related id */);
                mAudioFocusEventHandlerDelegate.getHandler().sendMessage(m);
            }
        };
}
