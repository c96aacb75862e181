/*
 * Relays extensible-API calls and events between remote clients and a pluggable ExtensibleAdapter.
 * Incoming callExtensibleApi requests go straight to the adapter. Client listeners are kept in a
 * RemoteCallbackList, and the one internal mExtensibleListener is registered with the adapter only
 * while at least one client listener exists. Adapter events arrive through that internal listener
 * and are broadcast to every registered client. The mHasRegister flag is read and changed only
 * under the list's monitor, so setAdapter, register and unregister can arrive in any order.
 */
package com.tencent.tai.pal.extensible;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

/**
 * 扩展性相关功能的Service类，负责接收各方的callExtensibleApi请求，即使用方法。
 * 各方需通过setAdapter传入实现类ExtensibleAdapter
 */
public class ExtensibleService extends IExtensibleApiAidl.Stub implements IService
{
    private ExtensibleAdapter mAdapter;
    private final RemoteCallbackList<IExtensibleListenerAidl> mRemoteCallbackList = new
            RemoteCallbackList<>();

    /**
     * True while mExtensibleListener is registered with the current adapter, so the adapter does
     * not get it twice and is not asked to remove it when it never had it.
     */
    private boolean mHasRegister = false;

    @Override
    public void setAdapter(BaseAdapter adapter)
    {
        if (adapter instanceof ExtensibleAdapter) {
            mAdapter = ((ExtensibleAdapter) adapter);

            synchronized (mRemoteCallbackList) {
                // Clients may have registered before any adapter was set; in that case the relay
                // listener is attached to the new adapter at once, otherwise this waits for the
                // first registerExtensibleListener.
                if (mRemoteCallbackList.getRegisteredCallbackCount() > 0) {
                    mHasRegister = true;
                    mAdapter.registerExtensibleListener(mExtensibleListener);
                } else {
                    mHasRegister = false;
                }
            }
        }
    }

    @Override
    public IBinder getBinder()
    {
        return this;
    }

    @Override
    public Bundle callExtensibleApi(Bundle bundle) throws RemoteException
    {
        // With no adapter the call returns null, which the binder stub sends back to the caller as
        // an absent Bundle.
        if (mAdapter == null) {
            return null;
        }

        Bundle resultBundle = mAdapter.callExtensibleApi(bundle);
        Log.i("PAL_SDK", "ExtensibleService.callExtensibleApi bundle:" + bundle + " resultBundle" +
                ":" +
                resultBundle);
        return resultBundle;
    }

    /**
     * 注册监听器，由Client调用，监听平台的相关事件
     *
     * @param listener 监听器
     */
    @Override
    public void registerExtensibleListener(IExtensibleListenerAidl listener) throws
            RemoteException
    {
        Log.i("PAL_SDK", "ExtensibleService:registerExtensibleListener listener: " + listener);
        synchronized (mRemoteCallbackList) {
            mRemoteCallbackList.register(listener);
            // The adapter is subscribed only when the list goes from no clients to some and an
            // adapter is already set; if none is set yet, setAdapter does it later.
            if (mRemoteCallbackList.getRegisteredCallbackCount() > 0) {
                if (!mHasRegister) {
                    if (mAdapter != null) {
                        mAdapter.registerExtensibleListener(mExtensibleListener);
                        mHasRegister = true;
                    }
                }
            }
        }
    }

    @Override
    public void unregisterExtensibleListener(IExtensibleListenerAidl listener) throws
            RemoteException
    {
        Log.i("PAL_SDK", "ExtensibleService:unregisterExtensibleListener listener: " + listener);
        synchronized (mRemoteCallbackList) {
            mRemoteCallbackList.unregister(listener);
            // When the last client leaves, the relay listener is detached from the adapter; if no
            // adapter is set at that moment the flag stays true.
            if (mRemoteCallbackList.getRegisteredCallbackCount() == 0) {
                if (mHasRegister) {
                    if (mAdapter != null) {
                        mAdapter.unregisterExtensibleListener(mExtensibleListener);
                        mHasRegister = false;
                    }
                }
            }
        }
    }

    /**
     * 平台回调
     */
    private ExtensibleAdapter.ExtensibleListener mExtensibleListener = new
            ExtensibleAdapter.ExtensibleListener()
            {
                @Override
                public void onExtensibleMsg(Bundle bundle)
                {
                    // 向各方发送事件
                    notifyExtensibleMsg(bundle);
                }
            };

    private void notifyExtensibleMsg(Bundle bundle)
    {
        Log.i("PAL_SDK", "ExtensibleService:notifyExtensibleMsg bundle:" + bundle);
        synchronized (mRemoteCallbackList) {
            // beginBroadcast takes a snapshot of the registered clients and must be paired with
            // finishBroadcast. Each client's failure is caught and logged so the remaining clients
            // still get the message.
            int N = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    mRemoteCallbackList.getBroadcastItem(i).onExtensibleMsg(bundle);
                } catch (Exception ex) {
                    CommonUtils.outputAidlCallBackException(ex);
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }
    }
}
