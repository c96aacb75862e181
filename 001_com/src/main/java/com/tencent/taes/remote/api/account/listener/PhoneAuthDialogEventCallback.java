package com.tencent.taes.remote.api.account.listener;

import android.os.Bundle;

/**
 * Gets a dialog event as an int code with a Bundle and returns an Object.
 */
public interface PhoneAuthDialogEventCallback {
    Object onPhoneAuthDialogEvent(int arg0, Bundle arg1);
}
