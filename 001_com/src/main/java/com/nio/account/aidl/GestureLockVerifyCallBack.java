package com.nio.account.aidl;

/**
 * 手势锁校验回调方法.
 *
 */
public abstract class GestureLockVerifyCallBack extends IGestureLockVerifyCallBack.Stub {
    /**
     * 回调方法.
     *
     * @param result 手势是否显示锁定：true为锁定or false为不锁定
     */
    @Override
    public abstract void onVerification(boolean result);
}
