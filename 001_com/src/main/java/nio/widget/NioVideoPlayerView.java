/*
 * Plays one video path with a NIOMediaPlayer, drawing onto the TextureView of an inflated layout
 * that also holds a cover image and a buffering spinner. The constructor reads the path attribute
 * and inflates the layout. initPlayer needs a Surface, so if it runs before the TextureView's
 * surface exists it only sets a flag, and the surface callback calls it again. Player callbacks
 * become mHandler messages that resize the texture view, show or hide the spinner and hide the
 * cover, and they are also passed on to an optional OnPlayStateListener. play starts only once the
 * player is prepared and audio focus is granted, and focus changes pause or resume it; release
 * tears the player down and shows the cover again.
 */
package nio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nio.internal.R;
import com.nio.player.BasicClasses.AbstractMediaPlayer;
import com.nio.player.BasicClasses.IMediaPlayer;
import com.nio.player.NIOMediaPlayer;

/*VideoPlayerView
* Video Play View
 */
public class NioVideoPlayerView extends RelativeLayout {
    private static final String TAG = NioVideoPlayerView.class.getName();

    /**
     * Message codes handled by mHandler; the player callbacks post them so view changes happen on
     * the handler's looper.
     */
    private static final int VIDEO_LAYOUT_SETTING = 1;
    private static final int VIDEO_BUFFER_START = 2;
    private static final int VIDEO_BUFFER_END = 3;
    private static final int VIDEO_COVER_GONE = 4;

    private Context mContext = null;
    private AbstractMediaPlayer mNioMediaPlayer = null;
    private AudioManager mAudioManager = null;
    private TextureView mTextureView = null;
    // TextureView 会复用同一个 SurfaceTexture
    private SurfaceTexture mSurfaceTexture = null;
    /**
     * Built once from the first available SurfaceTexture and kept; every player created by
     * initPlayer renders into it.
     */
    private Surface mSurface = null;
    private ImageView mImgVideoCover = null;
    private String mPlayPath = null;
    /**
     * Read each time a buffering, rendering, completion or error event arrives, so changing it
     * affects the next event rather than only new players.
     */
    private boolean mUseLoad = true;
    private ProgressBar mProgressBar = null;
    private OnPlayStateListener mOnPlayStateListener;
    /**
     * Only read in setPlayerOptions, so it must be set before initPlayer to affect the
     * start-on-prepared option.
     */
    private boolean mAutoPlay = false;
    private boolean mIsLoop = false;
    /**
     * Cleared by initPlayer and set by onPrepared; play refuses to start while it is false.
     */
    private boolean mPlayerPrepared;
    private View mView;
    /**
     * Set when initPlayer is called before a Surface exists, telling onSurfaceTextureAvailable to
     * call initPlayer once the surface arrives.
     */
    private boolean initAvailable;

    public NioVideoPlayerView(Context context) {
        this(context, null);
    }

