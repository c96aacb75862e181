/*
 * Basic vehicle data: identity strings, gear, day/night mode, seat-belt and steering-wheel values,
 * a speed snapshot, a notification call, and three listener kinds with register/unregister pairs.
 * Speed is wrapped in SpeedInfo, which keeps the raw value and its unit and converts to metres per
 * second only when asked.
 */
package com.tencent.tai.pal.api.vehiclebasicinfo;

import android.app.PendingIntent;
import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.api.IPCInterface;
import java.util.List;

public interface IVehicleBasicInfoApi extends IPCInterface {

    String getChannel();

    int getDayNightMode();

    String getDeviceId();

    int getGear();

    String getPermanentPartitionPath();

    boolean getSeatBeltBuckled(int i);

    SpeedInfo getSpeed();

    double getSteeringWheelValue(int i);

    String getVehicleId();

    String getVehicleModel();

    void registerOnVehicleBasicInfoListener(OnVehicleBasicInfoListener listener);

    void registerOnVehicleSpeedListener(OnVehicleSpeedListener listener);

    void registerOnVehicleSteeringWheelListener(OnVehicleSteeringWheelListener onVehicleSteeringWheelListener);

    /**
     * Takes two strings, one PendingIntent and a list of further PendingIntents, and reports the
     * outcome as an int.
     */
    int showNotification(String s, String s1, PendingIntent pendingIntent, List<PendingIntent> list);

    String toGearString(int i);

    void unregisterOnVehicleBasicInfoListener(OnVehicleBasicInfoListener listener);

    void unregisterOnVehicleSpeedListener(OnVehicleSpeedListener listener);

    void unregisterOnVehicleSteeringWheelListener(OnVehicleSteeringWheelListener onVehicleSteeringWheelListener);

    interface OnVehicleBasicInfoListener extends INoProguardInterface {
    

    void onSeatBeltBuckledChanged(int whichSeat, boolean buckled);

    void onPowerEventChange(int powerEvent);

    void onGearChanged(int changedGear);

    void onDayNightModeChanged(int dayNightMode);
}

    interface OnVehicleSpeedListener extends INoProguardInterface {
    

    void onSpeedChanged(IVehicleBasicInfoApi.SpeedInfo speedInfo);
}

    interface OnVehicleSteeringWheelListener extends INoProguardInterface {
    

    void onSteeringWheelValueChanged(int type, double value);
}

    /**
     * 车速及其单位
     */
    class SpeedInfo implements INoProguardInterface {
        /**
         * Both fields are final, so a SpeedInfo never changes after construction and can be handed
         * to listeners as is.
         */
        private final float mSpeed;
        private final IVehicleBasicInfo.SpeedUnit mUnit;

        public SpeedInfo(float speed, IVehicleBasicInfo.SpeedUnit unit) {
            this.mSpeed = speed;
            this.mUnit = unit;
        }

        /**
         * Returns the speed unchanged only when the unit is METERS_PER_SECOND. Any other unit,
         * including null, is treated as km/h and divided by 3.6, so 72 km/h becomes 20 m/s.
         */
        public float getSpeedInMetersPerSecond() {
            if (IVehicleBasicInfo.SpeedUnit.METERS_PER_SECOND.equals(mUnit)) {
                return mSpeed;
            }
            // The division runs in double and is narrowed to float only on return.
            return (float) (mSpeed / 3.6);
        }

        @Override
        public String toString() {
            return "SpeedInfo{mSpeed=" + mSpeed + ", mUnit=" + mUnit + '}';
        }
    }
}
