/*
 * Gson target for a speech recognition reply: a status code and message plus a list of FlashResult
 * items, each with its recognized text. audio_duration, request_id, sentence_list and channel_id
 * are filled but have no getters.
 */
package com.tencent.navibiz.userfeedback.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 闪电识别结果
 */
public class FlashAsrResult {
    @SerializedName("flash_result")
    private List<FlashResult> flashResult;

    @SerializedName("audio_duration")
    private int audioDuration;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private int code;

    @SerializedName("request_id")
    private String requestId;

    /**
     * Null when flash_result is absent, since Gson leaves missing fields unset.
     */
    public List<FlashResult> getFlashResult() {
        return flashResult;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    /**
     * 闪电识别结果项
     */
    public static class FlashResult {
        @SerializedName("sentence_list")
        private List<Object> sentenceList;

        @SerializedName("text")
        private String text;

        @SerializedName("channel_id")
        private int channelId;

        public String getText() {
            return text;
        }
    }
}
