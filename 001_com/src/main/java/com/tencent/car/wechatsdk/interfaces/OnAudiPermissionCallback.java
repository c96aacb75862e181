/*
 * A single no-argument hook that WeChatMgrImpl.onAudiPermissionCallback invokes when one is
 * registered.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnAudiPermissionCallback {
    void onAudiPermissionCallback();
}
