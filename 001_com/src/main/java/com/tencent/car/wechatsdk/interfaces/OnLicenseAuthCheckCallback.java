/*
 * Decides the license check result; when unregistered, WeChatMgrImpl reports true.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnLicenseAuthCheckCallback {
    boolean doLicenseAuthCheckCallback();
}
