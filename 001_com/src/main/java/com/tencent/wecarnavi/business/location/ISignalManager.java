/*
 * Defines the contract for a source of positioning signals that fans them out by kind. GNSS,
 * speed, image, vision, Imu, Cod and Rtk each get a register and unregister method that takes its
 * own listener type. Besides listeners, it exposes init with a ConfigProvider, start with a
 * Context and an int process value, destroy, and a diagnosis string. The nested LocationConfig
 * carries sensor option, mount angle and LocLevelArm values, and can be created only through its
 * Builder.
 */
package com.tencent.wecarnavi.business.location;

import android.content.Context;

import com.tencent.map.geolocation.routematch.bean.init.LocLevelArm;
import com.tencent.map.geolocation.routematch.bean.init.LocMountAngle;
import com.tencent.map.geolocation.routematch.bean.init.LocSensorOption;
import com.tencent.wecarnavi.business.location.listener.ICodListener;
import com.tencent.wecarnavi.business.location.listener.IImageListener;
import com.tencent.wecarnavi.business.location.listener.ILocationListener;
import com.tencent.wecarnavi.business.location.listener.IRtkListener;
import com.tencent.wecarnavi.business.location.listener.ISensorListener;
import com.tencent.wecarnavi.business.location.listener.ISpeedListener;
import com.tencent.wecarnavi.business.location.listener.IVisionListener;

public interface ISignalManager {
    void init(ConfigProvider configProvider);
    void start(Context ctx, int processEntity);
    void destroy();

    String getLocationSignalDiagnosis();

    void registerGnssSignalListener(ILocationListener locationListener);
    void unregisterGnssSignalListener(ILocationListener locationListener);
    void registerSpeedSignalListener(ISpeedListener speedListener);
    void unregisterSpeedSignalListener(ISpeedListener speedListener);
    void registerImageSignalListener(IImageListener imageListener);
    void unregisterImageSignalListener(IImageListener imageListener);
    void registerVisionSignalListener(IVisionListener visionListener);
    void unregisterVisionSignalListener(IVisionListener visionListener);
    void registerImuSignalListener(ISensorListener sensorListener);
    void unregisterImuSignalListener(ISensorListener sensorListener);
    void registerCodSignalListener(ICodListener codListener);
    void unregisterCodSignalListener(ICodListener codListener);
    void registerRtkSignalListener(IRtkListener rtkListener);
    void unregisterRtkSignalListener(IRtkListener rtkListener);

    /**
     * Its fields have no setters and are written only by Builder.build, so a built config cannot
     * be changed through this class.
     */
    class LocationConfig {
        private LocSensorOption mLocSensorOption;
        private LocMountAngle mLocMountAngle;
        private LocLevelArm mLocLevelArm;

        /**
         * Private so that Builder is the only way to obtain an instance.
         */
        private LocationConfig() {}

        public LocSensorOption getLocSensorOption() {
            return mLocSensorOption;
        }

        /**
         * Named differently from its field, it returns the LocMountAngle given to
         * Builder.locMountAngle.
         */
        public LocMountAngle getLocSensorMountAngle() {
            return mLocMountAngle;
        }

        public LocLevelArm getLocLevelArm() {
            return mLocLevelArm;
        }

        /**
         * Each setter stores its value and returns this for chaining. A repeated call overwrites
         * the earlier value, and any value never set stays null in the built config.
         */
        public static final class Builder {
            private LocSensorOption locSensorOption;
            private LocMountAngle locMountAngle;
            private LocLevelArm locLevelArm;

            public Builder locSensorOption(LocSensorOption val) {
                locSensorOption = val;
                return this;
            }

            public Builder locMountAngle(LocMountAngle val) {
                locMountAngle = val;
                return this;
            }

            public Builder locLevelArm(LocLevelArm val) {
                locLevelArm = val;
                return this;
            }

            /**
             * Each call makes a new LocationConfig holding the same object references, so later
             * setter calls affect only configs built afterwards. The referenced objects themselves
             * are shared between the builder and every config built from it.
             */
            public LocationConfig build() {
                LocationConfig ret = new LocationConfig();
                ret.mLocSensorOption = locSensorOption;
                ret.mLocMountAngle = locMountAngle;
                ret.mLocLevelArm = locLevelArm;
                return ret;
            }
        }
    }
}
