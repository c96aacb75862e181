/*
 * Binder service that exposes Bluetooth connection queries and enabling to other processes. It
 * forwards every query to a BluetoothAdapter supplied through setAdapter and returns fixed
 * fallbacks while none is set. Remote clients register listeners in one of two independent
 * RemoteCallbackLists, one for the main connection and one for sub-display connections. The
 * service registers its own relay listener with the adapter only while a list is non-empty. When
 * the adapter reports a change, the relay broadcasts it to every listener in the matching list.
 * setAdapter re-syncs these relay registrations, so clients may register before an adapter exists.
 */
package com.tencent.tai.pal.bluetooth;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;

public class BluetoothService extends IBluetoothApiAidl.Stub implements IService {
    /**
     * Stays null until setAdapter receives a BluetoothAdapter. Until then, enableBluetooth returns
     * -1, the name and MAC getters return null, and the state getters return 0.
     */
    private BluetoothAdapter mAdapter;

    /**
     * RemoteCallbackList keys listeners by binder and drops those whose process dies. Registering
     * the same listener twice keeps a single entry.
     */
    private final RemoteCallbackList<IBluetoothListenerAidl> mRemoteCallbackList = new RemoteCallbackList<>();
    /**
     * Tracks whether mOnDeviceConnectionStateChangeListener is currently registered with mAdapter.
     * It is read and written only while holding the mRemoteCallbackList lock, and it prevents
     * registering the relay twice.
     */
    private boolean mHasRegister = false;

    private final RemoteCallbackList<IBluetoothForSubDisplayListenerAidl> mRemoteCallbackListForSubDisplay = new RemoteCallbackList<>();
    /**
     * Same flag for the sub-display relay, guarded by the mRemoteCallbackListForSubDisplay lock.
     */
    private boolean mHasRegisterForSubDisplay = false;

