/*
 * Reads the device id and vehicle id from the PAL vehicle basic info service and reports them
 * through the Fetcher retry loop. fetchData first checks the platform support info, then asks the
 * service for each id whose getter is marked supported, and returns a success bundle when at least
 * one id is non-empty. Any exception, including an unsupported adaptation, makes it return null so
 * the loop retries, or a timeout bundle with whatever ids were read when it is the final call
 * after the timeout.
 */
package com.tencent.taes.deviceinfo.fetcher;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.Log;
import com.tencent.taes.deviceinfo.exception.IllegalPalAdaptationException;
import com.tencent.taes.deviceinfo.exception.PalReturnNullIdException;
import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;

import java.util.concurrent.ExecutorService;

@Keep
public class DeviceIdsFetcher extends Fetcher {

    private static final String TAG = "DeviceInfo_DeviceIdsFetcher";

    public DeviceIdsFetcher(Context context, ExecutorService threadPool, Looper workerLooper, OnDataFetchedListener onDataFetchedListener) {
        super(context, threadPool, workerLooper, onDataFetchedListener);
    }

    /**
     * Throws with error code 101 unless the basic info service is supported and at least one of
     * the two id getters is. fetchData catches this, so an adaptation with neither getter keeps
     * retrying until timeout or cancel.
     */
    private void checkSupportInfo(PlatformSupportInfo supportInfo) throws IllegalPalAdaptationException {
        if (!(supportInfo.vehicleBasicInfo_supported && (supportInfo.vehicleBasicInfo_getDeviceId_supported || supportInfo.vehicleBasicInfo_getVehicleId_supported))) {
            throw new IllegalPalAdaptationException(101,
                    "illegal pal adaptation. getDeviceId() and getVehicleId() not supported.");
        }
    }

    /**
     * Returns null when the getter is not marked supported. An empty id raises an exception that
     * the surrounding catch absorbs, so the caller also gets null in that case, as it does for any
     * exception from the service.
     */
    private String getDeviceId(PALVehicleBasicInfoManager vehicleBasicInfoManager, PlatformSupportInfo supportInfo) throws PalReturnNullIdException {
        try {
            if (supportInfo.vehicleBasicInfo_getDeviceId_supported) {
                String deviceId = vehicleBasicInfoManager.getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    throw new PalReturnNullIdException("illegal deviceId. pal vehicleBasicInfoManager.getDeviceId() supported, but return null");
                }
                return deviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bundle getSuccessBundle(String deviceId, String vehicleId) {
        Bundle deviceIdsBundle = getSuccessBundle();
        deviceIdsBundle.putString("KEY_DEVICE_ID", deviceId);
        deviceIdsBundle.putString("KEY_VEHICLE_ID", vehicleId);
        Log.d(TAG, "getSuccessBundle deviceIdsBundle:" + deviceIdsBundle);
        return deviceIdsBundle;
    }

    /**
     * Same rules as getDeviceId, applied to the vehicle id getter.
     */
    private String getVehicleId(PALVehicleBasicInfoManager vehicleBasicInfoManager, PlatformSupportInfo supportInfo) throws PalReturnNullIdException {
        try {
            if (supportInfo.vehicleBasicInfo_getVehicleId_supported) {
                String vehicleId = vehicleBasicInfoManager.getVehicleId();
                if (TextUtils.isEmpty(vehicleId)) {
                    throw new PalReturnNullIdException("illegal vehicleId. pal vehicleBasicInfoManager.getVehicleId() supported, but return null");
                }
                return vehicleId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean isDependPAL() {
        return true;
    }

    @Override
    public Bundle fetchData(boolean isTimeout) {
        String deviceId = null;
        String vehicleId = null;
        try {
            PlatformSupportInfo supportInfo = PALServiceManager.getPlatformSupportInfo();
            checkSupportInfo(supportInfo);

            PALVehicleBasicInfoManager vehicleBasicInfoManager = PALServiceManager.getService(PALVehicleBasicInfoManager.class);
            deviceId = getDeviceId(vehicleBasicInfoManager, supportInfo);
            vehicleId = getVehicleId(vehicleBasicInfoManager, supportInfo);
            Log.e(TAG, "fetchData return deviceId=" + deviceId + " vehicleId=" + vehicleId);
            // Succeeds if either id is non-empty. For example, deviceId "abc" with vehicleId null
            // yields a success bundle holding "abc" and a null vehicle id, while two empty ids
            // fall through to the retry or timeout path.
            if (!(TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(vehicleId))) {
                return getSuccessBundle(deviceId, vehicleId);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception caught while fetching device ids.", e);
        }

        // On failure, only the last call after the timeout returns a bundle; null tells the loop
        // to wait and retry.
        if (isTimeout) {
            return getTimeoutBundle("Exception caught while fetching device ids. deviceId:" + deviceId + "  vehicleId:"+vehicleId);
        } else {
            return null;
        }
    }
}
