/*
 * Parses a semantic processing result from JSON into TTS text, a session-complete flag, a play
 * mode and view data. It can also fill in a caller-supplied ExecuteAction or OnViewAction from a
 * nested JSON string and attach it. The two generate overloads are the same except for the nested
 * key they read and the action type they fill. toString writes executeAction as a nested string
 * but does not write onViewAction.
 */
package com.tencent.wecarspeech.fusionsdk.sdk.text;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class SemanticProcessedResult {
    /**
     * These are the values for ttsPlayMode. 1 runs the action while TTS plays; 2 plays TTS first
     * and then runs executeAction.
     */
    public static final int TTS_PLAY_MODE_EXECUTE_WHILE_PLAY = 1;
    public static final int TTS_PLAY_MODE_PLAY_THEN_EXECUTE = 2;
    public long semanticId;
    public String tts;
    public boolean sessionComplete = true;
    /**
     * TTS播报模式，1：边执行边播报。2：先播报再执行；ExecuteAction就是播报后的动作
     * 默认是:1：边执行边播报
     */
    public int ttsPlayMode = TTS_PLAY_MODE_EXECUTE_WHILE_PLAY;
    /**
     * This is set only by the ExecuteAction overload of generate, and only when the
     * "executeAction" value is non-empty; otherwise it stays null.
     */
    public ExecuteAction executeAction;
    /**
     * 界面数据
     */
    public String viewData;
    /**
     * This is set only by the OnViewAction overload of generate.
     */
    public OnViewAction onViewAction;

    public static SemanticProcessedResult generate(String content, @NonNull ExecuteAction tempExecuteAction) {
        SemanticProcessedResult result = null;
        try {
            result = new SemanticProcessedResult();
            // The result object exists before parsing starts. So when content is invalid, the
            // caller still gets an instance with default fields: semanticId 0, tts null,
            // sessionComplete true and mode 1.
            JSONObject object = new JSONObject(content);
            result.semanticId = object.optLong("semanticId");
            result.tts = object.optString("tts");
            // Missing keys fall back to the field defaults: true for sessionComplete and
            // execute-while-play for ttsPlayMode.
            result.sessionComplete = object.optBoolean("sessionComplete", true);
            result.ttsPlayMode = object.optInt("ttsPlayMode", TTS_PLAY_MODE_EXECUTE_WHILE_PLAY);
            result.viewData = object.optString("viewData");
            // The nested action is read as a string, which matches toString storing
            // executeAction.toString() as a string value.
            String executeActionString = object.optString("executeAction");
            if (!TextUtils.isEmpty(executeActionString)) {
                // The caller's instance is filled in place and stored, so any override of execute
                // it carries is kept. If the nested text is malformed, this throws after the
                // top-level fields are set, and executeAction stays null.
                JSONObject executeActionJSON = new JSONObject(executeActionString);
                tempExecuteAction.semanticId = executeActionJSON.optLong("semanticId");
                tempExecuteAction.action = executeActionJSON.optString("action");
                result.executeAction = tempExecuteAction;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 解析失败时返回已创建的（可能不完整的）结果
        return result;
    }

    public static SemanticProcessedResult generate(String content, @NonNull OnViewAction tempOnViewAction) {
        SemanticProcessedResult result = null;
        try {
            result = new SemanticProcessedResult();
            JSONObject object = new JSONObject(content);
            result.semanticId = object.optLong("semanticId");
            result.tts = object.optString("tts");
            result.sessionComplete = object.optBoolean("sessionComplete", true);
            result.ttsPlayMode = object.optInt("ttsPlayMode", TTS_PLAY_MODE_EXECUTE_WHILE_PLAY);
            result.viewData = object.optString("viewData");
            // This reads the capitalized key "OnViewAction". toString writes no such key, so a
            // round trip through toString drops onViewAction.
            String OnViewActionString = object.optString("OnViewAction");
            if (!TextUtils.isEmpty(OnViewActionString)) {
                JSONObject onViewActionString = new JSONObject(OnViewActionString);
                // The caller's instance is filled in place, as in the ExecuteAction overload.
                // Missing actionType or actionIndex become 0.
                tempOnViewAction.actionType = onViewActionString.optInt("actionType");
                tempOnViewAction.actionIndex = onViewActionString.optInt("actionIndex");
                result.onViewAction = tempOnViewAction;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        // An empty string stands in for a null action, so the "executeAction" key is always
        // written: either "" or the nested JSON text, which generate treats as absent or parses
        // again.
        String executeActionStr = "";
        if (executeAction != null) {
            executeActionStr = executeAction.toString();
        }
        try {
            JSONObject object = new JSONObject();
            object.put("semanticId", semanticId);
            object.put("tts", tts);
            object.put("sessionComplete", sessionComplete);
            object.put("ttsPlayMode", ttsPlayMode);
            object.put("executeAction", executeActionStr);
            object.put("viewData", viewData);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 记录语义Id及要执行的动作
     */
    public static class ExecuteAction {
        public long semanticId;
        public String action;

        /**
         * Invalid content gives an instance with semanticId 0 and action null, never null itself.
         */
        public static ExecuteAction generate(String content) {
            ExecuteAction action = null;
            try {
                action = new ExecuteAction();
                JSONObject object = new JSONObject(content);
                action.semanticId = object.optLong("semanticId");
                action.action = object.optString("action");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return action;
        }

        @Override
        public String toString() {
            try {
                JSONObject object = new JSONObject();
                object.put("semanticId", semanticId);
                object.put("action", action);
                return object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * The body is empty here. generate stores the very instance the caller passes in, so an
         * override in that instance is what remains attached.
         */
        public void execute() {
        }
    }

    /**
     * 处理界面需要的一些参数
     */
    public static class OnViewAction {
        public int actionType; // 界面操作类型
        public int actionIndex; // 界面操作索引

        /**
         * Invalid content gives an instance with actionType and actionIndex both 0 rather than
         * null.
         */
        public static OnViewAction generate(String content) {
            OnViewAction action = null;
            try {
                action = new OnViewAction();
                JSONObject object = new JSONObject(content);
                action.actionType = object.optInt("actionType");
                action.actionIndex = object.optInt("actionIndex");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return action;
        }

        @Override
        public String toString() {
            try {
                JSONObject object = new JSONObject();
                object.put("actionType", actionType);
                object.put("actionIndex", actionIndex);
                return object.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * The body is empty. As with execute, an instance passed to generate keeps its own
         * override.
         */
        public void onViewActionExecute() {

        }
    }
}
