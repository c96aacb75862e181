/*
 * Drives the on-screen control panel of an H5VideoPlayer and sends panel clicks, keys and seek-bar
 * drags back to that player. The constructor builds a VideoMediaControllerView and a set of
 * helpers, and each helper gets this controller as its host, so most of them call back into it.
 * Player events such as updateUiState, onScreenChange and onMediaPrepared recompute the shared
 * BarConfig mPanelState through the private update methods, then push it to the panel with
 * setPanelInfo. Clicks arrive in onClick keyed by view id, and seek-bar drags pass through
 * onSeekStart, onSeekProgress and onSeekStop. initPlayerView must run before the gesture
 * dispatcher is used, and release tears the helpers down again.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.common.utils.GdiMeasureImpl;
import com.tencent.common.utils.IntentUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoVisitInfo;
import com.tencent.mtt.video.browser.export.player.IH5VideoEpisoder;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.browser.export.player.ui.IH5VideoQbAbilityControllerHolder;
import com.tencent.mtt.video.browser.export.player.ui.IMiUIFloatWndHinter;
import com.tencent.mtt.video.browser.export.player.ui.VideoMediaAbilityControllerBase;
import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.BubbleBuryingPoint;
import com.tencent.mtt.video.internal.bubble.DeviceModel;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.bubble.LayoutUtils;
import com.tencent.mtt.video.internal.bubble.UrlChecker;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.PlayerHost;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.mtt.video.internal.media.VideoDecodeSoSession;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.player.danmu.DanmuHost;
import com.tencent.mtt.video.internal.player.danmu.DanmuManager;
import com.tencent.mtt.video.internal.player.danmu.VideoDanmuSurfaceView;
import com.tencent.mtt.video.internal.player.downloadbubble.QBDownloadButtonManager;
import com.tencent.mtt.video.internal.player.feeds.DownloadHintHelper;
import com.tencent.mtt.video.internal.player.share.SharePanelLauncher;
import com.tencent.mtt.video.internal.player.ui.base.VideoSeekBar;
import com.tencent.mtt.video.internal.player.ui.bitrate.BitrateController;
import com.tencent.mtt.video.internal.player.ui.floatelement.AbilityChecker;
import com.tencent.mtt.video.internal.player.ui.floatelement.FavoriteFloatElement;
import com.tencent.mtt.video.internal.player.ui.floatelement.ShareFloatElement;
import com.tencent.mtt.video.internal.player.ui.floatelement.VolumeController;
import com.tencent.mtt.video.internal.player.ui.panel.BarConfig;
import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;
import com.tencent.tbs.common.MTT.ShareVideoInfo;
import com.tencent.tbs.common.stat.TBSStatManager;

/**
 * One instance is the click, key, seek-bar, bubble, controller, rotation, danmu and player-host
 * listener at once, so every callback below runs on the same object and shares its fields.
 */
public class PlayerController implements View.OnClickListener, View.OnKeyListener, PlayerHost, DanmuHost, RotationDetector.RotationListener, VideoSeekBar.OnSeekListener, VideoMediaControllerView.BubbleListener, VideoMediaControllerView.ControllerListener
{
    /**
     * True from onSeekStart until onSeekStop; seekToPosition passes it to seekTo as isReal, so the
     * position tip appears only while the user drags.
     */
    protected boolean mIsTracking;
    private static String TAG = "H5VideoMediaController";

    private IH5VideoQbAbilityControllerHolder.VideoMediaCacheAbilityController mCacheAbility;
    private VideoMediaAbilityControllerBase mDownloadAbility;
    private IH5VideoQbAbilityControllerHolder.VideoMediaDlnaAbilityController mDlnaAbility;
    private ProgressBarController mButtonStateHelper;

    private IH5VideoQbAbilityControllerHolder.IH5VideoErrorController mErrorController;
    private AdvStateListener mTopBarController;

    private QbDownloadAdvController mAdvController;
    private CoverView mCoverView;
    private VideoMediaAbilityControllerBase mLiveAbility;
    private ShareFloatElement mShareElement;
    private VideoMediaAbilityControllerBase mShareAbility;
    private VideoMediaAbilityControllerBase mEpisodeAbility;

    private H5VideoProductOperationController mEpisodeController;
    private H5VideoSystemStatusController mMessageHelper;
    private AutoHideHelper mAutoHideHelper;
    private FavoriteFloatElement mFavoriteElement;
    private FloatContainer mFloatContainer;
    /**
     * The player this controller fronts; nearly every query and command below is forwarded to it,
     * and it is read without null checks everywhere except onBackAction.
     */
    H5VideoPlayer mPlayerController;
    /**
     * Shows the volume dialog, seek-position tips and short text tips over the video;
     * onScreenChange and onFullscreenChanged dismiss its volume dialog.
     */
    private VolumeController mMessageBar;
    /**
     * Gesture dispatcher, null until initPlayerView creates it; onScreenChange checks for null,
     * while setDanmuEnabled and onFullscreenChanged rely on initPlayerView having run.
     */
    private VideoGestureDispatcher mProgressHelper;

    final int mDefaultValue;
    private IMiUIFloatWndHinter mFloatWndHinter;

    private DanmuManager mDanmuController;
    private BottomBarAdvController mBottomBarAdv;

    private BitrateController mBitrateController;

    private AbilityChecker mBubbleHelper;
    private StatusHelper mStatusHelper;

    private RotationDetector mOrientationSensor;

    /**
     * The panel view; initPlayerView adds it to the player's view group at full size, and it only
     * reflects mPanelState after setPanelInfo is called.
     */
    public VideoMediaControllerView mControlPanel;
    private Context mContext;
    /**
     * Shared button and mode state for the panel. The update methods only write fields here, and
     * nothing reaches the screen until setPanelInfo receives it, as at the end of
     * updateButtonState or in setControllerBtnStatus.
     */
    private BarConfig mPanelState = new BarConfig();
    /**
     * Key code of the last ACTION_DOWN handled by onKey, starting at -1; back and menu act on
     * ACTION_UP only when this still holds the same key.
     */
    private int mLastKeyCode;
    /**
     * Seek-bar value from the last onSeekProgress, treated as thousandths of the duration by
     * seekToPosition and doSeekTo.
     */
    private int mProgress = 0;
    private int mMaxValue = 100;

    private PlayerListener mPlayerListener;

    private TipsHelper mTipsHelper;
    /**
     * Created lazily by getFullscreenView; once it exists, getViewWidth in mode 107,
     * onPageSizeChanged and updateUiState use it.
     */
    private VideoControlView mFullscreenView = null;

    StringBuilder mBuilder = new StringBuilder();

    /**
     * Set true by onStop and false by onResumeAd; isActive reports it.
     */
    private boolean mIsActive;
    /**
     * Page height from the last onPageSizeChanged, returned by getVideoHeight.
     */
    private int mLastHeight;

    /**
     * Builds the panel and every helper eagerly and wires the listeners; the only ordering needs
     * are that a helper exists before it is handed to another, as with the ad controllers linked
     * near the end.
     */
    public PlayerController(Context context, H5VideoPlayer player) {
        this.mDefaultValue = -1;
        this.mLastKeyCode = -1;
        this.mTipsHelper = null;
        this.mBottomBarAdv = null;
        this.mTopBarController = null;
        this.mBubbleHelper = null;
        this.mIsActive = false;
        this.mStatusHelper = null;
        this.mOrientationSensor = null;
        this.mContext = context;
        this.mPlayerController = player;

        // The panel gets this controller as its click, seek-bar, controller and bubble listener,
        // so those events arrive in onClick, onSeekStart, onSeekProgress, onSeekStop and
        // onBubbleShow.
        this.mControlPanel = new VideoMediaControllerView(this.mContext);
        this.mControlPanel.setClickListener(this);
        this.mControlPanel.setSeekBarListener(this);
        this.mControlPanel.setControllerListener(this);
        this.mControlPanel.setBubbleListener(this);

        // getCoverView gives the cover view the same id 53.
        this.mControlPanel.setId(53);

        this.mControlPanel.setOnKeyListener(this);

        this.mAutoHideHelper = new AutoHideHelper(this);
        this.mControlPanel.addVisibilityListener(this.mAutoHideHelper);
        this.mMessageHelper = new H5VideoSystemStatusController(this.mControlPanel);
        // The progress-bar helper holds both the player and the panel; progress, loading and error
        // states below all go through it.
        this.mButtonStateHelper = new ProgressBarController(this, this.mPlayerController, this.mControlPanel);
        this.mShareElement = new ShareFloatElement(context, this);
        this.mFavoriteElement = new FavoriteFloatElement(this.mContext, this);
        this.mDanmuController = new DanmuManager(this.mContext, this);
        this.mEpisodeController = new H5VideoProductOperationController(this.mContext, this);
        this.mBitrateController = new BitrateController(this.mContext, this);
        // The same PlayerListener instance is given to the panel here, to the episode controller
        // below and to the player in initPlayerView.
        this.mPlayerListener = new PlayerListener(this.mContext, this);
        this.mControlPanel.setPlayerListener(this.mPlayerListener);
        // The float container is bound to the panel before getFloatContainer or
        // dispatchFloatMessage can be used.
        this.mFloatContainer = new FloatContainer();
        this.mFloatContainer.attachPanel(this.mControlPanel);
        this.mMessageBar = new VolumeController(this, context);
        this.mTipsHelper = new TipsHelper(this, context);
        this.mEpisodeController.addListener(this.mPlayerListener);
        this.mEpisodeController.setPanelListener(this.mControlPanel);

        this.mBottomBarAdv = new BottomBarAdvController(this.mControlPanel);
        this.mTopBarController = new AdvStateListener(context, this, this.mControlPanel);
        this.mControlPanel.setAdvStateListener(this.mTopBarController);
        this.mAdvController = new QbDownloadAdvController(this);
        // The download-ad controller, the bottom-bar ad controller and the top-bar listener are
        // cross-linked: the ad controller reports to the top-bar listener, which in turn holds the
        // ad controller.
        this.mAdvController.setBottomBarAdvController(this.mBottomBarAdv);
        this.mAdvController.setAdvCallback(this.mTopBarController);
        this.mTopBarController.bindQbAdv(this.mAdvController);
        this.mBubbleHelper = new AbilityChecker(this, context);
        this.mStatusHelper = new StatusHelper(this, this.mControlPanel);
        // release undoes this registration.
        DownloadHintHelper.register(this);
    }

    /**
     * The progress argument is not read; the position comes from mProgress, which onSeekProgress
     * stores just before the call. Example: duration 200000 and mProgress 250 give 200000 * 250 /
     * 1000 = 50000, multiplied in long so a large duration cannot overflow int.
     */
    private void seekToPosition(int progress, boolean showInfo) {
        long newposition = ((long) mPlayerController.getDuration() * mProgress) / 1000;
        // Only the secondary progress and the tip move here; the player is not sought until
        // doSeekTo runs when the drag stops.
        seekTo((int) newposition, mIsTracking, showInfo);
    }

    /**
     * Null-safe wrapper so release can pass every ability controller field, set or not.
     */
    private void destroyAbility(VideoMediaAbilityControllerBase c) {
        if (c != null) {
            c.destory();
        }
    }

    /**
     * Called on background and foreground; the play-state change reaches the progress helper only
     * while the player reports its busy state.
     */
    private void refreshPauseButton() {
        LogUtils.d(TAG, "refreshPauseBtn : " + mPlayerController.isBusyState());
        if (mPlayerController.isBusyState()) {
            this.mButtonStateHelper.onPlayStateChanged();
        }
    }

    /**
     * Modes 101 and 106 give screenState 0, modes 102, 104 and 105 give 1, and any other mode such
     * as 103 or 107 leaves the previous value untouched.
     */
    private void updateLandscapeFlag() {
        int screenMode = mPlayerController.getScreenMode();
        if (screenMode != 106 && screenMode != 101) {
            if (screenMode == 105 || screenMode == 102 || screenMode == 104) {
                mPanelState.screenState = 1;
            }
        } else {
            mPanelState.screenState = 0;
        }
    }

    /**
     * A null or empty title clears the panel title instead of passing null on; the subtitle is
     * always emptied.
     */
    private void updateTitle() {
        String str = mPlayerController.getTitleText();
        if (!TextUtils.isEmpty(str)) {
            mControlPanel.setTitleAndSubtitle(str, "");
        } else {
            mControlPanel.setTitleAndSubtitle("", "");
        }
    }

    /**
     * Live playback gets bottom-bar progress style 101 and everything else 100; updateUiState
     * calls this after updateButtonState.
     */
    private void updatePanelMode() {
        if (mPlayerController.isLiveMode()) {
            mControlPanel.setBottomBarProgress(101);
        } else {
            mControlPanel.setBottomBarProgress(100);
        }
    }

