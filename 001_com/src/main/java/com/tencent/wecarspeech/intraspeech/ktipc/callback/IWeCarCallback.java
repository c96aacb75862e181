/*
 * Result code and message passed back by registerClient and callMethod.
 */
package com.tencent.wecarspeech.intraspeech.ktipc.callback;

public interface IWeCarCallback {

    void onCallBack(int result, String msg);
}
