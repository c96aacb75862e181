/*
 * Callback interface through which an OperationMsg is delivered, together with a flag.
 */
package com.tencent.taes.local.api.scene;

import operation.OperationMsg;

public interface IOperationMsgListener {
    void onMsgReceived(OperationMsg msg, boolean z);
}
