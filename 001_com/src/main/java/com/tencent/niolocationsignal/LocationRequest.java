/*
 * Holds one listener's subscription and throttles location updates to it by timestamp, separately
 * for each signal type. createRequest chains private setters to fill the public fields. notify is
 * called from LocManager.delivery; it compares each item's timestamp with the last one sent for
 * that type and calls the matching listener overload only once mIntervalTime has elapsed.
 */
package com.tencent.niolocationsignal;

import com.tencent.niolocationsignal.adc.ADCInfoBase;
import com.tencent.niolocationsignal.bean.LocInfo;
import com.tencent.niolocationsignal.global.EsdInfoBase;
import com.tencent.niolocationsignal.sa.SAInfoBase;

public class LocationRequest {
    private static final String TAG = "LocationRequest";
    private long mLastHDTimestamp;
    private long mLastSDTimestamp;
    private long mLastGlobalTimestamp;

    private LocationRequest() {

    }

    private LocationRequest setProvider(final String provider) {
        this.mProvider = provider;
        return this;
    }

    private LocationRequest setIntervalTime(final long intervalTime) {
        this.mIntervalTime = intervalTime;
        return this;
    }

    private LocationRequest setMinDistance(final float minDistance) {
        this.mMinDistance = minDistance;
        return this;
    }

    private LocationRequest setLocationListener(final ILocationListener locationListener) {
        this.mLocationListener = locationListener;
        return this;
    }

    public static LocationRequest createRequest(final String provider,
                                                final long intervalTime,
                                                final float minDistance,
                                                final ILocationListener locationListener) {

        return new LocationRequest().setProvider(provider).setIntervalTime(intervalTime).setMinDistance(minDistance).setLocationListener(locationListener);
    }

    public void notify(LocInfo locationInfo) {
        if (locationInfo == null) {
            return;
        }

        if (SAInfoBase.class.isAssignableFrom(locationInfo.getClass())) {

            // SA passes when the gap is at least the interval: with interval 100 and last 1000,
            // timestamp 1100 is sent. The timestamp is recorded only if the listener returns true,
            // so a rejected item does not restart the wait.
            if ((locationInfo.getTimestamp() - mLastSDTimestamp) >= (mIntervalTime)) {
                boolean notify = mLocationListener.onLocationChanged(this.mProvider, (SAInfoBase) locationInfo);
                if(notify) {
                    mLastSDTimestamp = locationInfo.getTimestamp();
                }
            }
        } else if (locationInfo instanceof ADCInfoBase) {
            // ADC needs a gap strictly greater than the interval: with interval 100 and last 1000,
            // timestamp 1100 is skipped and 1101 is sent. The last timestamps start at 0, so the
            // first item passes only if its timestamp exceeds the interval.
            if ((locationInfo.getTimestamp() - mLastHDTimestamp) <= (mIntervalTime)) {
                return;
            }

            boolean notify =  mLocationListener.onLocationChanged(this.mProvider, (ADCInfoBase) locationInfo);
            if(notify) {
                mLastHDTimestamp = locationInfo.getTimestamp();
            }
        } else if (locationInfo instanceof EsdInfoBase) {
            if ((locationInfo.getTimestamp() - mLastGlobalTimestamp) <= (mIntervalTime)) {
                return;
            }

            // ESD records its timestamp before calling the listener and ignores the listener's
            // return value.
            mLastGlobalTimestamp = locationInfo.getTimestamp();
            mLocationListener.onLocationChanged(this.mProvider, (EsdInfoBase) locationInfo);
        }
    }

    public long mIntervalTime;
    public float mMinDistance;
    public String mProvider;
    public ILocationListener mLocationListener;
}
