/*
 * Holds the engines, callbacks and switches that a voice assistant session reads, and can be
 * filled only through the nested Builder because the constructor is private. The builder writes
 * into one instance and build returns that same instance, so setting more fields after build
 * changes the object already handed out. Fields with no builder method keep their defaults:
 * enabled, autoRestart and multi-turn are true, pendingStop is false and the threshold is 0.7.
 * Apart from the getters, the only logic is keyword matching on recognised text.
 */
package navi.voice;

import com.tencent.wecarnavi.ai.base.IAgentChatEngine;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine;
import com.tencent.wecarnavi.ai.base.VoiceEngine;

import app.voice.NavigationVoice;
import app.voice.TextLookup;
import app.voice.SpeechSession;
import app.voice.TtsPlayer;
import app.voice.WakeupEngine;

/**
 * 语音AI配置类，整合所有语音交互相关的配置项
 */
public class VoiceAiConfig {
    // 命令路由器
    private WakeupEngine commandRouter;
    // AI对话结果回调接口
    private NavigationVoice resultCallback;
    // 语音交互结果回调接口
    private WakeupEngine.WakeupConfig intentCallback;

    // 保留的开关，当前未被读取
    private boolean active = true;
    // 是否正在等待播报后停止语音输入
    private boolean pendingStop = false;
    // 是否支持自动重启语音识别（默认支持）
    private boolean autoRestart = true;
    // 意图识别置信度阈值（默认0.7）
    private float confidenceThreshold = 0.7f;
    // 语音助手是否启用（默认启用）
    private boolean enabled = true;

    // 点单相关意图关键词，用户可自定义
    private String[] orderKeywords = {"点单", "下单", "订餐", "喝咖啡", "点咖啡", "瑞幸咖啡"};
    // 是否支持多轮对话（默认支持）
    private boolean supportsMultiTurn = true;

    /**
     * Set together with speechCallback only through withSpeechEngine, and both stay null
     * otherwise.
     */
    private SpeechSession speechRecognizer;
    private SpeechSession.RecognizeParams speechCallback;

    // 错误处理器，统一处理语音错误
    private TtsPlayer errorHandler;
    // AI会话回调
    private TextLookup sessionCallback;

    /**
     * Stays null unless withIntentEngine is called; the AI base engine and agent chat engine below
     * likewise stay null without their own builder calls.
     */
    private IIntentRecognitionEngine intentEngine;

    private VoiceEngine aiBaseEngine;

    private IAgentChatEngine agentChatEngine;


    private VoiceAiConfig() {
    }

    // Getter 方法
    public WakeupEngine getCommandRouter() {
        return commandRouter;
    }

    public NavigationVoice getResultCallback() {
        return resultCallback;
    }

    public WakeupEngine.WakeupConfig getIntentCallback() {
        return intentCallback;
    }

    public boolean isPendingStop() {
        return pendingStop;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getConfidenceThreshold() {
        return confidenceThreshold;
    }

    public TtsPlayer getErrorHandler() {
        return errorHandler;
    }

    public TextLookup getSessionCallback() {
        return sessionCallback;
    }


    public boolean isAutoRestart() {
        return autoRestart;
    }


    public boolean isSupportsMultiTurn() {
        return supportsMultiTurn;
    }

    // 判断文本是否包含点单相关关键词
    public boolean containsOrderKeyword(String text) {
        // A null text, or a keyword array set to null through withOrderKeywords, gives false
        // instead of an exception.
        if (text == null || orderKeywords == null) return false;
        // Plain substring match where the first hit wins, so a longer sentence containing 点咖啡
        // anywhere matches, and an empty keyword in a custom list would match every text.
        for (String keyword : orderKeywords) {
            if (text.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public IIntentRecognitionEngine getIntentEngine() {
        return intentEngine;
    }

    public VoiceEngine getAiBaseEngine() {
        return aiBaseEngine;
    }

    public IAgentChatEngine getAgentChatEngine() {
        return agentChatEngine;
    }



    public SpeechSession getSpeechRecognizer() {
        return speechRecognizer;
    }

    public SpeechSession.RecognizeParams getSpeechCallback() {
        return speechCallback;
    }

    // 构建器模式
    public static class Builder {
        /**
         * The single instance this builder fills; each with method writes into it directly and
         * returns the builder for chaining.
         */
        private final VoiceAiConfig config;

        public Builder() {
            this.config = new VoiceAiConfig();
        }

        /**
         * Router and wakeup config are always set as a pair, and passing null for either one
         * stores null.
         */
        public Builder withIntentRouter(WakeupEngine intentRouter, WakeupEngine.WakeupConfig config) {
            this.config.commandRouter = intentRouter;
            this.config.intentCallback = config;
            return this;
        }

        public Builder withIntentEngine(
                IIntentRecognitionEngine intentEngine) {
            this.config.intentEngine = intentEngine;

            return this;
        }


        public Builder withAiBaseEngine(VoiceEngine aiBaseEngine) {
            this.config.aiBaseEngine = aiBaseEngine;

            return this;
        }

        public Builder withAgentChatEngine(IAgentChatEngine agentChatEngine) {
            this.config.agentChatEngine = agentChatEngine;

            return this;
        }



        /**
         * The array is stored by reference, so later changes the caller makes to it change the
         * matching; passing null makes containsOrderKeyword always return false.
         */
        public Builder withOrderKeywords(String[] orderKeywords) {
            this.config.orderKeywords = orderKeywords;
            return this;
        }

        public Builder withErrorHandler(TtsPlayer errorHandler) {
            this.config.errorHandler = errorHandler;
            return this;
        }

        public Builder withSessionCallback(TextLookup sessionCallback) {
            this.config.sessionCallback = sessionCallback;
            return this;
        }


        public Builder withResultCallback(NavigationVoice resultCallback) {
            this.config.resultCallback = resultCallback;
            return this;
        }

        public Builder withSpeechEngine(SpeechSession speechRecognizer, SpeechSession.RecognizeParams recognizeParams) {
            this.config.speechRecognizer = speechRecognizer;
            this.config.speechCallback = recognizeParams;
            return this;
        }


        /**
         * Returns the builder's own instance, not a copy, and does not check that any engine or
         * callback was supplied.
         */
        public VoiceAiConfig build() {
            return this.config;
        }
    }
}
