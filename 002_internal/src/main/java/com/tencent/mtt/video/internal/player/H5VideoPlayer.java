/*
 * Runs one video for the host page, from url to exit. play and playEpisode store the video info,
 * settle the screen mode and make this player the active one through VideoManager. They then
 * either resume the current media player or call openVideoUrl, which releases the old one, resets
 * the per-url flags, headers and stats, and calls prepareAndPlay. A start asked for early waits in
 * pendingStart until onPrepared, startBlocked holds it back, and pausedBySystem marks pauses that
 * resume may undo. Errors first fall back to the system player through applyDecodeType, then reach
 * handlePlayerError, and doExitPlay releases everything once.
 */
package com.tencent.mtt.video.internal.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.export.FeatureSupport;
import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.IH5VideoPlayer;
import com.tencent.mtt.video.export.IMTTVideoPlayer;
import com.tencent.mtt.video.export.PlayerEnv;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.mtt.video.internal.media.MediaPlayerSelector;
import com.tencent.mtt.video.internal.media.VideoDecodeSoSession;
import com.tencent.mtt.video.internal.player.ui.PlayerController;
import com.tencent.mtt.video.internal.player.ui.PlayerListener;
import com.tencent.mtt.video.internal.player.ui.SubtitleController;
import com.tencent.mtt.video.internal.player.ui.VideoGestureDispatcher;
import com.tencent.mtt.video.internal.player.ui.WonderVideoView;
import com.tencent.mtt.video.internal.stat.VideoStatHelper;

import java.io.File;

/**
 * The player behind IH5VideoPlayer: it owns the media player, the video view (uiController), the
 * control panel (uiController2) and the screen control, and moves them through the play states.
 * Screen modes: 101 inline, 102 landscape fullscreen, 103 lite window, 104 portrait fullscreen,
 * 105 fullscreen by sensor, 106 inline without panel, 107 in the page frame.
 * Play states as the panel reads them: -1 reset, 0 idle, 1 loading, 2 prepared, 3 playing,
 * 4 paused, 6 completed, 8 error.
 */
public class H5VideoPlayer extends BaseH5VideoPlayer implements IH5VideoPlayer, IMTTVideoPlayer, VideoPlayer, SurfaceProvider {
  public static final int STATE_RESET = -1;
  public static final int STATE_IDLE = 0;
  public static final int STATE_LOADING = 1;
  public static final int STATE_PREPARED = 2;
  public static final int STATE_PLAYING = 3;
  public static final int STATE_PAUSED = 4;
  public static final int STATE_COMPLETED = 6;
  public static final int STATE_ERROR = 8;

  /**
   * The constructor's context: getActivity falls back to it when the environment has no mounted
   * activity, and isPlayerBoundToContext compares against it.
   */
  final Context context;
  public final PlayerEnv playerEnv;
  final FeatureSupport featureSupport;
  public PlayerController uiController2;
  /**
   * Holds the current screen mode; every mode query in this class reads it through getScreenMode.
   */
  final VideoScreenControl screenControl;
  /**
   * Bound to the main looper, so its messages are handled on the UI thread; doExitPlay drops
   * everything still queued.
   */
  public final PlayerMessageHandler eventHandler;
  public final VideoStatHelper stats;
  public final H5VideoEpisodeLoader episoder;
  public final VideoDownloadHelper downloadHelper;
  public VideoDecodeSoSession soLoader;
  public SubtitleController subtitleController;
  private PlayerListener playerListener;
  private H5VideoInfo videoInfo;
  private String webUrl;
  public String videoUrl2;
  private String title;
  public String pageTag;
  /**
   * Last play state set. setUiState also pushes it to the panel, while handlePlayerError writes
   * STATE_ERROR here and tells the panel through onError instead.
   */
  private int uiState = STATE_IDLE;
  /**
   * Mode the player returns to: set by play when given a mode from 101 to 107, used by
   * closeVideoView and doExitPlay, and read by isEmbedPlayer.
   */
  private int defaultScreenMode = 101;
  private int previousScreenMode = 101;
  /**
   * Orientation captured when entering fullscreen from a non-fullscreen mode and restored when
   * leaving fullscreen; a switch between 102 and 104 keeps the first captured value.
   */
  private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
  private int bufferPercent;
  /**
   * Set by sendMessageWithObj for message 218 and returned by getClarity and getQualityLevel.
   */
  private int definition;
  /**
   * isVrRendering treats 2 as VR rendering, which turns gestures off.
   */
  private int vrDisplayType;
  private int subtitleCount;
  private int subtitleIndex;
  /**
   * Position to seek to once the new media player reaches STATE_PREPARED; applyDecodeType sets it
   * and setUiState clears it after the seek.
   */
  private int seekAfterPrepare;
  /**
   * Wall-clock time of the first start; startNow writes it only while it is still 0, so later
   * starts and new urls keep the first value.
   */
  private long playStartTime;
  /**
   * Set by stopAndRelease and cleared by openVideoUrl; while it is set, dispatchPlayback prepares
   * a new media player and canSwitchScreen and canSwitchTo refuse.
   */
  private boolean released;
  /**
   * Set on completion and cleared by seeking or opening a url; dispatchPlayback rewinds a
   * completed video to 0 before starting it.
   */
  private boolean completed;
  /**
   * Whether the last play call brought a url different from the previous one.
   */
  private boolean urlChanged;
  /**
   * Set through setReused and consumed by the next play call, which then keeps the current media
   * player even if the url differs.
   */
  private boolean reused;
  private boolean appBackground;
  /**
   * Set by a pause with any reason other than 1; resume restarts playback only while it is set, so
   * a user pause stays.
   */
  private boolean pausedBySystem;
  /**
   * Set when a system pause actually paused playback and cleared by resume; exposed through
   * isAutoResume.
   */
  private boolean autoResume;
  private boolean inLiteWindow;
  /**
   * isStandardFullScreen returns its negation.
   */
  private boolean fullScreenFlag;
  /**
   * Panel lock state; while it is true, isGestureEnabled returns false.
   */
  private boolean gesturesLocked;
  public boolean activeFlag;
  public boolean destroyed;
  /**
   * A start was asked for before the player could start. onPrepared and performPendingStart act on
   * it, and pausing or stopping clears it.
   */
  public boolean pendingStart;
  /**
   * Keeps onPrepared and resume from starting playback; playEpisode sets it when autoStart is
   * false, and dispatchPlayback clears it.
   */
  public boolean startBlocked;
  public boolean errorShown;
  public int errorCode;
  public int playerState;
  public int playStatus;
  public long downloadStartTime;
  /**
   * Forces the system player in prepareAndPlay; applyDecodeType sets it for an unknown decode
   * type, and once set it also keeps onError from falling back again.
   */
  public boolean useSystemPlayer;
  public boolean switchingToSystemPlayer;
  public boolean needIdleUi;
  public boolean posterMode;
  public boolean localSourceFlag;
  public boolean supportHdSwitch;
  /**
   * -1 means no live source; isLiveMode counts any other value as live.
   */
  public int liveSourceId = -1;
  public Long liveChannelId = Long.valueOf(-1L);
  public int currentClassifyId;
  public long currentLiveId;

