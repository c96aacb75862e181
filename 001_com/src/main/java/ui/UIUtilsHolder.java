package ui;

/**
 * Keeps the host's UI helpers for the card engine (null when the host gives none).
 */
public final class UIUtilsHolder {
    public static volatile UIUtils uiUtils;

    public static void setUIUtils(UIUtils utils) {
        uiUtils = utils;
    }
}
