/*
 * Turns player events into what a video panel shows: a loading bar with its text, an error view, a
 * position bar and time text, all pushed to panelView through two models, progressModel for
 * loading and errors and timePanel for position. enterLoadingStatus keeps a small state number
 * (loadingState, with the one before it), and each event handler moves it and turns the nested
 * scheduler's loops on or off. While the loading type is 1, a 100 ms timer grows a guessed loading
 * percent from elapsed time times progressRatio, and marker buffer values from updateBufferPercent
 * re-aim that ratio. Error pairs from showErrorInfo2 become resource texts in showErrorState.
 * release ends the scheduler and the formatter, after which both format methods return "".
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.StringUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.data.H5VideoDataManager;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.mtt.video.internal.media.VideoDecodeSoSession;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.player.ui.panel.ProgressInfo;
import com.tencent.mtt.video.internal.player.ui.panel.VideoLoadingStatus;
import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

import java.util.Formatter;
import java.util.Locale;

/**
 * Nothing here owns a lock; every field is plain and is read and written both from the public
 * methods and from the handler callbacks below.
 */
public class ProgressBarController
{
    private static final String TAG = "H5VideoProgressBarController";

    /**
     * Position, secondary progress and time texts, all handed over whole by
     * panelView.updatePanelInfo.
     */
    private ProgressInfo timePanel;
    /**
     * Loading percent, UI state codes, loading text and error fields, handed over whole by
     * panelView.onLoadingStatusChanged after each change.
     */
    private VideoLoadingStatus progressModel;
    private VideoMediaControllerView panelView;

    PlayerController host;
    H5VideoPlayer player;

    /**
     * Kept from the last showErrorState so that updateUIState(8) can show the same error again.
     */
    public int errorCode;
    /**
     * Set only by error states 8 and 15, the two that offer a download button.
     */
    public boolean needsDownload;
    public boolean cannotRetry;
    public String waitPlayText;

    /**
     * Wall time of the last timer tick; the next tick adds the time since then to
     * estimatedProgress.
     */
    private long lastUpdateTime;
    /**
     * Loading percent gained per millisecond of guessed progress; at 0.05 a 100 ms tick adds 5
     * percent.
     */
    private float progressRatio;
    /**
     * 0 after startProgress, 1 after buffer marker 90, 2 after marker -2, 3 once the percent
     * reaches 99 in phase 1 or 2, 4 after markFinished; at 3 or above updateBufferPercent stops
     * the timer and ignores input.
     */
    private byte progressPhase;
    /**
     * Milliseconds of simulated loading; the guessed percent is this value times progressRatio.
     */
    private long estimatedProgress;
    /**
     * When startProgress ran; marker recalibration divides by the time since then.
     */
    private long startTime;
    private long nowTime;
    private long deltaTime;
    /**
     * Last type given to updateLoadingType, -1 until then and after states 4, 5, 7 and 8; only
     * type 1 lets onTimerTick move the percent.
     */
    int loadingType;
    public boolean soUpdateFailed;

    ProgressUpdateHandler updateScheduler;
    /**
     * Last state taken by enterLoadingStatus (0 to 8), -1 before the first; previousLoadingState
     * holds the one before it.
     */
    private int loadingState;
    private int previousLoadingState;

    /**
     * Reused for every wait text so no new builder is made each tick.
     */
    private StringBuilder waitTextBuilder;

    /**
     * Last time the wait text was rebuilt with the current speed; keeps that rebuild to once per
     * second.
     */
    private long lastTimerTime;

    /**
     * Receives messages 100 to 104 from this class; removeUiMessages drops 100, 102, 103 and 104
     * from its queue.
     */
    Handler uiHandler;
    StringBuilder formatBuilder;
    /**
     * Writes into formatBuilder, so each format call must first empty the builder; both are set to
     * null by release.
     */
    Formatter formatter;


    public ProgressBarController(PlayerController host, H5VideoPlayer player,
                                 VideoMediaControllerView panelView)
    {
        this.waitPlayText = ResourceUtils.getString("video_progress_wait_for_play");
        this.loadingType = -1;

        soUpdateFailed = false;

        // Used only until startProgress picks a ratio for the network and player.
        this.progressRatio = 0.05f;
        progressPhase = 0;

        estimatedProgress = 0;

        this.startTime = 0;
        this.nowTime = 0;
        this.deltaTime = 0;

        // Created on the calling thread, so that thread needs a Looper and the loops run on it.
        updateScheduler = new ProgressUpdateHandler();

        this.loadingState = -1;
        this.previousLoadingState = -1;

        waitTextBuilder = new StringBuilder();

        this.lastTimerTime = 0;

        uiHandler = new ProgressMessageHandler(this);

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());


