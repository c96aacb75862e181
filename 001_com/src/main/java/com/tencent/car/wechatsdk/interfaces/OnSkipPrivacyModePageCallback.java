/*
 * A handler that WeChatMgrImpl.skipPrivacyModeSettingPage calls if registered; it returns nothing.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnSkipPrivacyModePageCallback {
    void skipPrivacyModePage();
}
