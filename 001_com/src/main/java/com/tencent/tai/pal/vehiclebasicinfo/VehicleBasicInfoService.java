/*
 * Relays vehicle state from a pluggable VehicleBasicInfoAdapter to remote AIDL clients and answers
 * one-shot queries by delegating to that adapter. Clients join one of three RemoteCallbackLists
 * (basic info, speed, steering wheel). The service hooks its own in-process listener onto the
 * adapter only while the matching list has at least one client, and a boolean flag per list tracks
 * whether that hook is in place. Adapter events pass through the anonymous listeners into notify
 * methods, which broadcast to every client while holding that list's lock. setAdapter may run
 * after clients have registered, and then hooks listeners for lists that are already non-empty.
 */
package com.tencent.tai.pal.vehiclebasicinfo;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.service.IService;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;

import java.util.List;

/**
 * Serves as both the binder stub handed to clients and the IService through which the adapter is
 * injected; each list object doubles as the lock guarding its own flag and broadcasts.
 */
public class VehicleBasicInfoService extends IVehicleBasicInfoApiAidl.Stub implements IService {
    /**
     * Remote clients for day/night, gear, power and seat-belt events; all four adapter callbacks
     * fan out to this one list.
     */
    private final RemoteCallbackList<IVehicleBasicInfoListenerAidl> mVehicleBasicInfoListenersList = new RemoteCallbackList<>();
    private final RemoteCallbackList<ISpeedListenerAidl> mSpeedListenersList = new RemoteCallbackList<>();
    private final RemoteCallbackList<ISteeringWheelListenerAidl> mSteeringWheelListenersList = new RemoteCallbackList<>();
    /**
     * True while mVehicleSpeedListener is registered on mAdapter; read and written only while
     * holding mSpeedListenersList.
     */
    private boolean mHasRegisterSpeed = false;
    private VehicleBasicInfoAdapter mAdapter;
    /**
     * Single adapter-side speed listener shared by all speed clients, so the adapter sees at most
     * one registration however many clients join.
     */
    private VehicleBasicInfoAdapter.OnVehicleSpeedListener mVehicleSpeedListener = new VehicleBasicInfoAdapter.OnVehicleSpeedListener() {
        @Override
        public void onSpeedChanged(VehicleBasicInfoAdapter.SpeedInfo speedInfo) {
            notifySpeedChanged(speedInfo);
        }
    };
    /**
     * True while mVehicleBasicInfoListener is registered on mAdapter; guarded by
     * mVehicleBasicInfoListenersList.
     */
    private boolean mHasRegisterVBIL = false;
    /**
     * Forwards each of the four adapter basic-info callbacks to the notify method that broadcasts
     * it to remote clients.
     */
    private VehicleBasicInfoAdapter.OnVehicleBasicInfoListener mVehicleBasicInfoListener = new VehicleBasicInfoAdapter.OnVehicleBasicInfoListener() {
        @Override
        public void onDayNightModeChanged(int dayNightMode) {
            notifyDayNightModeChanged(dayNightMode);
        }

        @Override
        public void onGearChanged(int gear) {
            notifyGearChanged(gear);
        }

        @Override
        public void onPowerEventChange(int event) {
            notifyPowerEvent(event);
        }

        @Override
        public void onSeatBeltBuckledChanged(int whichSeat, boolean buckled) {
            notifySeatBeltBuckledChanged(whichSeat, buckled);
        }
    };
    /**
     * True while mVehicleSteeringWheelListener is registered on mAdapter; guarded by
     * mSteeringWheelListenersList.
     */
    private boolean mHasRegisterSteeringWheel = false;
    private VehicleBasicInfoAdapter.OnVehicleSteeringWheelListener mVehicleSteeringWheelListener = new VehicleBasicInfoAdapter.OnVehicleSteeringWheelListener() {

        @Override
        public void onSteeringWheelValueChanged(int type, double value) {
            notifySteeringWheelValue(type, value);
        }
    };

