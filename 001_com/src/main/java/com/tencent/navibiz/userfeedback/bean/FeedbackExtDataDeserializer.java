/*
 * Turns the ext value of a feedback record into a FeedbackExtContainer, whether that value arrives
 * as a JSON object or as a string holding JSON text. String input first goes through fixAudioUrl,
 * which rewrites an audio_url value written as a quoted array into an empty array, and is then
 * parsed into a JsonElement tree. Only the ExtInfo member of the resulting object is read, through
 * the static gson that has ExtInfoDeserializer registered for ExtInfo. A JSON null, an empty
 * string, a non-object result and any exception all give null instead of a thrown
 * JsonParseException.
 */
package com.tencent.navibiz.userfeedback.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.tencent.navicommon.log.TLog;

import java.lang.reflect.Type;

/**
 * FeedbackExtDataDeserializer <br/>
 * 反馈扩展数据反序列化器 <br/>
 * 负责解析 UgcItem 中 ext 字段数据，将 JSON 字符串或对象转换为 FeedbackExtContainer 对象
 */
public class FeedbackExtDataDeserializer implements JsonDeserializer<FeedbackExtContainer> {

    /**
     * Shared by all instances and used only for the ExtInfo member, so how ExtInfo is parsed is
     * governed by ExtInfoDeserializer.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ExtInfo.class, new ExtInfoDeserializer())
            .create();

    @Override
    public FeedbackExtContainer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Any failure below, including malformed text on the string path, is logged and turned
        // into null, so the Gson call that reached this adapter does not fail because of ext.
        try {
            JsonElement parsedJson = json;

            // 判断是字符串还是对象
            if (json.isJsonNull()) {
                return null;
            }
            // A string primitive carries JSON text that must be parsed a second time; numbers and
            // booleans go to the else branch and are rejected below as non-objects.
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                // 如果是字符串格式，需要再次解析
                String jsonString = json.getAsString();
                if (TextUtils.isEmpty(jsonString)) {
                    return null;
                }
                TLog.d("FeedbackExtDataDeserializer", "ext是字符串格式，需要解析");
                TLog.d("FeedbackExtDataDeserializer", "原始ext字符串: " + jsonString.substring(0, Math.min(200, jsonString.length())));

                // 修正 audio_url 字段：将字符串包裹的数组替换为空数组
                jsonString = fixAudioUrl(jsonString);
                TLog.d("FeedbackExtDataDeserializer", "修正后ext字符串: " + jsonString.substring(0, Math.min(200, jsonString.length())));

                // A default Gson is enough here because it only builds a JsonElement tree;
                // whitespace-only text can yield null, which the next check covers.
                parsedJson = new Gson().fromJson(jsonString, JsonElement.class);
            } else {
                TLog.d("FeedbackExtDataDeserializer", "ext是对象格式，直接解析");
            }

            // Arrays and primitives, whether passed in directly or parsed from the string, end
            // here as null.
            if (parsedJson == null || !parsedJson.isJsonObject()) {
                return null;
            }

            // The container is created only once an object is confirmed. When ExtInfo is missing
            // or JSON null, it is returned without setExtInfo being called, and every other member
            // of ext is ignored.
            FeedbackExtContainer extContainer = new FeedbackExtContainer();
            JsonObject extJsonObject = parsedJson.getAsJsonObject();

            // 解析 ExtInfo
            JsonElement extInfoElement = extJsonObject.get("ExtInfo");
            if (extInfoElement != null && !extInfoElement.isJsonNull()) {
                    TLog.d("FeedbackExtDataDeserializer", "开始解析ExtInfo字段");
                ExtInfo extInfo = gson.fromJson(extInfoElement, ExtInfo.class);
                extContainer.setExtInfo(extInfo);
                    TLog.d("FeedbackExtDataDeserializer", "ExtInfo字段解析完成");
            }

            return extContainer;
        } catch (Exception e) {
            TLog.e("FeedbackExtDataDeserializer", "deserialize ext field error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * 修正 JSON 字符串中的 audio_url 字段
     * 将被字符串包裹的数组替换为空的 JSON 数组
     *
     * 例如：
     * 输入: "audio_url":"["wxv_xxx.wav"]"
     * 输出: "audio_url":[]
     *
     * 如果 audio_url 是完整的数组格式（如 ["wxv_xxx.wav"]），则保持不变
     *
     * @param jsonString 原始 JSON 字符串
     * @return 修正后的 JSON 字符串
     */
    public final String fixAudioUrl(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return jsonString;
        }

