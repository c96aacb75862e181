/*
 * Implements a text-to-speech engine on the iFlytek AIKit SDK behind the ITtsPlayEngine interface.
 * init reads credentials from a JSON config and prepares the working directory, assets and
 * license. It then wires an XFSynthesizer and a TtsTaskScheduler together through callbacks and
 * starts the SDK, whose core listener moves initStatus to SUCCESS or ERROR. play strips any
 * sound-effect prefix, rejects requests until status is SUCCESS, and submits a TtsTask; the
 * scheduler has the synthesizer write an audio file, then AudioTrackManager plays it and the file
 * is deleted. A single initCalled flag plus lifecycleLock pair each init with at most one destroy.
 */
package com.tencent.wecarnavi.xftts;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.aikit.core.AILogListener;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.aikit.core.ErrType;
import com.iflytek.aikit.core.LogLvl;
import com.tencent.navicommon.common.TtsPlayerEnum;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.service.adapter.bean.TtsSpeakerInfo;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayEngine;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.service.adapter.listener.OnTtsInitListener;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.SystemUtils;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 科大讯飞 TTS 引擎实现，对接 SDK 合成与队列播放流程。
 */
public class XFTtsEngine implements ITtsPlayEngine {

    private static final String TAG = "XFTtsEngine";

    // 任务优先级
    
    /** 紧急优先级 */
    public static final int PRIORITY_URGENT = 0;
    
    /** 高优先级 */
    public static final int PRIORITY_HIGH = 1;
    
    /** 普通优先级 */
    public static final int PRIORITY_NORMAL = 2;
    
    /** 低优先级 */
    public static final int PRIORITY_LOW = 3;

    /**
     * 播放模式枚举
     */
    public enum PlayMode {
        /** 加入队列等待播放 */
        ENQUEUE,
        /** 立刻打断上一个任务 */
        INTERRUPT
    }

    /** TTS初始化状态枚举 */
    public enum InitStatus {
        /**
         * DEFAULT is the state before init and after destroy; the core listener assigns ERROR or
         * SUCCESS, and playTts accepts work only in SUCCESS.
         */
        DEFAULT(0),
        ERROR(1),
        INITING(2),
        SUCCESS(3);
        
        /**
         * Numeric rank exposed through getLevel, rising from DEFAULT (0) to SUCCESS (3).
         */
        private final int level;
        
        InitStatus(int level) {
            this.level = level;
        }
        
        public int getLevel() {
            return level;
        }
    }

    /** TTS初始化回调监听器 */
    private OnTtsInitListener onTtsInitListener;
    /** 当前初始化状态，volatile保证多线程可见性 */
    private volatile InitStatus initStatus = InitStatus.DEFAULT;
    /** 工作目录路径 */
    private String workDir;
    /** 音频输出目录路径 */
    private String outputDir;
    /** 单例实例 */
    private static XFTtsEngine instance;
    /** 标记 init() 是否已被调用，用于幂等保护（init-once） */
    private final AtomicBoolean initCalled = new AtomicBoolean(false);
    /**
     * Lazily read flag: null means the config has not been read yet, and once set it is never
     * re-read for the life of this object.
     */
    private Boolean mUseSingleTtsBeepType = null;
    /** 生命周期锁，串行化 init / destroy 中对各内部组件的操作 */
    private final Object lifecycleLock = new Object();

    /** 统一任务调度器 */
    private final TtsTaskScheduler scheduler = new TtsTaskScheduler();

    /** 音色切换监听器，下次合成时重建 */
    private final XFVcnManager.OnVoiceChangedListener voiceChangedListener =
            (oldVcn, newVcn) -> {
                // Only logs the change; no engine state is reset in this listener.
                TLog.i(TAG, "Voice changed from " + oldVcn + " to " + newVcn
                        + ", will rebuild on next synthesis");
            };

    /**
     * 获取 XFTtsEngine 单例实例。
     * @return XFTtsEngine 实例
     */
    public static XFTtsEngine getInstance() {
        // Created lazily on first call; the constructor is public, so any instance created
        // directly is separate from this one.
        if (instance == null) {
            instance = new XFTtsEngine();
        }
        return instance;
    }

    public XFTtsEngine() {
    }