    /**
     * Arguments of any other BaseAdapter type are ignored and the current adapter is kept. Each
     * flag is rewritten to match whether this adapter now carries the listener, so later register
     * and unregister calls know whether a hook is needed.
     */
    @Override
    public void setAdapter(BaseAdapter adapter) {
        if(adapter instanceof VehicleBasicInfoAdapter) {
            mAdapter = (VehicleBasicInfoAdapter) adapter;
            synchronized (mVehicleBasicInfoListenersList) {
                // Example: two speed clients registered while mAdapter was null left
                // mHasRegisterSpeed false; here the count is 2, so the speed listener is hooked
                // once and the flag becomes true.
                if (mVehicleBasicInfoListenersList.getRegisteredCallbackCount() > 0) {
                    mHasRegisterVBIL = true;
                    mAdapter.registerOnVehicleBasicInfoListener(mVehicleBasicInfoListener);
                } else {
                    mHasRegisterVBIL = false;
                }
            }
            synchronized (mSpeedListenersList) {
                if (mSpeedListenersList.getRegisteredCallbackCount() > 0) {
                    mHasRegisterSpeed = true;
                    mAdapter.registerOnVehicleSpeedListener(mVehicleSpeedListener);
                } else {
                    mHasRegisterSpeed = false;
                }
            }

            synchronized (mSteeringWheelListenersList) {
                if (mSteeringWheelListenersList.getRegisteredCallbackCount() > 0) {
                    mHasRegisterSteeringWheel = true;
                    mAdapter.registerOnVehicleSteeringWheelListener(mVehicleSteeringWheelListener);
                } else {
                    mHasRegisterSteeringWheel = false;
                }
            }
        }
    }

