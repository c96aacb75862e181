/*
 * Handles cross-process atomic ability calls and subject subscriptions. A request whose bundle has
 * an "atomic_description" JSON is parsed into a DmAction, checked against the method names of the
 * current atomic ability, run through BaseAtomicAbilityHelper, and its JSON result is mapped to a
 * response code bundle; any other request goes to an optional protocol handler. Remote listeners
 * are stored per subject under their toString() id, and each is linked to its binder's death so
 * dead listeners are dropped. Subject notifications are delivered on a pool thread.
 * setAtomicAbility must run before any atomic call can pass validation, and setSubjectList must
 * run before registerListener accepts anything.
 */
package com.tencent.wecarspeech.commonability;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvenex.component.ipc.IIPCCall;
import com.tencent.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.commonability.model.InvokeContentObject;
import com.tencent.wecarspeech.fusionsdk.comm.model.Response;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.util.ThreadPool;
import com.tencent.wecarspeech.vframework.AtomicInvokerResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AtomicModule implements IRPCAtomicModule, IAtomicModuleCommon, ISpeechClient.IIntraSpeechConnListener {
    private static final String TAG = "AtomicModule";

    private BaseAtomicAbilityHelper mAtomicAbilityHelper;
    private AtomicAbilityHandle mAtomicAbilityHandler;    // 业务app集成的atomic执行者
    protected List<String> mAtomicAbilities;
    private List<String> mSubjectList;      // 业务app指定的所有监听subject列表
    /**
     * Maps subject to (listenerId to listener). Code locks on this map object, and the same lock
     * also guards mSubjectList, the change listener and the binder map.
     */
    private Map<String, Map<String, IRPCAtomicModule.IRPCIListener>> mMapListeners = new HashMap<>();
    private IProtocolInvokeHandler mIProtocolInvokeHandler;    // 业务app自定义协议的处理回调
    /**
     * Created lazily on the first registration that reaches the binder step.
     */
    private Map<String, IBinder> mSubjectListenerDaemonBinders;    // 按listener id保存的监听者binder对象
    /**
     * Keys are subject + "#" + listenerId, so one listener registered under two subjects has a
     * separate death recipient for each.
     */
    private final Map<String, IBinder.DeathRecipient> mSubjectListenerDeathRecipients = new ConcurrentHashMap<>();
    private ISubjectListenerChangeListener mSubjectListenerChangeListener;

    private Handler mWorkHandler;

    public AtomicModule(BaseAtomicAbilityHelper atomicAbilityHelper, Handler workHandler) {
        mAtomicAbilityHelper = atomicAbilityHelper;
        mWorkHandler = workHandler;
    }

    @Override
    public boolean invoke(Bundle bundle, final IAtomicInvokeCallBack atomicInvokeCallBack) {
        if (bundle.containsKey("atomic_description")) {
            final InvokeContentObject.DmAction action = getValidDmAction(bundle);
            if (action != null) {
                // The helper reports the result through this listener, so the callback may be
                // called after invoke has returned.
                mAtomicAbilityHelper.doInvoke(action, mAtomicAbilityHandler, new IAtomicInvoke.IAtomicInvokeListener() {
                    @Override
                    public void onResult(String result) {
                        // If parsing yields null, getAtomicAbilityResponseBundle turns it into
                        // code -4.
                        AtomicInvokerResult atomicInvokerResult = GsonUtils.fromJson(result, AtomicInvokerResult.class);
                        Bundle response = getAtomicAbilityResponseBundle(atomicInvokerResult);
                        doAtomicInvokeCallBack(atomicInvokeCallBack, response);
                    }
                });
            } else {
                doAtomicInvokeCallBack(atomicInvokeCallBack, Response.addResponseString2Bundle(-3, null));
                return false;
            }
        } else {
            if (mIProtocolInvokeHandler != null) {
                LogUtils.d(TAG, "invoke, biz app protocol invoke.");
                Bundle response = mIProtocolInvokeHandler.onProtocolInvoke(bundle);
                doAtomicInvokeCallBack(atomicInvokeCallBack, response);
            } else {
                doAtomicInvokeCallBack(atomicInvokeCallBack, Response.addResponseString2Bundle(-2, null));
            }
        }
        return true;
    }

    @Override
    public Bundle invoke(Bundle bundle) {
        Bundle response = null;
        if (bundle.containsKey("atomic_description")) {
            InvokeContentObject.DmAction action = getValidDmAction(bundle);
            if (action == null) {
                response = Response.addResponseString2Bundle(-3, null);
            } else {
                // With a null listener, the helper's return string is used directly as the invoker
                // result JSON.
                String result = mAtomicAbilityHelper.doInvoke(action, mAtomicAbilityHandler, null);
                response = getAtomicAbilityResponseBundle(GsonUtils.fromJson(result, AtomicInvokerResult.class));
            }
        } else if (mIProtocolInvokeHandler != null) {
            response = mIProtocolInvokeHandler.onProtocolInvoke(bundle);
        }
        return response;
    }

    @Override
    public boolean registerListener(final String subject, final IRPCAtomicModule.IRPCIListener listener) {
        if (listener == null || TextUtils.isEmpty(subject) || mSubjectList == null) {
            LogUtils.w(TAG, "registerListener, with invalid subject:" + subject + ", IRPCIListener:" + listener);
            return false;
        }
        synchronized (mMapListeners) {
            if (!mSubjectList.contains(subject)) {
                LogUtils.w(TAG, "registerListener, not support subject:" + subject);
                return false;
            }
        }

        final String listenerId;
        try {
            // Listener identity rests entirely on toString(), so unregisterListener only finds the
            // entry when given an object with the same string.
            listenerId = listener.toString();
        } catch (Exception e) {
            LogUtils.w(TAG, "registerListener, failed to get ListenerId");
            return false;
        }

        synchronized (mMapListeners) {
            Map<String, IRPCAtomicModule.IRPCIListener> listenerMap = mMapListeners.get(subject);
            if (listenerMap == null) {
                listenerMap = new HashMap<>();
                mMapListeners.put(subject, listenerMap);
            } else if (listenerMap.containsKey(listenerId)) {
                LogUtils.w(TAG, "registerListener, has added subject:" + subject + ", listener:" + listenerId);
                return false;
            }
            listenerMap.put(listenerId, listener);
            LogUtils.w(TAG, "registerListener, subject:" + subject + ", listener:" + listener);
            if (mSubjectListenerDaemonBinders == null) {
                mSubjectListenerDaemonBinders = new ConcurrentHashMap<>();
            }
        }

        try {
            // Death is watched on the binder of the listener's own active representative, not on
            // the listener object.
            IBinder binder = listener.getActiveRepresentative().asBinder();
            IBinder.DeathRecipient recipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    LogUtils.w(TAG, "registerListener, has died listener:" + listenerId);
                    // doUnregisterListener already clears the binder map, the recipient and the
                    // change-listener notification for this subject, so the removal below repeats
                    // the binder-map removal.
                    doUnregisterListener(subject, listenerId);
                    synchronized (mMapListeners) {
                        // The binder entry is removed whether or not a change listener is set.
                        mSubjectListenerDaemonBinders.remove(listenerId);
                    }
                }
            };
            // If linkToDeath throws RemoteException, the listener stays registered in
            // mMapListeners with no recipient stored for it.
            binder.linkToDeath(recipient, 0);
            mSubjectListenerDaemonBinders.put(listenerId, binder);
            mSubjectListenerDeathRecipients.put(subject + "#" + listenerId, recipient);
        } catch (RemoteException e) {
            LogUtils.w(TAG, "registerListener, link to listener death with exception:" + e);
            e.printStackTrace();
        }

        synchronized (mMapListeners) {
            // The change listener is read and called under the lock, so a concurrent
            // setSubjectListenerChangeListener cannot swap it out midway.
            if (mSubjectListenerChangeListener != null) {
                mSubjectListenerChangeListener.onRegisterListener(subject, listener);
            }
        }
        return true;
    }

    @Override
    public boolean unregisterListener(String subject, IRPCAtomicModule.IRPCIListener listener) {
        // Unlike registration, this does not check mSubjectList, so a subject removed from the
        // list can still be unsubscribed.
        if (listener == null || TextUtils.isEmpty(subject)) {
            LogUtils.w(TAG, "unregisterListener, with invalid subject:" + subject + ", IRPCIListener:" + listener);
            return false;
        }

        final String listenerId;
        try {
            listenerId = listener.toString();
        } catch (Exception e) {
            LogUtils.w(TAG, "registerListener, failed to get listenerId");
            return false;
        }
        if (listenerId == null) {
            LogUtils.w(TAG, "registerListener, invalid listenerId");
            return false;
        }

        // Returns true whenever the subject has a listener map, even if this id was not in it.
        return doUnregisterListener(subject, listenerId);
    }

    @Override
    public void notifySubject(final String subject, final Bundle data) {
        // getSubjectListener returns a copy, so registrations made while the task runs do not
        // change who is notified.
        List<IRPCAtomicModule.IRPCIListener> listeners = getSubjectListener(subject);
        if (listeners != null && !listeners.isEmpty()) {
            try {
                ThreadPool.runLowTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.w(TAG, "notifySubject, begin to notify with subject:" + subject);
                        // Every listener receives the same data Bundle instance.
                        for (IRPCAtomicModule.IRPCIListener listener : listeners) {
                            if (listener != null) {
                                try {
                                    // Each call is wrapped in its own catch, so one failing remote
                                    // listener does not stop delivery to the rest.
                                    listener.onSubjectChange(subject, data);
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "notifySubject, call listener with exception:" + e);
                                    e.printStackTrace();
                                }
                            }
                        }
                        LogUtils.d(TAG, "notifySubject, finish notify with subject:" + subject);
                    }
                }, 0);
            } catch (Exception e) {
                LogUtils.e(TAG, "notifySubject, run task with Exception:" + e);
            }
        }
    }

    @Override
    public int getCurrentAtomicInvokerDisplayId() {
        return mAtomicAbilityHelper.getCurrentAtomicInvokerDisplayId();
    }

    @Override
    public List<IRPCAtomicModule.IRPCIListener> getSubjectListener(String subject) {
        List<IRPCAtomicModule.IRPCIListener> listeners = null;
        synchronized (mMapListeners) {
            Map<String, IRPCAtomicModule.IRPCIListener> listenerMap = mMapListeners.get(subject);
            if (listenerMap != null) {
                listeners = new ArrayList<>(listenerMap.values());
            }
        }
        return listeners;
    }

    @Override
    public void setSubjectList(List<String> subjects) {
        synchronized (mMapListeners) {
            // The list is copied, so later changes to the caller's list do not affect which
            // subjects are accepted.
            mSubjectList = new ArrayList<>(subjects);
        }
    }

    @Override
    public void setProtocolInvokerHandler(IProtocolInvokeHandler handler) {
        mIProtocolInvokeHandler = handler;
    }

    @Override
    public void setSubjectListenerChangeListener(ISubjectListenerChangeListener listener) {
        synchronized (mMapListeners) {
            mSubjectListenerChangeListener = listener;
        }
    }

    @Override
    public void onConnect() {
        LogUtils.w(TAG, "onConnect, intra speech connect");
    }

    @Override
    public void onDisconnect() {
        LogUtils.w(TAG, "onDisconnect, intra speech disconnect");
        // 断开连接时，unregister所有的subject订阅
        synchronized (mMapListeners) {
            // The ids are copied because doUnregisterListener removes entries from listenerMap
            // while this loop runs. Re-entering the same monitor inside doUnregisterListener works
            // because Java monitors are reentrant.
            for (String subject : mMapListeners.keySet()) {
                Map<String, IRPCAtomicModule.IRPCIListener> listenerMap = mMapListeners.get(subject);
                Set<String> listenerIds = new HashSet<>(listenerMap.keySet());
                for (String listenerId : listenerIds) {
                    // Each removal also unlinks the death recipient and calls
                    // onUnregisterListener, all while the lock is held.
                    doUnregisterListener(subject, listenerId);
                }
            }
            // Clearing also drops the empty per-subject maps that the removals leave behind.
            mMapListeners.clear();
        }
    }

    @Override
    public IIPCCall getActiveRepresentative() {
        // Every module returns the same shared stub, whose call method always returns null.
        return ActiveRepresentativeHolder.sActiveRepresentative;
    }

    /**
     * Replaces the executor, and its method names become the allow-list that getValidDmAction
     * checks against.
     */
    public void setAtomicAbility(IAtomicAbility atomicAbility) {
        mAtomicAbilityHandler = new AtomicAbilityHandle(atomicAbility);
        mAtomicAbilities = mAtomicAbilityHandler.getMethodNames();
    }

    /**
     * Returns null when the key has no string or the JSON parses to null. Otherwise the parsed
     * command is wrapped with mOnEnd set to "feedback".
     */
    private InvokeContentObject.DmAction getDmActionFromBundle(Bundle bundle) {
        String description = bundle.getString("atomic_description");
        if (description == null) {
            return null;
        }
        InvokeContentObject.DmCommand dmCommand = GsonUtils.fromJson(description, InvokeContentObject.DmCommand.class);
        if (dmCommand == null) {
            LogUtils.w(TAG, "handleInvokeAtomic, dmCommand is null");
            return null;
        }

        InvokeContentObject.DmAction action = new InvokeContentObject.DmAction();
        action.mDmCommand = dmCommand;
        action.mOnEnd = "feedback";
        LogUtils.d(TAG, "handleInvokeAtomic, action:" + action);
        return action;
    }

    private InvokeContentObject.DmAction getValidDmAction(Bundle bundle) {
        InvokeContentObject.DmAction action = getDmActionFromBundle(bundle);
        // action is null here when the description was missing or unparsable, and the helper's
        // return decides the rejection. Index 1 of the returned array is the function name checked
        // below.
        String[] commandInfo = BaseAtomicAbilityHelper.getValidModuleAtomicInfo(action);
        if (commandInfo == null ) {
            LogUtils.w(TAG, "getValidDmAction, invalid commandInfo");
            return null;
        }
        LogUtils.d(TAG, "getValidDmAction, atomic func:" + commandInfo[1]);
        LogUtils.d(TAG, "getValidDmAction, func list:" + mAtomicAbilities);
        // Example: if the ability exposes ["play", "pause"] and commandInfo[1] is "stop", null is
        // returned and the invoke callers answer with code -3.
        if (mAtomicAbilities == null || !mAtomicAbilities.contains(commandInfo[1])) {
            LogUtils.w(TAG, "getValidDmAction, invalid atomic ability");
            return null;
        }
        return action;
    }

    private Bundle getAtomicAbilityResponseBundle(AtomicInvokerResult atomicInvokerResult) {
        Bundle response;
        // Maps action type to response code. 0 passes mActionResult through with code 0, -1
        // becomes -8, and anything else becomes -4. For example, type 2 gives -4, and so does a
        // null result.
        int actionType = (atomicInvokerResult == null) ? -4 : atomicInvokerResult.mActionType;
        LogUtils.d(TAG, "getAtomicAbilityResponseBundle, actionType:" + actionType);
        switch (actionType) {
            case 0:
                response = Response.addResponseString2Bundle(0, atomicInvokerResult.mActionResult);
                break;
            case -1:
                response = Response.addResponseString2Bundle(-8, null);
                break;
            default:
                response = Response.addResponseString2Bundle(-4, null);
                break;
        }
        LogUtils.d(TAG, "getAtomicAbilityResponseBundle, response:" + response);
        return response;
    }

    /**
     * 将atomic调用结果回调给业务app
     */
    private void doAtomicInvokeCallBack(IAtomicInvokeCallBack callback, Bundle response) {
        // Any exception from the remote callback, including a null callback, is logged here and
        // not passed on to invoke's caller.
        try {
            LogUtils.d(TAG, "doAtomicInvokeCallBack, biz app response:" + response);
            callback.onResponse(response);
        } catch (Exception e) {
            LogUtils.e(TAG, "invoke, call response with exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when the subject has no listener map. The change listener is told only
     * when a listener was actually removed.
     */
    private boolean doUnregisterListener(String subject, String listenerId) {
        LogUtils.w(TAG, "doUnregisterListener, remove subject:" + subject + ", listener:" + listenerId);
        IRPCAtomicModule.IRPCIListener listener = null;
        synchronized (mMapListeners) {
            Map<String, IRPCAtomicModule.IRPCIListener> listenerMap = mMapListeners.get(subject);
            LogUtils.d(TAG, "doUnregisterListener, subject:" + subject + "listener size:" + (listenerMap == null ? 0 : listenerMap.size()));
            if (listenerMap == null) {
                LogUtils.w(TAG, "doUnregisterListener, subject's listener is not exist");
                return false;
            }
            try {
                // All three removals happen inside one try, so an exception in the binder-map
                // removal skips the recipient removal and the unlink.
                listener = listenerMap.remove(listenerId);
                mSubjectListenerDaemonBinders.remove(listenerId);
                IBinder.DeathRecipient recipient = mSubjectListenerDeathRecipients.remove(subject + "#" + listenerId);
                if (listener != null && recipient != null) {
                    // Unlinks from the same representative binder that registerListener linked to.
                    listener.getActiveRepresentative().asBinder().unlinkToDeath(recipient, 0);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "doUnregisterListener, remove listener with exception:" + e.getMessage());
            }
        }
        // This check runs outside the synchronized block, so the change listener field is read
        // without the lock.
        if (listener != null && mSubjectListenerChangeListener != null) {
            mSubjectListenerChangeListener.onUnregisterListener(subject, listener);
        }
        return true;
    }

    public static class ActiveRepresentativeHolder {
        /**
         * Placeholder IPC endpoint returned by getActiveRepresentative. It answers every call with
         * null.
         */
        private static IIPCCall sActiveRepresentative = new IIPCCall.Stub() {
            @Override
            public Bundle call(String method, Bundle data, IIPCCall caller, Bundle extras) throws RemoteException {
                return null;
            }
        };

        private ActiveRepresentativeHolder() {
        }
    }
}