    /**
     * init() 的完整内部实现，在 lifecycleLock 保护下执行
     */
    private void doInit() {
        // Must run first: it sets outputDir, which the synthesizer is built with, and workDir,
        // which initSDK uses for the license path.
        initFiles();

        synthesizer = new XFSynthesizer(outputDir);
        // Bridges the synthesizer back to the scheduler: the synthesizer asks which task is
        // current and reports completion or failure of that task.
        synthesizer.setSynthesisCallback(new XFSynthesizer.SynthesisCallback() {
            @Override
            public TtsTask getCurrentTask() {
                return scheduler.getCurrentTask();
            }

            @Override
            public void onSynthesisCompleted(TtsTask task) {
                scheduler.onSynthesisCompleted(task);
            }

            @Override
            public void onSynthesisFailed(TtsTask task) {
                scheduler.onSynthesisFailed(task);
            }
        });

        // The executor attached below is how the scheduler drives synthesis and playback without
        // holding the synthesizer or audio track itself.
        scheduler.init();

        // 注册任务执行器
        scheduler.setTaskExecutor(new TtsTaskScheduler.TaskExecutor() {
            @Override
            public boolean executeSynthesis(TtsTask task) {
                // The boolean only reports whether synthesis started; completion or failure
                // arrives later through the SynthesisCallback above.
                return synthesizer.synthesize(task.text);
            }

            @Override
            public void startPlayback(TtsTask task) {
                // The rate is set again before every playback, so each synthesized file is played
                // at 24 kHz whatever the shared AudioTrackManager was last set to.
                AudioTrackManager.getInstance().setSampleRate(AudioTrackManager.SampleRateType.SAMPLE_RATE_24k);
                AudioTrackManager.getInstance().startPlay(task.outputFilePath, () -> {
                    // The task's audio file is deleted before the scheduler hears of completion,
                    // so each file lives only until its own playback ends.
                    deleteTaskOutputFile(task.outputFilePath);
                    scheduler.onPlaybackCompleted(task);
                });
            }

            @Override
            public void stopPlayback() {
                AudioTrackManager.getInstance().stopPlay();
            }

            @Override
            public void stopSynthesis() {
                synthesizer.stop();
            }
        });

        XFVcnManager.getInstance().setOnVoiceChangedListener(voiceChangedListener);

        // Runs last because it needs workDir and the credentials that init stored in XFConstants
        // before calling doInit.
        initSDK();
    }

    private XFSynthesizer synthesizer;

    /**
     * Only an AUTH result with code 0 leads to SUCCESS; any non-zero AUTH code, any HTTP result
     * and any other type all set ERROR.
     */
    private final CoreListener coreListener = (iType, iCode) -> {
        TLog.i(TAG, "core listener code:" + iCode);
        if (iType == ErrType.AUTH) {
            if (iCode != 0) {
                initStatus = InitStatus.ERROR;
                TLog.e(TAG, "Auth failed " + iCode);
                if (onTtsInitListener != null) {
                    onTtsInitListener.onTtsInitFail(iCode, "Auth failed");
                }
            } else {
                TLog.i(TAG, "Auth success");
                initStatus = InitStatus.SUCCESS;
                if (onTtsInitListener != null) {
                    onTtsInitListener.onTtsInitSuccess();
                }
                // initStatus is already SUCCESS here, so this single-space request passes the
                // check in playTts; it uses INTERRUPT mode and has no listener.
                play(" ", true, null);
            }
        } else if (iType == ErrType.HTTP) {
            initStatus = InitStatus.ERROR;
            TLog.e(TAG, "SDK状态：HTTP认证结果" + iCode);
            if (onTtsInitListener != null) {
                onTtsInitListener.onTtsInitFail(iCode, "HTTP failed");
            }
        } else {
            initStatus = InitStatus.ERROR;
            TLog.e(TAG, "SDK状态：其他错误" + iCode);
        }
    };