  /**
   * playerType starts as the system player, and prepareAndPlay replaces it with the type the
   * created media player reports. surfaceProvider is this player, whose getSurface reads the video
   * view's surface creator.
   */
  public H5VideoPlayer(Context context, VideoProxyDefault videoProxy, PlayerEnv playerEnv, FeatureSupport featureSupport) {
    super(context, videoProxy);
    this.context = context;
    this.proxy = videoProxy;
    this.playerEnv = playerEnv;
    this.featureSupport = featureSupport;
    this.playerType = IMediaPlayer.PlayerType.SYSTEM_PLAYER;
    this.surfaceProvider = this;
    this.eventHandler = new PlayerMessageHandler(this, Looper.getMainLooper());
    this.stats = new VideoStatHelper(appContext);
    this.episoder = new H5VideoEpisodeLoader(this, featureSupport);
    this.downloadHelper = new VideoDownloadHelper(this);
    this.screenControl = new VideoScreenControl(videoProxy, this);
    this.uiController = new WonderVideoView(context, this);
    this.uiController2 = new PlayerController(context, this);
    this.uiController2.initPlayerView();
  }

  // ---- screen modes

  public static boolean isFullscreenMode(int screenMode) {
    // 101, 103, 106 and 107 count as not fullscreen, as does 0.
    return screenMode == 102 || screenMode == 104 || screenMode == 105;
  }

  @Override
  public int getScreenMode() {
    return screenControl.getScreenMode();
  }

  public boolean isFullscreenLike() {
    return isFullscreenMode(getScreenMode());
  }

  public int getDefaultScreenMode() {
    return defaultScreenMode;
  }

  /**
   * Landscape fullscreen turns to portrait; every other mode goes to landscape fullscreen.
   */
  public int getNextScreenMode() {
    return getScreenMode() == 102 ? 104 : 102;
  }

  public int getPreviousScreenMode() {
    return previousScreenMode;
  }

  public void switchScreen(int screenMode) {
    screenControl.switchScreen(screenMode, false);
  }

  public boolean canSwitchScreen() {
    return !released;
  }

  /**
   * The lite window needs feature 256 (the host lets the player float).
   */
  public boolean canSwitchTo(int screenMode) {
    if (released)
      return false;
    // Any mode other than 103 is allowed until the player is released.
    return screenMode != 103 || featureSupport.isSupport(256L);
  }

  public boolean canSwitchToWindow() {
    return canSwitchTo(103);
  }

  public boolean isEnterFullScreenPending() {
    return screenControl.isSwitchFullScreenPending();
  }

  /**
   * Called before the views move: fullscreen hides the status bar, leaving it shows it again.
   */
  public void notifyScreenModeChanging(int from, int to) {
    // Stored before the activity check, so the previous mode is recorded even when no activity is
    // attached.
    previousScreenMode = from;
    Activity activity = getActivity();
    if (activity == null)
      return;
    // Only transitions across the fullscreen boundary act: 101 to 102 saves the orientation and
    // hides the status bar, while 102 to 104 does nothing here.
    if (isFullscreenMode(to) && !isFullscreenMode(from)) {
      savedOrientation = activity.getRequestedOrientation();
      playerEnv.reqStatusBar(activity, 2);
    } else if (!isFullscreenMode(to) && isFullscreenMode(from)) {
      playerEnv.reqStatusBar(activity, 1);
    }
  }

  /**
   * Called after the views moved: landscape fullscreen turns the activity to landscape, portrait
   * fullscreen to portrait, and leaving fullscreen restores its orientation.
   */
  public void applyScreenModeChange(int from, int to) {
    Activity activity = getActivity();
    if (activity != null) {
      // 102 and 104 are tested before the leave-fullscreen case, so 104 to 102 turns the activity
      // to landscape rather than restoring the saved orientation.
      if (to == 102)
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      else if (to == 104)
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      else if (isFullscreenMode(from) && !isFullscreenMode(to))
        activity.setRequestedOrientation(savedOrientation);
    }
    // The view and the panel are updated even when no activity is found.
    uiController.refreshFrameMode();
    uiController2.onScreenChange(from, to);
  }

  /**
   * The video layout starts over in the new host.
   */
  public void resetPlayer() {
    uiController.resetVideoLayout();
  }

  public void setFullScreenFlag(boolean fullScreen) {
    fullScreenFlag = fullScreen;
  }

  public boolean isFloatMode() {
    return getScreenMode() == 103;
  }

  public boolean isInWindowManager() {
    return inLiteWindow;
  }

  @Override
  public void setInLiteWindow(boolean inLiteWindow) {
    this.inLiteWindow = inLiteWindow;
  }

  public int getEnvType() {
    return playerEnv.getPlayerEnvType();
  }

  /**
   * Feature 1 is what VideoManager gives the players of environment type 3.
   */
  public boolean isEnvTypeThree() {
    return featureSupport.isSupport(1L);
  }

  public boolean isStandardFullScreen() {
    return !fullScreenFlag;
  }

  public boolean isHardwareAccelerated() {
    return uiController.isHardwareAccelerated();
  }

