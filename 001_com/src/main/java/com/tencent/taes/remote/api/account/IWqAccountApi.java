/*
 * Generic result callback: onSuccess with a value, or onError with a code and a message.
 */
package com.tencent.taes.remote.api.account;

/**
 * 车机账号（注销、绑定）相关接口
 */
public interface IWqAccountApi {
    interface CallBack<T> {
        void onSuccess(T result);

        void onError(int errorCode, String msg);
    }
}
