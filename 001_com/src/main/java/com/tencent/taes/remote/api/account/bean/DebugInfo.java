/*
 * Mutable holder for account-module debug values: an app auth status code, a WeChat auth string,
 * the wecarId request result, the account environment, PAL channel, status, version, device id and
 * VIN, and the user account. Each field starts at its Java default (0, false or null) until its
 * setter runs. The setters store what they are given with no checks.
 */
package com.tencent.taes.remote.api.account.bean;

import com.tencent.tai.pal.VersionInfo;

/**
 * 账号模块的调试信息
 */
public class DebugInfo {
    private int appAuthStatus;
    private String weChatAuthString;
    /**
     * Keeps the whole Model of the wecarId request, so a reader can call isOk() and read bizCode
     * and info from it.
     */
    private Model wecarIdResult;
    private String accountEnv;
    private String palChannel;
    private boolean palStatus;
    /**
     * VersionInfo comes from the PAL library, and the reference is stored exactly as passed in.
     */
    private VersionInfo palVersion;
    private String palDeviceId;
    private String palVin;
    private String userAccount;

    public int getAppAuthStatus() {
        return appAuthStatus;
    }

    public void setAppAuthStatus(int appAuthStatus) {
        this.appAuthStatus = appAuthStatus;
    }

    public String getWeChatAuthString() {
        return weChatAuthString;
    }

    public void setWeChatAuthString(String weChatAuthString) {
        this.weChatAuthString = weChatAuthString;
    }

    public Model getWecarIdResult() {
        return wecarIdResult;
    }

    public void setWecarIdResult(Model wecarIdResult) {
        this.wecarIdResult = wecarIdResult;
    }

    public String getAccountEnv() {
        return accountEnv;
    }

    public void setAccountEnv(String accountEnv) {
        this.accountEnv = accountEnv;
    }

    public String getPalChannel() {
        return palChannel;
    }

    public void setPalChannel(String palChannel) {
        this.palChannel = palChannel;
    }

    /**
     * The boolean getter is named getPalStatus, not isPalStatus, so callers and any tool that
     * looks properties up by name must use that name.
     */
    public boolean getPalStatus() {
        return palStatus;
    }

    public void setPalStatus(boolean palStatus) {
        this.palStatus = palStatus;
    }

    public VersionInfo getPalVersion() {
        return palVersion;
    }

    public void setPalVersion(VersionInfo palVersion) {
        this.palVersion = palVersion;
    }

    public String getPalDeviceId() {
        return palDeviceId;
    }

    public void setPalDeviceId(String palDeviceId) {
        this.palDeviceId = palDeviceId;
    }

    public String getPalVin() {
        return palVin;
    }

    public void setPalVin(String palVin) {
        this.palVin = palVin;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
