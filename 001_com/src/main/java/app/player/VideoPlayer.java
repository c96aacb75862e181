package app.player;

import android.content.Context;
import android.view.View;

/**
 * 视频播放接口定义
 */
public interface VideoPlayer {
    /**
     * 设置播放器渲染窗体视图
     *
     * @param view 渲染窗体视图
     */
    void setDisplayView(View view);

    /**
     * 设置视频文件地址
     *
     * @param path 视频文件地址
     */
    void setDataSource(String path);

    /**
     * 设置是否静音播放
     * @param muted 是否静音 true:静音 false:可以播放
     */
    void setMuted(boolean muted);

    /**
     * 设置是否循环播放
     * @param looping 是否循环播放 true:是  false:否
     */
    void setLooping(boolean looping);
    /**
     * 设置视频渲染模式
     * @param mode 视频渲染模式
     */
    void setRenderMode(int mode);

    /**
     * 启动播放器准备流程
     *
     * @param context 上下文
     * @param path 视频路径
     * @param cacheKey 视频缓存的key
     * @param startPosition 视频播放起始时间下标
     * @param preFetchSeconds 预热时长
     */
    void prepare(
            Context context,
            String path,
            String cacheKey,
            long startPosition,
            long preFetchSeconds);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 销毁该实例
     */
    void release();

    /**
     * 视频准备完成后 开始播放
     */
    void start();

    /**
     * 监听视频准备完成的事件
     *
     * @param listener VideoPreparedListener
     */
    void setOnVideoPreparedListener(VideoPreparedListener listener);

    /**
     * 监听视频播放完毕的事件
     *
     * @param listener CompletionListener
     */
    void setOnCompletionListener(CompletionListener listener);

    /**
     * 监听视频播放错误的事件
     *
     * @param listener ErrorListener
     */
    void setOnErrorListener(ErrorListener listener);

    /**
     * 监听seek完成事件
     *
     * @param listener SeekCompleteListener
     */
    void setOnSeekCompleteListener(SeekCompleteListener listener);

    /**
     * 监听播放器waiting事件
     *
     * @param listener WaitingListener
     */
    void setOnInfoListener(WaitingListener listener);

    /**
     * 视频是否准备完成
     *
     * @return true 准备完成 false 否则
     */
    boolean isPrepared();

    /**
     * 获取视频当前的播放位置
     * @return 当前的播放位置
     */
    long getCurrentPosition();

    /**
     * 获取当前播放视频的总时长
     * @return 当前播放视频的总时长
     */
    long getDuration();

    /**
     * 判断播放是否完成
     * @return true:播放完成 false:播放未完成
     */
    boolean isCompleted();

    /**
     * 判断视频的播放状态
     * @return true:播放中 false:未播放
     */
    boolean isPlaying();

    /**
     * 视频在播放状态时 暂停
     */
    void pause();

    /**
     * 对视频的播放进度进行调整
     * @param duration 视频对应的播放节点的时间 毫秒
     */
    void seekTo(int duration);

    /**
     * 视频播放出错的回调
     */
    interface ErrorListener {
        /**
         * @param videoPlayer 发生Error的VideoPlayer
         * @param what 错误码
         * @param extra 附加错误码
         * @param errorType 错误类型
         * @param description 错误描述
         * @return 是否由业务层处理
         */
        boolean onError(VideoPlayer videoPlayer, int what, int extra, int errorType, String description, Object deviceInfo);
    }

    /**
     * 设置视频播放位置变化的事件监听器，回调周期默认为250毫秒
     */
    interface PlayPositionListener {
        /**
         * The wrapper fires this on the main thread about every 250 ms while position updates run.
         */
        void onPlayPositionChanged(VideoPlayer videoPlayer, long position);
    }

    /**
     * 设置视频播放操作事件监听器
     */
    interface PlayerOperationListener {
        void onStart();

        void onStop();

        void onPause();
    }

    /**
     * 监听视频资源加载操作事件
     */
    interface WaitingListener {
        /**
         * The return value is ignored by VideoPlayerWrapper, which always returns true itself.
         */
        boolean onWaiting(VideoPlayer videoPlayer);
    }

    /**
     * 视频播放资源准备完成的回调
     */
    interface VideoPreparedListener {
        void onVideoPrepared(VideoPlayer videoPlayer);
    }

    /**
     * 视频播放完成后的回调
     */
    interface CompletionListener {
        void onCompletion(VideoPlayer videoPlayer);
    }

    /**
     * 视频seek完成后的回调
     */
    interface SeekCompleteListener {
        /**
         * seek完成回调
         * @param videoPlayer 视频播放实例类
         */
        void onSeekComplete(VideoPlayer videoPlayer);
    }
}
