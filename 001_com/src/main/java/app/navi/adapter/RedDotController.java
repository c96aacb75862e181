/*
 * Ties a feature gate to red-dot state: the gate is enabled while RedDotManager says all red dots
 * show, and construction copies the user-feedback red-dot debug setting into RedDotManager.
 */
package app.navi.adapter;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.utils.RedDotManager;
import entry.FeatureGate;

public class RedDotController implements FeatureGate {

    public RedDotController() {
        updateUserFeedbackRedDot();
    }

    @Override
    public boolean isEnabled() {
        return RedDotManager.getInstance().isAllRedDotShow();
    }

    /**
     * Final, so the call from the constructor can't reach a subclass override.
     */
    public final void updateUserFeedbackRedDot() {
        boolean showUserFeedbackRedDot = SettingManager.DebugConfigSettings.isUserFeedbackRedDotShow();
        RedDotManager.getInstance().showUserFbRedDot(showUserFeedbackRedDot);
    }
}