    public NioVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NioVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Attributes are read before inflation so mPlayPath is ready by the time a surface callback
     * can call initPlayer.
     */
    public NioVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initAttrs(context, attrs);
        initView(context);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Index 0 is the first attribute of the NioVideoPlayerView styleable; getString returns null
     * when the attribute is absent, and initPlayer then returns early.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NioVideoPlayerView);
        // 播放地址属性
        mPlayPath = typedArray.getString(0);
        typedArray.recycle();
    }

    /**
     * Inflates the layout into this view (attach root is this) and wires the TextureView callbacks
     * that create mSurface and resume any deferred initPlayer.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = layoutInflater.inflate(R.layout.nio_video_player_view, this);

        mProgressBar = mView.findViewById(R.id.progress_bar_video);
        mImgVideoCover = mView.findViewById(R.id.img_video_cover);
        mTextureView = mView.findViewById(R.id.texture_video);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            // Runs when the TextureView gets a SurfaceTexture, which may be after initPlayer has
            // already been called.
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Log.d(TAG, "onSurfaceTextureAvailable() ===>>>>；" + " initAvailable = " + initAvailable);
                // The first time, a Surface is built and a deferred initPlayer is run; later, when
                // the view is shown again, the SurfaceTexture saved on destruction is attached
                // back so the existing mSurface and player keep using the same texture.
                if (mSurface == null) {
                    mSurface = new Surface(surface);
                    if (initAvailable) {
                        initPlayer();
                    }
                } else {
                    mTextureView.setSurfaceTexture(mSurfaceTexture);
                }
            }

            // Returning false keeps the TextureView from releasing the SurfaceTexture, which is
            // saved so it can be reattached in onSurfaceTextureAvailable.
            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Log.d(TAG, "onSurfaceTextureDestroyed() ===>>>>");
                mSurfaceTexture = surface;
                return false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                Log.d(TAG, "onSurfaceTextureSizeChanged() ===>>>>");
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * Created without an explicit Looper, so it is bound to the looper of the thread that
     * constructs the view.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VIDEO_LAYOUT_SETTING:
                    int videoWidth = msg.arg1;
                    int videoHeight = msg.arg2;
                    // A zero or negative width would make the height division fail, so the layout
                    // is left unchanged.
                    if (videoWidth <= 0) {
                        break;
                    }
                    // The video fills the view's width and keeps its aspect ratio: with a view
                    // width of 1080 and a 1920x1080 video, viewHeight is 1080 * 1080 / 1920 = 607
                    // after integer division.
                    int screenWidth = mView.getWidth();
                    //宽度占满控件
                    int viewWidth = screenWidth;
                    //高度自适应
                    int viewHeight = viewWidth * videoHeight / videoWidth;
                    Log.d(TAG, "videoWidth = " + viewWidth + "; videoHeight = " + viewHeight);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                    mTextureView.setLayoutParams(lp);
                    // The cover is hidden 300 ms after resizing, and only if playback is running;
                    // completion, error and release remove this pending message.
                    if ((mImgVideoCover.getVisibility() == ImageView.VISIBLE) && isPlaying()) {
                        mHandler.sendEmptyMessageDelayed(VIDEO_COVER_GONE, 300);
                    }
                    break;
                case VIDEO_BUFFER_START:
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case VIDEO_BUFFER_END:
                    mProgressBar.setVisibility(View.GONE);
                    break;
                case VIDEO_COVER_GONE:
                    Log.d(TAG, "cover image gone");
                    if (mImgVideoCover.getVisibility() == View.VISIBLE) {
                        mImgVideoCover.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * AUDIOFOCUS_LOSS and AUDIOFOCUS_LOSS_TRANSIENT pause, and AUDIOFOCUS_GAIN resumes through
     * play, which requests focus again before starting; other changes are ignored.
     */
    AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.d(TAG, "onAudioFocusChange focusChange = " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (mNioMediaPlayer != null) {
                        pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (mNioMediaPlayer != null) {
                        play();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns false without asking the system when the focus listener has been set to null, so
     * play then never starts the player.
     */
    private boolean requestAudioFocus() {
        if (mAudioManager == null ||
                mAudioFocusChangeListener == null) {
            return false;
        }

        int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
    }

    /**
     * Reads the size from the player rather than from the callback arguments and passes it to
     * mHandler for the resize and to the state listener.
     */
    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int videoWidth, int videoHeight, int sar_num, int sar_den) {
            Log.d(TAG, "onVideoSizeChanged() ===>>>>");
            int width = iMediaPlayer.getVideoWidth();
            int height = iMediaPlayer.getVideoHeight();
            Message message = new Message();
            message.what = VIDEO_LAYOUT_SETTING;
            message.arg1 = width;
            message.arg2 = height;
            if (mHandler != null) {
                mHandler.sendMessage(message);
            }
            if (mOnPlayStateListener != null) {
                mOnPlayStateListener.onVideoSizeChange(width, height);
            }

        }
    };

    /**
     * Marks the player ready for play and reports the duration; the state listener always receives
     * true here.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Log.d(TAG, "onPrepared() ===>>>>");
            mPlayerPrepared = true;
            if (mOnPlayStateListener != null) {
                mOnPlayStateListener.onPrepared(mPlayerPrepared, iMediaPlayer.getDuration());
            }
        }
    };

    /**
     * Hides the spinner (when loading UI is enabled) because playback stopped, and drops any
     * pending cover hide so the cover does not vanish after the end.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            Log.d(TAG, "onCompletion() ===>>>>");
            if (mOnPlayStateListener != null) {
                mOnPlayStateListener.onCompletion();
            }

            if (mUseLoad && mHandler != null) {
                mHandler.sendEmptyMessage(VIDEO_BUFFER_END);
            }
            // 取消尚未执行的隐藏封面消息
            if (mHandler != null) {
                mHandler.removeMessages(VIDEO_COVER_GONE);
            }
        }
    };

    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int frameworkError, int implError) {
            Log.d(TAG, "onError: " + frameworkError + "," + implError);
            if (mOnPlayStateListener != null) {
                mOnPlayStateListener.onError();
            }

            if (mUseLoad && mHandler != null) {
                mHandler.sendEmptyMessage(VIDEO_BUFFER_END);
            }
            // 取消尚未执行的隐藏封面消息
            if (mHandler != null) {
                mHandler.removeMessages(VIDEO_COVER_GONE);
            }
            //true代表已经处理了错误，false代表错误没有处理，需要交由OnCompletionListener进行回调
            return true;
        }
    };

    /**
     * Only rendering start and buffering start/end change the UI; rendering start hides the
     * spinner because frames are now showing. Other codes are only logged, and every code is
     * reported as handled.
     */
    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                case 700:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case 3:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    if (mUseLoad && mHandler != null) {
                        mHandler.sendEmptyMessage(VIDEO_BUFFER_END);
                    }
                    break;
                case 701:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                    if (mOnPlayStateListener != null) {
                        mOnPlayStateListener.onBufferStart();
                    }
                    if (mUseLoad && mHandler != null) {
                        mHandler.sendEmptyMessage(VIDEO_BUFFER_START);
                    }
                    break;
                case 702:
                    Log.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                    if (mOnPlayStateListener != null) {
                        mOnPlayStateListener.onBufferEnd();
                    }
                    if (mUseLoad && mHandler != null) {
                        mHandler.sendEmptyMessage(VIDEO_BUFFER_END);
                    }
                    break;
                case 703:
                    Log.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                    break;
                case 800:
                    Log.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case 801:
                    Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case 802:
                    Log.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case 901:
                    Log.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case 902:
                    Log.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case 10001:
                    Log.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED:");
                    break;
                case 10002:
                    Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
            }
            return true;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        }
    };

    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };


    /**
     * Runs after setSurface and before setDataSource and prepareAsync, so the options are in place
     * when preparation begins.
     */
    private void setPlayerOptions() {
        if (mNioMediaPlayer == null) {
            return;
        }
        // Native options are applied only to a NIOMediaPlayer; start-on-prepared is 1 when
        // mAutoPlay is true, letting the player start by itself once prepared.
        if (mNioMediaPlayer instanceof NIOMediaPlayer) {
            NIOMediaPlayer ijkMediaPlayer = (NIOMediaPlayer) mNioMediaPlayer;
            NIOMediaPlayer.native_setLogLevel(6);
            // 类别 4: 播放器选项
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(4, "mediacodec", 1);
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(4, "mediacodec-mpeg4", 1);
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(4, "mediacodec-auto-rotate", 1);
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(4, "mediacodec-handle-resolution-change", 1);
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(4, "opensles", 0);
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(4, "framedrop", 1);
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(4, "start-on-prepared", mAutoPlay ? 1 : 0);

            // 类别 1: 格式选项
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(1, "http-detect-range-support", 0);

            // 类别 2: 解码器选项
            ((NIOMediaPlayer) mNioMediaPlayer).setOption(2, "skip_loop_filter", -16);
        }

        // Listeners are attached for any player type, because every UI update and state callback
        // comes from them.
        mNioMediaPlayer.setOnPreparedListener(mPreparedListener);
        mNioMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mNioMediaPlayer.setOnCompletionListener(mCompletionListener);
        mNioMediaPlayer.setOnErrorListener(mErrorListener);
        mNioMediaPlayer.setOnInfoListener(mInfoListener);
        mNioMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mNioMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
    }

    /**
     * Returns 0 when no player exists; otherwise the player's current position.
     */
    public long getCurrentPlayTime() {
        if (mNioMediaPlayer == null) {
            Log.d(TAG, "getCurrentPlayTime() mNioMediaPlayer is null");
            return 0;
        }
        return mNioMediaPlayer.getCurrentPosition();
    }

    public String getPlayPath() {
        return mPlayPath;
    }

    /**
     * Requires a non-empty path and a Surface; without a Surface it defers by setting
     * initAvailable. Any existing player is released first, so calling it again restarts from a
     * fresh player.
     */
    public void initPlayer() {
        Log.d(TAG, "initPlayer() ===>>>>");
        if (TextUtils.isEmpty(mPlayPath)) {
            Log.d(TAG, "play path is null");
            return;
        }
        if (mSurface == null) {
            Log.d(TAG, "mSurface is null");
            initAvailable = true;
            return;
        }

        if (mNioMediaPlayer != null) {
            release();
        }
        // Reset so play cannot start the new player until its own onPrepared fires.
        mPlayerPrepared = false;

        mNioMediaPlayer = new NIOMediaPlayer();
        mNioMediaPlayer.setSurface(mSurface);
        mNioMediaPlayer.setScreenOnWhilePlaying(true);
        setPlayerOptions();
        try {
            Uri videoUri = Uri.parse(mPlayPath);
            mNioMediaPlayer.setDataSource(mContext, videoUri);
            mNioMediaPlayer.prepareAsync();
            // Looping is set after prepareAsync(). If setDataSource or prepareAsync throws, the
            // player is released and the play state listener is told of the error.
            mNioMediaPlayer.setLooping(mIsLoop);
        } catch (Exception e) {
            e.printStackTrace();
            // The player never reached a prepared state, so it is released without stop().
            mNioMediaPlayer.release();
            mNioMediaPlayer = null;
            if (mOnPlayStateListener != null) {
                mOnPlayStateListener.onError();
            }
        }
    }

    /**
     * Reports false while no player exists.
     */
    public boolean isPlaying() {
        if (mNioMediaPlayer == null) {
            Log.d(TAG, "getCurrentPlayTime() mNioMediaPlayer is null");
            return false;
        }
        return mNioMediaPlayer.isPlaying();
    }

    public void pause() {
        Log.d(TAG, "video player pause()");
        if (mNioMediaPlayer == null) {
            Log.d(TAG, "pause() mNioMediaPlayer is null");
            return;
        }
        if (mNioMediaPlayer.isPlaying()) {
            mNioMediaPlayer.pause();
        }
    }

    public void play() {
        Log.d(TAG, "video player start()");
        if (mNioMediaPlayer == null) {
            Log.d(TAG, "start with player uninited !!!");
            return;
        }

        // Start needs a prepared player that is not already playing, and audio focus granted; if
        // any check fails the call does nothing.
        if (mPlayerPrepared && !mNioMediaPlayer.isPlaying() && requestAudioFocus()) {
            mNioMediaPlayer.start();
        }
    }

    /**
     * Clears every pending handler message first so no resize or cover hide runs against a
     * torn-down player. Focus is abandoned and the field nulled, so later calls see no player. The
     * cover is shown again only if it was GONE, not if it was INVISIBLE.
     */
    public void release() {
        Log.d(TAG, "release player");
        if (mNioMediaPlayer != null) {
            mHandler.removeCallbacksAndMessages(null);
            mNioMediaPlayer.setScreenOnWhilePlaying(false);

            mNioMediaPlayer.stop();
            mNioMediaPlayer.setDisplay(null);
            mNioMediaPlayer.resetListeners();
            mNioMediaPlayer.reset();
            mNioMediaPlayer.release();

            if (mAudioManager != null && mAudioFocusChangeListener != null) {
                mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
            }

            mNioMediaPlayer = null;
        }

        if (mImgVideoCover.getVisibility() == ImageView.GONE) {
            mImgVideoCover.setVisibility(ImageView.VISIBLE);
        }
    }

    /**
     * Ignored while no player exists; the position is passed unchanged to the player.
     */
    public void seekTo(int position) {
        if (mNioMediaPlayer == null) {
            Log.d(TAG, "seekTo() mNioMediaPlayer is null");
            return;
        }
        mNioMediaPlayer.seekTo(position);
    }

    /**
     * Replacing this after focus was requested leaves the earlier listener registered until
     * release or stop abandon focus with the new one.
     */
    public void setAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener listener) {
        mAudioFocusChangeListener = listener;
    }

    /**
     * Takes effect on the next initPlayer, when the player options are built.
     */
    public void setAutoPlay(boolean isAuto) {
        mAutoPlay = isAuto;
    }

    /**
     * Applied in initPlayer right after prepareAsync, so it affects only players created later.
     */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    public void setOnPlayStateListener(OnPlayStateListener onPlayStateListener) {
        mOnPlayStateListener = onPlayStateListener;
    }

    public void setPlayPath(String playPath) {
        mPlayPath = playPath;
    }

    /**
     * The cast holds because initPlayer only ever assigns a NIOMediaPlayer to this field.
     */
    public void setPlaybackSpeed(float speed) {
        if (mNioMediaPlayer == null) {
            Log.d(TAG, "setPlaybackSpeed() mNioMediaPlayer is null");
            return;
        }
        NIOMediaPlayer nioPlayer = (NIOMediaPlayer) mNioMediaPlayer;
        nioPlayer.setSpeed(speed);
    }

    public void setUseLoad(boolean flag) {
        mUseLoad = flag;
    }

    public void setVideoCover(Bitmap coverBitmap) {
        mImgVideoCover.setImageBitmap(coverBitmap);
    }

    public void setVideoCover(Drawable coverDrawable) {
        mImgVideoCover.setImageDrawable(coverDrawable);
    }

    public void setVideoCover(int coverResourceId) {
        mImgVideoCover.setImageResource(coverResourceId);
    }

    /**
     * Changes visibility only when it differs from the current value.
     */
    public void setVideoCoverVisibility(int visibility) {
        if (mImgVideoCover.getVisibility() != visibility) {
            mImgVideoCover.setVisibility(visibility);
        }
    }

    /**
     * Pauses instead of stopping, so the player stays prepared and a later play can resume it
     * after getting audio focus again.
     */
    public void stop() {
        Log.d(TAG, "video player stop()");
        if (mNioMediaPlayer == null) {
            Log.d(TAG, "stop() mNioMediaPlayer is null");
            return;
        }

        mNioMediaPlayer.pause();

        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    /**
     * Each callback is driven by one of the player listeners above; onError also fires when
     * initPlayer fails to set the source or start preparing.
     */
    public interface OnPlayStateListener{
        /**
         * onPrepared 数据准备完成后回调
         *
         * @param duration 视频时间
         */
        void onPrepared(boolean playerPrepared, long duration);

        /**
         * onBufferEnd 缓冲结束后回调
         */
        void onBufferEnd();

        /**
         * onBufferStart 开始缓冲时回调
         */
        void onBufferStart();

        /**
         * onCompletion  播放完成后回调
         */
        void onCompletion();

        /**
         * onError 失败后回调
         */
        void onError();

        /**
         * 视频尺寸变化
         *
         * @param width
         * @param height
         */
        void onVideoSizeChange(int width, int height);
    }
}
