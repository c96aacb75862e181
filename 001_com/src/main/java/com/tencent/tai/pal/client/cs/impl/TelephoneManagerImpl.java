/*
 * Client-side telephone manager that forwards call actions to a remote service through a binder
 * proxy and relays the service's telephone events to local listeners. When the service connects,
 * the binder is wrapped and a callback stub is registered with it. On disconnect, the stub is
 * unregistered and the proxy is dropped. Each incoming event is parsed from JSON, sent to every
 * registered listener and cached, and that cache is replayed to listeners that register later.
 * Most action methods share one shape: a support check that may throw, then -2 when disconnected,
 * the remote result, or -1 when the remote call fails.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.api.telephone.PhoneContact;
import com.tencent.tai.pal.client.PALTelephoneManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.telephone.ITelApiAidl;
import com.tencent.tai.pal.telephone.ITelCallbackAidl;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName: TelephoneManagerImpl
 * Description: 电话控制管理类实现
 */

final class TelephoneManagerImpl extends BaseManager implements PALTelephoneManager {

    /**
     * Registered listeners. Iteration works on a snapshot, but every dispatch and every add or
     * remove also locks on this list, so a listener never misses an event or the cached replay
     * while it is registering.
     */
    private CopyOnWriteArrayList<TelInfoListener> mTelInfoListeners
            = new CopyOnWriteArrayList<TelInfoListener>();

    /**
     * Remote proxy, set in onServiceConnected and cleared in onServiceDisconnected. Null here is
     * how every method detects "not connected".
     */
    private ITelApiAidl mTelApiAidl = null;
    /**
     * Last value of each event received from the service. A null field means nothing has arrived
     * for that event, and registerTelInfoListener skips replaying it.
     */
    private TelephoneData mTelephoneData = new TelephoneData();

    /**
     * Callback stub handed to the remote service. Each handler notifies listeners first and then
     * updates the cache inside the same lock, so a concurrent registration sees either the old
     * cache plus the live event, or the new cache.
     */
    private ITelCallbackAidl.Stub mAidlTelephoneCallback = new ITelCallbackAidl.Stub() {

        @Override
        public void onCallStatusChange(int callStatus, String contactString) throws RemoteException {
            Log.i("PAL_SDK", "TelephoneManagerImpl.onCallStatusChange status:" + callStatus + " contactStr:" + contactString);
            PhoneContact contact = null;
            if (!TextUtils.isEmpty(contactString)) {
                try {
                    // getString throws if either key is missing, so a contact lacking a name or
                    // number becomes null. Listeners are still told about the status change.
                    JSONObject jsonObject = new JSONObject(contactString);
                    String name = jsonObject.getString("e_contact_name");
                    String number = jsonObject.getString("e_contact_number");
                    contact = new PhoneContact(name, number);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            synchronized (mTelInfoListeners) {
                for (TelInfoListener listener : mTelInfoListeners) {
                    listener.onCallStatusChange(callStatus, contact);
                }
                // The contact is cached even when null, so a later replay passes the same null to
                // new listeners.
                mTelephoneData.mCallStatus = callStatus;
                mTelephoneData.mCallContact = contact;
            }
        }

        @Override
        public void onSetIncomingCallStrategy(boolean ttsTip, boolean speechRecognition) throws RemoteException {
            Log.i("PAL_SDK", "TelephoneManagerImpl.onSetIncomingCallStrategy startTtsTip:"
                    + ttsTip + " startSpeechRecognition:" + speechRecognition);
            synchronized (mTelInfoListeners) {
                for (TelInfoListener listener : mTelInfoListeners) {
                    listener.onSetIncomingCallStrategy(ttsTip, speechRecognition);
                }
                mTelephoneData.mStartTtsTip = ttsTip;
                mTelephoneData.mStartSpeechRecognition = speechRecognition;
            }
        }

        @Override
        public void onTelEnabled(boolean enable) throws RemoteException {
            Log.i("PAL_SDK", "TelephoneManagerImpl.onTelEnabled:" + enable);
            synchronized (mTelInfoListeners) {
                for (TelInfoListener listener : mTelInfoListeners) {
                    listener.onTelEnabled(enable);
                }
                mTelephoneData.mTelEnable = enable;
            }
        }

        @Override
        public void onUploadTelContacts(String tel) throws RemoteException {
            Log.i("PAL_SDK", "TelephoneManagerImpl.onUploadTelContacts contacts:" + tel);
            // The list is non-null even for an empty or unparsable payload, so listeners always
            // get a list and the cache field becomes non-null after the first upload.
            List<PhoneContact> contacts = new ArrayList<>();
            if (!TextUtils.isEmpty(tel)) {
                try {
                    JSONArray jsonArray = new JSONArray(tel);
                    int arrayLength = jsonArray.length();
                    for (int i = 0; i < arrayLength; i++) {
                        // getJSONObject throws on a non-object element, and the catch below leaves
                        // the entries parsed so far. For example, an array of one valid contact
                        // followed by the number 5 yields a one-element list.
                        JSONObject contactStr = jsonArray.getJSONObject(i);
                        // optString returns an empty string for a missing key, so a partly filled
                        // contact is kept rather than dropped.
                        String name = contactStr.optString("e_contact_name");
                        String number = contactStr.optString("e_contact_number");
                        contacts.add(new PhoneContact(name, number));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            synchronized (mTelInfoListeners) {
                for (TelInfoListener listener : mTelInfoListeners) {
                    listener.onUploadTelContacts(contacts);
                }
                mTelephoneData.mPhoneContactList = contacts;
            }
        }
    };

    public TelephoneManagerImpl(Context context) {
        // Registers this manager for the telephone service action string; the base class owns the
        // binding.
        super(context, "com.tencent.tai.pal.TELEPHONE", null);
    }

    /**
     * Needs mTelApiAidl to be set first. onServiceConnected assigns it just before calling this. A
     * RemoteException is only logged, which leaves no events flowing.
     */
    private void registerTelephoneCallback() {
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.registerTelephoneCallback telApiAidl == null");
            return;
        }
        try {
            mTelApiAidl.registerCallback(mAidlTelephoneCallback);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    /**
     * Must run before mTelApiAidl is cleared, otherwise the null check would return early and the
     * stub would stay registered remotely.
     */
    private void unregisterTelephoneCallback() {
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "unregisterTelephoneCallback telApiAidl == null");
            return;
        }
        try {
            mTelApiAidl.unregisterCallback(mAidlTelephoneCallback);
        } catch (RemoteException e) {
            CommonUtils.outputAidlCallException(e);
        }
    }

    @Override
    public int answerInComingCall() {
        TraceUtils.printCallerStackTrace("telephone");
        // A null support-info object skips the check, so the feature is treated as allowed until
        // support data exists. An explicit false throws instead of returning an error code.
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null && !platformSupportInfo.telephone_answerInComingCall_supported) {
            throw new FeatureNotSupportedException("answerInComingCall");
        }
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.answerInComingCall Service not connected");
            // Return codes across these action methods: -2 means no service proxy, -1 means the
            // remote call threw, and any other value comes straight from the service.
            return -2;
        } else {
            checkState();
            try {
                return mTelApiAidl.answerInComingCall();
            } catch (RemoteException e) {
                CommonUtils.outputAidlCallException(e);
            }
        }

        return -1;
    }

    @Override
    public int call(String contact, String spell) {
        TraceUtils.printCallerStackTrace("telephone");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null && !platformSupportInfo.telephone_call_supported) {
            throw new FeatureNotSupportedException("call");
        }
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.call Service not connected");
            return -2;
        } else {
            checkState();
            try {
                return mTelApiAidl.call(contact, spell);
            } catch (RemoteException e) {
                CommonUtils.outputAidlCallException(e);
            }
        }

        return -1;
    }

