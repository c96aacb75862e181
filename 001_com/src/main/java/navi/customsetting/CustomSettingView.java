package navi.customsetting;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * MVP View-side contract for the custom-navi settings panel.
 */
public interface CustomSettingView {

    /** Applies the state of all elements. */
    void showSettings(@NonNull Map<String, Boolean> state);

    /** Applies the state of one element after a toggle. */
    void setElementOn(@NonNull String key, boolean isOn);
}
