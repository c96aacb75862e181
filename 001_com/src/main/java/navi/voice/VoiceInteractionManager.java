/*
 * Runs one voice session from wake-up to result. A wake engine or a manual trigger calls
 * handleWakeup, which opens a sessionId and enters WAKEUP. Speech results pass through
 * filterWakeupEcho into processRecognizedText, which sends the text to ordering, to a
 * visible-command match, to the intent engine or to AI chat. Intent results come back as
 * INTENT_RECOGNIZED, and executeIntent then picks a visible command, ordering, a skill or chat, or
 * ends in UNKNOWN_SKILL. Engines are optional, bound from VoiceAiConfig, and their callbacks share
 * the session fields of one process-wide instance; listener notifications are posted to the main
 * looper and suppressed while silentMode is set.
 */
package navi.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.listener.ITtsPlayListener;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;
import com.tencent.wecarnavi.ai.base.IAgentChatEngine;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.base.VoiceEngine;
import com.tencent.wecarnavi.ai.core.VoiceErrorType;
import com.tencent.wecarnavi.ai.core.VoiceState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.voice.NavigationVoice;
import app.voice.TextLookup;
import app.voice.SpeechSession;
import app.voice.TtsPlayer;
import app.voice.WakeupEngine;

/**
 * 语音AI交互管理器
 * 管理完整的语音交互流程：唤醒 -> 识别 -> 意图识别 -> 执行
 */
public class VoiceInteractionManager {
    // 静态实例
    public static volatile VoiceInteractionManager instance;

    // 退出识别词列表
    public final static List<String> exitWords = Arrays.asList("退下", "退出", "关闭");

    /**
     * Application context taken in initialize; while it is null, isAiFeatureEnabled reports false
     * and isPelveLixSwitchOn reports true.
     */
    public Context context;

    /**
     * Supplies every engine plus the thresholds, keywords and switches read during routing;
     * processRecognizedText and executeIntent dereference it without a null check, so initialize
     * must run before any voice flow.
     */
    public VoiceAiConfig config;
    /**
     * Observers notified on the main looper; addListener skips duplicates and release empties the
     * list.
     */
    public List<VoiceAiListener> listeners;  // 状态变化监听器

    // 各个引擎组件
    public WakeupEngine wakeupDetector;          // 唤醒检测引擎
    /**
     * Single optional hook asked first in handleWakeup; a true answer drops the wake event before
     * any state change.
     */
    public WakeupInterceptor wakeupInterceptor;   // 唤醒拦截器
    public SpeechSession speechRecognizer;        // 语音识别引擎
    public IIntentRecognitionEngine intentEngine;            // 意图识别引擎
    public VoiceEngine aiBaseEngine;      // 技能执行引擎
    public IAgentChatEngine chatEngine;               // AI聊天引擎
    public NavigationVoice orderingAgent;            // 点单Agent引擎
    public TextLookup visibleCommandEngine;         // 可见即可说命令引擎
    public TtsPlayer ttsPlayer;

    // 当前状态
    public VoiceState state = VoiceState.IDLE;
    /**
     * Last accepted recognition text after wake-word stripping; cleared when recognition starts
     * and by resetState, cancelEnginesSilently and release.
     */
    public String recognizedText = ""; // 存储已识别的文本

    // 主线程Handler
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    // 添加点单状态管理
    public boolean isOrdering = false;
    /**
     * Ordering intent kept across turns while isOrdering is set, so follow-up utterances reuse its
     * type, name, data and session id with only the text replaced.
     */
    public IIntentRecognitionEngine.IntentResultCallback pendingIntent;

    // 会话ID
    public String sessionId;

    public Map<String, Object> sessionData = new HashMap<>();

    /**
     * Previous feedback-recording flag; onFeedbackRecordChanged compares against it so it only
     * acts when recording starts or stops.
     */
    public boolean feedbackRecording;

    // 当前TTS播放ID
    public String currentTtsId = null;

    // TTS开关
    public boolean ttsEnabled = true;

    // 静默交互标志
    public boolean silentMode = false;

    // 唤醒词（用于从识别文本中去除）
    public String wakeupWord;

    // 静默系统识别超时Runnable
    public Runnable silentTimeoutTask;

    /**
     * 唤醒拦截器接口
     */
    public interface WakeupInterceptor {
        /**
         * Return true to swallow a wake event; wakeupWord is the wake engine's current word, or
         * null when no wake engine is bound.
         */
        boolean intercept(float confidence, String wakeupWord);
    }

    /**
     * Only the listener list is created here; engines and config stay null until initialize binds
     * them.
     */
    public VoiceInteractionManager() {
        listeners = new ArrayList<>();
    }

