package com.tencent.tai.pal.service;

import com.tencent.tai.pal.INoProguardClass;

/**
 * 平台适配器的基类，各能力的适配器(音频、车辆信息等)都继承它，由 PlatformAdapter 按类型提供
 */
public abstract class BaseAdapter implements INoProguardClass {
}
