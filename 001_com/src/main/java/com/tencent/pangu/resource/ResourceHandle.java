package com.tencent.pangu.resource;

import com.tencent.pangu.plog.NativeClassBase;

/**
 * 用于Native->Java的资源持有类，用于维护Native对象的生命周期
 */
public class ResourceHandle extends NativeClassBase {
}
