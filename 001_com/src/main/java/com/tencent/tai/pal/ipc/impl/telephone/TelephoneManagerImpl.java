/*
 * Routes PALTelephoneManager calls to a remote ITelephoneApi obtained over IPC, and fans remote
 * telephony events out to locally registered listeners. The base class is given
 * ITelephoneApi.class and later passes the connected interface to onServiceConnected, which stores
 * it in a volatile field that onServiceDisconnected clears. Each command that goes to the remote
 * side reads that field once and returns a neutral value (-2 or null) while it is null. A single
 * remote callback object is registered only while at least one local listener exists. Each event
 * it receives is forwarded under the listener-list lock and then cached in a TelephoneData, so
 * later registrants are immediately replayed the latest state.
 */
package com.tencent.tai.pal.ipc.impl.telephone;

import android.content.Context;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.telephone.ITelephoneApi;
import com.tencent.tai.pal.api.telephone.PhoneContact;
import com.tencent.tai.pal.client.PALTelephoneManager;
import com.tencent.tai.pal.client.cs.impl.TelephoneData;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TelephoneManagerImpl extends BaseIPCManager implements PALTelephoneManager {

    /**
     * Copy-on-write iteration walks a snapshot. The explicit lock on this list also serialises
     * add, replay, event dispatch and cache writes, so a new listener gets each event either by
     * dispatch or by replay, never neither.
     */
    private CopyOnWriteArrayList<TelInfoListener> mTelInfoListeners = new CopyOnWriteArrayList<>();

    /**
     * Volatile so a connect or disconnect on one thread is seen by callers on others. Methods copy
     * it to a local first, so a disconnect between the null check and the call cannot cause a
     * NullPointerException.
     */
    private volatile ITelephoneApi mTelephoneApi = null;
    /**
     * Cached last-known state from remote events; the code treats a null field as nothing received
     * yet and skips replaying it.
     */
    private TelephoneData mTelephoneData = new TelephoneData();

    public TelephoneManagerImpl(Context context, IPCAppClient appClient) {
        super(context, appClient, ITelephoneApi.class);
    }

    @Override
    public void onServiceConnected(IPCInterface ipcInterface) {

        mTelephoneApi = (ITelephoneApi) ipcInterface;
        // Listeners added while disconnected never reached the remote side, because
        // registerTelephoneCallback returned early on a null API, so the registration is done here
        // once the interface arrives.
        if (mTelInfoListeners.size() > 0) {
            try {
                registerTelephoneCallback();
            } catch (FeatureNotSupportedException ex) {
                // A failed registration is only printed, so connection handling is not
                // interrupted.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
        mTelephoneApi = null;
    }

    /**
     * Registers the single mOnTelInfoListener with the remote side. It is reached when the first
     * local listener is added, or on connect while listeners are pending.
     */
    private void registerTelephoneCallback() {
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: registerTelephoneCallback mTelephoneApi == null");
            return;
        }

        try {
            telephoneApi.registerOnTelInfoListener(mOnTelInfoListener);
        } catch (IPCCallException e) {
            // If the helper returns, the local listeners are dropped, so the next registration
            // counts as the first one again and retries the remote registration.
            CommonUtils.throwFeatureNotSupportedException(e);
            synchronized (mTelInfoListeners) {
                mTelInfoListeners.clear();
            }
        }
    }

    /**
     * Called once the last local listener is removed; the local list is left untouched if the
     * remote call fails.
     */
    private void unregisterTelephoneCallback() {
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: unregisterTelephoneCallback mTelephoneApi == null");
            return;
        }

        try {
            telephoneApi.unregisterOnTelInfoListener(mOnTelInfoListener);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
        }
    }
    @Override
    public int call(String phoneNumber, String phoneContactName) {
        TraceUtils.printCallerStackTrace("telephone");
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: call Service not connected");
            // -2 is returned both when no service is connected and when the IPC call fails and the
            // helper returns, so callers cannot tell the two apart by the result.
            return -2;
        }

        try {
            return telephoneApi.call(phoneNumber, phoneContactName);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -2;
        }
    }

    @Override
    public PhoneContact getRecentContact(int callRecordType) {
        TraceUtils.printCallerStackTrace("telephone");
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: getRecentContact Service not connected");
            // A null result can mean disconnected, an IPC failure or no contact from the remote
            // side, so it does not by itself prove there is no recent contact.
            return null;
        }
        try {
            PhoneContact recentContact = telephoneApi.getRecentContact(callRecordType);
            Log.i("PAL_SDK", "TelephoneManagerImpl: getRecentContact callRecordType=" + callRecordType + ", contact=" + recentContact);
            return recentContact;
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return null;
        }
    }

    @Override
    public int ignoreInComingCall() {
        TraceUtils.printCallerStackTrace("telephone");
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: ignoreInComingCall Service not connected");
            // Same contract as call: -2 for no connection or failed IPC, otherwise the remote
            // result unchanged.
            return -2;
        }

        try {
            return telephoneApi.ignoreInComingCall();
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -2;
        }
    }

    @Override
    public int refuseInComingCall() {
        TraceUtils.printCallerStackTrace("telephone");
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: refuseInComingCall Service not connected");
            return -2;
        }

        try {
            return telephoneApi.refuseInComingCall();
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -2;
        }
    }

    @Override
    public boolean isTelephoneSupported() {
        TraceUtils.printCallerStackTrace("telephone");
        if (mTelephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: isTelephoneSupported Service not connected");
            return false;
        }

        return true;
    }

    @Override
    public int answerInComingCall() {
        TraceUtils.printCallerStackTrace("telephone");
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: answerInComingCall Service not connected");
            return -2;
        }

        try {
            return telephoneApi.answerInComingCall();
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -2;
        }
    }

    @Override
    public boolean isTelEnable() {
        TraceUtils.printCallerStackTrace("telephone");
        Boolean telEnable = mTelephoneData.mTelEnable;
        return telEnable == null ? false : telEnable;
    }

    @Override
    public int viewCallRecord(int callRecordType) {
        TraceUtils.printCallerStackTrace("telephone");
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: viewCallRecord Service not connected");
            return -2;
        }

        try {
            return telephoneApi.viewCallRecord(callRecordType);
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -2;
        }
    }

    @Override
    public int viewPhonebook() {
        TraceUtils.printCallerStackTrace("telephone");
        ITelephoneApi telephoneApi = mTelephoneApi;
        if (telephoneApi == null) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: viewPhonebook Service not connected");
            return -2;
        }

        try {
            return telephoneApi.viewPhonebook();
        } catch (IPCCallException e) {
            CommonUtils.throwFeatureNotSupportedException(e);
            return -2;
        }
    }

    @Override
    public void registerTelInfoListener(TelInfoListener listener) {
        TraceUtils.printCallerStackTrace("telephone");
        if (listener == null) {
            Log.w("PAL_SDK", "TelephoneManagerImpl: registerTelInfoListener listener is null");
            return;
        }

        // The unlocked contains check avoids taking the lock for a listener already present. It is
        // repeated inside the lock because another thread may add the same listener in between,
        // which would otherwise create a duplicate.
        if (!mTelInfoListeners.contains(listener)) {
            synchronized (mTelInfoListeners) {
                if (!mTelInfoListeners.contains(listener)) {
                    mTelInfoListeners.add(listener);
                    // A size of 1 right after the add means this is the first listener, so the
                    // remote callback is registered now; later listeners share that single
                    // registration.
                    if (mTelInfoListeners.size() == 1) {
                        registerTelephoneCallback();
                    }

                    // 把已缓存的状态立即回调给新注册的监听者
                    if (mTelephoneData.mTelEnable != null) {
                        Log.i("PAL_SDK", "TelephoneManagerImpl: registerTelInfoListener onTelEnabled:" + mTelephoneData.mTelEnable);
                        listener.onTelEnabled(mTelephoneData.mTelEnable);
                    }

                    List<PhoneContact> phoneContactList = mTelephoneData.mPhoneContactList;
                    if (phoneContactList != null) {
                        listener.onUploadTelContacts(phoneContactList);
                    }

                    // The strategy is replayed only when both flags are cached;
                    // onSetIncomingCallStrategy sets them together under this lock.
                    TelephoneData telephoneData = mTelephoneData;
                    Boolean startTtsTip = telephoneData.mStartTtsTip;
                    if (startTtsTip != null && telephoneData.mStartSpeechRecognition != null) {
                        listener.onSetIncomingCallStrategy(startTtsTip, mTelephoneData.mStartSpeechRecognition);
                    }

                    // The status is replayed with the contact cached alongside it, which is null
                    // if the event carried no contact.
                    Integer callStatus = mTelephoneData.mCallStatus;
                    if (callStatus != null) {
                        listener.onCallStatusChange(callStatus, mTelephoneData.mCallContact);
                    }
                }
            }
        }
    }

    @Override
    public void unregisterTelInfoListener(TelInfoListener listener) {
        TraceUtils.printCallerStackTrace("telephone");
        if (listener == null) {
            Log.w("PAL_SDK", "TelephoneManagerImpl: unregisterTelInfoListener listener is null");
            return;
        }

        if (mTelInfoListeners.contains(listener)) {
            synchronized (mTelInfoListeners) {
                mTelInfoListeners.remove(listener);
                if (mTelInfoListeners.isEmpty()) {
                    unregisterTelephoneCallback();
                }
            }
        }
    }

    /**
     * The one callback object handed to the remote side. Each event is logged, delivered to every
     * local listener in list order, then cached, all inside the list lock. A slow listener
     * therefore delays registration and unregistration on other threads until it returns.
     */
    private ITelephoneApi.OnTelInfoListener mOnTelInfoListener = new ITelephoneApi.OnTelInfoListener() {

        @Override
        public void onCallStatusChange(int callStatus, PhoneContact contact) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: onCallStatusChange status:" + callStatus + " contact:" + contact);
            synchronized (mTelInfoListeners) {
                for (TelInfoListener listener : mTelInfoListeners) {
                    listener.onCallStatusChange(callStatus, contact);
                }

                // The cache is written under the same lock, so a listener registered afterwards is
                // replayed this status.
                mTelephoneData.mCallStatus = callStatus;
                mTelephoneData.mCallContact = contact;
            }
        }

        @Override
        public void onSetIncomingCallStrategy(boolean startTtsTip, boolean startSpeechRecognition) {
            // Both flags are cached together, which is what lets registerTelInfoListener replay
            // them as a pair.
            Log.i("PAL_SDK", "TelephoneManagerImpl: onSetIncomingCallStrategy startTtsTip:"
                    + startTtsTip + " startSpeechRecognition:" + startSpeechRecognition);
            synchronized (mTelInfoListeners) {
                for (TelInfoListener listener : mTelInfoListeners) {
                    listener.onSetIncomingCallStrategy(startTtsTip, startSpeechRecognition);
                }

                mTelephoneData.mStartTtsTip = startTtsTip;
                mTelephoneData.mStartSpeechRecognition = startSpeechRecognition;
            }
        }

        @Override
        public void onTelEnabled(boolean enabled) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: onTelEnabled:" + enabled);
            synchronized (mTelInfoListeners) {
                for (TelInfoListener listener : mTelInfoListeners) {
                    listener.onTelEnabled(enabled);
                }

                // The value cached here is what isTelEnable reports and what new listeners are
                // replayed.
                mTelephoneData.mTelEnable = enabled;
            }
        }

        @Override
        public void onUploadTelContacts(List<PhoneContact> contacts) {
            Log.i("PAL_SDK", "TelephoneManagerImpl: onUploadTelContacts contacts:" + contacts);
            synchronized (mTelInfoListeners) {
                for (TelInfoListener listener : mTelInfoListeners) {
                    listener.onUploadTelContacts(contacts);
                }

                // The received list reference is cached and replayed as is, not copied here.
                mTelephoneData.mPhoneContactList = contacts;
            }
        }
    };
}
