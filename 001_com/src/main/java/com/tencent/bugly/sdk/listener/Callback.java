/*
 * Interface with two no-argument hooks, doBeforeShow and doAfterDestroy.
 */
package com.tencent.bugly.sdk.listener;

public interface Callback {
    void doAfterDestroy();

    void doBeforeShow();
}
