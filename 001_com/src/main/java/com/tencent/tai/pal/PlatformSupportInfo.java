/*
 * Holds which platform capabilities are available, as flat boolean flags that Gson maps to and
 * from JSON keys fixed by @SerializedName. fromJson builds an instance from a capability string,
 * such as the one getSupportInfo on the service interface returns. toString writes the same shape
 * back out, so the two round-trip. Flags come in groups: one group-level flag per module, plus one
 * flag per operation. Every flag starts false, so any key missing from the JSON leaves that
 * capability off. isAdapterSupported reads only the group-level flags, mapping an adapter class to
 * its group.
 */
package com.tencent.tai.pal;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.tai.pal.audio.AudioAdapter;
import com.tencent.tai.pal.bluetooth.BluetoothAdapter;
import com.tencent.tai.pal.extensible.ExtensibleAdapter;
import com.tencent.tai.pal.input.CabinKeyEventAdapter;
import com.tencent.tai.pal.ins.InsAdapter;
import com.tencent.tai.pal.network.NetworkAdapter;
import com.tencent.tai.pal.power.PowerAdapter;
import com.tencent.tai.pal.screen.ScreenAdapter;
import com.tencent.tai.pal.service.BaseAdapter;
import com.tencent.tai.pal.telephone.TelephoneAdapter;
import com.tencent.tai.pal.vehiclebasicinfo.VehicleBasicInfoAdapter;
import com.tencent.tai.pal.vehiclerichinfo.VehicleRichInfoAdapter;

/**
 * The fields are public and mutable with no accessors, and Gson reads and writes them
 * reflectively. Keep them non-transient and non-static, since Gson's default settings skip such
 * fields and they would then never be parsed or written.
 */
public final class PlatformSupportInfo implements INoProguardClass {

    /*
    If the property of audio API is true, the corresponding interface is open.
     */
    @SerializedName("audio_supported")
    public  boolean audio_supported = false;
    /**
     * This operation-level flag is independent of audio_supported. Nothing here forces it to false
     * when the group flag is false, so a caller that needs both conditions must check both itself.
     */
    @SerializedName("audio_getStreamType_supported")
    public  boolean audio_getStreamType_supported = false;
    @SerializedName("audio_isStreamMute_supported")
    public  boolean audio_isStreamMute_supported = false;
    @SerializedName("audio_getStreamMaxVolume_supported")
    public  boolean audio_getStreamMaxVolume_supported = false;
    @SerializedName("audio_setStreamVolume_supported")
    public  boolean audio_setStreamVolume_supported = false;
    @SerializedName("audio_adjustStreamVolume_supported")
    public  boolean audio_adjustStreamVolume_supported = false;
    @SerializedName("audio_adjustVolume_supported")
    public  boolean audio_adjustVolume_supported = false;
    @SerializedName("audio_adjustAllVolume_supported")
    public  boolean audio_adjustAllVolume_supported = false;
    @SerializedName("audio_getCurrentActiveStream_supported")
    public  boolean audio_getCurrentActiveStream_supported = false;
    @SerializedName("audio_getStreamVolume_supported")
    public  boolean audio_getStreamVolume_supported = false;
    /**
     * Unlike its neighbours, this key has no _supported suffix, so the JSON must use exactly this
     * spelling. A payload that writes the suffixed form would leave the flag false.
     */
    @SerializedName("audio_monitorAudioEvent")
    public  boolean audio_monitorAudioEvent = false;
    @SerializedName("audio_requestAudioFocus_abandonAudioFocus_supported")
    public  boolean audio_requestAudioFocus_abandonAudioFocus_supported = false;
    @SerializedName("audio_requestMicFocus_abandonMicFocus_supported")
    public  boolean audio_requestMicFocus_abandonMicFocus_supported = false;
    @SerializedName("audio_notifyStreamMuteStateChanged_supported")
    public  boolean audio_notifyStreamMuteStateChanged_supported = false;
    @SerializedName("audio_notifyStreamVolumeChanged_supported")
    public  boolean audio_notifyStreamVolumeChanged_supported = false;
    @SerializedName("audio_registerOnStreamVolumeChangeListener_unregisterOnStreamVolumeChangeListener_supported")
    public  boolean audio_registerOnStreamVolumeChangeListener_unregisterOnStreamVolumeChangeListener_supported = false;

