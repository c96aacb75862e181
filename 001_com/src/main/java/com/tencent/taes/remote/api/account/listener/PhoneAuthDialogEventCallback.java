package com.tencent.taes.remote.api.account.listener;

public interface PhoneAuthDialogEventCallback {
    Object onPhoneAuthDialogEvent(int arg0, Bundle arg1);

    public class Bundle {
    }
}
