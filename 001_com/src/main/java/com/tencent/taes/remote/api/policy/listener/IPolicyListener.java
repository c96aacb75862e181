/*
 * Callback with its own asBinder method and an onNotify carrying task id, policy and type ints.
 */
package com.tencent.taes.remote.api.policy.listener;

import android.os.IBinder;

public interface IPolicyListener {
    IBinder asBinder();

    void onNotify(int taskId, int policy, int type);
}
