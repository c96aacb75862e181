/*
 * Operations for the feedback settings page, implemented by FeedbackSettingsPresenter. That class
 * forwards most of them to OtherSettingsStore and asks the view to restart the app after a
 * system-bar switch.
 */
package settings2;

public interface FeedbackSettingsContract {
    boolean isUserFeedbackOpen();

    boolean isFeedbackSwitchOn();

    void syncRedDot();

    void setUserFeedbackOpen(boolean open);

    boolean isFeedbackAllowed();

    void switchSystemBar(boolean visible);

    void setAutoUploadEnabled(boolean enabled);

    boolean isSystemBarShown();

    void setDebugPanelVisible(boolean show);

    void setRecognizeEnabled(boolean enabled);

    boolean isUserModifiedSystemBar();

    void setFeedbackBtnEnable(boolean enabled);
}
