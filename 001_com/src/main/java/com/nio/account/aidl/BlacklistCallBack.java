package com.nio.account.aidl;

/**
 * 黑名单回调方法.
 *
 */
public abstract class BlacklistCallBack extends IBlacklistCallBack.Stub {
    /**
     * 回调方法.
     *
     * @param term 关键词
     * @param block true为包含黑名单or false为不包含黑名单
     */
    @Override
    public abstract void onBlacklistChecked(String term, boolean block);
}