    // 单例
    public static VoiceInteractionManager getInstance() {
        // Double-checked locking on the class lock, with the volatile field publishing the fully
        // built instance to other threads. After release sets the field to null, the next call
        // builds a fresh manager that needs initialize again.
        if (instance == null) {
            synchronized (VoiceInteractionManager.class) {
                if (instance == null) {
                    instance = new VoiceInteractionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化管理器
     */
    public void initialize(Context context, VoiceAiConfig config) {
        // Only the application context is kept, so an Activity passed in is not held by this
        // long-lived singleton.
        this.context = context.getApplicationContext();
        this.config = config;

        // 绑定各个引擎
        bindEngines();

        // 通知监听器
        if (listeners != null) {
            // Listeners added before initialize receive onRecognitionStart here, synchronously on
            // the calling thread rather than through the main handler.
            for (VoiceAiListener listener : listeners) {
                listener.onRecognitionStart();
            }
        }

        TLog.i("VoiceInteractionManager", "语音交互管理器初始化完成");
    }

    /**
     * 绑定各个引擎组件
     */
    public final void bindEngines() {
        // 绑定唤醒引擎
        if (config.getCommandRouter() != null) {
            // Each engine is bound only when the config supplies it, otherwise its field stays
            // null. Binding the wake engine also starts it with the config's intent callback and
            // the listener below.
            wakeupDetector = config.getCommandRouter();
            wakeupDetector.startWakeup(config.getIntentCallback(), new WakeupEngine.WakeupListener() {
                // Treated as a wake hit: the reported confidence goes to handleWakeup with
                // isTouched true, so listeners also receive the wake word.
                @Override
                public void onVolumeChanged(float confidence) {
                    // 唤醒成功，回调置信度
                    handleWakeup(confidence, true);
                }

                // This callback only re-arms detection through startWakeupDetection, which still
                // checks login and the voice switch.
                @Override
                public void onWakeup() {
                    startWakeupDetection();
                }
            });
        }

        if (config.getErrorHandler() != null) {
            // The player from config.getErrorHandler is initialised once here; playTts, stopTts
            // and isTtsPlaying use it afterwards.
            ttsPlayer = config.getErrorHandler();
            ttsPlayer.init();
        }

        // 绑定语音识别引擎
        if (config.getSpeechRecognizer() != null) {
            speechRecognizer = config.getSpeechRecognizer();
            // Recognition is set up once with the config's speech callback; later sessions only
            // call setVolume, stop or cancel on it.
            speechRecognizer.startListening(config.getSpeechCallback(), new SpeechSession.SpeechListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onPartialResult(String text) {
                    // A new partial result means speech arrived, so a silence timer left by an
                    // earlier echo-only result is cancelled first.
                    cancelSilentTimeout();
                    // 过滤唤醒词回音
                    if (!TextUtils.isEmpty(wakeupWord)) {
                        // filterWakeupEcho gives null for the bare wake word and strips a leading
                        // one otherwise; with wake word ABC, the text ABC,go home becomes go home.
                        text = filterWakeupEcho(text);
                        if (TextUtils.isEmpty(text)) {
                            // 等待后续识别结果，超时后按静默超时处理
                            silentTimeoutTask = this::onSilentDetectTimeOut;
                            // If no further partial result comes within 10 seconds,
                            // onSilentDetectTimeOut below runs on the main looper and closes the
                            // turn with empty text; the next partial result cancels it.
                            mainHandler.postDelayed(silentTimeoutTask, 10 * 1000);
                            return;
                        }
                    }
                    // Accepted text is stored, shown to listeners, then routed at once;
                    // processRecognizedText stops the recognizer, so the first accepted partial
                    // result ends the listening phase.
                    recognizedText = text;
                    // 回调识别结果
                    postRecognitionText(text, true);
                    // 处理识别结果
                    processRecognizedText(recognizedText);
                }

                @Override
                public void onEnd() {
                    // End of speech input only moves the state to RECOGNIZING; routing is started
                    // from onPartialResult, not here.
                    setState(VoiceState.RECOGNIZING);
                }

                @Override
                public void onFinalResult(String text) {
                    // Final results are only displayed: they update recognizedText and listeners
                    // but never call processRecognizedText.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    // 没有唤醒词时直接回调中间识别结果
                    if (TextUtils.isEmpty(wakeupWord)) {
                        recognizedText = text;
                        postRecognitionText(text, false);
                        return;
                    }
                    // 文本短于唤醒词时跳过
                    if (text.length() < wakeupWord.length()) {
                        // Text shorter than the wake word is dropped without updating
                        // recognizedText or listeners.
                        TLog.d("VoiceInteractionManager", "onRecognitionIntermediateResult skip short text: " + text);
                        return;
                    }

                    String stripped = filterWakeupEcho(text);
                    if (TextUtils.isEmpty(stripped)) {
                        TLog.d("VoiceInteractionManager", "onRecognitionIntermediateResult skip empty after strip: " + text);
                        return;
                    }
                    recognizedText = stripped;
                    TLog.d("VoiceInteractionManager", "onRecognitionIntermediateResult: " + stripped);
                    postRecognitionText(stripped, false);
                }

                // Recognition errors are only reported; the state is left unchanged here.
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // 语音识别错误，提示错误
                    notifyError(VoiceErrorType.RECOGNITION_ENGINE_ERROR,
                            "语音识别错误: " + errorMessage);
                }

                @Override
                public void onSilentDetectTimeOut() {
                    TLog.d("VoiceInteractionManager", "onSilentDetectTimeOut");
                    // Timeout path: the wake word is cleared so later text is no longer filtered,
                    // and empty text is routed so processRecognizedText resets the session or ends
                    // a silent one.
                    recognizedText = "";
                    wakeupWord = null;
                    postRecognitionText("", true);
                    processRecognizedText(recognizedText);
                }
            });
        }

        // 绑定意图识别引擎
        if (config.getIntentEngine() != null) {
            intentEngine = config.getIntentEngine();
            intentEngine.init(new IIntentRecognitionEngine.IntentRecognitionListener() {
                @Override
                public void onResult(IIntentRecognitionEngine.IntentResultCallback intent) {
                    TLog.d("VoiceInteractionManager", "onIntentResult: " + intent.getIntent());
                    // Results arriving after the state left PROCESSING, for example after a cancel
                    // or a new wake-up, are dropped.
                    if (state == VoiceState.PROCESSING) {
                        onIntentRecognized(intent);
                    }
                }

                @Override
                public void onTimeout(String text) {
                    // Intent timeouts and engine errors only notify listeners; the state stays
                    // PROCESSING until something cancels or resets.
                    TLog.e("VoiceInteractionManager", "onTimeout: " + text);
                    // 意图识别超时，提示错误
                    notifyError(VoiceErrorType.INTENT_RECOGNITION_TIMEOUT,
                            "哎呀，有点忙不过来了，请稍后再试吧。");
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // 意图识别错误，提示错误
                    notifyError(VoiceErrorType.INTENT_ENGINE_ERROR,
                            "意图识别错误: " + errorMessage);
                }
            });
        }

        // 绑定技能执行引擎
        if (config.getAiBaseEngine() != null) {
            aiBaseEngine = config.getAiBaseEngine();
            aiBaseEngine.setListener(new VoiceEngine.VoiceListener() {
                @Override
                public void onResult(String result, IIntentRecognitionEngine.IntentResultCallback intent) {
                    // 技能执行成功
                    postSkillResult(result, intent);
                }

                // Skill failures both notify and reset, ending the session at once, unlike
                // recognition and intent errors.
                @Override
                public void onError(VoiceErrorType voiceErrorType, String errorMessage, IIntentRecognitionEngine.IntentResultCallback intent) {
                    // 技能执行失败，提示错误
                    notifyError(voiceErrorType,
                            "意图执行错误: " + errorMessage);
                    // 重置状态
                    resetState();
                }
            });
        }

        // 绑定AI聊天引擎
        if (config.getAgentChatEngine() != null) {
            chatEngine = config.getAgentChatEngine();
            chatEngine.setCallback(new IAgentChatEngine.Callback2() {
                @Override
                public void onMessageUpdate(IAgentChatEngine.ChatMessage message, boolean isLast) {
                    // AI聊天回复
                    if (message.getPayload() == null && message.getTag() == null) {
                        setState(VoiceState.CHATTING);
                    }
                    handleChatReply(message, isLast);
                }

                @Override
                public void onOperation(CraftAiCmdOperationData cmdData, String extraData) {
                    handleCraftAiCommand(cmdData, extraData);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Error code -3 is ignored entirely: no notification and no reset.
                    if (errorCode == -3) {
                        return;
                    }
                    // AI聊天错误
                    notifyError(VoiceErrorType.CHAT_ENGINE_ERROR,
                            "AI聊天错误: " + errorMessage);
                    // 重置状态
                    resetState();
                }
            });
        }

        // 绑定点单Agent引擎
        if (config.getResultCallback() != null) {
            // The ordering agent's final result is forwarded and then the session resets, which
            // clears isOrdering and pendingIntent.
            orderingAgent = config.getResultCallback();
            orderingAgent.setListener(new NavigationVoice.StatusCallback() {
                @Override
                public void onResult(boolean isSuccess, String message) {
                    // 点单完成
                    postOrderCompleted(isSuccess, message);
                    // 重置状态
                    resetState();
                }
            });
        }

        // 绑定可见即可说命令引擎
        if (config.getSessionCallback() != null) {
            visibleCommandEngine = config.getSessionCallback();
            // Phrases reported by the lookup engine reach listeners through onSpeak on the main
            // looper.
            visibleCommandEngine.setCallback(new TextLookup.Listener() {
                @Override
                public void onLookup(String phrase) {
                    // 通知监听器播报文本
                    postTextNotice(phrase);
                }
            });
        }
    }

    public void playTts(String text, ITtsPlayListener listener) {
        TLog.i("VoiceInteractionManager", "播放TTS文本: " + text);
        // With no player bound or TTS switched off, onPlayCompleted fires at once so callers
        // waiting on completion still continue; currentTtsId is set only when speech is handed to
        // the player.
        if (ttsPlayer != null && ttsEnabled) {
            currentTtsId = ttsPlayer.speak(text, listener);
        } else {
            if (listener != null) {
                listener.onPlayCompleted();
            }
        }
    }

    /**
     * 开始语音交互流程
     */
    public boolean startVoiceRecognition(int volume) {
        TLog.i("VoiceInteractionManager", "startVoiceRecognition 当前状态: " + state);
        // The network check comes first; when offline, onNetworkChanged reports NETWORK_ERROR only
        // if a session is active, and false returns without a state change.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.i("VoiceInteractionManager", "network lost");
            onNetworkChanged(false);
            return false;
        }
        // Entry states: WAKEUP is used as is; ORDERING and INTENT_RECOGNIZED go back to WAKEUP
        // keeping the sessionId for a follow-up turn; IDLE opens a new session. Any other state,
        // such as PROCESSING or CHATTING, refuses to start.
        if (state != VoiceState.WAKEUP) {
            if (state == VoiceState.ORDERING) {
                TLog.i("VoiceInteractionManager", "startVoiceRecognition 点单输入");
                setState(VoiceState.WAKEUP);
            } else if (state == VoiceState.INTENT_RECOGNIZED) {
                setState(VoiceState.WAKEUP);
            } else if (state == VoiceState.IDLE) {
                sessionId = generateSessionId();
                setState(VoiceState.WAKEUP);
            } else {
                TLog.e("VoiceInteractionManager", "当前状态不正确，无法开始识别");
                return false;
            }
        }
        // 启动语音识别
        if (speechRecognizer != null) {
            // 清空上次识别文本
            recognizedText = "";
            // 停止唤醒检测
            stopWakeupDetection();
            // 开始语音识别
            speechRecognizer.setVolume(volume);
            // By now recognizedText is cleared so a stale value from the last turn is not reused,
            // wake detection is stopped during listening, and setVolume has been issued on the
            // recognizer.
            TLog.i("VoiceInteractionManager", "开始语音识别");
            return true;
        } else {
            // Without a recognizer, the state set above is rolled back through resetState and
            // false is returned.
            TLog.e("VoiceInteractionManager", "识别引擎未初始化");
            // 重置状态
            resetState();
        }
        return false;
    }

    /**
     * 开始静默语音交互（不通知观察者状态变化，识别结果直接丢弃）
     */
    public void startSilentInteraction() {
        // Any active session is torn down without listener callbacks before the silent one starts.
        TLog.i("VoiceInteractionManager", "startSilentVoiceInteraction 当前状态: " + state);
        if (state != VoiceState.IDLE) {
            cancelEnginesSilently();
        }
        // 启用静默模式（状态变化不通知观察者）
        silentMode = true;
        sessionId = generateSessionId();
        // 静默模式直接设置内部状态，不触发监听器
        state = VoiceState.WAKEUP;
        TLog.i("VoiceInteractionManager", "静默语音交互启动，会话ID: " + sessionId);
        // With silentMode set and the state already WAKEUP, startVoiceRecognition skips its state
        // branch and setState posts nothing; 10000 is passed on as the setVolume argument, and the
        // boolean result is not checked here.
        startVoiceRecognition(10000);
    }

    /**
     * 静默取消所有引擎
     */
    public final void cancelEnginesSilently() {
        // Cancels every bound engine and TTS, then writes fields and state directly instead of via
        // setState, so no state change or cancel reaches listeners and wake detection is not
        // re-armed.
        TLog.i("VoiceInteractionManager", "silentCancelEngines");
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
        }
        if (intentEngine != null) {
            intentEngine.cancel();
        }
        if (aiBaseEngine != null) {
            aiBaseEngine.cancel();
        }
        if (chatEngine != null) {
            chatEngine.cancel();
        }
        if (orderingAgent != null) {
            orderingAgent.cancel();
        }
        stopTts();
        isOrdering = false;
        pendingIntent = null;
        sessionId = null;
        recognizedText = "";
        state = VoiceState.IDLE;
    }

