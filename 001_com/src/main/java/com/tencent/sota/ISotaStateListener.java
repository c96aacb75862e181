/*
 * Redeclares the parent's method, so an implementer still writes one onSotaStateNotify.
 */
package com.tencent.sota;

public interface ISotaStateListener extends ISotaStateCallBack {
    void onSotaStateNotify(int currentState);
}
