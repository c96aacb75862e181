/*
 * Stores the callback's boolean result as the user-feedback red-dot flag in the debug config
 * settings.
 */
package com.tencent.navibiz.userfeedback;

import com.tencent.navibiz.setting.SettingManager;

import feedback.FeedbackCallback;

public class UserFeedbackSettingsImpl implements FeedbackCallback {
    @Override
    public void onResult(boolean result) {
        SettingManager.DebugConfigSettings.setUserFeedbackRedDotShow(result);
    }
}
