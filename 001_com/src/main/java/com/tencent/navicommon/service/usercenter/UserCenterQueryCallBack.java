/*
 * Generic callback that receives the result of a successful query.
 */
package com.tencent.navicommon.service.usercenter;

public interface UserCenterQueryCallBack<T> {
    void onSuccess(T t);
}