    private void initSDK() {
        // The SDK log level is looked up by the name of the TLog level; Enum.valueOf throws for an
        // unknown name, and that exception reaches init's catch, which resets initCalled.
        AiHelper.getInst().setLogLevel(LogLvl.valueOf(
                TLog.getLogConfig().logLevel));
        // Forwards SDK logs to TLog at the matching level; a null level, or any level not listed,
        // is logged as info.
        AiHelper.getInst().registerListener(
                (AILogListener) (iLevel, iLog) -> {
                    if (iLevel == null) {
                        TLog.i(TAG, iLog);
                        return;
                    }
                    switch (iLevel) {
                        case VERBOSE:
                            TLog.v(TAG, iLog);
                            break;
                        case DEBUG:
                            TLog.d(TAG, iLog);
                            break;
                        case INFO:
                            TLog.i(TAG, iLog);
                            break;
                        case WARN:
                            TLog.w(TAG, iLog);
                            break;
                        case ERROR:
                        case FATAL:
                            TLog.e(TAG, iLog);
                            break;
                        default:
                            TLog.i(TAG, iLog);
                            break;
                    }
                });


        // workDir ends with a separator, so the license path becomes <workDir>aee.license, the
        // same file initFiles copied there.
        BaseLibrary.Params params = BaseLibrary.Params.builder()
                .appId(XFConstants.APP_ID)
                .apiKey(XFConstants.API_KEY)
                .apiSecret(XFConstants.API_SECRET)
                .workDir(workDir)
                .licenseFile(workDir + "aee.license")
                .customDeviceId("CUSTOM_DEVICE_ID_PLACEHOLDER")
                .build();
        // Registered before init so the auth result the SDK reports can reach coreListener.
        AiHelper.getInst().registerListener(coreListener);
        AiHelper.getInst().init(AppUtils.getApplication().getApplicationContext(), params);
    }

    private String getLicenseAbiDir() {
        // Chooses the assets folder holding the license for this process's bitness, e.g. arm64-v8a
        // on a 64-bit runtime.
        boolean is64Bit = SystemUtils.is64Bit();
        String abiDir;
        if (is64Bit) {
            abiDir = "arm64-v8a";
        } else {
            abiDir = "armeabi-v7a";
        }
        TLog.i(TAG, "getLicenseAbiDir: is64Bit=" + is64Bit + ", abiDir=" + abiDir);
        return abiDir;
    }

