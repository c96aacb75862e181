package com.tencent.wecarspeech.vframework;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The views the client shows, as told to the speech service.
 */
@Keep
public class UiContextInfo {
    public String mAppId;
    public String mPagePath;
    public List<UiViewInfo> mUiViews;
}
