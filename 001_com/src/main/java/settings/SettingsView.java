/*
 * Receives the values SettingsPresenter pushes from refreshCacheSize and clearCache.
 */
package settings;

public interface SettingsView {
    void showCacheSize(int size);
    void showCleanupState(boolean doing);
}