    /**
     * Detection starts only for a logged-in user with isPelveLixSwitchOn true; otherwise the call
     * is a logged no-op.
     */
    public void startWakeupDetection() {
        // 检查登录状态
        if (!isUserLoggedIn() || !isPelveLixSwitchOn()) {
            TLog.d("VoiceInteractionManager", "startWakeupDetection failed,is not login or not open");
            return;
        }
        // 启动唤醒检测
        if (wakeupDetector != null) {
            wakeupDetector.start();
            TLog.i("VoiceInteractionManager", "启动语音唤醒检测");
        } else {
            TLog.e("VoiceInteractionManager", "唤醒引擎未初始化");
        }
    }

    /**
     * 停止语音唤醒检测
     */
    public void stopWakeupDetection() {
        if (wakeupDetector != null) {
            wakeupDetector.stop();
            TLog.i("VoiceInteractionManager", "停止语音唤醒检测");
        }
    }

    /**
     * 检测是否是退出词
     */
    public boolean isExitWord(String text) {
        // Matches whole utterances only, with one trailing non-letter, non-digit character
        // allowed: 退出。 loses its last character and 退出 matches, while 退出吧 ends in a letter and
        // does not match.
        if (text == null || text.isEmpty()) {
            return false;
        }

        if (exitWords.contains(text)) {
            return true;
        }
        // 末尾为标点时，去掉后再比对
        char lastChar = text.charAt(text.length() - 1);
        if (!Character.isLetterOrDigit(lastChar)) {
            String prefix = text.substring(0, text.length() - 1);
            return exitWords.contains(prefix);
        }
        return false;
    }

    /**
     * 处理识别完成的文本：进行意图识别
     */
    public final void processRecognizedText(String recognizedText) {
        // The recognizer is stopped before any branch, so each routed text ends the current
        // listening phase whatever happens next.
        if (speechRecognizer != null) {
            speechRecognizer.stop();
        }

        // 静默模式：识别完成后直接丢弃结果并重置
        if (silentMode) {
            // Silent sessions never reach routing; the flag is cleared before resetState, so the
            // final change to IDLE is posted to listeners.
            TLog.i("VoiceInteractionManager", "静默模式识别完成，文本: " + recognizedText + "，直接重置");
            silentMode = false;
            resetState();
            return;
        }

        // Empty text, including the silence-timeout path, closes the session.
        if (TextUtils.isEmpty(recognizedText)) {
            // 没有识别到文本，重置状态
            TLog.e("VoiceInteractionManager", "识别结果为空");
            resetState();
            return;
        }

        if (isExitWord(recognizedText)) {
            // 识别为退出词，重置状态
            TLog.i("VoiceInteractionManager", "识别结果为退出词，重置状态! text" + recognizedText);
            resetState();
            return;
        }

        // 识别结果为唤醒词时重新唤醒
        if (TextUtils.equals(recognizedText, config.getIntentCallback().getWord()) ||
                TextUtils.equals(recognizedText.replace("。", ""), config.getIntentCallback().getWord())) {
            // Text equal to the configured wake word, also after removing every 。, restarts
            // through handleWakeup, which cancels this session and issues a new sessionId;
            // otherwise detection is re-armed before intent recognition.
            TLog.i("VoiceInteractionManager", "识别为唤醒词 text" + recognizedText);
            // 唤醒词识别为1.0置信度
            handleWakeup(1.0f, true);
            return;
        }

        // 继续检测
        startWakeupDetection();

        // 开始意图识别
        startIntentRecognition(recognizedText);
    }

