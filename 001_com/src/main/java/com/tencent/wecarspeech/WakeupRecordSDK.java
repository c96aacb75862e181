/*
 * Runs voice wakeup and client audio recording as one singleton. init runs only when a "forcerun"
 * marker file exists or the package com.tencent.wecarspeech is not installed. It builds an
 * echo-cancel adapter, a record manager and a mic-focus manager, registers them with
 * ServiceProvider, then initializes a WakeupEngine2 on a pool thread. Wakeup scenes live in a map
 * that is also the lock for them; before the engine is ready, registrations are only stored, and
 * onInitSuccess later starts VR recording and sends their words. Each scene change rebuilds the
 * whole event-to-words table for the engine, which reports hits back through onNormalWordWakeup.
 * Client recordings switch the adapter to voiceMsgSource, while registering a scene switches it
 * back to asrSource.
 */
package com.tencent.wecarspeech;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.utils.ILogger;
import com.tencent.wecarspeech.clientsdk.model.RecordConfig;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpWord;
import com.tencent.wecarspeech.speechengine.IAudioRecordManager;
import com.tencent.wecarspeech.speechengine.SpeechEngine;
import com.tencent.wecarspeech.speechengine.InitCallback;
import com.tencent.wecarspeech.speechengine.SpeechEngineListener;
import com.tencent.wecarspeech.speechengine.data.SpeechDataConfig;
import com.tencent.wecarspeech.speechengine.engine.WakeupEngine2;
import com.tencent.wecarspeech.speechengine.micfocus.MicFocusManager;
import com.tencent.wecarspeech.speechengine.record.ClientRecordCallbackAdapter;
import com.tencent.wecarspeech.speechengine.record.SpeechRecordManager;
import com.tencent.wecarspeech.speechengine.record.ecnr.EcnrAdapter;
import com.tencent.wecarspeech.speechengine.utils.FileUtils2;
import com.tencent.wecarspeech.speechengine.utils.GsonUtils2;
import com.tencent.wecarspeech.speechengine.utils.LogConfModule;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;
import com.tencent.wecarspeech.speechengine.utils.ThreadPools;
import com.tencent.wecarspeech.util.AppUtils;
import com.tencent.wecarspeech.vframework.IRecordCallback;
import com.tencent.wecarspeech.vframework.RecordParam;
import com.tencent.wecarspeech.vframework.RecordSyncParam;
import com.tencent.wecarspeech.vframework.StartRecordResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import audiofocus.AudioFocusManager;
import app.service.ServiceProvider;

public class WakeupRecordSDK implements SpeechEngineListener {

    private static final String TAG = "WakeupRecordSDK";

    /**
     * Set true only by onInitSuccess. While it is false, record calls return early and scene calls
     * just store or remove entries.
     */
    private boolean inited = false;
    /**
     * Stops two init calls from running at once. Both engine callbacks clear it, so init can be
     * tried again after a failure.
     */
    private AtomicBoolean initializing = new AtomicBoolean(false);
    private IAudioRecordManager recordManager = null;
    private AudioFocusManager micFocusManager = null;
    private SpeechEngine engine;
    /**
     * Read once in the constructor from the marker file and never changed afterwards.
     */
    private boolean forceRun = false;
    /**
     * Keyed by scene id, so registering the same id again replaces the earlier scene. It is also
     * the monitor for every scene read and write.
     */
    private Map<String, WakeUpScene> wakeupScenes = new HashMap<>();

    /**
     * Both sources stay at 7 until init replaces them with its arguments.
     */
    private int voiceMsgSource = 7;
    private int asrSource = 7;

    private float vadEnergy = 0;

    /**
     * VR初始化入口
     */
    public void init(Context context, int audioSource) {
        // The one-source form uses the same audio source for wakeup and for client recording.
        this.init(context, audioSource, audioSource);
    }

