/*
 * Single-method callback through which a finished VpsResult is handed to the receiver.
 */
package com.tencent.vps.callback;

import com.tencent.vps.type.VpsResult;

public interface VpsResultCallback {
    void notifyResult(VpsResult result);
}
