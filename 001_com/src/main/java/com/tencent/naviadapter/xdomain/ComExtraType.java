/*
 * Defines six enum constants, which carry no fields or methods of their own.
 */
package com.tencent.naviadapter.xdomain;

public enum ComExtraType {
    MSG_ODD_ZALNOZA,
    MSG_UGSGUIDEEXTRES,
    MSG_ROUTEID,
    MSG_CURRENT_CITY,
    MSG_3KM_DISTANCE,
    MSG_COMMON_CONTENT,
}
