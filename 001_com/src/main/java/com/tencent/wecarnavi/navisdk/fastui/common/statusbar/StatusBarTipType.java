/*
 * Lists the kinds of status-bar tip: default, data update, repair, no data, three fuel states,
 * three battery states, and hiding.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.statusbar;

public enum StatusBarTipType {
    SHOW_TIP_DEFAULT,
    SHOW_TIP_UPDATE,
    SHOW_TIP_REPAIR,
    SHOW_TIP_NO_DATA,
    SHOW_TIP_FUEL_NORMAL,
    SHOW_TIP_FUEL_ALARM,
    SHOW_TIP_FUEL_UNREACHABLE,
    SHOW_TIP_BATTERY_NORMAL,
    SHOW_TIP_BATTERY_ALARM,
    SHOW_TIP_BATTERY_UNREACHABLE,

    HIDE_TIP;
}
