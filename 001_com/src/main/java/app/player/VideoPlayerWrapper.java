/*
 * Wraps a VideoPlayer from VLMediaConfig's video manager and registers itself as that player's
 * prepared, completion, seek, error and waiting listener. Each event is relayed to the caller's
 * listeners on the main thread through ThreadManager2. The control methods keep the view's
 * keep-screen-on flag, a self-reposting position task and the operation listener in step with the
 * player. While active, the task reports every 250 ms through computeReportPosition, which smooths
 * the jump after a seek. On prepare completion the wrapper itself plays or stops according to
 * media.PlaybackPolicy, and only then notifies the caller.
 */
package app.player;

import android.content.Context;
import android.view.View;

import com.tencent.selritra.vnutil.tool.ThreadManager2;

import app.player.VideoPlayer.CompletionListener;
import app.player.VideoPlayer.ErrorListener;
import app.player.VideoPlayer.PlayPositionListener;
import app.player.VideoPlayer.PlayerOperationListener;
import app.player.VideoPlayer.SeekCompleteListener;
import app.player.VideoPlayer.VideoPreparedListener;
import app.player.VideoPlayer.WaitingListener;
import selritra.media.VLMediaConfig;

/**
 * 对外暴露可使用的视频播放接口类
 * 视频播放处理的回调使用主线程回调
 */
public class VideoPlayerWrapper implements VideoPlayer.VideoPreparedListener, VideoPlayer.CompletionListener, VideoPlayer.SeekCompleteListener, VideoPlayer.ErrorListener, VideoPlayer.WaitingListener {
    // 视频渲染的View
    public View view;

    // 视频播放实例
    public VideoPlayer player;

    // seek的目标位置，-1表示没有
    public int pendingSeekPosition = -1;

    // 播放位置回调间隔（毫秒）
    private static final long REPORT_TIME = 250;

    // 视频准备完成的回调
    public VideoPreparedListener videoPreparedListener;

    // 视频缓冲等待的回调
    public WaitingListener waitingListener;

    // 视频播放错误的回调
    public ErrorListener errorListener;

    // 视频播放完成的回调
    public CompletionListener completionListener;

    // 视频seek完成的回调
    public SeekCompleteListener seekCompleteListener;

    // 视频播放位置变化的回调
    public PlayPositionListener playPositionListener;

    // 视频播放状态的回调
    public PlayerOperationListener operationListener;

    /**
     * 传入初始参数
     * @param context
     * @param view
     */
    public VideoPlayerWrapper(Context context, View view) {
        this.view = view;
        this.player = VLMediaConfig.getVideoManager().createPlayer(context, view);
        // The wrapper registers on the player once here. The public setters below only change
        // which caller listener gets the relayed event, never the player's registration.
        this.player.setOnVideoPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.player.setOnSeekCompleteListener(this);
        this.player.setOnErrorListener(this);
        this.player.setOnInfoListener(this);
    }

    /**
     * 设置视频静音
     * @param muted true 播放时视频静音
     */
    public void setMuted(boolean muted){
        // These setters forward straight to the player and keep no state of their own.
        player.setMuted(muted);
    }

    /**
     * 设置视频循环播放
     * @param looping true 播放时视频循环播放
     */
    public void setLooping(boolean looping){
        player.setLooping(looping);
    }

    /**
     * 设置视频的渲染显示模式
     * @param mode 渲染模式
     */
    public void setRenderMode(int mode){
        player.setRenderMode(mode);
    }

    /**
     * 设置视频播放源资源地址
     * @param dataSource 视频资源地址
     */
    public void setDataSource(String dataSource) {
        player.setDataSource(dataSource);
    }

    /**
     * 设置视频屏幕常亮
     * @param screenOn true 视频播放时 屏幕常亮
     */
    public final void setKeepScreenOn(boolean screenOn){
        // With a null view, as after setDisplayView(null), the screen flag is left untouched.
        if (view != null) {
            view.setKeepScreenOn(screenOn);
        }
    }

    /**
     * 开始播放
     */
    public void play() {
        // Unlike startPlayback alone, play also turns keep-screen-on on.
        setKeepScreenOn(true);
        startPlayback();
    }

    /**
     * 开始执行反馈视频播放位置
     */
    public final void startPositionUpdates() {
        // Cancelling first keeps a single loop. Otherwise each call would start another
        // self-reposting chain, and reports would double.
        stopPositionUpdates();
        ThreadManager2.getInstance().postToMain(positionTask);
    }
    /**
     * The same Runnable instance is posted, reposted and removed, which lets stopPositionUpdates
     * cancel the loop started here.
     */
    public Runnable positionTask = () -> reportPosition();