  public boolean isLandscapeOrientation() {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  public void onOrientationChanged(int orientation) {
    uiController.refreshFrameMode();
    uiController2.onConfigChanged();
  }

  public ScreenWindowState getWindowController() {
    return screenControl.getScreenHelper();
  }

  public boolean isVideoLayoutLocked() {
    // Locked only in the lite window, and only while a screen switch is still pending.
    return getScreenMode() == 103 && screenControl.isSwitchPending();
  }

  public void updateNavigationBarStatus(View view) {
    // Fullscreen modes hide the navigation and status bars in sticky immersive mode; other modes
    // clear all flags.
    if (isFullscreenLike())
      view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    else
      view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
  }

  // ---- views

  public Activity getActivity() {
    // The environment's mounted activity wins. The constructor context is used only when it is an
    // Activity; otherwise the result is null, which the callers here check.
    Activity activity = playerEnv.getVideoMountedActivity();
    if (activity == null && context instanceof Activity)
      activity = (Activity) context;
    return activity;
  }

  public Activity getHostActivity() {
    return getActivity();
  }

  public Context getPlayerContext() {
    return context;
  }

  public boolean isPlayerBoundToContext(Activity activity) {
    // A null activity never matches.
    return activity != null && (activity == context || activity == getActivity());
  }

  @Override
  public View getDecorView() {
    Activity activity = getActivity();
    return activity != null ? activity.getWindow().getDecorView() : null;
  }

  @Override
  public View getVideoView() {
    return uiController;
  }

  @Override
  public View getVideoView2() {
    return uiController;
  }

  public View getCurrentView() {
    return uiController;
  }

  public View getFrameLayout() {
    return uiController;
  }

  public ViewGroup getContainerView() {
    return uiController;
  }

  public ViewGroup getVideoParentGroup() {
    // Null when the view is detached or its parent is not a ViewGroup.
    return uiController.getParent() instanceof ViewGroup ? (ViewGroup) uiController.getParent() : null;
  }

  public ViewGroup.LayoutParams getWindowLayoutParams() {
    return uiController.getLayoutParams();
  }

  @Override
  public void addVideoView(View view, ViewGroup.LayoutParams params) {
    // A view that already has a parent is left where it is, so adding the panel twice does
    // nothing.
    if (view.getParent() == null)
      uiController.addView(view, params);
  }

  public void addVideoViewWithKey(View view, ViewGroup.LayoutParams params, View.OnKeyListener listener) {
    addVideoView(view, params);
    view.setOnKeyListener(listener);
  }

  @Override
  public void removeVideoView(View view) {
    uiController.removeView(view);
  }

  /**
   * Puts the control panel back over the video when it was taken off.
   */
  public void addPlayerCallback(View panel) {
    addVideoView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void hideVideoView() {
    uiController.setVisibility(View.INVISIBLE);
  }

  /**
   * Back from another mode to the one the player started in, or out of the player.
   */
  public void closeVideoView() {
    // From another mode the first call only switches back; a second call in the default mode
    // leaves the player.
    if (getScreenMode() != defaultScreenMode)
      switchScreen(defaultScreenMode);
    else
      doExitPlay(true);
  }

  public boolean dispatchTouchEvent(MotionEvent event) {
    return uiController.dispatchTouchEvent(event);
  }

  public void setGestureDispatcher(VideoGestureDispatcher dispatcher) {
    screenControl.setUiCallback(dispatcher);
    uiController.setOnTouchListener(dispatcher);
  }

  public void setPlayerListener(PlayerListener listener) {
    playerListener = listener;
  }

  public boolean isGestureEnabled() {
    // Gestures work only while prepared, outside VR rendering, and while the panel is not locked.
    return isPrepared() && !isVrRendering() && !gesturesLocked;
  }

  public void notifyGestureStart() {
    uiController2.cancelAutoHide();
  }

  public boolean ignoresWindowVisibility() {
    return getScreenMode() == 103;
  }

  public void onWindowVisible() {
    // Only a system pause is undone here, and resume also checks startBlocked.
    if (pausedBySystem)
      resume();
  }

  public void onWindowHidden() {
    pauseBySystem();
  }

  @Override
  public boolean hasCustomBackground() {
    return false;
  }

  @Override
  public void onLiteWindowUpdated() {
    uiController.refreshFrameMode();
  }

  @Override
  public void pauseRender() {
    uiController.setSurfaceVisible(false);
  }

  public boolean isActive() {
    return activeFlag;
  }

  /**
   * The panel's lock: while locked, gestures do not move the video.
   */
  public void setActiveState(boolean locked) {
    gesturesLocked = locked;
  }

  /**
   * This player becomes the one the user watches; VideoManager has deactivated the others.
   */
  public void onRequestActive() {
    activeFlag = true;
    // The media player is told only when one exists.
    if (player != null)
      player.onActiveChanged(true);
  }

  public void deactivateView() {
    activeFlag = false;
    if (player != null) {
      player.onActiveChanged(false);
      // Paused with reason 2, so pausedBySystem is set and a later resume can restart playback.
      if (isPlayingNow())
        dispatchPause(2);
    }
  }

  public void setVrDisplayType(int type) {
    vrDisplayType = type;
  }

  public int getVrDisplayType() {
    return vrDisplayType;
  }

  public boolean isVrRendering() {
    return vrDisplayType == 2;
  }

  public int getDisplayType() {
    return vrDisplayType;
  }

  public void setFrameModeChanged(int frameMode) {
    uiController.updateFrameMode(frameMode);
  }

  public void setBrightnessValue(int level) {
    Activity activity = getActivity();
    if (activity == null)
      return;
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    // Clamped to 1..255, then scaled to 0..1: 128 gives about 0.50, 0 gives 1/255 and 300 gives
    // 1.0.
    lp.screenBrightness = Math.max(1, Math.min(level, 255)) / 255f;
    activity.getWindow().setAttributes(lp);
  }

  // ---- surface

  @Override
  public Surface getSurface() {
    // Null until the surface creator exists and its surface is valid, so callers must accept null.
    if (uiController.surfaceCreator == null || !uiController.surfaceCreator.isSurfaceValid())
      return null;
    return uiController.surfaceCreator.getSurface();
  }

  /**
   * The surface view asks for the player's surface once it is there.
   */
  public void requestSurface() {
    // Attaches at most once per media player, since releaseMediaPlayer clears surfaceAttached.
    if (player != null && !surfaceAttached)
      attachSurface();
  }

  public void onSurfaceReplaced() {
    // Clearing the flag first makes attachSurface run again for the new surface.
    surfaceAttached = false;
    if (player != null)
      attachSurface();
  }

  public Bundle getHostInfo() {
    // Holds the keys screenMode, webUrl and videoUrl; the urls may be null.
    Bundle info = new Bundle();
    info.putInt("screenMode", getScreenMode());
    info.putString("webUrl", webUrl);
    info.putString("videoUrl", videoUrl);
    return info;
  }

  public boolean isAutoResume() {
    return autoResume;
  }

  // ---- playback

  /**
   * Plays the video in the given screen mode (101 to 107); another value keeps the current mode,
   * or 101 at first.
   */
  @Override
  public void play(H5VideoInfo info, int screenMode) {
    if (info == null)
      return;
    // Compared before openVideoUrl overwrites videoUrl, so it tells whether the same video is
    // asked for again.
    boolean sameUrl = TextUtils.equals(info.mVideoUrl, videoUrl);
    videoInfo = info;
    webUrl = info.mWebUrl;
    pageTag = info.mWebUrl;
    // An empty page title keeps the previous title.
    if (!TextUtils.isEmpty(info.mWebTitle))
      title = info.mWebTitle;
    urlChanged = !sameUrl;
    // Example: playLive passes 0, which keeps the current mode; only a player whose mode is still
    // 0 switches to defaultScreenMode, which is 101 unless an earlier call changed it.
    if (screenMode >= 101 && screenMode <= 107) {
      defaultScreenMode = screenMode;
      if (getScreenMode() != screenMode)
        switchScreen(screenMode);
    } else if (getScreenMode() == 0) {
      switchScreen(defaultScreenMode);
    }
    // Done before the reuse check, so the player becomes active whether it resumes or reopens.
    VideoManager.getInstance().requestActive(this);
    // A reused player (VideoManager found it playing this video) carries on.
    if ((sameUrl || reused) && player != null) {
      // Cleared so that reuse applies to this call only.
      reused = false;
      dispatchPlayback(1);
      return;
    }
    openVideoUrl(info.mVideoUrl);
  }

  public void playLive(H5VideoInfo info) {
    play(info, 0);
  }

  public void playEpisode(H5VideoEpisodeInfo episode, boolean autoStart) {
    if (episode == null)
      return;
    // The loader gets the episode before play, so getEpisodeInfo already returns it while play
    // runs.
    episoder.setEpisodeInfo(episode);
    H5VideoInfo info = VideoManager.initH5VideoFromEpisodeInfo(episode, null);
    info.mVideoUrl = episode.mVideoUrl;
    title = episode.mTitle;
    // Set before play, so onPrepared does not start playback when autoStart is false.
    startBlocked = !autoStart;
    play(info, 0);
  }

  public void switchEpisode(H5VideoEpisodeInfo episode, boolean autoStart) {
    // A playing player keeps playing in the new episode even when autoStart is false.
    playEpisode(episode, autoStart || isPlayingNow());
  }

  public boolean hasEpisodes() {
    H5VideoEpisodeInfo episode = getEpisodeInfo();
    return episode != null && episode.hasEpisodes();
  }

  public boolean hasNextEpisode() {
    H5VideoEpisodeInfo episode = getEpisodeInfo();
    // Example: mSubId 5 with mMaxSubId 12 has a next episode; 12 of 12 does not.
    return episode != null && episode.mSubId < episode.mMaxSubId;
  }

  public void playNextEpisode() {
    H5VideoEpisodeInfo episode = getEpisodeInfo();
    if (episode == null)
      return;
    // The next episode is the stored one with mSubId plus 1; when it is not stored, nothing plays.
    H5VideoEpisodeInfo next = VideoManager.getInstance().getH5VideoDataManager().getEpisodeInfo(episode.mDramaId, episode.mSubId + 1);
    if (next != null)
      playEpisode(next, true);
  }

  public H5VideoEpisodeInfo getEpisodeInfo() {
    return episoder.getEpisodeInfo();
  }

  /**
   * A local file played without episode data is shown as an episode of its own.
   */
  public H5VideoEpisodeInfo getLocalFileToEpisodeInfo() {
    // Null for network sources; the episode carries only the url, the title and the page url.
    if (!isLocalSource())
      return null;
    H5VideoEpisodeInfo episode = new H5VideoEpisodeInfo();
    episode.mVideoUrl = videoUrl;
    episode.mTitle = getVideoTitle();
    episode.mWebUrl = webUrl;
    return episode;
  }

  /**
   * Starts over with a new source: the old media player is released, a new one prepares the url
   * and playback starts once it is prepared.
   */
  public void openVideoUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      // 206: no video url; the host hears it like any playback error.
      onError(null, 206, 0, null);
      return;
    }
    // Releases the old media player without touching the views. It sets released, and the next
    // line clears it again for the new url.
    stopAndRelease(false);
    released = false;
    destroyed = false;
    errorShown = false;
    completed = false;
    videoUrl = url;
    videoUrl2 = url;
    // The fallback uri starts as the requested url for each new source.
    fallbackUri = url;
    // Decides the background lookup below and what getUrlType, getSourceKind, canCache and the
    // other local checks answer.
    localSourceFlag = isLocalOrCached(url);
    // Base headers come first, so extra headers with the same name replace them.
    buildHeaders(videoInfo);
    addExtraHeaders();
    // Stats are cleared, then refilled with the new source url and the page url, using an empty
    // string when no page url is known.
    stats.clearData();
    stats.sourceUrl = url;
    stats.sourcePageUrl = webUrl == null ? "" : webUrl;
    stats.ready = true;
    // Only network sources start the background domain lookup.
    if (!localSourceFlag)
      BackgroundExecutor.getInstance().execute(new DomainIpFetchTask(this, url));
    uiController2.onUrlSet(url);
    // Set before preparing, so onPrepared starts playback unless startBlocked is set.
    pendingStart = true;
    prepareAndPlay();
  }

