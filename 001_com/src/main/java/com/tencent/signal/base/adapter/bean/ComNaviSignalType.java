/*
 * Lists the categories of navigation signal message, one constant per kind of message.
 */
package com.tencent.signal.base.adapter.bean;

public enum ComNaviSignalType {
    MSG_ODD_ZALNOZA,
    MSG_UGSGUIDEEXTRES,
    MSG_ROUTEID,
    MSG_CURRENT_CITY,
    MSG_3KM_DISTANCE,
    MSG_TRAFFIC_EVENT_FLOW,
    MSG_COMMON_CONTENT,

}
