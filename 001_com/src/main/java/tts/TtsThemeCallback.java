/*
 * Declares the operations a TTS theme handler provides: applying, saving and indexing a
 * ThemeTtsBean, registering and removing DownloadTtsManager.TaskListener instances, setting the
 * voice name, pausing for an engine switch, and releasing.
 */
package tts;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;

import app.debug.dialog.DialogManager;

public interface TtsThemeCallback {
    void applyTheme(ThemeTtsBean mThemeTts);
    void saveTheme(ThemeTtsBean mThemeTts);
    int getThemeIndex(ThemeTtsBean mThemeTts);
    void setSource(DialogManager dialogManager);
    void setResourceListener(DownloadTtsManager.TaskListener listener);
    void removeListener(DownloadTtsManager.TaskListener listener);
    void release();
    void setVoiceName(String voiceName);
    void pauseForEngineSwitch(int voiceType);
}
