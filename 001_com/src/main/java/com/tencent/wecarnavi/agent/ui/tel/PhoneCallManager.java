/*
 * The static helpers dial a PhoneContact through SpeechManager and turn missing input into
 * EMPTY_PHONE. showPhoneCallWidget splits a poi's ';'-separated phone string into contacts and
 * waits for the current SR dialog to be dismissed. It then either dials a lone number directly and
 * speaks an error prompt on failure codes, or shows a selection widget. A contact picked there is
 * dialled, and the result goes to MakeCallStatus.
 */
package com.tencent.wecarnavi.agent.ui.tel;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.wecarbase.client.SpeechManager;
import com.tencent.tai.pal.api.telephone.PhoneContact;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.ui.entry.SRWidgetManager;
import com.tencent.wecarnavi.agent.ui.model.ContactModel;
import com.tencent.wecarnavi.agent.ui.model.ContactsSRData;
import com.tencent.wecarnavi.agent.ui.srwidget.NaviSRWidget;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;

public class PhoneCallManager {
    private final static String tag = PhoneCallManager.class.getSimpleName();
    /**
     * These callPhone codes are checked only in the direct-call branch, where both lead to the
     * not-supported prompt.
     */
    private final static int PARAM_ERROR = 4;
    private final static int SYSTEM_DO_NOT_SUPPORT = 3;

    /**
     * Returned before SpeechManager is reached when there is no contact or number.
     */
    public final static int EMPTY_PHONE = -100;
    public final static int PHONE_CALL_SUCCESS = 1;
    public final static int PHONE_CALL_FAILED = 2;
    public final static int PHONE_CALL_UNSUPPORT = 0;

    /**
     * callPhone takes a list, so the contact is wrapped in a one-element list. Its return code is
     * passed back unchanged.
     */
    public static int callPhoneNumber(PhoneContact phoneContact) {
        LogUtils2.d(tag, "callPhoneNumber");
        if (phoneContact == null || TextUtils.isEmpty(phoneContact.getNumber())) {
            LogUtils2.d(tag, "callPhoneNumber EMPTY_PHONE");
            return EMPTY_PHONE;
        }
        ArrayList<PhoneContact> phoneContacts = new ArrayList<>();
        phoneContacts.add(phoneContact);
        int ret = SpeechManager.getInstance().callPhone(phoneContacts);
        LogUtils2.d(tag, "callPhoneNumber ret:"+ret);
        return ret;
    }

    /**
     * Only the first contact is dialled. A null first entry also gives EMPTY_PHONE through
     * callPhoneNumber.
     */
    public static int callFirstPhone(ArrayList<PhoneContact> phoneContacts) {
        LogUtils2.d(tag, "callFirstPhone");
        if (phoneContacts == null || phoneContacts.isEmpty()) {
            LogUtils2.d(tag, "callFirstPhone EMPTY_PHONE");
            return EMPTY_PHONE;
        }
        int ret = callPhoneNumber(phoneContacts.get(0));
        LogUtils2.d(tag, "callPhoneNumber ret "+ret);
        return ret;
    }

    /**
     * Only PHONE_CALL_SUCCESS counts. EMPTY_PHONE, failed and unsupported codes are all unhandled.
     */
    public static boolean isHandled(final int ret) {
        return ret == PhoneCallManager.PHONE_CALL_SUCCESS;
    }

    public interface MakeCallStatus {
        void onStatus(int status);
    }

