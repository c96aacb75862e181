package com.tencent.pangu.fendaren.api.common;

/**
 * Outcome of a creation step, given as an int code and a message that starts empty instead of
 * null.
 */
public class FendaRenCreatedResultInfo {
    public int code;
    public String message = "";// 失败 code 对应的 reason

    @Override
    public String toString() {
        return "FendaRenCreatedResultInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