    /**
     * 处理识别的文本:进行意图识别
     */
    public void startIntentRecognition(String recognizedText) {
        // Ordering lock: once ordering has started, or when the text holds an order keyword, the
        // intent engine is bypassed. The first turn builds an intent typed 点单; later turns copy
        // pendingIntent and swap in the new text, so its data and session id travel with every
        // follow-up.
        if (isOrdering || config.containsOrderKeyword(recognizedText)) {
            TLog.i("VoiceInteractionManager", "startIntentRecognition 点单意图锁域状态");
            if (pendingIntent == null) {
                // 首次点单识别，创建点单意图
                pendingIntent = new IIntentRecognitionEngine.IntentResultCallback("点单", "我要点单", 1.0f, null, recognizedText, sessionId);
            } else {
                pendingIntent = new IIntentRecognitionEngine.IntentResultCallback(pendingIntent.getType(), pendingIntent.getIntent(),
                        pendingIntent.getConfidence(), pendingIntent.getData(), recognizedText, pendingIntent.getSessionId());
            }
            // 返回意图触发点单
            onIntentRecognized(pendingIntent);
            return;
        }
        // Visible-command matching runs only with multi-turn support on; a non-null phrase match
        // becomes a confidence 1.0 intent typed 可见即可说, which isVisibleCommand later recognises.
        if (config.isSupportsMultiTurn() && visibleCommandEngine != null) {
            // 匹配可见即可说命令
            String matchCommand = visibleCommandEngine.lookupPhrase(recognizedText);
            TLog.i("VoiceInteractionManager", "startIntentRecognition text: " + recognizedText + " 匹配可见命令: " + matchCommand);
            if (matchCommand != null) {
                // 使用预定义命令
                IIntentRecognitionEngine.IntentResultCallback intent = new IIntentRecognitionEngine.IntentResultCallback("可见即可说", matchCommand,
                        1.0f, null, recognizedText, sessionId);
                onIntentRecognized(intent);
                return;
            }
        }

        // The engine answers asynchronously through the listener bound in bindEngines, which
        // accepts results only in PROCESSING, so the state must be set before the request.
        if (intentEngine != null) {
            // 启动意图识别
            setState(VoiceState.PROCESSING);
            intentEngine.recognizeIntent(recognizedText, sessionId);
            TLog.i("VoiceInteractionManager", "开始意图识别: " + recognizedText);
        } else {
            // Without an intent engine the text goes straight to chat; startAiChat resets the
            // session if no chat engine is bound either.
            TLog.e("VoiceInteractionManager", "意图引擎未初始化");
            startAiChat(recognizedText);
        }
    }

    /**
     * 意图识别成功回调
     */
    public final void onIntentRecognized(IIntentRecognitionEngine.IntentResultCallback nlInfo) {
        // 更新状态
        setState(VoiceState.INTENT_RECOGNIZED);
        // 通知监听器意图结果
        postIntentResult(nlInfo);
    }


    /**
     * A call counts as part of the current turn only when the state is INTENT_RECOGNIZED and the
     * session ids match. Otherwise an active session is cancelled, which clears sessionId through
     * resetState, and the intent's session id is adopted.
     */
    public boolean executeIntent(IIntentRecognitionEngine.IntentResultCallback intent, boolean ignoreVisibleCommand, boolean ignoreDirectCommand) {
        TLog.i("VoiceInteractionManager", "执行意图: " + intent.getIntent() + ", ignoreVisibleCommand: " + ignoreVisibleCommand + ", ignoreDirectCommand: " + ignoreDirectCommand + ", mCurrentState: " + state);
        if (state != VoiceState.INTENT_RECOGNIZED || TextUtils.isEmpty(sessionId) || !sessionId.equals(intent.getSessionId())) {
            if (state != VoiceState.IDLE) {
                TLog.e("VoiceInteractionManager", "取消原语音流程");
                cancelVoiceInteraction();
            }
            TLog.e("VoiceInteractionManager", "创建新Session，用于标识一轮新的语音交互");
            sessionId = intent.getSessionId();
        } else {
            TLog.i("VoiceInteractionManager", "当前状态是意图识别状态，且sessionId一致，执行意图");
        }
        // 检查置信度
        if (intent.getConfidence() >= config.getConfidenceThreshold()) {

            // Branch order sets priority and only one handler is tried: visible command unless
            // ignored, then ordering when enabled and the intent name holds an order keyword, then
            // a skill when allowed and an engine is bound. Below the confidence threshold none of
            // them nor chat runs.
            if (!ignoreVisibleCommand && isVisibleCommand(intent)) {
                TLog.i("VoiceInteractionManager", "执行可见即可说: " + intent.getIntent());
                // 执行可见即可说
                if (executeVisibleCommand(intent.getIntent(), sessionId)) {
                    return true;
                }
            } else if (config.isEnabled() && config.containsOrderKeyword(intent.getIntent())) {
                TLog.i("VoiceInteractionManager", "执行点单: " + intent.getIntent());
                // 执行点单逻辑

                if (startOrdering(intent)) {
                    return true;
                }
            } else if (!ignoreDirectCommand && aiBaseEngine != null) {
                TLog.i("VoiceInteractionManager", "尝试执行意图: " + intent.getIntent());
                //执行意图
                if (executeSkill(intent)) {
                    return true;
                }
            }
            // 进入AI聊天需要判断AI功能开关
            if (isChatIntent(intent)) {
                // A failed handler or unmatched branch falls through to here; chat runs only for
                // complex or 聊天 types and only with the AI feature switch on, which defaults to
                // off.
                if (isAiFeatureEnabled()) {
                    TLog.i("VoiceInteractionManager", "执行AI聊天意图: " + intent.getIntent());
                    startAiChat(intent.getText());
                    return true;
                }
                TLog.i("VoiceInteractionManager", "AI功能已关闭，不进入对话页，落未知技能兜底: " + intent.getIntent());
            }
        }

        // 识别为未知意图，通知监听器
        setState(VoiceState.UNKNOWN_SKILL);
        // Reached for low confidence, such as 0.4 against a threshold of 0.6, and whenever no
        // handler returned true; listeners see the UNKNOWN_SKILL change just set.
        return false;
    }

    public final boolean isChatIntent(IIntentRecognitionEngine.IntentResultCallback intent) {
        // Null-safe: a null intent or type yields false because the string literals are the
        // receivers.
        return intent != null && ("complex".equals(intent.getType()) ||
                "聊天".equals(intent.getType()));
    }

    public boolean isVisibleCommand(IIntentRecognitionEngine.IntentResultCallback intent) {
        // Unlike isChatIntent, this needs a non-null type, since getType() is the receiver.
        return intent != null && intent.getType().equals("可见即可说");
    }

