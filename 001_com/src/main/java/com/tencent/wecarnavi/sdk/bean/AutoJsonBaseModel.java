package com.tencent.wecarnavi.sdk.bean;

/**
 * 以JSON形式对外传递的状态数据的基类.
 */
public class AutoJsonBaseModel {
}
