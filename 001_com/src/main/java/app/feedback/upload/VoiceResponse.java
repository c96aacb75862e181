/*
 * Gson-mapped server reply with a voice id, a numeric result code and a message; only code and
 * message have getters.
 */
package app.feedback.upload;

import com.google.gson.annotations.SerializedName;

public class VoiceResponse {
    @SerializedName("voice_id")
    private String voiceId;

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
