package com.tencent.taes.remote.api.account.bean;

/**
 * 车机与用户绑定的结果
 */
public class LinkUserResult extends BaseModel {
}
