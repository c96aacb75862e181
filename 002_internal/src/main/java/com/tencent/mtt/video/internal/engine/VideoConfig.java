package com.tencent.mtt.video.internal.engine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's settings, kept in the "video_config" preferences of the application: the user's
 * choices (danmu, hints shown, download tasks) and the switches a host or server may write under
 * the same keys. Whether a seek drag is under way is kept in memory only.
 */
public class VideoConfig {
  static final String PREFS = "video_config";
  private static final int VIDEO_VERSION = 1;
  private static VideoConfig sInstance;
  private boolean seeking;

  private VideoConfig() {
  }

  public static synchronized VideoConfig getInstance() {
    if (sInstance == null)
      sInstance = new VideoConfig();
    return sInstance;
  }

  private SharedPreferences prefs() {
    return VideoManager.getInstance().getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public int getInt(String key, int defValue) {
    return prefs().getInt(key, defValue);
  }

  private boolean getBoolean(String key, boolean defValue) {
    return prefs().getBoolean(key, defValue);
  }

  private void putBoolean(String key, boolean value) {
    prefs().edit().putBoolean(key, value).apply();
  }

  private void putInt(String key, int value) {
    prefs().edit().putInt(key, value).apply();
  }

  public int getVideoVersion() {
    return VIDEO_VERSION;
  }

  /**
   * When the user last agreed to play on a mobile network; 0 for never.
   */
  public long getCheck2g3gConfirmTime() {
    return prefs().getLong("key_2g3g_confirm_time", 0L);
  }

  public void setCheck2g3gConfirmTime(long time) {
    prefs().edit().putLong("key_2g3g_confirm_time", time).apply();
  }

  /**
   * The decode type the wonder player last used (IMediaPlayer.DecodeType values).
   */
  public void setDecodeType(int decodeType) {
    putInt("key_wdp_decode_type", decodeType);
  }

  public int getWdpDecodeType() {
    return getInt("key_wdp_decode_type", -1);
  }

  /**
   * Buffer sizes for the wonder player; 0 leaves its own default.
   */
  public int getVideoMaxBuffSize() {
    return getInt("VIDEO_MAX_BUFF_SIZE", 0);
  }

  public int getVideoMinBuffSize() {
    return getInt("VIDEO_MIN_BUFF_SIZE", 0);
  }

  /**
   * Whether players of environment type 3 may float in a lite window (feature 256).
   */
  public boolean isFeatureFlag256Allowed() {
    return getBoolean("VIDEO_LITE_WINDOW_ALLOWED", true);
  }

  public boolean isOpenUrlByMiniQbEnabled() {
    return getBoolean("VIDEO_OPEN_URL_BY_MINIQB", false);
  }

  public boolean isOpenAdvUrlByMiniQbEnabled() {
    return getBoolean("VIDEO_OPEN_ADV_URL_BY_MINIQB", false);
  }

  public boolean isOpenUrlByMiniQb() {
    return isOpenUrlByMiniQbEnabled();
  }

  public boolean isVideoProductEnabled() {
    return getBoolean("VIDEO_PRODUCT_ENABLED", false);
  }

  public boolean isJsApiEnabled() {
    return getBoolean("VIDEO_JSAPI_ENABLED", false);
  }

  public boolean isDownloadEnabled() {
    return getBoolean("VIDEO_DOWNLOAD_ENABLED", true);
  }

  public boolean isAutoDownloadEnabled() {
    return getBoolean("VIDEO_AUTO_DOWNLOAD_ENABLED", false);
  }

  /**
   * 1 offers casting, 2 offers DLNA; 0 neither.
   */
  public int getMode() {
    return getInt("VIDEO_CAST_MODE", 0);
  }

  /**
   * The text of the recommendations button; "" for the built-in one.
   */
  public String getFeedsButtonText() {
    return prefs().getString("VIDEO_FEEDS_BUTTON_TEXT", "");
  }

  public String getFeedsText() {
    return prefs().getString("VIDEO_FEEDS_TEXT", "");
  }

  /**
   * Set when new episodes of a chased video arrived, cleared once seen.
   */
  public boolean isVideoUpdated() {
    return getBoolean("key_video_updated", false);
  }

  public void setVideoUpdated(boolean updated) {
    putBoolean("key_video_updated", updated);
  }

  public boolean isHinterShown() {
    return getBoolean("key_hinter_shown", false);
  }

  public void setHinterShown(boolean shown) {
    putBoolean("key_hinter_shown", shown);
  }

  public boolean isDragHintShown() {
    return getBoolean("key_drag_hint_shown", false);
  }

  public void setDragHintShown(boolean shown) {
    putBoolean("key_drag_hint_shown", shown);
  }

  public boolean isSeeking() {
    return seeking;
  }

  public void setSeeking(boolean seeking) {
    this.seeking = seeking;
  }

  // ---- danmu

  /**
   * The danmu switches for local and network players: 0 off until the user turns it on, 1 on
   * until the user turns it off, 2 not offered.
   */
  public int getLocalSwitchValue() {
    return getInt("VIDEO_DANMU_LOCAL_SWITCH", 1);
  }

  public int getNetSwitchValue() {
    return getInt("VIDEO_DANMU_NET_SWITCH", 1);
  }

  /**
   * The user's danmu choice; it counts only where the switch offers danmu.
   */
  public void setDanmuOn(boolean on) {
    putBoolean("key_danmu_on", on);
  }

  public boolean isLocalDanmuOn() {
    return getLocalSwitchValue() != 2 && getBoolean("key_danmu_on", getLocalSwitchValue() == 1);
  }

  public boolean isNetDanmuOn() {
    return getNetSwitchValue() != 2 && getBoolean("key_danmu_on", getNetSwitchValue() == 1);
  }

  public boolean isSwitchTouched() {
    return getBoolean("key_danmu_switch_touched", false);
  }

  public void setSwitchTouched(boolean touched) {
    putBoolean("key_danmu_switch_touched", touched);
  }

  /**
   * The welcome line before the first danmu, shown once.
   */
  public boolean shouldShowTip() {
    return getBoolean("key_danmu_tip", true);
  }

  public void setTipShown(boolean showAgain) {
    putBoolean("key_danmu_tip", showAgain);
  }

  // ---- browser download

  public long getDownloadTaskId(String taskKey) {
    return prefs().getLong("key_download_task_" + taskKey, -1L);
  }

  public void saveDownloadTaskId(String taskKey, long taskId) {
    prefs().edit().putLong("key_download_task_" + taskKey, taskId).apply();
  }

  public boolean shouldRetryAutoDownload() {
    return getBoolean("key_retry_auto_download", false);
  }

  public void setRetryAutoDownload(boolean retry) {
    putBoolean("key_retry_auto_download", retry);
  }

  /**
   * Counts the browser installs that came from a bubble and from the menu.
   */
  public void onBubbleAbilityInstalled() {
    putInt("key_bubble_installs", getInt("key_bubble_installs", 0) + 1);
  }

  public void onMenuAbilityInstalled() {
    putInt("key_menu_installs", getInt("key_menu_installs", 0) + 1);
  }

  public void setBubbleInstallState(int state) {
    putInt("key_bubble_install_state", state);
  }

  public void setMenuInstallState(int state) {
    putInt("key_menu_install_state", state);
  }
}
