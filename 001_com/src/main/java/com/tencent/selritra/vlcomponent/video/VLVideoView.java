/*
 * A RelativeLayout that hosts a video surface, an optional cover image, a big play icon and a
 * bottom control bar, all driven by a VideoAttributeConfig. setVideoAttributeConfig compares each
 * new config with the previous one to decide on stopping, muting, cover, controls and autoplay.
 * The player itself lives in a PlayerController reached through the widget's style document. The
 * view binds to that controller when added to a window, and the attach and detach callbacks set
 * the bound flag that gates most player calls. Player events arrive through the implemented
 * listener interfaces and are re-dispatched to per-type ListenerLists, which the control bar
 * joins.
 */
package com.tencent.selritra.vlcomponent.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.player.PlaybackView;
import app.player.PlayerController;
import app.player.VideoPlayer;
import app.player.VideoPlayerWrapper;

import app.url.ImageUrl;

import image.ImageConfig;

import selritra.media.VLMediaConfig;

import com.tencent.selritra.vlcomponent.R;
import com.tencent.vectorlayout.vlcomponent.image.VLImageView;
import com.tencent.selritra.vlcomponent.video.subview.PlayerControlView;
import com.tencent.selritra.vnutil.tool.ListenerList;
import com.tencent.selritra.vnutil.tool.LogUtil;

/**
 * This view is both the PlaybackView the controller binds and the single listener set on the
 * player. Each player callback is fanned out to the matching list below.
 */
