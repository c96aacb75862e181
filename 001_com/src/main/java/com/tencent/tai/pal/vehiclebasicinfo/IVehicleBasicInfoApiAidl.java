/*
 * Remote vehicle basic-info API. Clients register and unregister speed, steering-wheel and general
 * vehicle listeners. They read speed, gear, day/night mode, seat-belt state, steering-wheel value
 * and identifiers, post a notification, turn a gear number into text, and open the network
 * settings page. Each read is a synchronous call that may throw RemoteException. The stub attaches
 * under its descriptor and resolves only in-process implementations.
 */
package com.tencent.tai.pal.vehiclebasicinfo;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IVehicleBasicInfoApiAidl extends IInterface {
    void registerSpeedListener(ISpeedListenerAidl speedListenerAidl) throws RemoteException;

    void registerSteeringWheelListener(ISteeringWheelListenerAidl steeringWheelListenerAidl) throws RemoteException;

    void registerVehicleBasicInfoListener(IVehicleBasicInfoListenerAidl aidlCallback) throws RemoteException;

    void unregisterSpeedListener(ISpeedListenerAidl speedListenerAidl) throws RemoteException;

    void unregisterSteeringWheelListener(ISteeringWheelListenerAidl steeringWheelListenerAidl) throws RemoteException;

    void unregisterVehicleBasicInfoListener(IVehicleBasicInfoListenerAidl aidlCallback) throws RemoteException;

    String getChannel() throws RemoteException;

    int getDayNightMode() throws RemoteException;

    String getDeviceId() throws RemoteException;

    int getGear() throws RemoteException;

    String getPermanentPartitionPath() throws RemoteException;

    boolean getSeatBeltBuckled(int whichSeat) throws RemoteException;

    float getSpeed() throws RemoteException;

    double getSteeringWheelValue(int type) throws RemoteException;

    String getVehicleId() throws RemoteException;

    String getVehicleModel() throws RemoteException;

    /**
     * Takes the payload as a string, plus one PendingIntent for the notification itself and a list
     * for its buttons. A PendingIntent lets the other process act with the caller's identity.
     */
    int showNotification(String packageName, String json, PendingIntent backgroundPendingIntent, List<PendingIntent> buttonPendingIntents) throws RemoteException;

    /**
     * The conversion runs on the service side, so the text comes back over the binder.
     */
    String toGearString(int gear) throws RemoteException;

    boolean jumpToNetworkSettingPage() throws RemoteException;
    abstract class Stub extends Binder implements IVehicleBasicInfoApiAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.vehiclebasicinfo.IVehicleBasicInfoApiAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVehicleBasicInfoApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVehicleBasicInfoApiAidl) {
                return (IVehicleBasicInfoApiAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
