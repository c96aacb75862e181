/*
 * Singleton that owns the active TTS engine. It picks between the classic engine from
 * `TtsPlayerManager` and an XF engine obtained by reflection, and persists the choice, voice and
 * volume settings through `TtsSpManager`. Startup needs both `init()` and `onPanguInitialized()`
 * in either order; the second of the two runs `tryDispatch` once. That may start the classic
 * engine, and it then queries cloud config that decides between the XF engine and the classic
 * fallback. `setChosenEngineType` swaps engines on a pool thread and notifies the registered
 * listeners. `playIndependentTts` compares priorities against the stored
 * `ttsPriority`/`panguPriority` to decide whether a request interrupts, plays or is dropped.
 */
package app.tts;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.tencent.naviadapter.tts.player.impl.TtsContentListenerImpl;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayEngine;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.service.adapter.listener.OnTtsInitListener;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.MapCloudUtil;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.xftts.XFTtsEngine;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.NaviAdapterConfig;
import app.tts2.TtsSpManager;

/**
 * TTS播放管理器
 */
public class TtsManager2 implements ITtsManager {
    private static final String TAG = "TtsManager";
    /**
     * Created lazily by `getInstance`.
     */
    public static TtsManager2 instance;
    /**
     * Replaced by each engine-init path and each engine switch. It stays null until one of them
     * succeeds, and most delegating calls do nothing while it is null.
     */
    public ITtsPlayEngine ttsPlayEngine;
    /**
     * Priority of the last accepted utterance, kept until a later accepted request replaces it.
     * The starting value equals the default that `playIndependentTts` uses, so the effective
     * priorities are 10001 against 10001. A default request therefore only plays if it is
     * `INTERRUPT`, or `IGNORABLE` while idle.
     */
    public volatile int ttsPriority = 10000; //当前播放优先级
    /**
     * Only zero versus non-zero matters here, because `zeroToOne` turns 0 into +1 and anything
     * else into +0.
     */
    public volatile int panguPriority = 0; //当前播放的盘古优先级

    /**
     * 确保同一进程中，只会调用一次disPatch
     */
    public final AtomicBoolean initCalled = new AtomicBoolean(false);
    /**
     * Set by `onPanguInitialized`; together with `initCalled` it gates `tryDispatch`.
     */
    public final AtomicBoolean panguInited = new AtomicBoolean(false);
    /**
     * The `compareAndSet` on this flag lets only one caller run the dispatch body, even if
     * `init()` and `onPanguInitialized()` race.
     */
    public final AtomicBoolean dispatched = new AtomicBoolean(false);

    /**
     * 引擎类型变更监听器列表
     */
    public final CopyOnWriteArrayList<ITtsManager.OnEngineTypeChangeListener> engineTypeListeners
            = new CopyOnWriteArrayList<>();

    /**
     * 缓存反射获取到的 XFTtsEngine.getInstance 方法，避免重复反射查找开销
     */
    public static volatile Method xfEngineMethod;
    /**
     * Static multiplier for the seekbar volume. It starts at 1.5 and is recomputed by
     * `updateMaxLarkVolumeGain`.
     */
    public static float volumeGain = 1.5f;

    /**
     * Double-checked lock; the second null check inside the monitor stops two threads from each
     * creating an instance.
     */
    public static TtsManager2 getInstance() {
        if (instance == null) {
            synchronized (TtsManager2.class) {
                if(instance == null) {
                    instance = new TtsManager2();
                }
            }
        }
        return instance;
    }

    @Override
    public void init() {
        TLog.i(TAG, "init");
        // Voice cache is repaired before any engine reads the saved voice id.
        TtsSpManager.getInstance().repairVoiceCache();

        // `isXfTtsBuildEnabled` returns true here, so `init` always marks itself done and defers
        // engine setup to `tryDispatch`. The classic-only branch is not taken.
        if (isXfTtsBuildEnabled()) {
            initCalled.set(true);
            tryDispatch();
        } else {
            initClassicTtsEngine(null);
        }
        // Does nothing if no engine exists yet. Each later engine init calls
        // `updateMaxLarkVolumeGain`, which applies the gain again.
        applyVolumeGain();
    }