    /*
    If the property of bluetooth API is true, the corresponding interface is open.
     */
    @SerializedName("bluetooth_supported")
    public  boolean bluetooth_supported = false;
    /**
     * Like every flag here, it becomes true only when the JSON carries a true value for this exact
     * key. Absent or misspelled keys keep the initializer's false.
     */
    @SerializedName("bluetooth_getConnectionState_supported")
    public  boolean bluetooth_getConnectionState_supported = false;
    /**
     * The ForSubDisplay variants are separate keys from their main-display counterparts, so a
     * payload can enable one without the other. Each must be checked on its own.
     */
    @SerializedName("bluetooth_getConnectionStateForSubDisplay_supported")
    public  boolean bluetooth_getConnectionStateForSubDisplay_supported = false;
    @SerializedName("bluetooth_getDeviceName_supported")
    public  boolean bluetooth_getDeviceName_supported = false;
    @SerializedName("bluetooth_getDeviceNameForSubDisplay_supported")
    public  boolean bluetooth_getDeviceNameForSubDisplay_supported = false;
    @SerializedName("bluetooth_getDeviceMac_supported")
    public  boolean bluetooth_getDeviceMac_supported = false;
    @SerializedName("bluetooth_getDeviceMacForSubDisplay_supported")
    public  boolean bluetooth_getDeviceMacForSubDisplay_supported = false;
    @SerializedName("bluetooth_enableBluetooth_supported")
    public  boolean bluetooth_enableBluetooth_supported = false;
    @SerializedName("bluetooth_notifyDeviceConnectionStateChange_supported")
    public  boolean bluetooth_notifyDeviceConnectionStateChange_supported = false;
    @SerializedName("bluetooth_registerOnDeviceConnectionStateChange_unregisterOnDeviceConnectionStateChange_supported")
    public  boolean bluetooth_registerOnDeviceConnectionStateChange_unregisterOnDeviceConnectionStateChange_supported = false;
    @SerializedName("bluetooth_registerOnDeviceConnectionStateChangeForSubDisplay_unregisterOnDeviceConnectionStateChangeForSubDisplay_supported")
    public  boolean bluetooth_registerOnDeviceConnectionStateChangeForSubDisplay_unregisterOnDeviceConnectionStateChangeForSubDisplay_supported = false;

    /*
    If the property of cabin key API is true, the corresponding interface is open.
     */
    @SerializedName("cabinKey_supported")
    public  boolean cabinKey_supported = false;
    /**
     * The cabin key group has three operation flags beneath cabinKey_supported. isAdapterSupported
     * reports only the group flag for CabinKeyEventAdapter, never these.
     */
    @SerializedName("cabinKey_registerCabinKeyEventDispatcher_unregisterCabinKeyEventDispatcher_supported")
    public  boolean cabinKey_registerCabinKeyEventDispatcher_unregisterCabinKeyEventDispatcher_supported = false;
    @SerializedName("cabinKey_dispatchKeyEvent_supported")
    public  boolean cabinKey_dispatchKeyEvent_supported = false;
    @SerializedName("cabinKey_dispatchKeyLongPressEvent_supported")
    public  boolean cabinKey_dispatchKeyLongPressEvent_supported = false;

    /*
    If the property of ins API is true, the corresponding interface is open.
     */
    @SerializedName("ins_supported")
    public  boolean ins_supported = false;
    /**
     * One boolean covers the key naming both register and unregister, so the JSON cannot enable
     * one without the other.
     */
    @SerializedName("ins_registerOnInsInfoChangeListener_unregisterOnInsInfoChangeListener_supported")
    public  boolean ins_registerOnInsInfoChangeListener_unregisterOnInsInfoChangeListener_supported = false;
    @SerializedName("ins_notifySpeedChanged_supported")
    public  boolean ins_notifySpeedChanged_supported = false;
    @SerializedName("ins_notifyGyroscopeInfoChanged_supported")
    public  boolean ins_notifyGyroscopeInfoChanged_supported = false;
    @SerializedName("ins_notifyAccelerometerInfoChanged_supported")
    public  boolean ins_notifyAccelerometerInfoChanged_supported = false;

    /*
    If the property of power API is true, the corresponding interface is open.
     */
    @SerializedName("power_supported")
    public  boolean power_supported = false;
    /**
     * For power, isAdapterSupported returns power_supported only; this and the following power
     * flags are read only by callers that query them directly.
     */
    @SerializedName("power_getPowerType_supported")
    public  boolean power_getPowerType_supported = false;
    @SerializedName("power_getPowerInfo_supported")
    public  boolean power_getPowerInfo_supported = false;
    @SerializedName("power_getPowerLevelAfterDriving_supported")
    public  boolean power_getPowerLevelAfterDriving_supported = false;
    @SerializedName("power_registerOnPowerLevelLowListener_unregisterOnPowerLevelLowListener_supported")
    public  boolean power_registerOnPowerLevelLowListener_unregisterOnPowerLevelLowListener_supported = false;
    @SerializedName("power_notifyPowerLevelLow_supported")
    public  boolean power_notifyPowerLevelLow_supported = false;