    @Override
    public PhoneContact getRecentContact(int recordType) {
        TraceUtils.printCallerStackTrace("telephone");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null && !platformSupportInfo.telephone_getRecentContact_supported) {
            throw new FeatureNotSupportedException("getRecentContact");
        }
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.getRecentContact Service not connected");
            return null;
        } else {
            checkState();
            try {
                String contactString = mTelApiAidl.getRecentContact(recordType);
                Log.i("PAL_SDK", "TelephoneManagerImpl.getRecentContact callRecordType=" + recordType + ", contactString=" + contactString);
                // An empty or null string from the service means no recent contact for this record
                // type, so no parsing is tried.
                if (TextUtils.isEmpty(contactString)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(contactString);
                String name = jsonObject.getString("e_contact_name");
                String number = jsonObject.getString("e_contact_number");
                return new PhoneContact(name, number);
            } catch (RemoteException e) {
                CommonUtils.outputAidlCallException(e);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int ignoreInComingCall() {
        TraceUtils.printCallerStackTrace("telephone");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null && !platformSupportInfo.telephone_ignoreInComingCall_supported) {
            throw new FeatureNotSupportedException("ignoreInComingCall");
        }
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.ignoreInComingCall Service not connected");
            return -2;
        } else {
            checkState();
            try {
                return mTelApiAidl.ignoreInComingCall();
            } catch (RemoteException e) {
                CommonUtils.outputAidlCallException(e);
            }
        }

        return -1;
    }

    @Override
    public boolean isSupported() {

        // Unlike isTelephoneSupported, this relies on the base class connection state rather than
        // the proxy field, and it does not call checkState.
        if (!isConnected() || getPlatformSupportInfo() == null) {
            return false;
        }
        return getPlatformSupportInfo().telephone_supported;
    }

    @Override
    public boolean isTelEnable() {
        TraceUtils.printCallerStackTrace("telephone");
        return mTelephoneData.mTelEnable == null ? false : mTelephoneData.mTelEnable;
    }

    @Override
    public boolean isTelephoneSupported() {
        // Unlike the action methods, there is no support check that throws. A missing proxy or
        // missing support info both yield false.
        TraceUtils.printCallerStackTrace("telephone");
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.isTelephoneSupported Service not connected");
            return false;
        } else {
            checkState();
            PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
            if (platformSupportInfo == null) {
                return false;
            }
            return platformSupportInfo.telephone_supported;
        }
    }

    @Override
    public void onServiceConnected(IBinder binder) {
        Log.i("PAL_SDK", "TelephoneManagerImpl.onServiceConnected binder:" + binder);
        // The proxy must be assigned before registering the callback, because
        // registerTelephoneCallback returns early while it is null.
        mTelApiAidl = ITelApiAidl.Stub.asInterface(binder);
        registerTelephoneCallback();
    }

    @Override
    public void onServiceDisconnected() {
        Log.i("PAL_SDK", "TelephoneManagerImpl.onServiceDisconnected");
        // The order matters: unregister uses the proxy, so it runs before the proxy is nulled.
        unregisterTelephoneCallback();
        mTelApiAidl = null;
    }

    @Override
    public int refuseInComingCall() {
        TraceUtils.printCallerStackTrace("telephone");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null && !platformSupportInfo.telephone_refuseInComingCall_supported) {
            throw new FeatureNotSupportedException("refuseInComingCall");
        }
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.refuseInComingCall Service not connected");
            return -2;
        } else {
            checkState();
            try {
                return mTelApiAidl.refuseInComingCall();
            } catch (RemoteException e) {
                CommonUtils.outputAidlCallException(e);
            }
        }

        return -1;
    }

    @Override
    public void registerTelInfoListener(TelInfoListener listener) {
        TraceUtils.printCallerStackTrace("telephone");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        // One support flag covers both registration and unregistration.
        if (platformSupportInfo != null && !platformSupportInfo.telephone_registerOnTelInfoListener_unregisterOnTelInfoListener_supported) {
            throw new FeatureNotSupportedException("registerTelInfoListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "TelephoneManagerImpl.registerTelInfoListener listener is null");
            return;
        }
        // The unlocked contains check is a fast path. The repeat check under the lock stops two
        // threads from adding the same listener twice, so duplicate registration is ignored and
        // gets no second replay.
        if (!mTelInfoListeners.contains(listener)) {
            synchronized (mTelInfoListeners) {
                if (!mTelInfoListeners.contains(listener)) {
                    mTelInfoListeners.add(listener);
                    // 主动上传电话回调
                    if (mTelephoneData.mTelEnable != null){
                        Log.i("PAL_SDK", "TelephoneManagerImpl.registerTelInfoListener onTelEnabled:" + mTelephoneData.mTelEnable);
                        listener.onTelEnabled(mTelephoneData.mTelEnable);
                    }
                    if (mTelephoneData.mPhoneContactList != null){
                        listener.onUploadTelContacts(mTelephoneData.mPhoneContactList);
                    }
                    // The strategy is replayed only when both flags are cached. A fresh listener
                    // gets them as a pair, never one alone.
                    if (mTelephoneData.mStartTtsTip != null && mTelephoneData.mStartSpeechRecognition != null){
                        listener.onSetIncomingCallStrategy(mTelephoneData.mStartTtsTip, mTelephoneData.mStartSpeechRecognition);
                    }
                    if (mTelephoneData.mCallStatus != null){
                        listener.onCallStatusChange(mTelephoneData.mCallStatus, mTelephoneData.mCallContact);
                    }
                }
            }
        }
    }

    @Override
    public void unregisterTelInfoListener(TelInfoListener listener) {
        TraceUtils.printCallerStackTrace("telephone");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null && !platformSupportInfo.telephone_registerOnTelInfoListener_unregisterOnTelInfoListener_supported) {
            throw new FeatureNotSupportedException("unregisterTelInfoListener");
        }
        if (listener == null) {
            Log.w("PAL_SDK", "TelephoneManagerImpl.unregisterTelInfoListener listener is null");
            return;
        }
        if (mTelInfoListeners.contains(listener)) {
            // Removal waits for any dispatch already holding the lock, so once this returns the
            // listener receives no further events. An unregistered listener is simply ignored.
            synchronized (mTelInfoListeners) {
                mTelInfoListeners.remove(listener);
            }
        }
    }

    @Override
    public int viewCallRecord(int recordType) {
        TraceUtils.printCallerStackTrace("telephone");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null && !platformSupportInfo.telephone_viewCallRecord_supported) {
            throw new FeatureNotSupportedException("viewCallRecord");
        }
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.viewCallRecord Service not connected");
            return -2;
        } else {
            checkState();
            try {
                return mTelApiAidl.viewCallRecord(recordType);
            } catch (RemoteException e) {
                CommonUtils.outputAidlCallException(e);
            }
        }

        return -1;
    }

    @Override
    public int viewPhonebook() {
        TraceUtils.printCallerStackTrace("telephone");
        PlatformSupportInfo platformSupportInfo = getPlatformSupportInfo();
        if (platformSupportInfo != null && !platformSupportInfo.telephone_viewPhonebook_supported) {
            throw new FeatureNotSupportedException("viewPhonebook");
        }
        if (mTelApiAidl == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl.viewPhonebook Service not connected");
            return -2;
        } else {
            checkState();
            try {
                return mTelApiAidl.viewPhonebook();
            } catch (RemoteException e) {
                CommonUtils.outputAidlCallException(e);
            }
        }
        return -1;
    }
}
