/*
 * Policy result callback that receives the task id, an integer result and a type code.
 */
package com.tencent.wecarbase.client;

public interface IPolicyCallback3 extends IPolicyBaseCallback {
    void onNotify(int taskId, int result, int type);
}