    private void updateDanmuState() {
        // Without a danmu manager the state falls back to 1.
        mPanelState.danmuState = mDanmuController != null ? mDanmuController.getButtonStatus() : 1;
    }

    private void updateVerticalLockState() {
        if (isVerticalLocked()) {
            mPanelState.verticalLockState = 0;
        } else {
            mPanelState.verticalLockState = 1;
        }
    }

    /**
     * Shows the floating-window hint when the device check passes, the hint has not been shown
     * yet, the host type is 1 and a hinter is set, then stores the shown flag so this branch is
     * not taken again. Every other case switches the screen to mode 103.
     */
    private void checkLoginOrDownload() {
        if (DeviceUtils.isMiui() && !VideoConfig.getInstance().isHinterShown()
                && VideoManager.getInstance().getVideoHostType() == 1 && mFloatWndHinter != null) {
            showHinter();
            VideoConfig.getInstance().setHinterShown(true);
        } else {
            switchScreen(103);
        }
    }

    /**
     * Commits the drag when the seek bar is released. Example: duration 90000 and mProgress 500
     * seek to 45000, and the log recomputes 45000 * 1000 / 90000 = 500, checking for duration 0
     * before dividing.
     */
    private void doSeekTo() {
        long duration = this.mPlayerController.getDuration();
        long newposition = duration * ((long) this.mProgress) / 1000L;
        // A computed position of 0 becomes 1, so dragging to the very start still asks the player
        // for a non-zero position.
        if (newposition == 0L) {
            newposition = 1L;
        }
        this.mButtonStateHelper.setProgress(this.mProgress);
        LogUtils.d("setProgress", "doSeekTo pos = " + newposition + " " + (duration == 0L ? 0L : newposition * 1000L / duration));
        this.mPlayerController.seekToPosition(((int) newposition), true);
        // Schedules the message bar update 200 after the seek request.
        this.mMessageBar.scheduleMessage(200);
    }

    /**
     * For on-demand playback without the local-source flag, the episode button needs the download
     * ability, then shows (0) for episodes or a local source; only this path also sets
     * nextEpisodeState. Live or local-flagged playback depends only on the live ability. Example:
     * not live, download ability set, no episodes, not local gives episodeState 1.
     */
    private void updateEpisodeButtonState() {
        if (!mPlayerController.isLiveMode() && !mPlayerController.localSourceFlag) {
            if (mDownloadAbility != null) {
                if (mPlayerController.hasEpisodes()) {
                    mPanelState.episodeState = 0;
                } else if (mPlayerController.isLocalSource()) {
                    mPanelState.episodeState = 0;
                } else {
                    mPanelState.episodeState = 1;
                }
                if (mPlayerController.hasNextEpisode()) {
                    mPanelState.nextEpisodeState = 0;
                } else {
                    mPanelState.nextEpisodeState = 1;
                }
            } else {
                mPanelState.episodeState = 1;
            }
        } else if (mLiveAbility != null) {
            mPanelState.episodeState = 0;
        } else {
            mPanelState.episodeState = 1;
        }
    }

    /**
     * Created at most once, and only on screens DeviceUtils does not call large with a positive
     * layout margin; elsewhere the field stays null and onScreenChange and release skip it.
     */
    private void initOrientationSensor() {
        if (mOrientationSensor == null && !DeviceUtils.isLargeScreen(getContext()) && LayoutUtils.getLayoutMargin(getContext()) > 0) {
            mOrientationSensor = new RotationDetector(getContext());
            mOrientationSensor.setListener(this);
        }
    }

    /**
     * Checks in priority order DLNA (1), cast (2), recommendation (3), else 0, and only when
     * canShowPortraitHint holds; updateButtonState passes the result to setFeedsMode.
     */
    private int getPortraitButtonMode() {
        int mode = 0;
        if (canShowPortraitHint()) {
            if (isDlnaSupported()) {
                mode = 1;
            } else if (isCastSupported()) {
                mode = 2;
            } else if (isRecommendShown()) {
                mode = 3;
            }
        }
        return mode;
    }

    /**
     * Same priority as getPortraitButtonMode but gated by canShowLandscapeHint; the result goes to
     * setBubbleMode.
     */
    private int getLandscapeButtonMode() {
        int mode = 0;
        if (canShowLandscapeHint()) {
            if (isDlnaSupported()) {
                mode = 1;
            } else if (isCastSupported()) {
                mode = 2;
            } else if (isRecommendShown()) {
                mode = 3;
            }
        }
        return mode;
    }

    /**
     * Rebuilds the panel for the current screen mode from a play state. State 3 forces the
     * controls visible, and state 0 with the player's posterMode picks a poster UI mode instead of
     * the full refresh. Modes 102, 104 and 105 rerun every update method, 101 a shorter set, 103
     * only switches UI mode and shows the controls, and every path including unknown modes ends
     * with setPanelInfo.
     */
    private void updateButtonState(int state) {
        LogUtils.d(TAG, "updateButtonState " + state + ", mPlayerController.getScreenMode = " + mPlayerController.getScreenMode()
                + ", mPlayerController.getPlayerMode = " + mPlayerController.getPlayerMode());
        if (state == 3) {
            mControlPanel.setControlsVisibleState(true);
        }
        mControlPanel.setPlayerMode(mPlayerController.getPlayerMode());
        int screenMode = mPlayerController.getScreenMode();
        switch (screenMode) {
            case 101:
                // Before the player is prepared, mode 101 only switches to UI mode 4 with embed
                // mode 13 and skips all state updates.
                if (mPlayerController.isPreparedFlag()) {
                    if (state == 0 && mPlayerController.posterMode) {
                        mControlPanel.changeUiMode(6);
                        break;
                    }
                    // A web-page video that is not fullscreen-like gets UI mode 11 with its title;
                    // any other prepared video in 101 gets UI mode 3.
                    if (mPlayerController.isWebPageVideo() && !mPlayerController.isFullscreenLike()) {
                        mControlPanel.changeUiMode(11);
                        updateTitle();
                    } else {
                        mControlPanel.changeUiMode(3);
                    }
                    updateRatioState();
                    updateDownloadState();
                    updateEpisodeButtonState();
                    refreshBottomBar();
                    updateMuteState();
                    updateRotateState();
                    updateLandscapeFlag();
                    updateControlVisibility();
                    break;
                }
                mControlPanel.changeUiMode(4);
                mControlPanel.setEmbedMode(13);
                break;
            case 102:
                if (state == 0 && mPlayerController.posterMode) {
                    mControlPanel.changeUiMode(7);
                    break;
                }
                // The bubble mode is set before changeUiMode(9), in the same order
                // onFullscreenChanged uses.
                mControlPanel.setBubbleMode(getLandscapeButtonMode());
                mControlPanel.changeUiMode(9);
                updateTipsState();
                updateRatioState();
                updateEpisodeButtonState();
                updateTitle();
                updateDownloadState();
                updateVerticalLockState();
                refreshBottomBar();
                updateMuteState();
                updateRotateState();
                updateDanmuState();
                // The current mode is passed here, though updateFullscreenLayout names its
                // parameter oldscreenMode.
                updateFullscreenLayout(screenMode);
                updateLandscapeFlag();
                updateControlVisibility();
                break;
            case 103:
                mControlPanel.changeUiMode(1);
                showControls();
                break;
            case 104:
                if (state == 0 && mPlayerController.posterMode) {
                    mControlPanel.changeUiMode(7);
                    break;
                }
                // Mode 104 uses the feeds layout: feeds mode from getPortraitButtonMode and UI
                // mode 10.
                mControlPanel.setFeedsMode(getPortraitButtonMode());
                mControlPanel.changeUiMode(10);
                updateTipsState();
                updateRatioState();
                updateEpisodeButtonState();
                updateTitle();
                updateDownloadState();
                updateVerticalLockState();
                refreshBottomBar();
                updateMuteState();
                updateRotateState();
                updateDanmuState();
                updateFullscreenLayout(screenMode);
                updateLandscapeFlag();
                updateControlVisibility();
                break;
            case 105:
                if (state == 0 && mPlayerController.posterMode) {
                    mControlPanel.changeUiMode(7);
                    break;
                }
                // Mode 105 follows the screen shape: taller than wide takes the feeds layout of
                // mode 104, otherwise the bubble layout of mode 102; a square screen takes the
                // bubble layout.
                if (DeviceUtils.getScreenWidth(mContext) < DeviceUtils.getScreenHeight(mContext)) {
                    mControlPanel.setFeedsMode(getPortraitButtonMode());
                    mControlPanel.changeUiMode(10);
                } else {
                    mControlPanel.setBubbleMode(getLandscapeButtonMode());
                    mControlPanel.changeUiMode(9);
                }
                updateTipsState();
                updateRatioState();
                updateEpisodeButtonState();
                updateTitle();
                updateDownloadState();
                updateVerticalLockState();
                refreshBottomBar();
                updateMuteState();
                updateRotateState();
                updateDanmuState();
                updateFullscreenLayout(screenMode);
                updateLandscapeFlag();
                updateControlVisibility();
                break;
            default:
                break;
        }
        // Reached by every case, so the snapshot is pushed even when the mode changed nothing.
        mControlPanel.setPanelInfo(mPanelState);
    }

    /**
     * Reacts to the play state given to updateUiState: 3 shows the controls in mode 101 or starts
     * auto-hide when fullscreen-like, 4 shows the controls only in 101, and 6 either shows the
     * controls or, when a next episode exists, hides the panel through showLoading.
     */
    private void handleUiState(int state) {
        switch (state) {
            case 3:
                if (mPlayerController.getScreenMode() == 101) {
                    showControls();
                    break;
                }
                if (mPlayerController.isFullscreenLike()) {
                    mAutoHideHelper.startAutoHide();
                }
                break;
            case 4:
                if (mPlayerController.getScreenMode() == 101) {
                    showControls();
                }
                break;
            case 6:
                // State 6 does nothing unless the player is fullscreen-like or in mode 101.
                if (!isInVideoMode() && mPlayerController.getScreenMode() != 101) {
                    break;
                }
                if (!mPlayerController.hasNextEpisode()) {
                    showControls();
                    break;
                }
                showLoading();
                break;
            default:
                break;
        }
    }

    /**
     * Releases the danmu manager; release calls this and then onPlayPause on the same manager.
     */
    public void pauseDanmu() {
        if (this.mDanmuController != null) {
            this.mDanmuController.release();
        }
    }

    public int getPlayerFlag() {
        return this.mPlayerController.getPlayerFlagValue();
    }

    public boolean isPlayerReady() {
        return this.mPlayerController.isReadyState();
    }

    /**
     * When canShowLandscapeHint holds, the same priority as getLandscapeButtonMode picks which one
     * of the cache, DLNA and share states becomes 0 and sets the other two to 1: DLNA support sets
     * the cache state, cast the DLNA state, recommendation the share state. Otherwise, or with
     * none of those, all three are 1.
     */
    public void updateControlVisibility() {
        if (canShowLandscapeHint()) {
            if (isDlnaSupported()) {
                this.mPanelState.cacheButtonState = 0;
                this.mPanelState.dlnaButtonState = 1;
                this.mPanelState.shareButtonState = 1;
            } else if (isCastSupported()) {
                this.mPanelState.dlnaButtonState = 0;
                this.mPanelState.cacheButtonState = 1;
                this.mPanelState.shareButtonState = 1;
            } else if (isRecommendShown()) {
                this.mPanelState.shareButtonState = 0;
                this.mPanelState.cacheButtonState = 1;
                this.mPanelState.dlnaButtonState = 1;
            } else {
                this.mPanelState.cacheButtonState = 1;
                this.mPanelState.dlnaButtonState = 1;
                this.mPanelState.shareButtonState = 1;
            }
        } else {
            this.mPanelState.cacheButtonState = 1;
            this.mPanelState.dlnaButtonState = 1;
            this.mPanelState.shareButtonState = 1;
        }
    }

    public void updateMuteState() {
        // Muted audio gives muteState 0 and unmuted 1; onConfigChanged and updateButtonState both
        // call this.
        if (mPlayerController.isAudioMuted()) {
            mPanelState.muteState = 0;
        } else {
            mPanelState.muteState = 1;
        }
    }

    /**
     * During VR rendering, display type 2 gives rotateState 3 and any other type 0; without VR it
     * is 1.
     */
    public void updateRotateState() {
        if (mPlayerController.isVrRendering()) {
            if (mPlayerController.getVrDisplayType() == 2) {
                mPanelState.rotateState = 3;
            } else {
                mPanelState.rotateState = 0;
            }
        } else {
            mPanelState.rotateState = 1;
        }
    }

