/*
 * Holds an int result code that starts as the unknown-error value and counts as success only when
 * it equals CODE_OK; subclasses set RESULT_CODE once they have a result.
 */
package com.tencent.wecarspeech.protocols.wecar.poisearch.struct;

/**
 * Base result
 * e.g. SearchPoiResult
 */
public class BaseResult {
    /**
     * Codes count up from Integer.MIN_VALUE, so CODE_OK is MIN_VALUE + 1, not zero.
     */
    public static final int CODE_UNKNOW_ERROR = Integer.MIN_VALUE;

    public static final int CODE_OK = Integer.MIN_VALUE + 1;

    public static final int CODE_INVALID_PARAM = Integer.MIN_VALUE + 2;

    public static final int CODE_NETWORK_NOT_USE = Integer.MIN_VALUE + 3;

    public static final int CODE_FINISH_SCAN_OFFLINEDATA = Integer.MIN_VALUE + 4;

    /**
     * Until a subclass assigns it, isOK() returns false.
     */
    public int RESULT_CODE = CODE_UNKNOW_ERROR;

    public BaseResult() {
    }

    /**
     * @return true if OK
     * false if not OK
     */
    public boolean isOK() {
        return (RESULT_CODE == CODE_OK);
    }

    /**
     * @return result code
     */
    public int getResultCode() {
        return RESULT_CODE;
    }
}