  private void addExtraHeaders() {
    // Each key of the "headers" bundle in the extras becomes a header with its string value;
    // without that bundle, no header is added.
    Bundle extra = videoInfo != null ? videoInfo.mExtraData.getBundle("headers") : null;
    if (extra == null)
      return;
    for (String name : extra.keySet())
      headers.put(name, extra.getString(name));
  }

  /**
   * The system player when asked for or as fallback, otherwise the wonder player (which itself
   * falls back to the system player when its decoder is missing).
   */
  public void prepareAndPlay() {
    // Without a url there is nothing to prepare; openVideoUrl has already reported an empty url.
    if (TextUtils.isEmpty(videoUrl))
      return;
    try {
      // An existing media player is prepared again; a new one is created only after
      // releaseMediaPlayer has cleared the field.
      if (player == null) {
        IMediaPlayer.PlayerType type = useSystemPlayer ? IMediaPlayer.PlayerType.SYSTEM_PLAYER : playerType;
        // The decode library session is fetched before a wonder player is created.
        if (type == IMediaPlayer.PlayerType.WONDER_PLAYER)
          soLoader = VideoDecodeSoSession.getInstance(appContext);
        // With no chosen source, the decode type is UNKNOW.
        player = MediaPlayerSelector.createPlayer(appContext, playerSource != null ? playerSource : IMediaPlayer.DecodeType.UNKNOW, type, 0, 0, null, this);
        // Keeps the type the selector actually created, which the fallback check in onError reads.
        playerType = player.getPlayerType();
      }
      // playStatus is 1 while loading; releaseMediaPlayer resets it to 0.
      playStatus = 1;
      setUiState(STATE_LOADING);
      prepareAndDisplay();
    } catch (Exception e) {
      // A failure to create or prepare is reported like a player error, so it can take the system
      // player fallback in onError.
      onError(player, 201, -10110, e);
    }
  }