        try {
            // 查找 "audio_url" 的位置
            String audioUrlKey = "\"audio_url\"";
            // Only the first occurrence of the quoted key is examined; any later audio_url stays
            // as it is.
            int audioUrlIndex = jsonString.indexOf(audioUrlKey);
            if (audioUrlIndex == -1) {
                // 没有 audio_url 字段，直接返回
                TLog.d("FeedbackExtDataDeserializer", "未找到audio_url字段，无需修正");
                return jsonString;
            }

            // 找到冒号
            int colonIndex = jsonString.indexOf(":", audioUrlIndex);
            if (colonIndex == -1) {
                return jsonString;
            }

            // 跳过空格
            int startIndex = colonIndex + 1;
            while (startIndex < jsonString.length() && Character.isWhitespace(jsonString.charAt(startIndex))) {
                startIndex++;
            }

            // 检查是否是字符串包裹的数组格式（以 " 开头）
            if (startIndex >= jsonString.length() || jsonString.charAt(startIndex) != '"') {
                // 不是字符串格式，直接返回
                return jsonString;
            }

            // 检查引号后是否直接是 [
            startIndex++; // 跳过开始的 "
            // Only a string value whose first character is [ is rewritten; any other string falls
            // through unchanged. Example: for {"audio_url":"["a.wav"]","x":1} the opening quote is
            // at 13 and startIndex becomes 14. ]" is found 8 characters into the rest, so
            // fullEndIndex is 14+8+2=24, and the text becomes {"audio_url":[],"x":1}.
            if (startIndex < jsonString.length() && jsonString.charAt(startIndex) == '[') {
                TLog.d("FeedbackExtDataDeserializer", "检测到audio_url是字符串包裹的数组格式");

                // 检查是否有完整的 ]" 结束标记
                String remainingString = jsonString.substring(startIndex);
                int endBracketQuoteIndex = remainingString.indexOf("]\"");

                if (endBracketQuoteIndex != -1) {
                    // 有完整结束标记，需要找到实际的结束引号位置
                    // 字符串格式可能是: "[\"xxx.wav\"]" 或 "[\"xxx.wav\"]," 等
                    int fullEndIndex = startIndex + endBracketQuoteIndex + 2; // +2 是 ]"

                    String audioUrlValue = jsonString.substring(startIndex, fullEndIndex - 1); // 从 [ 到 ]，不含引号
                    TLog.d("FeedbackExtDataDeserializer", "提取到的audio_url字符串值: " + audioUrlValue.substring(0, Math.min(100, audioUrlValue.length())));

                    // 替换为空数组 []
                    String beforeAudioUrl = jsonString.substring(0, startIndex - 1);
                    String afterAudioUrl = jsonString.substring(fullEndIndex);

                    // 构建新的 JSON - 替换为空数组 []
                    String newJson = beforeAudioUrl + "[]" + afterAudioUrl;
                    TLog.d("FeedbackExtDataDeserializer", "audio_url字段已替换为空数组");
                    return newJson;
                } else {
                    // 没有完整的结束标记 ]"，说明字符串被截断了
                    // 字符串格式可能是: "[\"wxv_xxx.wav\"] 被截断
                    TLog.w("FeedbackExtDataDeserializer", "未找到完整的 ]\" 结束标记，数据可能被截断");

                    // 找到截断的地方（遇到逗号、大括号或字符串结束）
                    int endIndex = jsonString.length();

                    // 尝试找到下一个 , 或 } 来确定边界
                    int nextComma = jsonString.indexOf(",", colonIndex);
                    int nextBrace = jsonString.indexOf("}", colonIndex);

                    // The cut point is the first comma or closing brace after the colon, whichever
                    // comes first, or the end of the text when neither exists. Everything from the
                    // opening quote up to that point is replaced by [].
                    if (nextComma != -1 || nextBrace != -1) {
                        if (nextComma == -1) endIndex = nextBrace;
                        else if (nextBrace == -1) endIndex = nextComma;
                        else endIndex = Math.min(nextComma, nextBrace);
                    }

                    // 构建新的 JSON，用空数组替换整个 audio_url 值
                    String beforeAudioUrl = jsonString.substring(0, startIndex - 1);
                    String afterAudioUrl = jsonString.substring(endIndex);

                    // 新 JSON：使用空数组 []
                    String newJson = beforeAudioUrl + "[]" + afterAudioUrl;
                    TLog.d("FeedbackExtDataDeserializer", "已将不完整的audio_url字段替换为空数组");
                    return newJson;
                }
            }

            // 不是字符串包裹的数组格式，返回原字符串
            TLog.d("FeedbackExtDataDeserializer", "audio_url字段不是数组格式，无需修正");
            return jsonString;
        } catch (Exception e) {
            TLog.e("FeedbackExtDataDeserializer", "修正audio_url字段时出错: " + e.getMessage(), e);
            // On any error the input is returned untouched, leaving the later parse to accept or
            // reject it.
            return jsonString;
        }
    }
}