    /**
     * With a share element and a non-local source, a speed index above 1 gives getPlayerLayer() +
     * 11, which is the subtitle index plus 11, e.g. speed 2 with subtitle index 1 gives 12; speed
     * 0 or 1 gives 2. A local source or no share element gives 1.
     */
    public void updateTipsState() {
        if (mShareElement != null && !mPlayerController.isLocalSource()) {
            if (getPlaybackSpeed() > 1) {
                mPanelState.tipsState = getPlayerLayer() + 11;
            } else {
                mPanelState.tipsState = 2;
            }
        } else {
            mPanelState.tipsState = 1;
        }
    }

    /**
     * Play states 3, 4 and 6 set ratioFlag 0 and ratioState 1001 while playing or 1000 otherwise;
     * any other state sets both fields to 2.
     */
    public void updateRatioState() {
        int state = mPlayerController.getPlayState();
        if (state != 4 && state != 3 && state != 6) {
            mPanelState.ratioState = 2;
            mPanelState.ratioFlag = 2;
        } else {
            mPanelState.ratioFlag = 0;
            if (mPlayerController.isPlayingNow()) {
                mPanelState.ratioState = 1001;
            } else {
                mPanelState.ratioState = 1000;
            }
        }
    }

    /**
     * Downloadable, non-live video gets 2 when audio-only and 0 otherwise; live or
     * non-downloadable video gets 1.
     */
    public void updateDownloadState() {
        if (mPlayerController.isDownloadable() && !mPlayerController.isLiveMode()) {
            if (mPlayerController.isAudioOnly()) {
                mPanelState.downloadBtnState = 2;
            } else if (mPlayerController.isSniffed()) {
                mPanelState.downloadBtnState = 0;
            } else {
                mPanelState.downloadBtnState = 0;
            }
        } else {
            mPanelState.downloadBtnState = 1;
        }
    }

    public void refreshBottomBar() {
        mMessageHelper.refresh();
    }

    /**
     * Answers from the progress-bar helper's completed flag, not from the panel view.
     */
    public boolean isButtonPanelVisible() {
        return this.mButtonStateHelper.isCompleted();
    }

    /**
     * Looks up visit data by the episode's video id; without episode info it returns null, which
     * isFavorite treats as not a favourite.
     */
    H5VideoVisitInfo getVisitInfo() {
        H5VideoEpisodeInfo episodeInfo = this.mPlayerController.getEpisodeInfo();
        if (episodeInfo != null) {
            return VideoManager.getInstance().getH5VideoDataManager().getVideoVisitInfo(episodeInfo.mVideoId);
        }
        return null;
    }

    /**
     * Resumes danmu and notifies the episode and ad controllers; only web-page videos get the
     * title shown with auto-hide, while others have the title turned off.
     */
    public void onPlayerShown() {
        if (this.mDanmuController != null) {
            this.mDanmuController.onResumeDanmu();
        }
        if (this.mEpisodeController != null) {
            this.mEpisodeController.onVideoStartShowing();
        }
        if (this.mAdvController != null) {
            this.mAdvController.onPlayerStarted();
        }
        if (this.mPlayerController.isWebPageVideo()) {
            this.mControlPanel.setTitleShown(true);
            this.mControlPanel.showTitle();
            this.mAutoHideHelper.showAutoHide();
        } else {
            this.mControlPanel.setTitleShown(false);
        }
    }

    /**
     * Resets per-playback helpers; onClick also calls this for error code 10 before showing the
     * panel again.
     */
    public void onPlayerHidden() {
        mButtonStateHelper.reset();
        if (this.mDanmuController != null) {
            this.mDanmuController.onStop();
        }
        if (this.mAdvController != null) {
            this.mAdvController.onReset();
        }
        this.mEpisodeController.onReset();
        this.mFloatContainer.reset();
    }

    /**
     * Only mute and rotate state are recomputed; the rest of mPanelState keeps its last values
     * when the snapshot is pushed.
     */
    public void onConfigChanged() {
        updateMuteState();
        updateRotateState();
        this.mControlPanel.setPanelInfo(this.mPanelState);
    }

    public void onPaused() {
        this.mButtonStateHelper.onPause();
    }

    public void onProgressUpdate() {
        updateTipsState();
    }

    public void refreshProgress() {
        this.mButtonStateHelper.scheduleProgressUpdate();
    }

    /**
     * After a loading error the button restarts playback through setPlayAndExit(false, true).
     * Otherwise the episode controller learns of the pause or play before togglePlayPause flips
     * the state, so it sees the state from before the click.
     */
    public void onPlayPauseClicked() {
        if (this.mButtonStateHelper.isLoadingError()) {
            setPlayAndExit(false, true);
        } else {
            if (this.mEpisodeController != null && isInVideoMode()) {
                if (this.mPlayerController.isPlayingNow()) {
                    if (H5VideoPlayer.isFullscreenMode(mPlayerController.getScreenMode())) {
                        TBSStatManager.getInstance().userBehaviorStatistics("ADNT143" + VideoUtils.getSuffixByType(mPlayerController.getScreenMode()));
                    }
                    this.mEpisodeController.onPauseClicked();
                } else {
                    this.mEpisodeController.onPlayClicked();
                }
            }
            togglePlayPause();
        }
    }

    /**
     * Pauses when playing. Otherwise it plays: the progress helper gets onPlay only in play state
     * 3, and frame mode 2 is set before playback is dispatched.
     */
    void togglePlayPause() {
        if (this.mPlayerController.isPlayingNow()) {
            LogUtils.d(TAG, "WDP:PauseButton pressed.");
            this.mButtonStateHelper.onPause();
            this.mPlayerController.dispatchPause(1);
            if (mPlayerController.getScreenMode() == 104) {
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT85");
            }
        } else {
            LogUtils.d(TAG, "WDP:PlayButton pressed.");
            if (mPlayerController.getPlayState() == 3) {
                mButtonStateHelper.onPlay();
            }
            mPlayerController.setFrameModeChanged(2);
            mPlayerController.dispatchPlayback(1);
        }
    }