  /**
   * Starts when prepared, otherwise starts once preparing is done.
   */
  public void dispatchPlayback(int from) {
    // An explicit play lifts a block set by playEpisode.
    startBlocked = false;
    // After a release, or without a media player, a new one is prepared and onPrepared starts it.
    if (released || player == null) {
      pendingStart = true;
      prepareAndPlay();
      return;
    }
    // A completed video restarts from 0.
    if (completed) {
      completed = false;
      seekToPosition(0, false);
    }
    if (isPrepared())
      startNow();
    else
      pendingStart = true;
  }

  public void performPendingStart() {
    // Starts only when prepared; otherwise onPrepared starts playback if pendingStart is still
    // set.
    if (isPrepared())
      startNow();
  }

  /**
   * After a surface came back or the app returned: plays again when the system paused it.
   */
  public void resume() {
    // Cleared on every call, even when nothing restarts.
    autoResume = false;
    // Only a system pause is undone, and not while playEpisode blocks the start.
    if (pausedBySystem && !startBlocked) {
      pausedBySystem = false;
      dispatchPlayback(0);
    }
  }

  private void startNow() {
    // Cleared first, so onPrepared does not start playback a second time.
    pendingStart = false;
    if (player == null)
      return;
    // Audio focus is requested before the player starts.
    VideoManager.getInstance().requestAudioFocus();
    player.start();
    if (playStartTime == 0)
      playStartTime = System.currentTimeMillis();
    stats.markStartTime();
    stats.setStartTime(getCurrentPosition());
    keepScreenOn(true);
    setUiState(STATE_PLAYING);
    proxy.onPlayed();
  }

  /**
   * Pauses; reason 1 is the user, 2 the system (another player, the screen, a call).
   */
  @Override
  public void dispatchPause(int reason) {
    // A pause also cancels a pending start, so pausing while loading keeps onPrepared from
    // starting playback.
    pendingStart = false;
    // When nothing is playing, nothing else changes: pausedBySystem and the panel keep their
    // values.
    if (player == null || !isPlayingNow())
      return;
    player.pause();
    // Reason 1 clears pausedBySystem, so resume does not undo a user pause.
    pausedBySystem = reason != 1;
    stats.appendRealPlayTime();
    keepScreenOn(false);
    setUiState(STATE_PAUSED);
    proxy.onPaused();
  }

  private void pauseBySystem() {
    // autoResume is set only when something was actually paused.
    if (isPlayingNow()) {
      dispatchPause(2);
      autoResume = true;
    }
  }

  public void pauseByCallRing() {
    pauseBySystem();
  }

  @Override
  public void seek(int position) {
    seekToPosition(position, false);
  }

  /**
   * Seeks within the duration; fromUser also shows the progress panel.
   */
  public void seekToPosition(int position, boolean fromUser) {
    // Ignored until prepared, and for live streams.
    if (player == null || !isPrepared() || isLiveStream())
      return;
    int duration = getDuration();
    // Clamped when the duration is known: with a duration of 60000, 75000 becomes 60000 and -500
    // becomes 0. A duration of 0 passes the position through.
    if (duration > 0)
      position = Math.max(0, Math.min(position, duration));
    // Seeking clears completed, so a later play does not rewind to 0.
    completed = false;
    player.seekTo(position);
    if (fromUser)
      uiController2.showControlsOnce();
  }

  @Override
  public void onPrepared(IMediaPlayerInter mp) {
    // Both flags are set before the base handler and setUiState run, because setUiState may seek
    // the player for seekAfterPrepare.
    prepared = true;
    finished = true;
    super.onPrepared(mp);
    stats.setupPlayer(this, mp, mp.getVideoWidth(), mp.getVideoHeight(), mp.getCurPlayerDecodeType());
    stats.computeConnectTime();
    stats.totalTime = mp.getDuration();
    // Applies any pending seek from applyDecodeType before the panel is told and playback starts.
    setUiState(STATE_PREPARED);
    uiController2.onMediaPrepared(mp);
    // Starts only when a start was asked for and is not blocked; otherwise the player waits,
    // prepared, for dispatchPlayback or performPendingStart.
    if (pendingStart && !startBlocked)
      startNow();
  }

  @Override
  public void onCompletion(IMediaPlayerInter mp) {
    // completed makes the next dispatchPlayback rewind to 0; the media player is kept, not
    // released.
    completed = true;
    stats.appendRealPlayTime();
    keepScreenOn(false);
    episoder.savePlaybackProgress();
    setUiState(STATE_COMPLETED);
    proxy.onCompletion();
  }

  @Override
  public boolean onError(IMediaPlayerInter mp, int what, int extra, Throwable e) {
    LogUtils.d(TAG, "onError what=" + what + " extra=" + extra);
    // Stats record the error before the base class handles it.
    reportError(mp, what, extra, e);
    super.onError(mp, what, extra, e);
    // The wonder player's failure is played again by the system player, once.
    if (what != 206 && playerType != IMediaPlayer.PlayerType.SYSTEM_PLAYER && !useSystemPlayer && EngineConfig.getInstance().isFallbackEnabled()) {
      switchingToSystemPlayer = true;
      // Example: a wonder player fails with any code other than 206 while fallback is enabled, and
      // applyDecodeType sets useSystemPlayer. If the system player then fails, this condition is
      // false and the error is shown.
      applyDecodeType(IMediaPlayer.DecodeType.UNKNOW, true);
      return true;
    }
    handlePlayerError(what, extra);
    // Both paths report the error as handled.
    return true;
  }

