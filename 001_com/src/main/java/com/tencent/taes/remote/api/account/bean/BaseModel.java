package com.tencent.taes.remote.api.account.bean;

/**
 * 账号业务返回的基础结构
 */
public class BaseModel extends Model {
}
