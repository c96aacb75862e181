/*
 * Collects the names of configuration resources to fetch. Most are bare names without an
 * extension, and SUFFIX holds ".json". USER_FEEDBACK_ISSUE_TYPE_CONFIG is already a full path
 * ending in .json, so appending SUFFIX to it would double the extension.
 */
package com.tencent.navicommon.service.adapter.constant;

public class DataFetchConstants {

    /**
     * Nested annotation type used as a namespace, so callers write
     * DataFetchConstants.ConfigConstants followed by the constant name.
     */
    public @interface ConfigConstants {
        String SUFFIX = ".json";
        String CONFIGURATION = "configuration";
        String MAP_STATUS_CONFIG = "map_status_config";
        String MAP_PROPERTY_CONFIG = "map_property_config";
        String NEW_ENERGY_CONFIG = "new_energy_config";
        String RICH_TAG_CONFIG = "rich_tag_config";
        String DEFAULT_SKEW_ANGLE = "default_skew_angle";
        String AUTO_DRIVE_TTS = "auto_drive_tts";
        /**
         * The constant name says compact, but the stored key is auto_drive_tts_concise, and
         * lookups go by the string.
         */
        String AUTO_DRIVE_TTS_COMPACT_MODE = "auto_drive_tts_concise";
        String AUTO_DRIVE_TTS_MINIMALIST_MODE = "auto_drive_tts_minimalist";
        String AUTO_DRIVE_TEXT = "auto_drive_text";
        String USER_FEEDBACK_ISSUE_TYPE_CONFIG = "/assets/config/user_feedback_issue_type_config.json";
        String LOCATOR_CONFIG = "locator_config";
        String LOC_LEVEL_ARM = "loc_level_arm";
        String HETER_MATCH_STATUS_CONFIG = "heter_match_status_config";
        String LOC_SENSOR_CONFIG = "loc_sensor_config";
        String LOC_MOUNT_ANGLE = "loc_mount_angle";
        String LOCATION_SIGNAL_CONFIG = "location_signal_config";
        String APP_PERFORMANCE_CONFIG = "app_performance_config";
        String APP_FEATURE_CONFIG = "app_feature_config";
        String TRUCK_NAVI_STATUS_CONFIG = "truck_navi_status_config";
        String LOG_LEVEL_CONFIG = "log_level_config";
        String TAESLOG_CONFIG = "taeslog_config";
        String LOG_STORAGE_CONFIG = "log_storage_config";
        /**
         * Its value has no _config ending, unlike most keys here.
         */
        String XDOMAIN_CFG_CONFIG = "xdomain_cfg";
        String MINI_APP_JIAYOU_CONFIG = "mini_app_jiayou_config";
        String MINI_APP_CONFIG = "mini_app_config";
        String VIEW_CONFIG = "view_config";
        /**
         * Despite its name, the value carries no .json extension and needs SUFFIX like the others.
         */
        String CAR_LOGO_CONFIG_JSON = "car_logo_config";
    }
}
