/*
 * Creates and hands out the two platform adapters used here, one for vehicle basic info and one
 * for audio, and reports which of their features are available. onCreate must run before
 * getAdapter, because both adapter fields stay null until it builds them. getAdapter matches the
 * requested class by exact identity, so any other class returns null. getSupportInfo builds a
 * fresh PlatformSupportInfo on each call, sets the listed vehicle and audio flags to true and
 * leaves any other flags at their defaults.
 */
package com.tencent.tai.pal.platform.adapter;

import android.content.Context;
import android.util.Log;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.audio.AudioAdapter;
import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.vehiclebasicinfo.VehicleBasicInfoAdapter;

public class PlatformAdapter implements IPlatformAdapter {
    /**
     * Log tag shared by onCreate, onInitialized and getSupportInfo.
     */
    public static final String TAG = "PAL_SDK_scout_default";

    private Context mContext;
    private VehicleBasicInfoAdapter mVehicleBasicInfoAdapter;
    private AudioAdapter mAudioAdapter;

    @Override
    public<T extends BaseAdapter> T getAdapter(Class<T> adapterClass) {
        // The comparison is by exact Class identity, so asking for a subclass or any other type
        // falls through to null. The unchecked cast holds because the returned field's declared
        // type is the requested class.
        if (adapterClass == VehicleBasicInfoAdapter.class) {
            return (T) mVehicleBasicInfoAdapter;
        } else if (adapterClass == AudioAdapter.class) {
            return (T) mAudioAdapter;
        }

        return null;
    }

    @Override
    public void onCreate(Context context) {
        Log.i(TAG, "PlatformAdapter#onCreate context:" + context);

        mContext = context;
        // Both adapters get the same context. Their constructors do work at once: the vehicle
        // adapter initialises QimeiManager and the audio adapter registers its volume broadcast
        // receiver, so those side effects happen during onCreate.
        mVehicleBasicInfoAdapter = new ScoutDefaultVehicleBasicInfoAdapter(mContext);
        mAudioAdapter = new ScoutDefaultAudioAdapter(mContext);
    }

    @Override
    public void onInitialized() {
        Log.i(TAG, "PlatformAdapter#onInitialized");
    }

    @Override
    public PlatformSupportInfo getSupportInfo() {
        PlatformSupportInfo supportInfo = new PlatformSupportInfo();
        // Each flag set here advertises a capability to callers. Any field of PlatformSupportInfo
        // not assigned below keeps the value the class gives it by default.
        supportInfo.vehicleBasicInfo_supported = true;
        supportInfo.vehicleBasicInfo_getDayNightMode_supported = true;
        supportInfo.vehicleBasicInfo_getDeviceId_supported = true;
        supportInfo.vehicleBasicInfo_getVehicleId_supported = true;
        supportInfo.vehicleBasicInfo_getGear_supported = true;
        supportInfo.vehicleBasicInfo_getSeatBeltBuckled_supported = true;
        supportInfo.vehicleBasicInfo_getSpeed_supported = true;
        supportInfo.vehicleBasicInfo_registerOnVehicleBasicInfoListener_unregisterOnVehicleBasicInfoListener_supported = true;
        supportInfo.vehicleBasicInfo_registerOnVehicleSpeedListener_unregisterOnVehicleSpeedListener_supported = true;
        supportInfo.vehicleBasicInfo_getPermanentPartitionPath_supported = true;
        supportInfo.vehicleBasicInfo_getChannel_supported = true;
        supportInfo.vehicleBasicInfo_getVehicleModel_supported = true;

        supportInfo.audio_supported = true;
        supportInfo.audio_getStreamType_supported = true;
        supportInfo.audio_isStreamMute_supported = true;
        supportInfo.audio_getStreamMaxVolume_supported = true;
        supportInfo.audio_setStreamVolume_supported = true;
        supportInfo.audio_adjustStreamVolume_supported = true;
        supportInfo.audio_adjustVolume_supported = true;
        supportInfo.audio_adjustAllVolume_supported = true;
        supportInfo.audio_getCurrentActiveStream_supported = true;
        supportInfo.audio_getStreamVolume_supported = true;
        // Unlike its neighbours, this field name has no _supported suffix.
        supportInfo.audio_monitorAudioEvent = true;
        supportInfo.audio_requestAudioFocus_abandonAudioFocus_supported = true;
        supportInfo.audio_requestMicFocus_abandonMicFocus_supported = true;
        supportInfo.audio_notifyStreamMuteStateChanged_supported = true;
        supportInfo.audio_notifyStreamVolumeChanged_supported = true;
        supportInfo.audio_registerOnStreamVolumeChangeListener_unregisterOnStreamVolumeChangeListener_supported = true;

        Log.i(TAG, "PlatformAdapter#getSupportInfo return " + supportInfo);

        return supportInfo;
    }
}
