package com.tencent.tai.pal;

/**
 * 标记接口：实现它的类型在混淆时保留名称，供平台适配插件按名称访问
 */
public interface INoProguardInterface {
}
