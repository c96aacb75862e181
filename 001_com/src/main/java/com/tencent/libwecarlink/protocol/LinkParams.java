/*
 * Holds the keys into LinkRequest.params. The parsers read each value back as a String, and flags
 * are sent as the text "true" or "false".
 */
package com.tencent.libwecarlink.protocol;

public class LinkParams {
    /**
     * Phone Info
     */
    public static final String PARAM_PHONE_INFO = "phone_info";

    /**
     * Car Info
     */
    public static final String PARAM_CAR_INFO = "car_info";

    /**
     * 是否支持车联网热点自动连接
     */
    public static final String PARAM_AUTO_HOTSPOTS = "auto_hotspots";

    /**
     * 车联网热点的WiFi MAC地址
     */
    public static final String PARAM_WIFI_MAC = "wifi_mac";

    /**
     * Link绑定状态、绑定车辆的微车ID
     */
    public static final String PARAM_LINK_IS_BIND = "link_is_bind";
    /**
     * The bind-status request sends this with PARAM_LINK_IS_BIND, and the phone-info request sends
     * it alone.
     */
    public static final String PARAM_WECAR_ID = "wecar_id";

    /**
     * 文件校验失败参数信息
     */
    public static final String PARAM_TASK_ID = "task_id";
    /**
     * The file-verify-failed request sends this with PARAM_TASK_ID.
     */
    public static final String PARAM_FILE_FLOW_ID = "file_flow_id";
    public static final String PARAM_LINK_ID = "link_id";

    /**
     * 需要传输文件的文件类型
     */
    public static final String PARAM_FILE_TYPE = "file_type";

    public static final String PARAM_TASK_INFO = "task_info";

    public static final String PARAM_TASK_PROGRESS = "task_progress";
}
