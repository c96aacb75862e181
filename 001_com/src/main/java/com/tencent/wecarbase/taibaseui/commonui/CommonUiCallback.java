package com.tencent.wecarbase.taibaseui.commonui;

/**
 * 云端推送弹窗的回调
 */
public interface CommonUiCallback {
}
