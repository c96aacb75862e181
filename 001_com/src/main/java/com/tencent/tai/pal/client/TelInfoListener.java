/*
 * Receives call status changes with the contact involved, the two incoming-call strategy flags,
 * telephone enable changes and uploaded contact lists.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.api.telephone.PhoneContact;
import java.util.List;

public interface TelInfoListener {
    void onCallStatusChange(int callStatus, PhoneContact contact);

    void onSetIncomingCallStrategy(boolean ttsTip, boolean speechRecognition);

    void onTelEnabled(boolean enable);

    void onUploadTelContacts(List<PhoneContact> contacts);
}
