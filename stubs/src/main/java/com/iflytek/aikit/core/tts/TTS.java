/*
 * Stand-in for the iFlytek AIKit SDK (not served): a synthesis engine instance. It keeps its
 * parameters; since the SDK licence is never authorised here (see AiHelper), the engine cannot be
 * created: init and aRun return AiHelper.AUTH_REFUSED and no audio is produced.
 */
package com.iflytek.aikit.core.tts;

import com.iflytek.aikit.core.AiHelper;

public class TTS {

    public enum TTSError {
        ENGINE_ERROR
    }

    public enum TTSEvent {
        START, END
    }

    public static class TTSResult {
        private final int status;
        private final byte[] data;
        private final int engineType;

        public TTSResult(int status, byte[] data, int engineType) {
            this.status = status;
            this.data = data;
            this.engineType = engineType;
        }

        /**
         * 0 first chunk, 1 middle chunk, 2 last chunk
         */
        public int getStatus() {
            return status;
        }

        public byte[] getData() {
            return data;
        }

        public int getEngineType() {
            return engineType;
        }
    }

    public String abilityId;
    public int speed;
    public int volume;
    public int pitch;
    public int sampleRate;
    public TTSCallbacks callbacks;

    public void abilityId(String abilityId) {
        this.abilityId = abilityId;
    }

    public void speed(int speed) {
        this.speed = speed;
    }

    public void volume(int volume) {
        this.volume = volume;
    }

    public void pitch(int pitch) {
        this.pitch = pitch;
    }

    public void sampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int init() {
        return AiHelper.AUTH_REFUSED;
    }

    public int aRun(String text, Object usrContext) {
        return AiHelper.AUTH_REFUSED;
    }

    public void stop() {
    }

    public void engineUnInit() {
        callbacks = null;
    }
}
