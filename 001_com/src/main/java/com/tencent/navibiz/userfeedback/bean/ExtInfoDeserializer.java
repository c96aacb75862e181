/*
 * Turns the ExtInfo part of a payload into an ExtInfo whether it arrives as a JSON object or as a
 * string holding JSON text. For the string form, fixAudioUrlField finds the audio_url value; when
 * that value is a quoted string its tests flag, findClosingQuote locates its end, cleanUrl strips
 * quotes, brackets, escapes and line breaks, and a one-element array or null is spliced in before
 * parsing. Parsing goes through the shared plain Gson, and any exception ends as a logged null
 * rather than a thrown error.
 */
package com.tencent.navibiz.userfeedback.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.tencent.navicommon.log.TLog;

import java.lang.reflect.Type;

public class ExtInfoDeserializer implements JsonDeserializer<ExtInfo> {
    private static final String TAG = "ExtInfoDeserializer";
    /**
     * A plain Gson with no adapters registered, so parsing ExtInfo through it reads fields by
     * reflection instead of calling back into this deserializer.
     */
    public static final Gson gson = new Gson();

    /**
     * 清理URL字符串，去除特殊字符和格式
     * 1. 处理引号：移除首尾的一层引号
     * 2. 处理数组格式：提取数组中的 URL
     * 3. 去除转义字符：\\n, \\", \" 等
     * 4. 清理换行符和多余空格
     */
    public final String cleanUrl(String url) {
        // Null and empty input both give null, which fixAudioUrlField turns into a JSON null.
        // Example: the raw text "[\n\"u\"\n]", quotes included, loses its outer quotes, then the
        // brackets, then the two-character \n sequences, then each \", leaving u.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // 去除首尾的双引号
        String cleaned = url;
        if (cleaned.startsWith("\"") && cleaned.endsWith("\"")) {
            cleaned = cleaned.substring(1, cleaned.length() - 1);
        }
        // 去除首尾的方括号
        cleaned = cleaned.trim();
        if (cleaned.startsWith("[") && cleaned.endsWith("]")) {
            cleaned = cleaned.substring(1, cleaned.length() - 1);
            cleaned = cleaned.trim();
        }
        // 去除转义字符
        cleaned = cleaned.replace("\\\\n", "");  // \\n -> ""
        // Runs after the \\n removal above: done first, it would cut the \n out of \\n and leave a
        // lone backslash behind.
        cleaned = cleaned.replace("\\n", "");    // \n -> ""
        cleaned = cleaned.replace("\n", "");     // 实际换行符 -> ""
        cleaned = cleaned.trim();                 // 再次去除空格
        cleaned = cleaned.replace("\\\\\"", ""); // \\" -> ""
        cleaned = cleaned.replace("\\\"", "");   // \" -> ""
        cleaned = cleaned.trim();                 // 再次去除空格
        // 去除首尾可能残留的双引号
        if (cleaned.startsWith("\"") && cleaned.endsWith("\"")) {
            cleaned = cleaned.substring(1, cleaned.length() - 1);
        }
        return cleaned.trim();
    }

