/*
 * Contract between callers and an intent recognition engine. init registers a listener, and
 * recognizeIntent sends a query text together with a session ID. Results, errors and timeouts come
 * back through that listener rather than as return values. IntentResultCallback carries the
 * domain, intent, confidence, raw slot strings and text of one result, and Slot holds the name,
 * value and type of one slot.
 */
package com.tencent.wecarnavi.ai.base;

import java.util.List;

/**
 * 意图识别引擎接口: 把识别出的文本转换为领域/意图/槽位。
 */
public interface IIntentRecognitionEngine {

    /**
     * The listener given here is where recognizeIntent reports its results, errors and timeouts.
     */
    void init(IntentRecognitionListener listener);

    /**
     * 识别意图, 结果通过监听器返回。
     *
     * @param query     识别文本
     * @param sessionId 会话 ID
     */
    void recognizeIntent(String query, String sessionId);

    void cancel();

    void release();

    interface IntentRecognitionListener {
        void onResult(IntentResultCallback result);

        void onError(int errorCode, String errorMessage);

        /**
         * Receives only the session ID, which lets the caller match the timeout to the query it
         * sent.
         */
        void onTimeout(String sessionId);
    }

    /**
     * 槽位, 由槽位 JSON 解析得到。
     */
    class Slot {
        /**
         * The Slot fields have getters only, and nothing in this file assigns them.
         */
        private String name;
        private String value;
        private String type;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 意图识别结果。text 初始为原始识别文本, 可被 setText 替换, originalText 保持不变。
     */
    class IntentResultCallback {
        private final String domain;
        private final String intent;
        private final float confidence;
        /**
         * Stored as given, one raw slot string per entry. getSlots and getData return this same
         * list reference, so changes made through either one are visible through the other.
         */
        private final List<String> slots;
        private final String originalText;
        private final String sessionId;
        private String text;

        public IntentResultCallback(String domain, String intent, float confidence, List<String> slots,
                                    String text, String sessionId) {
            this.domain = domain;
            this.intent = intent;
            this.confidence = confidence;
            this.slots = slots;
            this.originalText = text;
            this.text = text;
            this.sessionId = sessionId;
        }

        public String getDomain() {
            return domain;
        }

        /**
         * 同 getDomain
         */
        public String getType() {
            return domain;
        }

        public String getIntent() {
            return intent;
        }

        public float getConfidence() {
            return confidence;
        }

        /**
         * 槽位 JSON 列表
         */
        public List<String> getSlots() {
            return slots;
        }

        /**
         * 同 getSlots
         */
        public List<String> getData() {
            return slots;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getOriginalText() {
            return originalText;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}