  @Override
  public boolean onInfo(IMediaPlayerInter mp, int what, int extra) {
    // Buffering start sets loading value 2 and buffering end sets 3; other info is ignored, and
    // false is returned every time.
    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
      uiController2.setLoadingStateValue(2);
    else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
      uiController2.setLoadingStateValue(3);
    return false;
  }

  /**
   * Shows the error in the panel and tells the proxy playback stopped.
   */
  public void handlePlayerError(int what, int extra) {
    errorShown = true;
    // The panel and getPlayerFlagValue get the extra code, not the what code.
    errorCode = extra;
    keepScreenOn(false);
    // The media player is released, so playing again goes through dispatchPlayback, which prepares
    // a new one.
    stopPlaybackNow();
    // Written directly, since the panel hears of the error through onError.
    uiState = STATE_ERROR;
    uiController2.onError(what, extra, getErrorInfo(extra));
  }

  public static String getErrorInfo(int extra) {
    // Example: an extra of -1004 gives the text "-1004".
    return String.valueOf(extra);
  }

  public void showErrorToast(String text) {
    uiController2.makeText(text);
  }

  public void showNoDataTipsDelayed(int delayMs) {
    // Removing first means repeated calls restart the delay and only one message 133 fires.
    eventHandler.removeMessages(133);
    eventHandler.sendEmptyMessageDelayed(133, delayMs);
  }

  public void onDownloadProgress(int percent) {
    bufferPercent = percent;
    uiController2.showDownloadProgress(percent);
  }

  /**
   * Releases the media player and plays the same url again with the given decoding; an unknown
   * decode type means the system player.
   */
  public void applyDecodeType(IMediaPlayer.DecodeType decodeType, boolean keepPosition) {
    // Read before the release, because getCurrentPosition returns 0 once no prepared player
    // exists.
    int position = keepPosition ? getCurrentPosition() : 0;
    // useSystemPlayer stays set, which also keeps onError from falling back again.
    if (decodeType == IMediaPlayer.DecodeType.UNKNOW)
      useSystemPlayer = true;
    playerSource = decodeType;
    releaseMediaPlayer();
    pendingStart = true;
    prepareAndPlay();
    // Only a positive position is kept; setUiState seeks to it when the state reaches
    // STATE_PREPARED.
    if (position > 0)
      seekAfterPrepare = position;
  }

  /**
   * Stops the media player, keeping the views; exit also leaves the player.
   */
  public void stopPlay(boolean exit) {
    // With exit the player leaves through doExitPlay; otherwise the views stay and the state goes
    // back to idle.
    if (exit) {
      doExitPlay(true);
      return;
    }
    stopPlaybackNow();
    setUiState(STATE_IDLE);
  }

  public void stopPlaybackNow() {
    pendingStart = false;
    // Played time is added before the release, and the proxy hears of the stop only when a media
    // player existed.
    if (player != null) {
      stats.appendRealPlayTime();
      releaseMediaPlayer();
      proxy.onStopped();
    }
  }

  private void releaseMediaPlayer() {
    // The fields are cleared first, so queries made during stop and release see no player. stop
    // can fail for a player that was never started, and release still runs after that failure.
    IMediaPlayerInter mp = player;
    player = null;
    prepared = false;
    finished = false;
    surfaceAttached = false;
    playStatus = 0;
    if (mp != null) {
      try {
        mp.stop();
      } catch (Exception e) {
        // the player was not started
      }
      mp.release();
    }
  }

  /**
   * Releases the media player; withUi also takes the views down.
   */
  public void stopAndRelease(boolean withUi) {
    // released is set after stopping; withUi also takes down the screen control's view and the
    // panel, and unregisters the config receiver.
    stopPlaybackNow();
    released = true;
    if (withUi) {
      screenControl.releaseView();
      uiController2.release();
      uiController.unregisterConfigReceiver();
    }
  }

  @Override
  public void releaseVideo(int playerType, boolean withUi) {
    stopAndRelease(withUi);
  }

  @Override
  public void onMediaPlayerCreated() {
  }

  /**
   * Leaves the player: the media player and views are released and VideoManager forgets it.
   * exitFullscreen first returns a fullscreen player to its default mode.
   */
  public void doExitPlay(boolean exitFullscreen) {
    // Runs once; later calls do nothing.
    if (destroyed)
      return;
    // Only a fullscreen player whose default mode differs is switched back before the views go.
    if (exitFullscreen && isFullscreenLike() && defaultScreenMode != getScreenMode())
      switchScreen(defaultScreenMode);
    // Statistics are saved before the media player is released.
    reportStatistics();
    stopAndRelease(true);
    destroyed = true;
    activeFlag = false;
    // Drops queued and delayed messages, such as message 133, so none reach a destroyed player.
    eventHandler.removeCallbacksAndMessages(null);
    // VideoManager forgets the player before the proxy hears of the release.
    VideoManager.getInstance().destroyVideoPlayer(this);
    proxy.onReleased();
  }

  public void setVideoProxy(VideoProxyDefault videoProxy) {
    this.proxy = videoProxy;
  }

  public void setReused(boolean reused) {
    this.reused = reused;
  }

  // ---- state

  private void setUiState(int state) {
    uiState = state;
    uiController2.updateUiState(state);
    // The pending seek runs when the state reaches STATE_PREPARED and is then cleared, so it
    // happens once per prepare.
    if (state == STATE_PREPARED && seekAfterPrepare > 0) {
      player.seekTo(seekAfterPrepare);
      seekAfterPrepare = 0;
    }
  }

  public void notifyPlayerState() {
    // Resends the last state to the panel without changing it.
    uiController2.updateUiState(uiState);
  }

  public int getPlayState() {
    return uiState;
  }

  public boolean isPlayingNow() {
    // player.isPlaying is asked only once the player is prepared.
    return player != null && prepared && player.isPlaying();
  }

  public boolean isVideoPlaying() {
    return isPlayingNow();
  }

  public boolean isPrepared() {
    return player != null && prepared;
  }

  public boolean isReady() {
    return isPrepared();
  }

  public boolean isReadyState() {
    return isPrepared();
  }

  @Override
  public boolean isPlayerReady() {
    return isPrepared();
  }