    private void initFiles() {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // internal files directory fallback.
        File externalDir = AppUtils.getApplication().getApplicationContext().getExternalFilesDir(null);
        String basePath;
        if (externalDir != null) {
            basePath = externalDir.getAbsolutePath();
        } else {
            TLog.w(TAG, "External storage unavailable, using internal storage as fallback");
            basePath = AppUtils.getApplication().getApplicationContext().getFilesDir().getAbsolutePath();
        }
        // For a base path /data/app, workDir is /data/app/iflytek/ (with trailing separator) and
        // outputDir is /data/app/iflytek/xtts/output (without).
        workDir = basePath + File.separator + "iflytek" + File.separator;
        outputDir = workDir + "xtts" + File.separator + "output";
        // Clears audio files left from a previous run; this needs outputDir, so it must follow the
        // assignment above.
        deleteAllOutPutDir();
        TLog.i(TAG, "workDir: " + workDir);
        File pathFile = new File(workDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // 复制 resource 资源目录及对应 ABI 的 aee.license
        FileUtils.copyAssetsDirToSDCard("resource", workDir);
        // Copies e.g. arm64-v8a/aee.license from assets into workDir, where initSDK expects it.
        FileUtils.copyFileToSDCard(getLicenseAbiDir() + File.separatorChar + "aee.license",
                workDir);
        // 确保默认高清音色已解压（校验 resource/1_x4.0_CnCn_lingxiaoqi.irf）
        ensureDefaultHdVoiceExtracted();

        TLog.i(TAG, "copyFileToSDCard done");
    }

    /**
     * 确保默认高清音色的 irf 文件存在（幂等）。
     * <p>{@code <workDir>/resource/1_x4.0_CnCn_lingxiaoqi.irf} 已存在且非空则跳过，
     * 否则从 assets 解压 zip。
     */
    private void ensureDefaultHdVoiceExtracted() {
        // Idempotent: a present, non-empty irf file is taken to mean the voice is already
        // extracted.
        File resourceDir = new File(workDir, "resource");
        File irf = new File(resourceDir, "1_x4.0_CnCn_lingxiaoqi.irf");
        if (irf.exists() && irf.length() > 0) {
            TLog.d(TAG, "ensureDefaultHdVoiceExtracted: default hd voice already extracted, skip");
            return;
        }
        TLog.i(TAG, "ensureDefaultHdVoiceExtracted: start extracting "
                + "resource/1.0.9_x4.0_CnCn_front.zip" + " -> " + resourceDir.getAbsolutePath());
        // The result is only logged; a failed extraction does not stop initialization.
        boolean ok = FileUtils.unzipAsset("resource/1.0.9_x4.0_CnCn_front.zip", resourceDir);
        TLog.i(TAG, "ensureDefaultHdVoiceExtracted: result=" + ok);
    }

    /**
     * 创建 TTS 任务并提交给调度器
     *
     * @param text             需要播放的文本，将被转换为语音
     * @param priority         任务优先级，使用PRIORITY_URGENT、PRIORITY_HIGH、PRIORITY_NORMAL或PRIORITY_LOW常量
     * @param playMode         播放模式
     * @param ttsPlayListener  播放状态监听器
     * @return 任务 ID，未提交时返回空字符串
     */
    private String playTts(String text, int priority, PlayMode playMode,
                                 ITtsPlayListener ttsPlayListener) {
        TLog.i(TAG, "playTts text:" + text + " priority:" + priority + " mode:" + playMode);

        if (TextUtils.isEmpty(text)) {
            TLog.w(TAG, "playTts text is empty");
            return "";
        }

        // 命中音效前缀时剥离并直接播 PCM，返回剩余文本继续走 TTS
        text = stripAndPlaySoundEffect(text);

        // TTS引擎未初始化成功时直接返回空字符串
        if (initStatus != InitStatus.SUCCESS) {
            // This check runs after the sound effect was already started, so the effect can play
            // even when the request is then cancelled via onPlayCancelled.
            TLog.e(TAG, "playTts engine not initialized, initStatus=" + initStatus);
            if (ttsPlayListener != null) {
                ttsPlayListener.onPlayCancelled();
            }
            return "";
        }

        // A random UUID identifies the task and is returned to the caller as its id.
        String taskId = UUID.randomUUID().toString();
        TtsTask task = new TtsTask(taskId, text, priority, playMode, ttsPlayListener);
        scheduler.submit(task);
        return taskId;
    }

    @Override
    public String play(String text, boolean isInterruptCurrentTask, ITtsPlayListener ttsPlayListener) {
        // Every call is submitted at normal priority. isInterruptCurrentTask selects INTERRUPT or
        // ENQUEUE mode.
        return playTts(text, PRIORITY_NORMAL,
                isInterruptCurrentTask ? PlayMode.INTERRUPT : PlayMode.ENQUEUE, ttsPlayListener);
    }

    /**
     * 判断TTS播放是否进行中或排队中
     * @return true-播放中或排队中，false-不在播放也没排队
     */
    @Override
    public boolean isPlaying() {
        // True while the scheduler has a task playing or queued.
        return scheduler.isPlaying();
    }

    /**
     * 设置说话人信息
     * @param ttsSpeakerInfo 说话人信息
     */
    @Override
    public void setSpeaker(TtsSpeakerInfo ttsSpeakerInfo) {
        TLog.i(TAG, "setSpeaker:" + ttsSpeakerInfo);
        // 能解析出复刻信息时走复刻模式，否则以 ttsSpeakerId 切换音色
        XFVcnManager.ReplicationInfo info = tryParseReplicationPayload(
                ttsSpeakerInfo.isUserCreated, ttsSpeakerInfo.ttsFilePath, ttsSpeakerInfo.payload);
        // A parsed replication payload wins; otherwise the plain ttsSpeakerId selects the voice,
        // so an old-format string id always takes the else branch.
        if (info != null) {
            boolean changed = XFVcnManager.getInstance().setVcn(info.vcn, info);
            TLog.i(TAG, "setSpeaker: routed to replication mode, changed=" + changed + ", info=" + info);
        } else {
            XFVcnManager.getInstance().setVcn(ttsSpeakerInfo.ttsSpeakerId);
        }
    }

    /**
     * 解析讯飞 TTS 复刻音色透传字段（仅 XF 引擎内部使用）。
     *
     * <p>触发条件：
     *
     * <ul>
     *   <li>{@code isUserCreated == true}
     *   <li>{@code payload.charAt(0) == '{'}：仅用于区分 JSON 与老格式纯字符串 ttsSpeakerId
     * </ul>
     *
     * <p>容错：JSON 解析异常 / 缺关键字段 → 返回 null（不抛异常）
     *
     * @return {@link XFVcnManager.ReplicationInfo}；非用户自训练 / payload 非 JSON / 解析后缺关键字段时返回 null
     */
    private XFVcnManager.ReplicationInfo tryParseReplicationPayload(
            boolean isUserCreated, String ttsFilePath, String payload) {
        // The first character distinguishes JSON from an old plain id: '{"extIfly":...}' is
        // parsed, while a plain voice id returns null without parsing.
        boolean shouldTry = isUserCreated
                && !TextUtils.isEmpty(payload)
                && payload.charAt(0) == '{';
        if (!shouldTry) {
            return null;
        }
        try {
            JSONObject outer = new JSONObject(payload);

            // resPath：优先使用 ttsFilePath，为空时取顶层 resPath
            String resPath = TextUtils.isEmpty(ttsFilePath)
                    ? outer.optString("resPath", null)
                    : ttsFilePath;
            JSONObject extIfly = outer.optJSONObject("extIfly");
            if (TextUtils.isEmpty(resPath) || extIfly == null) {
                TLog.e(TAG, "tryParseReplicationPayload: missing resPath or extIfly, payload=" + payload);
                return null;
            }

            // The null fallback makes a missing key fail the emptiness check below instead of
            // producing an empty string.
            String cpsVcn = extIfly.optString("cpsVcn", null);
            String cpsVid = extIfly.optString("cpsVid", null);
            String trainVcn = extIfly.optString("trainVcn", null);
            // voiceId is optional and defaults to 0 when absent; it is not checked.
            long voiceId = outer.optLong("voiceId", 0L);

            if (TextUtils.isEmpty(cpsVcn) || TextUtils.isEmpty(cpsVid) || TextUtils.isEmpty(trainVcn)) {
                TLog.e(TAG, "tryParseReplicationPayload: extIfly missing cpsVcn/cpsVid/trainVcn, extIfly=" + extIfly);
                return null;
            }

            // Argument order is cpsVid, cpsVcn, trainVcn, resPath, voiceId; cpsVcn is read by
            // callers as info.vcn.
            return new XFVcnManager.ReplicationInfo(cpsVid, cpsVcn, trainVcn, resPath, voiceId);

        } catch (Exception e) {
            TLog.e(TAG, "tryParseReplicationPayload: exception, payload=" + payload, e);
            return null;
        }
    }

    /**
     * 校验复刻音色 resPath 可用：必须是存在且非空的文件。
     */
    private boolean isReplicationResPathValid(String resPath) {
        // Valid only if the path names an existing regular file with at least one byte;
        // directories and empty files fail.
        if (TextUtils.isEmpty(resPath)) return false;
        File f = new File(resPath);
        return f.exists() && f.isFile() && f.length() > 0;
    }

    @Override
    public void setVolumeGainValue(float gain) {
        // Gain is applied by the shared AudioTrackManager, so it affects all playback through it.
        AudioTrackManager.getInstance().setVolumeGainValue(gain);
    }

    /**
     * 恢复默认音色。
     */
    @Override
    public void setDefaultSpeaker() {
        TLog.i(TAG, "setDefaultSpeaker: route to XFVcnManager resetToDefault");
        // Resetting is delegated entirely to XFVcnManager, which owns the current voice.
        XFVcnManager.getInstance().resetToDefault();
    }

    @Override
    public void destroy() {
        TLog.i(TAG, "release");

        // init-once 语义校验：仅当已初始化且未释放时执行真正的 release
        try {
            // Only the call that flips initCalled from true to false continues, so destroy before
            // init, after a failed init, or twice runs the release at most once.
            if (!initCalled.compareAndSet(true, false)) {
                TLog.w(TAG, "release: not inited or already released, skip");
                return;
            }

            // Release order: scheduler first so no new synthesis or playback starts, then the
            // voice listener, the synthesizer, and finally the SDK.
            synchronized (lifecycleLock) {
                scheduler.release();
                XFVcnManager.getInstance().setOnVoiceChangedListener(null);

                if (synthesizer != null) {
                    synthesizer.release();
                }
                // Throwable is caught so a failing SDK uninit still lets initStatus return to
                // DEFAULT below.
                try {
                    AiHelper.getInst().engineUnInit("ee8f8cf08");
                    AiHelper.getInst().unInit();
                } catch (Throwable e) {
                    TLog.e(TAG, "release: AiHelper unInit throw", e);
                }

                // Back to DEFAULT, so play requests are cancelled until a later init authenticates
                // again.
                initStatus = InitStatus.DEFAULT;
            }
        } catch (Exception e) {
            TLog.e(TAG, "release: AiHelper unInit throw", e);
            // 异常时也要清空状态，保证后续 init() 能重新入口
            initStatus = InitStatus.DEFAULT;
        }
    }

    @Override
    public void init(String configStr, String savedVcn) {
        // init-once：已初始化且未释放时跳过
        if (!initCalled.compareAndSet(false, true)) {
            TLog.w(TAG, "init: already inited, skip duplicated init call");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(configStr);
            // optString returns an empty string for a missing key, so absent credentials do not
            // fail here but surface later through the SDK's auth result.
            XFConstants.APP_ID = jsonObject.optString("xf_appid");
            XFConstants.API_KEY = jsonObject.optString("xf_api_key");
            XFConstants.API_SECRET = jsonObject.optString("xf_api_secret");
            synchronized (lifecycleLock) {
                doInit();
            }
        } catch (Exception e) {
            TLog.e(TAG, "init: configStr is invalid");
            // 初始化失败时允许后续 init() 重新进入
            initCalled.set(false);
            if (onTtsInitListener != null) {
                onTtsInitListener.onTtsInitFail(-1, "init: configStr is invalid");
            }
        }

        // 持久化恢复：savedVcn 非空且不是默认音色时才恢复
        boolean shouldRestore = !TextUtils.isEmpty(savedVcn) &&
                !savedVcn.equals("x4.0_CnCn_lingxiaoqi");
        if (shouldRestore) {
            // isUserCreated is forced true because the saved value may be a JSON replication
            // payload, and no file path is passed, so resPath must come from the payload.
            XFVcnManager.ReplicationInfo info = tryParseReplicationPayload(true, null, savedVcn);
            if (info != null && info.isValid()) {
                // 复刻模式需校验 resPath 文件可用，不可用时回退到默认音色
                if (isReplicationResPathValid(info.resPath)) {
                    TLog.i(TAG, "init: restore XF replication from payload, info=" + info);
                    XFVcnManager.getInstance().setVcn(info.vcn, info);
                } else {
                    // A payload whose resource file is missing or empty falls back to the default
                    // voice id.
                    TLog.e(TAG, "init: XF replication resPath invalid, fallback to default VCN, resPath=" + info.resPath);
                    XFVcnManager.getInstance().setVcn("x4.0_CnCn_lingxiaoqi");
                }
            } else {
                TLog.i(TAG, "init: restore saved XF VCN from SP, vcn=" + savedVcn);
                // Reached for plain saved ids and for payloads that fail parsing or isValid; the
                // whole saved string is passed as the voice id.
                XFVcnManager.getInstance().setVcn(savedVcn);
            }
        } else {
            TLog.d(TAG, "init SKIP restore (vcn empty or DEFAULT_VCN)");
        }
    }

    @Override
    public void setTtsInitListener(OnTtsInitListener onTtsInitListener) {
        // Callbacks are guarded by null checks, so init results fired before a listener is set are
        // not delivered.
        this.onTtsInitListener = onTtsInitListener;
    }

    @Override
    public void stop() {
        TLog.i(TAG, "stopTtsPlay");
        // Delegates to the scheduler with an empty string argument.
        scheduler.stop("");
    }

    /**
     * 获取当前初始化状态
     * @return 当前的TTS初始化状态
     */
    public InitStatus getInitStatus()  {
        // Read from a volatile field, so callers on other threads see the latest value set by the
        // core listener or destroy.
        return this.initStatus;
    }

    /**
     * 解析音效前缀，命中时播放对应 PCM 并返回剥离后的文本，否则原样返回。
     */
    private String stripAndPlaySoundEffect(String text) {
        // Empty input is returned as is without consulting the effect table.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            Context context = ContextHolder.getContext();
            // The pair holds the matched effect, or null, and the text to speak; when nothing
            // matches the second value is returned as the text.
            Pair<TtsPlayerEnum.SpecialSoundEffect, String> pair = TtsPlayerEnum.getInstance()
                    .parseSoundEffect(context, text, isUseSingleTtsBeepType());
            TtsPlayerEnum.SpecialSoundEffect specialEffect = pair.first;
            if (specialEffect != null) {
                TLog.d(TAG, "stripAndPlaySoundEffect: play pcm="
                        + specialEffect.assetName);
                INaviAdapterService naviAdapterService = ServiceManager.getInstance().getAdapterService();
                // Without an adapter service the effect is skipped silently, but the stripped text
                // is still returned.
                if (naviAdapterService != null) {
                    naviAdapterService.playAssetsPcm(context, specialEffect);
                }
            }
            return pair.second;
        } catch (Exception e) {
            TLog.e(TAG, "stripAndPlaySoundEffect error", e);
            // On any error the original, unstripped text is spoken.
            return text;
        }
    }