    /**
     * beginBroadcast takes a snapshot of live clients, and finishBroadcast must follow before the
     * list can broadcast again. The lock keeps two adapter events from overlapping a broadcast on
     * the same list, which RemoteCallbackList does not allow.
     */
    private void notifyDayNightModeChanged(int dayNightMode) {
        Log.i("PAL_SDK", "VehicleBasicInfoService:notifyDayOrNightModeChanged dayNightMode:" + dayNightMode);
        synchronized (mVehicleBasicInfoListenersList) {
            final int count = mVehicleBasicInfoListenersList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                // Each client call is wrapped on its own so that one failing or dead client does
                // not stop delivery to the rest.
                try {
                    mVehicleBasicInfoListenersList.getBroadcastItem(i).onDayNightModeChanged(dayNightMode);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mVehicleBasicInfoListenersList.finishBroadcast();
        }
    }

    private void notifyGearChanged(int changedGear) {
        Log.i("PAL_SDK", "VehicleBasicInfoService:notifyGearChanged changedGear:" + changedGear);

        synchronized (mVehicleBasicInfoListenersList) {
            final int count = mVehicleBasicInfoListenersList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    mVehicleBasicInfoListenersList.getBroadcastItem(i).onGearChanged(changedGear);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mVehicleBasicInfoListenersList.finishBroadcast();
        }
    }

    private void notifyPowerEvent(int event) {
        Log.i("PAL_SDK", "VehicleBasicInfoService:onPowerEventChange event: " + event);
        synchronized (mVehicleBasicInfoListenersList) {
            final int count = mVehicleBasicInfoListenersList.beginBroadcast();
            // Walks the snapshot from the last index down to zero, which changes only the order in
            // which clients receive the event.
            for (int i = count - 1; i >= 0; i--) {
                try {
                    mVehicleBasicInfoListenersList.getBroadcastItem(i).onPowerEventChange(event);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                    // Fall back to the ACC state callback for ACC-related events
                    if(event == 2 || event == 3){
                        // The client that threw gets a second chance through onAccStateChanged,
                        // reusing index i while the broadcast is still open.
                        tryNotifyAccState(i, event);
                    }
                }
            }
            mVehicleBasicInfoListenersList.finishBroadcast();
        }
    }

    /**
     * i is a broadcast index, so this must only be called between beginBroadcast and
     * finishBroadcast on the basic-info list. Event 2 maps to true; any other value, which is 3
     * when called from notifyPowerEvent, maps to false. A second failure is only logged.
     */
    private void tryNotifyAccState(int i, int event){
        try {
            if(event == 2) {
                mVehicleBasicInfoListenersList.getBroadcastItem(i).onAccStateChanged(true);
            }else {
                mVehicleBasicInfoListenersList.getBroadcastItem(i).onAccStateChanged(false);
            }
        }catch (Exception e) {
            CommonUtils.outputAidlCallBackException(e);
        }
    }

    /**
     * Sends the seat index and buckled state unchanged to every registered basic-info client.
     */
    private void notifySeatBeltBuckledChanged(int whichSeat, boolean buckled) {
        Log.i("PAL_SDK", "VehicleBasicInfoService:notifySeatBeltBuckledChanged whichSeat:" + whichSeat + " buckled:" + buckled);
        synchronized (mVehicleBasicInfoListenersList) {
            final int count = mVehicleBasicInfoListenersList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    mVehicleBasicInfoListenersList.getBroadcastItem(i).onSeatBeltBuckledChanged(whichSeat, buckled);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mVehicleBasicInfoListenersList.finishBroadcast();
        }
    }

    /**
     * A null SpeedInfo is broadcast as 0 m/s, the same value a stopped vehicle gives; otherwise
     * the adapter's meters-per-second value is sent as a float.
     */
    private void notifySpeedChanged(VehicleBasicInfoAdapter.SpeedInfo speedInfo) {
        float speed = 0f;
        if(speedInfo != null) {
            speed = speedInfo.getSpeedInMetersPerSecond();
        }
        synchronized (mSpeedListenersList) {
            final int count = mSpeedListenersList.beginBroadcast();
            // Logged after beginBroadcast so the entry includes how many clients this event
            // reaches.
            Log.i("PAL_SDK", "VehicleBasicInfoService:notifySpeedChanged speedInfo:" + speedInfo + " speed:" + speed + " count:" + count);

            for (int i = count - 1; i >= 0; i--) {
                try {
                    mSpeedListenersList.getBroadcastItem(i).onSpeedChanged(speed);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mSpeedListenersList.finishBroadcast();
        }
    }

    /**
     * Passes type and value straight through to steering-wheel clients, with the same per-client
     * exception handling as the other broadcasts.
     */
    private void notifySteeringWheelValue(int type, double value) {
        Log.i("PAL_SDK", "VehicleBasicInfoService:notifySteeringWheelValue type = " + type + ", value = " + value);
        synchronized (mSteeringWheelListenersList) {
            final int count = mSteeringWheelListenersList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    mSteeringWheelListenersList.getBroadcastItem(i).onSteeringWheelValueChanged(type, value);
                } catch (Exception e) {
                    CommonUtils.outputAidlCallBackException(e);
                }
            }
            mSteeringWheelListenersList.finishBroadcast();
        }
    }

    /**
     * Returns this Stub as the binder that remote clients call.
     */
    @Override
    public IBinder getBinder() {
        return this;
    }

    /**
     * The adapter listener is hooked only on the transition from not registered to registered. If
     * mAdapter is still null the flag stays false, so setAdapter hooks it later. The count check
     * runs even when register adds nothing, for example for a binder already present, and then the
     * existing flag prevents a second hook.
     */
    @Override
    public void registerVehicleBasicInfoListener(IVehicleBasicInfoListenerAidl callback) throws RemoteException {
        Log.i("PAL_SDK", "VehicleBasicInfoService:registerCallback callback: " + callback);
        synchronized (mVehicleBasicInfoListenersList) {
            mVehicleBasicInfoListenersList.register(callback);
            if(mVehicleBasicInfoListenersList.getRegisteredCallbackCount() > 0) {
                if (!mHasRegisterVBIL && mAdapter != null) {
                    mAdapter.registerOnVehicleBasicInfoListener(mVehicleBasicInfoListener);
                    mHasRegisterVBIL = true;
                }
            }
        }
    }

    /**
     * The adapter listener is dropped only once the last client is gone. If unregister finds
     * nothing to remove and clients remain, the count stays above zero and nothing changes.
     */
    @Override
    public void unregisterVehicleBasicInfoListener(IVehicleBasicInfoListenerAidl callback) throws RemoteException {
        Log.i("PAL_SDK", "VehicleBasicInfoService:unregisterCallback callback: " + callback);
        synchronized (mVehicleBasicInfoListenersList) {
            mVehicleBasicInfoListenersList.unregister(callback);
            if(mVehicleBasicInfoListenersList.getRegisteredCallbackCount() == 0) {
                if (mHasRegisterVBIL && mAdapter != null) {
                    mAdapter.unregisterOnVehicleBasicInfoListener(mVehicleBasicInfoListener);
                    mHasRegisterVBIL = false;
                }
            }
        }
    }

    /**
     * Same first-client pattern as registerVehicleBasicInfoListener, applied to the speed list and
     * mHasRegisterSpeed.
     */
    @Override
    public void registerSpeedListener(ISpeedListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "VehicleBasicInfoService:registerSpeedListener listener: " + listener);
        synchronized (mSpeedListenersList) {
            mSpeedListenersList.register(listener);
            if(mSpeedListenersList.getRegisteredCallbackCount() > 0) {
                if (!mHasRegisterSpeed && mAdapter != null) {
                    mAdapter.registerOnVehicleSpeedListener(mVehicleSpeedListener);
                    mHasRegisterSpeed = true;
                }
            }
        }
    }