    /**
     * 执行点单流程
     */
    public final boolean startOrdering(IIntentRecognitionEngine.IntentResultCallback intent) {
        // State, isOrdering and pendingIntent are set before the agent is called, so they stay in
        // place when sending fails and false is returned.
        String orderText = intent.getText();
        if (orderingAgent != null) {
            // 设置状态
            setState(VoiceState.ORDERING);
            // 设置点单状态
            isOrdering = true;
            // 记录点单意图
            pendingIntent = intent;

            // 获取经纬度
            double lng = 0;
            double lat = 0;
            List<String> data = intent.getData();
            // The first data entry is read as lng,lat: 12.5,34.5 yields lng 12.5 and lat 34.5,
            // while text that does not split into exactly two parts leaves both at 0. Both parts
            // must parse as doubles.
            if (data != null && !data.isEmpty() && !TextUtils.isEmpty(data.get(0))){
                String[] strings = data.get(0).split(",");
                if (strings.length == 2){
                    lng = Double.parseDouble(strings[0]);
                    lat = Double.parseDouble(strings[1]);
                }
            }
            // When LocationUtils.isGeoPointOutOfChina rejects the parsed point, the navigation
            // service's current location replaces it, but only if that location itself passes the
            // same check.
            if (LocationUtils.isGeoPointOutOfChina(lng, lat)) {
                GeoCoordinate geoCoordinate = ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation();
                if (!LocationUtils.isGeoPointOutOfChina(geoCoordinate)) {
                    lng = geoCoordinate.getLng();
                    lat = geoCoordinate.getLat();
                }
            }
            // isWithinRange hands the order text, session and coordinates to the agent; the final
            // outcome arrives later through the StatusCallback bound in bindEngines.
            boolean isSuc = orderingAgent.isWithinRange(orderText, sessionId, lng, lat);
            if (!isSuc) {
                TLog.e("VoiceInteractionManager", "点单Agent发送消息失败，重置为空闲状态");
                return false;
            }
            TLog.i("VoiceInteractionManager", "点单Agent发送消息成功: " + orderText + ", lng: " + lng + ", lat: " + lat + ", mCurrentSessionId: " + sessionId);
            return true;
        } else {
            // 未初始化点单引擎
            TLog.e("VoiceInteractionManager", "点单Agent引擎未初始化");
        }
        return false;
    }

    /**
     * 执行可见即可说命令
     */
    public final boolean executeVisibleCommand(String command, String sessionId) {
        // 查询可见命令对应的文本
        String guideText = visibleCommandEngine.lookupText(command);
        // lookupText above needs a bound visibleCommandEngine; a null or empty guide text counts
        // as failure so executeIntent can fall through.
        TLog.i("VoiceInteractionManager", "执行可见命令: " + command + ", 结果: " + guideText);
        // 通知监听器执行可见命令
        if (!TextUtils.isEmpty(guideText)) {
            postVisibleCommand(command, guideText, sessionId);
            return true;
        }
        return false;
    }

    /**
     * 取消语音交互
     */
    public void cancelVoiceInteraction() {
        // The silent flag and timer are cleared even when idle; engine teardown, the cancel
        // notification and the reset run only for an active session, and resetState may re-arm
        // wake detection.
        TLog.i("VoiceInteractionManager", "取消语音交互");
        // 清空静默模式标志
        silentMode = false;
        cancelSilentTimeout();
        // 如果当前不在空闲状态，才需要取消
        if (state != VoiceState.IDLE) {
            // 取消所有引擎
            if (speechRecognizer != null) {
                speechRecognizer.cancel();
            }
            if (intentEngine != null) {
                // 取消意图识别
                intentEngine.cancel();
            }
            if (aiBaseEngine != null) {
                // 取消技能执行
                aiBaseEngine.cancel();
            }
            if (chatEngine != null) {
                // 取消AI聊天
                chatEngine.cancel();
            }
            if (orderingAgent != null) {
                // 取消点单Agent
                orderingAgent.cancel();
            }
            // 停止TTS播放
            stopTts();
            // 通知监听器取消
            postCancel();

            // 重置状态和变量
            resetState();

            TLog.i("VoiceInteractionManager", "语音交互已取消");
        }

    }

    /**
     * 开始AI聊天
     */
    public final void startAiChat(String text) {
        // The recognizer is cancelled so microphone input stops while the reply is produced;
        // replies return through the chat callback, and handleChatReply ends the session on the
        // last one.
        if (chatEngine != null) {
            if (speechRecognizer != null) {
                // 取消语音识别
                speechRecognizer.cancel();
            }
            // 开始AI聊天
            setState(VoiceState.CHATTING);
            chatEngine.sendMessage(text, sessionId);
            TLog.i("VoiceInteractionManager", "开始AI聊天: " + text);
        } else {
            TLog.e("VoiceInteractionManager", "聊天引擎未初始化");
            // 重置状态
            resetState();
        }
    }
    /**
     * 停止当前TTS播放
     */
    public void stopTts() {
        TLog.i("VoiceInteractionManager", "停止TTS播放");
        // Only acts while audio is playing, stopping the utterance whose id playTts stored and
        // then clearing that id.
        if (ttsPlayer != null && ttsPlayer.isPlaying()) {
            ttsPlayer.stopSpeaking(currentTtsId);
            currentTtsId = null;
        }
    }

    /**
     * 触发唤醒事件
     */
    public void triggerManualWakeup(boolean isContinueTouched) {
        // Manual wake-ups always report confidence 1.0; the flag decides whether listeners receive
        // the wake word.
        handleWakeup(1.0f, isContinueTouched);
    }

    /**
     * 检查用户是否已登录
     */
    public final boolean isUserLoggedIn() {
        // True only when the user center service and its assets repository exist and the user info
        // repository reports a logged-in user.
        return ServiceManager.getInstance().getUserCenterService() != null
                && ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository() != null
                && ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus();
    }

    /**
     * 检查AI语音功能是否可用
     */
    public boolean isAiVoiceAvailable() {
        // Needs both login and a config from initialize.
        return isUserLoggedIn() && config != null;
    }

    public IIntentRecognitionEngine getIntentEngine() {
        return intentEngine;
    }

