/*
 * Checkable settings item for the user-feedback red dot. refresh copies the debug setting into
 * RedDotManager, and isChecked reports whether the map or user-feedback red dot is showing.
 */
package com.tencent.navibiz.setting;

import com.tencent.navicommon.utils.RedDotManager;

import settings2.CheckableItem;

public class SettingRedDotHelper implements CheckableItem {

    @Override
    public void refresh() {
        boolean isShow = isUserFeedbackRedDot();
        RedDotManager.getInstance().showUserFbRedDot(isShow);
    }

    @Override
    public boolean isChecked() {
        return RedDotManager.getInstance().isMapOrUserFbRedDotShow();
    }

    public boolean isUserFeedbackRedDot(){
        return SettingManager.DebugConfigSettings.isUserFeedbackRedDotShow();
    }
}
