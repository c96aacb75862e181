/*
 * Service-side binder API that lets clients register key event handlers and fans key events out to
 * them. Handlers live in a RemoteCallbackList. The service hooks its single dispatcher into the
 * CabinKeyEventAdapter only while at least one handler is registered and an adapter is set, and
 * tracks that with mHasRegister. Calls into the dispatcher forward each event to every handler
 * whose KeyFilter is non-null and matches, and report the union of keys that all handlers bind.
 * Every access to the list is synchronized on the list itself.
 */
package com.tencent.tai.pal.input;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CabinKeyEventService extends ICabinKeyInputApiAidl.Stub implements IService {

    private CabinKeyEventAdapter mAdapter;
    /**
     * True while mCabinKeyEventDispatcher is registered with mAdapter. It is read and written only
     * under the mRemoteCallbackList lock, so registration and unregistration each happen once per
     * transition.
     */
    private boolean mHasRegister = false;
    private CabinKeyEventAdapter.CabinKeyEventDispatcher mCabinKeyEventDispatcher
            = new CabinKeyEventAdapter.CabinKeyEventDispatcher() {
        @Override
        public void dispatchKeyEvent(int source, int action, int keyCode, long downTime, long eventTime) {
            // The lock keeps broadcasts from overlapping, since RemoteCallbackList allows only one
            // beginBroadcast until finishBroadcast is called. It also serializes dispatch against
            // register and unregister.
            synchronized (mRemoteCallbackList) {
                final int count = mRemoteCallbackList.beginBroadcast();
                Log.i("PAL_SDK", "CabinKeyEventService:dispatchKeyEvent count: " + count
                        + " source: " + source + " action: " + action + " keyCode: " + keyCode
                        + " downTime: " + downTime + " eventTime: " + eventTime);
                ICabinKeyEventHandlerAidl handler;
                for (int i = 0; i < count; ++i) {
                    // Each handler gets its own try, so an exception from one client, such as a
                    // dead binder, is logged and the loop continues with the rest. A fresh
                    // CabinKeyEvent is built for each matching handler.
                    try {
                        handler = mRemoteCallbackList.getBroadcastItem(i);
                        final KeyFilter filter = handler.getKeyFilter();
                        if (filter != null && filter.match(keyCode)) {
                            handler.onKeyEvent(new CabinKeyEvent(source, action, keyCode,
                                    downTime, eventTime));
                        }
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                mRemoteCallbackList.finishBroadcast();
            }
        }

        @Override
        public void dispatchKeyLongPressEvent(int source, int action, int keyCode, long downTime, long eventTime) {
            synchronized (mRemoteCallbackList) {
                final int count = mRemoteCallbackList.beginBroadcast();
                Log.i("PAL_SDK", "CabinKeyEventService:dispatchKeyLongPressEvent count: "
                        + count + " source: " + source + " action: " + action + " keyCode: "
                        + keyCode + " downTime: " + downTime + " eventTime: " + eventTime);
                ICabinKeyEventHandlerAidl handler;
                for (int i = 0; i < count; ++i) {
                    try {
                        handler = mRemoteCallbackList.getBroadcastItem(i);
                        final KeyFilter filter = handler.getKeyFilter();
                        if (filter != null && filter.match(keyCode)) {
                            // WeChat MediaShortcut Long Press Event Patch
                            if(CabinKeyEventCompat.isWeCarFlowKeyCode(keyCode)){
                                CabinKeyEventCompat.onWeCarFlowLongPressKeyForService(handler, source, action, keyCode, downTime, eventTime);
                            }else {
                                handler.onKeyLongPressEvent(new CabinKeyEvent(source, action, keyCode,
                                        downTime, eventTime));
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                mRemoteCallbackList.finishBroadcast();
            }
        }

        @Override
        public Set<Integer> getRegisteredKeyCodeSet() {
            int count;
            // Used as a set: each bound key maps to itself, so a key bound by several handlers
            // appears once. The returned keySet is a view of this local map, built fresh on each
            // call.
            final HashMap<Integer, Integer> keys = new HashMap<>();
            synchronized (mRemoteCallbackList) {
                count = mRemoteCallbackList.beginBroadcast();
                for (int i = 0; i < count; ++i) {
                    try {
                        // Handlers that throw, have no filter or return null keys contribute
                        // nothing, and the keys from the rest are still returned.
                        final KeyFilter filter = mRemoteCallbackList.getBroadcastItem(i).getKeyFilter();
                        if (filter != null) {
                            final List<Integer> bindingKeys = filter.getBindingKeys();
                            if (bindingKeys != null) {
                                for (int key : bindingKeys) {
                                    if (!keys.containsKey(key)) {
                                        keys.put(key, key);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        CommonUtils.outputAidlCallBackException(e);
                    }
                }
                mRemoteCallbackList.finishBroadcast();
            }
            Log.i("PAL_SDK", "CabinKeyEventService:getRegisteredKeyCodeSet count: "
                    + count + "keys.keySet(): " + keys.keySet());
            return keys.keySet();
        }
    };

    private final RemoteCallbackList<ICabinKeyEventHandlerAidl> mRemoteCallbackList = new RemoteCallbackList<>();

    @Override
    public void registerKeyEventHandler(ICabinKeyEventHandlerAidl handler) throws RemoteException {
        Log.i("PAL_SDK", "CabinKeyEventService:registerKeyEventHandler handler: " + handler);
        synchronized (mRemoteCallbackList) {
            mRemoteCallbackList.register(handler);
            final int count = mRemoteCallbackList.getRegisteredCallbackCount();
            // Only the change from no dispatcher to a registered one calls the adapter. If no
            // adapter is set yet, setAdapter performs the registration later.
            if (!mHasRegister && count > 0 && mAdapter != null) {
                mAdapter.registerCabinKeyEventDispatcher(mCabinKeyEventDispatcher);
                mHasRegister = true;
            }
        }
    }

    @Override
    public void unregisterKeyEventHandler(ICabinKeyEventHandlerAidl handler) throws RemoteException {
        Log.i("PAL_SDK", "CabinKeyEventService:unregisterKeyEventHandler handler: " + handler);
        synchronized (mRemoteCallbackList) {
            mRemoteCallbackList.unregister(handler);
            final int count = mRemoteCallbackList.getRegisteredCallbackCount();
            // Detaches from the adapter once the last handler leaves; mHasRegister prevents
            // unregistering a dispatcher that was never registered.
            if (count == 0 && mHasRegister && mAdapter != null) {
                mAdapter.unregisterCabinKeyEventDispatcher(mCabinKeyEventDispatcher);
                mHasRegister = false;
            }
        }
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // Adapters of any other type are ignored and leave the previous mAdapter in place. If
        // handlers arrived before the adapter, the dispatcher is registered with it here.
        if (adapter instanceof CabinKeyEventAdapter) {
            mAdapter = (CabinKeyEventAdapter) adapter;
            synchronized (mRemoteCallbackList) {
                if (mRemoteCallbackList.getRegisteredCallbackCount() > 0) {
                    mHasRegister = true;
                    mAdapter.registerCabinKeyEventDispatcher(mCabinKeyEventDispatcher);
                }
                else {
                    mHasRegister = false;
                }
            }
        }
    }

    @Override
    public IBinder getBinder() {
        return this;
    }
}
