/*
 * Stand-in for the maker's device-id SDK (Qimei): the SDK face the app configures and asks.
 */
package com.tencent.qimei.sdk;

import android.content.Context;

public interface IQimeiSDK {

    QimeiSDK.Strategy getStrategy();

    IQimeiSDK setChannelID(String channelId);

    IQimeiSDK setAppVersion(String appVersion);

    IQimeiSDK setLogAble(boolean logAble);

    boolean init(Context context);

    Qimei getQimei();

    void getQimei(IAsyncQimeiListener listener);
}
