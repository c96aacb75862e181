/**
 * Stand-in for the maker's speech-recognition SDK: AudioRecognizeResult, one segment of text
 * that the recognizer returned.
 */
package com.tencent.aai.model;

import java.util.ArrayList;
import java.util.List;

public class AudioRecognizeResult {
    private final String voiceId;
    private final int seq;
    private final String text;
    private final int code;
    private final String message;
    private final int sliceType;
    private final int startTime;
    private final int endTime;
    private final String resultJson;
    private final List<SpeakerMessage> speakerMessages = new ArrayList<>();

    public AudioRecognizeResult(String voiceId, int seq, String text, int code, String message,
                                int sliceType, int startTime, int endTime, String resultJson) {
        this.voiceId = voiceId;
        this.seq = seq;
        this.text = text;
        this.code = code;
        this.message = message;
        this.sliceType = sliceType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.resultJson = resultJson;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public int getSeq() {
        return seq;
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getSliceType() {
        return sliceType;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getResultJson() {
        return resultJson;
    }

    public void setSpeakerMessageItem(SpeakerMessage speakerMessage) {
        speakerMessages.add(speakerMessage);
    }

    public static class SpeakerMessage {
        public int speakerId;
        public int startTime;
        public int endTime;
        public String voiceTextStr;
    }
}
