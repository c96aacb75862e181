package com.tencent.taes.account.dialog.phoneauth;

public class PhoneAuthException {
    public Object getErr() {
        return null;
    }

    public Object getBizCode() {
        return null;
    }

    public Object getMessage() {
        return null;
    }

    public static Object requestExecuteIOException(String arg0) {
        return null;
    }

    public static Object httpResponseNotSuccessful(String arg0) {
        return null;
    }

    public static Object httpResponseBodyNull(String arg0) {
        return null;
    }

    public static Object httpResponseReadIOException(String arg0) {
        return null;
    }

    public static Object httpResponseParseError(String arg0) {
        return null;
    }
}
