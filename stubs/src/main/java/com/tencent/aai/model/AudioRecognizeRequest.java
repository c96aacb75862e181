/**
 * Stand-in for the maker's speech-recognition SDK: AudioRecognizeRequest, one recognition
 * session's audio source and request parameters.
 */
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioRecognizeRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int requestId = NEXT_ID.getAndIncrement();
    private final long timestamp = System.currentTimeMillis();
    private final Map<String, Object> apiParams = new HashMap<>();
    private PcmAudioDataSource pcmAudioDataSource;
    private int voiceFormat = 1;
    private String extraUserAgent = "";

    public int getRequestId() {
        return requestId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getApiParams() {
        return apiParams;
    }

    public PcmAudioDataSource getPcmAudioDataSource() {
        return pcmAudioDataSource;
    }

    public int getVoice_format() {
        return voiceFormat;
    }

    public void setVoice_format(int voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    public String getExtraUserAgent() {
        return extraUserAgent;
    }

    public static class Builder {
        private final AudioRecognizeRequest request = new AudioRecognizeRequest();

        public Builder pcmAudioDataSource(PcmAudioDataSource source) {
            request.pcmAudioDataSource = source;
            return this;
        }

        public Builder setEngineModelType(String engineModelType) {
            request.apiParams.put("engine_model_type", engineModelType);
            return this;
        }

        public Builder setFilterDirty(int filterDirty) {
            request.apiParams.put("filter_dirty", filterDirty);
            return this;
        }

        public Builder setFilterModal(int filterModal) {
            request.apiParams.put("filter_modal", filterModal);
            return this;
        }

        public Builder setFilterPunc(int filterPunc) {
            request.apiParams.put("filter_punc", filterPunc);
            return this;
        }

        public Builder setConvert_num_mode(int convertNumMode) {
            request.apiParams.put("convert_num_mode", convertNumMode);
            return this;
        }

        public Builder setNeedvad(int needVad) {
            request.apiParams.put("needvad", needVad);
            return this;
        }

        public Builder setWordInfo(int wordInfo) {
            request.apiParams.put("word_info", wordInfo);
            return this;
        }

        public Builder setNoiseThreshold(float noiseThreshold) {
            request.apiParams.put("noise_threshold", noiseThreshold);
            return this;
        }

        public AudioRecognizeRequest build() {
            return request;
        }
    }
}
