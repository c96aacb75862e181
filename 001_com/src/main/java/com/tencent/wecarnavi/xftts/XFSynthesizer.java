/*
 * Turns text into speech with a single PersonateTTS engine and writes the audio it returns to one
 * PCM file per task. Each synthesize call first checks whether the live engine matches the
 * requested voice, either a plain voice name or a replication bundle. If it does not match, the
 * old engine is stopped and uninitialised, and a new one is built and initialised before aRun is
 * called. personateTTS, currentVcn and currentReplication are set and cleared together, so a null
 * engine always forces a rebuild on the next call. The shared ttsCallbacks object receives the
 * audio chunks, writes them under outputDir named by the current task's id, and reports completion
 * or failure through SynthesisCallback.
 */
package com.tencent.wecarnavi.xftts;

import android.os.SystemClock;

import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.tts.PersonateTTS;
import com.iflytek.aikit.core.tts.RequestType;
import com.iflytek.aikit.core.tts.TTS;
import com.iflytek.aikit.core.tts.TTSCallbacks;
import com.tencent.navicommon.log.TLog;

import java.io.File;

/**
 * PersonateTTS 封装类 - 负责具体的 TTS 合成逻辑
 * <p>
 * 使用 PersonateTTS 支持多发音人动态切换，每次切换VCN 会重新创建 TTS 实例
 */
class XFSynthesizer {

    private static final String TAG = "XFSynthesizer";

    /**
     * The one live engine. It is set before init and cleared on init failure, aRun failure or
     * release, so outside a start call a non-null value means init returned 0.
     */
    private volatile PersonateTTS personateTTS = null;
    /**
     * Each task's file is built as outputDir plus the separator plus "OutPut_" plus the task id
     * plus ".pcm". The directory is created when a chunk with status 0 arrives.
     */
    private final String outputDir;
    /**
     * May stay null. Every callback path checks it before use, so audio is then neither written
     * nor reported.
     */
    private SynthesisCallback synthesisCallback;

    // 当前 VCN，用于优化：避免重复切换相同 VCN
    private volatile String currentVcn = null;
    // 当前 Replication 版本， null表示当前使用普通模式
    private volatile XFVcnManager.ReplicationInfo currentReplication = null;

    public XFSynthesizer(String outputDir) {
        this.outputDir = outputDir;
    }

    /**
     * getCurrentTask is queried on each engine callback to find which task the chunk belongs to.
     * The other two methods are invoked from the engine callbacks, not from the synthesize calls.
     */
    public interface SynthesisCallback {
        TtsTask getCurrentTask();

        void onSynthesisCompleted(TtsTask task);

        void onSynthesisFailed(TtsTask task);
    }

    /**
     * 检查当前VCN是否匹配
     */
    private boolean isCurrentVcnMatch(String targetVcn) {
        // With no engine or a null target this returns false, which the caller treats as a voice
        // change and rebuilds the engine.
        boolean isVcnMatching = false;
        if (personateTTS == null || null == targetVcn) {
            return isVcnMatching;
        }
        isVcnMatching = targetVcn.equals(currentVcn);

        if (!isVcnMatching) {
            TLog.w(TAG, "isCurrentVcnMatch: mismatch, current=" + currentVcn + ", target=" + targetVcn);
        }
        return isVcnMatching;
    }

