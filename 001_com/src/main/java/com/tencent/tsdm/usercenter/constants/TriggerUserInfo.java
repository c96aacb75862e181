package com.tencent.tsdm.usercenter.constants;

/**
 * 触发变更的用户
 */
public class TriggerUserInfo {
}
