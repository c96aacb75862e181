/*
 * Holds one recognition result copied field by field by AudioASRHelper.toRecognizeResult, handed
 * to listeners for segment and slice callbacks through IAudioRecognizeResult. A new instance is
 * made for each callback and the helper keeps no reference to it, so a listener may keep it after
 * the callback returns without it changing later. Its seq is the same number the helper uses as
 * the key in recognizedSegments.
 */
package asr.credential;

import com.tencent.navicommon.service.asr.IAudioRecognizeResult;

public class AudioRecognizeResultImpl implements IAudioRecognizeResult {

    public String voiceId;
    public int seq;
    public int sliceType;
    public int startTime;
    public int endTime;
    public String text;
    public int code;
    public String message;

    /**
     * The raw JSON text of the result, kept next to the fields already extracted from it.
     */
    public String resultJson;

    public void setCode(int code) {
        this.code = code;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSliceType(int sliceType) {
        this.sliceType = sliceType;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getEndTime() {
        return endTime;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getResultJson() {
        return resultJson;
    }

    @Override
    public int getSeq() {
        return seq;
    }

    @Override
    public int getSliceType() {
        return sliceType;
    }

    @Override
    public int getStartTime() {
        return startTime;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getVoiceId() {
        return voiceId;
    }
}
