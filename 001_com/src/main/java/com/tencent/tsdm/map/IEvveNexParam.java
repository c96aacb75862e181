package com.tencent.tsdm.map;

/**
 * 初始化传入的参数
 */
public interface IEvveNexParam {
}
