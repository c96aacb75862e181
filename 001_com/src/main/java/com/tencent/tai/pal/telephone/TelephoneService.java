/*
 * Exposes telephony commands to bound clients over AIDL and relays telephony events back to their
 * callbacks. Commands go straight to the TelephoneAdapter given to setAdapter, and setAdapter also
 * subscribes the inner listener to that adapter's events. Each event is broadcast to every
 * registered callback and then stored in mTelephoneData, and registerCallback replays the stored
 * values so that a client registering late still learns the latest state. The callback list
 * doubles as the single lock for broadcasts, stored values and mHasRegister.
 */
package com.tencent.tai.pal.telephone;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelephoneService extends ITelApiAidl.Stub implements IService {
    /**
     * 通讯录 最大上传数量
     */
    private static final int MAX_CONTACT_NUM = 2000;
    /**
     * Also used as the lock around each broadcast, each replay and the stored state, so a client
     * cannot register halfway through a broadcast and miss both the live event and its replay.
     */
    private final RemoteCallbackList<ITelCallbackAidl> mRemoteCallbackList = new RemoteCallbackList<>();

    private TelephoneAdapter mAdapter;
    // 暂存到service层，可能会有新的client注册callback,通知最新的数据到新的callback
    private TelephoneData mTelephoneData = new TelephoneData();
    // 是否已经开启过注册
    private boolean mHasRegister;

    public TelephoneService() {
        mHasRegister = false;
    }

    @Override
    public IBinder getBinder() {
        return this;
    }

    @Override
    public int call(String number, String name) throws RemoteException {
        // Without an adapter there is nothing to forward to, so -1 reports failure; the other
        // command methods below follow the same rule.
        if (mAdapter == null) {
            return -1;
        }
        return mAdapter.call(number, name);
    }

    @Override
    public int answerInComingCall() throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        return mAdapter.answerInComingCall();
    }

    @Override
    public int refuseInComingCall() throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        return mAdapter.refuseInComingCall();
    }

    @Override
    public int ignoreInComingCall() throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        return mAdapter.ignoreInComingCall();
    }

    @Override
    public int viewCallRecord(int type) throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        return mAdapter.viewCallRecord(type);
    }

    @Override
    public int viewPhonebook() throws RemoteException {
        if (mAdapter == null) {
            return -1;
        }
        return mAdapter.viewPhonebook();
    }

    /**
     * Serializes the adapter's recent contact for the given call record type as a JSON object with
     * keys e_contact_name and e_contact_number; returns null when there is no adapter, no contact,
     * or a JSON error.
     */
    @Override
    public String getRecentContact(int type) throws RemoteException {
        if (mAdapter == null) {
            return null;
        }

        PhoneContact contact = mAdapter.getRecentContact(type);
        Log.i("PAL_SDK", "TelephoneService:getRecentContact callRecordType=" + type +
                ", adapter return contact=" + contact);

        if (contact == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("e_contact_name", contact.getName());
            jsonObject.put("e_contact_number", contact.getNumber());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("adapter should not be null!");
        }
        if (!(adapter instanceof TelephoneAdapter)) {
            throw new IllegalArgumentException("param not TelephoneAdapter");
        }
        mAdapter = (TelephoneAdapter) adapter;
        // mHasRegister is set under the list lock, so a registerCallback running at the same time
        // either sees false and skips the replay, or sees true and replays whatever has been
        // stored so far.
        synchronized(mRemoteCallbackList) {
            mHasRegister = true;
            mAdapter.registerOnTelInfoListener(mOnTelInfoListener);
        }
    }

    /**
     * Registers a client callback and, once an adapter has been installed, immediately replays
     * each stored value that has been reported at least once; a null listener is logged and
     * ignored.
     */
    @Override
    public void registerCallback(ITelCallbackAidl listener) throws RemoteException {
        if (listener == null) {
            Log.w("PAL_SDK", "TelephoneService:registerCallback listener is null");
            return;
        }
        synchronized(mRemoteCallbackList) {
            mRemoteCallbackList.register(listener);
            Log.i("PAL_SDK", "TelephoneService:registerCallback count:" + mRemoteCallbackList.getRegisteredCallbackCount()
                    + ", mHasRegister:" + mHasRegister + ", callback = " + listener);
            if (mHasRegister) {
                if (mTelephoneData.mTelEnable != null) {
                    listener.onTelEnabled(mTelephoneData.mTelEnable);
                }
                if (mTelephoneData.mPhoneContactList != null) {
                    listener.onUploadTelContacts(mTelephoneData.mPhoneContactList);
                }
                // Both strategy flags are stored together, and the replay sends them only when
                // both are non-null.
                if (mTelephoneData.mStartTtsTip != null && mTelephoneData.mStartSpeechRecognition != null) {
                    listener.onSetIncomingCallStrategy(mTelephoneData.mStartTtsTip, mTelephoneData.mStartSpeechRecognition);
                }
                // The stored contact can be null when the last status came with no usable contact,
                // and it is then sent as null along with the status.
                if (mTelephoneData.mCallStatus != null) {
                    listener.onCallStatusChange(mTelephoneData.mCallStatus, mTelephoneData.mCallContact);
                }
            }
        }

    }

    @Override
    public void unregisterCallback(ITelCallbackAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "TelephoneService:unregisterCallback callback: " + listener);
        if (listener == null) {
            Log.w("PAL_SDK", "TelephoneService:unregisterCallback listener is null");
            return;
        }
        synchronized(mRemoteCallbackList) {
            mRemoteCallbackList.unregister(listener);
        }

    }

    private void notifyTelEnable(boolean enable) {
        synchronized(mRemoteCallbackList) {
            // beginBroadcast must be paired with finishBroadcast; both run inside the lock, so
            // only one broadcast is open at a time.
            int size = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                // Each callback gets its own try, so a client that throws or has died does not
                // stop delivery to the others; the error is logged and reported.
                try {
                    mRemoteCallbackList.getBroadcastItem(i).onTelEnabled(enable);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            // The value is stored before finishBroadcast and still inside the lock, so a client
            // that registers afterwards replays exactly this value.
            mTelephoneData.mTelEnable = enable;
            mRemoteCallbackList.finishBroadcast();
        }
    }

    private void notifyTelCallStatus(int status, PhoneContact contact) {
        synchronized(mRemoteCallbackList) {
            int size = mRemoteCallbackList.beginBroadcast();
            String contactJson = null;
            // The contact is serialized only if its name or number is non-empty; for example, a
            // contact with name "" and number null is sent as null, the same as no contact.
            if (contact != null && (!TextUtils.isEmpty(contact.getName()) || !TextUtils.isEmpty(contact.getNumber()))) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("e_contact_name", contact.getName());
                    jsonObject.put("e_contact_number", contact.getNumber());
                    contactJson = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < size; ++i) {
                try {
                    mRemoteCallbackList.getBroadcastItem(i).onCallStatusChange(status, contactJson);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }

            }
            // Status and contact are stored as a pair, so a replay always sends the contact that
            // came with that status.
            mTelephoneData.mCallStatus = status;
            mTelephoneData.mCallContact = contactJson;
            mRemoteCallbackList.finishBroadcast();
        }
    }

    private void setIncomingCallStrategy(boolean ttsTip, boolean speechRecognition) {
        synchronized(mRemoteCallbackList) {
            int size = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < size; ++i) {
                try {
                    mRemoteCallbackList.getBroadcastItem(i).onSetIncomingCallStrategy(ttsTip, speechRecognition);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }

            }
            mTelephoneData.mStartTtsTip = ttsTip;
            mTelephoneData.mStartSpeechRecognition = speechRecognition;
            mRemoteCallbackList.finishBroadcast();
        }
    }

    private void uploadTelContacts(List<PhoneContact> contacts) {
        synchronized(mRemoteCallbackList) {
            int size = mRemoteCallbackList.beginBroadcast();
            String contactJson = null;
            // A null or empty list leaves contactJson null; null is then broadcast and stored, and
            // because the replay skips a null list, a later client gets no contact upload.
            if (contacts == null || contacts.size() == 0) {
                Log.i("PAL_SDK", "TelephoneService.uploadTelContacts contacts is null");
            } else {
                Log.i("PAL_SDK", "TelephoneService.onUploadTelContacts,size:" + contacts.size());
                JSONArray jsonArray = new JSONArray();
                try {
                    int index = 0;
                    for (PhoneContact contact : contacts) {
                        // Contacts whose name and number are both empty are skipped and do not
                        // count toward the cap.
                        if (!(TextUtils.isEmpty(contact.getName()) && TextUtils.isEmpty(contact.getNumber()))) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("e_contact_name", contact.getName());
                            jsonObject.put("e_contact_number", contact.getNumber());
                            jsonArray.put(jsonObject);
                            index++;
                        }
                        // index counts only the kept contacts, so the loop stops once
                        // MAX_CONTACT_NUM entries are in the array; with 2500 usable contacts, the
                        // first 2000 are sent and the rest are dropped.
                        if (index >= MAX_CONTACT_NUM) {
                            break;
                        }
                    }
                    // On a JSONException this line is skipped and contactJson stays null, so the
                    // callbacks receive null.
                    contactJson = jsonArray.toString();
                } catch (JSONException e) {
                    Log.e("PAL_SDK", "exception caught", e);
                    e.printStackTrace();
                }

            }
            for (int i = 0; i < size; ++i) {
                try {
                    mRemoteCallbackList.getBroadcastItem(i).onUploadTelContacts(contactJson);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mTelephoneData.mPhoneContactList = contactJson;
            mRemoteCallbackList.finishBroadcast();
        }
    }

    /**
     * TelephoneAdapter里的回调转到TelephoneService这里(AIDL进程)处理的监听器
     */
    private TelephoneAdapter.OnTelInfoListener mOnTelInfoListener = new TelephoneAdapter.OnTelInfoListener() {
        // Each adapter event is logged and handed to the matching broadcast method on the
        // adapter's calling thread, which then waits for the list lock.
        @Override
        public void onTelEnabled(boolean enable) {
            Log.i("PAL_SDK", "TelephoneService.onTelEnabled : " + enable);
            notifyTelEnable(enable);
        }

        // The second flag arrives as isHandleResultBySdk but is broadcast and stored as the speech
        // recognition flag.
        @Override
        public void onSetIncomingCallStrategy(boolean allowTtsTip, boolean isHandleResultBySdk) {
            Log.i("PAL_SDK", "TelephoneService.onSetIncomingCallStrategy : " + allowTtsTip + ", " + isHandleResultBySdk);
            setIncomingCallStrategy(allowTtsTip, isHandleResultBySdk);
        }

        @Override
        public void onUploadTelContacts(List<PhoneContact> contacts) {
            uploadTelContacts(contacts);
        }

        @Override
        public void onCallStatusChange(int status, PhoneContact contact) {
            Log.i("PAL_SDK", "TelephoneService.onCallStatusChange status:" + status + " contact:" + contact);
            notifyTelCallStatus(status, contact);
        }
    };

}