    @Override
    public void onPanguInitialized() {
        TLog.i(TAG, "onPanguInitialized");
        // Whichever of `init` and `onPanguInitialized` is called second performs the dispatch.
        panguInited.set(true);
        if (isXfTtsBuildEnabled()) {
            tryDispatch();
        }
    }

    /**
     * Persists the classic engine type, initialises with an empty config and the saved voice id,
     * applies the gain again and reports success synchronously. If `TtsPlayerManager` gives null,
     * nothing is persisted and the listener is not called.
     */
    private void initClassicTtsEngine(OnTtsInitListener initListener) {
        String aspSpeakerID = TtsSpManager.getInstance().getVoiceId();
        ttsPlayEngine = TtsPlayerManager.getInstance();
        if (ttsPlayEngine != null) {
            // 持久化为经典 engine type
            TtsSpManager.getInstance().setEngineType(TtsEngineType.ZHIPING_CLASSIC.getValue());
            ttsPlayEngine.init("", aspSpeakerID);
            updateMaxLarkVolumeGain();
            if (initListener != null) {
                initListener.onTtsInitSuccess();
            }
        }
    }

    /**
     * 通过反射获取 XF TTS 引擎实例，获取失败时返回 null
     */
    public final ITtsPlayEngine getXfTtsEngineByReflect() {
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The static `getInstance` is invoked with a null receiver. The method is cached so
            // only the first call pays for the reflective lookup; concurrent first calls may each
            // look it up and store the same method.
            Method getInstanceMethod = xfEngineMethod;
            if (getInstanceMethod == null) {
                getInstanceMethod = XFTtsEngine.class.getDeclaredMethod("getInstance");
                xfEngineMethod = getInstanceMethod;
            }
            Object instance = getInstanceMethod.invoke(null);
            if (instance instanceof ITtsPlayEngine) {
                return (ITtsPlayEngine) instance;
            }
            TLog.e(TAG, "getXfTtsEngineByReflect: instance not ITtsPlayEngine, actual=" +
                    (instance == null ? "null" : instance.getClass().getName()));
        } catch (ClassNotFoundException e) {
            TLog.i(TAG, "getXfTtsEngineByReflect: XFTtsEngine class not found (module not packaged)");
        } catch (Throwable e) {
            TLog.e(TAG, "getXfTtsEngineByReflect error", e);
        }
        return null;
    }

    @Override
    public boolean isPlaying() {
        return ttsPlayEngine != null && ttsPlayEngine.isPlaying();
    }

    @Override
    public void setChosenEngineType(int engineType, OnTtsInitListener listener) {
        // The switch runs later on a highest-priority pool task, so the caller returns at once and
        // the listener is called from that task.
        ThreadPool.runHighestPriorityTask(() -> applyChosenEngineType(engineType, listener));
    }

    /**
     * 应用引擎类型切换
     */
    private void applyChosenEngineType(int engineType, OnTtsInitListener listener) {
        // The previous type is read before the new one is persisted. When both are equal, only
        // persistence happens: no reinit, voice reset or notification.
        final int prevEngine = getChosenEngineType();
        TtsSpManager.getInstance().setEngineType(engineType);
        TLog.i(TAG, "setChosenEngineType: from " + prevEngine + " to " + engineType);

        if (prevEngine != engineType) {

            if (ttsPlayEngine != null) {
                ITtsPlayEngine oldEngine = ttsPlayEngine;
                // The old engine is destroyed before the field is replaced.
                oldEngine.destroy();
            }
            TtsSpManager.getInstance().repairVoiceCache();

            if (engineType == TtsEngineType.XF_HD.getValue()) {
                ttsPlayEngine = getXfTtsEngineByReflect();
            } else {
                ttsPlayEngine = TtsPlayerManager.getInstance();
            }

            if (ttsPlayEngine != null) {
                if (engineType == TtsEngineType.XF_HD.getValue()) {
                    String hdConfigStr = TtsSpManager.getInstance().getHdTtsConfig();
                    // `initXfTtsEngine` may itself fall back to the classic engine when the config
                    // is empty or reflection fails. Its persisted type becomes `XF_HD` only once
                    // async init succeeds.
                    initXfTtsEngine(hdConfigStr, listener);
                } else {
                    initClassicTtsEngine(listener);
                }
            } else {
                // Reflection gave no engine: the caller hears of the failure, then the classic
                // engine is started with no listener and the type is persisted as classic. The
                // notification below re-reads the persisted type, so it reports classic in this
                // case.
                if (listener != null) {
                    listener.onTtsInitFail(-1, "mTtsPlayEngine is null");
                }
                TLog.e(TAG, "setChosenEngineType: mTtsPlayEngine is null");
                initClassicTtsEngine(null);
            }
            //恢复default
            if(ttsPlayEngine != null) {
                // After any switch the voice is reset to the new engine's default, and the id and
                // name are persisted with the user-created flag cleared.
                ttsPlayEngine.setDefaultSpeaker(); //主动切换到默认音色
                String curId = this.getDefaultVoiceId();
                String curName = this.getDefaultVoiceName();
                TtsSpManager.getInstance().setVoice(curId, false);
                TtsSpManager.getInstance().setVoiceName(curName);
                TLog.i(TAG, "setChosenEngineType: reset to default voice, id=" + curId + ", name=" + curName);
            }
            //通知重要配置项变更
            notifyEngineTypeChanged(getChosenEngineType());
        }
    }

    @Override
    public boolean isXfTtsBuildEnabled() {
        // Constant true, so `isXfTtsEnabled` depends only on the cached cloud flag.
        return true;
    }

    @Override
    public int getChosenEngineType() {
        return TtsSpManager.getInstance().getEngineType();
    }

    @Override
    public void registerEngineTypeChangeListener(ITtsManager.OnEngineTypeChangeListener listener) {
        // Null and already registered listeners are ignored; the copy-on-write list lets
        // `notifyEngineTypeChanged` iterate while others register.
        if (listener != null && !engineTypeListeners.contains(listener)) {
            engineTypeListeners.add(listener);
        }
    }

    @Override
    public void unregisterEngineTypeChangeListener(ITtsManager.OnEngineTypeChangeListener listener) {
        if (listener != null) {
            engineTypeListeners.remove(listener);
        }
    }

    /**
     * 分发 Engine 类型变更事件（在持久化成功后调用）
     */
    public final void notifyEngineTypeChanged(int engineType) {
        // Each listener's exception is logged so the remaining listeners are still notified.
        for (ITtsManager.OnEngineTypeChangeListener listener : engineTypeListeners) {
            try {
                listener.onEngineTypeChanged(engineType);
            } catch (Exception e) {
                TLog.e(TAG, "notifyEngineTypeChanged error", e);
            }
        }
    }

    @Override
    public int getAudioFocusType() {
       // `TtsAudioFocusManager` reads this on every focus request; values 3, 4 and 5 select its
       // behaviour.
       return NaviAdapterConfig.getInstance().getAudioFocusType();
    }

    @Override
    public void setAudioFocusType(int audioFocusType) {
        NaviAdapterConfig.getInstance().setAudioFocusType(audioFocusType);
    }

    /**
     * @return 编译开关与缓存的云端 HD TTS 开关都开启时为 true
     */
    @Override
    public boolean isXfTtsEnabled() {
        return isXfTtsBuildEnabled() && isCloudHdTtsEnabled();
    }

    @Override
    public boolean getSpeakerType() {
        return TtsSpManager.getInstance().isUserCreatedVoice();
    }

    @Override
    public String getSpeakerVoiceId() {
        return TtsSpManager.getInstance().getVoiceId();
    }

    @Override
    public void setSpeakerVoiceIdAndType(String voiceId, boolean isUserCreatedVoice) {
        TtsSpManager.getInstance().setVoice(voiceId, isUserCreatedVoice);
    }

    @Override
    public String getSpeakerVoiceIdSpKey() {
        return "chosen_voice_id";
    }

    @Override
    public String getSpeakerVoiceName() {
        return TtsSpManager.getInstance().getVoiceName();
    }

    @Override
    public void setSpeakerVoiceName(String voiceName) {
        TtsSpManager.getInstance().setVoiceName(voiceName);
    }

    @Override
    public void setSpeaker(TtsSpeakerInfo speaker) {
        if (ttsPlayEngine != null) {
            ttsPlayEngine.setSpeaker(speaker);
        }
    }

    @Override
    public void setDefaultSpeaker() {
        if (ttsPlayEngine != null) {
            ttsPlayEngine.setDefaultSpeaker();
        }
    }

    @Override
    public String getDefaultVoiceId() {
        if (ttsPlayEngine != null) {
            return ttsPlayEngine.getDefaultVoiceId();
        }
        return "";
    }

    public String getDefaultVoiceName() {
        if (ttsPlayEngine != null) {
            return ttsPlayEngine.getDefaultVoiceName();
        }
        return "";
    }

    @Override
    public float getVolumePercent() {
        return TtsSpManager.getInstance().getVoiceSeekBarValue();
    }

    @Override
    public void setVolumePercent(float percent) {
        // Persisted first so `applyVolumeGain` reads the new value.
        TtsSpManager.getInstance().setVoiceSeekBarValue(percent);
        applyVolumeGain();
    }

    public final void applyVolumeGain() {
        float seekbarVolume = TtsSpManager.getInstance().getVoiceSeekBarValue();
        // Example: seekbar 0.5 with the starting gain 1.5 gives 0.75 to the engine.
        float volumeValue = volumeGain * seekbarVolume;
        if (ttsPlayEngine != null) {
            ttsPlayEngine.setVolumeGainValue(volumeValue);
        }
    }

    /**
     * 设置 TTS 音量增益档位（0-14），并立即应用到当前引擎。
     * 该档位会持久化到 SP，后续引擎初始化时也会自动读取应用。
     *
     * @param level 音量增益档位，范围 0-14
     */
    @Override
    public void setVolumeGainLevel(int level) {
        // An out-of-range level is rejected without being persisted or applied.
        if (level < 0 || level > 14) {
            TLog.w(TAG, "Invalid volume gain level: " + level + ", should be 0-14");
            return;
        }
        TtsSpManager.getInstance().setVolumeGainLevel(level);
        // Recomputes `volumeGain` from the stored level and pushes the new volume to the current
        // engine.
        updateMaxLarkVolumeGain();
        TLog.i(TAG, "setVolumeGainLevel: level=" + level);
    }

    /**
     * 获取本地已缓存的音量增益档位（0-14）。
     *
     * @return 音量增益档位，范围 0-14
     */
    @Override
    public int getVolumeGainLevel() {
        return TtsSpManager.getInstance().getVolumeGainLevel();
    }

    //获取weacar提供的音色蛋信息
    //设置用户自定义蛋信息
    @Override
    public VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo getUserCreatedVoiceEggsInfo() {
        return TtsSpManager.getInstance().getCachedVoiceInfo();
    }

    @Override
    public void setUserCreatedVoiceEggsInfo(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo info) {
        TtsSpManager.getInstance().setCachedVoiceInfo(info);
        // The info is cached and then handed to the content listener for its sentences.
        TtsContentListenerImpl.getInstance().saveSentence(info);
    }

    @Override
    public HashMap<String, List<String>> getAllSentencesOfRole(String role) {
        return TtsContentListenerImpl.getInstance().getAllSentencesOfRole(role);
    }

    @Override
    public List<Pair<String, String>> getRoleNameList() {
        return TtsContentListenerImpl.getInstance().getRoleNameList();
    }

    @Override
    public synchronized String playIndependentTts(String introduce, TtsPlayMode ttsPlayMode, ITtsPlayListener listener) {
        // Uses priority 10000 and pangu priority 0, which gives an effective priority of 10001.
        return playIndependentTts(introduce, 10000, ttsPlayMode, listener);
    }

    @Override
    public void setXfReplicationPayload(String json) {
        TtsSpManager.getInstance().setXfReplicationPayload(json);
    }

    @Override
    public void clearXfReplicationPayload() {
        TtsSpManager.getInstance().clearReplicationPayload();
    }

    @Override
    public void setStreamType(int streamType) {
        TtsSpManager.getInstance().setStreamType(streamType);
    }

    @Override
    public boolean isStreamTypeFromPal() {
        return (Boolean) SystemAudioManager.getUnifiedStreamType().second;
    }

    @Override
    public void resetStreamType() {
        // -1 is the stored value after a reset.
        TtsSpManager.getInstance().setStreamType(-1);
    }

    @Override
    public int getTtsStreamType() {
        return SystemAudioManager.getUnifiedStreamType().first;
    }

    @Override
    public void stopTtsPlay() {
        if (ttsPlayEngine != null) {
            ttsPlayEngine.stop();
        }
    }

    /**
     * 读取缓存的云端 HD TTS 开关，读取异常时视为开启
     */
    public final boolean isCloudHdTtsEnabled() {
        // A failed read counts as enabled.
        try {
            return TtsSpManager.getInstance().isHdTtsEnabled();
        } catch (Exception e) {
            TLog.e(TAG, "queryCloudTtsHdEnabled error", e);
            return true;
        }
    }

    /**
     * 尝试触发 dispatch：仅当 init() 和 onPanguInitialized() 都已经被调用过，才查询云端 HD TTS 配置
     */
    public final void tryDispatch() {
        // Both flags are read without locking; the `compareAndSet` below is what guarantees a
        // single dispatch.
        boolean initOk = initCalled.get();
        boolean panguOk = panguInited.get();
        if (!initOk || !panguOk) {
            TLog.i(TAG, "tryDispatchHdTtsCloudConfig: waiting, initCalled=" + initOk + ", panguInited=" + panguOk);
            return;
        }
        //只会调用一次
        if (!dispatched.compareAndSet(false, true)) {
            TLog.i(TAG, "tryDispatchHdTtsCloudConfig: already dispatched, skip");
            return;
        }

        TLog.i(TAG, "tryDispatchHdTtsCloudConfig: init & pangu both ready, query hd tts cloud config");
        int curEngine = getChosenEngineType();
        TLog.i(TAG, "queryHdTtsCloudConfig: already chosen engine type=" + curEngine);
        // If the persisted type is classic, the classic engine starts at once and the cloud query
        // only refreshes the cache. Otherwise engine setup waits for the query result.
        boolean usageEngine = curEngine == TtsEngineType.ZHIPING_CLASSIC.getValue();

        if (usageEngine) {
            initClassicTtsEngine(null);
        }

        queryHdTtsCloudConfig(usageEngine);
    }

    /**
     * 查询云端 HD TTS 配置并缓存；userAsp 为 true 时只缓存，不再初始化引擎
     */
    public final void queryHdTtsCloudConfig(boolean userAsp) {

        MapCloudUtil.queryCarMapGeneralInfo(new MapCloudUtil.QueryInfoCallback() {
            @Override
            public void onFailure(String msg) {
                TLog.i(TAG, "queryHdTtsCloudConfig: onFailure, fallback to classic");
                // With the classic engine already chosen, a failed query leaves everything
                // unchanged.
                if(userAsp) return;
                // 读取上次保存的配置, 否则使用经典引擎
                boolean isTtsHdCloudEnable = TtsSpManager.getInstance().isHdTtsEnabled();
                String tts_config_str = TtsSpManager.getInstance().getHdTtsConfig();
                // Falls back to the cached config from a previous success; a missing config or
                // disabled flag selects the classic engine.
                if ((TextUtils.isEmpty(tts_config_str)) || (!isTtsHdCloudEnable)) {
                    initClassicTtsEngine(null);
                    return;
                }
                // This catch only covers synchronous exceptions; async XF init failures go through
                // the proxy listener in `initXfTtsEngine`.
                try {
                    initXfTtsEngine(tts_config_str, null);
                    return;
                } catch (Exception exception) {
                    TLog.e(TAG, "parse hd tts config from SP failed: " + exception.getMessage());
                }
                // 回退到经典引擎
                initClassicTtsEngine(null);
            }

            @Override
            public void onSuccess(String response) {
                TLog.i(TAG, "queryHdTtsCloudConfig: success");
                try {
                    // Expects an object whose `app_tts` field holds a JSON array as text; only
                    // element 0 is used. An empty array makes `get(0)` throw, which lands in the
                    // catch below.
                    JSONObject object = new JSONObject(response);
                    String ttsDataArrayStr = object.optString("app_tts");
                    JSONArray jsonArray = !TextUtils.isEmpty(ttsDataArrayStr) ?
                            new JSONArray(ttsDataArrayStr) : null;
                    JSONObject ttsDataObj = jsonArray != null ?
                            (JSONObject) jsonArray.get(0) : null;

                    if (ttsDataObj != null) {
                        // A missing `enable_hd` reads as false. Flag and config are cached before
                        // deciding, even when `userAsp` is true.
                        boolean isTtsHdEnable = ttsDataObj.optBoolean("enable_hd", false);
                        TtsSpManager.getInstance().setHdTtsEnabled(isTtsHdEnable);
                        TtsSpManager.getInstance().setHdTtsConfig(ttsDataObj.toString());

                        if (!userAsp && isTtsHdEnable && !TextUtils.isEmpty(ttsDataObj.toString())) {
                            initXfTtsEngine(ttsDataObj.toString(), null);
                            return;
                        }
                    }
                    // 回退到经典引擎
                    if(!userAsp) initClassicTtsEngine(null);
                } catch (Exception exception) {
                    TLog.e(TAG, "queryHdTtsCloudConfig Exception:" + exception.getMessage());
                    // Parse errors select the classic engine unless it was already chosen.
                    if(!userAsp) initClassicTtsEngine(null);
                }
            }
        });
    }

    public final void initXfTtsEngine(String hdTtsConfig, OnTtsInitListener initListener) {
        // Empty config goes straight to the classic engine, keeping the caller's listener.
        if(hdTtsConfig.isEmpty()) {
            TLog.i(TAG, "init: XF TTS config is empty, skip init");
            initClassicTtsEngine(initListener);
            return;
        }
        ttsPlayEngine = getXfTtsEngineByReflect();
        if (ttsPlayEngine != null) {
            TLog.i(TAG, "init: XF TTS enabled, init XFTtsEngine");
            //初始化XfTtsEngine之前，先初始化audiotrack
            SystemAudioManager.initAppContext(AppUtils.getContext());
            SystemAudioManager.initAudioTrack();
            // Wraps the caller's listener. On failure it forwards the error and then starts the
            // classic engine. On success it persists `XF_HD` first, so the engine type changes
            // only after a successful init.
            OnTtsInitListener proxyListener = new OnTtsInitListener() {
                @Override
                public void onTtsInitFail(int errorCode, String errorMsg) {
                    TLog.e(TAG, "onTtsInitFail: errorCode=" + errorCode + ", errorMsg=" + errorMsg);
                    if (initListener != null) {
                        initListener.onTtsInitFail(errorCode, errorMsg);
                    }
                    initClassicTtsEngine(null);
                }

                @Override
                public void onTtsInitSuccess() {
                    TLog.i(TAG, "onTtsInitSuccess");
                    TtsSpManager.getInstance().setEngineType(TtsEngineType.XF_HD.getValue());
                    if (initListener != null) {
                        initListener.onTtsInitSuccess();
                    }
                }
            };
            ttsPlayEngine.setTtsInitListener(proxyListener);
            String paramStr = TtsSpManager.getInstance().getXfReplicationPayload();
            // The saved payload is used only when it starts with '{'. Otherwise, for example when
            // it is empty, the saved voice id is passed instead.
            if (paramStr.isEmpty() || paramStr.charAt(0) != '{') {
                paramStr = TtsSpManager.getInstance().getVoiceId();
            } else {
                TLog.i(TAG, "init: restore XF replication from SP payload, len=" + paramStr.length());
            }
            ttsPlayEngine.init(hdTtsConfig, paramStr);
            // Applies the gain for the newly created engine.
            updateMaxLarkVolumeGain();
        }else {
            TLog.i(TAG, "init: XF TTS enabled, but XFTtsEngine is null, fallback to classic");
            initClassicTtsEngine(initListener);
        }
    }

    public final void updateMaxLarkVolumeGain() {
        int level = getVolumeGainLevel();
        // Linear in the level: 0 gives 1.5, 4 gives 3.5, 14 gives 8.5.
        volumeGain = level * 0.5f + 1.5f;
        TLog.i(TAG, "updateMaxLarkVolumeGain: level=" + level + ", VOLUME_GAIN=" + volumeGain);
        applyVolumeGain();
    }

    @Override
    public synchronized String playIndependentTts(String comingTtsStr, int comingTtsPriority,
                                                  TtsPlayMode ttsPlayMode, ITtsPlayListener listener) {
        // Pangu priority 0 adds one to the effective priority.
        return playIndependentTts(comingTtsStr, comingTtsPriority, 0, ttsPlayMode, listener);
    }

    @Override
    public synchronized String playIndependentTts(String comingTtsStr, int comingTtsPriority, int comingTtsPanguPriority,
                                                  TtsPlayMode ttsPlayMode, ITtsPlayListener listener) {
        String curTtsStr = null;
        TLog.d(TAG, "playIndependentTts text=" + comingTtsStr + ", ttsPlayMode=" + ttsPlayMode
                + ", ttsType=" + comingTtsPriority + ", panguPriority=" + comingTtsPanguPriority
                + ", chosenEngine=" + getChosenEngineType());
        // Invalid input returns null without touching the stored priorities.
        if (TextUtils.isEmpty(comingTtsStr) || ttsPlayMode == null) {
            TLog.w(TAG, "playIndependentTts text or ttsPlayMode is null");
            return curTtsStr;
        }

        if (ttsPlayEngine == null) {
            TLog.e(TAG, "playIndependentTts mTtsPlayEngine is null");
            return curTtsStr;
        }

        // Effective priority is the priority plus 1 when the pangu value is 0. Example: incoming
        // 10000/0 gives 10001, current 10000/2 gives 10000, so the incoming utterance wins.
        int comingPriority = comingTtsPriority +  zeroToOne(comingTtsPanguPriority);
        int curPriority = ttsPriority + zeroToOne(panguPriority);
        // A higher priority or `INTERRUPT` mode stops any current speech, adopts the new
        // priorities and plays.
        if (comingPriority > curPriority || ttsPlayMode == TtsPlayMode.INTERRUPT) {
            boolean isPlaying = isPlaying();
            TLog.i(TAG, "playIndependentTts comingTtsPriority > curTtsPriority or ttsPlayMode == TtsPlayMode.INTERRUPT");
            if (isPlaying) {
                TLog.i(TAG, "playIndependentTts isPlaying, will stop current play");
                ttsPlayEngine.stop();
            }
            ttsPriority = comingTtsPriority;
            panguPriority = comingTtsPanguPriority;
            curTtsStr = ttsPlayEngine.play(comingTtsStr, true, listener);
        } else {
            // Otherwise only `IGNORABLE` can play, and only while idle; other modes are dropped
            // and return null.
            if (ttsPlayMode == TtsPlayMode.IGNORABLE) {
                boolean isPlaying = isPlaying();
                TLog.d(TAG, "playIndependentTts ttsPlayMode = IGNORABLE, isPlaying=" + isPlaying);
                if (!isPlaying) {
                    ttsPriority = comingTtsPriority;
                    panguPriority = comingTtsPanguPriority;
                    curTtsStr = ttsPlayEngine.play(comingTtsStr, true, listener);
                }
            }
        }
        return curTtsStr;
    }

    public static int zeroToOne(int pValue){
        // Only exactly 0 maps to 1; every other value, negatives included, maps to 0.
        return pValue != 0 ? 0 : 1;
    }

}