    /**
     * @param context Context对象
     * @param asrSource 语音唤醒时使用的音频源
     * @param voiceMsgSource 客户端录音时使用的音频源
     *
     *         VR初始化入口
     */
    public void init(final Context context, int asrSource, int voiceMsgSource) {
        RecordLogger.logDebugTraced2(TAG, "start init： asrSource:" + asrSource + ", voiceMsgSource:" + voiceMsgSource);
        // isPackageInstalled returns false when the lookup throws, so a failed lookup also lets
        // init run here.
        if (forceRun || !isPackageInstalled(context, "com.tencent.wecarspeech")) {
            // Returns when another init holds the flag or an earlier one already succeeded.
            if (!initializing.compareAndSet(false, true) || inited) {
                RecordLogger.logDebugTraced2(TAG, "sdk is initializing or initialized");
                return;
            }
            try {
                // A failure here is only logged and init carries on.
                SpeechDataConfig.init(context.getFilesDir().getPath());
            } catch (Exception e) {
                RecordLogger.logErrorWithThrowable(TAG, "getFilesDir with exception : " + e.getMessage(), e);
            }
            // The log config is read on a pool thread, so init does not wait for file I/O.
            ThreadPools.executeBounded(new Runnable() {
                public void run() {
                    loadLogConfig(context.getApplicationContext());
                }
            });
            this.asrSource = asrSource;
            this.voiceMsgSource = voiceMsgSource;
            // The adapter starts with the wakeup source. It is registered so that setAudioSource
            // can later find it through ServiceProvider and switch sources.
            IEcnrAdapter ecnrAdapter = new EcnrAdapter();
            ecnrAdapter.init(null, null);
            ecnrAdapter.setAudioSource(asrSource);
            ServiceProvider.register(IEcnrAdapter.class, ecnrAdapter);
            recordManager = new SpeechRecordManager();
            ServiceProvider.register(IAudioRecordManager.class, recordManager);
            micFocusManager = new MicFocusManager();
            micFocusManager.init(context);
            ServiceProvider.register(AudioFocusManager.class, micFocusManager);
            // The engine is created and initialized on a pool thread, so init returns before it is
            // ready. syncWakeupWords runs only after inited is true or inside onInitSuccess, so
            // engine is set by then.
            ThreadPools.executeBounded(new Runnable() {
                public void run() {
                    engine = new WakeupEngine2();
                    engine.init(context, new InitCallback() {
                        @Override
                        public void onInitSuccess() {
                            RecordLogger.logDebugTraced2(TAG, "onInitSuccess");
                            // inited is set before taking the lock. A registration that stored its
                            // scene while inited was false is therefore flushed below. One
                            // arriving in between may send its words itself, and this block then
                            // sends the same table again.
                            inited = true;
                            initializing.set(false);
                            synchronized (wakeupScenes) {
                                if (!wakeupScenes.isEmpty()) {
                                    // Recording starts only when the manager reports it is not
                                    // already recording, so a second start is avoided.
                                    if (!recordManager.getRecordStatus()) {
                                        recordManager.startVrRecord();
                                    }
                                    syncWakeupWords();
                                }
                            }
                        }

                        @Override
                        public void onInitFail() {
                            RecordLogger.logDebugTraced2(TAG, "onInitFail");
                            // Stored scenes stay in the map after a failure, and a later
                            // successful init picks them up.
                            inited = false;
                            initializing.set(false);
                        }
                    });
                }
            });
        } else {
            RecordLogger.logDebugTraced2(TAG, "PelveLix VR is exists!");
        }
    }

    @Override
    public void onEngineState(int state, String msg) {

    }

    @Override
    public void onNormalWordWakeup(int confidence, String word, int angle) {
        RecordLogger.logDebugTraced2(TAG, "onNormalWordWakeup word = " + word + ", doa = " + angle);
        // This runs on the engine's callback thread over a copy of wakeupScenes taken under its
        // lock. Each scene fires at most one event per word, the first whose set contains it.
        List<WakeUpScene> scenes;
        synchronized (wakeupScenes) {
            scenes = new ArrayList<>(wakeupScenes.values());
        }
        for (WakeUpScene wakeUpScene : scenes) {
            for (WakeUpEvent eventSet : wakeUpScene.getEventSets()) {
                if (eventSet.hitWord(word)) {
                    RecordLogger.logDebugTraced2(TAG, "hit word = " + word);
                    // The engine's confidence is not passed on; the first argument is always 0,
                    // and the indication is looked up from the hit word.
                    eventSet.onWakeupEvent(0, eventSet.getIndicationByWord(word), word, angle);
                    // 命中了才认为是被唤醒，否则没有响应
                    break;
                }
            }
        }
    }

    @Override
    public void onExclusiveWakeup(int confidence, String string, int angle, final int n) {
    }

    /**
     * 注册一个语音唤醒场景
     */
    public void registerWakeupScene(WakeUpScene wakeUpScene) {
        RecordLogger.logDebugTraced2(TAG, "registerWakeupScene");
        synchronized (wakeupScenes) {
            if (!inited || recordManager == null) {
                RecordLogger.logDebugTraced2(TAG, "wakeuprecord sdk is not inited");
                if (wakeUpScene != null && wakeUpScene.getEventSets() != null) {
                    wakeupScenes.put(wakeUpScene.getSceneId(), wakeUpScene);
                }
                return;
            }
            if (wakeUpScene != null && wakeUpScene.getEventSets() != null) {
                // Client recordings leave the adapter on voiceMsgSource, so this restores the
                // wakeup source.
                setAudioSource(this.asrSource);
                if (!recordManager.getRecordStatus()) {
                    recordManager.startVrRecord();
                }
                wakeupScenes.put(wakeUpScene.getSceneId(), wakeUpScene);
                syncWakeupWords();
            }
        }
    }

