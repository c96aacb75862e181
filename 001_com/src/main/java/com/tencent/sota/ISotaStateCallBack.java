/*
 * Callback interface with one method, told the current state as an int.
 */
package com.tencent.sota;

public interface ISotaStateCallBack {
    void onSotaStateNotify(int currentState);
}
