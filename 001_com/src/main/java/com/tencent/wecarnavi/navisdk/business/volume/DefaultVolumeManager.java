/*
 * Adapts the Android AudioManager to the VolumeController interface for one audio stream. The
 * stream comes from StreamTypeUtil in the constructor and is reset to STREAM_MUSIC whenever a
 * volume query on it throws IllegalArgumentException. The constructor also registers a receiver
 * for volume-change and master-mute broadcasts, which walks a list of weak listener references and
 * reports the current stream volume with a muted flag. Muting combines a zero volume with the
 * car's own mute flag from CarInfoManager. Both setMuted and the master-mute broadcast write the
 * flag into NaviCore settings.
 */
package com.tencent.wecarnavi.navisdk.business.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeController;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeListener;
import com.tencent.wecarnavi.navisdk.business.carinfo.manager.CarInfoManager;
import com.tencent.wecarnavi.navisdk.utils.common.StreamTypeUtil;
import com.tencent.wecarnavi.navisdk.utils.common.WeakListHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 默认的实现VolumeController的类
 */
public class DefaultVolumeManager implements VolumeController {

    private Context  context;
    private AudioManager audioManager;
    /**
     * Holds STREAM_MUSIC only until the constructor replaces it with StreamTypeUtil's stream;
     * getVolume and getMaxVolume may reset it later.
     */
    private int streamType = AudioManager.STREAM_MUSIC;
    private BroadcastReceiver volumeReceiver;
    /**
     * Weak references let listeners be collected without removeListener; entries whose referent is
     * cleared are skipped during dispatch, and every access locks the list object itself.
     */
    private List<WeakReference<VolumeListener>> listeners;

    public DefaultVolumeManager(Context context){
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        streamType = StreamTypeUtil.getStreamType();
        volumeReceiver = new VolumeReceiver();
        IntentFilter volumeFilter = new IntentFilter();
        volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        volumeFilter.addAction("android.media.MASTER_MUTE_CHANGED_ACTION");
        this.context.registerReceiver(volumeReceiver, volumeFilter);
        listeners = new ArrayList<WeakReference<VolumeListener>>();
    }
    @Override
    public void setVolume(int volume, boolean indicate) {

        // With indicate the system volume UI is shown; otherwise FLAG_REMOVE_SOUND_AND_VIBRATE is
        // passed so the change happens quietly.
        int flags = indicate ? AudioManager.FLAG_SHOW_UI : AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
        try {
            audioManager.setStreamVolume(streamType, volume, flags);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getVolume() {
        int volume = 0;
        try {
            volume = audioManager.getStreamVolume(streamType);
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
            // A rejected stream type switches the shared StreamTypeUtil setting to STREAM_MUSIC,
            // so later calls and other users of StreamTypeUtil see it too; the query is then
            // retried once, and a failure there propagates.
            StreamTypeUtil.setStreamType(AudioManager.STREAM_MUSIC);
            streamType = StreamTypeUtil.getStreamType();
            volume = audioManager.getStreamVolume(streamType);
        }
        return volume;
    }
    @Override
    public int getMaxVolume() {
        int volume = 0;
        try {
            volume = audioManager.getStreamMaxVolume(streamType);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Same fallback as getVolume: the stream is switched to STREAM_MUSIC and the query is
            // retried once without a catch.
            StreamTypeUtil.setStreamType(AudioManager.STREAM_MUSIC);
            streamType = StreamTypeUtil.getStreamType();
            volume = audioManager.getStreamMaxVolume(streamType);
        }
        return volume;
    }

    @Override
    public boolean isMuted() {
        // A nonzero volume still counts as muted when the car reports its own mute; calling
        // getVolume here can also trigger its stream fallback.
        return ((getVolume() <= 0) || CarInfoManager.getInstance().isMutedByCar());
    }

    @Override
    public synchronized void addListener(VolumeListener listener) {
        WeakListHelper<VolumeListener> volumeListenerWeakListHelper = new WeakListHelper<VolumeListener>();
        // The method lock is on this manager, but the receiver locks only the list, so this inner
        // lock is what keeps an add apart from a dispatch.
        synchronized (listeners) {
            volumeListenerWeakListHelper.add(listeners, listener);
        }
    }

    @Override
    public synchronized void removeListener(VolumeListener listener) {
        WeakListHelper<VolumeListener> volumeListenerWeakListHelper = new WeakListHelper<VolumeListener>();
        synchronized (listeners) {
            volumeListenerWeakListHelper.remove(listeners, listener);
        }

    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void setMuted(boolean isMuted) {
        // Example: at volume 7, setMuted(true) sets 0, and setMuted(false) then sets NaviCore's
        // default volume rather than 7. When the car has muted, muting leaves the volume alone,
        // and unmuting with volume 7 still resets it to the default.
        if (isMuted) {
            //如果不是静音模式
            if (!isMuted()) {
                setVolume(0, false);
            }
        } else {
            //如果是静音模式
            if (isMuted()) {
                setVolume(NaviCore.getSettings().getDefaultVolume(), false);
            }
        }
        // The settings flag is written in every case, even when the volume was not touched.
        NaviCore.getSettings().setMuted(isMuted);
    }

    /**
     * Callbacks run on the thread the receiver is dispatched on and lock the listener list, which
     * addListener and removeListener also lock.
     */
    private class VolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (("android.media.VOLUME_CHANGED_ACTION").equals(intent.getAction())) {
                // The unlocked size check skips taking the lock when nobody is listening.
                if (listeners.size() > 0) {
                    synchronized (listeners) {
                        Iterator<WeakReference<VolumeListener>> itorListeners = listeners.iterator();
                        while (itorListeners.hasNext()) {
                            WeakReference<VolumeListener> listener = itorListeners.next();
                            VolumeListener volumeListener = listener.get();
                            if (volumeListener != null) {
                                // Each live listener gets the volume read at that moment, and a
                                // muted flag from a second read through getVolume that counts only
                                // volume 0 and ignores the car's mute.
                                int volume = audioManager.getStreamVolume(streamType);
                                volumeListener.onVolumeChanged(volume, (getVolume() <= 0) ? true : false);
                            }
                        }
                    }
                }
            } //监听是否静音
            else if (("android.media.MASTER_MUTE_CHANGED_ACTION").equals(intent.getAction())) {
                // A missing extra reads as not muted; the flag is stored in settings before any
                // listener hears of it.
                boolean isMuted = intent.getBooleanExtra("android.media.EXTRA_MASTER_VOLUME_MUTED", false);
                NaviCore.getSettings().setMuted(isMuted);
                if (listeners.size() > 0) {
                    synchronized (listeners) {
                        Iterator<WeakReference<VolumeListener>> itorListeners = listeners.iterator();
                        while (itorListeners.hasNext()) {
                            WeakReference<VolumeListener> listener = itorListeners.next();
                            VolumeListener volumeListener = listener.get();
                            if (volumeListener != null) {
                                int volume = audioManager.getStreamVolume(streamType);
                                // Here the muted flag is the broadcast's own value, not one
                                // derived from the volume.
                                volumeListener.onVolumeChanged(volume, isMuted);
                            }
                        }
                    }
                }
            }
        }
    }
}
