/*
 * Drives a wake-word SDK. startWakeup sets the word and listener, initializes the SDK, starts a
 * background handler thread and polls it every 100 ms until the SDK reports initialized, then
 * calls the listener's onWakeup. start and stop post scene registration and unregistration onto
 * that thread, so startWakeup must run first or handler is null. The scene holds one event for the
 * configured word, and each detection reaches onIndication, which reports volume zero to the
 * listener. getWakeupWord separately picks a random reply whose last slot is rewritten to a
 * time-of-day greeting.
 */
package app.agent;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarintraspeech.utils.ILogger;
import com.tencent.wecarspeech.WakeupRecordSDK;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;

import java.util.Calendar;
import java.util.Random;

import app.voice.WakeupEngine;

public class VoiceWakeupEngine implements WakeupEngine {
    public HandlerThread handlerThread;
    public Handler handler;
    public String wakeupWord = "叮当叮当";
    public WakeupListener listener;
    public float vadEnergy = 18.5F;
    public WakeUpScene wakeUpScene;
    /**
     * The empty last entry is a slot that updateGreeting overwrites before each pick; the array is
     * static, so every instance shares it.
     */
    public static String[] wakeupWords = {"在呢", "来了", "你好",""};
    /**
     * Set and cleared on the handler thread and read as a guard before a new scene is registered.
     */
    public volatile boolean wakeUpRunning = false;

    private void onIndication(long indication, final String word, final String callback_word, int count) {
        TLog.d("ZPVoiceWakeupEngine", "indication:" + word + " word: " + callback_word);
        if (listener != null) {
            // Detections only forward a volume of zero here; the word and indication are just
            // logged.
            listener.onVolumeChanged(0);
        }
    }

    private void startWakeupScene() {
        // Any scene already registered is removed first, so a repeated start replaces the scene
        // instead of registering a second one.
        if (WakeupRecordSDK.getInstance().isInited() && wakeUpScene != null) {
            WakeupRecordSDK.getInstance().unregisterWakeupScene(wakeUpScene.getSceneId());
            wakeUpScene = null;
            wakeUpRunning = false;
            TLog.d("ZPVoiceWakeupEngine", "stopWakeup success");
        }
        if (wakeUpRunning) return;
        WakeUpEvent wakeUpEvent = new WakeUpEvent(wakeupWord, (indication, word, callback_word) -> {
            VoiceWakeupEngine.this.onIndication(indication, word, callback_word, 0);
        });
        wakeUpRunning = true;
        this.wakeUpScene = new WakeUpScene();
        this.wakeUpScene.addWakeupEvent(wakeUpEvent);
        // wakeUpRunning was set before this check and is reset on failure, so it stays true only
        // after a registration call.
        if (WakeupRecordSDK.getInstance().isInited() && wakeUpScene != null) {
            TLog.d("ZPVoiceWakeupEngine", "startWakeUp now,registerWakeupScene with sceneId: " + wakeUpScene.getSceneId());
            WakeupRecordSDK.getInstance().registerWakeupScene(this.wakeUpScene);
        } else {
            TLog.d("ZPVoiceWakeupEngine", "startWakeUp error,isInited: " + WakeupRecordSDK.getInstance().isInited() + ",wakeupScene: " + wakeUpScene);
            wakeUpRunning = false;
        }
    }