  /**
   * A media session is under way: prepared and not released.
   */
  public boolean isBusyState() {
    return isPrepared() && !released;
  }

  public boolean isCompletioned() {
    return completed;
  }

  @Override
  public boolean isPlayCompleted() {
    return completed;
  }

  @Override
  public boolean isReleased() {
    return released;
  }

  public boolean isAdPlayingState() {
    return false;
  }

  public boolean isUrlChanged() {
    return urlChanged;
  }

  public boolean isSimpleMode() {
    return getScreenMode() == 106;
  }

  public boolean isToastMode() {
    return getScreenMode() == 103;
  }

  public boolean isPreloadMode() {
    // The "preload" and "isFeedsVideo" extras default to false and need a video info.
    return videoInfo != null && videoInfo.mExtraData.getBoolean("preload", false);
  }

  public boolean isEmbedPlayer() {
    return defaultScreenMode == 101;
  }

  public boolean isWebPageVideo() {
    return !TextUtils.isEmpty(webUrl);
  }

  public boolean isFeedsVideo() {
    return videoInfo != null && videoInfo.mExtraData.getBoolean("isFeedsVideo", false);
  }

  public boolean isPlayerInMyVideo() {
    return videoInfo != null && videoInfo.mFromWhere == 3;
  }

  public boolean isSniffed() {
    return isFromSniffer(videoInfo);
  }

  public boolean isSniffEnabled() {
    return featureSupport.isSupport(2L);
  }

  public boolean isCastingFlag() {
    return featureSupport.isSupport(8L);
  }

  public boolean canPlayAd() {
    // Local and live sources take no ads; for caching and downloads, a download block also rules
    // them out.
    return !isLocalSource() && !isLiveStream();
  }

  public boolean canCache() {
    return !isLocalSource() && !isLiveStream() && isDownloadAllowed();
  }

  public boolean isCacheBlocked() {
    return isDownloadBlocked();
  }

  public boolean isDownloadAllowed() {
    return EngineConfig.getInstance().isDownloadAllowed();
  }

  public boolean isDownloadBlocked() {
    return !isDownloadAllowed();
  }

  public boolean isDownloadable() {
    return !isLocalSource() && !isLiveStream() && isDownloadAllowed();
  }

  public boolean isAudioMuted() {
    AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
    // Muted means the music stream volume is 0, whatever the player's own volume is.
    return am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
  }

  public boolean isAudioOnly() {
    // Audio only when the player is prepared and both video dimensions are 0.
    return isPrepared() && player.getVideoWidth() == 0 && player.getVideoHeight() == 0;
  }

  public boolean isWifiOnly() {
    return EngineConfig.getInstance().isWifi();
  }

  public boolean isAppBackground() {
    return appBackground;
  }

  public boolean isLiveStream() {
    return player != null && player.isLiveStreaming();
  }

  public boolean isLiveMode() {
    // Live when the player streams live, or when a live source id was set.
    return isLiveStream() || liveSourceId != -1;
  }

  @Override
  public boolean isLiveVideo() {
    return isLiveMode();
  }

  public boolean isLocalSource() {
    return localSourceFlag;
  }

  @Override
  public boolean isLocalVideo() {
    return localSourceFlag;
  }

  /**
   * A file on this device: a file url or a path.
   */
  public boolean isLocalOrCached(String url) {
    if (TextUtils.isEmpty(url))
      return false;
    if (url.startsWith("file://"))
      return true;
    return url.startsWith("/") && new File(url).exists();
  }

  @Override
  public boolean isEpisodeUpdateBlocked() {
    // Episode updates are blocked while the player is released.
    return released;
  }

  @Override
  public void onEpisodeInfoUpdated() {
    H5VideoEpisodeInfo episode = getEpisodeInfo();
    // An episode without a title keeps the current title.
    if (episode != null && !TextUtils.isEmpty(episode.mTitle)) {
      title = episode.mTitle;
      uiController2.setTitleText(title);
    }
  }

  @Override
  public void onEpisodesUpdated() {
    uiController2.updateUiState(uiState);
  }

  // ---- positions and sizes

  @Override
  public int getCurrentPosition() {
    // Returns 0 until prepared, as do the duration and video size below.
    return isPrepared() ? player.getCurrentPosition() : 0;
  }

  @Override
  public int getDuration() {
    return isPrepared() ? player.getDuration() : 0;
  }

  @Override
  public int getVideoWidth() {
    return isPrepared() ? player.getVideoWidth() : 0;
  }

  @Override
  public int getVideoHeight() {
    return isPrepared() ? player.getVideoHeight() : 0;
  }

  public int getBufferPercent() {
    return bufferPercent;
  }

  public int getDownloadSpeed() {
    return player != null ? player.getCurrentSpeed() : 0;
  }

  @Override
  public int getFrameRate() {
    return 0;
  }

  public IMediaPlayerInter getMediaPlayer() {
    return player;
  }

  public IMediaPlayer.PlayerType getPlayerType() {
    // Without a media player, returns the last known type.
    return player != null ? player.getPlayerType() : playerType;
  }

  public long getPlayStartTime() {
    return playStartTime;
  }

  // ---- urls and titles

  @Override
  public String getVideoUrl() {
    return videoUrl;
  }

  public String getWebUrl() {
    return webUrl;
  }

  public String getCurrentUrl() {
    return videoUrl2;
  }

  public String getCurrentSourceUrl() {
    return videoUrl2;
  }

  public String getJumpOrPlayUrl() {
    return videoUrl;
  }

  public String getPageUrl() {
    return webUrl;
  }

  public String getOriginPageUrl() {
    return webUrl;
  }

  public String getVideoPageUrl() {
    // The page url, or the video url when no page is known.
    return TextUtils.isEmpty(webUrl) ? videoUrl : webUrl;
  }

  public String getLocalPageUrl() {
    return isLocalSource() ? videoUrl : null;
  }

  public String getVideoTitle() {
    // Falls back to the url's last path segment, so a path ending in clip.mp4 gives clip.mp4; a
    // url without segments is returned whole.
    if (!TextUtils.isEmpty(title))
      return title;
    if (TextUtils.isEmpty(videoUrl))
      return "";
    String path = android.net.Uri.parse(videoUrl).getLastPathSegment();
    return path != null ? path : videoUrl;
  }

  public String getTitleText() {
    return getVideoTitle();
  }

