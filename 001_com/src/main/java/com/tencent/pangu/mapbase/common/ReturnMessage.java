/*
 * Carries a status code, a text message and an optional nested error, and can render itself as
 * JSON. The no-argument constructor gives code 0 with the message "ok".
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnMessage {
    public int errorCode;
    public String message;
    public ErrorInfo subErrorInfo;

    public ReturnMessage() {
        errorCode = 0;
        message = "ok";
    }

    public ReturnMessage(int err_code, String msg) {
        errorCode = err_code;
        message = msg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ReturnMessage that = (ReturnMessage) obj;
        // subErrorInfo is left out here and in hashCode, so messages that differ only in it are
        // equal.
        return errorCode == that.errorCode && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(errorCode, message);
    }

    public JSONObject toPaopJson() {
        try {
            JSONObject messageJSON = new JSONObject();
            messageJSON.put("errorCode", errorCode);
            if (subErrorInfo != null) {
                messageJSON.put("subErrorInfo", subErrorInfo);
            }
            JSONObject wrapperJSON = new JSONObject();
            // Keys the body by the runtime class's simple name, so a plain instance with no
            // sub-error gives {"ReturnMessage":{"errorCode":0}}. The message text is never
            // written.
            wrapperJSON.put(getClass().getSimpleName(), messageJSON);
            return wrapperJSON;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
