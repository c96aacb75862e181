/*
 * Shows the brief and full info arrays and the save-result prompt.
 */
package app.loginfo;

public interface AppInfoView {
    void showSaveResult(String prompt);

    void showBriefInfo(String[] briefInfo);

    void showFullInfo(String[] fullInfo);
}
