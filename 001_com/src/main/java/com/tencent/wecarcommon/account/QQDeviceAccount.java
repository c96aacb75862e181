package com.tencent.wecarcommon.account;

/**
 * QQ设备账号
 */
public class QQDeviceAccount {
}
