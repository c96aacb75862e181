/*
 * Client-side manager that receives cabin key events from a remote service and routes them to one
 * settable listener and a list of registered handlers, each gated by its KeyFilter. One dispatcher
 * object is registered with the remote API while the service is connected and at least one
 * listener or handler exists. ensureAdapterRegisterStatus reconciles this after every connect and
 * every listener or handler change, always under mLock, which guards all shared state. The remote
 * side learns which key codes to deliver through getRegisteredKeyCodeSet. A disconnect while a
 * tracked media key is held synthesizes a final up event.
 */
package com.tencent.tai.pal.ipc.impl.input;

import android.content.Context;
import android.os.SystemClock;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.IPCInterface;
import com.tencent.tai.pal.api.input.ICabinKeyEventApi;
import com.tencent.tai.pal.client.PALCabinKeyInputManager;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;
import com.tencent.tai.pal.input.CabinKeyEvent;
import com.tencent.tai.pal.input.CabinKeyEventCompat;
import com.tencent.tai.pal.input.KeyFilter;
import com.tencent.tai.pal.ipc.BaseIPCManager;
import com.tencent.tai.pal.ipc.IPCAppClient;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;
import com.tencent.tai.pal.util.TraceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CabinKeyInputManagerImpl extends BaseIPCManager implements PALCabinKeyInputManager {

    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; it is read under mLock.
     */
    private ICabinKeyEventApi mCabinKeyEventApi = null;
    private final Object mLock = new Object();
    /**
     * The single listener from setCabinKeyEventListener; it is offered each event before the
     * handlers.
     */
    private CabinKeyEventHandler mListener = null;
    private CopyOnWriteArrayList<CabinKeyEventHandler> mCabinKeyEventHandlers = new CopyOnWriteArrayList<>();
    /**
     * True only after a successful remote register call on the current connection. It is reset on
     * connect and on disconnect, because a fresh remote interface holds no earlier registration.
     */
    private boolean mHasRegister = false;
    //应对WeCar长按事件中途连接断开，需要发一个keyUp帮忙清理状态。
    private CabinKeyEvent mCurrentWeCarFlowDownKeyEvent;

    /**
     * Bridges remote callbacks into this manager. The same instance is passed to register and
     * unregister, so the remote side can match them.
     */
    private ICabinKeyEventApi.CabinKeyEventDispatcher mKeyHandler = new ICabinKeyEventApi.CabinKeyEventDispatcher() {
        @Override
        public void dispatchKeyEvent(int source, int action, int keyCode, long downTime, long eventTime) {
            CabinKeyInputManagerImpl.this.dispatchKeyEvent(source, action, keyCode, downTime, eventTime);
        }

        @Override
        public void dispatchKeyLongPressEvent(int source, int action, int keyCode, long downTime, long eventTime) {
            CabinKeyInputManagerImpl.this.dispatchKeyLongPressEvent(source, action, keyCode, downTime, eventTime);
        }

        @Override
        public Set<Integer> getRegisteredKeyCodeSet() {
            return CabinKeyInputManagerImpl.this.getRegisteredKeyCodeSet();
        }
    };

    public CabinKeyInputManagerImpl(Context context, IPCAppClient ipcAppClient) {
        super(context, ipcAppClient, ICabinKeyEventApi.class);
    }

    private void dispatchKeyEvent(int source, int action, int keyCode, long downTime, long eventTime) {
        synchronized (mLock) {
            Log.i("PAL_SDK", "CabinKeyInputManagerImpl: dispatchKeyEvent"
                    + " source=" + source
                    + " action=" + action
                    + " keyCode=" + keyCode
                    + " downTime=" + downTime
                    + " eventTime=" + eventTime
                    + " mListener=" + mListener
                    + " mCabinKeyEventHandlers.size()=" + mCabinKeyEventHandlers.size());
            // The event goes first to mListener and then to the handlers in the order they were
            // added. A target receives it only if its filter is non-null and matches the key code,
            // so a target with a null filter gets nothing.
            CabinKeyEvent cabinKeyEvent = new CabinKeyEvent(source, action, keyCode, downTime, eventTime);

            if (mListener != null) {
                KeyFilter keyFilter = mListener.getKeyFilter();
                if (keyFilter != null && keyFilter.match(keyCode)) {
                    mListener.onKeyEvent(cabinKeyEvent);
                } else {
                    Log.i("PAL_SDK", "CabinKeyInputManagerImpl: dispatchKeyEvent not match"
                            + "  mListener=" + mListener
                            + " keyFilter=" + keyFilter
                            + " keyCode=" + keyCode);
                }
            }
            for (CabinKeyEventHandler handler : mCabinKeyEventHandlers) {
                KeyFilter keyFilter = handler.getKeyFilter();
                if (keyFilter != null && keyFilter.match(keyCode)) {
                    handler.onKeyEvent(cabinKeyEvent);
                } else {
                    Log.i("PAL_SDK", "CabinKeyInputManagerImpl: dispatchKeyEvent not match"
                            + "  handler=" + handler
                            + " keyFilter=" + keyFilter
                            + " keyCode=" + keyCode);
                }
            }
            // Remember a pending down event of these keys so that an up can be sent on disconnect.
            if (keyCode == CabinKeyEvent.KEY_CODE_MEDIA_REWIND
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_FAST_FORWARD
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_PREVIOUS
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_NEXT) {
                // A down stores the pending event and an up clears it, so at most one pending
                // event is kept, the latest.
                if (cabinKeyEvent.getAction() == CabinKeyEvent.ACTION_DOWN) {
                    mCurrentWeCarFlowDownKeyEvent = cabinKeyEvent;
                } else if (cabinKeyEvent.getAction() == CabinKeyEvent.ACTION_UP) {
                    mCurrentWeCarFlowDownKeyEvent = null;
                }
            }

        }
    }

    /**
     * Routes events like dispatchKeyEvent, with one difference: key codes for which
     * CabinKeyEventCompat.isWeCarFlowKeyCode is true go to the compat helper with the raw fields
     * instead of onKeyLongPressEvent.
     */
    private void dispatchKeyLongPressEvent(int source, int action, int keyCode, long downTime, long eventTime) {
        synchronized (mLock) {
            Log.i("PAL_SDK", "CabinKeyInputManagerImpl: dispatchKeyLongPressEvent"
                    + " source=" + source
                    + " action=" + action
                    + " keyCode=" + keyCode
                    + " downTime=" + downTime
                    + " eventTime=" + eventTime
                    + " mListener=" + mListener
                    + " mCabinKeyEventHandlers.size()=" + mCabinKeyEventHandlers.size());
            CabinKeyEvent cabinKeyEvent = new CabinKeyEvent(source, action, keyCode, downTime, eventTime);
            if (mListener != null) {
                KeyFilter keyFilter = mListener.getKeyFilter();
                if (keyFilter != null && keyFilter.match(keyCode)) {
                    if (CabinKeyEventCompat.isWeCarFlowKeyCode(keyCode)) {
                        CabinKeyEventCompat.onWeCarFlowLongPressKeyForClient(mListener, source, action, keyCode,
                                downTime, eventTime);
                    } else {
                        mListener.onKeyLongPressEvent(cabinKeyEvent);
                    }
                } else {
                    Log.i("PAL_SDK", "CabinKeyInputManagerImpl: dispatchKeyLongPressEvent not match"
                            + "  mListener=" + mListener
                            + " keyFilter=" + keyFilter
                            + " keyCode=" + keyCode);
                }
            }
            for (CabinKeyEventHandler handler : mCabinKeyEventHandlers) {
                KeyFilter keyFilter = handler.getKeyFilter();
                if (keyFilter != null && keyFilter.match(keyCode)) {
                    if (CabinKeyEventCompat.isWeCarFlowKeyCode(keyCode)) {
                        CabinKeyEventCompat.onWeCarFlowLongPressKeyForClient(handler, source, action, keyCode,
                                downTime, eventTime);
                    } else {
                        handler.onKeyLongPressEvent(cabinKeyEvent);
                    }
                } else {
                    Log.i("PAL_SDK", "CabinKeyInputManagerImpl: dispatchKeyLongPressEvent not match"
                            + "  handler=" + handler
                            + " keyFilter=" + keyFilter
                            + " keyCode=" + keyCode);
                }
            }
            // Tracks the pending down exactly as dispatchKeyEvent does, so a down recorded by
            // either path is cleared by an up from either path.
            if (keyCode == CabinKeyEvent.KEY_CODE_MEDIA_REWIND
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_FAST_FORWARD
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_PREVIOUS
                    || keyCode == CabinKeyEvent.KEY_CODE_MEDIA_NEXT) {
                if (cabinKeyEvent.getAction() == CabinKeyEvent.ACTION_DOWN) {
                    mCurrentWeCarFlowDownKeyEvent = cabinKeyEvent;
                } else if (cabinKeyEvent.getAction() == CabinKeyEvent.ACTION_UP) {
                    mCurrentWeCarFlowDownKeyEvent = null;
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void ensureAdapterRegisterStatus() {
        // With no connection nothing changes; onServiceConnected calls this again once the remote
        // API is available.
        if (mCabinKeyEventApi == null) {
            Log.i("PAL_SDK", "CabinKeyInputManagerImpl: ensureAdapterRegisterStatus"
                    + " cabinKeyInputApi==null"
                    + " mHasRegister:" + mHasRegister);
            return;
        }
        if (!mHasRegister) {
            // Registers only when there is a target to deliver to. mHasRegister is set after the
            // remote call, so a failed call leaves it false and the next change retries.
            if (mListener != null || mCabinKeyEventHandlers.size() > 0) {
                try {
                    mCabinKeyEventApi.registerCabinKeyEventDispatcher(mKeyHandler);
                    mHasRegister = true;
                } catch (IPCCallException e) {
                    CommonUtils.throwFeatureNotSupportedException(e);
                }
            }
        } else {
            // Unregisters only once both the listener and every handler are gone: removing the
            // last handler while a listener is set keeps the dispatcher registered.
            if (mListener == null && mCabinKeyEventHandlers.size() == 0) {
                try {
                    mCabinKeyEventApi.unregisterCabinKeyEventDispatcher(mKeyHandler);
                } catch (IPCCallException e) {
                    CommonUtils.throwFeatureNotSupportedException(e);
                }
                mHasRegister = false;
            }
        }
    }

    private Set<Integer> getRegisteredKeyCodeSet() {
        // The map serves as a set whose keys merge the binding keys of the listener and all
        // handlers. For example, a listener bound to [1,2] and a handler bound to [2,3] give
        // {1,2,3}; null filters or key lists add nothing.
        Map<Integer, Integer> keyCodeMap = new HashMap<>();
        synchronized (mLock) {
            if (mListener != null) {
                KeyFilter keyFilter = mListener.getKeyFilter();
                if (keyFilter != null) {
                    List<Integer> keyList = keyFilter.getBindingKeys();
                    if (keyList != null) {
                        for (int keyCode : keyList) {
                            if (!keyCodeMap.containsKey(keyCode)) {
                                keyCodeMap.put(keyCode, keyCode);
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
                            for (int keyCode : keyList) {
                                if (!keyCodeMap.containsKey(keyCode)) {
                                    keyCodeMap.put(keyCode, keyCode);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns the key set view of a map built fresh for this call, so later registrations do
        // not change a set already handed out.
        return keyCodeMap.keySet();
    }

    @Override
    public void onServiceConnected(IPCInterface ipcInterface) {
        synchronized (mLock) {
            mCabinKeyEventApi = (ICabinKeyEventApi) ipcInterface;
            // Reset before reconciling, so any existing listener or handler is registered again on
            // the new connection.
            mHasRegister = false;
            try {
                // A failed registration is only printed, so the connect callback itself completes.
                ensureAdapterRegisterStatus();
            } catch (FeatureNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected() {
        synchronized (mLock) {
            // Synthesize an up with the original down time and the current time so
            // receivers do not stay in a held-key state after the link drops.
            if (mCurrentWeCarFlowDownKeyEvent != null) {
                Log.i("PAL_SDK", "CabinKeyInputManagerImpl: PAL service disconnected send action up");
                // This re-enters mLock, which Java allows because monitors are reentrant. Because
                // the key code is one of the tracked four, the synthesized up also clears the
                // pending event inside that call.
                dispatchKeyLongPressEvent(mCurrentWeCarFlowDownKeyEvent.getSource(), CabinKeyEvent.ACTION_UP,
                        mCurrentWeCarFlowDownKeyEvent.getKeyCode(),
                        mCurrentWeCarFlowDownKeyEvent.getDownTime(), SystemClock.uptimeMillis());
            }
            // Cleared in every case, along with the connection state, so the next
            // onServiceConnected starts from an unregistered state.
            mCurrentWeCarFlowDownKeyEvent = null;
            mCabinKeyEventApi = null;
            mHasRegister = false;
        }
    }

    @Override
    public void registerCabinKeyEventHandler(CabinKeyEventHandler handler) {
        TraceUtils.printCallerStackTrace("input");
        Log.i("PAL_SDK", "CabinKeyInputManagerImpl: registerCabinKeyEventHandler handler=" + handler);
        if (handler == null) {
            return;
        }
        // The unlocked contains is a fast path; the check is repeated under the lock, so a handler
        // is never added twice.
        if (!mCabinKeyEventHandlers.contains(handler)) {
            // Guarded by mLock, so ensureAdapterRegisterStatus does not run concurrently with
            // connect or setCabinKeyEventListener.
            synchronized (mLock) {
                if (!mCabinKeyEventHandlers.contains(handler)) {
                    if (mCabinKeyEventHandlers.add(handler)) {
                        // Registers the remote dispatcher only when connected and not yet
                        // registered; a later handler finds mHasRegister true and changes nothing.
                        ensureAdapterRegisterStatus();
                    }
                }
            }
        }
    }

    //设置单个事件监听器。
    @Override
    public void setCabinKeyEventListener(CabinKeyEventHandler listener) {
        TraceUtils.printCallerStackTrace("input");
        synchronized (mLock) {
            // Replaces any previous listener. Passing null removes it and, if no handlers remain,
            // unregisters the remote dispatcher.
            mListener = listener;
            ensureAdapterRegisterStatus();
        }
    }

    @Override
    public void unregisterCabinKeyEventHandler(CabinKeyEventHandler handler) {
        TraceUtils.printCallerStackTrace("input");
        Log.i("PAL_SDK", "CabinKeyInputManagerImpl: unregisterCabinKeyEventHandler handler=" + handler);
        if (handler == null) {
            return;
        }
        if (mCabinKeyEventHandlers.contains(handler)) {
            synchronized (mLock) {
                // Removal happens under the lock so that reconciliation sees the list after the
                // change. Removing the last handler with no listener set unregisters remotely.
                if (mCabinKeyEventHandlers.remove(handler)) {
                    ensureAdapterRegisterStatus();
                }
            }
        }
    }
}