    /*
    If the property of VehicleBasicInfo API is true, the corresponding interface is open.
     */
    @SerializedName("vehicleBasicInfo_supported")
    public  boolean vehicleBasicInfo_supported = false;
    /**
     * The vehicle basic info group is the largest here. Its operation flags are never combined
     * with vehicleBasicInfo_supported inside this class.
     */
    @SerializedName("vehicleBasicInfo_getDeviceId_supported")
    public  boolean vehicleBasicInfo_getDeviceId_supported = false;
    @SerializedName("vehicleBasicInfo_getVehicleId_supported")
    public  boolean vehicleBasicInfo_getVehicleId_supported = false;
    /**
     * This key is distinct from network_jumpToNetworkSettingPage_supported further down. The two
     * are parsed independently and may disagree in a given payload.
     */
    @SerializedName("vehicleBasicInfo_jumpToNetworkSettingPage_supported")
    public  boolean vehicleBasicInfo_jumpToNetworkSettingPage_supported = false;
    @SerializedName("vehicleBasicInfo_getSpeed_supported")
    public  boolean vehicleBasicInfo_getSpeed_supported = false;
    @SerializedName("vehicleBasicInfo_getDayNightMode_supported")
    public  boolean vehicleBasicInfo_getDayNightMode_supported = false;
    @SerializedName("vehicleBasicInfo_getGear_supported")
    public  boolean vehicleBasicInfo_getGear_supported = false;
    @SerializedName("vehicleBasicInfo_getSeatBeltBuckled_supported")
    public  boolean vehicleBasicInfo_getSeatBeltBuckled_supported = false;
    @SerializedName("vehicleBasicInfo_registerOnVehicleBasicInfoListener_unregisterOnVehicleBasicInfoListener_supported")
    public  boolean vehicleBasicInfo_registerOnVehicleBasicInfoListener_unregisterOnVehicleBasicInfoListener_supported = false;
    @SerializedName("vehicleBasicInfo_registerOnVehicleSpeedListener_unregisterOnVehicleSpeedListener_supported")
    public  boolean vehicleBasicInfo_registerOnVehicleSpeedListener_unregisterOnVehicleSpeedListener_supported = false;
    @SerializedName("vehicleBasicInfo_registerOnVehicleSteeringWheelListener_unregisterOnVehicleSteeringWheelListener_supported")
    public  boolean vehicleBasicInfo_registerOnVehicleSteeringWheelListener_unregisterOnVehicleSteeringWheelListener_supported = false;
    @SerializedName("vehicleBasicInfo_notifyGearChanged_supported")
    public  boolean vehicleBasicInfo_notifyGearChanged_supported = false;
    @SerializedName("vehicleBasicInfo_notifySeatBeltBuckledChanged_supported")
    public  boolean vehicleBasicInfo_notifySeatBeltBuckledChanged_supported = false;
    @SerializedName("vehicleBasicInfo_notifyDayNightModeChanged_supported")
    public  boolean vehicleBasicInfo_notifyDayNightModeChanged_supported = false;
    @SerializedName("vehicleBasicInfo_notifySpeedChanged_supported")
    public  boolean vehicleBasicInfo_notifySpeedChanged_supported = false;
    @SerializedName("vehicleBasicInfo_getPermanentPartitionPath_supported")
    public  boolean vehicleBasicInfo_getPermanentPartitionPath_supported = false;
    @SerializedName("vehicleBasicInfo_getChannel_supported")
    public  boolean vehicleBasicInfo_getChannel_supported = false;
    @SerializedName("vehicleBasicInfo_getVehicleModel_supported")
    public  boolean vehicleBasicInfo_getVehicleModel_supported = false;
    @SerializedName("vehicleBasicInfo_getSteeringWheelValue_supported")
    public  boolean vehicleBasicInfo_getSteeringWheelValue_supported = false;
    @SerializedName("vehicleBasicInfo_showNotification_supported")
    public  boolean vehicleBasicInfo_showNotification_supported = false;

