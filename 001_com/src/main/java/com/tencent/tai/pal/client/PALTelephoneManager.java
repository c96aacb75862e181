/*
 * Client-side telephone interface carrying the ITelephoneApi operations plus isTelEnable and
 * isTelephoneSupported checks. Its own TelInfoListener receives call status, incoming-call
 * strategy, enablement and contact uploads.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.telephone.PhoneContact;
import java.util.List;

public interface PALTelephoneManager extends IPCInterface {

    int answerInComingCall();

    /**
     * The second argument is named spell here but phoneContactName in ITelephoneApi.
     */
    int call(String contact, String spell);

    PhoneContact getRecentContact(int recordType);

    int ignoreInComingCall();

    boolean isTelEnable();

    boolean isTelephoneSupported();

    int refuseInComingCall();

    void registerTelInfoListener(TelInfoListener listener);

    void unregisterTelInfoListener(TelInfoListener listener);

    int viewCallRecord(int recordType);

    int viewPhonebook();

    interface TelInfoListener extends INoProguardInterface {
    

    void onCallStatusChange(int callStatus, PhoneContact contact);

    void onSetIncomingCallStrategy(boolean ttsTip, boolean speechRecognition);

    /**
     * Reports the same state that isTelEnable reads on demand.
     */
    void onTelEnabled(boolean enable);

    void onUploadTelContacts(List<PhoneContact> contacts);
}
}
