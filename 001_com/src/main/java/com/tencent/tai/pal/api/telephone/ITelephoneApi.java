package com.tencent.tai.pal.api.telephone;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;

public interface ITelephoneApi extends IPCInterface {

    int answerInComingCall();

    int call(String phoneNumber, String phoneContactName);

    PhoneContact getRecentContact(int callRecordType);

    int ignoreInComingCall();

    int refuseInComingCall();

    void registerOnTelInfoListener(OnTelInfoListener listener);

    void unregisterOnTelInfoListener(OnTelInfoListener listener);

    int viewCallRecord(int callRecordType);

    int viewPhonebook();

    interface OnTelInfoListener extends INoProguardInterface {
    }
}