    /**
     * mkdirs also creates missing parent directories; an existing directory is left as it is.
     */
    private void makeOutPutDir() {
        File file = new File(outputDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 启动 TTS 引擎合成音频数据
     * 如果已有实例，会释放旧实例并创建新实例
     *
     * @param vcn           发音人标识(普通模式)
     * @param speed         语速(普通模式)
     * @param volume        音量(普通模式)
     * @param pitch         音调(普通模式)
     * @param encoding      编码格式(普通模式)
     * @param language      语言(普通模式)
     * @return 0=成功, 其他=失败
     */
    private int startNormal(String vcn, int speed, int volume, int pitch, String encoding, int language) {
        // Builds a fresh engine for a plain voice and sets all of its parameters. Callbacks are
        // registered before init, so no early result is missed; the init code then decides the
        // state fields.
        TLog.i(TAG, "startNormal vcn = " + vcn);

        // 切换引擎先释放旧实例
        if (personateTTS != null) {
            release();
        }

        // 初始化 
        if (personateTTS == null) {
            RequestType requestType = RequestType.Auto;
            TLog.i(TAG, "startNormal using RequestType: " + requestType);

            PersonateTTS tts = new PersonateTTS(vcn, requestType);
            tts.abilityId("ee8f8cf08");
            tts.vcn(vcn);
            tts.encoding(encoding);
            tts.pitch(pitch);
            tts.volume(volume);
            tts.language(language);
            tts.speed(speed);
            tts.sampleRate(24000);

            personateTTS = tts;
            // The same ttsCallbacks instance is registered on every engine, so its status and byte
            // counters carry over across rebuilds.
            personateTTS.registerCallbacks(ttsCallbacks);
        }
        if (personateTTS == null) {
            // 这种异常不会发生, 这里做容错处理，保证下个函数能正确使用
            return -1;
        }

        // 初始化，创建引擎
        int ret = personateTTS.init();
        // On failure all three fields are cleared together, so isEngineReady returns false and the
        // next synthesize call rebuilds the engine.
        if (0 != ret) {
            TLog.e(TAG, "startNormal失败 code:" + ret + " time:" + SystemClock.elapsedRealtime());
            personateTTS = null;
            currentVcn = null;
            currentReplication = null;
        } else {
            // Recording the voice lets the next call with the same vcn reuse this engine. Clearing
            // currentReplication keeps the plain-mode check from seeing a stale replication.
            currentVcn = vcn;
            // 启动普通模式时，清空复刻版本记录
            currentReplication = null;
        }

        return ret;
    }

    /**
     * 启动 TTS 引擎合成音频数据
     * 如果已有实例，会释放旧实例并创建新实例
     * <p>
     * 注意：使用 replication 场景，speed/pitch 固定为 50、volume 固定为 100，不使用 encoding/language 参数
     *
     * @param vid      复刻模型id
     * @param resId    资源标识
     * @param resPath  资源保存地址
     * @param voiceId  音色id
     * @return 0=成功, 其他=失败
     */
    private int startReplication(String vid, String resId, String resPath, long voiceId) {
        // Builds an engine from a replication resource file, checks the path before any native
        // call, and only reports the init result. The caller records currentReplication.
        TLog.i(TAG, "startReplication vid = " + vid
                + " resId = " + resId
                + " resPath = " + resPath
                + " voiceId = " + voiceId);
        SystemClock.elapsedRealtime();

        // Native 层直接读资源文件，空路径会导致 Native 崩溃，Java 层无法捕获，所以必须在这里拦截
        if (resPath.isEmpty()) {
            TLog.e(TAG, "startReplication resPath is empty, skip to avoid Native crash");
            return -1;
        }

        // Native 层直接读文件，文件不存在时同样会崩溃
        File resFile = new File(resPath);
        if (!resFile.exists() || !resFile.isFile()) {
            TLog.e(TAG, "startReplication resPath not found: " + resPath + ", skip to avoid Native crash");
            return -1;
        }

        if (personateTTS != null) {
            release();
        }

        // 初始化
        if (personateTTS == null) {
            // The custom resource, holding the resource path and app id, is loaded before the
            // other parameters are set.
            PersonateTTS tts = new PersonateTTS(
                    "x5_clone",
                    "x5_clone",
                    RequestType.Auto
            );

            AiRequest.Builder aiRequestBuilder = AiRequest.builder();
            aiRequestBuilder.customText("personal_res", resPath, 0);
            aiRequestBuilder.customText("appid", XFConstants.APP_ID, 1);

            tts.loadCustomResource(aiRequestBuilder.build());

            tts.abilityId("ee8f8cf08");
            tts.languageID( 0);
            tts.language(1);
            // vid must be a decimal number; otherwise Long.parseLong throws NumberFormatException,
            // which leaves this method and the synthesize call that led here.
            tts.vid(Long.parseLong(vid));
            tts.resId(resId);
            tts.sampleRate(24000);

            personateTTS = tts;
            personateTTS.registerCallbacks(ttsCallbacks);
        }

        // 复刻版本：使用默认参数，不从config读取
        personateTTS.speed(50);
        personateTTS.volume(100);
        personateTTS.pitch(50);

        if (personateTTS == null) {
            // 这种异常不会发生, 这里做容错处理，保证下个函数能正确使用
            return -1;
        }

        // 初始化，创建引擎
        SystemClock.elapsedRealtime();
        int ret = personateTTS.init();
        SystemClock.elapsedRealtime();
        if (0 != ret) {
            TLog.e(TAG, "startReplication失败 code:" + ret + " time:" + SystemClock.elapsedRealtime());
            personateTTS = null;
            currentVcn = null;
            currentReplication = null;
        } else {
            // 复刻模式下，currentVcn为null，currentReplication标记为不为null
            currentVcn = null;
            // currentReplication 在 synthesizeWithReplication 方法中记录
        }

        return ret;
    }

    /**
     * 检查引擎是否已创建（轻量级，不修改任何状态）。
     */
    public boolean isEngineReady() {
        // Reads only the field, so it can be polled from any thread without changing state.
        return personateTTS != null;
    }

    /**
     * 释放 TTS 合成器.
     */
    public void release() {
        // The engine is stopped before it is uninitialised. Clearing the voice fields along with
        // the engine keeps the three-field rule, and calling release again only logs.
        if (personateTTS != null) {
            personateTTS.stop();
            personateTTS.engineUnInit();
            personateTTS = null;
            currentVcn = null;
            currentReplication = null;
        } else {
            TLog.d(TAG, "personateTTS already null");
        }
    }

    public void setSynthesisCallback(SynthesisCallback callback) {
        this.synthesisCallback = callback;
    }

    /**
     * Halts the running synthesis but keeps the engine and voice state, so the next call with the
     * same voice reuses it.
     */
    public void stop() {
        if (personateTTS != null) {
            personateTTS.stop();
        }
    }

    /**
     * Chooses the mode from XFVcnManager on every call. A valid replication wins over the current
     * voice name; otherwise plain mode runs with speed, volume and pitch at 50 and UTF-8 encoding.
     */
    public boolean synthesize(String content) {
        TLog.i(TAG, "synthesize: text=" + content);

        // ★ 优先检查 Replication 模式
        XFVcnManager.ReplicationInfo replication = XFVcnManager.getInstance().getCurrentReplication();
        if (replication != null && replication.isValid()) {
            TLog.i(TAG, "synthesize: route to replication mode, info=" + replication);
            // 复刻版本：使用默认参数
            return synthesizeWithReplication(content, replication.vcn, 50, 50, 50, "UTF-8", 1, replication.vid, replication.resId, replication.resPath, 0);
        }

        // 普通模式：使用当前 VCN 和默认参数
        String vcn = XFVcnManager.getInstance().getCurrentVcn();
        // Language is 103 only for the exact voice name "x4.0_CtnCn_ZiXin"; every other value,
        // null included, gets 1.
        int language = "x4.0_CtnCn_ZiXin".equals(vcn) ? 103 : 1;
        return synthesize(content, vcn, 50, 50, 50, "UTF-8", language);
    }

    /**
     * 合成音频数据 - 使用 PersonateTTS 支持动态版本切换
     * 支持普通版本和复刻版本的无缝切换
     *
     * @param content       文本内容
     * @param vcn           发音人标识
     * @param vid      复刻模型id
     * @param resId    资源标识
     * @param resPath  资源保存地址
     * @param voiceId  音色id
     * @param speed         语速
     * @param volume        音量
     * @param pitch         音调
     * @param encoding      编码格式
     * @param language      语言
     * @return 是否成功启动合成
     */
    public boolean synthesizeWithReplication(String content, String vcn, int speed, int volume, int pitch, String encoding, int language, String vid, String resId, String resPath, long voiceId) {
        int ret = 0;

        // 检查复刻版本参数是否一致，判断是否需要切换
        XFVcnManager.ReplicationInfo newReplicationInfo = new XFVcnManager.ReplicationInfo(vid, vcn, resId, resPath, voiceId);
        // A rebuild happens when there is no engine, the engine is in plain mode
        // (currentReplication null), or the bundle differs by equals. For example, calling twice
        // with the same bundle builds once and reuses the engine the second time.
        boolean needSwitch = personateTTS == null || currentReplication == null || !currentReplication.equals(newReplicationInfo);

        if (needSwitch) {
            // 切换VID, 释放旧实例并创建新的并设置参数
            if (personateTTS != null) {
                TLog.i(TAG, "synthesizeWithReplication: rebuild engine, oldVcn=" + currentVcn
                        + ", oldReplication=" + currentReplication + ", newReplication=" + newReplicationInfo);
                release();
            }

            ret = startReplication(vid, resId, resPath, voiceId);
            if (0 != ret) {
                return false;
            }
            // 记录当前复刻版本
            currentReplication = newReplicationInfo;
        }

        // 应用语速设置
        if (null != personateTTS) {
            // Speed is applied on every call, including when the engine is reused; from
            // synthesize() it is 50.
            personateTTS.speed(speed);
        }

        // 开始合成
        TTS tts = personateTTS;
        if (tts == null) {
            TLog.e(TAG, "synthesizeWithReplication() tts is null");
            return false;
        }

        // Any earlier run on this engine is stopped before aRun starts the new text.
        if (personateTTS != null) {
            personateTTS.stop();
        }
        // A non-zero code drops the engine entirely instead of keeping one whose state is unknown.
        ret = tts.aRun(content, null);

        if (0 != ret) {
            TLog.e(TAG, "write失败ret:" + ret + " vcn:" + vcn + " time:" + SystemClock.elapsedRealtime());
            // The engine is stopped and uninitialised here; a later call sees a null engine and
            // rebuilds it through startReplication.
            release();
            currentVcn = null;
            currentReplication = null;
            return false;
        }

        TLog.i(TAG, "synthesizeWithReplication() end time:" + SystemClock.elapsedRealtime());
        return true;
    }

    /**
     * 合成音频数据 - 使用 PersonateTTS 支持动态版本切换
     * 支持普通版本和复刻版本的无缝切换
     *
     * @param content       文本内容
     * @param vcn           发音人标识(普通模式)
     * @param speed         语速(普通模式)
     * @param volume        音量(普通模式)
     * @param pitch         音调(普通模式)
     * @param encoding      编码格式(普通模式)
     * @param language      语言(普通模式)
     * @return 是否成功启动合成
     */
    public boolean synthesize(String content, String vcn, int speed, int volume, int pitch, String encoding, int language) {
        int ret = 0;

        // 检查VCN 是否一致判断是否需要切换
        boolean vcnChanged = personateTTS == null || currentReplication != null || !isCurrentVcnMatch(vcn);

        if (vcnChanged) {
            // 切换VCN, 释放旧实例并创建新的并设置参数
            if (personateTTS != null) {
                TLog.i(TAG, "synthesize: rebuild engine, oldVcn=" + currentVcn
                        + ", oldReplication=" + currentReplication + ", newVcn=" + vcn);
                release();
            }

            // On a failed start, startNormal has already cleared the fields, so no cleanup is
            // needed here.
            ret = startNormal(vcn, speed, volume, pitch, encoding, language);
            if (0 != ret) {
                return false;
            }
        }

        // 应用语速设置
        if (null != personateTTS) {
            personateTTS.speed(speed);
        }

        // 开始合成
        TTS tts = personateTTS;
        if (tts == null) {
            TLog.e(TAG, "synthesize() tts is null");
            return false;
        }

        if (personateTTS != null) {
            personateTTS.stop();
        }

        SystemClock.elapsedRealtime();
        ret = tts.aRun(content, null);

        if (0 != ret) {
            TLog.e(TAG, "write失败ret:" + ret + " vcn:" + vcn + " time:" + SystemClock.elapsedRealtime());
            // The engine is released, so the next synthesize call treats the engine as
            // changed and builds a new one with startNormal.
            release();
            currentVcn = null;
            currentReplication = null;
            return false;
        }

        TLog.i(TAG, "synthesize() end time:" + SystemClock.elapsedRealtime());
        return true;
    }

    // ============ TTS 回调 ============

    private final TTSCallbacks ttsCallbacks = new TTSCallbacks() {
        // Both counters live in this single object, so they are shared by every engine instance
        // and every task.
        private int lastStatus = -1;
        // 累计音频数据长度（字节）
        private long accumulatedDataLength = 0;

        @Override
        public void onError(TTS.TTSError handleID, Object p1) {
            TLog.e(TAG, "onError handleID:" + handleID);
            // Reports a failure for whatever task is current, which may be null; the error value
            // itself is only logged.
            TtsTask task = synthesisCallback != null ? synthesisCallback.getCurrentTask() : null;
            if (synthesisCallback != null) {
                synthesisCallback.onSynthesisFailed(task);
            }
        }

        @Override
        public void onEvent(TTS.TTSEvent event, Object p1) {
            TLog.i(TAG, "onEvent event:" + event + " p1:" + p1);
        }

        @Override
        public void onResult(TTS.TTSResult result, Object p1) {
            // 每次开始新的合成时清空累计数据
            if (result != null && result.getStatus() == 0) {
                accumulatedDataLength = 0;
            }

            // 累加音频数据长度
            if (result != null && result.getData() != null) {
                accumulatedDataLength += result.getData().length;
            }

            int status = result != null ? result.getStatus() : -1;
            // 只打印状态变化，减少日志输出
            if (status != this.lastStatus) {
                TLog.i(TAG, "onResult status:" + status
                        + " engineType:" + (result != null ? result.getEngineType() : -1)
                        + " accumulatedDataSecond:" + (accumulatedDataLength / 24000L / 2L));
                this.lastStatus = status;
            }
            if (result == null) {
                return;
            }

            byte[] data = result.getData();
            // Chunks without data are skipped, except status 2, which must still reach the
            // completion branch.
            if (data == null && result.getStatus() != 2) {
                return;
            }

            TtsTask task = synthesisCallback != null ? synthesisCallback.getCurrentTask() : null;
            // With no current task or a cancelled one, the chunk is dropped and no completion is
            // reported.
            if (task == null || task.isCancelled) {
                return;
            }

            String fileName = task.id;
            // With outputDir "tts" and task id "a1", the path is "tts" + separator +
            // "OutPut_a1.pcm".
            String outputFile = outputDir + File.separator + "OutPut_" + fileName + ".pcm";

            // Status 0 creates the directory before the first write, status 1 writes more data,
            // and status 2 writes the last chunk and then reports completion. Any other status
            // writes nothing.
            if (result.getStatus() == 0) {
                // 合成开始时创建输出目录
                makeOutPutDir();
                task.outputFilePath = outputFile;
                FileUtils.writeFile(outputFile, data);
            } else if (result.getStatus() == 1) {
                // 继续写入数据
                task.outputFilePath = outputFile;
                FileUtils.writeFile(outputFile, data);
            } else if (result.getStatus() == 2) {
                // 合成完成
                task.outputFilePath = outputFile;
                FileUtils.writeFile(outputFile, data);
                if (synthesisCallback != null) {
                    synthesisCallback.onSynthesisCompleted(task);
                }
            }
        }
    };
}
