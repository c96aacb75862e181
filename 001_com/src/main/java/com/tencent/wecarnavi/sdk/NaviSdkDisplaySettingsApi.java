/*
 * Controls how the navigation display looks: day and night rendering, display mode per display id,
 * skin modes and keyed display values. Outcomes are reported through listener callbacks. Because
 * it extends NaviSdkApi, an implementation also receives the main view and the sibling APIs
 * through those setters.
 */
package com.tencent.wecarnavi.sdk;

import com.tencent.wecarnavi.sdk.bean.SdkConfig;
import com.tencent.wecarnavi.sdk.listener.SdkResultListener;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;
import com.tencent.wecarnavi.sdk.listener.ResultListener;

public interface NaviSdkDisplaySettingsApi extends NaviSdkApi {

    void subscribeDisplayKey(String key, final SdkResultListener sdkResultListener);

    void queryDisplayString(int key, int type, final GenericResultListener<String> resultListener);

    void queryDisplayValue(int key, final ResultListener<String> resultListener);

    void setDisplayValue(int key, final String value, final SdkResultListener sdkResultListener);

    /**
     * Returns its answer directly instead of through a listener, as canApplySkinMode does.
     */
    boolean isNightDisplay();

    void setAutoNightDisplay(final boolean autoNightDisplay, final SdkResultListener sdkResultListener);

    void setDisplayMode(int displayId, final int mode, final SdkResultListener sdkResultListener);

    void addDisplayListener(SdkResultListener sdkResultListener);

    void removeDisplayListener(SdkResultListener sdkResultListener);

    boolean canApplySkinMode(final SdkConfig.ConfigSkinMode skinMode);

}
