/*
 * Bridges cabin key input from a remote service to local receivers: one listener slot set by
 * setCabinKeyEventListener, plus a list of registered handlers. A single binder stub is registered
 * with the service only while at least one receiver exists. ensureAdapterRegisterStatus keeps that
 * registration in step after every connect and every add, replace or removal. Through the stub the
 * service asks for the union of all receivers' key filters and pushes key and long-press events,
 * which are fanned out to each receiver whose own filter matches. Shared state is guarded by
 * mLock, and a pending down of four media keys is remembered so that a closing up can be delivered
 * when the service disconnects.
 */
package com.tencent.tai.pal.client.cs.impl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALCabinKeyInputManager;
import com.tencent.tai.pal.client.cs.BaseManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.input.CabinKeyEvent;
import com.tencent.tai.pal.input.CabinKeyEventCompat;
import com.tencent.tai.pal.input.ICabinKeyEventHandlerAidl;
import com.tencent.tai.pal.input.ICabinKeyInputApiAidl;
import com.tencent.tai.pal.input.KeyFilter;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class CabinKeyInputManagerImpl extends BaseManager implements PALCabinKeyInputManager {
    /**
     * Binder proxy for the service; null until onServiceConnected and again after
     * onServiceDisconnected, which is how the other methods tell whether a remote call can be
     * made.
     */
    private ICabinKeyInputApiAidl mCabinKeyInputApi = null;
    private final Object mLock = new Object();
    /**
     * The single receiver set through setCabinKeyEventListener; it is dispatched to before the
     * list handlers and counts as a receiver when deciding remote registration.
     */
    private CabinKeyEventHandler mListener = null;
    /**
     * Copy-on-write, so dispatch loops iterate a snapshot and a handler added or removed from
     * inside a callback does not change the event currently being delivered.
     */
    private CopyOnWriteArrayList<CabinKeyEventHandler> mCabinKeyEventHandlers = new CopyOnWriteArrayList<>();
    /**
     * True only while mKeyHandler is registered with the current binder; it is cleared on connect
     * and on disconnect because a new binder holds no registration.
     */
    private boolean mHasRegister = false;
    private CabinKeyEvent mCurrentWeCarFlowDownKeyEvent;
    /**
     * One stub instance for the object's whole life, so unregisterKeyEventHandler names the same
     * object that registerKeyEventHandler registered.
     */
    private ICabinKeyEventHandlerAidl mKeyHandler = new ICabinKeyEventHandlerAidl.Stub() {
        @Override
        public KeyFilter getKeyFilter() throws RemoteException {
            // Invoked over binder; answers with the merged filter of every local receiver,
            // computed fresh on each call, so filter changes take effect without re-registering.
            return CabinKeyInputManagerImpl.this.getKeyFilter();
        }

        @Override
        public void onKeyEvent(CabinKeyEvent event) throws RemoteException {
            // Unpacks the received event into its fields; dispatchKeyEvent builds a new
            // CabinKeyEvent from them.
            dispatchKeyEvent(event.getSource(), event.getAction(), event.getKeyCode(), event.getDownTime(), event.getEventTime());
        }

        @Override
        public void onKeyLongPressEvent(CabinKeyEvent event) throws RemoteException {
            dispatchKeyLongPressEvent(event.getSource(), event.getAction(), event.getKeyCode(), event.getDownTime(), event.getEventTime());
        }
    };

    public CabinKeyInputManagerImpl(Context context) {
        super(context, "com.tencent.tai.pal.INPUT", null);
    }

    /**
     * Delivers to the listener first, then to handlers in registration order. A receiver gets the
     * event only when its filter is non-null and matches keyCode, so a null filter silently
     * excludes it. All receivers share one CabinKeyEvent instance, and the callbacks run while
     * mLock is held, so a slow receiver delays registration changes made on other threads.
     */
    private void dispatchKeyEvent(int source, int action, int keyCode, long downTime, long eventTime) {
        synchronized (mLock) {
            Log.i("PAL_SDK", "CabinKeyInputManagerImpl.dispatchKeyEvent source=" + source + " action=" + action + " keyCode=" + keyCode + " downTime=" + downTime + " eventTime=" + eventTime + " mListener=" + mListener + " mCabinKeyEventHandlers.size()=" + mCabinKeyEventHandlers.size());
            CabinKeyEvent event = new CabinKeyEvent(source, action, keyCode, downTime, eventTime);
            if (mListener != null) {
                KeyFilter keyFilter = mListener.getKeyFilter();
                if (keyFilter != null && keyFilter.match(keyCode)) {
                    mListener.onKeyEvent(event);
                } else {
                    Log.i("PAL_SDK", "CabinKeyInputManagerImpl.dispatchKeyEvent not match  mListener=" + mListener + " keyFilter=" + keyFilter + " keyCode=" + keyCode);
                }
            }
            for (CabinKeyEventHandler handler : mCabinKeyEventHandlers) {
                KeyFilter keyFilter = handler.getKeyFilter();
                if (keyFilter != null && keyFilter.match(keyCode)) {
                    handler.onKeyEvent(event);
                } else {
                    Log.i("PAL_SDK", "CabinKeyInputManagerImpl.dispatchKeyEvent not match  handler=" + handler + " keyFilter=" + keyFilter + " keyCode=" + keyCode);
                }
            }

            // Remember a pending down event of these keys so a matching up can be sent on disconnect
            if (keyCode == CabinKeyEvent.KEY_CODE_MEDIA_REWIND
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_FAST_FORWARD
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_PREVIOUS
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_NEXT) {
                // A down stores the event as pending and an up clears it. Only the last such
                // key is tracked, so a second pending key replaces the first.
                if (event.getAction() == CabinKeyEvent.ACTION_DOWN) {
                    mCurrentWeCarFlowDownKeyEvent = event;
                } else if (event.getAction() == CabinKeyEvent.ACTION_UP) {
                    mCurrentWeCarFlowDownKeyEvent = null;
                }
            }
        }
    }

    /**
     * Same matching and order as dispatchKeyEvent, but for key codes that
     * CabinKeyEventCompat.isWeCarFlowKeyCode accepts, the receiver is reached through
     * CabinKeyEventCompat.onWeCarFlowLongPressKeyForClient with the raw fields instead of
     * onKeyLongPressEvent.
     */
    private void dispatchKeyLongPressEvent(int source, int action, int keyCode, long downTime, long eventTime) {
        synchronized (mLock) {
            Log.i("PAL_SDK", "CabinKeyInputManagerImpl.dispatchKeyLongPressEvent source=" + source + " action=" + action + " keyCode=" + keyCode + " downTime=" + downTime + " eventTime=" + eventTime + " mListener=" + mListener + " mCabinKeyEventHandlers.size()=" + mCabinKeyEventHandlers.size());
            CabinKeyEvent event = new CabinKeyEvent(source, action, keyCode, downTime, eventTime);
            if (mListener != null) {
                KeyFilter keyFilter = mListener.getKeyFilter();
                if (keyFilter != null && keyFilter.match(keyCode)) {
                    if (CabinKeyEventCompat.isWeCarFlowKeyCode(keyCode)) {
                        CabinKeyEventCompat.onWeCarFlowLongPressKeyForClient(mListener, source, action, keyCode, downTime, eventTime);
                    } else {
                        mListener.onKeyLongPressEvent(event);
                    }
                } else {
                    Log.i("PAL_SDK", "CabinKeyInputManagerImpl.dispatchKeyLongPressEvent not match  mListener=" + mListener + " keyFilter=" + keyFilter + " keyCode=" + keyCode);
                }
            }
            for (CabinKeyEventHandler handler : mCabinKeyEventHandlers) {
                KeyFilter keyFilter = handler.getKeyFilter();
                if (keyFilter != null && keyFilter.match(keyCode)) {
                    if (CabinKeyEventCompat.isWeCarFlowKeyCode(keyCode)) {
                        CabinKeyEventCompat.onWeCarFlowLongPressKeyForClient(handler, source, action, keyCode, downTime, eventTime);
                    } else {
                        handler.onKeyLongPressEvent(event);
                    }
                } else {
                    Log.i("PAL_SDK", "CabinKeyInputManagerImpl.dispatchKeyLongPressEvent not match  handler=" + handler + " keyFilter=" + keyFilter + " keyCode=" + keyCode);
                }
            }
            // Tracks the pending down just as dispatchKeyEvent does, so a long-press up, including
            // the synthetic one sent on disconnect, clears it.
            if (keyCode == CabinKeyEvent.KEY_CODE_MEDIA_REWIND
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_FAST_FORWARD
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_PREVIOUS
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_NEXT) {
                if (event.getAction() == CabinKeyEvent.ACTION_DOWN) {
                    mCurrentWeCarFlowDownKeyEvent = event;
                } else if (event.getAction() == CabinKeyEvent.ACTION_UP) {
                    mCurrentWeCarFlowDownKeyEvent = null;
                }
            }
        }
    }

    /**
     * Reconciles the remote registration with the local receivers: it registers when none was made
     * and someone is listening, and unregisters when registered and nobody is left. All callers
     * hold mLock, which keeps mHasRegister and the receiver set consistent. If the binder call
     * throws, mHasRegister keeps its old value, so the next call retries. With no binder it only
     * logs, and onServiceConnected repeats the check later.
     */
    private void ensureAdapterRegisterStatus() {
        ICabinKeyInputApiAidl cabinKeyInputApi = mCabinKeyInputApi;
        if (cabinKeyInputApi == null) {
            Log.i("PAL_SDK", "CabinKeyInputManagerImpl.ensureAdapterRegisterStatus cabinKeyInputApi==null mHasRegister:" + mHasRegister);
            return;
        }

        if (!mHasRegister) {
            if (mListener != null || mCabinKeyEventHandlers.size() > 0) {
                try {
                    cabinKeyInputApi.registerKeyEventHandler(mKeyHandler);
                    mHasRegister = true;
                } catch (RemoteException e) {
                    CommonUtils.outputAidlCallException(e);
                }
            }
        } else {
            if (mListener == null && mCabinKeyEventHandlers.size() == 0) {
                try {
                    cabinKeyInputApi.unregisterKeyEventHandler(mKeyHandler);
                    mHasRegister = false;
                } catch (RemoteException e) {
                    CommonUtils.outputAidlCallException(e);
                }
            }
        }
    }

    /**
     * The HashMap acts as a set, so a key bound by several receivers appears once. For example,
     * listener keys [1, 2] and a handler's [2, 3] give a filter of 1, 2 and 3. Receivers with null
     * filters or null key lists add nothing, and with no receivers the filter is empty.
     */
    private KeyFilter getKeyFilter() {
        HashMap<Integer, Integer> bindingKeys = new HashMap<>();
        synchronized (mLock) {
            if (mListener != null) {
                KeyFilter keyFilter = mListener.getKeyFilter();
                if (keyFilter != null) {
                    List<Integer> keyList = keyFilter.getBindingKeys();
                    if (keyList != null) {
                        for (int key : keyList) {
                            if (!bindingKeys.containsKey(key)) {
                                bindingKeys.put(key, key);
                            }
                        }
                    }
                }
            }
            for (CabinKeyEventHandler handler : mCabinKeyEventHandlers) {
                if (handler != null) {
                    KeyFilter keyFilter = handler.getKeyFilter();
                    if (keyFilter != null) {
                        List<Integer> keyList = keyFilter.getBindingKeys();
                        if (keyList != null) {
                            for (int key : keyList) {
                                if (!bindingKeys.containsKey(key)) {
                                    bindingKeys.put(key, key);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The filter is built after the lock is released, from the keys collected under it.
        KeyFilter filter = new KeyFilter();
        for (int key : bindingKeys.keySet()) {
            filter.addFilter(key);
        }
        return filter;
    }

    @Override
    public boolean isSupported() {
        // Reports false until the service is connected and platform info is available, whatever
        // the platform would claim.
        if (!isConnected() || getPlatformSupportInfo() == null) {
            return false;
        }

        return getPlatformSupportInfo().cabinKey_supported;
    }

    @Override
    public void onServiceConnected(IBinder service) {
        synchronized (mLock) {
            mCabinKeyInputApi = ICabinKeyInputApiAidl.Stub.asInterface(service);
            // Any earlier registration belonged to the previous binder, so the flag is cleared
            // before ensureAdapterRegisterStatus registers again for receivers added while
            // disconnected.
            mHasRegister = false;
            ensureAdapterRegisterStatus();
        }
    }

    @Override
    public void onServiceDisconnected() {
        synchronized (mLock) {
            if (mCurrentWeCarFlowDownKeyEvent != null) {
                Log.i("PAL_SDK", "PAL service disconnected send action up ");
                // Before the binder is dropped, a synthetic up event is sent through
                // the long-press path for the last remembered key. Its down time is kept and its
                // event time is now, so a client holding a long press gets a closing event instead
                // of waiting forever.
                dispatchKeyLongPressEvent(mCurrentWeCarFlowDownKeyEvent.getSource(), CabinKeyEvent.ACTION_UP, mCurrentWeCarFlowDownKeyEvent.getKeyCode(), mCurrentWeCarFlowDownKeyEvent.getDownTime(), SystemClock.uptimeMillis());
            }
            // Receivers themselves are kept; only the binder state is cleared, so the next
            // onServiceConnected registers anew.
            mCurrentWeCarFlowDownKeyEvent = null;
            mCabinKeyInputApi = null;
            mHasRegister = false;
        }
    }

    @Override
    public void registerCabinKeyEventHandler(CabinKeyEventHandler handler) {
        TraceUtils.printCallerStackTrace("input");
        Log.i("PAL_SDK", "CabinKeyInputManagerImpl.registerCabinKeyEventHandler handler=" + handler);

        // Throws only when platform info is known and marks the call unsupported; while info is
        // null, registration goes ahead.
        PlatformSupportInfo info = getPlatformSupportInfo();
        if (info != null && !info.cabinKey_registerCabinKeyEventDispatcher_unregisterCabinKeyEventDispatcher_supported)
            throw new FeatureNotSupportedException("registerCabinKeyEventHandler");

        if (handler == null)
            return;

        // The unlocked contains is a fast path. The check is repeated under mLock, so two threads
        // adding the same handler cannot both add it, and a duplicate is ignored.
        if (!mCabinKeyEventHandlers.contains(handler)) {
            synchronized (mLock) {
                if (!mCabinKeyEventHandlers.contains(handler)) {
                    if (mCabinKeyEventHandlers.add(handler))
                        ensureAdapterRegisterStatus();
                }
            }
        }
    }

    @Override
    public void setCabinKeyEventListener(CabinKeyEventHandler listener) {
        TraceUtils.printCallerStackTrace("input");
        PlatformSupportInfo info = getPlatformSupportInfo();
        if (info != null && !info.cabinKey_registerCabinKeyEventDispatcher_unregisterCabinKeyEventDispatcher_supported)
            throw new FeatureNotSupportedException("setCabinKeyEventListener");

        synchronized (mLock) {
            // Replaces any previous listener. Passing null clears the slot and, if no handlers
            // remain, drops the remote registration.
            mListener = listener;
            ensureAdapterRegisterStatus();
        }
    }

    @Override
    public void unregisterCabinKeyEventHandler(CabinKeyEventHandler handler) {
        TraceUtils.printCallerStackTrace("input");
        Log.i("PAL_SDK", "CabinKeyInputManagerImpl.unregisterCabinKeyEventHandler handler=" + handler);
        PlatformSupportInfo info = getPlatformSupportInfo();
        if (info != null && !info.cabinKey_registerCabinKeyEventDispatcher_unregisterCabinKeyEventDispatcher_supported)
            throw new FeatureNotSupportedException("unregisterCabinKeyEventHandler");

        if (handler == null) {
            return;
        }

        // Registration is re-evaluated only after a successful removal, so removing the last
        // receiver unregisters the stub from the service.
        if (mCabinKeyEventHandlers.contains(handler)) {
            synchronized (mLock) {
                if (mCabinKeyEventHandlers.remove(handler))
                    ensureAdapterRegisterStatus();
            }
        }
    }
}