    private void notifyDeviceConnectionStateChange(int connectionState, String deviceName, String deviceMac) {
        Log.i("PAL_SDK", "BluetoothService:notifyDeviceConnectionStateChange " +
                "connectionState:" + connectionState +
                ",deviceName:" +  deviceName +
                "deviceMac:" + deviceMac);

        // The lock serializes broadcasts with each other and with register and unregister.
        // RemoteCallbackList throws IllegalStateException if beginBroadcast is called again before
        // finishBroadcast.
        synchronized (mRemoteCallbackList) {
            int n = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < n; i++) {
                try {
                    // Each listener is called inside its own try, so an exception from one client
                    // is logged and the rest still get the event.
                    mRemoteCallbackList.getBroadcastItem(i).onDeviceConnectionStateChange(connectionState, deviceName, deviceMac);
                }catch(Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            // Must run after every beginBroadcast, or the next broadcast on this list fails.
            mRemoteCallbackList.finishBroadcast();
        }
    }

    private void notifyDeviceConnectionStateChangeForSubDisplay(int subDisplayType, int connectionState, String deviceName, String deviceMac) {
        Log.i("PAL_SDK", "BluetoothService:notifyDeviceConnectionStateChangeForSubDisplay " +
                "subDisplayType=" + subDisplayType +
                ", connectionState=" + connectionState +
                ", deviceName=" +  deviceName +
                ", deviceMac=" + deviceMac);

        // Same broadcast pattern as the main list, using this list's own lock. Main and
        // sub-display events never block each other.
        synchronized (mRemoteCallbackListForSubDisplay) {
            int n = mRemoteCallbackListForSubDisplay.beginBroadcast();
            for (int i = 0; i < n; i++) {
                try {
                    mRemoteCallbackListForSubDisplay.getBroadcastItem(i).onDeviceConnectionStateChangeForSubDisplay(subDisplayType, connectionState, deviceName, deviceMac);
                }catch(Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mRemoteCallbackListForSubDisplay.finishBroadcast();
        }
    }

    /**
     * Relay handed to the adapter. Adapter callbacks are turned into a broadcast to remote
     * listeners.
     */
    private BluetoothAdapter.OnDeviceConnectionStateChangeListener mOnDeviceConnectionStateChangeListener = new BluetoothAdapter.OnDeviceConnectionStateChangeListener() {
        @Override
        public void onDeviceConnectionStateChange(int connectionState, String deviceName, String deviceMac) {
            notifyDeviceConnectionStateChange(connectionState, deviceName, deviceMac);

        }
    };

    /**
     * Sub-display relay, registered and unregistered separately from the main one.
     */
    private BluetoothAdapter.OnDeviceConnectionStateChangeForSubDisplayListener mOnDeviceConnectionStateChangeForSubDisplayListener = new BluetoothAdapter.OnDeviceConnectionStateChangeForSubDisplayListener() {
        @Override
        public void onDeviceConnectionStateChangeForSubDisplay(int subDisplayType, int connectionState, String deviceName, String deviceMac) {
            notifyDeviceConnectionStateChangeForSubDisplay(subDisplayType, connectionState, deviceName, deviceMac);
        }
    };

    @Override
    public IBinder getBinder() {
        return this;
    }

    @Override
    public int enableBluetooth(boolean enabled) throws RemoteException {

        if (mAdapter == null) {
            return -1;
        }

        // Returns the adapter's result unchanged; only the missing-adapter case is mapped to -1.
        int result = mAdapter.enableBluetooth(enabled);

        Log.i("PAL_SDK","BluetoothService:enableBluetooth adapter return result=" + result);
        return result;
    }

    @Override
    public String getDeviceMacForSubDisplay(int subDisplayType) throws RemoteException {

        if (mAdapter == null) {
            return null;
        }

        String result = mAdapter.getDeviceMacForSubDisplay(subDisplayType);

        Log.i("PAL_SDK","BluetoothService:getDeviceMacForSubDisplay subDisplayType=" + subDisplayType + ", adapter return result=" + result);
        return result;
    }

    @Override
    public String getDeviceNameForSubDisplay(int subDisplayType) throws RemoteException {

        if (mAdapter == null) {
            return null;
        }

        String result = mAdapter.getDeviceNameForSubDisplay(subDisplayType);

        Log.i("PAL_SDK","BluetoothService:getDeviceNameForSubDisplay subDisplayType=" + subDisplayType + ", adapter return result=" + result);
        return result;
    }

    @Override
    public int getConnectionStateForSubDisplay(int subDisplayType) throws RemoteException {

        // With no adapter, the connection state is reported as 0.
        if (mAdapter == null) {
            return 0;
        }

        int result = mAdapter.getConnectionStateForSubDisplay(subDisplayType);

        Log.i("PAL_SDK","BluetoothService:getConnectionStateForSubDisplay subDisplayType=" + subDisplayType + ", adapter return result=" + result);
        return result;
    }

    @Override
    public int getConnectionState() throws RemoteException {
        if (mAdapter == null) {
            return 0;
        }

        int result = mAdapter.getConnectionState();

        Log.i("PAL_SDK","BluetoothService:getConnectionState adapter return result=" + result);
        return result;
    }

    @Override
    public String getDeviceMac() throws RemoteException {

        if (mAdapter == null) {
            return null;
        }

        String result = mAdapter.getDeviceMac();

        Log.i("PAL_SDK","BluetoothService:getDeviceMac adapter return result=" + result);
        return result;
    }

    @Override
    public String getDeviceName() throws RemoteException {

        if (mAdapter == null) {
            return null;
        }

        String result = mAdapter.getDeviceName();

        Log.i("PAL_SDK","BluetoothService:getDeviceName adapter return result=" + result);
        return result;
    }

    @Override
    public void registerListener(IBluetoothListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "BluetoothService:registerListener listener: " + listener);
        synchronized (mRemoteCallbackList) {
            mRemoteCallbackList.register(listener);
            // The relay is registered with the adapter only on the first listener. If no adapter
            // exists yet, mHasRegister stays false and setAdapter registers the relay later. For
            // example, when a client registers before setAdapter, the count is 1 but nothing
            // reaches the adapter until setAdapter runs.
            if (mRemoteCallbackList.getRegisteredCallbackCount() > 0 && !mHasRegister) {
                if (mAdapter != null) {
                    mAdapter.registerOnDeviceConnectionStateChange(mOnDeviceConnectionStateChangeListener);
                    mHasRegister = true;

                }
            }
        }
    }

    @Override
    public void unregisterListener(IBluetoothListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "BluetoothService:unregisterListener listener: " + listener);
        synchronized (mRemoteCallbackList) {
            mRemoteCallbackList.unregister(listener);
            // The relay is removed from the adapter only when the last listener leaves and it was
            // registered. Listeners that remain keep receiving events.
            if (mRemoteCallbackList.getRegisteredCallbackCount() == 0 && mHasRegister) {
                if (mAdapter != null) {
                    mAdapter.unregisterOnDeviceConnectionStateChange(mOnDeviceConnectionStateChangeListener);
                    mHasRegister = false;
                }
            }
        }
    }

    @Override
    public void registerListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "BluetoothService:registerListenerForSubDisplay listener: " + listener);
        synchronized (mRemoteCallbackListForSubDisplay) {
            mRemoteCallbackListForSubDisplay.register(listener);
            // Sub-display counterpart of registerListener: the first listener triggers adapter
            // registration, or the registration is deferred to setAdapter when there is no
            // adapter.
            if (mRemoteCallbackListForSubDisplay.getRegisteredCallbackCount() > 0 && !mHasRegisterForSubDisplay) {
                if (mAdapter != null) {
                    mAdapter.registerOnDeviceConnectionStateChangeForSubDisplay(mOnDeviceConnectionStateChangeForSubDisplayListener);
                    mHasRegisterForSubDisplay = true;

                }
            }
        }
    }

    @Override
    public void unregisterListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "BluetoothService:unregisterListenerForSubDisplay listener: " + listener);
        synchronized (mRemoteCallbackListForSubDisplay) {
            mRemoteCallbackListForSubDisplay.unregister(listener);
            // The sub-display relay is dropped once no sub-display listeners remain.
            if (mRemoteCallbackListForSubDisplay.getRegisteredCallbackCount() == 0 && mHasRegisterForSubDisplay) {
                if (mAdapter != null) {
                    mAdapter.unregisterOnDeviceConnectionStateChangeForSubDisplay(mOnDeviceConnectionStateChangeForSubDisplayListener);
                    mHasRegisterForSubDisplay = false;
                }
            }
        }
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        if (adapter instanceof BluetoothAdapter) {
            mAdapter = ((BluetoothAdapter) adapter);
            // Holding the list lock keeps the count check and the flag update consistent with
            // concurrent register and unregister calls.
            synchronized (mRemoteCallbackList) {
                if (mRemoteCallbackList.getRegisteredCallbackCount() > 0) {
                    mHasRegister = true;
                    mAdapter.registerOnDeviceConnectionStateChange(mOnDeviceConnectionStateChangeListener);
                }else {
                    mHasRegister = false;
                }
            }
            synchronized (mRemoteCallbackListForSubDisplay) {
                if (mRemoteCallbackListForSubDisplay.getRegisteredCallbackCount() > 0) {
                    mHasRegisterForSubDisplay = true;
                    mAdapter.registerOnDeviceConnectionStateChangeForSubDisplay(mOnDeviceConnectionStateChangeForSubDisplayListener);
                }else {
                    mHasRegisterForSubDisplay = false;
                }
            }
        }
    }
}
