/*
 * Phone operations for the platform. It can answer, ignore or refuse an incoming call, place a
 * call by number and contact name, and open the phonebook or call records. It also fetches the
 * most recent contact for a call-record type. One listener receives call-status changes, the
 * incoming-call strategy, enablement and uploaded contact lists.
 */
package com.tencent.tai.pal.api.telephone;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;
import java.util.List;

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
    

    void onCallStatusChange(int callStatus, PhoneContact contact);

    void onSetIncomingCallStrategy(boolean startTtsTip, boolean startSpeechRecognition);

    void onTelEnabled(boolean enabled);

    void onUploadTelContacts(List<PhoneContact> contacts);
}
}