  public String getShareTitle() {
    return getVideoTitle();
  }

  public String getVideoFromSp() {
    return videoInfo != null ? videoInfo.mExtraData.getString("videoFrom") : null;
  }

  public H5VideoInfo getVideoInfo() {
    return videoInfo;
  }

  public int getVideoID() {
    H5VideoEpisodeInfo episode = getEpisodeInfo();
    // Returns -1 without an episode, without an id, or for a non-numeric id such as "abc".
    if (episode == null || episode.mVideoId == null)
      return -1;
    try {
      return Integer.parseInt(episode.mVideoId);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  /**
   * 1 for a local file, 2 for a network stream.
   */
  public int getUrlType() {
    return isLocalSource() ? 1 : 2;
  }

  public int getVideoType() {
    // 2 for live, 1 otherwise.
    return isLiveMode() ? 2 : 1;
  }

  @Override
  public int getVideoSourceType() {
    // 1 when a page url is known, 0 otherwise.
    return isWebPageVideo() ? 1 : 0;
  }

  public int getSourceType() {
    return videoInfo != null ? videoInfo.mFromWhere : 0;
  }

  public int getSourceKind() {
    // The reverse of getUrlType's numbering: 0 for local, 1 for network.
    return isLocalSource() ? 0 : 1;
  }

  public int getProxyType() {
    return proxy.getProxyType();
  }

  public int getPlayerMode() {
    return getScreenMode();
  }

  public int getPlayerFlagValue() {
    return errorCode;
  }

  public int getNetType() {
    return EngineConfig.getInstance().getNetType();
  }

  public int getQualityLevel() {
    return definition;
  }

  public int getSpeedIndex() {
    return 0;
  }

  @Override
  public int getClarity() {
    return definition;
  }

  public int getSubtitleIndexValue() {
    return subtitleIndex;
  }

  public void sendMessageWithObj(int what, Integer obj) {
    // Message 218 with a value also records the definition that getClarity reads; every message,
    // null value included, goes to the handler.
    if (what == 218 && obj != null)
      definition = obj.intValue();
    eventHandler.obtainMessage(what, obj).sendToTarget();
  }

  public IVideoWebViewProxy getWebViewProxy() {
    return VideoManager.getInstance().getVideoHost().createWebViewProxy(context);
  }

  public Object invokeWebViewMiscCallback(String method, Bundle params) {
    return VideoManager.getInstance().getVideoHost().callMiscMethod(method, params, context);
  }

  public void handleUrl(String url) {
    VideoManager.getInstance().getVideoHost().openUrl(url, false);
  }

  public void onUrlUpdated(String url) {
    videoUrl2 = url;
  }

  public void handleChaseVideoChanged(String videoId) {
    episoder.refreshIfCurrentVideo(videoId);
  }

  public void recordBubbleAction() {
    stats.setStatInt("bubble", 1);
  }

  // ---- subtitles

  @Override
  public boolean isSubtitleShown() {
    // Subtitles are shown when any exist and the index is not negative.
    return subtitleCount > 0 && subtitleIndex >= 0;
  }

  @Override
  public void setSubtitleInfo(int count, int current) {
    subtitleCount = count;
    subtitleIndex = current;
  }

  public void switchSubtitle(int index) {
    // The index is kept even without a controller; a negative index hides the subtitles.
    subtitleIndex = index;
    if (subtitleController == null)
      return;
    if (index >= 0)
      subtitleController.setPlay();
    else
      subtitleController.hideSubtitleView();
  }

  @Override
  public void sendPlayMessage(String text) {
    eventHandler.obtainMessage(128, text).sendToTarget();
  }

  @Override
  public void sendSniffMessage(String text) {
    uiController2.makeText(text);
  }

  // ---- host events

  public void handleActivityPause(Activity activity) {
    // A pause of another activity is ignored; a null activity is treated as this player's own.
    if (!isPlayerBoundToContext(activity) && activity != null)
      return;
    appBackground = true;
    // The lite window keeps playing while the app is in the background.
    if (getScreenMode() != 103)
      pauseBySystem();
  }

  public void handleActivityResume(Context context, boolean resumePlayback) {
    appBackground = false;
    // Playback resumes only when the caller asks, and then only after a system pause.
    if (resumePlayback)
      resume();
  }

  public void handleApplicationStop() {
    appBackground = true;
    pauseBySystem();
  }

  public void handleAudioFocusLost() {
    pauseBySystem();
  }

  public void handleAudioFocusGain() {
    resume();
  }

  public void handleCallRingPause() {
    uiController2.onCallRingPause();
  }

  public void handleScreenOff() {
    pauseBySystem();
  }

  public void handleScreenOn() {
    // The screen coming on resumes playback only while the app is in the foreground.
    if (!appBackground)
      resume();
  }

  /**
   * On a mobile network a stream that is not cached waits for the user.
   */
  public void handleNetworkChanged() {
    // Paused as a system pause only while playing a network source on a mobile network once the
    // 2g/3g confirmation has expired.
    if (isPlayingNow() && !isLocalSource() && EngineConfig.getInstance().isMobileNetWork() && VideoManager.getInstance().is2g3gConfirmExpired())
      dispatchPause(2);
  }

  private void keepScreenOn(boolean on) {
    Activity activity = getActivity();
    // on passes 2 and off passes 3 to the environment; without an activity, nothing is requested.
    if (activity != null)
      playerEnv.requestScreen(activity, on ? 2 : 3, 0);
  }

  // ---- statistics

  public void reportStatistics() {
    stats.appendRealPlayTime();
    // Played time is added before the stats are saved.
    stats.saveStats();
  }

  public void reportPlayerStats() {
    stats.reportVideoSrcInfo(SystemClock.elapsedRealtime());
  }

  public void reportRetryPlay() {
    stats.setStatInt("retry", 1);
  }

  public void reportError(IMediaPlayerInter mp, int what, int extra, Throwable e) {
    stats.errorResult = what;
    // The exception text is stored twice: once in the error info and once under the "exception"
    // key.
    stats.setErrorInfo(this, mp, what, extra, e != null ? e.toString() : null);
    if (e != null)
      stats.addErrorInfo("exception", e.toString());
  }

  public String buildStatParams() {
    // Example: in mode 102 the text ends with "screenmode=102;".
    return "playertype=" + getPlayerType() + ";screenmode=" + getScreenMode() + ";";
  }
}
