/*
 * Process-wide singleton holding the current data source, the app package and whether the account
 * page is showing, and reporting login and logout events with the source and app attached. Every
 * access to this state is synchronized on the singleton.
 */
package com.tencent.wecarbase.account.session;

import com.tencent.wormhole.report.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号登录/登出会话上报，带当前数据来源与应用包名
 */
public class AccountSessionHelper {
    private static final AccountSessionHelper sInstance = new AccountSessionHelper();
    private String mSource;
    private String mApp;
    private boolean mActive;

    public static AccountSessionHelper getInstance() {
        return sInstance;
    }

    public synchronized String getSource() {
        return mSource;
    }

    public synchronized void setSource(String source) {
        mSource = source;
    }

    public synchronized String getApp() {
        return mApp;
    }

    public synchronized void setApp(String app) {
        mApp = app;
    }

    public synchronized void setActive(boolean active) {
        mActive = active;
    }

    /**
     * 账号页(微信绑定)当前是否在显示
     */
    public synchronized boolean isWeChatActivityShown() {
        return mActive;
    }

    public void reportLogin() {
        report("account_login");
    }

    public void reportLogout() {
        report("account_logout");
    }

    /**
     * Runs under the same lock as the setters, so source and app are read together; either may be
     * null if it was never set.
     */
    private synchronized void report(String event) {
        Map<String, String> params = new HashMap<>();
        params.put("source", mSource);
        params.put("app", mApp);
        StatisticsReporter.report(event, params);
    }
}
