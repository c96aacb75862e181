/*
 * Enumerates the cloud configuration entries that can be queried, each naming a business key, a
 * module key and a config key that together identify one setting; its constants are the selector
 * that ICloudControl.queryCloudConfig takes.
 */
package com.tencent.tsdm.cloudcontrol;

public enum CloudConfigType {
    LOG_CONFIG("Cloud_Control", "cloud_control", "channel_log"),
    BEACON_REPORT("Cloud_Control", "cloud_control", "buried_point_control"),
    LOG_UPLOAD("Cloud_Control", "cloud_control", "Key_Logreflow_Buriedpoints"),
    TSDAPM_CONFIG("Cloud_Control", "cloud_control", "tsdapm_cloud_control"),
    MAP_APPROVAL("Public", "ApprovalNo", "Map_Approval_Number"),
    INDOOR_LAYER("Cloud_Control", "Car_Navigation", "key_parking_control");

    /**
     * Arguments are stored in business, module, config order; most constants share the same
     * business and module keys and differ only in the config key.
     */
    CloudConfigType(String businessKey, String moduleKey, String configKey) {
        this.businessKey = businessKey;
        this.moduleKey = moduleKey;
        this.configKey = configKey;
    }
    private final String businessKey;
    private final String moduleKey;
    private final String configKey;

    public String getBusinessKey() {
        return businessKey;
    }

    public String getConfigKey() {
        return configKey;
    }

    public String getModuleKey() {
        return moduleKey;
    }

}
