/*
 * Answers WeChatMgrImpl.isPrivacyMode; when none is registered, the answer is false.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnAudiPrivacyModeCallback {
    boolean isPrivacyMode();
}
