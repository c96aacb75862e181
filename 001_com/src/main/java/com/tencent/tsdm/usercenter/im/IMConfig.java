/*
 * Mutable settings holder for the IM layer: the SDK name, logging and test-environment flags, and
 * an HttpInterface, each with a plain getter and setter.
 */
package com.tencent.tsdm.usercenter.im;

import com.tencent.pangu.mapbase.HttpInterface;

public class IMConfig {

    // 腾讯云通讯
    public static final String TENCENT_IM_SDK = "tencent-im";

    /**
     * sdk and httpInterface start null and both flags start false until their setters run.
     */
    private String sdk;
    private boolean logEnabled;
    private boolean isTestEnv;

    private HttpInterface httpInterface;

    public HttpInterface getHttpInterface() {
        return httpInterface;
    }

    public String getSdk() {
        return sdk;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Compares from the constant side, so a null sdk gives false instead of throwing.
     */
    public boolean isTencentIM() {
        return TENCENT_IM_SDK.equals(sdk);
    }

    public boolean isTestEnv() {
        return isTestEnv;
    }

    public void setHttpInterface(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public void setTestEnv(boolean testEnv) {
        isTestEnv = testEnv;
    }
}
