/*
 * Account operations exposed as atomic abilities. Most calls are asynchronous and deliver a String
 * result to an AsyncAbilityResultListener. getContract, getRefreshAccessCode, isTAIAuthOk and
 * getWeCarAccount instead return a value directly. Several lookups come in both forms, keyed the
 * same way: contract by type, refresh access code by user id, and the account itself.
 */
package com.tencent.taes.account.ability;

import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import com.tencent.taes.remote.api.account.bean.WeCarContract;
import com.tencent.wecarspeech.commonability.IAtomicAbility;

/**
 * 账号模块对语音开放的原子能力
 */
public interface IAccountAtomicAbility extends IAtomicAbility {
    /**
     * The direct counterpart of fetchContract for the same type. The fetch form hands its result
     * back as a String through the listener.
     */
    WeCarContract getContract(int type);

    void fetchContract(int type, IAtomicAbility.AsyncAbilityResultListener<String> listener);

    void fetchTaiAccountInfo(int type, String version, String userId, IAtomicAbility.AsyncAbilityResultListener<String> listener);

    void fetchAccountLinkQrCode(String version, String userId, String userChannel, IAtomicAbility.AsyncAbilityResultListener<String> callBack);

    void fetchDeleteAccountQrCode(IAtomicAbility.AsyncAbilityResultListener<String> callBack);

    void getLinkStatus(String version, IAtomicAbility.AsyncAbilityResultListener<String> callBack);

    void linkVUser(String version, IAtomicAbility.AsyncAbilityResultListener<String> callBack);

    void unLinkVUser(String version, IAtomicAbility.AsyncAbilityResultListener<String> callBack);

    void logoutTaiAccount(int type, String version, String userId, IAtomicAbility.AsyncAbilityResultListener<String> listener);

    void vUserNotifyLogin(String version, IAtomicAbility.AsyncAbilityResultListener<String> callBack);

    void vUserNotifyLogout(String version, IAtomicAbility.AsyncAbilityResultListener<String> callBack);

    void fetchRefreshAccessCode(String userId, IAtomicAbility.AsyncAbilityResultListener<String> listener);

    /**
     * The direct counterpart of fetchRefreshAccessCode for the same user id, returning a typed
     * object rather than a String.
     */
    RefreshAccessCode getRefreshAccessCode(String userId);

    boolean isTAIAuthOk();

    String getWeCarAccount();

    void fetchWeCarAccount(IAtomicAbility.AsyncAbilityResultListener<String> listener);
}
