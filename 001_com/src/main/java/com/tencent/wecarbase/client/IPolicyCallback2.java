/*
 * Policy result callback that receives the task id along with an integer result.
 */
package com.tencent.wecarbase.client;

public interface IPolicyCallback2 extends IPolicyBaseCallback {
    void onNotify(int taskId, int result);
}