        this.host = host;
        this.player = player;
        this.panelView = panelView;
        timePanel = new ProgressInfo();
        progressModel = new VideoLoadingStatus();
    }

    /**
     * 画面上显示错误信息，用于顶部view和中部的button
     *
     * @param errorStatus 错误码
     * @param errorUrl    错误类型与错误码拼成的描述
     * @param canNotRetry 是否不可重试
     */
    void showErrorState(int errorStatus, String errorUrl, boolean canNotRetry)
    {

        // The panel is shown first, also in toast mode, before any text is picked.
        panelView.showPanel(true);
        // Every error offers a retry text unless the caller forbids it; cases 4, 6, 8 and 15 put
        // their own button text instead.
        String buttonText = "";
        if (!canNotRetry) {
            buttonText = ResourceUtils.getString("video_download_so_failed_retry");
        }
        String title;
        String bSubtitle = "";

        String lSubtitle = "";

        // These two flags are cleared so that only the code shown now can set them again.
        errorCode = errorStatus;
        cannotRetry = canNotRetry;
        needsDownload = false;
        soUpdateFailed = false;
        //只要出错误就要调整到出错状态
        enterLoadingStatus(7);
        // Codes that VideoUtils knows get one of two general titles; others go to the switch,
        // where negative values are player codes passed through by showErrorInfo2 and small ones
        // are this class's own categories.
        if (VideoUtils.isVideoErrorCode(errorStatus)) {
            if (errorStatus == -21010) {
                title = ResourceUtils.getString("video_nonetwork_message");
            } else {
                title = ResourceUtils.getString("video_response_error_message");
            }
        } else {
            switch (errorStatus) {
                case Integer.MIN_VALUE:
                case -10108:
                case -10107:
                case -10105:
                    title = ResourceUtils.getString("video_cannot_play_error_message");
                    break;
                case -10113:
                    title = ResourceUtils.getString("video_no_memory_error_message");
                    break;
                case -10110:
                    // The same code gets a no-network title or a network-error title, depending on
                    // the connection at this moment.
                    if (!EngineConfig.getInstance().isNetAvailable()) {
                        title = ResourceUtils.getString("video_nonetwork_message");
                    } else {
                        title = ResourceUtils.getString("video_network_error_message");
                    }
                    break;
                case 0:
                    title = ResourceUtils.getString("video_download_so_failed_text");
                    break;
                case 1:
                    title = ResourceUtils.getString("video_get_so_update_failed");
                    soUpdateFailed = true;
                    break;
                case 2:
                    title = ResourceUtils.getString("video_unkown_error_message");
                    break;
                case 3:
                    if (!EngineConfig.getInstance().isNetAvailable()) {
                        title = ResourceUtils.getString("video_nonetwork_message");
                    } else {

                        // With an empty title the panel still gets the retry button text, unless
                        // the caller forbade retry.
                        if (player.getVideoType() == 2 &&
                            !TextUtils.isEmpty(player.getWebUrl())) {
                            // 改为打开网页地址，不显示错误文字
                            player.handleUrl(player.getWebUrl());
                            title = "";
                            break;
                        }
                        title = ResourceUtils.getString("video_invalid_url_message");
                    }
                    break;
                case 4:
                    title = ResourceUtils.getString("video_download_no_space_oneSD_left");
                    buttonText = ResourceUtils.getString("video_download_no_space_oneSD_center");
                    bSubtitle = ResourceUtils.getString("video_download_no_space_oneSD_right");
                    lSubtitle = ResourceUtils.getString("video_download_so_failed_retry");
                    break;
                case 5:
                    title = ResourceUtils.getString("video_load_so_error");
                    break;
                case 6:
                    title = ResourceUtils.getString("video_url_not_found");
                    buttonText = ResourceUtils.getString("video_play_from_weburl");
                    break;
                case 7:
                    title = ResourceUtils.getString("video_no_so_not_support");
                    break;
                case 8: {
                    // Worked case: a size of 3,145,728 gives 3145728 / 1048576 = 3.0 in the title.
                    int packageSize = VideoDecodeSoSession.getInstance(
                        host.getContext()).getPackageSize();
                    // 以MB为单位显示，取不到大小时显示1.63
                    title = ResourceUtils.formatString("video_no_so_need_download",
                        Double.valueOf(packageSize > 0 ? packageSize / (1024 * 1024.0) : 1.63));
                    buttonText = ResourceUtils.getString("video_no_so_need_retry_download");
                    needsDownload = true;
                    break;
                }
                case 9:
                    title = ResourceUtils.getString("video_SDcard_error_message");
                    break;
                case 10:
                    title = ResourceUtils.getString("video_format_notsupport_error_message_left");
                    break;
                case 11:
                    title = ResourceUtils.getString("video_no_SDcard_error_message");
                    break;
                case 12:
                    title = ResourceUtils.getString("video_request_episode_error");
                    break;
                case 13:
                    title = ResourceUtils.getString("video_file_invalid_error_message_left");
                    break;
                case 15:
                    needsDownload = true;
                    title = ResourceUtils.getString("video_data_dir_no_space");
                    buttonText = ResourceUtils.getString("video_no_so_need_retry_download");
                    break;
                case 16:
                    title = ResourceUtils.getString("video_sniff_failed");
                    break;
                case 17:
                    title = ResourceUtils.getString("video_get_so_update_failed");
                    break;
                default:
                    title = "";
                    break;
            }
        }

        // Toast mode joins all four texts into one toast and leaves progressModel untouched;
        // otherwise the four fields are set and the panel is told.
        if (player.isToastMode()) {
            host.makeText(title + buttonText + bSubtitle + lSubtitle);
        } else {
            progressModel.errorTitle = title;
            progressModel.errorButtonText = buttonText;
            progressModel.errorSubtitle = bSubtitle;
            progressModel.errorRetryText = lSubtitle;
            panelView.onLoadingStatusChanged(progressModel);
        }
    }

    /**
     * Builds the wait text plus a space plus the download speed string; a negative speed leaves
     * only the wait text and the trailing space.
     */
    private String getWaitPlayText()
    {
        int downloadSpeed = player.getDownloadSpeed();
        LogUtils.d(TAG, "getWaitPlayText:" + downloadSpeed);
        waitTextBuilder.setLength(0);
        String progressText = "";
        if (downloadSpeed >= 0) {
            progressText = StringUtils.getSpeedString(downloadSpeed);
        }
        waitTextBuilder.append(waitPlayText).append(" ").append(progressText);

        return waitTextBuilder.toString();
    }

    /**
     * Rebuilds the wait text with the speed of now and pushes it to the panel.
     */
    private void updateWaitPlayText()
    {
        progressModel.loadingText = getWaitPlayText();
        panelView.onLoadingStatusChanged(progressModel);
    }

    private void removeUiMessages()
    {
        uiHandler.removeMessages(100);
        uiHandler.removeMessages(102);
        uiHandler.removeMessages(103);
        uiHandler.removeMessages(104);
    }

    /**
     * State code for the loading view; embedded and non-embedded players get different codes.
     */
    private int getLoadingState()
    {
        if (host.isEmbedPlayer()) {

            return 12;
        } else {

            return 11;
        }
    }

    /**
     * Same split as getLoadingState, for the error view.
     */
    private int getErrorLoadingState()
    {
        if (host.isEmbedPlayer()) {

            return 15;
        } else {

            return 14;
        }
    }

    /**
     * Runs on each 100 ms message while the timer is on, and once at once when it is turned on.
     */
    protected void onTimerTick()
    {
        // With no network the timer stops and the phase goes to 4, so later buffer markers are
        // ignored.
        if (!EngineConfig.getInstance().isNetAvailable()) {
            markFinished();
            return;
        }

        if (loadingType == 1) {
            nowTime = System.currentTimeMillis();
            // A late tick counts for at most 100 ms, so a pause of the message queue cannot jump
            // the bar.
            deltaTime = Math.min(nowTime - lastUpdateTime, 100);
            estimatedProgress += deltaTime;
            lastUpdateTime = nowTime;
            // Worked case: ratio 0.05 and 400 ms gathered give 20; the bar moves only when this is
            // above the shown percent and below 100, so it never goes back and never shows 100
            // from a guess.
            int estimated = (int) (estimatedProgress * progressRatio);
            if (progressModel.percent < estimated && estimated < 100) {
                setPercent(estimated);
            }

            boolean updateWait = (nowTime - lastTimerTime) > 1000;
            if (updateWait) {
                updateWaitPlayText();
                lastTimerTime = nowTime;
            }
            // Phase 3 is only reached from 1 or 2; the next updateBufferPercent then turns the
            // timer off.
            switch (progressPhase) {
                case 1:
                case 2:
                    if (progressModel.percent >= 99)
                    {
                        progressPhase = 3;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only a pending seek (state 6) turns into playing here; other states stay.
     */
    public void onSeekWaitFinish()
    {
        LogUtils.d(TAG, "seekWaitFinish");
        if (loadingState == 6) {
            enterLoadingStatus(4);
        }
    }

    void setSecondaryProgress(int progress)
    {
        LogUtils.d(TAG, "setSecondaryProgress pos = " + progress);
        timePanel.secondaryProgress = progress;
        panelView.updatePanelInfo(timePanel);
    }

    /**
     * Takes real buffer percents and the marker values 90, -2 and -1; with previousLoadingState 2
     * it is fed through updateLoadingPercent, which turns any negative value into 60.
     */
    public void updateBufferPercent(int bufferPercent, int urlType)
    {
        if (bufferPercent > 100) {
            bufferPercent = 100;
        }


        // After phase 3 or markFinished the guessed bar is over; the timer goes off and the value
        // is dropped.
        if (progressPhase >= 3) {
            updateScheduler.disableTimer();
            return;
        }

        // The marker path is skipped for the QVOD player, so for it 90 is a plain percent and
        // negatives change nothing.
        if ((bufferPercent == 90 || bufferPercent < 0) && player.getPlayerType() !=
                                                          IMediaPlayer.PlayerType.QVOD_PLAYER) {
            long now = System.currentTimeMillis() - startTime;
            if (bufferPercent == 90) {
                if (now != 0) {
                    // Re-aims the guess so that the rest of the bar takes one ninth of the time
                    // spent so far: percent 40 after 6000 ms gives 9 * 60 / 6000 = 0.09 per ms, 60
                    // percent in about 667 ms.
                    progressRatio = 9.0f * (100 - progressModel.percent) / now;
                }
                progressPhase = 1;
            } else if (bufferPercent == -2)
            {
                if (now != 0) {
                    // Ten percent for each span as long as the time spent so far: after 5000 ms
                    // the ratio is 0.002 per ms.
                    progressRatio = 10.0f / now;
                }

                progressPhase = 2;

            } else if (bufferPercent == -1)
            {
                // In state 3 this shows the connection-trouble text; in other states it clears the
                // loading text.
                updateLoadingType(7, loadingState, null);
            }

            // Rebases the gathered time so that the next tick starts from the shown percent: 40 /
            // 0.09 is about 444 ms.
            estimatedProgress = (long) (progressModel.percent / progressRatio);
            if (loadingType == 1) {
                updateScheduler.enableTimer();
            }

        } else if (bufferPercent > progressModel.percent) {
            setPercent(bufferPercent);
        }


    }

    /**
     * Maps a (type, code) pair from the player to an error state; type values other than 201, 202,
     * 206, 207 and 208 show nothing.
     */
    public void showErrorInfo2(int what, int extra, boolean cannotretry)
    {
        LogUtils.d(TAG, "showErrorInfo() errorType=" + what + ",errorCode=" + extra + " ," +
                        "isCanNotRetry=" + cannotretry);

        // str is "what:extra", e.g. "202:-10110", kept only as the description passed along.
        String status = "";
        status = status + what;
        String status1 = status + ":";
        String status2 = status1 + extra;
        String str = status2;
        LogUtils.d(TAG, "showErrorInfo:" + str);

        if (what == 208) {
            showErrorState(12, null, false);
        }

        if (what == 206) {
            showErrorState(6, null, cannotretry);
        }
        if (what == 207) {
            showErrorState(8, null, false);
        }

        if (what == 201) {
            // For type 201, code 3005 and 3014 get their own states and every other code the
            // general state 1.
            switch (extra) {
                case 3005:
                    showErrorState(17, null, cannotretry);
                    break;
                case 3014:
                    showErrorState(15, null, cannotretry);
                    break;
                default:
                    showErrorState(1, null, cannotretry);
                    break;
            }

        }
        if (what == 202) {
            // Code -1005 gives a toast and then also falls through to the general state 2 below.
            if (extra == -1005) {
                player.showErrorToast(ResourceUtils.getString("video_network_error_message"));
            }

            if (extra == -21058) {
                showErrorState(10, str, cannotretry);
            } else if (VideoUtils.isVideoErrorCode(extra)) {
                showErrorState(extra, str, false);
            } else if (extra == -10111 ||
                       (extra <= -10131 &&
                        extra >= -10150)) {
                showErrorState(3, str, cannotretry);
            } else if (extra == -10202) {
                showErrorState(10, str, cannotretry);
            } else if (extra == -10013) {
                showErrorState(13, str, cannotretry);
            }
            // 下面这几个错误码直接按原值显示
            else if (extra == -10113 ||
                     extra == -10108 ||
                     extra == Integer.MIN_VALUE ||
                     extra == -10110 ||
                     extra == -10105 ||
                     extra == -10107 ||
                     extra == -10206 ||
                     extra == -10205) {
                showErrorState(extra, str, cannotretry);
            } else {
                showErrorState(2, str, cannotretry);
            }
        }

    }

    /**
     * Shows position and duration as soon as they can be read.
     */
    public void onPlayerPrepared(IMediaPlayerInter player)
    {
        updateProgressUI();
    }

    public void onCompletion(String url)
    {
        LogUtils.d(TAG, "onCompletion");
        enterLoadingStatus(8);
    }

    /**
     * Skipped while in state 3; when paused (state 5) enterLoadingStatus refuses state 6, yet with
     * active set the decode wait text is still written.
     */
    public void onSeekWaitNotice(boolean active)
    {
        LogUtils.d(TAG, "seekWaitNotice");
        if (loadingState != 3) {
            enterLoadingStatus(6);
            if (active) {
                updateLoadingType(6, 6, null);
            }
        }

    }

    /**
     * A current time below 0 prints only the duration; 75,000 of 3,725,000 ms prints 00:01:15 /
     * 01:02:05, and 75,000 of 600,000 prints 01:15 / 10:00.
     */
    public String formatPositionAndDuration(int currentMillisecond, int durationMillisecond)
    {
        if (formatter == null || formatBuilder == null) {
            return "";
        }

        // Whole seconds: the millisecond part is cut off, not rounded.
        int positionSecond = currentMillisecond / 1000;
        int durationSecond = durationMillisecond / 1000;

        int currentSecond = positionSecond % 60;
        int currentMinute = (positionSecond / 60) % 60;
        int currentHour = positionSecond / 3600;

        int second = durationSecond % 60;
        int minute = (durationSecond / 60) % 60;
        int hour = durationSecond / 3600;

        formatBuilder.setLength(0);
        if (currentMillisecond <= -1) {
            if (hour > 0) {
                return formatter.format("%02d:%02d:%02d",
                    Integer.valueOf(hour),
                    Integer.valueOf(minute),
                    Integer.valueOf(second)).toString();
            } else {
                return formatter.format("%02d:%02d",
                    Integer.valueOf(minute),
                    Integer.valueOf(second)).toString();
            }
        } else {
            if (hour > 0) {
                return formatter.format("%02d:%02d:%02d / %02d:%02d:%02d",
                    Integer.valueOf(currentHour),
                    Integer.valueOf(currentMinute),
                    Integer.valueOf(currentSecond), Integer.valueOf(hour),
                    Integer.valueOf(minute),
                    Integer.valueOf(second)).toString();
            } else {
                return formatter.format("%02d:%02d / %02d:%02d",
                    Integer.valueOf(currentMinute),
                    Integer.valueOf(currentSecond), Integer.valueOf(minute),
                    Integer.valueOf(second)).toString();
            }
        }


    }

    /**
     * Ends the guessed bar; phase 4 stays until startProgress sets it back to 0.
     */
    public void markFinished()
    {
        updateScheduler.disableTimer();
        progressPhase = 4;
    }

    /**
     * Position on a 0 to 1000 scale, as made by setProgressRatio.
     */
    void setProgress(int progress)
    {
        LogUtils.d(TAG, "setProgress pos = " + progress);
        timePanel.progress = progress;
        panelView.updatePanelInfo(timePanel);
    }

    /**
     * The info text is not used; only message 102 is queued.
     */
    public void scheduleRateUpdate(String info)
    {
        uiHandler.sendEmptyMessage(102);
    }

    public void scheduleProgressUpdate()
    {
        uiHandler.sendEmptyMessage(100);
    }

    /**
     * Only while buffering (state 2), maps 0 to 100 onto 0 to 60: 50 gives 30, 150 gives 60;
     * updateLoadingPercent goes on from 60 afterwards.
     */
    public void setLoadingPercent(int percent)
    {
        final int MAX_SIZE = 60;

        if (loadingState == 2) {
            percent = percent * MAX_SIZE / 100;

            percent = percent > MAX_SIZE ? MAX_SIZE : percent;
            progressModel.percent = percent;
            panelView.onLoadingStatusChanged(progressModel);
        }
    }

    /**
     * Per-mille of the duration: 30,000 of 120,000 ms gives 250; the long product keeps positions
     * over about 35 minutes (times 1000) from overflowing int. A zero duration gives 0.
     */
    public void setProgressRatio(int newPosition, int duration)
    {
        if (duration != 0) {
            int progress = (int) ((1000L * newPosition) / duration);
            setProgress(progress);
        } else {
            setProgress(0);
        }
    }

    public void onPause()
    {
        enterLoadingStatus(5);
    }

    /**
     * After buffering was the state before, maps a percent to 60 plus a quarter of it: 0 gives 60,
     * 100 gives 85, negatives give 60.
     */
    public void updateLoadingPercent(int percent)
    {
        LogUtils.d(TAG, " updateVideoLoadingPercent progress = " + percent);
        int urlType = player.getUrlType();
        if (previousLoadingState == 2) {
            percent = Math.max(percent, 0) / 4 + 60;
        }
        updateBufferPercent(percent, urlType);
    }

    /**
     * Only in fullscreen is the current model pushed again; the state argument is not read.
     */
    public void onPlayerStatusChanged(int state, int playerMode)
    {
        if (H5VideoPlayer.isFullscreenMode(playerMode)) {
            panelView.onLoadingStatusChanged(progressModel);

        }
    }

    public void onPlay()
    {
        LogUtils.d(TAG, "onPlay");
        enterLoadingStatus(4);
    }

    /**
     * The delay rides as the message object and the message goes out at once; any waiting is left
     * to the receiver.
     */
    public void postProgressMessage(int delay)
    {
        if (player != null && uiHandler != null) {
            uiHandler.obtainMessage(101, Integer.valueOf(delay))
                     .sendToTarget();
        }
    }

    /**
     * 59,999 ms prints 00:59 and 3,600,000 ms prints 01:00:00; hours show only when at least one.
     */
    public String formatTime(int durationMillisecond)
    {
        if (formatter == null || formatBuilder == null) {
            return "";
        }
        int durationSecond = durationMillisecond / 1000;

        int second = durationSecond % 60;
        int minute = (durationSecond / 60) % 60;
        int hour = durationSecond / 3600;

        formatBuilder.setLength(0);
        if (hour > 0) {
            return formatter.format("%02d:%02d:%02d",
                Integer.valueOf(hour),
                Integer.valueOf(minute),
                Integer.valueOf(second)).toString();
        } else {
            return formatter.format("%02d:%02d",
                Integer.valueOf(minute),
                Integer.valueOf(second)).toString();
        }

    }

    public void onPlayStateChanged()
    {

        if (player.isPlayingNow()) {
            onPlay();
        } else {
            onPause();
        }
    }

    /**
     * For address type 2, goes to state 3 and, unless the guessed bar is already running, restarts
     * it from 61 after buffering, else from the shown percent, else from 0.
     */
    void restoreLoadingState()
    {
        if (player.getUrlType() == 2) {
            enterLoadingStatus(3);
            if (loadingType != 1) {
                int pc = -1;
                if (previousLoadingState == 2) //原来在缓冲中，继续后从61%开始
                {
                    pc = 61;
                } else if (progressModel.percent > 0) {
                    pc = progressModel.percent;
                }

                // Type 1 is what lets onTimerTick move the bar; markFinished then clears the old
                // timer and phase before startProgress turns the timer on again.
                updateLoadingType(1, 3, null);
                markFinished();
                startProgress(pc);
            }
        }
    }

    /**
     * Maps player state numbers to panel states; numbers not listed, such as 5, change nothing.
     */
    public void updateUIState(int newState)
    {
        LogUtils.d(TAG, "updateUIState" + newState);
        switch (newState) {

            case -1:
                host.getPanelState().playingState = 1;

                LogUtils.d(TAG, "H5VideoPlayer.PLAYER_STATE_RESETED");
                enterLoadingStatus(4);
                break;
            case 0:
                host.getPanelState().playingState = 1;
                // needIdleUi picks the idle view; without it, in video mode, for proxy types other
                // than 1 and outside preload mode, the wait text shows instead.
                if (player.needIdleUi) {
                    enterLoadingStatus(0);
                }
                if (host.isInVideoMode() && !player.needIdleUi &&
                    player.getProxyType() != 1 && !player.isPreloadMode()) {
                    enterLoadingStatus(3);
                    updateLoadingType(4, 3, waitPlayText);
                }
                break;
            case 1:
                enterLoadingStatus(2);
                host.showControlsOnce();
                break;
            case 2:
                if (player.getOriginPageUrl() != null) {
                    String srcUrl = ResourceUtils.getString("video_source_url_hunt") +
                                    UrlUtils.getHost(player.getOriginPageUrl());
                    panelView.setTitleAndSubtitle(player.getVideoTitle(), srcUrl);
                }
                // When state 2 is current, restoreLoadingState runs and, through
                // enterLoadingStatus(3), records 2 as the state before, so the bar restarts at 61.
                if (loadingState == 2) {
                    restoreLoadingState();
                } else {
                    uiHandler.sendEmptyMessageDelayed(103, 1 * 1000);
                }
                host.getPanelState().playingState = 1;
                break;

            case 3:
                onPlayStateChanged();
                host.getPanelState().playingState = 0;
                break;
            case 4:
                if (!player.isPlayingNow()) {
                    onPause();
                }
                host.getPanelState().playingState = 0;
                break;
            case 6:
                enterLoadingStatus(5);
                updateProgressUI();
                break;
            case 7:
                host.restoreControlView();
                uiHandler.sendEmptyMessageDelayed(104, 500);
                break;
            case 8:
                showErrorState(errorCode, null, cannotRetry);
                break;
            case 9: {
                String[] switchPicTypeNames = ResourceUtils.getStringArray("video_hd_items_list");
                String switchHd = ResourceUtils.getString("video_play_start_switching_hd");
                // The player layer is used as index into the quality names, so it must fall inside
                // that array.
                switchHd = switchHd.replace("%s",
                    switchPicTypeNames[host.getPlayerLayer()]);
                // Without quality switching the whole text becomes the plain wait text; the live
                // channel name below is still added after it.
                if (!player.supportHdSwitch) {
                    switchHd = ResourceUtils.getString(
                        "video_progress_wait_for_play");
                }
                if (player.liveSourceId != -1 && player.liveChannelId.longValue() != -1L) {
                    switchHd = switchHd + ":" + H5VideoDataManager.getInstance()
                                                                  .getLiveNameById(
                                                                      player.liveSourceId,
                                                                      player.liveChannelId);
                }
                enterLoadingStatus(3);
                updateLoadingType(4, 3, switchHd);
            }
            break;
            case 10:
                enterLoadingStatus(3);
                updateLoadingType(4, 3, waitPlayText);

                break;
            default:
                break;
        }
    }

    /**
     * Only while the buffer is in [0, 100): a pending seek shows the speed, a pause shows it only
     * off mobile networks, and other states keep their text. Outside that range the text is
     * cleared and the rate loop stops. The model is pushed in every case.
     */
    protected void updateRateText()
    {
        int bufferPec = player.getBufferPercent();
        if (bufferPec >= 0 && bufferPec < 100) {
            int rate = player.getDownloadSpeed();

            LogUtils.d(TAG, "updateRateTextUIRate:" + rate);
            if (loadingState == 6) {
                if (rate >= 0) {
                    progressModel.loadingText = StringUtils.getSpeedString(rate);
                } else {
                    progressModel.loadingText = "";
                }
            } else if (loadingState == 5) {
                if (!EngineConfig.getInstance().isMobileNetWork()) {
                    if (rate >= 0) {
                        progressModel.loadingText = StringUtils.getSpeedString(rate);
                    } else {
                        progressModel.loadingText = "";
                    }
                } else {
                    progressModel.loadingText = "";
                }
            }
        } else {
            progressModel.loadingText = "";
            updateScheduler.disableRateUpdate();
        }
        panelView.onLoadingStatusChanged(progressModel);
    }

    /**
     * Any negative start becomes 0 for all player types.
     */
    public void startProgress(int pc)
    {
        if (pc < 0) {
            if (player.getPlayerType() == IMediaPlayer.PlayerType.QVOD_PLAYER) {
                pc = 0;
            } else {
                pc = 0;
            }
        }
        setPercent(pc);
        progressPhase = 0;
        lastUpdateTime = System.currentTimeMillis();
        startTime = lastUpdateTime;
        // Network ratio first, then overridden: stream schemes get 0.01 and every player but
        // WONDER gets 0.05, so only WONDER keeps the slow ratio; at 1e-05 it takes 100 seconds of
        // ticks to add one percent.
        if (EngineConfig.getInstance().isMobileNetWork()) {
            progressRatio = 6e-06f;
        } else {
            progressRatio = 1e-05f;
        }


        // The guess starts from 0 and not from pc, so a start of 61 at 0.05 per ms stays until
        // about 1220 ms have gone by.
        estimatedProgress = 0;
        //rtsp、rtmp、mms 等流地址
        String videoUrl = player.videoUrl2;
        if (videoUrl != null && (videoUrl.toLowerCase().startsWith("rtsp://") ||
                                 videoUrl.toLowerCase().startsWith("rtmp://") ||
                                 videoUrl.toLowerCase().startsWith("mms://") ||
                                 videoUrl.toLowerCase().startsWith("mmsh://") ||
                                 videoUrl.toLowerCase().startsWith("mmst://"))) {
            progressRatio = 0.01f;
        } else if (player.getPlayerType() != IMediaPlayer.PlayerType.WONDER_PLAYER) {
            progressRatio = 0.05f;
        }

        updateScheduler.enableTimer();
    }

    protected void updateProgressUI()
    {
        int newPosition = player.getCurrentPosition();
        setProgressRatio(newPosition, player.getDuration());
        updateTimeText(newPosition);
    }

    /**
     * The absolute value turns -1 into 1, and anything above 100 becomes 100;
     * enterLoadingStatus(6) writes -1 straight to the model and does not go through here.
     */
    public void setPercent(int percent)
    {
        percent = Math.abs(percent);
        if (percent > 100) {
            percent = 100;
        }
        progressModel.percent = percent;
        LogUtils.d(TAG, "setPercent " + percent);
        panelView.onLoadingStatusChanged(progressModel);

    }

    /**
     * Nothing is shown for live streams; a position below 0 keeps the old position text while the
     * duration text is still refreshed.
     */
    protected void updateTimeText(int progress)
    {
        if (!player.isLiveStream()) {
            if (progress > -1) {
                timePanel.positionText = formatTime(progress);
            }
            timePanel.durationText =
                formatTime(player.getDuration());
            panelView.updatePanelInfo(timePanel);
        }
    }

    public void startProgressUpdates()
    {
        updateScheduler.enableProgressUpdate();
    }

    /**
     * The same state again only logs and pushes nothing; states 5 and 6 may also refuse, leaving
     * loadingState as it was.
     */
    public void enterLoadingStatus(int status)
    {
        if (status == loadingState) {
            LogUtils.d(TAG, "enterLoadingStatus eqal" + status);
        } else {
            LogUtils.d(TAG, "enterLoadingStatus " + status);
            // Idle view: UI mode 7 in video mode, 6 otherwise.
            if (status == 0) {
                progressModel.state = 13;
                int mode = 7;
                if (!host.isInVideoMode()) {
                    mode = 6;
                }
                panelView.changeUiMode(mode);
            } else if (status == 1) {
                // While playing, the model state and text are left alone, yet loadingState still
                // becomes 1 below.
                if (loadingState != 4) {
                    progressModel.state = getLoadingState();
                    updateLoadingType(3, 1, null);
                }
            } else if (status == 2) {
                // Buffering restarts the percent at 0 and shows the download text through type 0.
                updateScheduler.disableRateUpdate();
                progressModel.percent = 0;
                progressModel.state = getLoadingState();
                updateLoadingType(0, 2, null);
            } else if (status == 3) {
                updateScheduler.disableRateUpdate();
                progressModel.state = getLoadingState();

            } else if (status == 4) { // 播放
                // The position loop runs only while the panel is visible; the guessed bar and rate
                // loop stop.
                if (panelView.isPanelVisible()) {
                    updateScheduler.enableProgressUpdate();
                }
                updateScheduler.disableRateUpdate();
                markFinished();
                updateLoadingType(-1, 4, null);
                progressModel.state = 10;
                progressModel.subState = 16;
            } else if (status == 5) { // 暂停
                // A pause arriving after completion is dropped, so the panel stays completed.
                if (loadingState == 8) {
                    return;
                }
                updateScheduler.enableRateUpdate();
                updateScheduler.disableProgressUpdate();
                markFinished();
                updateLoadingType(-1, 5, null);
                progressModel.state = 13;
                progressModel.subState = 17;
            } else if (status == 6) { // 等待seek
                // A seek wait arriving while paused is dropped, so the pause state stays.
                if (loadingState == 5) {
                    return;
                }
                updateScheduler.enableRateUpdate();
                // -1 marks an unknown percent for the panel; setPercent is skipped on purpose so
                // the sign stays.
                progressModel.percent = -1;
                progressModel.state = getLoadingState();
            } else if (status == 7) { // 出错
                updateScheduler.disableRateUpdate();
                updateScheduler.disableProgressUpdate();
                markFinished();
                updateLoadingType(-1, 7, null);
                progressModel.state = getErrorLoadingState();
            } else if (status == 8) { // 播放完成
                markFinished();
                updateScheduler.disableProgressUpdate();
                updateScheduler.disableRateUpdate();
                updateLoadingType(-1, 8, null);
                progressModel.state = 13;
                progressModel.subState = 17;
            }
            // Reached only when the state is taken, so previousLoadingState always differs from
            // loadingState once both are set.
            previousLoadingState = loadingState;
            loadingState = status;

            panelView.onLoadingStatusChanged(progressModel);
        }
    }

    public void stopProgressUpdates()
    {
        updateScheduler.disableProgressUpdate();
    }

    /**
     * The scheduler is marked released, so messages still queued are dropped; with the formatter
     * gone, later formatting returns "".
     */
    public void release()
    {
        updateScheduler.disableRateUpdate();
        updateScheduler.disableProgressUpdate();
        markFinished();
        updateScheduler.release();
        removeUiMessages();
        if (formatter != null) {
            formatter.close();
            formatter = null;
        }
        formatBuilder = null;
    }

    /**
     * Unlike release, the scheduler stays usable; the time panel is cleared and shown empty.
     */
    public void reset()
    {
        updateScheduler.disableRateUpdate();
        updateScheduler.disableProgressUpdate();
        markFinished();
        removeUiMessages();
        timePanel.clear();

        panelView.updatePanelInfo(timePanel);
    }

    /**
     * Picks the loading text from the state and then the type, stores the type and pushes; the
     * state argument only picks the text and is not stored.
     */
    public void updateLoadingType(int type, int state, String text)
    {
        LogUtils.d(TAG, "updateLoadingType " + type + " " + text);
        // 为true时显示初始化等待文字或清空文字
        boolean waitForInit = false;
        switch (state) {
            case 1:
                waitForInit = true;
                break;
            case 2:
                if (type == 0) {
                    if (player.getPlayerType() == IMediaPlayer.PlayerType.QVOD_PLAYER) {
                        text = waitPlayText;
                    } else {
                        text = ResourceUtils.getString("video_download_message");
                    }
                } else {
                    waitForInit = true;
                }
                break;
            case 3:
                // In state 3, type 4 keeps the caller's text, as used for the wait and
                // quality-switch texts.
                if (type == 1) {
                    text = getWaitPlayText();
                } else if (type == 7) {
                    text = ResourceUtils.getString("video_progress_connect_excepiton");
                } else if (type != 4) {
                    text = "";
                }
                break;
            case 6:
                if (type == 1) {
                    if (TextUtils.isEmpty(text)) {
                        text = waitPlayText;
                    }
                } else if (type == 6) {
                    text = ResourceUtils.getString("video_progress_wait_for_decode");
                } else {
                    text = "";
                }
                break;
            // States 0, 4, 5, 7 and 8, and any other value, clear the text.
            default:
                text = "";
                break;
        }

        if (waitForInit) {
            text = "";
            // The init text appears only while no type has been set since the last reset to -1; a
            // later type 3 then returns at once and changes nothing.
            if (type == 3) {
                if (loadingType != -1) {
                    return;
                }
                text = ResourceUtils.getString("video_progress_wait_for_init");
            }
        }

        progressModel.loadingText = text;
        loadingType = type;
        panelView.onLoadingStatusChanged(progressModel);
    }

    /**
     * A new video: the time panel and the error of the last one go.
     */
    public void setVideoUrl(String url)
    {
        reset();
        errorCode = 0;
        cannotRetry = false;
    }

    /**
     * Where a drag on the bar points, on the bar's 0-1000 scale.
     */
    public void setProgressOffset(int offset, int screenWidth, boolean tracking)
    {
        timePanel.progress = offset;
        panelView.updatePanelInfo(timePanel);
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public boolean isCanNotRetry()
    {
        return cannotRetry;
    }

    /**
     * Reads loadingState, which stays as it was when enterLoadingStatus refuses a change.
     */
    public boolean isLoadingError()
    {
        return loadingState == 7;
    }

    public boolean isCompleted()
    {
        return loadingState == 8;
    }

    /**
     * Runs two message loops on the creating thread: message 1 every second for rate text and/or
     * position while either is on, message 2 every 100 ms for the guessed bar.
     */
    private class ProgressUpdateHandler extends Handler
    {
        /**
         * True while a message-1 chain is running; stops a second chain being started.
         */
        private volatile boolean scheduled;
        private volatile boolean progressEnabled;
        private volatile boolean rateEnabled;
        private volatile boolean timerEnabled;
        private volatile boolean released;

        public ProgressUpdateHandler()
        {
            super();

            scheduled = false;
            progressEnabled = false;
            rateEnabled = false;
            timerEnabled = false;
            released = false;
        }

        /**
         * Sends the first message at once, and only when no chain is running.
         */
        private void startScheduling()
        {
            if ((rateEnabled || progressEnabled) && !scheduled) {
                scheduled = true;
                this.sendEmptyMessage(1);
            }
        }

        /**
         * The chain stops only when both rate and position are off.
         */
        private void stopScheduling()
        {
            if (!rateEnabled && !progressEnabled) {
                this.removeMessages(1);
                scheduled = false;
            }
        }

        /**
         * Turning it on from off refreshes the position at once rather than a second later.
         */
        public void enableProgressUpdate()
        {
            if (!progressEnabled) {
                updateProgressUI();
            }
            progressEnabled = true;
            startScheduling();
        }

        public void disableProgressUpdate()
        {
            progressEnabled = false;
            stopScheduling();
        }

        public void enableRateUpdate()
        {
            // Outside [0, 100) the rate loop is not turned on at all.
            int bufferPec = player.getBufferPercent();
            if (bufferPec >= 0 && bufferPec < 100) {
                if (!rateEnabled) {
                    updateRateText();
                }
                rateEnabled = true;
                startScheduling();
            }
        }

        public void disableRateUpdate()
        {
            rateEnabled = false;
            stopScheduling();
        }

        public void enableTimer()
        {
            // Turning it on from off runs a tick at once; each call also queues a message 2.
            if (!timerEnabled) {
                onTimerTick();
            }
            timerEnabled = true;
            this.sendEmptyMessage(2);
        }

        public void disableTimer()
        {
            timerEnabled = false;
            this.removeMessages(2);
        }

        /**
         * Flags stay as they were; handleMessage drops everything from now on, also messages sent
         * later.
         */
        public void release()
        {
            released = true;
            this.removeMessages(1);
            this.removeMessages(2);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            if (released) {
                return;
            }

            // 1: 每秒更新速率和进度；2: 每100毫秒更新估算进度
            if (msg.what == 1) {
                // A message 1 that was already on its way when the loop was stopped is dropped
                // here and not resent.
                if (!scheduled) {
                    return;
                }
                if (rateEnabled) {
                    updateRateText();
                    LogUtils.d(TAG, "updateRateTextUI");
                }
                if (progressEnabled) {
                    updateProgressUI();
                    LogUtils.d(TAG, "updateProgressUI");
                }

                LogUtils
                    .d(TAG, "MSG_SCHEDULE_ONE_SCOND" + this);
                // Resent from here, so the loop goes on until scheduled is cleared or the handler
                // is released.
                sendEmptyMessageDelayed(1, 1000);
            } else if (msg.what == 2) {
                // A stale message 2 after disableTimer ends the chain here.
                if (!timerEnabled) {
                    return;
                }
                onTimerTick();
                LogUtils.d(TAG,
                    "MSG_SCHEDULE_HUNDRED_MILLISECOND" + this);
                sendEmptyMessageDelayed(2,
                    100);

            }
        }

    }

}
