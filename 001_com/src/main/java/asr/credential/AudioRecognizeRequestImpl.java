/*
 * Holds the request fields that AudioASRHelper.toRecognizeRequest copies from the client's
 * AudioRecognizeRequest, so listeners get request data through IAudioRecognizeRequest without the
 * client's types. The setters fill it once after construction, and the getters return the stored
 * values unchanged.
 */
package asr.credential;

import com.tencent.navicommon.service.asr.IAudioRecognizeRequest;

import java.util.Map;

public class AudioRecognizeRequestImpl implements IAudioRecognizeRequest {

    public int voiceFormat;

    public String extraUserAgent;

    /**
     * Stored by reference as passed in; the setter makes no copy.
     */
    public Map<String, Object> apiParams;

    public int requestId;

    public long timestamp;

    public void setApiParams(Map<String, Object> apiParams) {
        this.apiParams = apiParams;
    }

    public void setExtraUserAgent(String extraUserAgent) {
        this.extraUserAgent = extraUserAgent;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVoiceFormat(int voiceFormat) {
        this.voiceFormat = voiceFormat;
    }

    @Override
    public Map<String, Object> getApiParams() {
        return apiParams;
    }

    @Override
    public String getExtraUserAgent() {
        return extraUserAgent;
    }

    @Override
    public int getRequestId() {
        return requestId;
    }

    @Override
    public long getTimeStamp() {
        return timestamp;
    }

    @Override
    public int getVoiceFormat() {
        return voiceFormat;
    }
}
