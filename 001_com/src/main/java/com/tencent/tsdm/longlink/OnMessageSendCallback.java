/*
 * Receives the outcome of one sendMessage call; failures detected before sending use code -1.
 */
package com.tencent.tsdm.longlink;

import androidx.annotation.Nullable;

public abstract class OnMessageSendCallback {
    public abstract void onFailed(int errorCode, @Nullable String errorMsg);

    public abstract void onSuccess();
}
