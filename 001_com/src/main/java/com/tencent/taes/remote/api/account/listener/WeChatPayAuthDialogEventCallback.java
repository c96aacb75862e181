package com.tencent.taes.remote.api.account.listener;

import android.os.Bundle;

/**
 * Gets a dialog event as an int code with a Bundle and returns an Object.
 */
public interface WeChatPayAuthDialogEventCallback {
    Object onWeChatAuthDialogEvent(int arg0, Bundle arg1);
}