    /*
    If the property of telephone API is true, the corresponding interface is open.
     */
    @SerializedName("telephone_supported")
    public  boolean telephone_supported = false;
    /**
     * The telephone group flag is telephone_supported, which isAdapterSupported returns for
     * TelephoneAdapter. The operation flags here are not consulted there.
     */
    @SerializedName("telephone_registerOnTelInfoListener_unregisterOnTelInfoListener_supported")
    public  boolean telephone_registerOnTelInfoListener_unregisterOnTelInfoListener_supported = false;
    @SerializedName("telephone_call_supported")
    public  boolean telephone_call_supported = false;
    @SerializedName("telephone_answerInComingCall_supported")
    public  boolean telephone_answerInComingCall_supported = false;
    @SerializedName("telephone_refuseInComingCall_supported")
    public  boolean telephone_refuseInComingCall_supported = false;
    @SerializedName("telephone_ignoreInComingCall_supported")
    public  boolean telephone_ignoreInComingCall_supported = false;
    @SerializedName("telephone_viewPhonebook_supported")
    public  boolean telephone_viewPhonebook_supported = false;
    @SerializedName("telephone_viewCallRecord_supported")
    public  boolean telephone_viewCallRecord_supported = false;
    @SerializedName("telephone_getRecentContact_supported")
    public  boolean telephone_getRecentContact_supported = false;

    /*
    If the property of network API is true, the corresponding interface is open.
     */
    @SerializedName("network_supported")
    public  boolean network_supported = false;
    /**
     * The network operation flags sit beside network_supported with no link between them in code.
     * A true operation flag under a false group flag is accepted as parsed.
     */
    @SerializedName("network_enableWifi_supported")
    public  boolean network_enableWifi_supported = false;
    @SerializedName("network_enableMobileNetwork_supported")
    public  boolean network_enableMobileNetwork_supported = false;
    @SerializedName("network_getMobileConnectionState_supported")
    public  boolean network_getMobileConnectionState_supported = false;
    @SerializedName("network_getWifiConnectionState_supported")
    public  boolean network_getWifiConnectionState_supported = false;
    @SerializedName("network_jumpToNetworkSettingPage_supported")
    public  boolean network_jumpToNetworkSettingPage_supported = false;
    @SerializedName("network_getActiveNetworkType_supported")
    public  boolean network_getActiveNetworkType_supported = false;
    @SerializedName("network_registerOnActiveNetworkTypeChangeListener_unregisterOnActiveNetworkTypeChangeListener_supported")
    public  boolean network_registerOnActiveNetworkTypeChangeListener_unregisterOnActiveNetworkTypeChangeListener_supported = false;
    @SerializedName("network_isNetworkAvailable_supported")
    public  boolean network_isNetworkAvailable_supported = false;
    @SerializedName("network_registerOnNetworkAvailabilityChangeListener_unregisterOnNetworkAvailabilityChangeListener_supported")
    public  boolean network_registerOnNetworkAvailabilityChangeListener_unregisterOnNetworkAvailabilityChangeListener_supported = false;
    @SerializedName("network_getNetworkSignalStrength_supported")
    public  boolean network_getNetworkSignalStrength_supported = false;
    @SerializedName("network_registerOnNetworkSignalStrengthChangeListener_unregisterOnNetworkSignalStrengthChangeListener_supported")
    public  boolean network_registerOnNetworkSignalStrengthChangeListener_unregisterOnNetworkSignalStrengthChangeListener_supported = false;

    /*
    If the property of screen API is true, the corresponding interface is open.
     */
    @SerializedName("screen_supported")
    public  boolean screen_supported = false;
    /**
     * The screen flags, including screen_isScreenMuteForSubDisplay_supported, follow the same
     * default-false rule as the rest.
     */
    @SerializedName("screen_adjustScreenBrightness_supported")
    public  boolean screen_adjustScreenBrightness_supported = false;
    @SerializedName("screen_getScreenBrightness_supported")
    public  boolean screen_getScreenBrightness_supported = false;
    @SerializedName("screen_getScreenMAXBrightness_supported")
    public  boolean screen_getScreenMAXBrightness_supported = false;
    @SerializedName("screen_isScreenMute_supported")
    public  boolean screen_isScreenMute_supported = false;
    @SerializedName("screen_isScreenMuteForSubDisplay_supported")
    public  boolean screen_isScreenMuteForSubDisplay_supported = false;
    @SerializedName("screen_getDisplayType_supported")
    public  boolean screen_getDisplayType_supported = false;
    @SerializedName("screen_registerOnScreenChangeListener_unregisterOnScreenChangeListener_supported")
    public  boolean screen_registerOnScreenChangeListener_unregisterOnScreenChangeListener_supported = false;

