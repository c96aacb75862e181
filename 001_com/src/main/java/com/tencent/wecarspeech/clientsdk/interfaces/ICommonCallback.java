/*
 * Callback with a single result. getAtomicModule delivers its IAtomicModule through it.
 */
package com.tencent.wecarspeech.clientsdk.interfaces;

public interface ICommonCallback<T> {

    void onCallback(T result);
}
