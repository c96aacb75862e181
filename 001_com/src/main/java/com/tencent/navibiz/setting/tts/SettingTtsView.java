/*
 * Marker interface for the TTS settings view; it declares no methods.
 */
package com.tencent.navibiz.setting.tts;

public interface SettingTtsView {
}
