/*
 * Checked exception that carries only a message.
 */
package com.tencent.taes.deviceinfo.exception;

/**
 * PAL声明支持但返回了空的设备标识
 */
public class PalReturnNullIdException extends Exception {

    public PalReturnNullIdException(String message) {
        super(message);
    }
}
