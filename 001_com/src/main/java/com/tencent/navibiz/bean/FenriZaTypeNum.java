/*
 * Lists scene types, each pairing a lowercase key string with a readable label marked HD or SD.
 * getTypeByValue turns a key back into its constant by scanning every constant in declaration
 * order and throws instead of returning null when the key is empty or unknown.
 */
package com.tencent.navibiz.bean;

import android.text.TextUtils;

public enum FenriZaTypeNum {
    HD_BRIDGE("hd_bridge", "HD-桥梁"),
    HD_TUNNEL("hd_tunnel", "HD-隧道"),
    SD_DESTINATION("sd_destination", "SD-目的地"),
    HD_ROUNDABOUT("hd_roundabout", "HD-环岛"),
    HD_DEFAULT("hd_default", "HD-默认"),
    SD_TRAFFIC_EVENT("sd_traffic_event", "SD-交通事件"),
    SD_INTERSECTION("sd_intersection", "SD-机动点"),
    SD_START_UP("sd_start_up", "SD-起点"),
    SD_VOICE_SYNC("sd_voice_sync", "SD-音声同步"),
    SD_COMPANION("sd_companion", "SD-伴随"),
    HD_TOLLGATE("hd_tollgate", "HD-收费站"),
    HD_TUNNEL_INTERSECTION("hd_tunnel_intersection", "HD-隧道机动点"),
    SD_MAGIC("sd_magic", "SD-动态配置"),
    HD_SD_HD_SWITCH("hd_sd_hd_switch", "SD-HD切换"),
    SD_CURVE("sd_curve", "SD-弯道"),
    HD_MAGIC("hd_magic", "HD-动态配置"),
    SD_FREE("sd_free", "SD-定位游离"),
    SD_INDOOR("sd_indoor", "SD-室内"),
    HD_INTERSECTION("hd_intersection", "HD-机动点");

    /**
     * value is the lookup key that getTypeByValue matches; nameValue is only the label and is
     * never used for lookup.
     */
    private final String value;
    private final String nameValue;

    FenriZaTypeNum(String value, String nameValue) {
        this.value = value;
        this.nameValue = nameValue;
    }

    public String getNameValue() {
        return nameValue;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares with equals, so matching is exact and case-sensitive: "hd_tunnel" gives HD_TUNNEL,
     * while "HD_TUNNEL" or " hd_tunnel" reach the final throw. A null or empty value throws before
     * the loop runs, so callers must catch IllegalArgumentException or pass a known key.
     */
    public static FenriZaTypeNum getTypeByValue(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("value is empty");
        }

        for (FenriZaTypeNum type : FenriZaTypeNum.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No matching enum found for the given value");
    }
}
