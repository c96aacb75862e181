package com.tencent.navicommon.service.usercenter;

/**
 * 获取用户信息的接口。
 */
public interface UserInfoListener {
    <T> void onResult(T result);
}
