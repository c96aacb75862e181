/*
 * Receives red-dot state and restart requests from FeedbackSettingsPresenter.
 */
package settings2;

public interface FeedbackSettingsView {

    void onFeedbackStateChanged(boolean isNeedDot);

    void restartApp();

}
