/*
 * Holds the code and message copied from an exception by toAudioException; code stays 0 and
 * message null when nothing was set.
 */
package asr.credential;

import com.tencent.navicommon.service.asr.IAudioException;

public class AudioExceptionImpl implements IAudioException {
    public int code;

    public String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
