/*
 * Process-wide singleton that shows cloud-pushed content either as a popup through
 * PopupViewManager or as a toast through ToastUtils2. Both read fields from the pushed JSONObject
 * with optString, so a missing key becomes an empty string rather than an error.
 */
package com.tencent.wecarbase.taibaseui.commonui;

import android.content.Context;

import com.tencent.wecarbase.taibaseui.popupview.PopupViewManager;
import com.tencent.wecarbase.utils.ToastUtils2;

import org.json.JSONObject;

/**
 * 展示云端推送的弹窗与 toast
 */
public class CommonUiManager {
    private static final CommonUiManager sInstance = new CommonUiManager();

    public static CommonUiManager getInstance() {
        return sInstance;
    }

    public void showPopup(Context context, JSONObject data, CommonUiCallback callback) {
        PopupViewManager manager = PopupViewManager.getInstance();
        // Lazy init: the popup manager is initialized with the caller's context on first use
        // before anything is shown.
        if (!manager.isInit()) {
            manager.init(context);
        }
        // Shows the popup with title and content, no button titles, and the popup type "push".
        manager.showPopupWindowWithType(data.optString("title"), data.optString("content"), null, null, "push");
    }

    public void showToast(Context context, JSONObject data, int duration) {
        ToastUtils2.show(context, data.optString("content"), duration);
    }
}