    /*
    If the property of vehicle rich info API is true, the corresponding interface is open.
     */
    @SerializedName("vehicleRichInfo_supported")
    public  boolean vehicleRichInfo_supported = false;
    /**
     * The vehicle rich info group maps to VehicleRichInfoAdapter through vehicleRichInfo_supported
     * in isAdapterSupported.
     */
    @SerializedName("vehicleRichInfo_registerOnDrivingSafetyDisclaimerListener_unregisterOnDrivingSafetyDisclaimerListener_supported")
    public  boolean vehicleRichInfo_registerOnDrivingSafetyDisclaimerListener_unregisterOnDrivingSafetyDisclaimerListener_supported = false;
    @SerializedName("vehicleRichInfo_notifyDrivingSafetyDisclaimerUpdated_supported")
    public  boolean vehicleRichInfo_notifyDrivingSafetyDisclaimerUpdated_supported = false;
    @SerializedName("vehicleRichInfo_getDrivingSafetyDisclaimerInfo_supported")
    public  boolean vehicleRichInfo_getDrivingSafetyDisclaimerInfo_supported = false;
    @SerializedName("vehicleRichInfo_registerOnDrivingControlStatusChangeListener_unregisterOnDrivingControlStatusChangeListener_supported")
    public  boolean vehicleRichInfo_registerOnDrivingControlStatusChangeListener_unregisterOnDrivingControlStatusChangeListener_supported = false;
    @SerializedName("vehicleRichInfo_getDrivingControlStatus_supported")
    public  boolean vehicleRichInfo_getDrivingControlStatus_supported = false;

    /*
    If the property of extensible API is true, the corresponding interface is open.
     */
    @SerializedName("extensible_supported")
    public  boolean extensible_supported = false;
    /**
     * The extensible group has two operation flags. Its group flag answers isAdapterSupported for
     * ExtensibleAdapter.
     */
    @SerializedName("extensible_callExtensibleApi_supported")
    public  boolean extensible_callExtensibleApi_supported = false;
    @SerializedName("extensible_registerExtensibleListener_unregisterExtensibleListener_supported")
    public  boolean extensible_registerExtensibleListener_unregisterExtensibleListener_supported = false;

    /**
     * 检查Adapter是否支持的接口
     * @param clazz 需要检查的Adapter
     * @param <T>   BaseAdapter的子类
     * @return      该Adapter是否支持
     */
    public <T extends BaseAdapter> boolean isAdapterSupported(Class<T> clazz) {

        // Matching uses == on Class objects, so only these exact classes hit a branch. A subclass
        // of, say, AudioAdapter falls through to false rather than taking audio_supported.
        if (clazz == AudioAdapter.class) {
            return audio_supported;
        } else if (clazz == BluetoothAdapter.class) {
            return bluetooth_supported;
        } else if (clazz == CabinKeyEventAdapter.class) {
            return cabinKey_supported;
        } else if (clazz == InsAdapter.class) {
            return ins_supported;
        } else if (clazz == PowerAdapter.class) {
            return power_supported;
        } else if (clazz == VehicleBasicInfoAdapter.class) {
            return vehicleBasicInfo_supported;
        }  else if (clazz == ScreenAdapter.class) {
            return screen_supported;
        }  else if (clazz == TelephoneAdapter.class) {
            return telephone_supported;
        } else if (clazz == NetworkAdapter.class) {
            return network_supported;
        } else if (clazz == VehicleRichInfoAdapter.class) {
            return vehicleRichInfo_supported;
        } else if (clazz == ExtensibleAdapter.class) {
            return extensible_supported;
        }

        // This return is reached for any class not listed above, including BaseAdapter itself. A
        // null argument also lands here, because null == X is false in every branch. A new adapter
        // group needs its own branch or it will always report unsupported.
        return  false;
    }

    @Override
    public String toString() {
        // Gson writes every field, false ones included, under its @SerializedName key, so a fresh
        // instance yields an object whose values are all false. A new Gson is built on each call.
        return new Gson().toJson(this);
    }

    public static PlatformSupportInfo fromJson(String json) {
        // Gson uses the implicit no-argument constructor, so field initializers run first and keys
        // absent from the JSON stay false; unknown keys are ignored. A null or empty string
        // returns null rather than an instance, and malformed JSON throws JsonSyntaxException, so
        // callers must handle both.
        return new Gson().fromJson(json, PlatformSupportInfo.class);
    }
}
