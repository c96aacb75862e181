package com.tencent.wecarspeech.commonability;

/**
 * Told the id of an asynchronous ability call when it starts and its result when it ends.
 */
public interface IInvokeListener {

    void onCreateInvokeId(long timestamps);

    void onResult(String result);
}
