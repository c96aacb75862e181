package com.tencent.pangu.mapbase.common;

/**
 * Detail of a failed request: the offline engine's code and the network policy code.
 */
public class ErrorInfo {
    public int offlineErrorCode;
    public int networkPolicyCode;

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "offlineErrorCode=" + offlineErrorCode +
                ", networkPolicyCode=" + networkPolicyCode +
                '}';
    }
}
