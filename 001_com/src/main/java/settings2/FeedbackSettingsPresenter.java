/*
 * Backs the feedback settings page. Most reads and writes go straight to the OtherSettingsStore
 * singleton. Extra logic is added to sync the red dot, to choose between the saved and the default
 * system-bar state, and to save a system-bar change before the view restarts the app. The view is
 * null-checked only in syncRedDot.
 */
package settings2;

import com.tencent.navibiz.userfeedback.UserFeedbackListModel;
import com.tencent.navicommon.utils.RedDotManager;

import app.device3.ScreenAdapter2;
import feedback.FeedbackItemStore;

public class FeedbackSettingsPresenter implements FeedbackSettingsContract {

    public FeedbackSettingsView view;
    public OtherSettingsStore settingsStore;
    public FeedbackItemStore userFeedbackManager;

    public FeedbackSettingsPresenter(FeedbackSettingsView view) {
        this.view = view;
        this.settingsStore = OtherSettingsModel.getInstance();
        this.userFeedbackManager = UserFeedbackListModel.getInstance();
    }

    @Override
    public boolean isUserFeedbackOpen() {
        return settingsStore.isUserFeedbackOpen();
    }

    @Override
    public boolean isFeedbackSwitchOn() {
        return settingsStore.isFeedbackSwitchOn();
    }

    @Override
    public void syncRedDot() {
        // Passing the stored flag back skips the store write and only refreshes the red dot; for
        // example, a stored true shows the dot.
        setUserFeedbackOpen(isDebugMode());
        boolean mapRedDotShown = isMapRedDotShown();
        if (view != null) {
            view.onFeedbackStateChanged(mapRedDotShown);
        }
    }


    @Override
    public void setUserFeedbackOpen(boolean open) {
        // With OtherSettingsModel, isDebugMode reads the same flag this writes, so an unchanged
        // value is not written again. The red dot is still set on every call.
        if (open != isDebugMode()) {
            settingsStore.setUserFeedbackOpen(open);
        }
        if (open) {
            RedDotManager.getInstance().showUserFbRedDot();
        } else {
            RedDotManager.getInstance().hideUserFbRedDot();
        }
    }

    @Override
    public boolean isFeedbackAllowed() {
        // 用户改过系统栏设置时取保存的值，否则取默认状态
        if (settingsStore.isFeedbackRedDotShown()) {
            // With OtherSettingsModel, the check reads the saved user-modified flag and this
            // branch reads the saved show-system-bar flag.
            return settingsStore.isDebugFloatOpen();
        } else {
            return ScreenAdapter2.isStatusBarShown();
        }
    }


    @Override
    public void switchSystemBar(boolean visible) {
        // The modified flag is set only the first time and stays true afterwards. view must be
        // attached, because it is not null-checked here.
        if (!settingsStore.isFeedbackRedDotShown()) {
            settingsStore.setUserModifiedSystemBar(true);
        }
        settingsStore.setSystemBarVisible(visible);

        view.restartApp();
    }

    @Override
    public void setAutoUploadEnabled(boolean enabled) {
        settingsStore.setAutoUploadEnabled(enabled);
    }

    @Override
    public boolean isSystemBarShown() {
        return settingsStore.isSystemBarShown();
    }

    @Override
    public void setDebugPanelVisible(boolean visible) {
        settingsStore.setDebugPanelVisible(visible);
    }

    @Override
    public void setRecognizeEnabled(boolean enabled) {
        settingsStore.setRecognizeEnabled(enabled);
    }

    @Override
    public boolean isUserModifiedSystemBar() {
        return settingsStore.isUserModifiedSystemBar();
    }

    public boolean isMapRedDotShown() {
        return settingsStore != null ? settingsStore.isMapRedDotShown() : false;
    }


    public boolean isDebugMode() {
        return settingsStore.isDebugMode();
    }

    @Override
    public void setFeedbackBtnEnable(boolean enable) {
        settingsStore.setFeedbackBtnEnable(enable);
    }

}
