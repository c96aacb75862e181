/*
 * Holds identity and version data for one device: id, vin, local and remote version names, and the
 * current adaptation mode and package name. Setters store values as given, except the adaptation
 * mode, which is converted from the PAL enum to a fixed string. hasDeviceId reports whether an id
 * is present, and toString prints every field for logging.
 */
package com.tencent.navicommon.service.adapter.bean;

import android.text.TextUtils;

import com.tencent.tai.pal.client.PALServiceManager;

public class DeviceInfo {

    private String deviceId;

    private String vin;

    private String localVersionName;

    private String remoteVersionName;

    /**
     * Kept as a string name rather than the enum, so it stays null until setCurrentAdaptationMode
     * is called.
     */
    private String currentAdaptationMode;

    private String currentAdaptationPackageName;

    public String getCurrentAdaptationMode() {
        return currentAdaptationMode;
    }

    public String getCurrentAdaptationPackageName() {
        return currentAdaptationPackageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLocalVersionName() {
        return localVersionName;
    }

    public String getRemoteVersionName() {
        return remoteVersionName;
    }

    public String getVin() {
        return vin;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so only those two give false; a string
     * of spaces still counts as a present id.
     */
    public boolean hasDeviceId() {
        return !TextUtils.isEmpty(deviceId);
    }

    /**
     * Compares by reference against four known constants. Any other constant, and null, fall
     * through to "ADAPTATION_TYPE_UNKNOWN"; for example ADAPTATION_TYPE_REMOTE is stored as the
     * string "ADAPTATION_TYPE_REMOTE".
     */
    public void setCurrentAdaptationMode(PALServiceManager.AdaptationMode adaptationMode) {
        if (adaptationMode == PALServiceManager.AdaptationMode.ADAPTATION_TYPE_DEFAULT) {
            this.currentAdaptationMode = "ADAPTATION_TYPE_DEFAULT";
        }else if(adaptationMode == PALServiceManager.AdaptationMode.ADAPTATION_TYPE_LOCAL){
            this.currentAdaptationMode = "ADAPTATION_TYPE_LOCAL";
        }else if(adaptationMode == PALServiceManager.AdaptationMode.ADAPTATION_TYPE_REMOTE){
            this.currentAdaptationMode = "ADAPTATION_TYPE_REMOTE";
        }else if(adaptationMode == PALServiceManager.AdaptationMode.ADAPTATION_TYPE_OLD){
            this.currentAdaptationMode = "ADAPTATION_TYPE_OLD";
        }else{
            this.currentAdaptationMode = "ADAPTATION_TYPE_UNKNOWN";
        }
    }

    public void setCurrentAdaptationPackageName(String currentAdaptationPackageName) {
        this.currentAdaptationPackageName = currentAdaptationPackageName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocalVersionName(String localVersionName) {
        this.localVersionName = localVersionName;
    }

    public void setRemoteVersionName(String remoteVersionName) {
        this.remoteVersionName = remoteVersionName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, e.g. vin='null'.
        return "DeviceInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", vin='" + vin + '\'' +
                ", localVersionName='" + localVersionName + '\'' +
                ", remoteVersionName='" + remoteVersionName + '\'' +
                ", currentAdaptationMode='" + currentAdaptationMode + '\'' +
                ", currentAdaptationPackageName='" + currentAdaptationPackageName + '\'' +
                '}';
    }
}
