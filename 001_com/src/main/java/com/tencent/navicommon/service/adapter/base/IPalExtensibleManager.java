package com.tencent.navicommon.service.adapter.base;

/**
 * Requests that GPS or the app detail be opened, and activates devices from a JSON check string.
 */
public interface IPalExtensibleManager{
    boolean openGps();
    boolean openAppDetail();
    int activateDevices(String checkJson);
}
