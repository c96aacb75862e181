package navi.customsetting;

import androidx.annotation.NonNull;

/**
 * MVP Presenter-side contract for the custom-navi settings panel.
 */
public interface CustomSettingActions {

    /** Called when the user taps one toggle row. */
    void onElementToggled(@NonNull String key);

    /** Pulls the initial state from storage and pushes it to the view. */
    void loadSettings();
}