    private void stopWakeupScene() {
        if (WakeupRecordSDK.getInstance().isInited() && wakeUpScene != null) {
            WakeupRecordSDK.getInstance().unregisterWakeupScene(wakeUpScene.getSceneId());
            wakeUpScene = null;
            wakeUpRunning = false;
            TLog.d("ZPVoiceWakeupEngine", "stopWakeup success");
        } else {
            TLog.d("ZPVoiceWakeupEngine", "is already stoped ");
        }
    }
    @Override
    public void start() {
        handler.post(() -> {
            VoiceWakeupEngine.this.startWakeupScene();
        });
    }
    @Override
    public void startWakeup(WakeupConfig config, WakeupListener listener) {
        TLog.d("ZPVoiceWakeupEngine", "init wakeup,config=" + config.getWord() + "," + config.getThreshold() + ",listener=" + listener);
        // An empty configured word keeps the current word, which starts as the default.
        if (!TextUtils.isEmpty(config.getWord())) {
            wakeupWord = config.getWord();
        }
        this.listener = listener;
        WakeupRecordSDK.getInstance().setVadEnergy(vadEnergy);
        logger.setLevel(0);
        WakeupRecordSDK.getInstance().setLogger(logger);
        Context context = AppUtils.getContext();
        WakeupRecordSDK.getInstance().init(context, 1, 1);
        // Start, stop and polling all run on this thread, so scene changes happen one at a time in
        // the order they were posted.
        handlerThread = new HandlerThread("ZPVoiceWakeupEngine");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Polls until the SDK has finished initializing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (WakeupRecordSDK.getInstance().isInited()) {
                    getHandler(VoiceWakeupEngine.this).removeCallbacks(this);
                    if (getListener(VoiceWakeupEngine.this) != null) {
                        getListener(VoiceWakeupEngine.this).onWakeup();
                    }
                } else {
                    // There is no timeout: polling goes on until the SDK initializes or the thread
                    // quits.
                    getHandler(VoiceWakeupEngine.this).postDelayed(this, 100);
                }
            }
        });

    }

    /**
     * Static accessors used by the anonymous polling Runnable to read the current handler and
     * listener.
     */
    public static Handler getHandler(VoiceWakeupEngine engine) {
        return engine.handler;
    }

    public static WakeupListener getListener(VoiceWakeupEngine engine) {
        return engine.listener;
    }


    @Override
    public void stop() {
        // If stop runs before startWakeup, handler is null and the resulting NullPointerException
        // is caught and logged here.
        try {
            this.handler.post(() -> {
                VoiceWakeupEngine.this.stopWakeupScene();
            });
        } catch (Exception e) {
            TLog.d("ZPVoiceWakeupEngine", "stopWakeup error");
        }
    }

    @Override
    public String getWakeupWord() {
        return pickRandomWord(wakeupWords);
    }
    public final String pickRandomWord(String[] wakeupWords) {
        updateGreeting();
        if (wakeupWords == null || wakeupWords.length == 0){
            return null;
        }
        Random random = new Random();
        // Each entry, the greeting included, is equally likely, one in four with the default
        // array.
        int index = random.nextInt(wakeupWords.length);
        return wakeupWords[index];
    }
    // Puts a greeting for the current time of day into the last reply slot.
    public final void updateGreeting(){
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String greeting = "晚上好";

        // Uses the 24-hour clock: 6 to 10 gives the morning greeting, 11 to 12 noon, 13 to 17
        // afternoon, and 18 through 5 keeps the evening default; for example hour 12 gives the
        // noon greeting.
        if (hour >= 6 && hour < 11) {
            greeting = "早上好";
        } else if (hour >= 11 && hour < 13) {
            greeting = "中午好";
        } else if (hour >= 13 && hour < 18) {
            greeting = "下午好";
        }

        wakeupWords[wakeupWords.length - 1] = greeting;
    }
    /**
     * Routes every SDK log level to debug output under one tag with the SDK's tag as prefix;
     * getLogLevel always reports 0 and setLevel only logs the requested level.
     */
    public ILogger logger = new ILogger() {
        @Override
        public int getLogLevel() {
            return 0;
        }

        @Override
        public void setLevel(int level) {
            TLog.d("ZPVoiceWakeupEngine", "setLevel: " + level);
        }

        @Override
        public void logV(String TAG, String msg) {
            TLog.d("ZPVoiceWakeupEngine", TAG + msg);
        }

        @Override
        public void logD(String TAG, String msg) {
            TLog.d("ZPVoiceWakeupEngine", TAG + msg);
        }

        @Override
        public void logI(String TAG, String msg) {
            TLog.d("ZPVoiceWakeupEngine", TAG + msg);
        }

        @Override
        public void logW(String TAG, String msg) {
            TLog.d("ZPVoiceWakeupEngine", TAG + msg);
        }

        @Override
        public void logE(String TAG, String msg) {
            TLog.d("ZPVoiceWakeupEngine", TAG + msg);
        }

        @Override
        public void logF(String TAG, String msg) {
            TLog.d("ZPVoiceWakeupEngine", TAG + msg);
        }

        @Override
        public void appenderFlush(boolean isSync) {

        }

        @Override
        public void appenderClose() {
            TLog.d("ZPVoiceWakeupEngine", "appenderClose");
        }
    };

    @Override
    public void release() {
        TLog.d("ZPVoiceWakeupEngine", "release wakeup");
        if (handlerThread != null) {
            // The stop is posted before quitSafely, which still runs messages already due, so the
            // scene is unregistered before the looper ends; delayed polling messages are dropped.
            handler.post(() -> VoiceWakeupEngine.this.stopWakeupScene());
            handlerThread.quitSafely();
            handlerThread = null;
        }
    }

}
