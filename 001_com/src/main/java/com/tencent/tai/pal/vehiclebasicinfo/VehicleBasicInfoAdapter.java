package com.tencent.tai.pal.vehiclebasicinfo;

import android.app.PendingIntent;

import com.tencent.tai.pal.INoProguardClass;
import com.tencent.tai.pal.INoProguardInterface;
import com.tencent.tai.pal.SDKConstants;
import com.tencent.tai.pal.service.BaseAdapter;

import java.util.List;

/**
 * Base for platform-specific vehicle info providers; subclasses supply the readings, and this
 * class adds gear formatting and the speed value type.
 */
public abstract class VehicleBasicInfoAdapter extends BaseAdapter implements IVehicleBasicInfo {

    public abstract SpeedInfo getSpeed();

    public abstract void registerOnVehicleSpeedListener(OnVehicleSpeedListener listener);

    public abstract void unregisterOnVehicleSpeedListener(OnVehicleSpeedListener listener);

    /**
     * type is one of the STEERING_WHEEL_TYPE constants and selects whether the result is an angle
     * or a rotation speed.
     */
    public abstract double getSteeringWheelValue(int type);

    public abstract void registerOnVehicleSteeringWheelListener(OnVehicleSteeringWheelListener listener);

    public abstract void unregisterOnVehicleSteeringWheelListener(OnVehicleSteeringWheelListener listener);

    /**
     * get current gear.
     * @return gear, as one value defined in {@link IVehicleBasicInfo#GEAR_NEUTRAL}, and other gear constants.
     */
    public abstract int getGear();

    /**
     * get day or night mode.
     * @return day or night mode, as one value defined in {@link IVehicleBasicInfo#DAY_NIGHT_MODE_DAY} and {@link IVehicleBasicInfo#DAY_NIGHT_MODE_NIGHT}
     */
    public abstract int getDayNightMode();

    /**
     * Get seat belt status.
     * @param seat seat id, as one value defined in {@link IVehicleBasicInfo#SEAT_ROW_1_LEFT} and other seat constants.
     * @return seat belt buckled or not.
     */
    public abstract boolean getSeatBeltBuckled(int seat);

    /**
     * register vehicle basic info listener.
     * @param listener vehicle basic info listener.
     */
    public abstract void registerOnVehicleBasicInfoListener(OnVehicleBasicInfoListener listener);

    /**
     * unregister vehicle basic info listener.
     * @param listener vehicle basic info listener.
     */
    public abstract void unregisterOnVehicleBasicInfoListener(OnVehicleBasicInfoListener listener);

    public abstract String getDeviceId();

    public abstract String getVehicleId();

    public abstract String getVehicleModel();

    public abstract String getChannel();

    public abstract int showNotification(String title, String text, PendingIntent contentIntent,
                                         List<PendingIntent> actionIntents);

    /**
     * Matches only exact constant values; any other input, including a combination of gear bits,
     * is printed in hex, for example 0x3 for neutral plus reverse.
     */
    public final String toGearString(int gear) {
        if (gear == GEAR_NEUTRAL) {
            return "GEAR_NEUTRAL";
        } else if (gear == GEAR_REVERSE) {
            return "GEAR_REVERSE";
        } else if (gear == GEAR_PARK) {
            return "GEAR_PARK";
        } else if (gear == GEAR_DRIVE) {
            return "GEAR_DRIVE";
        } else if (gear == GEAR_1) {
            return "GEAR_1";
        } else if (gear == GEAR_2) {
            return "GEAR_2";
        } else if (gear == GEAR_3) {
            return "GEAR_3";
        } else if (gear == GEAR_4) {
            return "GEAR_4";
        } else if (gear == GEAR_5) {
            return "GEAR_5";
        } else if (gear == GEAR_6) {
            return "GEAR_6";
        } else if (gear == GEAR_7) {
            return "GEAR_7";
        } else if (gear == GEAR_8) {
            return "GEAR_8";
        } else if (gear == GEAR_9) {
            return "GEAR_9";
        } else if (gear == GEAR_UNKNOWN) {
            return GEAR_UNKNOWN_STRING;
        }
        return "0x" + Integer.toHexString(gear);
    }

    public interface OnVehicleSpeedListener extends INoProguardInterface {

        /**
         * Speed changed callback.
         * @param speedInfo movement speed include speed value and unit
         */
        void onSpeedChanged(SpeedInfo speedInfo);
    }

    public interface OnVehicleSteeringWheelListener extends INoProguardInterface {

        /**
         * Steering wheel value changed callback.
         * @param type type indicates the meaning of the value, one value defined in {@link IVehicleBasicInfo#STEERING_WHEEL_TYPE_ANGEL} or {@link IVehicleBasicInfo#STEERING_WHEEL_TYPE_SPEED}.
         * @param value value of the steering wheel.
         */
        void onSteeringWheelValueChanged(int type, double value);
    }

    public interface OnVehicleBasicInfoListener extends INoProguardInterface {

        /**
         * day/night mode changed callback.
         * @param mode day/night mode, one value defined in {@link IVehicleBasicInfo#DAY_NIGHT_MODE_DAY} or {@link IVehicleBasicInfo#DAY_NIGHT_MODE_NIGHT}.
         */
        void onDayNightModeChanged(int mode);

        /**
         * Gear changed callback.
         * @param gear The new gear.
         */
        void onGearChanged(int gear);

        /**
         * Power event changed callback.
         * @param event One value defined in {@link IVehicleBasicInfo#POWER_EVENT_ON} or other power events.
         */
        void onPowerEventChange(int event);

        /**
         * Seat belt buckled status changed callback.
         * @param seat One value defined in {@link IVehicleBasicInfo#SEAT_ROW_1_LEFT} or other seat constants.
         * @param isBuckled buckled or not.
         */
        void onSeatBeltBuckledChanged(int seat, boolean isBuckled);
    }

    /**
     * A speed value tagged with its unit; conversion happens only when it is read.
     */
    public static class SpeedInfo implements INoProguardClass {
        private float mSpeed;
        private SDKConstants.SpeedUnit mUnit;

        public SpeedInfo(float speed, SDKConstants.SpeedUnit unit) {
            this.mSpeed = speed;
            this.mUnit = unit;
        }

        /**
         * Any unit other than meters per second is treated as km/h and divided by 3.6, for example
         * 36 becomes 10.0. A null unit takes this branch too.
         */
        public float getSpeedInMetersPerSecond() {
            if (SDKConstants.SpeedUnit.METERS_PER_SECOND.equals(mUnit)) {
                return mSpeed;
            }
            return (float)(mSpeed / 3.6);
        }

        @Override
        public String toString() {
            return "SpeedInfo{" +
                    "mSpeed=" + mSpeed +
                    ", mUnit=" + mUnit +
                    '}';
        }
    }

    /**
     * @return Path of a directory in the non-clearable partition, or null if none is provided.
     */
    public String getPermanentPartitionPath() {
        // Returns null by default; subclasses override this only when the platform provides such a
        // partition.
        return null;
    }
}
