package com.tencent.tsdm.obveVio.bean;

import androidx.annotation.Keep;

/**
 * Common envelope of the server's replies: a code (0 is success), its message and the payload.
 */
@Keep
public class BaseObveVioRsp<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