    @Nullable
    public IAgentChatEngine getChatEngine() {
        return chatEngine;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void addListener(VoiceAiListener listener) {
        // Null and duplicates are ignored, so a listener added twice is notified once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(VoiceAiListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 处理聊天回复消息
     */
    public final void handleChatReply(IAgentChatEngine.ChatMessage reply, boolean isEnd) {
        // 通知监听器
        postChatMessage(reply, isEnd);
        
        // The reset is posted after the message notification on the same main looper, so listeners
        // see the last message before the IDLE change. While config.isPendingStop() is true the
        // session stays open after the last message.
        if (isEnd && !config.isPendingStop()) {
            // 聊天完成，重置状态
            mainHandler.post(() -> {
                resetState();
            });
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // 释放唤醒引擎
        if (wakeupDetector != null) {
            // Each engine is stopped or cancelled before its release.
            wakeupDetector.stop();
            wakeupDetector.release();
        }
        // 释放识别引擎
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.release();
        }

        // 释放意图识别引擎
        if (intentEngine != null) {
            intentEngine.cancel();
            intentEngine.release();
        }

        // 释放技能执行引擎
        if (aiBaseEngine != null) {
            aiBaseEngine.cancel();
            aiBaseEngine.release();
        }

        // 释放AI聊天引擎
        if (chatEngine != null) {
            chatEngine.cancel();
            chatEngine.release();
        }

        // 释放点单Agent引擎
        if (orderingAgent != null) {
            orderingAgent.cancel();
            orderingAgent.release();
        }

        // 释放可见即可说命令引擎
        if (visibleCommandEngine != null) {
            visibleCommandEngine.release();
        }

        // 释放TTS引擎
        if (ttsPlayer != null) {
            ttsPlayer.release();
        }

        // 重置状态
        state = VoiceState.IDLE;
        // Fields are reset directly, without setState, so listeners get onFinish below but no
        // state change.
        recognizedText = "";
        sessionId = null;
        isOrdering = false;
        pendingIntent = null;
        sessionData.clear();
        // 通知监听器释放
        if (listeners != null) {
            // onFinish is delivered synchronously; messages already posted to the main handler
            // still run afterwards, against the emptied listener list.
            for (VoiceAiListener listener : listeners) {
                listener.onFinish();
            }
        }
        // 清空监听器
        listeners.clear();
        // 清空单例
        instance = null;

        TLog.i("VoiceInteractionManager", "语音交互管理器已释放");
    }

    /**
     * 重置状态
     */
    public final void resetState() {
        // Clears all per-session data, silentMode included, before setState, so the change to IDLE
        // is posted whenever the state was not already IDLE; with auto-restart on, detection is
        // re-armed subject to login and switch checks.
        isOrdering = false;
        pendingIntent = null;
        sessionId = null;
        recognizedText = "";
        silentMode = false;

        setState(VoiceState.IDLE);
        TLog.i("VoiceInteractionManager", "重置为空闲状态");

        // 可选：重新开始唤醒检测
        if (config != null && config.isAutoRestart()) {
            startWakeupDetection();
        }
    }

    /**
     * 处理唤醒事件
     */
    public final void handleWakeup(float confidence, boolean isTouched) {
        // 检查是否拦截
        if (wakeupInterceptor != null && wakeupInterceptor.intercept(confidence, wakeupDetector != null ? wakeupDetector.getWakeupWord() : null)) {
            // The interceptor is asked before anything else, so a rejected wake-up leaves the
            // running session untouched.
            TLog.i("VoiceInteractionManager", "唤醒被拦截器拦截");
            return;
        }
        // 如果已经在交互中，先取消
        if (state != VoiceState.IDLE) {
            // A wake-up during an active session cancels it fully, including a cancel
            // notification, before the new session starts.
            TLog.i("VoiceInteractionManager", "当前已在语音交互中，状态: " + state);
            cancelVoiceInteraction();
        }

        // A pending silence timer from the previous turn must not fire into the new session.
        cancelSilentTimeout();
        sessionId = generateSessionId();
        setState(VoiceState.WAKEUP);

        // 回调置信度,关键词的唤醒词
        if (wakeupDetector != null) {
            // The wake word is kept for echo filtering only while the stored key_aec_switch
            // preference is true, which is the default; otherwise wakeupWord is null and text
            // passes through unfiltered. Listeners get the word only for touched wake-ups.
            String wakeupWordObj = wakeupDetector.getWakeupWord();
            // 回声消除开关打开时记录唤醒词，用于过滤识别文本
            Boolean aecSwitch = (Boolean) LocalDataStoreUtils.getSP(AppUtils.getContext(), "key_aec_switch", Boolean.class, true);
            if (aecSwitch) {
                this.wakeupWord = wakeupWordObj;
            } else {
                this.wakeupWord = null;
            }
            // 通知监听器
            postWakeup(sessionId, confidence, isTouched ? wakeupWordObj : null);
        }
        TLog.i("VoiceInteractionManager", "语音唤醒成功，会话ID: " + sessionId + ", 置信度: " + confidence);
    }

    /**
     * 设置状态并通知监听器
     */
    public final void setState(VoiceState newState) {
        // Repeated states are ignored, so listeners only see real transitions; in silent mode the
        // field still changes but nothing is posted.
        VoiceState oldState = state;
        if (oldState == newState) {
            // 状态未变，不通知
            return;
        }

        state = newState;

        // 静默模式：状态变化但不通知观察者
        if (silentMode) {
            TLog.i("VoiceInteractionManager", "静默模式下状态变化: " + oldState + " -> " + newState + "（不通知观察者）");
            return;
        }

        postStateChanged(oldState, newState);
    }

    // AI功能开关是否开启
    public final boolean isAiFeatureEnabled() {
        if (context == null) {
            return false;
        }
        // A missing stored value counts as off.
        return (boolean) LocalDataStoreUtils.getSP(context, "key_ai_feature_switch", Boolean.class, false);
    }

    // 叮当语音开关是否开启
    public final boolean isPelveLixSwitchOn() {
        // Without a context, or with no stored value, the switch counts as on.
        if (context == null) {
            return true;
        }
        return (boolean) LocalDataStoreUtils.getSP(context, "key_pelvelix_voice_switch", Boolean.class, true);
    }

    /**
     * 生成会话ID
     */
    public final String generateSessionId() {
        // session_ plus a random UUID string, 36 characters after the prefix.
        return "session_" + UUID.randomUUID().toString();
    }

    // 唤醒状态更新
    public final void updateWakeupState(boolean isLogin, boolean isPelveLixVoiceOpen) {
        TLog.d("VoiceInteractionManager", "updateWakeupState isLogin: " + isLogin + " isPelveLixVoiceOpen: " + isPelveLixVoiceOpen);

        // The off path cancels, resets, then stops detection last, because resetState may have
        // re-armed it when auto-restart is on.
        if (isLogin && isPelveLixVoiceOpen) {
            // 已登录且开关开启，启动唤醒检测
            startWakeupDetection();
        } else {
            // 未登录或开关关闭
            cancelVoiceInteraction();
            resetState();
            // 停止唤醒检测
            stopWakeupDetection();
        }
    }

    /**
     * 语音通道执行技能（如：规划路线、更改偏好等）
     */
    public boolean executeSkill(IIntentRecognitionEngine.IntentResultCallback mCurrentIntent) {
        // Requires a bound aiBaseEngine; the returned flag decides in executeIntent whether to
        // stop or fall through, and later results and errors arrive through the listener bound in
        // bindEngines.
        return aiBaseEngine.recognizeIntent(mCurrentIntent, sessionId);
    }

    /**
     * 以聊天意图执行文本
     */
    public IIntentRecognitionEngine.IntentResultCallback startChat(String recognizedText) {
        this.recognizedText = recognizedText;
        // The fresh session id differs from the current one, so executeIntent cancels any active
        // session and adopts it; both ignore flags are true, so visible-command and skill handling
        // are skipped. The intent is returned whether or not chat started.
        IIntentRecognitionEngine.IntentResultCallback intent = new IIntentRecognitionEngine.IntentResultCallback("聊天", "聊天", 1.0f, null, recognizedText, generateSessionId());
        executeIntent(intent, true, true);
        return intent;
    }

    /**
     * 如果正在交互则取消
     */
    public boolean cancelIfActive() {
        // Returns true only when there was a session to cancel.
        if (state != VoiceState.IDLE) {
            cancelVoiceInteraction();
            return true;
        }
        return false;
    }

    public void onLoginStatusChanged(boolean login) {
        TLog.d("VoiceInteractionManager", "onLoginStatusChanged isLogin: " + login);
        // 更新唤醒状态
        updateWakeupState(login, isPelveLixSwitchOn());
    }

    /**
     * 处理网络状态变化
     */
    public void onNetworkChanged(boolean available) {
        // 如果正在交互且网络断开，提示用户
        if (getState() != VoiceState.IDLE && !available) {
            // 停止识别
            if (intentEngine != null) {
                // Going offline during a session cancels only the intent engine and reports
                // NETWORK_ERROR with an empty prompt; other engines and the state are left as they
                // are.
                intentEngine.cancel();
            }
            // 通知错误
            notifyError(VoiceErrorType.NETWORK_ERROR, "");
        }
    }

    public void onRouteResult(Object result) {
        TLog.d("VoiceInteractionManager", "onRouteResult result: " + result + " state: " + getState());
        // Route results are forwarded only in INTENT_RECOGNIZED and dropped in any other state.
        if (getState() != VoiceState.INTENT_RECOGNIZED) {
            return;
        }
        setState(VoiceState.INTENT_RECOGNIZED);
        mainHandler.post(() -> notifyRouteResult(result));
    }

    public void onFeedbackRecordChanged(boolean isRecord) {
        TLog.d("VoiceInteractionManager", "onFeedbackRecord isRecord: " + isRecord + " isFeedbackRecording: " + feedbackRecording);
        // 开始反馈录音时，停止语音交互会话、意图识别、AI聊天
        if (!feedbackRecording && isRecord) {
            // Start of recording: cancelVoiceInteraction tears down the session, and the block
            // below repeats the teardown if the state is still not IDLE afterwards. Detection is
            // stopped last so nothing re-arms it during recording.
            cancelVoiceInteraction();
            if (state != VoiceState.IDLE) {
                if (intentEngine != null) {
                    intentEngine.cancel();
                }
                if (aiBaseEngine != null) {
                    aiBaseEngine.cancel();
                }
                if (chatEngine != null) {
                    chatEngine.cancel();
                }
                if (orderingAgent != null) {
                    orderingAgent.cancel();
                }
                // 停止TTS播放
                stopTts();
                // 通知监听器取消
                postCancel();
                // 重置状态和变量
                isOrdering = false;
                pendingIntent = null;
                sessionId = null;
                recognizedText = "";
                setState(VoiceState.IDLE);
                TLog.i("VoiceInteractionManager", "语音交互已取消");
            }
            stopWakeupDetection();
        } else if (feedbackRecording && !isRecord) {
            // 反馈录音结束，恢复空闲状态
            resetState();
        }
        // Stored last so both edges are judged against the previous value; passing the same value
        // twice does nothing, and the stop edge's resetState may re-arm detection.
        feedbackRecording = isRecord;
    }

    public void onPelveLixSwitch(boolean isCheck) {
        TLog.d("VoiceInteractionManager", "onPelveLixVoiceSwitchChanged isOpen: " + isCheck);
        // 更新唤醒状态
        updateWakeupState(isUserLoggedIn(), isCheck);
    }

    public void setTtsEnabled(boolean enabled) {
        // Playback stops at once on disable; playTts reads the flag for later requests.
        if (!enabled) {
            // 关闭开关时立即停止播放
            stopTts();
        }
        ttsEnabled = enabled;
    }

    public boolean handleRouterRequest(AiRouterRequest request) {
        boolean handled = false;
        if (listeners != null) {
            for (VoiceAiListener listener : listeners) {
                // The |= operator does not short-circuit, so every listener sees the request even
                // after one handled it; the result is true if any did.
                handled |= listener.handleRouterRequest(request);
            }
        }
        return handled;
    }

    public void startCraftAiMultiReply(CraftAiMultiData data, String content, String recognizedText) {
        // Builds an assistant message tagged craft_multi_data and routes it through
        // handleChatReply; a non-null summary marks it as the last one, ending the session unless
        // a stop is pending. data must be non-null.
        setState(VoiceState.CHATTING);
        this.recognizedText = recognizedText;
        IAgentChatEngine.ChatMessage msg = new IAgentChatEngine.ChatMessage("", IAgentChatEngine.MessageType.ASSISTANT,
                content,data,"craft_multi_data");
        handleChatReply(msg, data.summary != null);
    }

    public VoiceState getState() {
        return state;
    }

    public void stopIntentWork() {
        // Cancels only intent and skill work; state, session and the other engines are untouched.
        if (intentEngine != null) {
            intentEngine.cancel();
        }
        if (aiBaseEngine != null) {
            aiBaseEngine.cancel();
        }
    }

    public void setWakeupInterceptor(WakeupInterceptor interceptor) {
        this.wakeupInterceptor = interceptor;
    }

    public void removeWakeupInterceptor(WakeupInterceptor interceptor) {
        // Reference comparison, so removing an old interceptor does not clear a newer one.
        if (this.wakeupInterceptor == interceptor) {
            this.wakeupInterceptor = null;
        }
    }

    public String getRecognizedText() {
        return recognizedText;
    }

    public void releaseChatEngine() {
        // Releases the chat engine but keeps the field, so getChatEngine still returns it
        // afterwards.
        if (chatEngine != null) {
            chatEngine.release();
        }
    }

    // TTS是否正在播放
    public boolean isTtsPlaying() {
        return ttsPlayer != null && ttsPlayer.isPlaying();
    }

    /**
     * 显示AI语音交互窗口，展示指定内容
     *
     * @param content
     */
    public void showAvatarWithContent(String content) {
        // 检查AI语音功能是否可用
        if (!isAiVoiceAvailable()) {
            TLog.d("VoiceInteractionManager", "showAIVoiceAvatarViewWithContent isAIVoiceAvailable: " + isAiVoiceAvailable());
            return;
        }
        // 当前交互是否空闲，忙碌不展示
        if (getState() != VoiceState.IDLE) {
            return;
        }
        // Enters WAKEUP without creating a sessionId, then posts the content to listeners through
        // onPartialText; unavailable or busy states returned above without notice.
        setState(VoiceState.WAKEUP);
        // 通知监听器
        mainHandler.post(() -> notifyAvatarShown(content));
    }

    /**
     * 取消静默语音识别超时任务
     */
    public void cancelSilentTimeout() {
        // removeCallbacks needs the same Runnable reference that was posted; nulling the field
        // makes a second call a no-op.
        if (silentTimeoutTask != null) {
            mainHandler.removeCallbacks(silentTimeoutTask);
            silentTimeoutTask = null;
        }
    }

    /**
     * Returns null, not an empty string, for the bare wake word; callers test with
     * TextUtils.isEmpty, which covers both.
     */
    public final String filterWakeupEcho(String recognizedText) {
        // 识别文本就是唤醒词时丢弃，否则去掉开头的唤醒词
        if (TextUtils.equals(recognizedText, wakeupWord)) {
            TLog.i("VoiceInteractionManager", "识别为唤醒词 text" + recognizedText);
            return null;
        }
        recognizedText = stripWakeupWord(recognizedText);
        return recognizedText;
    }


    public final String stripWakeupWord(String recognizedText) {
        TLog.i("VoiceInteractionManager", "stripWakeupWord text: " + recognizedText + " wakeupWord: " + wakeupWord);
        // Only a leading wake word is removed, plus at most one following non-letter, non-digit
        // character: with wake word ABC, ABC,go becomes go, and go ABC is returned unchanged.
        if (TextUtils.isEmpty(recognizedText) || TextUtils.isEmpty(wakeupWord)) {
            return recognizedText;
        }
        if (TextUtils.equals(recognizedText, wakeupWord)) {
            return "";
        }
        // 去除开头的唤醒词
        if (recognizedText.startsWith(wakeupWord)) {
            String stripped = recognizedText.substring(wakeupWord.length());
            // 如果去除后以标点开头，也去掉标点
            if (!stripped.isEmpty() && !Character.isLetterOrDigit(stripped.charAt(0))) {
                stripped = stripped.substring(1);
            }
            return stripped;
        }
        return recognizedText;
    }

    public final void postWakeup(final String sessionId, float confidence, final String wakeupWord) {
        // Each post method queues its notify counterpart on the main looper, so listeners run on
        // the main thread in posting order whatever thread called.
        mainHandler.post(() -> {
            notifyWakeup(sessionId, confidence, wakeupWord);
        });
    }

    public void cancelSession(String sessionId) {
        // Only the current session can be cancelled by id; a stale or empty id is ignored.
        if (!TextUtils.isEmpty(sessionId) && sessionId.equals(this.sessionId)) {
            cancelVoiceInteraction();
        }
    }

    public final void postVisibleCommand(final String command, final String text, final String sessionId) {
        mainHandler.post(() -> {
            notifyVisibleCommand(command, text, sessionId);
        });
    }

    public final void postCancel() {
        mainHandler.post(this::notifyCancel);
    }

    public final void postStateChanged(final VoiceState oldState, final VoiceState newState) {
        mainHandler.post(() -> {
            notifyStateChanged(oldState, newState);
        });
    }

    public final void postIntentResult(final IIntentRecognitionEngine.IntentResultCallback intent) {
        mainHandler.post(() -> {
            notifyIntentResult(intent);
        });
    }

    public final void postSkillResult(final String result, final IIntentRecognitionEngine.IntentResultCallback intent) {
        mainHandler.post(() -> {
            notifySkillResult(result, intent);
        });
    }

    public final void postChatMessage(final IAgentChatEngine.ChatMessage msg, final boolean isEnd) {
        mainHandler.post(() -> {
            notifyChatMessage(msg, isEnd);
        });
    }

    public final void postOrderCompleted(final boolean isSuccess, final String message) {
        mainHandler.post(() -> {
            notifyOrderCompleted(isSuccess, message);
        });
    }

    public final void postRecognitionText(final String text, final boolean isFinal) {
        mainHandler.post(() -> {
            notifyRecognitionText(text, isFinal);
        });
    }

    private void notifyWakeup(String sessionId, float confidence, String wakeupWord) {
        for (VoiceAiListener listener : listeners) {
            listener.onConfidenceResult(sessionId, confidence, wakeupWord);
        }
    }

    private void notifyRouteResult(Object result) {
        for (VoiceAiListener listener : listeners) {
            listener.onRouteResult(result);
        }
    }

    private void notifyAvatarShown(String content) {
        for (VoiceAiListener listener : listeners) {
            // Avatar content is delivered through onPartialText.
            listener.onPartialText(content);
        }
    }

    private void notifyVisibleCommand(String command, String text, String sessionId) {
        for (VoiceAiListener listener : listeners) {
            // Visible-command results are delivered through onRouteNavigation with the command,
            // its guide text and the session id.
            listener.onRouteNavigation(command, text, sessionId);
        }
    }

    private void notifyCancel() {
        for (VoiceAiListener listener : listeners) {
            listener.onCancel();
        }
    }

    private void notifyStateChanged(VoiceState oldState, VoiceState newState) {
        TLog.i("VoiceInteractionManager", "状态变化: " + oldState + " -> " + newState);
        for (VoiceAiListener listener : listeners) {
            listener.onStateChanged(oldState, newState);
        }
    }

    private void notifyTextNotice(String text) {
        for (VoiceAiListener listener : listeners) {
            listener.onSpeak(text);
        }
    }

    private void notifyIntentResult(IIntentRecognitionEngine.IntentResultCallback intent) {
        for (VoiceAiListener listener : listeners) {
            listener.onIntentResult(intent);
        }
    }

    private void notifySkillResult(String result, IIntentRecognitionEngine.IntentResultCallback intent) {
        for (VoiceAiListener listener : listeners) {
            // Skill results are delivered through onIntentRecognized.
            listener.onIntentRecognized(result, intent);
        }
    }

    private void notifyChatMessage(IAgentChatEngine.ChatMessage msg, boolean isEnd) {
        for (VoiceAiListener listener : listeners) {
            listener.onChatReply(msg, isEnd);
        }
    }


    public final void postTextNotice(final String text) {
        mainHandler.post(() -> notifyTextNotice(text));
    }

    private void notifyOrderCompleted(final boolean isSuccess, final String message) {
        TLog.i("VoiceInteractionManager", "点单完成: " + isSuccess + " - " + message);
        // 通知监听器
        for (VoiceAiListener listener : listeners) {
            // Ordering outcomes are delivered through onWakeUpResult.
            listener.onWakeUpResult(isSuccess, message);
        }
    }

    /**
     * 通知识别文本
     *
     * @param message
     */
    private void notifyRecognitionText(final String message, final boolean isIntermediate) {
        for (VoiceAiListener listener : listeners) {
            // The flag given to postRecognitionText is passed on as the second argument of
            // onTtsStatus.
            listener.onTtsStatus(message, isIntermediate);
        }
    }

    public final void notifyError(VoiceErrorType voiceErrorType, final String prompt) {
        TLog.e("VoiceInteractionManager", "notifyError: " + voiceErrorType + " - " + prompt);
        // Logged at once on the calling thread and delivered to listeners later on the main
        // looper; no state change happens here.
        mainHandler.post(() -> {
            notifyErrorToListeners(voiceErrorType, prompt);
        });
    }

    public final void handleCraftAiCommand(final CraftAiCmdOperationData cmd, final String extra) {
        // Null commands are dropped before anything is posted.
        if (cmd == null || listeners == null) {
            return;
        }
        mainHandler.post(() -> {
            notifyCraftAiCommand(cmd, extra);
        });
    }

    private void notifyCraftAiCommand(CraftAiCmdOperationData cmd, String extra) {
        TLog.i("VoiceInteractionManager", "处理CraftAI命令结果: intent=" + cmd.intent);
        for (VoiceAiListener listener : listeners) {
            listener.onCommandOperation(cmd, extra);
        }
    }

    /**
     * 通知语音错误
     *
     * @param voiceErrorType
     * @param prompt
     */
    private void notifyErrorToListeners(VoiceErrorType voiceErrorType, String prompt) {
        for (VoiceAiListener listener : listeners) {
            listener.onError(voiceErrorType, prompt);
        }
    }

}
