/*
 * Contract for local storage of account info and for reporting when storage is ready. Readiness
 * can be polled with isActivated or pushed through an IPersistentResultListener. Setup comes
 * through init(Context) inherited from IProvider, and teardown through uninit.
 */
package com.tencent.navicommon.service.persistent;

import com.tencent.navicommon.base.account.AccountInfo;
import com.tencent.navicommon.base.listener.IPersistentResultListener;
import com.tencent.navicommon.service.IProvider;

public interface IPersistentService extends IProvider {
    /**
     * 获取本地化AccountInfo
     *
     * @return 可能为null
     */
    AccountInfo getAccountInfo();

    /**
     * 反初始化
     */
    void uninit();

    /**
     * 账号信息持久化
     */
    void saveAccountInfo(AccountInfo info);

    /**
     * 获取枢纽是否已经激活（persistent准备完毕）
     *
     * @return true为已激活
     */
    boolean isActivated();

    /**
     * 注册监听回调
     */
    void registerListener(IPersistentResultListener listener);

    /**
     * 解绑监听回调
     */
    void unregisterListener(IPersistentResultListener listener);

}