    @Override
    public ExtInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The result is null for JSON null, an empty string, a number, boolean or array, and for
        // any exception thrown while parsing, which is logged and swallowed.
        try {
            // 处理 null
            if (json.isJsonNull()) {
                return null;
            }
            // 处理字符串格式的 ExtInfo（需要二次解析）
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                String extInfoJson = json.getAsString();
                if (TextUtils.isEmpty(extInfoJson)) {
                    return null;
                }
                TLog.d(TAG, "ExtInfo是字符串格式，需要解析");
                TLog.d(TAG, "原始ExtInfo字符串: " + extInfoJson);

                // 尝试修正audio_url字段的格式问题
                String fixedExtInfoJson = fixAudioUrlField(extInfoJson);
                TLog.d(TAG, "修正后ExtInfo字符串: " + fixedExtInfoJson);

                return gson.fromJson(fixedExtInfoJson, ExtInfo.class);
            }
            // 处理对象格式的 ExtInfo（直接解析）
            if (json.isJsonObject()) {
                TLog.d(TAG, "ExtInfo是对象格式，直接解析");
                return gson.fromJson(json, ExtInfo.class);
            }
            return null;
        } catch (Exception e) {
            TLog.e(TAG, "deserialize ExtInfo field error: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * 处理JSON字符串，找到字段值对应的结束双引号位置
     * 考虑转义字符（\"表示转义的引号，不是结束引号）
     *
     * @param extInfoJson JSON字符串
     * @param startQuotePos 字段值起始双引号的位置
     * @return 结束双引号的位置，如果未找到则返回-1
     */
    public final int findClosingQuote(String extInfoJson, int startQuotePos) {
        // 从起始引号的下一个字符开始查找
        int searchPos = startQuotePos + 1;
        // A backslash makes the next character, whatever it is, be skipped, so an escaped quote
        // never ends the scan. Example: for "a\"b" with the start quote at 0, the quote at 3 is
        // skipped and 5 is returned; running off the end gives -1.
        boolean escaped = false;

        while (searchPos < extInfoJson.length()) {
            char ch = extInfoJson.charAt(searchPos);

            if (escaped) {
                // 当前字符被转义，重置转义标志，继续查找
                escaped = false;
                searchPos++;
                continue;
            }

            if (ch == '\\') {
                // 遇到转义字符，设置转义标志
                escaped = true;
                searchPos++;
                continue;
            }

            if (ch == '"') {
                // 找到未转义的双引号，这就是结束引号
                return searchPos;
            }

            searchPos++;
        }

        // 未找到结束引号
        return -1;
    }

    /**
     * 修正ExtInfo字符串中audio_url字段的格式问题
     * 只处理字符串格式的值 (audio_url: "[\n\"url\"\n]")，其他格式原样返回
     *
     * @param extInfoJson 原始ExtInfo字符串
     * @return 修正后的ExtInfo字符串
     */
    public final String fixAudioUrlField(String extInfoJson) {
        if (TextUtils.isEmpty(extInfoJson)) {
            return extInfoJson;
        }

        // The input comes back unchanged when audio_url is absent, no colon follows it, or its
        // value does not start with a quote, as with an array, object or null.
        try {
            // 查找audio_url字段的位置
            String audioUrlKey = "\"audio_url\"";
            int audioUrlKeyIndex = extInfoJson.indexOf(audioUrlKey);
            if (audioUrlKeyIndex == -1) {
                return extInfoJson; // 没有audio_url字段，直接返回
            }

            // 找到冒号，然后找到值的起始引号
            int colonIndex = extInfoJson.indexOf(":", audioUrlKeyIndex);
            if (colonIndex == -1) {
                return extInfoJson;
            }

            // 跳过冒号和可能的空格，找到值的起始双引号
            int valueStartQuote = colonIndex + 1;
            while (valueStartQuote < extInfoJson.length() &&
                    Character.isWhitespace(extInfoJson.charAt(valueStartQuote))) {
                valueStartQuote++;
            }

            if (valueStartQuote >= extInfoJson.length() ||
                    extInfoJson.charAt(valueStartQuote) != '"') {
                // 不是字符串格式，可能是对象格式，直接返回
                return extInfoJson;
            }

            // 找到值的结束双引号（考虑转义字符）
            int valueEndQuote = findClosingQuote(extInfoJson, valueStartQuote);
            if (valueEndQuote == -1) {
                // 没有找到结束引号，可能是格式问题，返回原字符串
                TLog.w(TAG, "未找到audio_url字段的结束位置");
                return extInfoJson;
            }

            // 提取audio_url字段值
            String urlValue = extInfoJson.substring(valueStartQuote, valueEndQuote + 1);

            TLog.d(TAG, "提取到的audio_url原始值: " + urlValue);

            // 检查是否需要修正（包含换行符、转义字符等不规范格式）
            boolean needFix = !urlValue.contains("[") ||
                    urlValue.contains("\\\\n") ||
                    urlValue.contains("\\\\\"") ||
                    urlValue.contains("\n") ||
                    urlValue.contains("\r") ||
                    (urlValue.contains("\"[") && urlValue.contains("]\""));

            if (needFix) {
                TLog.d(TAG, "检测到不规范的audio_url字段，进行修正");

                // 清理URL：提取真实的URL字符串值
                String url = cleanUrl(urlValue);
                TLog.d(TAG, "清理后的URL: " + url);

                // 构建新的JSON数组格式
                // 如果url为null或空字符串，设置为null
                String newUrlValue;
                // An empty cleaned value becomes the literal JSON null, so Gson leaves audioUrl
                // null instead of holding an empty-string element.
                if (TextUtils.isEmpty(url)) {
                    newUrlValue = "null";
                } else {
                    newUrlValue = "[" + "\"" + url + "\"" + "]";
                }

                TLog.d(TAG, "替换值: " + newUrlValue);

                // 替换原字符串：保留字段名、冒号，替换字段值部分
                String prefix = extInfoJson.substring(0, valueStartQuote);
                String suffix = extInfoJson.substring(valueEndQuote + 1);
                extInfoJson = prefix + newUrlValue + suffix;

                TLog.d(TAG, "audio_url字段已修正");
            } else {
                TLog.d(TAG, "audio_url字段格式正常，无需修正");
            }
        } catch (Exception e) {
            // On failure the text is returned as it stands, and deserialize still tries to parse
            // it.
            TLog.e(TAG, "修正audio_url字段时出错: " + e.getMessage(), e);
        }

        return extInfoJson;
    }
}