    /**
     * All the work runs in the listener given to dialogDismiss, after the current SR dialog is
     * dismissed. poi must be non-null. An empty phone string returns before any dismissal is asked
     * for.
     */
    public void showPhoneCallWidget(final Poi poi, final Activity activity, final MakeCallStatus makeCallStatus, final boolean singleNumberDirectCall) {
        LogUtils2.d(tag, "showPhoneCallWidget");
        if (emptyPhoneNumber(poi)) {
            LogUtils2.d(tag, "showPhoneCallWidget emptyPhoneNumber");
            return;
        }
        SRWidgetManager.DialogDismissLister dismissLister = new SRWidgetManager.DialogDismissLister() {
            @Override
            public void onDismiss() {
                // Direct dialling needs both the flag and exactly one number. Otherwise the
                // selection widget opens with empty call and cancel voice texts.
                if (singleNumberDirectCall && singlePhoneNumber(poi)) {
                    LogUtils2.d(tag, "showPhoneCallWidget singleNumberDirectCall");
                    // The poi's only number is dialled directly. An
                    // out-of-range index gives null, which becomes EMPTY_PHONE.
                    PhoneContact contact = getPhoneContact(poi, 0);
                    int ret = PhoneCallManager.callPhoneNumber(contact);
                    // Codes 3, 0 and 4 fall through to the not-supported prompt, and code 2 gets
                    // the Bluetooth prompt. Success and any other code stay silent. makeCallStatus
                    // is never told about a direct call.
                    switch (ret) {
                        case SYSTEM_DO_NOT_SUPPORT:
                            //3.系统不支持
                        case PhoneCallManager.PHONE_CALL_UNSUPPORT:
                            //0.不支持
                        case PARAM_ERROR:
                            //4.参数错误
                            TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.n_poi_detail_call_not_support));
                            break;
                        case PhoneCallManager.PHONE_CALL_FAILED:
                            //2.蓝牙未连接
                            TMapAutoAgent.getInstance().playTTSAndReleaseTask(AppContext.getContext().getString(R.string.n_poi_detail_call_ble_not_connect));
                            return;
                        default:
                            break;
                    }
                } else {
                    LogUtils2.d(tag, "showPhoneCallWidget showPhoneCallWidget inner");
                    showPhoneCallWidget(poi, activity, makeCallStatus, "", "");
                }
            }
        };
        SRWidgetManager.getInstance().dialogDismiss(dismissLister);
    }

    private void showPhoneCallWidget(final Poi poi, final Activity activity, final MakeCallStatus makeCallStatus, final String callVoiceText, final String cancelVoiceText) {
        NaviSRWidget.PhoneItemSelectListener listener = new NaviSRWidget.PhoneItemSelectListener() {
            @Override
            public void onSelected(final PhoneContact phoneItem) {
                LogUtils2.d(tag, "showPhoneCallWidget onSelected");
                int ret = PhoneCallManager.callPhoneNumber(phoneItem);
                if (makeCallStatus != null) {
                    makeCallStatus.onStatus(ret);
                }

            }
        };
        SRWidgetManager.getInstance().showSRWidget(poi, listener, callVoiceText, cancelVoiceText);
    }

    /**
     * Rebuilds the contact list from poi on every call. An index outside that list gives null.
     */
    private static PhoneContact getPhoneContact(final Poi poi, final int index) {
        ContactsSRData contactSRData = PhoneCallManager.getContactSRData(poi);
        PhoneContact phoneContact = null;
        if (contactSRData.getContacts() != null && index >= 0 && index < contactSRData.getContacts().size()) {
            ContactModel contactModel = contactSRData.getContacts().get(index);
            phoneContact = new PhoneContact(contactModel.getName(), contactModel.getNumber());
        }
        return phoneContact;
    }

    /**
     * Each piece of the ';'-split phone string becomes a contact under the poi's name. "111;222"
     * gives two contacts, "111;" gives one because split drops trailing empties, and "111;;222"
     * gives three with an empty middle number. poi.getPhone() must be non-null.
     */
    public static ContactsSRData getContactSRData(final Poi poi) {
        ContactsSRData contactsSRData = new ContactsSRData();
        ArrayList<ContactModel> contactModels = new ArrayList<>();
        String[] phones = poi.getPhone().split(";");
        for (String phone : phones) {
            contactModels.add(new ContactModel(poi.getName(), phone));
        }
        contactsSRData.setContacts(contactModels);
        return contactsSRData;
    }

    private boolean emptyPhoneNumber(final Poi poi) {
        return TextUtils.isEmpty(poi.getPhone());
    }

    private boolean singlePhoneNumber(final Poi poi) {
        ContactsSRData contactSRData = getContactSRData(poi);
        // A string with no ';' between numbers, such as "111" or "111;", counts as a single
        // number.
        int size = contactSRData.getContacts() == null ? 0 : contactSRData.getContacts().size();
        return size == 1;
    }

}
