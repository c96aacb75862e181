package com.tencent.wecarbase.model;

/**
 * 数据模型基类
 */
public class BaseModel {
}
