/*
 * Telephone contract for the platform. Subclasses answer, ignore or refuse incoming calls, dial,
 * open the call records or the phonebook, return a recent contact, and push events through one
 * listener. Listener events carry PhoneContact objects and lists, whereas the remote callback
 * carries strings.
 */
package com.tencent.tai.pal.telephone;

import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.service.BaseAdapter;
import java.util.List;

public abstract class TelephoneAdapter extends BaseAdapter {

    public abstract int answerInComingCall();

    /**
     * Takes the number first and then the name, unlike the remote call(contact, spell).
     */
    public abstract int call(String number, String name);

    public abstract PhoneContact getRecentContact(int priority);

    public abstract int ignoreInComingCall();

    public abstract int refuseInComingCall();

    public abstract void registerOnTelInfoListener(TelephoneAdapter.OnTelInfoListener listener);

    public abstract void unregisterOnTelInfoListener(TelephoneAdapter.OnTelInfoListener listener);

    public abstract int viewCallRecord(int telType);

    public abstract int viewPhonebook();

    public interface OnTelInfoListener extends INoProguardInterface {
    

    void onTelEnabled(boolean enable);

    void onSetIncomingCallStrategy(boolean allowTtsTip, boolean isHandleResultBySdk);

    void onUploadTelContacts(List<PhoneContact> contacts);

    void onCallStatusChange(int status, PhoneContact contact);
}
}
