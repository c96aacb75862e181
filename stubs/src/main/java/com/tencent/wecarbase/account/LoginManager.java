// Stand-in for the maker's account login sync with its account server; records the requested task.
package com.tencent.wecarbase.account;

public class LoginManager {
    private static final LoginManager sInstance = new LoginManager();
    private int mLoginType;
    private int mAppType;
    private int mTaskCount;

    public static LoginManager getInstance() {
        return sInstance;
    }

    public synchronized void triggerAccountTask(int loginType, int appType) {
        mLoginType = loginType;
        mAppType = appType;
        mTaskCount++;
    }
}
