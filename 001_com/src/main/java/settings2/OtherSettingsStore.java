/*
 * Reads and writes the feedback, system-bar, debug-panel and red-dot flags used by
 * FeedbackSettingsPresenter. OtherSettingsModel implements it over SettingManager and
 * RedDotManager.
 */
package settings2;

public interface OtherSettingsStore {

    boolean isUserFeedbackOpen();

    boolean isFeedbackSwitchOn();

    boolean isDebugRecognizeShown();

    void setUserFeedbackOpen(boolean open);

    boolean isDebugFloatOpen();

    void setSystemBarVisible(boolean visible);

    void setAutoUploadEnabled(boolean enabled);

    boolean isSystemBarShown();

    void setDebugPanelVisible(boolean visible);

    void setRecognizeEnabled(boolean enabled);

    boolean isUserModifiedSystemBar();

    boolean isDebugMode();

    /**
     * Decides whether FeedbackSettingsPresenter uses the saved system-bar value or the screen
     * default.
     */
    boolean isFeedbackRedDotShown();

    void setDebugRecognizeShown(boolean show);

    boolean isDebugFloatShown();

    boolean isMapRedDotShown();

    void setDebugFloatShown(boolean show);

    void setUserModifiedSystemBar(boolean modified);

    void setFeedbackBtnEnable(boolean enable);

}
