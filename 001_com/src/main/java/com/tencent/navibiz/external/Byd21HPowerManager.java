/*
 * Tracks whether the vehicle is in a video scene, driven by two system broadcasts, and reacts to
 * vehicle power changes by stopping speech and closing the app. init must be called to register
 * the broadcast receiver and the power listener; until then the flag stays false. Each broadcast
 * rewrites the shared atomic flag and pushes it to every registered VideoSceneListener. On a power
 * status of 0, an interrupting TTS request and a 2-second delayed task both lead to
 * SystemUtils.exitApp.
 */
package com.tencent.navibiz.external;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.adapter.listener.IPowerChangeListener;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.utils.SystemUtils;
import com.tencent.navicommon.utils.UIHandler;

import app.util.AppUtils2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.navi.adapter.NaviInitializer;

public class Byd21HPowerManager {
    private static final String TAG = "Byd21HPowerManager";
    /**
     * Written in the receiver callback and read from any thread through isVideoScene, so it is
     * kept atomic.
     */
    public AtomicBoolean isVideoScene = new AtomicBoolean(false);

    public static volatile Byd21HPowerManager instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static Byd21HPowerManager getInstance() {
        if (instance == null) {
            synchronized (Byd21HPowerManager.class) {
                if (instance == null) {
                    instance = new Byd21HPowerManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        TLog.d(TAG, "init");
        registerVideoSceneReceiver();
        ServiceManager.getInstance().getAdapterService().getVehiclePowerManager().registerPowerStatusChangeListener(powerChangeListener);
    }

    public boolean isVideoScene() {
        return isVideoScene.get();
    }

    public BroadcastReceiver videoSceneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TLog.d(TAG, "mVideoSceneReceiver " + intent);
            // Only the extra matching the received action is read, and the other status stays 0.
            // So the flag mirrors the latest broadcast alone: an AUTO_VIDEO_ON with value 1 sets
            // it true, and a later pano broadcast with pano_state 0 sets it back to false.
            int status = 0;
            int panoStatus = 0;

            if ("byd.intent.action.AUTO_VIDEO_ON".equals(intent.getAction())) {
                status = intent.getIntExtra("byd.intent.extra.auto_video_on", 0);
            }

            if ("byd.intent.action.pano".equals(intent.getAction())) {
                panoStatus = intent.getIntExtra("pano_state", 0);
            }

            if (status == 1 || panoStatus == 1) {
                isVideoScene.set(true);
            } else {
                isVideoScene.set(false);
            }

            TLog.d(TAG, "autoVideoStatus = " + status + ", panoStatus = " + panoStatus + ", mIsVideoScene = " + isVideoScene.get());

            // Listeners are told on every broadcast, even when the value did not change.
            for (VideoSceneListener videoSceneListener : videoSceneListeners) {
                videoSceneListener.onVideoSceneChanged(isVideoScene.get());
            }
        }
    };

    public ITtsPlayListener ttsPlayListener = new ITtsPlayListener() {
        @Override
        public void onPlayBegin() {
            TLog.d(TAG, "onPlayBegin");
        }

        @Override
        public void onPlayCancelled() {
            TLog.d(TAG, "onPlayCancelled");
        }

        // Completion of the interrupting TTS started on a power change ends the app; the delayed
        // task in powerChangeListener can also reach exitApp.
        @Override
        public void onPlayCompleted() {
            TLog.d(TAG, "onPlayCompleted");
            SystemUtils.exitApp(NaviInitializer.getAppContext());
        }
    };

    /**
     * Copy-on-write, so adding or removing a listener while a broadcast is iterating does not
     * disturb the loop.
     */
    public List<VideoSceneListener> videoSceneListeners = new CopyOnWriteArrayList<>();

    public IPowerChangeListener powerChangeListener = new IPowerChangeListener() {
        @Override
        public void onPowerStatusChange(int status) {
            TLog.d(TAG, "onPowerStatusChange status = " + status);
            // On power off, interrupt any playing TTS and exit the app shortly after
            if (status == 0) {
                ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(" ", TtsPlayMode.INTERRUPT, ttsPlayListener);
                new UIHandler().postDelayed(this::exitApp, 2000);
            }
        }

        private void exitApp() {
            SystemUtils.exitApp(AppUtils2.getAppContext());
        }
    };

    public void removeVideoSceneListener(VideoSceneListener listener) {
        if (videoSceneListeners.contains(listener)) {
            videoSceneListeners.remove(listener);
        }
    }

    /**
     * Duplicate listeners are ignored, so each one is called once per broadcast.
     */
    public void addVideoSceneListener(VideoSceneListener listener) {
        if (!videoSceneListeners.contains(listener)) {
            videoSceneListeners.add(listener);
        }
    }

    public final void registerVideoSceneReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("byd.intent.action.pano");
        intentFilter.addAction("byd.intent.action.AUTO_VIDEO_ON");
        AppUtils2.getApplication().registerReceiver(videoSceneReceiver, intentFilter);
    }
}