    /**
     * 删除一个已有的语音唤醒场景
     *
     * @param sceneId 已注册时提供的唤醒场景ID
     */
    public void unregisterWakeupScene(String sceneId) {
        // Before init this only removes the entry. After init, even an unknown id triggers either
        // stopVrRecord or a full word resend, depending on whether the map is now empty.
        RecordLogger.logDebugTraced2(TAG, "unregisterWakeupScene");
        synchronized (wakeupScenes) {
            if (!inited || recordManager == null) {
                RecordLogger.logDebugTraced2(TAG, "wakeuprecord sdk is not inited");
                wakeupScenes.remove(sceneId);
                return;
            }
            wakeupScenes.remove(sceneId);
            // Removing the last scene stops VR recording; the engine stays, ready for the next
            // scene registered.
            if (wakeupScenes.isEmpty()) {
                // 全部注销之后，关闭VR麦克风
                recordManager.stopVrRecord();
            } else {
                syncWakeupWords();
            }
        }
    }

    /**
     * 停止当前的录音任务
     *
     * @param taskId 已经启动的录音任务ID
     */
    public void stopAudioRecord(String taskId) {
        // Does nothing before init; otherwise the record manager handles the task id.
        RecordLogger.logDebugTraced2(TAG, "stopAudioRecord");
        if (!inited || recordManager == null) {
            RecordLogger.logDebugTraced2(TAG, "wakeuprecord sdk is not inited");
            return;
        }
        recordManager.stopClientRecord(taskId);
    }

    /**
     * 取消当前的录音任务
     *
     * @param taskId 已经启动的录音任务ID
     */
    public void cancelAudioRecord(String taskId) {
        RecordLogger.logDebugTraced2(TAG, "cancelAudioRecord");
        if (!inited || recordManager == null) {
            RecordLogger.logDebugTraced2(TAG, "wakeuprecord sdk is not inited");
            return;
        }
        recordManager.cancelClientRecord(taskId);
    }

    /**
     * Runs once, when SingletonHolder is first initialized by getInstance.
     */
    private WakeupRecordSDK() {
        forceRun = checkForceRunFile();
    }

    private boolean checkForceRunFile() {
        // The marker name is appended to basePath with no separator, and basePath is read as it is
        // when the constructor runs.
        File file = new File(SpeechDataConfig.basePath + "forcerun");
        return file.exists();
    }

    /**
     * The holder-class idiom: class initialization creates exactly one instance, on the first
     * call.
     */
    public static WakeupRecordSDK getInstance() {
        return WakeupRecordSDK.SingletonHolder.get();
    }

    private void setAudioSource(int audioSource) {
        IEcnrAdapter ecnrAdapter = ServiceProvider.get(IEcnrAdapter.class);
        if (ecnrAdapter != null) {
            ecnrAdapter.setAudioSource(audioSource);
        }
    }