public class VLVideoView extends RelativeLayout implements
        PlaybackView,
        PlayerControlView.ControlListener,
        VideoPlayer.VideoPreparedListener,
        VideoPlayer.PlayerOperationListener,
        VideoPlayer.PlayPositionListener,
        VideoPlayer.CompletionListener,
        VideoPlayer.WaitingListener,
        VideoPlayer.ErrorListener {

    /**
     * Lets one object that handles every player event be registered in a single call to
     * registerAllListeners.
     */
    public interface AllPlayerListeners extends VideoPlayer.VideoPreparedListener,
            VideoPlayer.PlayerOperationListener,
            VideoPlayer.PlayPositionListener,
            VideoPlayer.CompletionListener,
            VideoPlayer.WaitingListener,
            VideoPlayer.ErrorListener {
    }

    /**
     * Must be set through setWidget before any call that reaches the controller or resolves the
     * cover URL, since both dereference it.
     */
    public VideoWidget widget;
    /**
     * Stays null until initCoverView creates it together with coverImage.
     */
    public ImageConfig coverOptions;
    public VLImageView coverImage;

    // video
    public boolean bound;
    /**
     * The big play icon and the control bar are created lazily and go back to null when
     * removeControls runs. Code that touches them checks for null first.
     */
    public ImageView bigPlayIcon;
    public PlayerControlView playerControlView;
    /**
     * initPlayerView creates this once and inserts it at index 0, so the cover, icon and controls
     * added later stay on top of it.
     */
    public View playerView;

    /**
     * When true, attaching to or detaching from a window skips binding and unbinding with the
     * controller.
     */
    public boolean autoPlayDisabled;
    public boolean fullScreen;
    /**
     * Set by onPause and cleared by onStart, onStop and detach. onPlay reads it to resume the
     * current player instead of opening a new one.
     */
    private boolean paused;
    /**
     * Null until the first setVideoAttributeConfig call. Most methods read it without a null
     * check, so it must be set before playback calls.
     */
    public VideoAttributeConfig mediaConfig;

    public ListenerList<VideoPlayer.VideoPreparedListener> preparedListeners = new ListenerList<>(); //视频准备就绪后的监听器列表
    public ListenerList<VideoPlayer.PlayerOperationListener> operatedListeners = new ListenerList<>(); //播放器操作监听器列表
    public ListenerList<VideoPlayer.PlayPositionListener> positionListeners = new ListenerList<>(); //视频播放位置变化的监听器列表
    public ListenerList<VideoPlayer.CompletionListener> completionListeners = new ListenerList<>(); //视频播放完成后的监听器列表
    public ListenerList<VideoPlayer.WaitingListener> infoListeners = new ListenerList<>(); //视频状态发生变化的监听器列表
    /**
     * Receives errors relayed from onError. It is filled only through registerErrorListener or
     * registerAllListeners.
     */
    public ListenerList<VideoPlayer.ErrorListener> errorListeners = new ListenerList<>();

    public void setWidget(VideoWidget widget) {
        this.widget = widget;
    }

    public VLVideoView(Context context) {
        super(context);
        // Opaque black, so the area is filled even when no cover or video is showing.
        setBackgroundColor(0xFF000000);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding on every window attach pairs with the unbind in onDetachedFromWindow. A view
        // that is re-added binds again.
        registerToManager();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unbinds while the view is still attached, before the superclass handles detachment.
        unregisterFromManager();
        super.onDetachedFromWindow();
    }

    /**
     * The steps are ordered so that a changed source stops the old playback before
     * autoPlayIfNeeded may open the new one. On the first call oldConfig is null, so no stop
     * happens and autoplay depends only on the new flag.
     */
    public void setVideoAttributeConfig(@NonNull VideoAttributeConfig newMediaConfig) {
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "setVideoAttributeConfig: src = " + newMediaConfig.getSrc());
        }
        final VideoAttributeConfig oldConfig = mediaConfig;
        mediaConfig = newMediaConfig;

        // 视频源变化时stop播放器
        stopIfSourceChanged(oldConfig);
        // 设置播放器的相关参数
        applyPlaybackOptions(oldConfig);

        // 更新封面
        updateCover(oldConfig);
        //更新小控件 以及大播放按钮
        applyWidgetVisibility(oldConfig);

        // 自动播放设置从false->true或视频源变化时才自动播放
        autoPlayIfNeeded(oldConfig);
    }

    /**
     * An empty poster clears an existing cover image but never creates one. A non-empty poster
     * creates the cover lazily and resolves the URL against the style document before loading.
     * Visibility is then set from whether a poster exists.
     */
    public final void updateCover(VideoAttributeConfig oldConfig) {
        String coverSrc = mediaConfig.getPoster();
        boolean needHideCover = TextUtils.isEmpty(coverSrc);
        if (needHideCover) { //如果封面URL为空 那么清空封面URL
            if (coverImage != null) {
                coverImage.setImage(null, null, coverOptions);
            }
        } else {
            initCoverView(getContext());
            String url = ImageUrl.resolveUrl(widget.getStyleDocument(), coverSrc);
            coverImage.setImage(url, null, coverOptions);
        }

        updateCoverVisibility(!needHideCover);
    }

    /**
     * A request to show the cover is ignored while a bound player is playing or completed, so the
     * cover never hides running video. Showing also needs a non-empty poster and an existing cover
     * view. A request to hide always hides.
     */
    public final void updateCoverVisibility(boolean needShow) {
        if (needShow) {
            if (bound) {
                PlayerController videoPlayer = getVideoPlayerManager();
                VideoPlayerWrapper player = videoPlayer.getPlayer();
                if (player != null && (player.isPlaying() || player.isCompleted())) {
                    return;
                }
            }

            if (!TextUtils.isEmpty(mediaConfig.getPoster()) && coverImage != null) {
                coverImage.setVisibility(VISIBLE);
            }
        } else {
            if (coverImage != null) {
                coverImage.setVisibility(GONE);
            }
        }
    }

    public final void initCoverView(Context context) {
        if (coverImage != null) {
            return;
        }
        ImageConfig.Builder builder = new ImageConfig.Builder();
        builder.setScaleType(2).setShapeType(0).setCornerRadius(
                0f);
        coverOptions = builder.build();
        coverImage = new VLImageView(context, VLMediaConfig.getImageViewGetter().createEngine(context));
        // Starts hidden; updateCoverVisibility decides when it appears.
        coverImage.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(coverImage, layoutParams);
    }

    /**
     * Only the mute flag is applied to a live player, and only while bound and the player is
     * playing or completed. Loop and fit changes take effect on the next openMediaPlayer.
     */
    public final void applyPlaybackOptions(VideoAttributeConfig oldConfig) {
        PlayerController videoPlayer = getVideoPlayerManager();
        VideoPlayerWrapper player = videoPlayer.getPlayer();
        if (!bound || player == null || !player.isPlaying() && !player.isCompleted()) {
            return;
        }
        player.setMuted(mediaConfig.getMuted());
    }

    public final void stopIfSourceChanged(VideoAttributeConfig oldConfig) {
        // Nothing is stopped on the first config or when the source is unchanged. TextUtils.equals
        // treats two null sources as equal.
        if (oldConfig == null || TextUtils.equals(mediaConfig.getSrc(), oldConfig.getSrc())) {
            return;
        }

        toggleStop();
    }

    /**
     * With controls on, the bar is created lazily, its progress and fullscreen parts follow the
     * config, and it is synced to a bound player. With controls off, both the bar and the big icon
     * are removed from the view. The icon is then shown or hidden under the same flag.
     */
    public final void applyWidgetVisibility(VideoAttributeConfig oldConfig) {
        final boolean showControls = mediaConfig.getShowControls();
        //显示控制器小控件
        if (showControls) {
            initControlView(getContext());
            playerControlView.setControlsVisible(mediaConfig.getShowProgress());
            playerControlView.setFullButtonVisible(mediaConfig.getShowFullscreenBtn());
            if (bound) {
                syncControlState(getVideoPlayerManager().getPlayer());
            }
        } else {
            removeControls();
        }
        //设置视频播放大图标
        setBigPlayIcon(showControls);
    }

    /**
     * Pushes duration, position and playing state into the bar. It does nothing if either the
     * player or the bar is missing.
     */
    public final void syncControlState(VideoPlayerWrapper player) {
        if (player == null || playerControlView == null) {
            return;
        }
        playerControlView.updateProgress(player.getDuration(), player.getPosition(), player.isPlaying());
    }

    /**
     * Follows the same rule as the cover: showing is skipped while a bound player is playing or
     * completed. Hiding never creates the icon.
     */
    private void setBigPlayIcon(boolean show) {
        if (show) {
            if (bound) {
                PlayerController videoPlayer = getVideoPlayerManager();
                VideoPlayerWrapper player = videoPlayer.getPlayer();
                if (player != null && (player.isPlaying() || player.isCompleted())) {
                    return;
                }
            }

            initBigPlayIcon(getContext());
            bigPlayIcon.setVisibility(VISIBLE);
        } else {
            if (bigPlayIcon != null) {
                bigPlayIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * If the old config also autoplayed, play only on a source change. For example, old A with
     * autoplay and new A with autoplay does nothing, while new B plays. If the old config did not
     * autoplay, or there was none, a true flag always plays. Playback starts only when the
     * controller has no bound view or this view is the bound one.
     */
    public final void autoPlayIfNeeded(VideoAttributeConfig oldConfig) {
        boolean shouldAutoPlay = mediaConfig.getAutoPlay();
        if (shouldAutoPlay && oldConfig != null && oldConfig.getAutoPlay()) { //老的也是自动播放时，只有视频源变化才播放
            shouldAutoPlay = !TextUtils.equals(mediaConfig.getSrc(), oldConfig.getSrc());
        }

        if (shouldAutoPlay) {
            //自动播放播放器
            PlayerController videoPlayer = getVideoPlayerManager();
            PlaybackView boundView = videoPlayer.getPlayerView();
            if (LogUtil.level <= 2) {
                LogUtil.info("VNVideoView", "configAutoPlay: boundView = " + boundView + ", src = " + mediaConfig.getSrc());
            }
            if (boundView == null || boundView == this) {
                onPlay();
            }
        }
    }

    public final void initBigPlayIcon(Context context) {
        if (bigPlayIcon != null) {
            return;
        }
        bigPlayIcon = new ImageView(context);
        bigPlayIcon.setVisibility(GONE);
        bigPlayIcon.setScaleType(ImageView.ScaleType.CENTER);
        bigPlayIcon.setImageResource(R.drawable.selritra_component_res__icon_play_big);
        // The dimension is truncated to whole pixels and used on all four sides.
        int p = (int) context.getResources().getDimension(R.dimen.selritra_component_res__d20);
        bigPlayIcon.setPadding(p, p, p, p);
        LayoutParams lps = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lps.addRule(CENTER_IN_PARENT);
        addView(bigPlayIcon, lps);
        // Tapping the icon goes through the same onPlay path as the controls, so it either resumes
        // or opens the player.
        bigPlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlay();
            }
        });
    }

    /**
     * Also makes sure the big icon exists. A tap anywhere on this view toggles the bar only while
     * the icon is absent or GONE. The bar joins the prepared, position, operation and completion
     * lists, but not the waiting or error lists.
     */
    public final void initControlView(Context context) {
        if (playerControlView != null) {
            return;
        }
        initBigPlayIcon(context);
        playerControlView = new PlayerControlView(context);
        playerControlView.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.selritra_component_res__d34));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(playerControlView, layoutParams);
        playerControlView.setControlListener(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //大播放按钮不可见时，点击切换控件的显示
                if (getBigPlayIconOf(VLVideoView.this) == null || getBigPlayIconOf(VLVideoView.this).getVisibility() == GONE) {
                    getControlViewOf(VLVideoView.this).toggleVisibility();
                }
            }
        });
        //注册监听器
        registerPreparedListener(playerControlView);
        registerPositionChangeListener(playerControlView);
        registerOperatedListener(playerControlView);
        registerCompletionListener(playerControlView);
    }

    /**
     * These static accessors let the anonymous click listener read the current fields at tap time,
     * so they reflect any later removeControls.
     */
    public static ImageView getBigPlayIconOf(VLVideoView videoView) {
        return videoView.bigPlayIcon;
    }

    public static PlayerControlView getControlViewOf(VLVideoView videoView) {
        return videoView.playerControlView;
    }

    /**
     * Clearing the view-wide click listener here keeps taps from reaching a control bar that no
     * longer exists.
     */
    public final void removeControls() {
        if (playerControlView != null) {
            removeView(playerControlView);
            playerControlView = null;
            setOnClickListener(null);
        }
        if (bigPlayIcon != null) {
            removeView(bigPlayIcon);
            bigPlayIcon = null;
        }
    }


    /**
     * The video manager is initialised with the application context before its view is created,
     * and only on the first call.
     */
    public final void initPlayerView(Context context) {
        if (playerView == null) {
            VLMediaConfig.getVideoManager().init(context.getApplicationContext());
            playerView = VLMediaConfig.getVideoManager().createView(context);
            //VideoView在底层
            addView(playerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Looks the controller up again on every call, through the widget's style document. A null
     * widget fails here.
     */
    private PlayerController getVideoPlayerManager() {
        return widget.getStyleDocument().getDataStore();
    }

    /**
     * A null, empty or whitespace-only src returns without touching the player. The trimmed URL is
     * used for the cache key and for prepare, while createPlayer receives the src as given. The
     * position is handed to prepare as the start point, for example initTime from onPlay or 0 from
     * onReplay.
     */
    public final void openMediaPlayer(PlayerController videoPlayer, int position) {
        String url = mediaConfig.getSrc();
        if (url == null) {
            return;
        }
        url = url.trim();
        if (url.length() <= 0) {
            return;
        }
        //在viewTree中增加videoView
        initPlayerView(getContext());
        String key = widget.getStyleDocument().getCacheKey(url);
        VideoPlayerWrapper player = videoPlayer.createPlayer(getContext(), this, mediaConfig.getSrc());
        applyPlaybackMode(player, mediaConfig.getObjectFit());
        player.setLooping(mediaConfig.getLoop());
        player.setMuted(mediaConfig.getMuted());
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "openMediaPlayer, src = " + mediaConfig.getSrc());
        }
        // Render mode, looping, mute and data source are all set before prepare, so the first
        // prepared frame already uses them.
        player.setDataSource(mediaConfig.getKey());
        player.prepare(getContext(), url, key, position, 0);
    }

    public final void applyPlaybackMode(VideoPlayerWrapper player, int objectFit) {
        // objectFit is passed through unchanged as the render mode.
        player.setRenderMode(objectFit);
    }


    @Override
    public void attach() {
        // The flag is set before the listeners are wired, so callbacks that arrive during the sync
        // already see a bound view.
        bound = true;
        PlayerController videoPlayer = getVideoPlayerManager();
        attachPlayerListeners(videoPlayer.getPlayer());
        syncControlState(videoPlayer.getPlayer());
    }

    @Override
    public void onFullScreen() {
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "toggleFullScreen: bound = " + bound + ", src = " + mediaConfig.getSrc());
        }
        if (!bound) {
            return;
        }
        // Flips only while bound; an unbound view keeps its current value.
        fullScreen = !fullScreen;
    }

    /**
     * A null argument is ignored. Otherwise the same object is added to all six lists.
     */
    public void registerAllListeners(AllPlayerListeners allPlayerListeners) {
        if (allPlayerListeners == null) {
            return;
        }
        registerPreparedListener(allPlayerListeners);
        registerOperatedListener(allPlayerListeners);
        registerPositionChangeListener(allPlayerListeners);
        registerCompletionListener(allPlayerListeners);
        registerInfoListener(allPlayerListeners);
        registerErrorListener(allPlayerListeners);
    }

    public void registerPreparedListener(VideoPlayer.VideoPreparedListener pl) {
        preparedListeners.add(pl);
    }

    public void registerOperatedListener(VideoPlayer.PlayerOperationListener pl) {
        operatedListeners.add(pl);
    }

    public void registerPositionChangeListener(VideoPlayer.PlayPositionListener pl) {
        positionListeners.add(pl);
    }

    public void registerCompletionListener(VideoPlayer.CompletionListener pl) {
        completionListeners.add(pl);
    }

    public void registerInfoListener(VideoPlayer.WaitingListener pl) {
        infoListeners.add(pl);
    }

    public void registerErrorListener(VideoPlayer.ErrorListener pl) {
        errorListeners.add(pl);
    }

    /**
     * Clears all six callbacks, matching attachPlayerListeners, so an unbound view stops receiving
     * events.
     */
    public final void detachPlayerListeners(VideoPlayerWrapper player) {
        if (player == null) {
            return;
        }
        player.setOnVideoPreparedListener(null);
        player.setOnPlayerOperatedListener(null);
        player.setOnPlayPositionChangeListener(null);
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);
        player.setOnWaitingListener(null);
    }

    public final void attachPlayerListeners(VideoPlayerWrapper player) {
        if (player == null) {
            return;
        }
        player.setOnVideoPreparedListener(this);
        player.setOnPlayerOperatedListener(this);
        player.setOnPlayPositionChangeListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnWaitingListener(this);
    }

    /**
     * This only pauses and is a no-op unless bound and playing. The paused flag is set later, when
     * the player reports onPause.
     */
    @Override
    public void togglePause() {
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "togglePause: bound = " + bound + ", src = " + mediaConfig.getSrc());
        }
        PlayerController videoPlayer = getVideoPlayerManager();
        VideoPlayerWrapper player = videoPlayer.getPlayer();
        if (!bound || player == null || !player.isPlaying()) {
            return;
        }

        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "togglePause: pause, src = " + mediaConfig.getSrc());
        }
        player.pause();
    }

    public boolean isPlaying() {
        PlayerController videoPlayer = getVideoPlayerManager();
        VideoPlayerWrapper player = videoPlayer.getPlayer();
        // Returns true only while bound. The log line shows the raw player state, which can differ
        // when the view is unbound.
        boolean mediaPlaying = bound && player != null && player.isPlaying();
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "isPlaying: bound = " + bound + ", mediaPlaying = " + (player != null && player.isPlaying()) + ", src = " + mediaConfig.getSrc());
        }
        return mediaPlaying;
    }

    @Override
    public void onSeek(int time) {
        // The time is passed to seekTo unchanged, and only when bound with a player present.
        if (!bound) {
            return;
        }
        PlayerController videoPlayer = getVideoPlayerManager();
        VideoPlayerWrapper player = videoPlayer.getPlayer();
        if (player != null) {
            player.seekTo(time);
        }
    }

    public int getDuration() {
        PlayerController videoPlayer = getVideoPlayerManager();
        VideoPlayerWrapper player = videoPlayer.getPlayer();
        boolean mediaPlaying = bound && player != null;
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "getDuration: bound = " + bound + ", mediaPlaying = " + (player != null) + ", src = " + mediaConfig.getSrc());
        }
        // Returns 0 when unbound or when there is no player; otherwise the duration cast to int.
        return mediaPlaying ? (int) player.getDuration() : 0;
    }

    public int getCurrentTime() {
        PlayerController videoPlayer = getVideoPlayerManager();
        VideoPlayerWrapper player = videoPlayer.getPlayer();
        boolean mediaPlaying = bound && player != null;
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "getDuration: bound = " + bound + ", mediaPlaying = " + (player != null) + ", src = " + mediaConfig.getSrc());
        }
        // Follows the same rule as getDuration but reads the position.
        return mediaPlaying ? (int) player.getPosition() : 0;
    }

    @Override
    public View getPlayerView() {
        return this.playerView;
    }

    @Override
    public void onPlay() {
        PlayerController videoPlayer = getVideoPlayerManager();
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "togglePlay: bound = " + bound + ", src = " + mediaConfig.getSrc());
        }
        VideoPlayerWrapper player = videoPlayer.getPlayer();
        // Resuming applies only when the controller's player belongs to this view. A playing
        // player is left alone, and a completed or paused one is resumed. Anything else, including
        // a player owned by another view, falls through and opens a fresh player at initTime, then
        // hides the big icon.
        if (player != null && videoPlayer.getPlayerView() == this) {
            if (player.isPlaying()) {
                return;
            } else if (player.isCompleted() || paused) {
                //播放完成后，点击播放，调用播放器的恢复
                if (LogUtil.level <= 2) {
                    LogUtil.info("VNVideoView", "togglePlay: start, src = " + mediaConfig.getSrc());
                }
                player.play();
                return;
            }
        }
        //点击开始播放 去开启一个视频
        openMediaPlayer(videoPlayer, mediaConfig.getInitTime());
        setBigPlayIcon(false);
    }

    public void toggleStop() {
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "toggleStop: bound = " + bound + ", src = " + mediaConfig.getSrc());
        }
        // Does nothing unless bound. A stop on source change therefore affects only a view that
        // currently owns the player.
        if (!bound) {
            return;
        }
        PlayerController videoPlayer = getVideoPlayerManager();
        VideoPlayerWrapper player = videoPlayer.getPlayer();

        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "toggleStop: stop, src = " + mediaConfig.getSrc());
        }
        if (player != null) {
            player.stopPlayback();
        }
    }

    @Override
    public void detach() {
        // bound is cleared first, so the cover and icon calls below skip the playing check and
        // show again as the config dictates.
        bound = false;
        paused = false;
        PlayerControlView control = this.playerControlView;
        if (control != null) {
            control.resetPlayer();
        }
        PlayerController videoPlayer = getVideoPlayerManager();
        VideoPlayerWrapper player = videoPlayer.getPlayer();
        detachPlayerListeners(player);
        updateCoverVisibility(true);
        setBigPlayIcon(mediaConfig.getShowControls());
    }

    @Override
    public void onReplay() {
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "toggleReplay: src = " + mediaConfig.getSrc());
        }
        // Stops the current playback if bound, then always reopens from position 0.
        toggleStop();
        openMediaPlayer(getVideoPlayerManager(), 0);
    }

    public void unregisterFromManager() {
        if (this.autoPlayDisabled) {
            return;
        }
        // The null check keeps the log line from failing, because this can run on window detach
        // before any config is set.
        if (LogUtil.level <= 2 && mediaConfig != null) {
            LogUtil.info("VNVideoView", "detachVideoPlayer: bound = " + bound + ", src = " + mediaConfig.getSrc());
        }
        // Unbinds only a view that is bound and has a config. The source passed along is the
        // current one.
        if (!bound) {
            return;
        }
        if (mediaConfig == null) {
            return;
        }
        //注销自己
        PlayerController videoPlayer = getVideoPlayerManager();
        videoPlayer.unbindPlayer(this, mediaConfig.getSrc());
    }

    public void registerToManager() {
        if (this.autoPlayDisabled) {
            return;
        }
        // Needs a non-empty source, but not the bound flag. The controller then decides whether to
        // attach this view.
        if (mediaConfig == null || TextUtils.isEmpty(mediaConfig.getSrc())) {
            return;
        }
        PlayerController videoPlayer = getVideoPlayerManager();
        videoPlayer.bindPlayer(this, mediaConfig.getSrc());
    }

    @Override
    public void onCompletion(final VideoPlayer player) {
        // Relays the completion to every registered completion listener.
        completionListeners.dispatch(new ListenerList.Notifier<VideoPlayer.CompletionListener>() {

            @Override
            public void invoke(VideoPlayer.CompletionListener listener) {
                listener.onCompletion(player);
            }
        });
    }

    @Override
    public void onPlayPositionChanged(final VideoPlayer player, final long timestamp) {
        positionListeners.dispatch(new ListenerList.Notifier<VideoPlayer.PlayPositionListener>() {

            @Override
            public void invoke(VideoPlayer.PlayPositionListener listener) {
                listener.onPlayPositionChanged(player, timestamp);
            }
        });
    }

    /**
     * 播放器prepare完成
     */
    @Override
    public void onVideoPrepared(final VideoPlayer player) {
        if (LogUtil.level <= 2) {
            LogUtil.info("VNVideoView", "onVideoPrepared: src = " + mediaConfig.getSrc());
        }
        preparedListeners.dispatch(new ListenerList.Notifier<VideoPlayer.VideoPreparedListener>() {

            @Override
            public void invoke(VideoPlayer.VideoPreparedListener listener) {
                listener.onVideoPrepared(player);
            }
        });
    }

    /**
     * Always returns true after dispatch; the listeners' own return values are ignored.
     */
    @Override
    public boolean onWaiting(final VideoPlayer player) {
        infoListeners.dispatch(new ListenerList.Notifier<VideoPlayer.WaitingListener>() {

            @Override
            public void invoke(VideoPlayer.WaitingListener listener) {
                listener.onWaiting(player);
            }
        });
        return true;
    }

    /**
     * Like onWaiting, returns true after relaying all arguments unchanged.
     */
    @Override
    public boolean onError(final VideoPlayer player, final int errorType, final int errorCode, final int subCode, final String details, final Object extra) {
        errorListeners.dispatch(new ListenerList.Notifier<VideoPlayer.ErrorListener>() {

            @Override
            public void invoke(VideoPlayer.ErrorListener listener) {
                listener.onError(player, errorType, errorCode, subCode, details, extra);
            }
        });
        return true;
    }

    @Override
    public void onPause() {
        // Set before the dispatch so that a later onPlay resumes rather than reopens, whatever the
        // listeners do.
        paused = true;
        operatedListeners.dispatch(new ListenerList.Notifier<VideoPlayer.PlayerOperationListener>() {
            @Override
            public void invoke(VideoPlayer.PlayerOperationListener listener) {
                listener.onPause();
            }
        });
    }

    @Override
    public void onStart() {
        paused = false;
        // Hides the cover as soon as playback starts, and clears the paused state.
        updateCoverVisibility(false);
        operatedListeners.dispatch(new ListenerList.Notifier<VideoPlayer.PlayerOperationListener>() {
            @Override
            public void invoke(VideoPlayer.PlayerOperationListener listener) {
                listener.onStart();
            }
        });
    }

    @Override
    public void onStop() {
        // After a stop, onPlay opens a new player instead of resuming, unless the player reports
        // completed.
        paused = false;
        operatedListeners.dispatch(new ListenerList.Notifier<VideoPlayer.PlayerOperationListener>() {
            @Override
            public void invoke(VideoPlayer.PlayerOperationListener listener) {
                listener.onStop();
            }
        });
    }
}