    private boolean isUseSingleTtsBeepType() {
        // Cached after the first read, so later config changes are not picked up.
        if (mUseSingleTtsBeepType != null) {
            return mUseSingleTtsBeepType;
        }
        try {
            INaviAdapterService adapterService = ServiceManager.getInstance().getAdapterService();
            IConfigManager configManager = adapterService != null ? adapterService.getConfigManager() : null;
            if (configManager != null) {
                JsonConfig appFeatureConfig = configManager.getConfig("app_feature_config");
                if (appFeatureConfig != null) {
                    // Defaults to false when the key is absent from app_feature_config.
                    mUseSingleTtsBeepType = appFeatureConfig.getConfig("useSingleTTSBeepType",
                            Boolean.class, false);
                    return mUseSingleTtsBeepType;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, "isUseSingleTtsBeepType read config error", e);
        }
        // Any path without a readable config, including an exception, caches false for good, so
        // the config is never retried.
        mUseSingleTtsBeepType = false;
        return false;
    }

    @Override
    public String getDefaultVoiceId() {
        // Same id that init skips restoring and falls back to when a replication resource is
        // invalid.
        return "x4.0_CnCn_lingxiaoqi";
    }

    @Override
    public String getDefaultVoiceName() {
        // No display name is provided for the default voice.
        return "";
    }

    private void deleteAllOutPutDir() {
        // Only regular files directly inside outputDir are removed; subdirectories are kept, and
        // nothing happens when the directory does not exist.
        File file = new File(outputDir);
        if (file.isDirectory() && file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File file1 : files) {
                    if (file1.isFile()) {
                        file1.delete();
                    }
                }
            }
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    private void deleteTaskOutputFile(String outputPath) {
        // An empty path is ignored; the delete result is only logged, so a failed delete does not
        // block the scheduler notification.
        if (TextUtils.isEmpty(outputPath)) {
            return;
        }
        File file = new File(outputPath);
        if (file.exists() && file.isFile()) {
            boolean deleted = file.delete();
            TLog.d(TAG, "deleteTaskOutputFile: " + outputPath + " deleted=" + deleted);
        }
    }

    /**
     * 获取当前待播集合中的任务数
     */
    public int getPendingTaskCount() {
        // Count comes from the scheduler's pending set.
        return scheduler.getPendingTaskCount();
    }

    /**
     * 获取当前播放状态
     */
    public PlaybackState getPlaybackState() {
        // Current state is tracked by the scheduler, not by this class.
        return scheduler.getPlaybackState();
    }

    /**
     * 播放状态
     */
    public enum PlaybackState {
        /**
         * States reported through OnPlaybackStateListener together with the utterance id.
         */
        IDLE,
        SYNTHESIZING,
        PLAYING,
        PAUSED
    }

    /**
     * 播放状态变化监听器
     */
    public interface OnPlaybackStateListener {
        void onPlaybackStateChanged(PlaybackState flag, String utteranceId);
    }

    /**
     * 设置播放状态监听器
     */
    public void setOnPlaybackStateListener(OnPlaybackStateListener listener) {
        // The listener is held by the scheduler, which reports state changes through it.
        scheduler.setOnPlaybackStateListener(listener);
    }
}