    /**
     * Leaves the logger settings unchanged when the config file cannot be read. A parse error is
     * printed and ignored. A log level outside 0 to 6, for example 7, is dropped while the enabled
     * and file-logging flags are still applied.
     */
    private void loadLogConfig(Context context) {
        RecordLogger.setBaseDir(AppUtils.getExternalPath(context));
        byte[] logConfContext = FileUtils2.readBytes(new File(RecordLogger.getConfigPath()));
        if (logConfContext == null) {
            RecordLogger.logErrorTraced(TAG, "loadCachedContext fail.");
            return;
        }
        // Decodes with the platform default charset.
        String logConfStr = new String(logConfContext);
        RecordLogger.logDebugTraced2(TAG, "checkLogConf logConfStr:" + logConfStr);
        try {
            LogConfModule logConfModule = GsonUtils2.fromJson(logConfStr, LogConfModule.class);
            if (logConfModule != null) {
                RecordLogger.setEnabled(logConfModule.mIsOpenLog);
                RecordLogger.setFileLogging(logConfModule.mIsSaveLogToFile);
                if (logConfModule.mLogLevel >= 0 && logConfModule.mLogLevel <= 6) {
                    RecordLogger.setLogLevel(logConfModule.mLogLevel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getVadEnergy() {
        return vadEnergy;
    }

    public void setVadEnergy(float vadEnergy) {
        this.vadEnergy = vadEnergy;
    }

    private static class SingletonHolder {

        private static WakeupRecordSDK instance = new WakeupRecordSDK();

        public static WakeupRecordSDK get() {
            return instance;
        }
    }

    public boolean isForceRun() {
        return forceRun;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * taskId is not used. Returns the same fixed config as JSON after init, or an empty string
     * before it.
     */
    public String getRecordConfig(String taskId){
        if (!inited || recordManager == null) {
            RecordLogger.logDebugTraced2(TAG, "wakeuprecord sdk is not inited");
            return "";
        }
        RecordConfig recordConfig = new RecordConfig(2, 1, 16000);
        String value = GsonUtils2.toJson(recordConfig);
        RecordLogger.logDebugTraced2(TAG, "recordConfigJson : " + value);

        return value;
    }

    /**
     * Type 10 is used when both the complete and cancel commands are empty; otherwise type 11. For
     * example, a cancel command alone gives 11. Returns the manager's task id, or null before
     * init.
     */
    public String startAudioRecordInner(final String taskId, RecordParam recordParam,
            IRecordCallback recordCallback) {
        RecordLogger.logDebugTraced2(TAG, "startAudioRecordInner");
        if (!inited || recordManager == null) {
            RecordLogger.logDebugTraced2(TAG, "wakeuprecord sdk is not inited");
            return null;
        }
        setAudioSource(voiceMsgSource);
        int recordType;
        if (TextUtils.isEmpty(recordParam.getCompleteCmd()) && TextUtils.isEmpty(recordParam.getCancelCmd())) {
            recordType = 10;
        } else {
            recordType = 11;
        }
        RecordSyncParam recordSyncParam = getClientRecordParam(recordParam);
        StartRecordResult result =
                recordManager.startClientAudioRecord(recordType, recordSyncParam, new ClientRecordCallbackAdapter(taskId, recordCallback));
        return result.mTaskId;
    }

    /**
     * Unlike startAudioRecordInner, the record type comes from the caller's param and the full
     * result is returned; null before init.
     */
    public StartRecordResult startAudioRecordSync(String taskId, RecordSyncParam param,
            IRecordCallback recordCallback) {
        RecordLogger.logDebugTraced2(TAG, "startAudioRecordSync");
        if (!inited || recordManager == null) {
            RecordLogger.logDebugTraced2(TAG, "wakeuprecord sdk is not inited");
            return null;
        }
        setAudioSource(voiceMsgSource);
        StartRecordResult result =
                recordManager
                        .startClientAudioRecord(param.getType(), param, new ClientRecordCallbackAdapter(taskId, recordCallback));
        return result;
    }

    private RecordSyncParam getClientRecordParam(RecordParam recordParam) {
        // Copies the caller's settings but always sets the speech timeout to 60_000, whatever the
        // RecordParam holds.
        RecordSyncParam param = new RecordSyncParam.Builder()
                .setAllowRecordInterrupted(recordParam.getAllowRecordInterrupted())
                .setCancelCmd(recordParam.getCancelCmd()).setCompleteCmd(recordParam.getCompleteCmd())
                .setPCMPath(recordParam.getPcmPath()).setSilenceTimeout(recordParam.getSilenceTimeout())
                .setVadEndTimeout(recordParam.getVadEndTimeout()).setSpeechTimeout(60_000).build();
        RecordLogger.logDebugTraced2(TAG, "getClientRecordParam, recordSyncParam：" + param.toString());

        return param;
    }

    public boolean getRecordStatus() {
        //暂时不支持
        return true;
    }

    public boolean releaseRecordStatus() {
        //暂时不支持
        return true;
    }

    public boolean applyRecordStatus() {
        //暂时不支持
        return true;
    }

    /**
     * Callers must hold the wakeupScenes lock, and the engine must already exist. It rebuilds the
     * whole table keyed by event id, so an event id used in two scenes keeps whichever scene is
     * iterated last. It also registers this instance as the listener on every call.
     */
    private void syncWakeupWords() {
        Map<String, List<String>> wakeupWords = new HashMap<>();
        for (WakeUpScene wakeUpScene : wakeupScenes.values()) {
            for (WakeUpEvent eventSet : wakeUpScene.getEventSets()) {
                List<String> words = new ArrayList<>();
                for (WakeUpWord wakeUpWord : eventSet.getWordSet()) {
                    words.add(wakeUpWord.getWord());
                }
                wakeupWords.put(eventSet.getEventId(), words);
            }
        }
        engine.registerWakeupWords(wakeupWords, this);
    }

    public void setLogger(ILogger logger) {
        RecordLogger.setLogger(logger);
    }

    /**
     * Any Throwable from the lookup, including a missing package, makes this return false.
     */
    private boolean isPackageInstalled(Context context, String pkgName) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_ACTIVITIES);
            RecordLogger.logDebugTraced2(TAG, "getPkgInfo=" + pkgInfo + ", pkgName=" + pkgName);
        } catch (Throwable e) {
            RecordLogger.logErrorWithThrowable(TAG, "err = " + e.getMessage(), e);
            e.printStackTrace();
        }
        return (pkgInfo != null);
    }
}
