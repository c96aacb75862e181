package theme;

/**
 * Notified by ThemeManager when the day/night skin resources change.
 */
public interface ThemeUpdateListener {
    void onThemeUpdate();
}