    /**
     * 启动播放
     */
    public final void startPlayback() {
        player.start();

        // The loop starts right after start, without checking isPlaying. The operation listener is
        // called on the calling thread, not posted.
        startPositionUpdates();

        if (operationListener != null) {
            operationListener.onStart();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback(){
        setKeepScreenOn(false);
        player.stop();

        stopPositionUpdates();

        // Dropping the seek target stops a later report from substituting a stale position.
        pendingSeekPosition = -1;
        if(operationListener != null) {
            operationListener.onStop();
        }
    }

    /**
     * 停止视频位置更新
     */
    public final void stopPositionUpdates() {
        ThreadManager2.getInstance().removeFromMain(positionTask);
    }

    /**
     * 设置视频渲染的View
     * @param displayView VideoView
     */
    public void setDisplayView(View displayView) {
        this.view = displayView;
        this.player.setDisplayView(view);
        // 清除待处理的seek位置
        pendingSeekPosition = -1;
    }

    /**
     * 视频seek完成回调
     * @param videoPlayer 视频播放实例
     */
    @Override
    public void onSeekComplete(VideoPlayer videoPlayer) {
        // The caller's listener is looked up when the posted task runs, so a listener cleared
        // before then is not called.
        ThreadManager2.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                if (getSeekCompleteListener() != null) {
                    getSeekCompleteListener().onSeekComplete(getPlayer());
                }
            }
        });
        // seek后仍在播放时继续对视频播放位置进行处理
        if (videoPlayer.isPlaying()) {
            // seekTo stopped the loop, so it only resumes here if the player is still playing.
            // After a seek while paused, reports stay off until startPlayback.
            startPositionUpdates();
        }
    }

    /**
     * 视频缓冲等待时回调
     * @param videoPlayer 视频播放实例
     * @return true
     */
    @Override
    public boolean onWaiting(VideoPlayer videoPlayer) {
        ThreadManager2.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                if(getWaitingListener() != null){
                    getWaitingListener().onWaiting(getPlayer());
                }
            }
        });
        // Always returns true; the caller listener's own return value is discarded.
        return true;
    }

    /**
     * 视频准备完成后回调
     * @param videoPlayer 视频播放实例
     */
    @Override
    public void onVideoPrepared(VideoPlayer videoPlayer) {
        ThreadManager2.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                // The wrapper decides itself: allowed playback starts through play (screen on,
                // position loop), otherwise stopPlayback runs. The prepared listener is told
                // afterwards, so it sees the already started or stopped state.
                if(media.PlaybackPolicy.canPlay()){
                    play();
                }else{
                    stopPlayback();
                }
                // 视频准备完成的回调
                if (getVideoPreparedListener() != null) {
                    getVideoPreparedListener().onVideoPrepared(getPlayer());
                }
            }
        });
    }

    /**
     * 视频播放完成时回调
     * @param videoPlayer 视频播放实例
     */
    @Override
    public void onCompletion(VideoPlayer videoPlayer) {
        // Completion is only handled when the player reports it is prepared; otherwise the
        // event is dropped.
        if (isPrepared()) {
            ThreadManager2.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    // 视频播放完成 关闭常亮
                    setKeepScreenOn(false);

                    if (getCompletionListener() != null) {
                        getCompletionListener().onCompletion(getPlayer());
                    }
                }
            });
            // Position updates stop at once on the callback's thread, while the screen flag is
            // cleared later, in the posted task.
            stopPositionUpdates();
        }
    }

    /**
     * 视频播放出错时回调
     * @param videoPlayer 视频播放实例
     * @param what 错误编码
     * @param extra  附加信息
     * @param errorType 错误类型
     * @param description 错误描述
     * @param deviceInfo  附加信息
     * @return true 错误信息处理完成
     */
    @Override
    public boolean onError(VideoPlayer videoPlayer, int what, int extra, int errorType, String description, Object deviceInfo) {
        ThreadManager2.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                setKeepScreenOn(false);
                if (getErrorListener() != null) {
                    getErrorListener().onError(getPlayer(), what, extra, errorType, description, deviceInfo);
                }
            }
        });
        // Always returns true; the caller listener's boolean result is ignored.
        return true;
    }

    /**
     * 暂停播放视频
     */
    public void pause() {
        setKeepScreenOn(false);
        player.pause();
        // Updates stop on pause; startPlayback restarts them.
        stopPositionUpdates();

        if(operationListener != null) {
            operationListener.onPause();
        }
    }

    /**
     * 释放播放器实例
     */
    public void release(){
        // Stopping the loop before release means a later tick does not query the released player.
        // Note that release leaves the screen flag as it was.
        stopPositionUpdates();
        player.release();

        // Listeners are cleared after release, but playPositionListener is kept.
        clearListeners();
    }

    /**
     * 清空回调监听事件（播放位置监听除外）
     */
    public final void clearListeners(){
        // Position updates are already stopped by release, so the kept position listener gets
        // nothing until startPositionUpdates runs again.
        videoPreparedListener = null;
        waitingListener = null;
        errorListener = null;
        completionListener = null;
        seekCompleteListener = null;
        operationListener = null;
    }

    /**
     * 对视频播放位置播放
     * @param duration 视频播放指定时间（毫秒）
     */
    public void seekTo(int duration){
        // The target is recorded before seeking, and the loop stops so reports of the pre-seek
        // position do not go out while the seek runs.
        pendingSeekPosition = duration;
        stopPositionUpdates();
        player.seekTo(duration);
    }

    /**
     * 获取当前视频播放位置
     * @return 视频播放位置 毫秒
     */
    public long getPosition() {
        return player.getCurrentPosition();
    }

    /**
     * 获取当前的视频渲染View
     * @return View
     */
    public View getView() {
        return view;
    }

    /**
     * 获取用于回调的播放位置
     * seek后实际位置尚未超过目标位置时，以目标位置为准，每次前进125毫秒
     * @return 当前的播放位置
     */
    public final long computeReportPosition() {
        long position = getPosition();
        // A target of 0 or -1 means no smoothing, so a seek to 0 reports raw positions.
        if (pendingSeekPosition > 0) {
            // Example: seek to 10000. With the actual position at 9800, the report is 10000 and
            // the target becomes 10125. Next tick, 10050 ≤ 10125 reports 10125 and the target
            // becomes 10250. Then 10300 > 10250 clears the target and reports 10300. Each call
            // mutates the target, so extra calls outside the loop advance it.
            if ((position <= pendingSeekPosition)) {
                long reported = pendingSeekPosition;
                pendingSeekPosition += 125;
                return reported;
            } else {
                pendingSeekPosition = -1;
            }
        }
        return position;
    }

    /**
     * 获取视频总时长
     * @return 视频时长（毫秒）
     */
    public long getDuration() {
        return player.getDuration();
    }

    /**
     * 获取视频是否准备完成的状态
     * @return true 播放资源准备完成
     */
    public boolean isPrepared() {
        return player.isPrepared();
    }

    /**
     * 获取状态是否已播放完成
     * @return true 播放已经完成
     */
    public boolean isCompleted() {
        return player.isCompleted();
    }

    /**
     * 获取当前是否在播放中
     * @return true 正在播放
     */
    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * 视频播放进度更新时，反馈回调
     */
    public final void reportPosition() {
        // The listener receives the underlying player, not this wrapper.
        if (playPositionListener != null && player != null) {
            playPositionListener.onPlayPositionChanged(player, computeReportPosition());
        }
        // 延时反馈视频播放位置
        ThreadManager2.getInstance().postToMainDelayed(positionTask, REPORT_TIME);
    }

    /**
     * These only store the field. Relays read it when their posted task runs, so a listener set
     * after an event was posted still receives it.
     */
    public void setOnVideoPreparedListener(VideoPreparedListener listener) {
        this.videoPreparedListener = listener;
    }

    public void setOnErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setOnPlayPositionChangeListener(PlayPositionListener listener) {
        this.playPositionListener = listener;
    }

    public void setOnPlayerOperatedListener(PlayerOperationListener listener) {
        this.operationListener = listener;
    }

    public void setOnWaitingListener(WaitingListener listener) {
        this.waitingListener = listener;
    }

    /**
     * 获取当前的视频播放实例
     * @return 视频播放实例
     */
    private VideoPlayer getPlayer() {
        return this.player;
    }

    /**
     * 获取当前的视频播放准备完成的回调实例
     * @return 视频播放准备完成的回调实例
     */
    private VideoPreparedListener getVideoPreparedListener() {
        return this.videoPreparedListener;
    }

    /**
     * 获取当前视频播放错误的回调实例
     * @return 视频播放错误的回调实例
     */
    private ErrorListener getErrorListener() {
        return this.errorListener;
    }


    /**
     * 获取当前视频缓冲等待的回调实例
     * @return 视频缓冲等待的回调实例
     */
    private WaitingListener getWaitingListener() {
        return waitingListener;
    }

    /**
     * 获取当前视频播放完成的回调实例
     * @return 视频播放完成的回调实例
     */
    private CompletionListener getCompletionListener() {
        return completionListener;
    }

    /**
     * 获取当前视频seek完成的回调实例
     * @return 视频seek完成的回调实例
     */
    private SeekCompleteListener getSeekCompleteListener() {
        return seekCompleteListener;
    }

    /**
     * 准备视频播放
     * @param context
     * @param path
     * @param cacheKey
     * @param startPosition
     * @param preFetchSeconds
     */
    public void prepare(Context context, String path, String cacheKey, long startPosition, long preFetchSeconds) {
        // A forwarded prepare later leads to onVideoPrepared, which starts or stops playback by
        // itself.
        player.prepare(context, path, cacheKey, startPosition, preFetchSeconds);
    }
}