    /**
     * From mode 103 the player returns to its default mode. When fullscreen-like,
     * handleMenuAction(2) runs, which may show the floating-window hint instead of switching to
     * 103; in any other mode nothing happens.
     */
    void toggleScreen() {
        if (mPlayerController.getScreenMode() == 103) {
            mPlayerController.switchScreen(mPlayerController.getDefaultScreenMode());
            TBSStatManager.getInstance().userBehaviorStatistics("N339");
        } else if (isInVideoMode()) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT141" + VideoUtils.getSuffixByType(mPlayerController.getScreenMode()));
            handleMenuAction(2);
        }
    }

    public void showHinter() {
        if (mFloatWndHinter != null) {
            mFloatWndHinter.show();
        }
    }

    /**
     * Only acts in mode 101; elsewhere the click does nothing.
     */
    public void openPanelMenu() {
        if (mPlayerController.getScreenMode() == 101) {
            handleMenuAction(7);
            TBSStatManager.getInstance().userBehaviorStatistics("N357");
        }
    }

    /**
     * Runs the same menu path as toggleScreen with feature code 14, so for host type 3 it depends
     * on that feature being enabled.
     */
    public void openDownloadMenu() {
        handleMenuAction(14);
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT60");
    }

    /**
     * Mode 101 returns to the default mode, fullscreen-like modes go to 101, and any other mode is
     * left alone.
     */
    protected void switchToFullscreen() {
        if (mPlayerController.getScreenMode() == 101) {
            mPlayerController.switchScreen(mPlayerController.getDefaultScreenMode());
        } else {
            if (isInVideoMode()) {
                mPlayerController.switchScreen(101);
            }
        }
    }

    /**
     * Modes 107 and 104 go to 102, 102 asks the player for its next mode, 105 goes to 102 when the
     * view is narrower than tall and to the next mode otherwise, and other modes stay.
     */
    protected void cycleScreenMode() {
        int mode = mPlayerController.getScreenMode();
        if (mode == 107) {
            mPlayerController.switchScreen(102);
        } else if (mode == 102) {
            mPlayerController.switchScreen(mPlayerController.getNextScreenMode());
        } else if (mode == 104) {
            mPlayerController.switchScreen(102);
        } else if (mode == 105) {
            if (getViewWidth() < getViewHeight()) {
                mPlayerController.switchScreen(102);
            } else {
                mPlayerController.switchScreen(mPlayerController.getNextScreenMode());
            }
        }
    }

    /**
     * Reports the player's subtitle index value; setVolume, updateTipsState and playEpisode all
     * read it.
     */
    @Override
    public int getPlayerLayer()
    {
        return this.mPlayerController.getSubtitleIndexValue();
    }

    public Object invokePlayer(String methodName, Bundle params)
    {
        return this.mPlayerController.invokeWebViewMiscCallback(methodName,params);
    }

    /**
     * Sends player message 218 with the level only when it differs from getPlayerLayer, so
     * repeating the current value sends nothing.
     */
    @Override
    public void setVolume(int level)
    {
        if (level != this.getPlayerLayer())
        {
            this.mPlayerController.sendMessageWithObj(218, Integer.valueOf(level));
        }
    }

    /**
     * Central handler for a mode switch: rebuilds the buttons, picks the auto-hide policy, tells
     * each helper the old and new modes, starts or stops the rotation detector and resizes the
     * bars.
     */
    public void onScreenChange(int oldScreen, int newScreen) {
        LogUtils.d(TAG, "onscreenchange");
        updateButtonState(mPlayerController.getPlayState());
        // Modes 103 and 101 turn auto-hide off; leaving 101 re-enables it, and any other switch
        // pauses it through the episode controller.
        if (newScreen == 103 || newScreen == 101) {
            this.mAutoHideHelper.disableAutoHide();
        } else {
            if (this.mEpisodeController != null) {
                if (oldScreen == 101) {
                    this.mAutoHideHelper.enableAutoHide();
                } else {
                    this.mAutoHideHelper.pauseAutoHide(this.mEpisodeController);
                }
            }
        }
        // Entering 102 or 104 shows the controls at once, which also restarts auto-hide.
        if (newScreen == 102 || newScreen == 104) {
            showControls();
        }
        this.mButtonStateHelper.onPlayerStatusChanged(mPlayerController.getPlayState(), newScreen);
        this.mMessageBar.dismissVolumeDialog();
        if (this.mEpisodeController != null) {
            this.mEpisodeController.onScreenModeChanged(oldScreen, newScreen);
        }
        if (this.mAdvController != null) {
            this.mAdvController.onScreenModeChanged(oldScreen, newScreen);
        }
        if (this.mTopBarController != null) {
            this.mTopBarController.onScreenModeChanged(oldScreen, newScreen);
        }
        if (this.mProgressHelper != null) {
            this.mProgressHelper.setScreenModeSize(oldScreen, newScreen);
        }
        if (this.mStatusHelper != null) {
            this.mStatusHelper.onScreenModeChanged(oldScreen, newScreen);
        }
        // The rotation detector listens only in mode 102 and is created on first entry where the
        // device allows it.
        if (newScreen == 102) {
            initOrientationSensor();
            if (this.mOrientationSensor != null) {
                this.mOrientationSensor.startListening();
            }
        } else {
            if (this.mOrientationSensor != null) {
                this.mOrientationSensor.stopListening();
            }
        }
        // The longer screen side; e.g. metrics of 1080 by 2340 give 2340 for both bar widths in
        // mode 102.
        int maxw = Math.max(GdiMeasureImpl.getScreenWidth(this.mContext), GdiMeasureImpl.getScreenHeight(this.mContext));
        if (isInVideoMode()) {
            // Mode 104 and non-fullscreen-like cases use MATCH_PARENT; other fullscreen-like modes
            // keep their previous bar widths.
            if (newScreen == 102) {
                this.mControlPanel.setBottomBarWidth(maxw);
                this.mControlPanel.setTopBarWidth(maxw);
            } else if (newScreen == 104) {
                this.mControlPanel.setBottomBarWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                this.mControlPanel.setTopBarWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else {
            this.mControlPanel.setBottomBarWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.mControlPanel.setTopBarWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Passes the layout numbers straight to the episode controller.
     */
    public void layoutEpisodePanel(int panelW, int panelH, int playerw, int playerh, int screenw, int screenh, int ratio, int visibleH, boolean isLand) {
        this.mEpisodeController.onLayoutChanged(panelW, panelH, playerw, playerh, screenw, screenh, ratio, visibleH, isLand);
    }

    public void setProgressOffset(int offset, int screenWidth, boolean tracking) {
        this.mButtonStateHelper.setProgressOffset(offset, screenWidth, tracking);
    }

    public void dispatchFloatMessage(int what, Bundle data) {
        this.mFloatContainer.dispatchMessage(what, data);
    }

    /**
     * Moves the secondary progress to newPosition; the position and duration tip appears only for
     * a real, user-driven seek, with showInfo passed through.
     */
    protected void seekTo(int newPosition, boolean isReal, boolean showInfo) {

        this.mButtonStateHelper.setSecondaryProgress(newPosition);

        if (isReal) {
            this.mMessageBar.showVolumeTip(3, this.mButtonStateHelper.formatPositionAndDuration(-1, newPosition), showInfo);
        }
    }

    @Override
    public void addControlView(View view) {
        this.mControlPanel.addView(view);
    }

    public void addPlayerView(View view, ViewGroup.LayoutParams params) {
        this.mPlayerController.addVideoView(view, params);
    }

    public void addPlayerViewWithKey(View view, ViewGroup.LayoutParams params, View.OnKeyListener listener) {
        this.mPlayerController.addVideoViewWithKey(view, params, listener);
    }

    @Override
    public void addOverlayView(View view, FrameLayout.LayoutParams params, int layer) {
        this.mControlPanel.addOverlayView(view, params, layer);
    }

    /**
     * Once prepared, the episode controller gets onPlayClicked only when fullscreen-like, then
     * onPlayerPrepared in every mode, and danmu is sought to the player's current position.
     */
    public void onMediaPrepared(IMediaPlayerInter player) {

        this.mButtonStateHelper.onPlayerPrepared(player);

        if (this.mEpisodeController != null && this.isInVideoMode()) {
            this.mEpisodeController.onPlayClicked();
        }

        if (this.mEpisodeController != null) {
            this.mEpisodeController.onPlayerPrepared();
        }

        if (this.mDanmuController != null) {
            this.mDanmuController.seekTo(player.getCurrentPosition());
        }
    }

    /**
     * Tracking starts here; the dialog offset is computed and the global seeking flag set only
     * when that flag is not already set and the player is fullscreen-like.
     */
    @Override
    public void onSeekStart(VideoSeekBar seekBar) {

        this.mIsTracking = true;
        if (!VideoConfig.getInstance().isSeeking() && this.isInVideoMode()) {
            this.mMessageBar.computeDialogOffset();
            VideoConfig.getInstance().setSeeking(true);
        }

        LogUtils.d("riceVideo", "onStartTrackingTouch");
    }

    /**
     * forward is true when the value did not drop (mProgress <= progress) and becomes seekTo's
     * showInfo. mProgress must be stored before seekToPosition, which reads it; isFromUser is not
     * consulted.
     */
    @Override
    public void onSeekProgress(VideoSeekBar seekBar, int progress, boolean isFromUser) {
        boolean forward = mProgress <= progress;
        mProgress = progress;
        seekToPosition(progress, forward);
        LogUtils.d("setProgress","onProgressChanged :" + mProgress);
    }

    /**
     * A new URL hides the controls, sets lock state 0 and passes the URL to the progress helper.
     * Unless this is a web-page video, the episode controller gets a stop action with the new URL
     * and the URL and duration the player reports at that moment.
     */
    public void onUrlSet(String url)
    {
        this.mControlPanel.setControlsVisibleState(false);
        this.mControlPanel.setLockState(0);
        this.mButtonStateHelper.setVideoUrl(url);

        if ((this.mEpisodeController != null) && (!this.isWebPageVideo()))
        {
            this.mEpisodeController.onStopAction(url, this.mPlayerController.getVideoUrl(),
                this.mPlayerController.getDuration());
        }
        if (this.mDanmuController != null) {
            this.mDanmuController.refreshControllerButton();
        }
    }

    /**
     * Forwards the visibility flag to the progress helper's seek-wait notice.
     */
    public void setControlsVisible(boolean isVisible)
    {
        this.mButtonStateHelper.onSeekWaitNotice(isVisible);
    }

    /**
     * Stops playback; an embedded player left unprepared in mode 101 is switched back to its
     * default mode before the optional restart through prepareAndPlay.
     */
    public void setPlayAndExit(boolean exit, boolean playAgain)
    {
        this.mPlayerController.stopPlay(exit);
        if ((this.mPlayerController.getScreenMode() == 101) && (!this.mPlayerController.isPreparedFlag()) && (
            this.mPlayerController.isEmbedPlayer()))
        {
            this.mPlayerController.switchScreen(this.mPlayerController.getDefaultScreenMode());
        }
        if (playAgain) {
            this.mPlayerController.prepareAndPlay();
        }
    }


    public int getProgressMax() {
        return this.mControlPanel.getProgressMax();
    }


    /**
     * Answers from the player's busy state; refreshPauseButton and isPlaybackStopped read the same
     * flag.
     */
    public boolean isPausedByUser()
    {
        return this.mPlayerController.isBusyState();
    }

    public boolean isActive() {
        return this.mIsActive;
    }

    public boolean isAdPlaying() {
        return this.mPlayerController.isAdPlayingState();
    }

    public boolean isPlayerPrepared() {
        return this.mPlayerController.isPreparedFlag();
    }

    public boolean isDownloadAllowed() {
        return this.mPlayerController.isDownloadAllowed();
    }

    public int getSourceType() {
        return this.mPlayerController.getSourceType();
    }

    public boolean isSeekable() {
        return this.mPlayerController.isFeedsVideo();
    }

    /**
     * Notifies the top-bar listener, makes the controls visible and sets button 62 to 0, which
     * setControllerBtnStatus pushes at once.
     */
    public void showDownloadButton() {
        if (this.mTopBarController != null) {
            this.mTopBarController.onDownloadShow();
        }
        this.mControlPanel.setControlsVisibleState(true);
        setControllerBtnStatus(62, 0);
    }

    /**
     * Integer.MAX_VALUE until onPageSizeChanged first runs.
     */
    public int getToolsBarAreaHeight() {
        return this.mToolsBarAreaHeight;
    }

    public int getVideoHeight() {
        return this.mLastHeight;
    }

    public void stopPlayback() {
        this.mPlayerController.stopPlaybackNow();
    }

    public FrameLayout getFloatContainer() {
        return this.mFloatContainer.createFloatView(this.mContext);
    }

    public String getPageUrl() {
        return this.mPlayerController.getPageUrl();
    }

    public boolean isDirectPlay() {
        return this.mPlayerController.isVrRendering();
    }

    /**
     * The panel is registered as a player callback here rather than in the constructor.
     */
    public void attachControlPanel() {
        this.mPlayerController.addPlayerCallback(this.mControlPanel);
    }

    public H5VideoInfo getCurrentVideoInfo() {
        return this.mPlayerController.getVideoInfo();
    }

    public void hideControlPanel() {
        this.mControlPanel.hidePanel(true);
    }

    public boolean isWebPageVideo()
    {
        return this.mPlayerController.isWebPageVideo();
    }

    /**
     * True only in mode 104 for source kind 1, when the web URL is not blocked for portrait, the
     * feature switch is on, the video is neither live nor local, and the player is not in its
     * ready state.
     */
    public boolean canShowPortraitHint() {
        return this.mPlayerController.getScreenMode() == 104
            && this.mPlayerController.getSourceKind() == 1
            && !UrlChecker.isPortraitBlockedUrl(this.mPlayerController.getWebUrl())
            && !VideoUtils.isFeatureDisabled() && !this.isLiveStreaming()
            && !this.isLocalVideo() && !this.isPlayerReady();
    }

    /**
     * Same conditions as canShowPortraitHint, but for mode 102 and the landscape URL block list.
     */
    public boolean canShowLandscapeHint()
    {
        return this.mPlayerController.getScreenMode() == 102
            && this.mPlayerController.getSourceKind() == 1
            && !UrlChecker.isLandscapeBlockedUrl(this.mPlayerController.getWebUrl())
            && !VideoUtils.isFeatureDisabled() && !this.isLiveStreaming()
            && !this.isLocalVideo() && !this.isPlayerReady();
    }

    public boolean isCastSupported()
    {
        if (VideoConfig.getInstance().getMode() == 2 && !VideoUtils.isFeatureDisabled()) {
        }
        return false;
    }

    public boolean isDlnaSupported() {
        if (VideoConfig.getInstance().getMode() == 1 && !VideoUtils.isFeatureDisabled()) {
        }
        return false;
    }

    public int getControlLeft()
    {
        return this.mControlPanel.getFeedsButtonTop();
    }

    public int getControlTop() {
        return this.mControlPanel.getBottomBarOffset();
    }

    public void cancelAutoHide() {
        this.mAutoHideHelper.cancelAutoHide();
    }

    /**
     * In mode 103 with the player busy, playback is toggled before the bars are restored.
     */
    void onRestorePlayback() {
        if (this.mPlayerController.getScreenMode() == 103 && this.mPlayerController.isBusyState()) {
            this.togglePlayPause();
        }
        this.mControlPanel.restoreBars();
    }

    public boolean isPanelShown() {
        return this.mControlPanel.isPanelVisible();
    }

    public void removeControlView() {
        LogUtils.d(TAG, "removeControlView = ");
    }

    public void restoreControlView() {
        LogUtils.d(TAG, "restoreControlView = ");
    }

    BarConfig getPanelState()
    {
        return this.mPanelState;
    }

    /**
     * Adds the panel to the player's view group at full size, then creates the gesture dispatcher
     * that setDanmuEnabled and onFullscreenChanged need, initialises bitrate control and hands the
     * shared PlayerListener to the player.
     */
    public void initPlayerView() {
        this.mPlayerController.addVideoView(this.mControlPanel, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.mProgressHelper = new VideoGestureDispatcher(this.mContext, this.mPlayerController, this, this.mMessageBar);
        this.mProgressHelper.setWindowController(this.mPlayerController.getWindowController());
        this.mBitrateController.init();
        this.mPlayerController.setPlayerListener(this.mPlayerListener);
    }

    /**
     * Panel-shown callback: refreshes progress and starts auto-hide and status updates; a locked
     * panel resumes danmu, an unlocked one shows it.
     */
    @Override
    public void onShown() {
        this.mButtonStateHelper.updateProgressUI();
        this.mAutoHideHelper.startAutoHide();
        if (this.mControlPanel.isLocked()) {
            this.mDanmuController.resumeDanmu();
        } else {
            this.mDanmuController.showDanmu();
        }
        this.mEpisodeController.onShow();
        this.mStatusHelper.startStatusUpdate();
    }

    /**
     * Mirror of onShown: finishes any seek wait, pauses auto-hide, pauses or hides danmu by lock
     * state, and stops status updates.
     */
    @Override
    public void onHidden() {
        this.mButtonStateHelper.onSeekWaitFinish();
        this.mAutoHideHelper.pauseAutoHide();
        if (this.mControlPanel.isLocked()) {
            this.mDanmuController.pauseDanmu();
        } else {
            this.mDanmuController.hideDanmu();
        }
        this.mEpisodeController.onHide();
        this.mStatusHelper.stopStatusUpdate();
    }

    /**
     * Locking sets the player's active state to true, and onUnlocked sets it back to false; status
     * and episode helpers follow in both.
     */
    @Override
    public void onLocked() {
        this.mPlayerController.setActiveState(true);
        this.mStatusHelper.onLockedStatus();
        this.mEpisodeController.onLocked();
    }

    @Override
    public void onUnlocked() {
        this.mPlayerController.setActiveState(false);
        this.mStatusHelper.onUnlockedStatus();
        this.mEpisodeController.onUnlocked();
    }

    public String getCurrentPageUrl() {
        return this.mPlayerController.pageTag;
    }

    /**
     * Touches only the danmu surface, and only when it is VISIBLE; showFloatView is the reverse. A
     * missing manager or surface makes both do nothing.
     */
    public void hideFloatView() {
        if (this.mDanmuController != null && this.mDanmuController.getCurrentSurfaceView() != null && this.mDanmuController.getCurrentSurfaceView().getVisibility() == View.VISIBLE) {
            this.mDanmuController.getCurrentSurfaceView().setVisibility(View.INVISIBLE);
        }
    }

    public void showFloatView() {
        if (this.mDanmuController != null && this.mDanmuController.getCurrentSurfaceView() != null && this.mDanmuController.getCurrentSurfaceView().getVisibility() != View.VISIBLE) {
            this.mDanmuController.getCurrentSurfaceView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Host type 3; isLocalPlayer tests the same value, and onClick and handleMenuAction branch on
     * it.
     */
    public boolean isExternalHost() {
        return VideoManager.getInstance().getVideoHostType() == 3;
    }

    /**
     * Created on first request and reused afterwards; it shares id 53 with the control panel.
     */
    public View getCoverView() {
        if (this.mCoverView == null) {
            this.mCoverView = new CoverView(this.mContext);
            this.mCoverView.setController(this);
            this.mCoverView.setPlayer(this.mPlayerController);
            this.mCoverView.setId(53);
        }
        return this.mCoverView;
    }

    /**
     * Created on first request and reused; getViewWidth, onPageSizeChanged and updateUiState use
     * it once it exists.
     */
    public FrameLayout getFullscreenView() {
        if (this.mFullscreenView == null) {
            this.mFullscreenView = new VideoControlView(this.mContext, this);
            this.mFullscreenView.setPlayer(this.mPlayerController);
        }
        return this.mFullscreenView;
    }

    /**
     * The request carries no argument; with no cache ability set, the cache and download clicks in
     * onClick only show the panel.
     */
    public void requestCacheAbility() {
        if (this.mCacheAbility != null) {
            this.mCacheAbility.request(null);
        }
    }

    public IVideoWebViewProxy getWebViewProxy()
    {
        return this.mPlayerController.getWebViewProxy();
    }

    /**
     * True in mode 102, and in mode 105 when the view is wider than tall; a square view and every
     * other mode give false.
     */
    public boolean isEpisodesShown() {
        boolean result = true;
        if (this.mPlayerController.getScreenMode() != 102) {
            if (this.mPlayerController.getScreenMode() == 105) {
                if (this.getViewWidth() <= this.getViewHeight()) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Starts the auto-hide timer instead of hiding the panel directly.
     */
    public void dismissPanel() {
        this.mAutoHideHelper.startAutoHide();
    }

    public boolean isEmbedPlayer() {
        return false;
    }

    public boolean isVerticalLocked() {
        return false;
    }

    public int getVideoIdentifier()
    {
        return this.mPlayerController.getVideoID();
    }

    public void resumePlayback() {
        this.mPlayerController.prepareAndPlay();
    }

    public int getPanelPosX() {
        return this.mControlPanel.getTopBarHeight();
    }

    public int getPanelPosY() {
        return this.mControlPanel.getBottomBarHeight();
    }

    @Override
    public int getPlaybackSpeed() {
        return this.mPlayerController.getSpeedIndex();
    }

    /**
     * Hands the click and the video page URL to AbilityChecker, records the bubble action on the
     * player and logs statistic ADNT142 with the screen-mode suffix.
     */
    public void showBubble(int abilityId) {
        this.mBubbleHelper.handleAbilityClick(this.mPlayerController.getVideoPageUrl(), abilityId);
        this.mPlayerController.recordBubbleAction();
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT142" + VideoUtils.getSuffixByType(this.mPlayerController.getScreenMode()));
        LogUtils.d("Bubble", "BuryingPoint ADNT142" + VideoUtils.getSuffixByType(this.mPlayerController.getScreenMode()));
    }

    /**
     * The tools bar area is half the gap between the manager's height and the new page height,
     * e.g. (2000 - 1600) / 2 = 200. The fullscreen view relays out only when that value changes,
     * while mLastHeight is updated on every call.
     */
    public void onPageSizeChanged(int w, int h) {
        int toolsBarAreaHeight = (VideoManager.getInstance().getHeight() - h) / 2;
        if (toolsBarAreaHeight != this.mToolsBarAreaHeight) {
            this.mToolsBarAreaHeight = toolsBarAreaHeight;
            LogUtils.d("onPageVideoSizeChanged", "width : " + w + ",height = " + h + ",toolsBarAreaHeight:" + mToolsBarAreaHeight);
            if (this.mFullscreenView != null) {
                this.mFullscreenView.refreshLayout(this.mPlayerController.getScreenMode());
            }
        }
        this.mLastHeight = h;
    }

    /**
     * Starts at Integer.MAX_VALUE so the first onPageSizeChanged normally counts as a change.
     */
    private int mToolsBarAreaHeight = Integer.MAX_VALUE;

    public void removePlayerView(View view) {
        this.mPlayerController.removeVideoView(view);
    }

    /**
     * Tracking is cleared before doSeekTo so the seek is committed from the last mProgress.
     */
    @Override
    public void onSeekStop(VideoSeekBar seekBar) {
        this.mIsTracking = false;
        this.doSeekTo();
        LogUtils.d("riceVideo", "onStopTrackingTouch");
    }

    public void setTitleText(String title) {
        this.mControlPanel.setTitleAndSubtitle(title, null);
    }

    /**
     * Switches position gestures on the gesture dispatcher; needs initPlayerView to have run.
     */
    public void setDanmuEnabled(boolean v) {
        this.mProgressHelper.setGesturePositionEnabled(v);
    }

    public void restartAutoHide() {
        this.mAutoHideHelper.releaseAutoHide();
    }

    public String getVideoPageUrl() {
        return this.mPlayerController.getVideoPageUrl();
    }

    public long getPlayStartTime() {
        return this.mPlayerController.getPlayStartTime();
    }

    public boolean isRecommendShown() {
        return this.mEpisodeController.isRecommendShown();
    }

    /**
     * Recomputes only the cache, DLNA and share states, then pushes the whole snapshot.
     */
    public void refreshControlVisibility() {
        updateControlVisibility();
        this.mControlPanel.setPanelInfo(this.mPanelState);
    }

    /**
     * In mode 107 with a fullscreen view the width comes from that view, otherwise from the panel,
     * which reports 0 before its first layout.
     */
    @Override
    public int getViewWidth() {
        return this.mPlayerController.getScreenMode() == 107 && this.mFullscreenView != null ? this.mFullscreenView.getWidth() : this.mControlPanel.getWidth();
    }

    /**
     * Like showBubble, but the episode controller shows the recommendation bubble.
     */
    public void showRecommendBubble(int abilityId) {
        this.mEpisodeController.showRecommendBubble(abilityId);
        this.mPlayerController.recordBubbleAction();
        TBSStatManager.getInstance().userBehaviorStatistics("ADNT142" + VideoUtils.getSuffixByType(this.mPlayerController.getScreenMode()));
        LogUtils.d("Bubble", "BuryingPoint ADNT142" + VideoUtils.getSuffixByType(this.mPlayerController.getScreenMode()));
    }

    public void onAdvResize(int top, int height) {
        this.mAdvController.requestAdv(top, height);
    }

    /**
     * Reads the video id from a Bundle tag under "vid", defaulting to 0; views without a Bundle
     * tag are ignored.
     */
    @Override
    public void onBubbleShow(View view) {
        Object tag = view.getTag();
        if (tag instanceof Bundle) {
            long vid = ((Bundle) tag).getLong("vid", 0L);
            this.mEpisodeController.onRecommendVideoClicked(vid);
        }
    }

    public void handleUrl(String url) {
        this.mPlayerController.handleUrl(url);
    }

    public boolean canDownloadVideo() {
        return this.mPlayerController.isDownloadable();
    }

    @Override
    public int getViewHeight() {
        return this.mControlPanel.getHeight();
    }

    public void setBrightness(int level)
    {
        this.mPlayerController.setBrightnessValue(level);
    }

    /**
     * Rotation value 3 gets the device layout margin on the left; every other value clears it to
     * 0.
     */
    @Override
    public void onRotationChanged(int oldRotation, int newRotation) {
        LogUtils.d(TAG, "onRotationChanged oldRotation = " + oldRotation + ", newRotation = " + newRotation);
        if (newRotation == 3) {
            this.mControlPanel.setLeftMargin(LayoutUtils.getLayoutMargin(getContext()));
        } else {
            this.mControlPanel.setLeftMargin(0);
        }
    }

    public void onEpisodeTitleChanged(String title) {
        this.mEpisodeController.onGetPageInfo(title);
    }

    @Override
    public void dispatchPlay(int flag) {
        this.mPlayerController.dispatchPlayback(flag);
    }

    @Override
    public void doExitPlay(boolean exit) {
        this.mPlayerController.doExitPlay(exit);
    }

    @Override
    public int getDuration() {
        return this.mPlayerController.getDuration();
    }

    /**
     * Maps a feature code to a player check; codes 13 and 14 share the VR test and unknown codes
     * return false. Example: code 4 is true only in mode 102 with danmu allowed and no VR
     * rendering.
     */
    public boolean isFeatureEnabled(int feature) {
        boolean flag;
        switch (feature) {
            case 0:
                flag = this.mPlayerController.isBusyState() && !this.mPlayerController.isVrRendering();
                break;
            case 1:
                // The global feature switch overrides the player's ad permission.
                flag = VideoUtils.isFeatureDisabled() ? false : this.mPlayerController.canPlayAd();
                break;
            case 2:
                flag = this.mPlayerController.isCastingFlag();
                break;
            case 3:
                flag = this.mEpisodeAbility != null &&
                    this.mPlayerController.getEpisodeInfo() != null &&
                    this.mPlayerController.isSniffEnabled();
                break;
            case 4:
                flag = this.mPlayerController.getScreenMode() == 102
                    && this.mDanmuController.canShowDanmu()
                    && !this.mPlayerController.isVrRendering();
                break;
            case 5:
                // Also needs Wi-Fi and a DLNA ability through isDlnaAvailable, and is off for host
                // type 3.
                flag = isDlnaAvailable() && !isExternalHost() && !this.mPlayerController.isVrRendering();
                break;
            case 6:
                flag = this.mEpisodeController.canShowRecomm();
                break;
            case 13:
            case 14:
                flag = this.mPlayerController.isVrRendering();
                break;
            default:
                flag = false;
        }

        return flag;
    }

    public void exitPlayerAndJmmpPage(String url) {
    }

    @Override
    public Context getContext()
    {
        return this.mPlayerController.getPlayerContext();
    }

    /**
     * Removes the -64000 shift: idx -63998 becomes -63998 - (-64000) = 2. Values below the shift
     * are logged before the switch.
     */
    public void setSubtitleIndex(int idx)
    {
        // subtitle indices are passed in shifted by this offset
        int factor = -64000;
        if (idx < factor)
        {
           LogUtils.d(TAG, "doSwitchSubtitle idx error:" + idx);
        }
        mPlayerController.switchSubtitle(idx - factor);
    }

    @Override
    public Context getViewContext()
    {
        return this.mContext;
    }

    public void setPlayerMode(int mode)
    {
        this.mPlayerController.dispatchPause(mode);
    }

    public int getCurrentClassifyId() {
        return this.mPlayerController.currentClassifyId;
    }

    public long getCurrentLiveId() {
        return this.mPlayerController.currentLiveId;
    }

    @Override
    public int getCurrentPosition() {
        return this.mPlayerController.getCurrentPosition();
    }

    public VideoProxyDefault getCurrentProxy() {
        return this.mPlayerController.proxy;
    }

    public H5VideoEpisodeInfo getEpisodeInfo() {
        return this.mPlayerController.getEpisodeInfo();
    }

    public IH5VideoEpisoder getEpisoder() {
        return this.mPlayerController.episoder;
    }

    @Override
    public Boolean getIsCompletioned() {
        return this.mPlayerController.isCompletioned();
    }

    public H5VideoEpisodeInfo getLocalFileToEpisodeInfo() {
        return this.mPlayerController.getLocalFileToEpisodeInfo();
    }

    public int getPlayerScreenMode() {
        return this.mPlayerController.getScreenMode();
    }

    public String getVideoFromSp() {
        return this.mPlayerController.getVideoFromSp();
    }

    /**
     * A null title becomes an empty string; updateTitle does the same check for the panel.
     */
    @Override
    public String getVideoTitle() {
        String title = this.mPlayerController.getTitleText();
        return title == null ? "" : title;
    }

    public int getVideoType() {
        return this.mPlayerController.getVideoType();
    }

    @Override
    public String getVideoUrl() {
        return this.mPlayerController.getVideoUrl();
    }

    @Override
    public String getWebUrl() {
        // A null web URL becomes an empty string.
        String webUrl = this.mPlayerController.getWebUrl();
        return webUrl == null ? "" : webUrl;
    }

    /**
     * VR rendering gives uiMode 1. Otherwise 104 gives 10001, 102 gives 1 for a web-page video and
     * 10000 otherwise, and 105 follows the screen shape, 10001 when taller than wide and 10000
     * otherwise; any other mode leaves uiMode unchanged.
     */
    public void updateFullscreenLayout(int oldscreenMode)
    {
        if (mPlayerController.isVrRendering()) {
            mPanelState.uiMode = 1;
        } else if (oldscreenMode == 104) {
            mPanelState.uiMode = 10001;
        } else if (oldscreenMode == 102) {
            if (isWebPageVideo()) {
                mPanelState.uiMode = 1;
            } else {
                mPanelState.uiMode = 10000;
            }
        } else if (oldscreenMode == 105) {
            if (DeviceUtils.getScreenWidth(this.mContext) < DeviceUtils.getScreenHeight(this.mContext))
                mPanelState.uiMode = 10001;
            else
                mPanelState.uiMode = 10000;
        }
    }

    @Override
    public boolean isInVideoMode()
    {
        return this.mPlayerController.isFullscreenLike();
    }

    public void hidePlayer()
    {
        this.mPlayerController.hideVideoView();
    }

    /**
     * Hides the panel; onClick calls this after handing a click to a download or ability request.
     */
    @Override
    public void showLoading() {
        this.mControlPanel.hidePanel(true);
    }

    public void setLoadingStateValue(int loadingState) {
        this.mButtonStateHelper.enterLoadingStatus(loadingState);
    }

    public boolean isDownloadBlackSite() {
        return this.mPlayerController.isDownloadBlocked();
    }

    @Override
    public boolean isLiveStreaming() {
        return this.mPlayerController.isLiveMode();
    }

    @Override
    public boolean isLocalVideo()
    {
        return this.mPlayerController.isLocalSource();
    }


    public boolean isPlayerInMyVideo() {
        return this.mPlayerController.isPlayerInMyVideo();
    }

    @Override
    public Boolean isPlaying()
    {
        return this.mPlayerController.isPlayingNow();
    }

    public boolean isShowEpisodesButton() {
        return this.mPlayerController.hasEpisodes();
    }

    public boolean isVideoUrlChanged() {
        return this.mPlayerController.isUrlChanged();
    }

    @Override
    public void showControls()
    {
        this.mControlPanel.showPanel(true);
        this.mAutoHideHelper.startAutoHide();
    }

    public void setLoadingStateFromNetwork(int loadingState)
    {
        this.mButtonStateHelper.enterLoadingStatus(loadingState);
    }

    /**
     * Marks the controller active and notifies the episode controller; onResumeAd clears the flag.
     */
    @Override
    public void onStop() {
        this.mIsActive = true;
        this.mEpisodeController.onStop();
    }

    public void setErrorState(int errorState) {
        this.mButtonStateHelper.showErrorState(errorState, null, false);
    }

    @Override
    public void onResumeAd()
    {
        this.mIsActive = false;
        this.mEpisodeController.onPlayStart();
    }

    /**
     * Entry point for play-state changes. Nothing is refreshed while the episode controller's
     * player bar is visible. Otherwise the cover and fullscreen views update first, then the
     * progress helper, the visibility reaction, the panel rebuild and finally the bottom-bar
     * progress style, with the elapsed time logged.
     */
    public void updateUiState(int oldState)
    {
        LogUtils.d(TAG, "updateUIState " + oldState + ",isPlaying=" + mPlayerController.isPlayingNow());
        if (this.mEpisodeController.isPlayerBarVisible()) {
            return;
        }
        long start = System.currentTimeMillis();

        if (this.mCoverView != null) {
            this.mCoverView.updateState(oldState);
        }

        if (this.mFullscreenView != null) {
            this.mFullscreenView.refreshLayout(this.mPlayerController.getScreenMode());
        }

        this.mButtonStateHelper.updateUIState(oldState);
        handleUiState(oldState);
        updateButtonState(oldState);
        updatePanelMode();
        LogUtils.d(TAG, "updateUIState useTime:" + (System.currentTimeMillis() - start));
    }

    /**
     * Tears down in a fixed order: auto-hide, danmu, each ability controller, the checker, status
     * and progress helpers, the episode and ad controllers, the hint registration from the
     * constructor and focus restore.
     */
    public void release() {
        this.mAutoHideHelper.destroyAutoHide();
        pauseDanmu();
        if (this.mDanmuController != null) {
            this.mDanmuController.onPlayPause();
        }
        destroyAbility(this.mCacheAbility);
        destroyAbility(this.mEpisodeAbility);
        destroyAbility(this.mDlnaAbility);
        destroyAbility(this.mDownloadAbility);
        destroyAbility(this.mLiveAbility);
        destroyAbility(this.mShareAbility);
        this.mBubbleHelper.release();
        this.mMessageHelper.unregister();
        this.mButtonStateHelper.release();
        // The episode controller goes through destroyAbility, so it is also a
        // VideoMediaAbilityControllerBase.
        destroyAbility(this.mEpisodeController);
        if (this.mAdvController != null) {
            this.mAdvController.release();
        }
        DownloadHintHelper.unregister(this);
        this.mControlPanel.disableFocusRestore();
        if (this.mOrientationSensor != null) {
            // Nulled after release so a later entry to mode 102 creates a new detector.
            this.mOrientationSensor.release();
            this.mOrientationSensor = null;
        }
    }

    public void switchScreen(int mode)
    {
        this.mPlayerController.switchScreen(mode);
    }

    /**
     * While the player is not ready and is fullscreen-like, the text appears as an in-video tip;
     * otherwise the host shows a long toast.
     */
    @Override
    public void makeText(String info) {
        if (!isPlayerReady() && isInVideoMode()) {
            mMessageBar.showTip(info);
        } else {
            VideoManager.getInstance().getVideoHost().showToast(info, Toast.LENGTH_LONG);
        }
    }

    public void syncDanmuPosition() {
        if (this.mDanmuController != null) {
            this.mDanmuController.seekTo(this.mPlayerController.getCurrentPosition());
        }
    }

    /**
     * For host type 3 the action runs only when AbilityChecker enables featureType; other hosts
     * always proceed. featureType is used only for that check.
     */
    public void handleMenuAction(int featureType) {
        if (this.isExternalHost()) {
            if (this.mBubbleHelper.isAbilityEnabled(featureType)) {
                this.checkLoginOrDownload();
            }
        } else {
            this.checkLoginOrDownload();
        }
    }

    /**
     * Closes the video view only when fullscreen-like; in other modes back does nothing here.
     */
    protected void onBackAction() {
        if (this.mPlayerController != null && this.isInVideoMode()) {
            this.mPlayerController.closeVideoView();
        }
    }

    /**
     * In mode 105, containerState 2 selects the bubble layout with UI mode 9 and any other state
     * the feeds layout with UI mode 10, each pushed at once. In every mode the episode, tips and
     * danmu helpers are then told, and the gesture dispatcher learns whether the state is 2, which
     * needs initPlayerView.
     */
    public void onFullscreenChanged(int containerState) {
        if (mPlayerController.getScreenMode() == 105) {
            if (containerState == 2) {
                this.mControlPanel.setBubbleMode(this.getLandscapeButtonMode());
                this.mControlPanel.changeUiMode(9);
                this.mControlPanel.setPanelInfo(this.mPanelState);
            } else {
                this.mControlPanel.setFeedsMode(this.getPortraitButtonMode());
                this.mControlPanel.changeUiMode(10);
                this.mControlPanel.setPanelInfo(this.mPanelState);
            }
            if (this.mEpisodeController != null) {
                this.mAutoHideHelper.pauseAutoHide(this.mEpisodeController);
            }
            this.mMessageBar.dismissVolumeDialog();
        }
        if (this.mEpisodeController != null) {
            this.mEpisodeController.onStateChanged(containerState);
        }
        if (this.mTipsHelper != null) {
            this.mTipsHelper.updateTips();
        }
        if (this.mDanmuController != null) {
            this.mDanmuController.onScreenModeChanged(containerState);
        }
        this.mProgressHelper.updateScreenSize(containerState == 2);
    }

    public void onCallRingPause() {
        this.mPlayerController.pauseByCallRing();
    }

    /**
     * Dispatches by view id in two chains, the first ending at id 14 and the second starting at id
     * 16; no id appears in both, so each click runs at most one branch.
     */
    @Override
    public void onClick(View v)
    {
        if (60 == v.getId())
        {
            this.mAdvController.onAdvOnClick();
        }
        else if (30 == v.getId())
        {
            // For host type 3 the cache button opens the recommendation bubble with ability 17;
            // other hosts request the cache ability and show the panel.
            if (isExternalHost())
            {
                showRecommendBubble(17);
                TBSStatManager.getInstance().userBehaviorStatistics("N328");
                if (this.mPlayerController.getScreenMode() == 104)
                {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT76");
                }
            }
            else
            {
                requestCacheAbility();
                this.mControlPanel.showPanel(true);
            }
        }
        else if (62 == v.getId())
        {
            if (this.isExternalHost())
            {
                showBubble(13);
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT59");
            }
            else
            {
                requestCacheAbility();
                this.mControlPanel.showPanel(true);
            }
        }
        else if (32 == v.getId())
        {
            onBackAction();
        }
        else if (34 == v.getId())
        {
            onPlayPauseClicked();
        }
        else if (v.getId() == 0)
        {
            // Id 0 only starts playback; a click while playing is ignored.
            if (this.mPlayerController.isPlayingNow()) return;

            onPlayPauseClicked();
        }
        else if (39 == v.getId())
        {
            if (this.mPlayerController.hasNextEpisode()) {
                this.mPlayerController.playNextEpisode();
            }
        }
        else if (44 == v.getId())
        {
            TBSStatManager.getInstance().userBehaviorStatistics("N340");
            this.mPlayerController.closeVideoView();
        }
        else if (46 == v.getId())
        {
            this.toggleScreen();
            TBSStatManager.getInstance().userBehaviorStatistics("N358");
        }
        else if (14 == v.getId())
        {
            // The error button acts by error code: 6 reports the missing URL and leaves, 4 reports
            // no storage space, 10 resets and shows the panel, 13 does nothing, 15 and 8 stop with
            // exit under loading state 2, and any other code retries unless retrying is barred.
            if (this.mButtonStateHelper.getErrorCode() == 6)
            {
                if (this.mErrorController != null)
                {
                    this.mErrorController.onNotFoundVideoUrl(this.mPlayerController.getWebUrl());
                }
                this.onBackAction();
            }
            else if (this.mButtonStateHelper.getErrorCode() == 4)
            {
                if (this.mErrorController != null)
                {
                    this.mErrorController.onSdcardNoSpace(false);
                }
            }
            else if (this.mButtonStateHelper.getErrorCode() == 10)
            {
                this.onPlayerHidden();
                this.mControlPanel.showPanel(true);
            }
            else if (this.mButtonStateHelper.getErrorCode() != 13)
            {
                if (this.mButtonStateHelper.getErrorCode() != 15 && this.mButtonStateHelper.getErrorCode() != 8)
                {
                    if (!this.mButtonStateHelper.isCanNotRetry())
                    {
                        // Only code 1 prepares again after stopping; e.g. code 3 enters loading
                        // state 3 and stops without restarting.
                        boolean playAgain = this.mButtonStateHelper.getErrorCode() == 1;

                        this.mButtonStateHelper.enterLoadingStatus(3);
                        this.setPlayAndExit(false, playAgain);
                    }
                }
                else
                {
                    this.mButtonStateHelper.enterLoadingStatus(2);
                    this.setPlayAndExit(true, false);
                }
            }
        }

        // The second chain starts here; id 16 retries without restarting unless retrying is
        // barred.
        if (16 == v.getId()) {
            if (!this.mButtonStateHelper.isCanNotRetry()) {
                this.mButtonStateHelper.enterLoadingStatus(3);
                this.setPlayAndExit(false, false);
            }
        } else if (41 == v.getId()) {
            // On-demand playback without the local-source flag uses the download ability, live or
            // local-flagged playback the live ability; the panel hides either way.
            if (!this.mPlayerController.isLiveMode() && !this.mPlayerController.localSourceFlag) {
                if (this.mDownloadAbility != null) {
                    this.mDownloadAbility.request(null);
                }
            } else if (this.mLiveAbility != null) {
                this.mLiveAbility.request(null);
            }
            showLoading();
        } else if (40 == v.getId()) {
            // The share element is anchored to the panel's bottom bar rectangle.
            this.mShareElement.request(this.mControlPanel.getBottomBarRect());
            TBSStatManager.getInstance().userBehaviorStatistics("N335");
        } else if (35 == v.getId()) {
            this.mFavoriteElement.request(null);
            TBSStatManager.getInstance().userBehaviorStatistics("N344");
            if (this.mPlayerController.getScreenMode() == 104) {
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT88");
            }
        } else if (33 == v.getId()) {
            this.toggleScreen();
            TBSStatManager.getInstance().userBehaviorStatistics("N333");
            if (this.mPlayerController.getScreenMode() == 104) {
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT77");
            }
        } else if (47 == v.getId()) {
            if (this.mPlayerController.getScreenMode() == 101) {
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT144_2");
            }
            this.openPanelMenu();
        } else if (43 == v.getId()) {
            if (this.mDlnaAbility != null) {
                this.mDlnaAbility.request(this.mControlPanel.getZeroRect());
                TBSStatManager.getInstance().userBehaviorStatistics("N462");
            }
        } else if (55 == v.getId()) {
            if (this.mCacheAbility != null) {
                this.mCacheAbility.showDownloadController();
            }
        } else if (37 == v.getId()) {
            // The panel hides before the danmu settings dialog opens.
            this.mControlPanel.hidePanel(true);
            this.mDanmuController.openSettingsDialog();
        } else if (45 == v.getId() || 51 == v.getId()) {
            // The time around switchToFullscreen is only logged.
            long start = System.currentTimeMillis();
            if (this.mPlayerController.getScreenMode() == 101) {
                TBSStatManager.getInstance().userBehaviorStatistics("N338");
            } else {
                if (isInVideoMode()) {
                    TBSStatManager.getInstance().userBehaviorStatistics("N329");
                }
            }
            this.switchToFullscreen();
            LogUtils.d(TAG, "swichToFullscreen:" + (System.currentTimeMillis() - start));
        } else if (36 == v.getId()) {
            if (this.mDanmuController != null) {
                this.mDanmuController.toggleDanmu();
            }
        } else if (38 == v.getId()) {
        } else if (49 == v.getId()) {
            this.toggleScreen();
            TBSStatManager.getInstance().userBehaviorStatistics("N358");
        } else if (50 == v.getId()) {
            IntentUtils.startQQBrowser(mContext);
        } else if (59 == v.getId()) {
            this.cycleScreenMode();
            if (this.mPlayerController.getScreenMode() == 104) {
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT79");
            }
        } else if (63 == v.getId()) {
            this.cycleScreenMode();
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT61");
        } else if (64 == v.getId() || 71 == v.getId()) {
            // Ids 64 and 71 need the network; without it a short toast appears and the player
            // stays. Otherwise 64 opens the share panel with entry 2, 71 with entry 1, and the
            // player then leaves through onBackAction.
            if (!EngineConfig.getInstance().isNetAvailable()) {
                Toast.makeText(this.mContext, "请连通网络后再试", Toast.LENGTH_SHORT).show();
            } else {
                if (64 == v.getId()) {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT96");
                    showBundleSharePanel(2);
                } else {
                    TBSStatManager.getInstance().userBehaviorStatistics("ADNT97");
                    showBundleSharePanel(1);
                }
                onBackAction();
            }
        } else if (72 == v.getId()) {
            TBSStatManager.getInstance().userBehaviorStatistics("ANDT146_2");
            this.mEpisodeController.onStaticRecommendClicked();
        } else if (73 == v.getId()) {
            TBSStatManager.getInstance().userBehaviorStatistics("ANDT146_1");
            this.mEpisodeController.onStaticRecommendClicked();
        } else if (80 == v.getId()) {
            // Toggles VR display type between 2 and 1; any type other than 2 becomes 2.
            if (this.mPlayerController.getVrDisplayType() == 2) {
                this.mPlayerController.setVrDisplayType(1);
            } else {
                this.mPlayerController.setVrDisplayType(2);
            }
        } else if (74 == v.getId()) {
            TBSStatManager.getInstance().userBehaviorStatistics("ADNT174" + VideoUtils.getSuffixByType(this.getPlayerScreenMode()));
            LogUtils.d("Bubble", "BuryingPoint ADNT174");

            // When BrowserPackageUtils reports the required version, the bubble click is handled
            // directly; otherwise a download request bundle with position 17 goes out and the
            // panel hides.
            if (BrowserPackageUtils.isMttVersionAtLeast640000(mContext)) {
                BubbleBuryingPoint.handleBubbleClick(this.getVideoUrl(), mContext, 17, this.getPlayerScreenMode());
            } else {
                Bundle b = QBDownloadButtonManager.buildBundle(this.getVideoUrl(), 17, this.getPlayerScreenMode(), this.isDownloadAllowed(), this.getSourceType());
                QBDownloadButtonManager.getInstance().requestDownload(this.getContext(), b);
                showLoading();
            }
        } else if (75 == v.getId() || 76 == v.getId()) {
            TBSStatManager.getInstance().userBehaviorStatistics("AWTSP002");
            TBSStatManager.getInstance().userBehaviorStatistics("AWTSP004" + VideoUtils.getSuffixByType(this.getPlayerScreenMode()));
            LogUtils.d("Bubble", "BuryingPoint AWTSP002");
            LogUtils.d("Bubble", "BuryingPoint AWTSP004" + VideoUtils.getSuffixByType(this.getPlayerScreenMode()));

            // Ids 75 and 76 carry a Bundle tag with "vid" and "webUrl"; without one, only the
            // statistics above are logged. Id 76 maps to position 20 and 75 to 19.
            Object obj = v.getTag();
            if (obj instanceof Bundle) {
                Bundle extra = (Bundle) obj;
                long vid = extra.getLong("vid", 0L);
                String coverUrl = extra.getString("webUrl");

                int posId;
                if (v.getId() == 76) {
                    posId = 20;
                } else {
                    posId = 19;
                }

                // Both branches build the same video list URL from the id and cover URL, except
                // for the last boolean argument.
                if (BrowserPackageUtils.isMttVersionAtLeast640000(mContext)) {
                    String url = BubbleBuryingPoint.buildVideoListUrl(vid, 202, coverUrl, coverUrl, false);

                    BubbleBuryingPoint.handleBubbleClick(url, mContext, posId, this.getPlayerScreenMode());

                } else {
                    TBSStatManager.getInstance().userBehaviorStatistics("AWTSP006");

                    String url = BubbleBuryingPoint.buildVideoListUrl(vid, 202, coverUrl, coverUrl, true);

                    Bundle b = QBDownloadButtonManager.buildBundle(url, posId, this.getPlayerScreenMode(), this.isDownloadAllowed(), this.getSourceType());
                    QBDownloadButtonManager.getInstance().requestDownload(this.getContext(), b);
                    showLoading();
                    LogUtils.d("Bubble", "BuryingPoint AWTSP006");
                }
                this.mEpisodeController.onBubbleVideoClicked(vid);
            }
        } else if (77 == v.getId()) {
            this.mStatusHelper.toggleStatus();
        }
    }

    /**
     * Consumes back, volume, menu and search keys only when fullscreen-like; otherwise it returns
     * false so normal key handling applies. Back and menu act on ACTION_UP only when the preceding
     * ACTION_DOWN stored the same key, so an up without its down does nothing.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (this.isInVideoMode()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK: {
                        // mLastKeyCode is not reset here, so it keeps the back key until another
                        // ACTION_DOWN is handled.
                        if (this.mLastKeyCode == KeyEvent.KEYCODE_BACK) {
                            this.onBackAction();
                        }
                        result = true;
                        break;
                    }

                    case KeyEvent.KEYCODE_VOLUME_UP: {
                        result = true;
                        break;
                    }

                    case KeyEvent.KEYCODE_VOLUME_DOWN: {
                        result = true;
                        break;
                    }

                    case KeyEvent.KEYCODE_MENU: {
                        if (this.mLastKeyCode == KeyEvent.KEYCODE_MENU) {
                            this.mControlPanel.restoreBars();
                        }
                        result = true;
                        break;
                    }

                    case KeyEvent.KEYCODE_SEARCH: {
                        result = true;
                        break;
                    }
                }

            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK: {
                        this.mLastKeyCode = KeyEvent.KEYCODE_BACK;
                        result = true;
                        break;
                    }

                    case KeyEvent.KEYCODE_VOLUME_UP: {
                        // Volume up calls setMuted(true) and volume down setMuted(false) on the
                        // message bar, and both are consumed so the system volume handling does
                        // not run.
                        this.mMessageBar.setMuted(true);
                        this.mLastKeyCode = KeyEvent.KEYCODE_VOLUME_UP;
                        result = true;
                        break;
                    }

                    case KeyEvent.KEYCODE_VOLUME_DOWN: {
                        this.mMessageBar.setMuted(false);
                        this.mLastKeyCode = KeyEvent.KEYCODE_VOLUME_DOWN;
                        result = true;
                        break;
                    }

                    case KeyEvent.KEYCODE_MENU: {
                        this.mLastKeyCode = KeyEvent.KEYCODE_MENU;
                        result = true;
                        break;
                    }

                    case KeyEvent.KEYCODE_SEARCH: {
                        this.mLastKeyCode = KeyEvent.KEYCODE_SEARCH;
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Lets the auto-hide helper account for a shown ability controller.
     */
    public void onMediaAbilityControllerShow(VideoMediaAbilityControllerBase controller) {
        this.mAutoHideHelper.showController(controller);
    }

    public void onResponse(boolean idx, Object value, VideoMediaAbilityControllerBase controller) {
    }

    /**
     * With a share ability it delegates. Otherwise it picks the local page URL for web-page videos
     * or the web URL, launches the share activity by intent when the installed browser version and
     * the URL allow it, and falls back to a share popup anchored under the top bar; statistic
     * ADNT74 is logged on both of those paths.
     */
    public void shareVideo() {
        Intent intent;
        String webUrl;
        if (this.mShareAbility != null) {
            this.mShareAbility.request(null);
        } else {
            if (this.isWebPageVideo()) {
                webUrl = this.mPlayerController.getLocalPageUrl();
            } else {
                webUrl = this.mPlayerController.getWebUrl();
            }

            if (BrowserPackageUtils.isMttVersionAtLeast(this.mContext, 7200000) &&
                UrlChecker.isShareableUrl(webUrl)) {
                intent = new Intent();
                intent.setData(Uri.parse("mttbrowser://url=qb://share"));
                intent.setAction("android.intent.action.VIEW");
                ShareVideoInfo info = new ShareVideoInfo();
                info.sTitle = this.mPlayerController.getTitleText();
                info.sUrl = this.mPlayerController.getVideoPageUrl();
                intent.putExtra("title", this.mPlayerController.getTitleText());
                intent.putExtra("url", webUrl);
                intent.putExtra("sharePicUrl", "http://res.video-cdn.example/hotvideo/res/img/videoshare.png");
                intent.putExtra("eShareChannel", 15);
                // Title and video page URL also travel as a serialised ShareVideoInfo alongside
                // the plain extras.
                intent.putExtra("customInfo", info.toByteArray());
                intent.setPackage("com.tencent.mtt");
                // A failing start is caught and printed, and the mode-specific statistic after it
                // is then skipped.
                try
                {
                    this.mContext.startActivity(intent);
                    if (this.mPlayerController.getScreenMode() == 104) {
                        TBSStatManager.getInstance().userBehaviorStatistics("ADNT90");
                    } else if (this.mPlayerController.getScreenMode() == 102) {
                        TBSStatManager.getInstance().userBehaviorStatistics("ADNT91");
                    }
                } catch (Exception noSupport) {
                    noSupport.printStackTrace();
                }
            } else {
                // The popup is offset by the top bar height.
                int toolsHeight = mControlPanel.getTopBarHeight();
                new SharePopupView(this.mContext, this,
                    this.mControlPanel, toolsHeight, 0).show3();
            }

            TBSStatManager.getInstance().userBehaviorStatistics("ADNT74");
            if (this.mPlayerController.getScreenMode() == 104)
            {
                TBSStatManager.getInstance().userBehaviorStatistics("ADNT78");
            }
        }
    }

    /**
     * Forwards the offset together with the current duration to the progress helper;
     * updateGestureSeek does the same.
     */
    public void setProgressRatioValue(int offset)
    {
        this.mButtonStateHelper.setProgressRatio(offset,
            this.mPlayerController.getDuration());
    }

    public void play(H5VideoInfo videoInfo, int screenMode)
    {
        this.mPlayerController.play(videoInfo, screenMode);
    }

    /**
     * The visit is stored under the episode's video id with the current subtitle index value
     * before the player switches; episodeInfo must not be null.
     */
    public void playEpisode(H5VideoEpisodeInfo episodeInfo, boolean autoStart)
    {
        VideoManager.getInstance().getH5VideoDataManager().saveVideoVisit(episodeInfo.mVideoId, this.getPlayerLayer());
        this.mPlayerController.playEpisode(episodeInfo, autoStart);
    }

    public void playLive(H5VideoInfo videoInfo)
    {
        this.mPlayerController.playLive(videoInfo);
    }

    /**
     * Tells the DLNA ability only while the decoder session is not ready.
     */
    public void notifyDlnaVideoShowing() {
        if (this.mDlnaAbility != null) {
            if (!VideoDecodeSoSession.getInstance(this.mContext).isDecoderReady()) {
                this.mDlnaAbility.onVideoStartShowing();
            }
        }
    }

    /**
     * The panel gives up focus first. The launch is skipped when the player has no parent view
     * group, but the focus change stays.
     */
    public void showBundleSharePanel(int entry) {
        this.mControlPanel.setFocusable(false);
        this.mControlPanel.setFocusableInTouchMode(false);
        this.mControlPanel.clearFocus();

        Bundle b = new Bundle();
        b.putString("title", this.mPlayerController.getTitleText());
        b.putString("webUrl", this.mPlayerController.getWebUrl());
        b.putInt("from", entry);

        ViewGroup parent = this.mPlayerController.getVideoParentGroup();
        if (parent != null) {
            SharePanelLauncher.launch(this.getContext(), parent, b, new BundleCallback(this));
        }
    }

    public void toggleDanmu() {
        if (this.mDanmuController != null) {
            this.mDanmuController.toggleDanmu();
        }
    }

    public void registerController(VideoMediaAbilityControllerBase controller)
    {
        this.mAutoHideHelper.addController(controller);
    }

    public boolean isFavorite()
    {
        H5VideoVisitInfo visitInfo = this.getVisitInfo();
        return visitInfo == null ? false : visitInfo.isFavorite();
    }

    /**
     * Writes one button state and pushes the whole snapshot at once, unlike the update methods
     * that wait for updateButtonState.
     */
    @Override
    public void setControllerBtnStatus(int btnId, int state)
    {
        this.mPanelState.setButtonState(btnId, state);
        this.mControlPanel.setPanelInfo(this.mPanelState);
    }

    public void setCurrentClassifyId(int classifyId)
    {
        this.mPlayerController.currentClassifyId = classifyId;
    }

    public void setCurrentLiveID(long liveID)
    {
        this.mPlayerController.currentLiveId = liveID;
    }

    /**
     * Requests episodes with the player's current episode info, which may be null.
     */
    public void requestEpisodes() {
        if (this.mEpisodeAbility != null) {
            this.mEpisodeAbility.request(this.mPlayerController.getEpisodeInfo());
        }
    }

    public void onPlaceholder() {
    }

    public int getVideoQuality() {
        return this.mPlayerController.getQualityLevel();
    }

    public int getNetworkState() {
        return this.mPlayerController.getNetType();
    }

    /**
     * Needs a DLNA ability and a Wi-Fi connection; isFeatureEnabled(5) builds on this.
     */
    public boolean isDlnaAvailable() {
        return this.mDlnaAbility != null && EngineConfig.getInstance().isWifi();
    }

    /**
     * Pauses danmu, cancels auto-hide, refreshes the pause button and pauses the episode
     * controller; onForeground reverses each step in the same order.
     */
    public void onBackground()
    {
        if (this.mDanmuController != null) {
            this.mDanmuController.pauseDanmu();
        }
        this.mAutoHideHelper.cancelAutoHide();
        refreshPauseButton();
        this.mEpisodeController.onPause();
        if (this.mTopBarController != null) {
            this.mTopBarController.onBackgroundAdv();
        }
    }

    public void onForeground() {
        if (this.mDanmuController != null) {
            this.mDanmuController.resumeDanmu();
        }
        this.mAutoHideHelper.releaseAutoHide();
        refreshPauseButton();
        this.mEpisodeController.onResume();
        if (this.mTopBarController != null) {
            this.mTopBarController.onForeground();
        }
    }

    // ---- what the panels, dialogs and the player ask of the controller

    private boolean mAdvDismissed = false;

    @Override
    public Context getAppContext() {
        return this.mContext.getApplicationContext();
    }

    /**
     * Falls back to the construction context when the player has no activity.
     */
    public Context getActivityContext() {
        Context activity = this.mPlayerController.getActivity();
        return activity != null ? activity : this.mContext;
    }

    public Context getHostContext() {
        return this.mPlayerController.getPlayerContext();
    }

    @Override
    public boolean isFullScreen() {
        return this.mPlayerController.isFullscreenLike();
    }

    /**
     * Always requests mode 102, whatever the current mode.
     */
    @Override
    public void enterFullScreen() {
        this.mPlayerController.switchScreen(102);
    }

    /**
     * Back to the inline player, or out of the player when it never was inline.
     */
    @Override
    public void exitFullScreen() {
        this.mPlayerController.closeVideoView();
    }

    /**
     * Requests mode 103, the mode in which isAdvDisabled and isFloatTipEnabled change.
     */
    public void switchToWindowMode() {
        this.mPlayerController.switchScreen(103);
    }

    @Override
    public int getPlayerWidth() {
        return getViewWidth();
    }

    @Override
    public int getPlayerHeight() {
        return getViewHeight();
    }

    /**
     * Top and bottom margins are the panel's bar heights, which getStaticButtonTop and
     * getStaticButtonBottom reuse.
     */
    public int getTopMargin() {
        return this.mControlPanel.getTopBarHeight();
    }

    public int getBottomMargin() {
        return this.mControlPanel.getBottomBarHeight();
    }

    /**
     * The static recommendation sits between the top and bottom bars.
     */
    public int getStaticButtonTop() {
        return getTopMargin();
    }

    public int getStaticButtonBottom() {
        return getBottomMargin();
    }

    public View getPlayerRootView() {
        return this.mPlayerController.getVideoView();
    }

    public void addDanmuView(VideoDanmuSurfaceView view, ViewGroup.LayoutParams params) {
        this.mPlayerController.addVideoView(view, params);
    }

    public void removeDanmuView(VideoDanmuSurfaceView view) {
        this.mPlayerController.removeVideoView(view);
    }

    public int getVideoDuration() {
        return this.mPlayerController.getDuration();
    }

    /**
     * Danmu and barrage requests are keyed by the page of the video, or its url without one.
     */
    public String getVideoKey() {
        String webUrl = this.mPlayerController.getWebUrl();
        return !TextUtils.isEmpty(webUrl) ? webUrl : this.mPlayerController.getVideoUrl();
    }

    public long getVideoId() {
        return this.mPlayerController.getVideoID();
    }

    public String getCurrentVideoUrl() {
        return this.mPlayerController.getVideoUrl();
    }

    /**
     * Formatted as width x height, e.g. 1280x720.
     */
    public String getCurrentVideoSize() {
        return this.mPlayerController.getVideoWidth() + "x" + this.mPlayerController.getVideoHeight();
    }

    /**
     * A snapshot for sharing is taken from the video itself.
     */
    public String getVideoFrameUrl() {
        return this.mPlayerController.getVideoUrl();
    }

    /**
     * A null video info is replaced by a new H5VideoInfo, so callers always get an object.
     */
    public H5VideoInfo getPageInfo() {
        H5VideoInfo info = this.mPlayerController.getVideoInfo();
        return info != null ? info : new H5VideoInfo();
    }

    /**
     * The host's ad position for this page, -1 without one.
     */
    public int getPositionId() {
        return getPageInfo().mExtraData.getInt("positionId", -1);
    }

    /**
     * 0 counts as present; only negative values, including the -1 default, count as absent.
     */
    public boolean hasPositionId() {
        return getPositionId() >= 0;
    }

    public int getStaticRecommState() {
        return this.mPlayerController.getPlayState();
    }

    public int getStreamType() {
        return this.mPlayerController.getVideoType();
    }

    public boolean isFeatureSupported(int feature) {
        return isFeatureEnabled(feature);
    }

    public boolean isFeedsVideo() {
        return this.mPlayerController.isFeedsVideo();
    }

    /**
     * The danmu setting of the "local" host (type 3) rather than the network one.
     */
    public boolean isLocalPlayer() {
        return VideoManager.getInstance().getVideoHostType() == 3;
    }

    public boolean isMiniQb() {
        return VideoManager.getInstance().getVideoHostType() == 2;
    }

    public boolean isMiniQbMode() {
        return isMiniQb();
    }

    /**
     * True when BrowserPackageUtils finds package info for that package name.
     */
    public boolean isMomentsShareAvailable() {
        return BrowserPackageUtils.getPackageInfoOrNull("com.tencent.mm", this.mContext, 0) != null;
    }

    public boolean isRestrictedVideo() {
        return VideoManager.getInstance().getVideoHost().isIncognito();
    }

    /**
     * Needs the video product switch and a non-local source; canShowRecommend also excludes
     * restricted videos.
     */
    public boolean isRecommEnabled() {
        return VideoConfig.getInstance().isVideoProductEnabled() && !isLocalVideo();
    }

    public boolean canShowRecommend() {
        return isRecommEnabled() && !isRestrictedVideo();
    }

    public boolean isPreviewing() {
        return this.mPlayerController.isPreloadMode();
    }

    public boolean canShowButton() {
        return isFullScreen();
    }

    /**
     * Reports panel visibility, the same value as isTopUiVisible and isPanelShown.
     */
    public boolean isButtonHighlighted() {
        return this.mControlPanel.isPanelVisible();
    }

    public boolean isBubbleMode() {
        return this.mPlayerController.getScreenMode() == 102;
    }

    public boolean isFloatTipEnabled() {
        return this.mPlayerController.getScreenMode() != 103;
    }

    public boolean isGestureLocked() {
        return this.mControlPanel.isLocked();
    }

    public boolean isTopUiVisible() {
        return this.mControlPanel.isPanelVisible();
    }

    public boolean isPlaybackReady() {
        return this.mPlayerController.isPrepared();
    }

    public boolean isPlaybackStopped() {
        // The inverse of the player's busy state, so it is false whenever isPausedByUser is true.
        return !this.mPlayerController.isBusyState();
    }

    public boolean isVideoPlaying() {
        return this.mPlayerController.isPlayingNow();
    }

    public boolean isUserPaused() {
        // Play state 4 alone counts as a user pause.
        return this.mPlayerController.getPlayState() == 4;
    }

    /**
     * Blocked by the global feature switch or by the player's ad permission; isAdSuppressed adds
     * the dismissal flag and mode 103.
     */
    public boolean isAdBlocked() {
        return VideoUtils.isFeatureDisabled() || !this.mPlayerController.canPlayAd();
    }

    public boolean isAdSuppressed() {
        return isAdBlocked() || isAdvDisabled();
    }

    /**
     * Ads stay away once the user dismissed one, and in the lite window.
     */
    public boolean isAdvDisabled() {
        return this.mAdvDismissed || this.mPlayerController.getScreenMode() == 103;
    }

    /**
     * Feeds isAdvDisabled; nothing here resets it.
     */
    public void setAdvDismissed(boolean dismissed) {
        this.mAdvDismissed = dismissed;
    }

    /**
     * Every ad event pauses auto-hide; the event value is not inspected.
     */
    public void notifyAdvEvent(int event) {
        this.mAutoHideHelper.pauseAutoHide();
    }

    /**
     * Auto-hide runs only while the panel is enabled.
     */
    public void setControlsEnabled(boolean enabled) {
        this.mControlPanel.setEnabled(enabled);
        if (enabled) {
            this.mAutoHideHelper.startAutoHide();
        } else {
            this.mAutoHideHelper.pauseAutoHide();
        }
    }

    public void onDialogShown() {
        this.mAutoHideHelper.pauseAutoHide();
    }

    public void onDialogDismissed() {
        this.mAutoHideHelper.startAutoHide();
    }

    public void onFloatDialogShown() {
        this.mControlPanel.hidePanel(true);
    }

    public void onRecommendShown() {
        this.mAutoHideHelper.pauseAutoHide();
    }

    public void onGestureStart() {
        this.mAutoHideHelper.pauseAutoHide();
    }

    public void onGestureEnd() {
        this.mAutoHideHelper.startAutoHide();
    }

    /**
     * A gesture seek is done: the danmu follows the new position.
     */
    public void onSeekRequest() {
        syncDanmuPosition();
    }

    /**
     * Always shown as a real seek so the tip appears; the forward flag is not used.
     */
    public void showSeekProgress(int position, boolean showInfo, boolean forward) {
        seekTo(position, true, showInfo);
    }

    public void updateGestureSeek(int position) {
        this.mButtonStateHelper.setProgressRatio(position, this.mPlayerController.getDuration());
    }

    /**
     * 1 pauses, anything else plays.
     */
    public void setPlaybackState(int state) {
        if (state == 1) {
            this.mPlayerController.dispatchPause(1);
        } else {
            this.mPlayerController.dispatchPlayback(1);
        }
    }

    /**
     * Skips the call when the panel is already visible, so auto-hide is not restarted.
     */
    public void showControlsOnce() {
        if (!this.mControlPanel.isPanelVisible()) {
            showControls();
        }
    }

    /**
     * Runs the full panel rebuild for the current play state.
     */
    public void refreshControllerLayout() {
        updateButtonState(this.mPlayerController.getPlayState());
    }

    public void openUrlByPlayer(String url) {
        this.mPlayerController.handleUrl(url);
    }

    public Object dispatchEvent(String name, Bundle params) {
        return this.mPlayerController.invokeWebViewMiscCallback(name, params);
    }

    public void stopAndRelease(boolean withUi) {
        this.mPlayerController.stopAndRelease(withUi);
    }

    public void showDownloadProgress(int percent) {
        this.mButtonStateHelper.updateLoadingPercent(percent);
    }

    /**
     * Logs the error, then shows it through the progress helper with its flag set to false.
     */
    public void onError(int what, int extra, String info) {
        LogUtils.d(TAG, "onError " + what + ":" + extra + " " + info);
        this.mButtonStateHelper.showErrorInfo2(what, extra, false);
    }

    public void showNoDataTips() {
        // Goes through makeText, so the text is an in-video tip or a host toast depending on
        // readiness and mode.
        makeText(ResourceUtils.getString("video_no_data_tips"));
    }
}
