/*
 * Wraps the Pelvelix wakeup SDK as a SpeechEngine. init registers the engine and prepares data
 * files, then initialises and configures the SDK; the SDK's init-success state event starts audio
 * capture. Recorded chunks arrive on the recorder callback, are copied into a pool of 256 reusable
 * buffers and queued, and a dedicated thread drains that queue into the SDK. Keyword registration
 * switches the SDK mode through switchMode and uploads a keyword JSON. Wakeup results come back
 * through WakeupResultCallback into SdkCallback, go to the listener that matches wakeupMode, and
 * the engine then returns to MVW mode.
 */
package com.tencent.wecarspeech.speechengine.engine;

import android.content.Context;

import com.tencent.pelvelix.ConfigKV;
import com.tencent.pelvelix.PelvelixInterface;
import com.tencent.wecarintraspeech.server.data.IDataManager;
import com.tencent.wecarintraspeech.server.recorder.IVRRecorderCallback;
import com.tencent.wecarspeech.speechengine.IAudioRecordManager;
import com.tencent.wecarspeech.speechengine.InitCallback;
import com.tencent.wecarspeech.speechengine.SpeechEngine;
import com.tencent.wecarspeech.speechengine.SpeechEngineListener;
import com.tencent.wecarspeech.speechengine.SpeechMode;
import com.tencent.wecarspeech.speechengine.data.SpeechDataConfig;
import com.tencent.wecarspeech.speechengine.data.SpeechDataManager;
import com.tencent.wecarspeech.speechengine.model.KeywordsResponse;
import com.tencent.wecarspeech.speechengine.model.Scenes;
import com.tencent.wecarspeech.speechengine.model.Scenes.ScenesBean.KeywordsBean;
import com.tencent.wecarspeech.speechengine.utils.GsonUtils2;
import com.tencent.wecarspeech.speechengine.utils.RecordLogger;
import com.tencent.wecarspeech.speechengine.utils.SettingHolder;
import com.tencent.wecarspeech.speechengine.utils.ThreadPools;
import com.tencent.wecarspeech.speechengine.utils.TimeUtils2;
import app.service.ServiceProvider;
import pelvelix.wakeup.PelvelixSettings;
import pelvelix.wakeup.VoiceEventListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class WakeupEngine2 implements SpeechEngine {

    /**
     * SDK data directory, used by create() and by loadUserConfig; initSdk runs only after
     * dataManager reports the data prepared.
     */
    public static final String dataPath = SpeechDataConfig.BASE_PATH + "/pelvelix";
    public Context context;
    public InitCallback stateListener;
    public IDataManager dataManager;
    /**
     * Scene id to keywords, which buildDefaultKeywordsJson flattens into the default registration.
     * As a ConcurrentHashMap, its iteration does not throw if another thread changes it.
     */
    public final Map<Integer, List<KeywordsBean>> keywordsByScene = new ConcurrentHashMap<>();
    /**
     * Last mode the SDK was started in successfully. Only switchMode changes it: to IDLE after a
     * successful stop, and to the requested mode when the call returns 0. SdkCallback reads it to
     * route volume and wakeup results.
     */
    public SpeechMode wakeupMode = SpeechMode.IDLE;
    public SpeechEngineListener wakeupListener = null;
    public IAudioRecordManager recordManager;
    /**
     * Static, so it is shared by all instances; guards add, poll and clear on audioQueue between
     * the recorder thread and appendThread.
     */
    public static final Object lock = new Object();
    /**
     * Null until allocateBuffers runs, which appendThread checks before polling.
     */
    public ConcurrentLinkedQueue<byte[]> audioQueue;
    /**
     * Next slot in audioBuffers for onDataProcessed; wraps back to 0 after slot 255.
     */
    public int bufferIndex = 0;
    /**
     * Set true when appendThread starts and false by release; volatile so the loop sees the write
     * made on another thread.
     */
    public volatile boolean appendRunning = false;
    public int bufferSize = 0;
    /**
     * 256 preallocated chunks of bufferSize bytes, reused in turn, so incoming audio needs no
     * allocation per chunk.
     */
    public byte[][] audioBuffers;
    /**
     * appendThread copies each polled chunk here before passing it to the SDK; tempBuffer receives
     * the same copy.
     */
    public byte[] appendBuffer;
    public byte[] tempBuffer;
    /**
     * Receives normal-mode wakeups; set by registerWakeupWords and cleared by
     * unRegisterWakeupWords, while wakeupListener gets state events and exclusive wakeups.
     */
    public SpeechEngineListener normalWakeupListener = null;
    /**
     * Number of buffers covering cacheDurationMs; a value of 0 also tells onDataProcessed that
     * buffers are not set up yet.
     */
    public int recordCacheLength;
    /**
     * Counts SDK init failures that led to a data re-check; once it reaches 2, the next failure
     * reports onInitFail.
     */
    public int failCount = 0;

    @Override
    public int handleWakeupKeyword(String param) {
        // Always returns 0, while WakeupResultCallback takes its extra branch only when this
        // returns 2.
        return 0;
    }

    @Override
    public SpeechMode getMode() {
        return wakeupMode;
    }

    @Override
    public int unRegisterWakeupWords() {
        RecordLogger.logDebugTraced2("WakeupEgnine", "unRegisterWakeupWords");
        // With the normal listener cleared, MVW wakeups after this call reach no listener until
        // registerWakeupWords sets one again.
        normalWakeupListener = null;
        return restoreDefaultWakeupWords();
    }

    /**
     * construct default keywords json
     *
     * @return json string
     */
    public final String buildDefaultKeywordsJson() {
        KeywordsResponse keywordsResponse = new KeywordsResponse();
        String clientVersion = String.valueOf(TimeUtils2.currentTimeMillis());
        // Collects every scene's beans into one list in map iteration order, keeping their
        // existing ids; an empty map yields a JSON with an empty keyword list.
        keywordsResponse.keywords = new ArrayList<>();
        for (Map.Entry<Integer, List<Scenes.ScenesBean.KeywordsBean>> entry : keywordsByScene.entrySet()) {
            for (KeywordsBean bean : entry.getValue()) {
                keywordsResponse.keywords.add(bean);
            }
        }

        return GsonUtils2.toJson(keywordsResponse);
    }

    /**
     * init sdk
     */
    public final void initSdk() {
        // Order matters: create with the data path, set config, attach the callback, then init, so
        // state events raised by init can reach SdkCallback.
        PelvelixInterface.getInstance().create(0, dataPath);
        // The recognize mode is set to 0, and the return code is only logged.
        int ret = PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigWakeupRegular.CONFIG_WAKEUP_REGULAR_RECOGNIZE_MODE,
            0);
        RecordLogger.logDebugTraced2("WakeupEgnine", "set closeSuspect ,ret:" + ret);

        PelvelixInterface.getInstance().setConfigInt(ConfigKV.ConfigPcmVolume.CONFIG_PCM_VOLUME_CALCULTE_MODE,
            3);

        // WakeupResultCallback translates raw SDK events and hands them to SdkCallback, which acts
        // on this engine's fields.
        PelvelixInterface.getInstance().setCallback(new WakeupResultCallback(this, new SdkCallback()));
        RecordLogger.logDebugTraced2("WakeupEgnine", "aisdk data path = " + dataPath);
        RecordLogger.logDebugTraced2("WakeupEgnine", "sdk version:" + PelvelixInterface.getInstance().getVersion());

        // Runs on a pool thread, so it does not delay init and may log after init returns.
        loadUserConfig();
        int result = PelvelixInterface.getInstance().init(0, 0);
        // A non-zero result is only logged here; stateListener hears of SDK init only through
        // onWkrState.
        if (result != 0) {
            RecordLogger.logErrorTraced("WakeupEgnine", "init TSpeechRecognize fail, result:" + result);
        }
    }

    /**
     * Must run after recordManager is set, because every chunk, appendBuffer and tempBuffer take
     * its buffer size. Calling it again replaces the queue and the pool, which drops any queued
     * audio.
     */
    public final void allocateBuffers() {
        bufferSize = recordManager.getBufferSize(0);

        RecordLogger.logDebugTraced2("WakeupEgnine", "buffer size : " + bufferSize);
        audioQueue = new ConcurrentLinkedQueue<byte[]>();
        // 16 * 16 = 256 slots, the same limit onDataProcessed applies to the queue.
        audioBuffers = new byte[16 * 16][bufferSize];

        appendBuffer = new byte[bufferSize];
        tempBuffer = new byte[bufferSize];
    }

    public final void calcRecordCacheLength() {
        // Example: cacheDurationMs 5000 with 20 ms buffers gives 250; when timeOfBuffer is 0 the
        // division is skipped and the value stays as it was.
        final int timeOfBuffer = recordManager.getTimeOfBuffer(0);
        if (timeOfBuffer != 0) {
            recordCacheLength = cacheDurationMs / timeOfBuffer;
        }

        RecordLogger.logDebugTraced2("WakeupEgnine", "mRecordCacheLength = " + recordCacheLength + " ,timeOfBuffer:" + timeOfBuffer);
    }

    public final void prepareData() {
        // Asynchronous: initSdk runs from onDataPrepared, and a failed check goes straight to
        // onInitFail, without the retry used for SDK init failures.
        dataManager.preparedData(context, new IDataManager.DataPrepareCallback() {
            @Override
            public void onDataPrepared() {
                initSdk();
            }

            @Override
            public void onDataCheckFailed() {
                RecordLogger.logDebugTraced2("WakeupEgnine", "onDataCheckFailed");
                stateListener.onInitFail();
            }

            @Override
            public void onStartDataResume(int seq) {
                RecordLogger.logDebugTraced2("WakeupEgnine", "onStartDataResume type = " + seq);
            }
        });
    }

    public final void loadUserConfig() {
        // The file content is only logged, with its lines joined without separators; a missing or
        // unreadable file prints a stack trace and nothing else.
        ThreadPools.executeCached(new Runnable() {
            @Override
            public void run() {
                File file = new File(dataPath + "/tss_user_conf.cfg");
                StringBuilder builder = new StringBuilder();
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader(file));
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    RecordLogger.logDebugTraced2("WakeupEgnine", "aisdk config  =>\n" + builder);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the reader even when reading throws.
                    if (null != reader) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Flattens all lists into one list and drops the keys. Ids run across every list, so {a:[x,y],
     * b:[z]} gives x=0, y=1, z=2 in map iteration order. Each bean gets 0 as its second argument.
     */
    public final String buildKeywordsJson(Map<String, List<String>> keywords) {
        KeywordsResponse keywordsResponse = new KeywordsResponse();
        String clientVersion = String.valueOf(TimeUtils2.currentTimeMillis());
        keywordsResponse.keywords = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, List<String>> entry : keywords.entrySet()) {
            for (String item : entry.getValue()) {
                KeywordsBean bean;
                bean = new KeywordsBean(index, 0, item);
                keywordsResponse.keywords.add(bean);
                index++;
            }
        }

        return GsonUtils2.toJson(keywordsResponse);
    }

    @Override
    public void init(Context context, InitCallback stateListener) {
        this.context = context;
        this.stateListener = stateListener;
        // Registers this instance as the SpeechEngine before data preparation starts, so lookups
        // succeed while init is still pending.
        ServiceProvider.register(SpeechEngine.class,this);
        // A new SpeechDataManager for each init call; prepareData and the failure retry in
        // onWkrState both use it.
        dataManager = new SpeechDataManager();
        RecordLogger.logDebugTraced2("WakeupEgnine", "start data check");
        prepareData();
    }

    /**
     * Synchronized on this, the same monitor the keyword uploads hold. Example: going from MVW to
     * MVW_EXCLUSIVE stops the SDK, marks IDLE, sets start mode type 1 and starts with 101; if that
     * start fails, wakeupMode stays IDLE, not MVW.
     */
    public synchronized int switchMode(SpeechMode mode) {
        RecordLogger.logDebugTraced2("WakeupEgnine", "switchMode:" + mode);
        int ret = 0;
        if (mode == SpeechMode.IDLE) {
            // Going to IDLE only stops the SDK; wakeupMode becomes IDLE only when stop returns 0.
            ret = PelvelixInterface.getInstance().stop();
            RecordLogger.logDebugTraced2("WakeupEgnine", "IDLE, stop ret:" + ret);
        } else {
            // A running SDK is stopped before any start. If that stop fails, its error is returned
            // and wakeupMode is left unchanged.
            if (wakeupMode != SpeechMode.IDLE) {
                ret = PelvelixInterface.getInstance().stop();
                RecordLogger.logDebugTraced2("WakeupEgnine", "stop ret:" + ret);
                if (ret != 0) {
                    return ret;
                }
                wakeupMode = SpeechMode.IDLE;
            }
            // Modes other than the two MVW modes start with 107; both MVW modes set start mode
            // type 1 and start with 101.
            int recordType = 107;
            if (mode == SpeechMode.MVW_EXCLUSIVE || mode == SpeechMode.MVW) {
                PelvelixInterface.getInstance().setConfigInt(ConfigKV.CommonConfig.CONFIG_WAKEUP_START_MODE_TYPE,
                    1);
                recordType = 101;
            }
            RecordLogger.logDebugTraced2("WakeupEgnine", "begin to start:" + recordType);
            ret = PelvelixInterface.getInstance().start(recordType);
            RecordLogger.logDebugTraced2("WakeupEgnine", " start " + recordType + ", ret:" + ret);
        }

        // Only a zero result commits the new mode.
        if (ret == 0) {
            wakeupMode = mode;
        }

        RecordLogger.logDebugTraced2("WakeupEgnine", " switchMode ret:" + ret);
        return ret;
    }

    @Override
    public void setParam(int key, String va) {
        RecordLogger.logDebugTraced2("WakeupEgnine", "setParam : key = " + key + "; value = " + va);
        PelvelixSettings.setConfigByKey(key, va);
    }

    @Override
    public int registerExclusiveWakeupWords(Map<String, List<String>> keywordsMap) {
        // Only this path stops when the mode switch fails, returning the switch error without
        // uploading.
        int modeRet = switchMode(SpeechMode.MVW_EXCLUSIVE);
        if (modeRet != 0) {
            return modeRet;
        }
        // The upload holds the same lock as switchMode, but another thread's switchMode can still
        // run between the two steps.
        synchronized (this) {
            return uploadKeywords(buildKeywordsJson(keywordsMap));
        }
    }

    @Override
    public int restoreDefaultWakeupWords() {
        // The switchMode result is ignored; the code returned is the upload's.
        switchMode(SpeechMode.MVW);
        synchronized (this) {
            return uploadKeywords(buildDefaultKeywordsJson());
        }
    }

    @Override
    public void setEngineListener(SpeechEngineListener wakeupListener) {
        this.wakeupListener = wakeupListener;
    }

    @Override
    public int registerWakeupWords(Map<String, List<String>> keywordsMap, SpeechEngineListener wakeupListener) {
        RecordLogger.logDebugTraced2("WakeupEgnine", "registerWakeupWords");
        // Stores the normal-mode listener; as in restoreDefaultWakeupWords, the switchMode result
        // is not checked.
        normalWakeupListener = wakeupListener;
        switchMode(SpeechMode.MVW);
        synchronized (this) {
            return uploadKeywords(buildKeywordsJson(keywordsMap));
        }
    }

    /**
     * Command words are uploaded like wakeup words; a null map leaves the current words in place.
     */
    @Override
    public int setCommandWords(Map<String, List<String>> commandWords) {
        if (commandWords == null) {
            return 0;
        }
        synchronized (this) {
            return uploadKeywords(buildKeywordsJson(commandWords));
        }
    }

    /**
     * setParam hands each value to the SDK at once, so no value waits to be applied here.
     */
    @Override
    public void applyParams() {
        RecordLogger.logDebugTraced2("WakeupEgnine", "applyParams");
    }

    @Override
    public void release() {
        // Clearing the flag first lets appendThread leave its loop after its current pass; then
        // the SDK is stopped and released.
        appendRunning = false;
        switchMode(SpeechMode.IDLE);
        PelvelixInterface.getInstance().release();
    }

    /**
     * Started once from onWkrState. A Thread cannot be started twice, so that start is guarded by
     * the recordManager null check.
     */
    public final Thread appendThread = new Thread("AppendThread") {
        @Override
        public void run() {
            RecordLogger.logDebugTraced2("WakeupEgnine", "AppendThread run start");
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            appendRunning = true;
            int num = 0;
            while (appendRunning) {
                // While the recorder is not recording, or the queue is missing or empty, the loop
                // polls every 100 ms instead of blocking.
                if (!recordManager.getRecordStatus()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        RecordLogger.logErrorWithThrowable("WakeupEgnine", "InterruptedException:" + e.getMessage(), e);
                    }
                    continue;
                }

                try {
                    if (audioQueue == null || audioQueue.isEmpty()) {
                        Thread.sleep(100);
                        continue;
                    }

                    byte[] buffer;
                    // Polling under lock keeps it from racing the add or clear in onDataProcessed.
                    synchronized (lock) {
                        buffer = audioQueue.poll();
                    }
                    num++;
                    // Heartbeat log once every 500 passes that got past the empty-queue check.
                    if (num >= 500) {
                        RecordLogger.logInfoTraced("WakeupEgnine", "!!!!!append 500 buffer");
                        num = 0;
                    }

                    if (buffer != null) {
                        // Copies bufferSize bytes out of the pooled slot, which the recorder
                        // thread will reuse later.
                        System.arraycopy(buffer, 0, appendBuffer, 0, bufferSize);
                        System.arraycopy(buffer, 0, tempBuffer, 0, bufferSize);
                    }
                    int len = appendBuffer.length;

                    // len is appendBuffer.length, which is bufferSize as allocated.
                    PelvelixInterface.getInstance().appendAudioData(appendBuffer, len);
                    // More than 20 queued chunks means feeding lags behind capture; this is only
                    // logged.
                    if (audioQueue != null && audioQueue.size() > 20) {
                        RecordLogger.logVerboseTraced("WakeupEgnine", "sVoiceBufferQueue is larger than 20:" + audioQueue.size());
                    }

                } catch (Exception e) {
                    // An error is logged and the loop goes on, so one failing chunk does not stop
                    // feeding.
                    e.printStackTrace();
                    RecordLogger.logErrorWithThrowable("WakeupEgnine", "error:", e);
                }
            }
            RecordLogger.logDebugTraced2("WakeupEgnine", "thread run stop");
        }
    };

    /**
     * Audio span in ms that calcRecordCacheLength turns into a buffer count.
     */
    public int cacheDurationMs = 5000;

    /**
     * Receives events already translated by WakeupResultCallback and applies them to the outer
     * engine's fields.
     */
    public class SdkCallback implements VoiceEventListener {
        @Override
        public void onWakeupAudioUpload(int result, int uploadId) { }

        @Override
        public void onSpeechResult(int resultType, String jsonStr, String source) { }

        @Override
        public void onSrVolume(int volume) {
            // Volume is forwarded only in exclusive mode, and only once recordManager exists.
            if (SpeechMode.MVW_EXCLUSIVE == wakeupMode) {
                if (recordManager != null) {
                    recordManager.handleVolumeChange(volume);
                }
            }
        }

        @Override
        public void onWkrState(int i, String s) {
            RecordLogger.logVerboseTraced("WakeupEgnine", "TSSCallback onWkrState state:" + i + ", msg:" + s);

            // 200100 is what WakeupResultCallback emits for event 64, code 1, serial 0. The first
            // time, this gets the record manager, starts VR recording with recorderCallback, sizes
            // the buffers and starts appendThread; later times only report success again.
            if (i == 200100) {
                if (recordManager == null) {
                    recordManager = ServiceProvider.get(IAudioRecordManager.class);
                    recordManager.init();
                    recordManager.initVrAudioRecord(recorderCallback);
                    allocateBuffers();
                    calcRecordCacheLength();
                    appendThread.start();
                }

                stateListener.onInitSuccess();
            }else if(i == 200101){
                RecordLogger.logErrorTraced("WakeupEgnine", "aisdk init failed : " + i + ", fail count = " + failCount);
                // Init failure retries data preparation with a forced check up to 2 times, then
                // reports onInitFail.
                if(failCount < 2) {
                    // failCount is never reset in this class, so the limit of 2 retries counts
                    // over the engine's whole life.
                    failCount++;
                    dataManager.prepareForceCheckData();
                    prepareData();
                }else {
                    stateListener.onInitFail();
                }
            }

            // Every mapped state, including 200100 and 200101, goes on to the engine listener; -1
            // marks an event that WakeupResultCallback could not map.
            if(i != -1 && wakeupListener != null) {
                wakeupListener.onEngineState(i, s);
            }
        }

        @Override
        public void onWakeupResult(int result, String jsonStr, String source) {
            dispatchWakeupResult(result, jsonStr, source);
        }
    }

    /**
     * Receives captured audio from the record manager, which gets this callback in onWkrState.
     */
    public final IVRRecorderCallback recorderCallback = new IVRRecorderCallback() {
        @Override
        public void onStop(int reason) {
            RecordLogger.logErrorTraced("WakeupEgnine", "IVRRecorderCallback onStop eventId：" + reason);
        }

        @Override
        public void onResume() {

        }

        // Copies each chunk into the next pool slot and queues it. length must not exceed
        // bufferSize, or arraycopy throws and the catch drops the chunk.
        public void onDataProcessed(int id, byte[] buffer, int length, int lossPackageIndex, String packageAlignInfo) {
            try {
                // Lazy setup in case audio arrives before calcRecordCacheLength has run; while
                // recordCacheLength stays 0, this repeats for every chunk.
                if (recordCacheLength == 0) {
                    allocateBuffers();
                    calcRecordCacheLength();
                }

                // At 256 queued chunks, the whole backlog is cleared and the current chunk
                // dropped, so the queue does not grow past the pool.
                if (audioQueue.size() < 16 * 16) {
                    byte[] buff;
                    // Example: index 255 fills slot 255 and becomes 256; the next chunk takes slot
                    // 0 and leaves the index at 1.
                    if(bufferIndex < 16 * 16) {
                        buff = audioBuffers[bufferIndex];
                    }else{
                        buff = audioBuffers[0];
                        bufferIndex = 0;
                    }
                    bufferIndex++;
                    System.arraycopy(buffer, 0, buff, 0, length);
                    synchronized (lock) {
                        audioQueue.add(buff);
                    }
                } else {
                    synchronized (lock) {
                        audioQueue.clear();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Parses the SDK JSON and stores channel in SettingHolder, which is read back as the volume
     * argument. Only type 1 calls listeners: exclusive mode goes to wakeupListener and MVW mode to
     * normalWakeupListener, and both need wakeupListener to be set.
     */
    public final void dispatchWakeupResult(int type, String jsonStr, String source) {
        try {
            RecordLogger.logDebugTraced2("WakeupEgnine", "onWakeupResult type: " + type + ", result: " + jsonStr);
            JSONObject job = new JSONObject(jsonStr);
            String word = job.optString("keyword");
            int volume = job.optInt("channel");
            int waterMark = job.optInt("score");
            int startPos = job.optInt("BeginTime");
            SettingHolder.setValue(volume);
            if (type == 1) {
                if (wakeupListener != null) {
                    if (wakeupMode == SpeechMode.MVW_EXCLUSIVE) {
                        wakeupListener.onExclusiveWakeup(waterMark, word, startPos, SettingHolder.getValue());
                    } else if (wakeupMode == SpeechMode.MVW) {
                        if(normalWakeupListener != null) {
                            normalWakeupListener.onNormalWordWakeup(waterMark, word, SettingHolder.getValue());
                        }
                    }
                }
            }
            // Every parsed result, including type 0 and exclusive wakeups, puts the engine back in
            // MVW; a JSON parse error skips this switch.
            switchMode(SpeechMode.MVW);
        } catch (Exception e) {
            RecordLogger.logErrorTraced("WakeupEgnine", "onWakeupResult " + e.getMessage());
        }
    }

    /**
     * Called inside synchronized(this) by every register path; returns the SDK's upload code
     * unchanged.
     */
    public final int uploadKeywords(String json) {
        RecordLogger.logVerboseTraced("WakeupEgnine", "registerWakeupKeywordsToSdk, json:" + json);
        return PelvelixInterface.getInstance().uploadWakeupKeywordsV2(json);
    }

}
