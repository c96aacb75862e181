package com.tencent.aai.model;

/**
 * Stand-in for the maker's speech-recognition SDK: AudioRecognizeResult, with the members the app calls.
 */
public class AudioRecognizeResult {
    public Object getSeq() {
        return null;
    }

    public boolean getSliceType() {
        return false;
    }

    public Object getText() {
        return null;
    }

    public static class SpeakerMessage {
        public int speakerId;

        public int startTime;

        public int endTime;

        public int voiceTextStr;
    }

    public void setSpeakerMessageItem(SpeakerMessage speakerMessage) {
    }
}
