/*
 * Checked exception carrying an integer code next to its message, fixed at construction.
 */
package com.tencent.taes.deviceinfo.exception;

/**
 * PAL适配不满足获取设备信息的要求
 */
public class IllegalPalAdaptationException extends Exception {

    private final int code;

    public IllegalPalAdaptationException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
