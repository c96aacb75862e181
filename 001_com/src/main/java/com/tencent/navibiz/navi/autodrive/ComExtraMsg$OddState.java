package com.tencent.navibiz.navi.autodrive;

/**
 * Whether the vehicle is inside the ODD.
 */
public enum ComExtraMsg$OddState {
    INVALID, //默认值(不使用)
    IN, //在ODD内
    OUT //在ODD外
}