    /**
     * Same last-client pattern as unregisterVehicleBasicInfoListener, applied to the speed list
     * and mHasRegisterSpeed.
     */
    @Override
    public void unregisterSpeedListener(ISpeedListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "VehicleBasicInfoService:unregisterSpeedListener listener: " + listener);
        synchronized (mSpeedListenersList) {
            mSpeedListenersList.unregister(listener);
            if(mSpeedListenersList.getRegisteredCallbackCount() == 0) {
                if (mHasRegisterSpeed && mAdapter != null) {
                    mAdapter.unregisterOnVehicleSpeedListener(mVehicleSpeedListener);
                    mHasRegisterSpeed = false;
                }
            }
        }
    }

    /**
     * Same first-client pattern, applied to the steering-wheel list and mHasRegisterSteeringWheel.
     */
    @Override
    public void registerSteeringWheelListener(ISteeringWheelListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "VehicleBasicInfoService:registerSteeringWheelListener listener: " + listener);
        synchronized (mSteeringWheelListenersList) {
            mSteeringWheelListenersList.register(listener);
            if(mSteeringWheelListenersList.getRegisteredCallbackCount() > 0) {
                if (!mHasRegisterSteeringWheel && mAdapter != null) {
                    mAdapter.registerOnVehicleSteeringWheelListener(mVehicleSteeringWheelListener);
                    mHasRegisterSteeringWheel = true;
                }
            }
        }
    }

    /**
     * Same last-client pattern, applied to the steering-wheel list and mHasRegisterSteeringWheel.
     */
    @Override
    public void unregisterSteeringWheelListener(ISteeringWheelListenerAidl listener) throws RemoteException {
        Log.i("PAL_SDK", "VehicleBasicInfoService:unregisterSteeringWheelListener listener: " + listener);
        synchronized (mSteeringWheelListenersList) {
            mSteeringWheelListenersList.unregister(listener);
            if(mSteeringWheelListenersList.getRegisteredCallbackCount() == 0) {
                if (mHasRegisterSteeringWheel && mAdapter != null) {
                    mAdapter.unregisterOnVehicleSteeringWheelListener(mVehicleSteeringWheelListener);
                    mHasRegisterSteeringWheel = false;
                }
            }
        }
    }

    /**
     * Returns 0f both when no adapter is set and when the adapter yields a null SpeedInfo, so
     * callers cannot tell either case apart from a stationary vehicle.
     */
    @Override
    public float getSpeed() throws RemoteException {
        if(mAdapter == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoService:getSpeed adapter null");
            return 0f;
        }
        VehicleBasicInfoAdapter.SpeedInfo speedInfo = mAdapter.getSpeed();
        float speed = 0f;
        if(speedInfo != null) {
            speed = speedInfo.getSpeedInMetersPerSecond();
        }
        Log.i("PAL_SDK", "VehicleBasicInfoService:getSpeed adapter return speedInfo=" + speedInfo + " speed:" + speed);
        return speed;
    }

    /**
     * Returns -1 when no adapter is set; otherwise returns the adapter's mode value unchanged.
     */
    @Override
    public int getDayNightMode() throws RemoteException {
        if(mAdapter == null) {
            return -1;
        }
        int dayNightMode = mAdapter.getDayNightMode();
        Log.i("PAL_SDK", "VehicleBasicInfoService:getDayNightMode adapter return result=" + dayNightMode);
        return dayNightMode;
    }

    @Override
    public int getGear() throws RemoteException {
        // Without an adapter, GEAR_UNKNOWN is returned in place of a gear read from the adapter.
        if(mAdapter == null) {
            return IVehicleBasicInfo.GEAR_UNKNOWN;
        }
        int gear = mAdapter.getGear();
        Log.i("PAL_SDK", "VehicleBasicInfoService:getGear adapter return result=" + gear);
        return gear;
    }
    /**
     * Delegates the gear-to-text conversion straight to the adapter, without any null check on
     * mAdapter.
     */
    @Override
    public String toGearString(int gear) throws RemoteException {
        return mAdapter.toGearString(gear);
    }
    /**
     * Returns whatever model string the adapter reports and logs it.
     */
    @Override
    public String getVehicleModel() throws RemoteException {
        String vehicleModel = mAdapter.getVehicleModel();
        Log.i("PAL_SDK", "VehicleBasicInfoService:getVehicleModel adapter return vehicleModel=" + vehicleModel);
        return vehicleModel;
    }
    /**
     * whichSeat is passed unchanged to the adapter, which decides how seats are numbered.
     */
    @Override
    public boolean getSeatBeltBuckled(int whichSeat) throws RemoteException {
        boolean result = mAdapter.getSeatBeltBuckled(whichSeat);
        Log.i("PAL_SDK", "VehicleBasicInfoService:getSeatBeltBuckled adapter return result=" + result);
        return result;
    }
    /**
     * Returns null when no adapter is set, so callers must accept a null ID.
     */
    @Override
    public String getDeviceId() throws RemoteException {
        if(mAdapter == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoService:getDeviceId adapter null");
            return null;
        }
        String deviceId = mAdapter.getDeviceId();
        Log.i("PAL_SDK", "VehicleBasicInfoService:getDeviceId adapter return result=" + deviceId);
        return deviceId;
    }
    /**
     * Same null-when-no-adapter behaviour as getDeviceId.
     */
    @Override
    public String getVehicleId() throws RemoteException {
        if(mAdapter == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoService:getVehicleId adapter null");
            return null;
        }
        String vehicleId = mAdapter.getVehicleId();
        Log.i("PAL_SDK", "VehicleBasicInfoService:getVehicleId adapter return result=" + vehicleId);
        return vehicleId;
    }
    /**
     * Returns the fixed code 2 when no adapter is set; otherwise the adapter's result code is
     * passed through. The log labels the message text as json.
     */
    @Override
    public int showNotification(String title, String message, PendingIntent defaultActionIntent, List<PendingIntent> mediaActionIntents) throws RemoteException {
        if(mAdapter == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoService:showNotification adapter null");
            return 2;
        }
        int result = mAdapter.showNotification(title, message, defaultActionIntent, mediaActionIntents);
        Log.i("PAL_SDK", "VehicleBasicInfoService:showNotification adapter return result=" + result + ", json = " + message);
        return result;
    }

    /**
     * Returns null when no adapter is set; otherwise returns the path the adapter reports.
     */
    @Override
    public String getPermanentPartitionPath() throws RemoteException {
        if(mAdapter == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoService:getPermanentPartitionPath adapter null");
            return null;
        }
        String path = mAdapter.getPermanentPartitionPath();
        Log.i("PAL_SDK", "VehicleBasicInfoService:getPermanentPartitionPath adapter return path=" + path);
        return path;
    }

    /**
     * Returns the adapter's channel string and logs it, without any null check on mAdapter.
     */
    @Override
    public String getChannel() throws RemoteException {
        String channel = mAdapter.getChannel();
        Log.i("PAL_SDK", "VehicleBasicInfoService:getChannel adapter return channel=" + channel);
        return channel;
    }

    /**
     * Always returns false and never consults the adapter.
     */
    @Override
    public boolean jumpToNetworkSettingPage() throws RemoteException {
        boolean result = false;
        return result;
    }

    /**
     * Returns 0 when no adapter is set, the same value as a real zero reading for that type.
     */
    @Override
    public double getSteeringWheelValue(int type) throws RemoteException {
        if(mAdapter == null) {
            Log.i("PAL_SDK", "VehicleBasicInfoService:getSteeringWheelValue adapter null");
            return 0;
        }
        double steeringWheelValue = mAdapter.getSteeringWheelValue(type);
        Log.i("PAL_SDK", "VehicleBasicInfoService:getSteeringWheelValue adapter return steeringWheelValue = " + steeringWheelValue);
        return steeringWheelValue;
    }
}
