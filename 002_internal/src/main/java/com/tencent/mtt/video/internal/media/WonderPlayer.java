/*
 * Plays media through a native engine and feeds it bytes drawn from a download cache task, passing
 * the engine's events back to Java listeners. startDownload finds or creates a CacheTask for a
 * URL, or first runs a type detection whose callback creates one. fillBuffer reads from that task
 * into a caller's buffer, blocking while detection runs and waiting on a second lock when no data
 * is ready. The cache callbacks and the stop and resume methods wake those waits. Native events
 * enter through postEventFromNative and are posted to a main-looper handler that calls the
 * listeners. newInstance runs the constructor (native_init) before setupDecode (native_setup), and
 * release marks the player as destroying before it stops the task and frees the native side.
 */
package com.tencent.mtt.video.internal.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.common.utils.CpuInfoUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTask;
import com.tencent.mtt.video.browser.export.wc.IWonderCacheTaskOwner;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.cache.CacheTask;
import com.tencent.mtt.video.internal.cache.IWonderCacheManager;
import com.tencent.mtt.video.internal.cache.detect.CacheDispatcher;
import com.tencent.mtt.video.internal.cache.detect.CacheParams;
import com.tencent.mtt.video.internal.cache.detect.VideoTypeDetectCallback;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.mtt.video.internal.engine.VideoManager;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class WonderPlayer extends MediaPlayerBase implements IWonderCacheTaskOwner, VideoTypeDetectCallback {

    private long mListenerContext;

    /**
     * The event handler treats a zero value here as a player whose native side is gone and drops
     * every queued event.
     */
    long mNativeContext;

    public static final String MEDIA_MIMETYPE_TEXT_SUBRIP = "application/x-subrip";

    /**
     * The two scaling modes isVideoScalingModeSupported accepts; any other value is reported as
     * unsupported.
     */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;

    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    private final static String TAG = "WonderPlayer";

    public final static int MEDIA_INFO_UNKNOWN = 1;

    public final static int MEDIA_INFO_STARTED_AS_NEXT = 2;

    /**
     * Info events with this code still reach the info listener, but the handler does not log them.
     */
    public final static int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;

    public final static int MEDIA_INFO_BUFFERING_START = 701;

    public final static int MEDIA_INFO_BUFFERING_END = 702;

    public final static int MEDIA_INFO_BAD_INTERLEAVING = 800;

    public final static int MEDIA_INFO_NOT_SEEKABLE = 801;

    public final static int MEDIA_INFO_METADATA_UPDATE = 802;

    public final static int MEDIA_INFO_TIMED_TEXT_ERROR = 900;

    public final static int MEDIA_ERROR_UNKNOWN = 1;

    public final static int MEDIA_ERROR_SERVER_DIED = 100;

    public final static int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    private static final int INVOKE_ID_GET_TRACK_INFO = 1;

    private static final int INVOKE_ID_ADD_EXTERNAL_SOURCE = 2;

    private static final int INVOKE_ID_ADD_EXTERNAL_SOURCE_FD = 3;

    private static final int INVOKE_ID_SELECT_TRACK = 4;

    private static final int INVOKE_ID_DESELECT_TRACK = 5;

    private static final int INVOKE_ID_SET_VIDEO_SCALE_MODE = 6;

    /**
     * mStreamType takes one of these values. It starts at NOT_INIT and is replaced by arg1 of the
     * prepared event. OTHER_LIVING and FLV_LIVING both count as live in isLiveStreaming, but only
     * FLV_LIVING makes pause stop the buffer fill.
     */
    private static final int STREAM_TYPE_NOT_INIT = -100;

    private static final int STREAM_TYPE_NOT_LIVING = 0;

    private static final int STREAM_TYPE_OTHER_LIVING = 1;

    private static final int STREAM_TYPE_FLV_LIVING = 2;

    /**
     * Non-null while a type detection is running, and read or written only under
     * mVideoTypeDetectorLock. fillBuffer waits while it is set. onWonderCacheTaskCreated,
     * onDetectTypeError and stopFillBuffer clear it and notify all waiters.
     */
    private CacheParams mVideoTypeDetector;

    /**
     * The task that fillBuffer reads from. It is only accessed through initCacheTask,
     * destroyCacheTask and getCacheTask under mCacheTaskLockObj, and callers work on a local copy
     * because another thread may clear the field at any time.
     */
    private CacheTask mCacheTask;

    private Object mCacheTaskLockObj = new Object();

    /**
     * Refreshed from the "downloaded" bundle entry in onCacheStatusInfo and returned as-is by
     * getRealTimeDownloadedLen.
     */
    private long mDownloadedLen;

    /**
     * Shared by all instances and overwritten by each constructor with the result of native_init.
     * getVersion returns -100 until the first player is built.
     */
    private static int mVersion = -100;

    private AudioTrackCallBack mAudioTrackCallBack;

    private long mNativeSurfaceTexture;

    private String mVideoCacheDir = null;

    int mStreamType = STREAM_TYPE_NOT_INIT;

    /**
     * Keeps the file-cache flag of the last stopped task, so isUseFileCache can still answer after
     * the task is detached. It is true when no task has existed yet.
     */
    private boolean mIsUseFileCache = true;

    private SurfaceHolder mSurfaceHolder;
    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * thread posted the event.
     */
    PlayerEventHandler mEventHandler = new PlayerEventHandler(this, Looper.getMainLooper());
    /**
     * The screen is kept on only when both flags are true and a SurfaceHolder is set; see
     * updateSurfaceScreenOn.
     */
    private boolean mScreenOnWhilePlaying;
    private boolean mStayAwake;
    /**
     * Records whether the last surface given was non-null. This lets setDisplay(null) still clear
     * a surface set earlier, while later null calls skip the native call.
     */
    private boolean mHasSurface;
    /**
     * Set after a successful _prepareAsync and cleared by the prepared or error event. While it is
     * set, setDisplay(null) stops the whole cache task rather than just the fill.
     */
    boolean mPreparing = false;
    private String mVideoURL = "";
    private IMediaPlayerInter.IOnCacheStatusInfoListener mOnCacheStatusInfoListener;

    /**
     * Wakes every thread sleeping in waitForData so fillBuffer retries its read. The cache
     * callbacks, stopFillBuffer and resumeCacheTask call it.
     */
    private void notifyFillBuffer() {
        synchronized (mVideoFillBufferLock) {
            try {
                mVideoFillBufferLock.notifyAll();
            } catch (Exception ign) {
            }
        }
    }

    private void waitForData() {
        synchronized (mVideoFillBufferLock) {
            try {
                LogUtils.d(TAG, "mVideoFillBufferLock wait for data");
                // The wait is capped at 100 ms, so a notify that comes before the wait only delays
                // fillBuffer's retry loop instead of stalling it. An interrupt is logged and
                // swallowed, and the loop re-checks its state.
                mVideoFillBufferLock.wait(100);
                LogUtils.d(TAG, "mVideoFillBufferLock wait for data wake up");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private String mJumpUrl = null;

    /**
     * Total bytes returned by fillBuffer. It only grows, so the progress reports in
     * notiFilledProgress cover just the start of playback.
     */
    private long mBufferFilledSize = 0;
    private int mNotifiedFilledSize = 0;
    /**
     * Recomputed on each progress report: 512 KiB when the task type is 0, otherwise 256 KiB.
     */
    private int mCacheEnoughSize = 512 * 1024;
    private int mHttpStatus = -1;

    /**
     * A nonzero cache-side error code. The handler reports it in place of the native code for
     * MEDIA_ERROR, and setDataSource resets it to 0.
     */
    int mErrorCode = 0;

    private Map<String, String> mHeader;

    private String mExepStack = "";
    /**
     * Set only by release. It suppresses error reports, makes startDownload return -1, and makes a
     * task created late stop at once.
     */
    private boolean mDestroying = false;
    private boolean mIsSupportResume = true;
    private long mFileSize = -1;
    /**
     * When true, fillBuffer returns -2 on its next loop pass. stopFillBuffer sets it.
     * resumeFillBuffer, resumeCacheTask, seek and startDownload clear it.
     */
    private boolean mStopFillBuffer = false;
    IMediaPlayerInter.PlayerListener mPlayerListener;
    /**
     * Chooses the priority getPriority reports: 2 while active, 1 otherwise.
     */
    private boolean mIsActive = true;
    private Object mVideoTypeDetectorLock = new Object();

    private Object mVideoFillBufferLock = new Object();

    /**
     * The last status code forwarded as a cache tip. onCacheStatusInfo posts a new tip only when
     * the code differs from this one.
     */
    private int mCacheStatusCode;

    private IMediaPlayerInter.OnDepInfoListener mOnDepInfoListener;
    private IMediaPlayerInter.OnTimedTextListener mOnTimedTextListener;

    /**
     * Bundle keys written by onCacheStatusInfo and read back by the handler for
     * MEDIA_CACHE_ERROR_TIPS.
     */
    private static final String HTTP_STATUS_CODE = "httpStatusCode";
    private static final String ERROR_DES = "errorDes";

    /**
     * Stops the fill first so blocked readers return, then detaches the task under the lock, so
     * only one of several concurrent callers gets it and the rest do nothing. It keeps that task's
     * file-cache flag and stops the task on a background thread.
     */
    public void stopCacheTask() {

        LogUtils.d(TAG, "stopCacheTask");

        stopFillBuffer();

        CacheTask task = destroyCacheTask();
        if (task != null) {
            mIsUseFileCache = task.isUseFileCache();
            BackgroundExecutor.getInstance().execute(new StopCacheTaskRunnable(this, task));
        }

    }

    /**
     * Sets the stop flag, clears the detector and wakes any fillBuffer blocked on detection, then
     * wakes one sleeping in waitForData. Either reader then sees the flag or a missing task and
     * returns -2.
     */
    public void stopFillBuffer() {

        LogUtils.d(TAG, "stopFillBuffer");

        mStopFillBuffer = true;

        synchronized (mVideoTypeDetectorLock) {
            mVideoTypeDetector = null;

            try {
                mVideoTypeDetectorLock.notifyAll();
            } catch (Exception ign) {
            }
        }

        notifyFillBuffer();
    }

    public boolean isFlvLiveStreaming() {
        return mStreamType == STREAM_TYPE_FLV_LIVING;
    }

    @Override
    public boolean isLiveStreaming() {
        return mStreamType == STREAM_TYPE_OTHER_LIVING || mStreamType == STREAM_TYPE_FLV_LIVING;
    }

    /**
     * Initialises the cache manager and builds the audio track callback before native_init. The
     * callback must exist before setupDecode passes it to native_setup. native_setup is not called
     * here; newInstance calls it next.
     */
    public WonderPlayer() throws Exception, Error {
        mStreamType = STREAM_TYPE_NOT_INIT;
        mIsUseFileCache = true;

        WonderCacheManager.init();

        mAudioTrackCallBack = new AudioTrackCallBack();

        mVersion = native_init();

        LogUtils.d(TAG, "wp version is " + mVersion);
    }

    /**
     * Dispatches native and Java-posted events to the listeners on the main thread, keeping a
     * strong reference to its player.
     */
    private class PlayerEventHandler extends Handler {

        private WonderPlayer player;

        public PlayerEventHandler(WonderPlayer player, Looper looper) {
            super(looper);
            this.player = player;
        }

        @Override
        public void handleMessage(Message msg) {
            if (player.mNativeContext == 0) {
                LogUtils.d(TAG, "mediaplayer went away with unhandled events");
                return;
            }

            // Buffering updates come often, so they are passed on without being logged.
            if (msg.what != MEDIA_BUFFERING_UPDATE) {
                LogUtils.d(TAG, "wonderplayer receive msg:[" + msg + "]");
            }

            switch (msg.what) {
                case MEDIA_PREPARED:
                    // arg1 of the prepared event carries the stream type. It is stored before the
                    // listener runs, so the listener already sees the new value through
                    // isLiveStreaming and getData.
                    mStreamType = msg.arg1;
                    if( mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(player);
                }
                    mPreparing = false;
                    return;
                case MEDIA_PLAYBACK_COMPLETE:
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(player);
                    }
                    return;
                case MEDIA_SEEK_START:
                    return;
                case MEDIA_BUFFERING_UPDATE:
                    if (mOnBufferingUpdateListener != null) {
                        mOnBufferingUpdateListener.onBufferingUpdate(player, msg.arg1);
                    }
                    return;
                case MEDIA_SEEK_COMPLETE:
                    if (mOnSeekCompleteListener != null) {
                        mOnSeekCompleteListener.onSeekComplete(player);
                    }
                    return;

                case MEDIA_SET_VIDEO_SIZE:
                    if (mOnVideoSizeChangedListener != null) {
                        mOnVideoSizeChangedListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
                    }
                    return;
                case MEDIA_VIDEO_START_SHOWING:
                    LogUtils.d(TAG, "MEDIA_VIDEO_START_SHOWING message!!!!!!!!");
                    if (mOnVideoStartShowingListener != null) {
                        mOnVideoStartShowingListener.onVideoStartShowing(player);
                    }
                    return;
                case MEDIA_ERROR:
                    LogUtils.d(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ");" + "mErrorCode=" + mErrorCode);
                    // Errors are dropped while release is running and whenever arg1 is -10600. A
                    // recorded cache error code takes the place of arg1. For example, with
                    // mErrorCode -21054 and arg1 1, the listener receives -21054. The completion
                    // listener runs when no error listener is set or the listener returns false.
                    if (!mDestroying && msg.arg1 != -10600) {
                        if (mErrorCode != 0) {
                            LogUtils.d(TAG, "Error from cache model; errorCode=" + mErrorCode);
                        }
                        boolean error_was_handled = false;
                        if (mOnErrorListener != null) {
                            error_was_handled = mOnErrorListener.onError(player, (mErrorCode != 0) ? mErrorCode : msg.arg1, msg.arg2, null);
                        }
                        if (mOnCompletionListener != null && !error_was_handled) {
                            mOnCompletionListener.onCompletion(player);
                        }
                        mPreparing = false;
                    } else {
                        LogUtils.d(TAG, "do not show ErrorCode, return");
                        return;
                    }
                    return;
                case MEDIA_INFO:
                    if (msg.arg1 != MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                        LogUtils.d(TAG, "Info (" + msg.arg1 + "," + msg.arg2 + ")");
                    }
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(player, msg.arg1, msg.arg2);
                    }
                    return;

                // Both of these break out of the switch and do nothing, the same as returning.
                case MEDIA_NOP: // ignore
                    break;

                case MEDIA_SEEK_COMPLETE_SHOWING:
                    break;
                case MEDIA_TIMED_TEXT:
                    if (mOnTimedTextListener != null) {
                        // A null object reaches the listener as null text, a String is passed on,
                        // and any other object type is ignored. postEventFromNative turns an empty
                        // native text into "" rather than null.
                        if (msg.obj == null) {
                            mOnTimedTextListener.onTimedText(player, null);
                        } else if (msg.obj instanceof String) {
                            mOnTimedTextListener.onTimedText(player, (String) msg.obj);
                        }
                    }
                    return;

                case MEDIA_DEP:
                    // The object is cast to String. postEventFromNative has already decoded the
                    // native bytes for this event.
                    LogUtils.d(TAG, (String) msg.obj);
                    if (mOnDepInfoListener != null) {
                        mOnDepInfoListener.onDepInfo(player, (String) msg.obj);
                    }
                    return;
                case MEDIA_NO_VIDEO_DATA:
                    LogUtils.d(TAG, "MEDIA_NO_VIDEO_DATA message!!!!!!!!");
                    if (null != mPlayerListener) {
                        mPlayerListener.onNoVideoData(player);
                    }
                    return;
                case MEDIA_HAVE_VIDEO_DATA:
                    LogUtils.d(TAG, "MEDIA_HAVE_VIDEO_DATA message!!!!!!!!");
                    if (null != mPlayerListener) {
                        mPlayerListener.onHaveVideoData(player);
                    }
                    return;
                case MEDIA_CACHE_ERROR_TIPS:
                    // Tips are delivered only when the object is a Bundle, as onCacheStatusInfo
                    // posts them. The status code and description are read back from the keys it
                    // wrote.
                    if (mOnCacheStatusInfoListener != null && msg.obj instanceof Bundle) {
                        Bundle bundle = (Bundle) msg.obj;
                        int httpStatusCode = bundle.getInt(HTTP_STATUS_CODE);
                        String errorDes = bundle.getString(ERROR_DES);
                        mOnCacheStatusInfoListener.onCacheStatusInfo(httpStatusCode, errorDes, bundle);
                    }
                    return;
                default:
                    LogUtils.d(TAG, "Unknown message type " + msg.what);
                    return;
            }

        }
    }

    // called from native code
    private static void postEventFromNative(Object mediaplayerRef, int what, int arg1, int arg2, Object obj) {
        LogUtils.d(TAG, "postEventFromNative, what=" + what + ",arg1=" + arg1 + ",arg2=" + arg2 + ",obj=" + obj);
        // mediaplayerRef is the WeakReference that setupDecode passed to native_setup. The event
        // is dropped when the player has been collected or has no handler.
        WonderPlayer wp = (WonderPlayer) ((WeakReference) mediaplayerRef).get();
        if (wp == null || wp.mEventHandler == null) {
            return;
        }

        Message m;
        // For timed text and dep info, obj is a byte array and arg1 the number of bytes to decode
        // as UTF-8 from offset 0. For example, arg1 5 decodes the first five bytes. When arg1 is
        // 0, obj is not read and the text is "".
        if (what == MEDIA_TIMED_TEXT) {
            if (arg1 == 0) {
                m = wp.mEventHandler.obtainMessage(what, arg1, arg2, "");
            } else {
                String text = EncodingUtils.getString((byte[]) obj, 0, arg1, "UTF-8");
                m = wp.mEventHandler.obtainMessage(what, arg1, arg2, text);
            }
        } else if (what == MEDIA_DEP) {
            String depInfo = EncodingUtils.getString((byte[]) obj, 0, arg1, "UTF-8");
            LogUtils.d(TAG, depInfo);
            m = wp.mEventHandler.obtainMessage(what, arg1, arg2, depInfo);
        } else {
            m = wp.mEventHandler.obtainMessage(what, arg1, arg2, obj);
        }
        // Sending through the handler moves delivery from the native caller's thread to the main
        // thread.
        wp.mEventHandler.sendMessage(m);
    }

    /**
     * The cast means any task that is not a CacheTask throws ClassCastException here.
     */
    private void initCacheTask(IWonderCacheTask task) {
        synchronized (mCacheTaskLockObj) {
            mCacheTask = (CacheTask) task;
        }
    }

    /**
     * Reads and clears under one lock, so exactly one caller gets a non-null task back.
     */
    private CacheTask destroyCacheTask() {
        synchronized (mCacheTaskLockObj) {
            CacheTask task = mCacheTask;
            mCacheTask = null;
            return task;
        }
    }

    private CacheTask getCacheTask() {
        synchronized (mCacheTaskLockObj) {
            return mCacheTask;
        }
    }

    /**
     * Builds the player and then runs native setup on it, in the order the constructor and
     * setupDecode need.
     */
    public static WonderPlayer newInstance(int engineMode, int cpuType) throws Exception, Error {
        WonderPlayer wp = new WonderPlayer();
        wp.setupDecode(engineMode, cpuType);
        return wp;
    }

    public static void setCPUType(int cputype) {
        nativeSetCPUType(cputype);
    }

    public static native void nativeSetCPUType(int type);

    public static void setMachineModel(String machinemodel) {
        nativeSetMachineModel(machinemodel);
    }

    public static native void setAndroidSDKVersion(int sdkversion);

    private static native void nativeSetMachineModel(String machinemodel);

    private native void _setDataSource(FileDescriptor fd, long offset, long length,
                                       int streamtype) throws IOException, IllegalArgumentException, IllegalStateException;

    private native void _setVideoSurface(Surface surface);

    private native void _prepareAsync() throws IllegalStateException;

    private native void _start() throws IllegalStateException;

    private native void _stop() throws IllegalStateException;

    private native void _pause() throws IllegalStateException;

    private native void _pause_player_and_download() throws IllegalStateException;

    private native void _set_pause_when_back() throws IllegalStateException;

    public native void prepare() throws IOException, IllegalStateException;

    public native void setAudioStreamType(int streamtype);

    public native void setLooping(boolean looping);

    public native boolean isLooping();

    @Override
    public native boolean isPlaying();

    @Override
    public native int getDuration();

    @Override
    public native int getCurrentPosition();

    @Override
    public native void seekTo(int msec) throws IllegalStateException;

    private native void _release();

    private native void _reset();

    private native byte[] getQualityData(int type);

    public native void setVolume(float r1, float r2);

    private final native void native_setup(Object mediaplayer_this, Object audiotrackcallback, int engineflag, int cpufeatureflag);

    private final native void native_finalize();

    private final native int native_invoke(Parcel request, Parcel reply);

    private final native int native_setRetransmitEndpoint(String addrString, int port);

    private static native final int native_init();

    public static native byte[] getFrameAtTime(Object weakThis, String pathOrUrl, int timeus,
                                               int[] option) throws IOException, IllegalArgumentException, IllegalStateException;

    /**
     * Returns the value from the most recent native_init, or -100 if no player has been
     * constructed.
     */
    public static int getVersion() {
        return mVersion;
    }

    private native boolean setStreamIdx(int streamType, int streamIdx);

    public native int getCurAudioTrackIdx();

    @Override
    public native int getVideoWidth();

    @Override
    public native int getVideoHeight();

    public native Object[] getValidAudioTrackTitles();

    /**
     * Returns -1 when the native method is not linked (UnsatisfiedLinkError) or throws.
     * getValidAudioTrackTitlesWrap does the same but returns null.
     */
    @Override
    public int getCurAudioTrackIdxWrap() {
        try {
            return getCurAudioTrackIdx();
        } catch (UnsatisfiedLinkError e) {
            LogUtils.e(TAG, e);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return -1;
    }

    @Override
    public Object[] getValidAudioTrackTitlesWrap() {
        try {
            return getValidAudioTrackTitles();
        } catch (UnsatisfiedLinkError e) {
            LogUtils.e(TAG, e);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return null;
    }

    /**
     * The reply is rewound to position 0 before the return code is checked, so callers read it
     * from the start. A nonzero code becomes a RuntimeException that carries the code.
     */
    public void invoke(Parcel request, Parcel reply) {
        int retcode = native_invoke(request, reply);
        reply.setDataPosition(0);
        if (retcode != 0) {
            throw new RuntimeException("failure code: " + retcode);
        }
    }

    private boolean isVideoScalingModeSupported(int mode) {
        return mode == VIDEO_SCALING_MODE_SCALE_TO_FIT || mode == VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
    }

    /**
     * Asks the attached task when there is one; otherwise returns the flag stored when the last
     * task was stopped.
     */
    public boolean isUseFileCache() {
        CacheTask task = getCacheTask();
        return (task != null) ? task.isUseFileCache() : mIsUseFileCache;
    }

    @Override
    public IMediaPlayer.PlayerType getPlayerType() {
        return IMediaPlayer.PlayerType.WONDER_PLAYER;
    }

    /**
     * Acts only when a task is attached, and then stops it through stopCacheTask.
     */
    public void reqStopCacheTask(String url, int isM3u8Cache, Object obj) {

        if (getCacheTask() != null) {
            stopCacheTask();
        }

    }

    public long seekForPic(int reserve1, long dstPostion, int originPostion) {
        return 0;
    }

    @Override
    public byte[] getByteData(int type) {
        return getQualityData(type);
    }

    public native void nativeSetCachePlay(boolean yesno);

    /**
     * Type 23 returns the task's average speed for OTHER_LIVING streams and its current speed
     * otherwise, as text, or "-1" with no task. Type 12 returns "true" or "false" for FLV live.
     * Other types decode the native quality bytes with the platform default charset.
     */
    @Override
    public String getData(int type) {
        LogUtils.d(TAG, "getData type =" + type);
        switch (type) {
            case 23: {
                String data = "";
                if (mStreamType == STREAM_TYPE_OTHER_LIVING) {
                    data = getAverageSpeed() + "";
                } else {
                    data = getCurrentSpeed() + "";
                }
                return data;
            }
            case 12:
                if (isFlvLiveStreaming())
                    return "true";
                else
                    return "false";
            default:
                break;
        }

        String retStr = "";
        byte[] ret = getQualityData(type);
        if (ret != null) {
            retStr = new String(ret);
        }
        LogUtils.d(TAG, "getData return from WonderPlayer = " + retStr);

        CacheTask task = getCacheTask();
        // For example, when type 1 returns "MPEGTS" and the attached task has type 0, the caller
        // gets "mpeg". Any other combination returns the native string unchanged.
        if (type == 1 && "mpegts".equalsIgnoreCase(retStr)
                && task != null && task.getTaskType() == 0) {
            return "mpeg";
        }
        return retStr;
    }

    @Override
    public void onWonderCacheTaskCreated(IWonderCacheTask task) {
        LogUtils.d(TAG, "important time onWonderCacheTaskCreated");
        initCacheTask(task);
        setFileSize(task.getContentLength());
        synchronized (mVideoTypeDetectorLock) {
            mVideoTypeDetector = null;
            try {
                mVideoTypeDetectorLock.notifyAll();
            } catch (Exception e) {
            }
        }
        LogUtils.d(TAG, "onWonderCacheTaskCreated mDestroying = " + mDestroying);
        if (mDestroying) {
            stopCacheTask();
        }
    }

    @Override
    public void onDetectTypeError(int errorCode, String errorDes) {
        mExepStack = errorDes;
        mErrorCode = errorCode;
        synchronized (mVideoTypeDetectorLock) {
            mVideoTypeDetector = null;
            try {
                mVideoTypeDetectorLock.notifyAll();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCacheInfo(IWonderCacheTask task) {
        long fileSize = task.getContentLength();
        boolean isSupportResume = task.isSupportResume();
        setHttpStatus(task.getHttpStatus());
        setSupportResume(isSupportResume);
        setFileSize(fileSize);
        setJumpUrl(task.getJumpUrl());
        notifyFillBuffer();
    }

    @Override
    public void onCacheCompletion(IWonderCacheTask task,
                                  long fileSize,
                                  long cachedSize,
                                  boolean notPlayable) {
        // Reports 100% buffering and wakes the reader so it can take the last bytes or reach the
        // end of the cache.
        LogUtils.d(TAG, "onCacheCompletion:" + fileSize + "/" + cachedSize);
        setBufferPercent(100);
        notifyFillBuffer();
    }

    @Override
    public void onCacheError(IWonderCacheTask task, int errorCode, String errorDes) {
        LogUtils.d(TAG, "onCacheError errorCode:" + errorCode + ",errorDes:" + errorDes);

        // Error code -21051 is not recorded, but the reader is woken for every error.
        if (errorCode != -21051) {
            mExepStack = errorDes;
            mErrorCode = errorCode;
        }
        notifyFillBuffer();
    }

    @Override
    public void onCacheStatusInfo(int statusCode, String errorDes, Bundle bundle) {
        // The downloaded length is refreshed on every call that carries a bundle. A tip is posted
        // only when the status changes, so two calls with -21035 post one message. The caller's
        // bundle is modified in place, and a new one is made when none is given.
        if (bundle != null) {
            mDownloadedLen = bundle.getLong("downloaded");
        }
        if (mCacheStatusCode != statusCode) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            mCacheStatusCode = statusCode;
            LogUtils.d(TAG, "httpStatusCode = " + statusCode);
            bundle.putInt(HTTP_STATUS_CODE, statusCode);
            bundle.putString(ERROR_DES, errorDes);
            mEventHandler.obtainMessage(MEDIA_CACHE_ERROR_TIPS, bundle).sendToTarget();
        }
    }

    @Override
    public void onDataReceived(int task) {
        notifyFillBuffer();
    }

    @Override
    public void onCacheProgress(IWonderCacheTask task,
                                int nReadSize,
                                long fileSize,
                                int nPercentage) {
        // Forwarded as a buffering update on the main thread.
        setBufferPercent(nPercentage);
    }

    public long seek(int reserve1, long dstPostion, int originPostion) {
        LogUtils.d(TAG, "seek  segNum=" + reserve1 + ",segPos=" + dstPostion
                + ",whence=" + originPostion);

        // Clears the stop flag so fills resume after a seek. A whence of 65536 returns the content
        // length without moving. With no task the result is -1, and a whence of 65536 also records
        // error -21054.
        mStopFillBuffer = false;
        long ret = -1;
        CacheTask task = getCacheTask();
        if (task != null) {
            if (65536 == originPostion) {
                ret = task.getContentLength();
                LogUtils.d(TAG, "contentLength:" + ret);
            } else {
                ret = task.seek(reserve1, dstPostion, originPostion);
            }
        } else {
            if (65536 == originPostion) {
                mErrorCode = -21054;
            }
        }
        return ret;
    }

    @Override
    public void pauseCacheTask(boolean cleanQueue) {
        CacheTask task = getCacheTask();
        if (task != null) {
            // Pausing runs on a background thread. Resuming runs inline and also clears the stop
            // flag and wakes the reader.
            BackgroundExecutor.getInstance().execute(new PauseCacheTaskRunnable(this, task, cleanQueue));
        }
    }

    @Override
    public void resumeCacheTask(boolean cleanQueue) {
        mStopFillBuffer = false;
        CacheTask task = getCacheTask();
        if (task != null) {
            task.resume(cleanQueue);
        }
        notifyFillBuffer();
    }

    public long getRemainingSize() {
        CacheTask task = getCacheTask();
        // Returns -1 when no task is attached.
        return (task != null) ? task.getRemainingSize() : -1;
    }

    public String getConnException() {
        return mExepStack;
    }

    /**
     * The speed, connection-time and read-position getters return -1 when no task is attached.
     */
    public int getAverageSpeed() {
        CacheTask task = getCacheTask();

        int ret = -1;
        if (task != null) {
            ret = task.getAverageSpeed();
        }

        return ret;
    }

    @Override
    public int getCurrentSpeed() {
        CacheTask task = getCacheTask();

        int ret = -1;
        if (task != null) {
            ret = task.getSpeed();
        }

        return ret;
    }

    public String getCurrentVideoFrameUrl() {

        CacheTask task = getCacheTask();
        return (task != null) ? task.getTaskKey() : null;
    }

    @Override
    public long getConnTime() {
        CacheTask task = getCacheTask();

        long ret = -1;
        if (task != null) {
            ret = task.getConnTime();
        }

        return ret;
    }

    @Override
    public long getCacheReadPosition() {

        CacheTask task = getCacheTask();

        long ret = -1;
        if (task != null) {
            ret = task.getCurrentOffset();
        }

        return ret;
    }

    /**
     * The downloaded-size and cost-time getters return 0, not -1, when no task is attached.
     */
    @Override
    public long getDownloadedSize() {
        CacheTask task = getCacheTask();

        long ret = 0;
        if (task != null) {
            ret = task.getDownloadedSize();
        }

        return ret;
    }

    @Override
    public long getDownloadCostTime() {
        CacheTask task = getCacheTask();

        long ret = 0;
        if (task != null) {
            ret = task.getCostTime();
        }

        return ret;
    }

    @Override
    public long getRealTimeDownloadedLen() {
        return mDownloadedLen;
    }

    @Override
    public String getJumpUrl(String videoUrl) {
        // Returns the jump URL last stored by onCacheInfo, whatever the argument.
        LogUtils.d(TAG, "getJumpUrl : jumpUrl = " + mJumpUrl);
        return mJumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        mJumpUrl = jumpUrl;
        LogUtils.d(TAG, "setJumpUrl : jumpUrl = " + mJumpUrl);
    }

    @Override
    public String getJumpUrl(Object careless) {
        return mJumpUrl;
    }

    public String getVideoURL() {
        return mVideoURL;
    }

    @Override
    protected void finalize() {
    }

    public native void _setDataSource(String url, int streamtype) throws IOException, IllegalArgumentException, IllegalStateException;

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        LogUtils.d(TAG, "setDataSource(), headers = " + (headers != null ? headers.keySet() : null));
        LogUtils.d(TAG, "ua:" + (headers != null ? headers.get("user-agent") : "null"));
        // The headers map is kept by reference, so removing "varIndex" here and "Referer" in
        // startDownload also changes the caller's map. A non-numeric varIndex throws
        // NumberFormatException from parseInt.
        mErrorCode = 0;
        mHeader = headers;
        int videoType = -1;
        if (headers != null) {
            String varIndex = headers.remove("varIndex");
            LogUtils.d(TAG, "varIndex:" + varIndex);
            if (!TextUtils.isEmpty(varIndex)) {
                videoType = Integer.parseInt(varIndex);
                LogUtils.d(TAG, "Integer varIndex:" + videoType);
            }
        }

        // With no varIndex, MT6577 devices get video type -1024 and all other devices keep -1.
        if (videoType == -1 && DeviceUtils.isMt6577()) {
            videoType = -1024;
        }

        final String scheme = uri.getScheme();
        // Schemes other than file, http and https are first opened through the content resolver. A
        // null descriptor returns without setting any source. An exception falls through to the
        // URL path.
        if (scheme != null && !scheme.equals("file") && !scheme.equals("http") && !scheme.equals("https")) {
            AssetFileDescriptor fd = null;
            try {
                fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                if (fd == null) {
                    return;
                }
            } catch (Exception ex) {
                // fall back to opening the uri as a url
            }

            if (fd != null) {
                try {
                    // A negative declared length means the asset has no known length, so the
                    // open-ended overload is used. The descriptor is closed after the native call
                    // returns or throws.
                    if (fd.getDeclaredLength() < 0) {
                        setDataSource(fd.getFileDescriptor(), videoType);
                    } else {
                        setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getDeclaredLength(), videoType);
                    }
                } finally {
                    fd.close();
                }
                return;
            }
        }

        String mmsUrl = null;
        mVideoURL = uri.toString();
        if (mVideoURL.length() > 6 && mVideoURL.substring(0, 6).equalsIgnoreCase("mms://")) {
            int index = mVideoURL.indexOf("://");
            String firstStr = mVideoURL.substring(0, index);
            String endStr = mVideoURL.substring(index);
            mmsUrl = firstStr + "t" + endStr;
            LogUtils.d(TAG, "flagIndex=" + index + ",firstStr="
                    + firstStr + ",endStr=" + endStr + ",mmsUrl=" + mmsUrl);
        }
        _setDataSource(TextUtils.isEmpty(mmsUrl) ? uri.toString() : mmsUrl, videoType);
    }

    public void setDataSource(FileDescriptor fd, int streamtype)
            throws IOException, IllegalArgumentException, IllegalStateException {
        // Uses offset 0 and a fixed very large length so the native side reads the descriptor
        // without a set end.
        setDataSource(fd, 0, 576460752303423487L, streamtype);
    }

    public void setDataSource(FileDescriptor fd, long offset, long length, int streamtype)
            throws IOException, IllegalArgumentException, IllegalStateException {
        _setDataSource(fd, offset, length, streamtype);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // A non-null holder clears the stop flag. A null holder during prepare stops the whole
        // cache task. Outside prepare it stops only the fill for non-live streams, while live
        // streams keep downloading.
        mSurfaceHolder = sh;
        Surface surface;
        if (sh != null) {
            surface = sh.getSurface();
            resumeFillBuffer();
        } else {
            surface = null;

            if (mPreparing) {
                stopCacheTask();
                mPreparing = false;
            } else if (!isLiveStreaming()) {
                stopFillBuffer();
            }
        }

        // The native surface changes only when a surface was set before or a new one is given, so
        // repeated null calls do not reach the native side.
        if (mHasSurface || surface != null) {
            updateHasSurface(surface);
            _setVideoSurface(surface);
            updateSurfaceScreenOn();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Clearing the holder means updateSurfaceScreenOn has nothing to act on. The fill is
        // resumed even when the surface is null.
        if (mScreenOnWhilePlaying && surface != null) {
            LogUtils.d(TAG, "setScreenOnWhilePlaying(true) is ineffective for Surface");
        }
        mSurfaceHolder = null;

        resumeFillBuffer();

        updateHasSurface(surface);

        _setVideoSurface(surface);
        updateSurfaceScreenOn();
    }

    private void updateHasSurface(Surface surface) {
        mHasSurface = surface != null;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Acts only when the flag actually changes.
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                LogUtils.d(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    @Override
    public void setWakeMode(Context context, int mode) {

    }

    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        // Resumes an attached task without clearing its queue before the native engine starts.
        CacheTask task = getCacheTask();
        if (task != null) {
            task.resume(false);
        }

        _start();
    }

    @Override
    public void stop() throws IllegalStateException {
        _stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        LogUtils.d(TAG, "pause()");
        _pause();

        // For FLV live streams the fill is stopped too, so a blocked fillBuffer returns -2. Other
        // streams keep their task running.
        if (isFlvLiveStreaming()) {
            stopFillBuffer();
        }
    }

    public int startDownload(String url, String localCache,
                             final String localMetadata, int cacheType) {

        // Returns -1 once release has begun, and 0 on every other path.
        if (mDestroying) {
            return -1;
        }

        LogUtils.d(TAG, "important time  startDownload:" + url + ", isM3u8:" + cacheType);

        mStopFillBuffer = false;

        CacheTask cacheTask = VideoManager.getInstance().getWonderCacheManager()
                .getTaskForOwner(url, this);

        // A task that already exists for this URL is rewound to position 0, using segment -1 for
        // task type 1 and 0 otherwise. onCacheInfo is then replayed so this player picks up its
        // state.
        if (cacheTask != null) {

            int type = cacheTask.getTaskType() == 1 ? -1 : 0;
            cacheTask.seek(type, 0, 0);

            onCacheInfo(cacheTask);
        } else if (cacheType != -1) {
            if (cacheType == -2) {
                // Cache type -2 drops the Referer header, if headers were given, before the task
                // is created.
                if (mHeader != null) {
                    mHeader.remove("Referer");
                }
            }
            createNewCacheTask(url, localCache, localMetadata, cacheType);

        } else {
            int needCacheType = VideoManager.getInstance().getWonderCacheManager()
                    .getCacheTypeForUrl(url);

            // When the cache manager does not know the type for this URL, detection is started
            // instead.
            if (needCacheType != -1) {
                createNewCacheTask(url, localCache, localMetadata, needCacheType);
            } else {
                // The detector is checked and set under the lock. A second call while detection runs
                // does not dispatch again. Setting it non-null makes fillBuffer block until a
                // callback clears it.
                synchronized (mVideoTypeDetectorLock) {
                    if (mVideoTypeDetector == null) {
                        // Status -21035 is posted as a tip before detection starts.
                        onCacheStatusInfo(-21035, null, null);
                        mVideoTypeDetector = CacheDispatcher.getInstance().startDetect(url, this, mHeader, null, null);

                    }
                }
            }

        }

        return 0;
    }

    private void createNewCacheTask(String url, String cacheFileId,
                                    String localMetadata, int cacheType) {
        IWonderCacheManager wonderCacheManager = VideoManager.getInstance()
                .getWonderCacheManager();

        // An empty metadata path falls back to the host's video cache directory. This player is
        // passed as the owner, so the task's callbacks come back here.
        if (TextUtils.isEmpty(localMetadata)) {
            localMetadata = VideoManager.getInstance().getVideoHost().getVideoCacheDir();
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("isMaster", true);

        IWonderCacheTask task = wonderCacheManager.createCacheTask(cacheType, url, cacheFileId,
                localMetadata, mHeader, this, bundle);

        initCacheTask(task);

    }

    /**
     * Returns the number of bytes read, which is bufferlen when the buffer is filled. Otherwise it
     * returns a status: -2 when stopped or no task is attached, 0 at the end of the cache, -1 on a
     * data error, and -3 to -6 mapped from the task's read codes.
     */
    public int fillBuffer(byte[] framebuffer, int bufferlen) {

        // block until the video type detection has finished
        synchronized (mVideoTypeDetectorLock) {
            if (mVideoTypeDetector != null) {
                try {
                    // There is no timeout here. Only onWonderCacheTaskCreated, onDetectTypeError
                    // or stopFillBuffer can wake this wait.
                    mVideoTypeDetectorLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        int lenSum = 0;

        while (true) {

            if (lenSum >= bufferlen) {
                break;
            }

            CacheTask task = getCacheTask();
            if (task == null) {
                LogUtils.d(TAG, "fillbuffer can't found task, the cachetask has stopped,return -2");
                return -2;
            }

            // Checked on every pass, so a stop takes effect no later than the next 100 ms wake in
            // waitForData.
            if (mStopFillBuffer || (task.getState() == IWonderCacheTask.TaskState.State_Stop)) {
                LogUtils.d(TAG, "fillBuffer mStopFillBuffer = " + mStopFillBuffer + ",return -2");
                return -2;
            }

            int bufferRemain = bufferlen - lenSum;

            int nRead = task.read(framebuffer, lenSum, bufferRemain);
            if (nRead > 0) {
                lenSum += nRead;
                mBufferFilledSize += nRead;

                notiFilledProgress();
            } else if (nRead == 0) {
                // Zero bytes means no data yet: the loop sleeps up to 100 ms or until notified,
                // then reads again.
                waitForData();
            } else if (lenSum > 0) {
                // hand over the data read so far before reporting the status
                break;
            } else if (nRead == -2) {

                LogUtils.d(TAG,
                        "fillBuffer FILL_BUF_DAT_ERROR  return -1");
                return -1;

            } else if (nRead == -1) {

                LogUtils.d(TAG,
                        "fillBuffer Cache end  return 0");
                return 0;

            } else if (nRead == -5) {

                LogUtils.d(TAG,
                        "fillBuffer FILL_BUF_ERROR_BY_NET_SWITCH  return -3");
                return -3;

            } else if (nRead == -4) {

                LogUtils.d(TAG,
                        "fillBuffer FILL_BUF_DISCONTINUITY  return -4");
                return -4;

            } else if (nRead == -3) {
                // Code -3 is retried at once without returning, but only when nothing has been
                // read yet.
                LogUtils.d(TAG,
                        "fillBuffer FILL_BUF_M3U8_SWITCH_TS ");
                continue;
            } else if (nRead == -6) {
                LogUtils.d(TAG,
                        "fillBuffer need a key with iv  return -5");
                return -5;
            } else if (nRead == -7) {
                LogUtils.d(TAG,
                        "fillBuffer need a key without iv return -6");
                return -6;
            } else {
                // A read code outside the handled set is recorded as error -21055 and returned as
                // -1.
                LogUtils.e(TAG, new Exception("Can't reach the code"));
                mErrorCode = -21055;
                return -1;
            }

        }

        LogUtils.d(TAG, "fillbuffer return offset=" + lenSum);
        return lenSum;
    }

    @Override
    public boolean supportParallelDownload() {
        return false;
    }

    @Override
    public boolean canMemoryCache() {
        return true;
    }

    @Override
    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long size) {
        mFileSize = size;
    }

    @Override
    public int getHttpStatus() {
        return mHttpStatus;
    }

    public void setHttpStatus(int status) {
        mHttpStatus = status;
    }

    @Override
    public int getOwnType() {
        return 2;
    }

    @Override
    public int getPriority() {
        return mIsActive ? 2 : 1;
    }

    @Override
    public void getMetadata(boolean update_only, boolean apply_filter) {
    }

    public void resumeFillBuffer() {
        LogUtils.d(TAG, "resumeFillBuffer");
        mStopFillBuffer = false;
    }

    public boolean getSupportResume() {
        return mIsSupportResume;
    }

    public void setSupportResume(boolean isSupport) {
        mIsSupportResume = isSupport;
    }

    private static boolean availableMimeTypeForExternalSource(String mimeType) {
        if (mimeType == MEDIA_MIMETYPE_TEXT_SUBRIP)
            return true;
        return false;
    }

    /**
     * Returns "" when no task is attached. Id 1 gives the task's jump URL, or its key when that is
     * empty. Id 2 gives the file extension only for task type 1, and "" otherwise.
     */
    public String getInfo(String url, int id) {

        LogUtils.d(TAG, "getInfo() url=" + url + ",type=" + id);

        String ret = "";
        CacheTask task = getCacheTask();
        if (task == null) {
            return "";
        }

        switch (id) {
            case 1: {
                ret = task.getJumpUrl();
                if (TextUtils.isEmpty(ret)) {
                    ret = task.getTaskKey();
                }

                LogUtils.d(TAG, "getInfo() jumpurl=" + ret);
                break;
            }
            case 2: {
                if (task.getTaskType() == 1) {
                    ret = task.getFileExtension();
                }

                break;
            }
            default: {
                break;
            }
        }
        return ret;
    }

    @Override
    public void set_pause_when_back() throws IllegalStateException {
        _set_pause_when_back();
    }

    @Override
    public void pause_player_and_download() throws IllegalStateException {
        LogUtils.d(TAG, "pause_player_and_download()");

        // The task is paused without clearing its queue before the native engine pauses.
        CacheTask task = getCacheTask();
        if (task != null) {
            task.pause(false);
        }

        _pause_player_and_download();
    }

    @Override
    public void setOnCacheStatusInfoListener(IMediaPlayerInter.IOnCacheStatusInfoListener listener) {
        mOnCacheStatusInfoListener = listener;
    }

    @Override
    public void setupDecode(int engigeMode, int cpuType) {

        // Passes a weak reference, so native code holding it does not keep this player alive. The
        // reference comes back as mediaplayerRef in postEventFromNative. cpuType and the CPU count
        // go to native_setup.
        int cpuCount = CpuInfoUtils.getCpuCount();
        native_setup(new WeakReference<>(this), mAudioTrackCallBack, cpuType, cpuCount);
    }

    @Override
    public void prepareAsyncEx() throws IllegalStateException {
        prepareAsync();

    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // The flag is set only after the native call returns, so a call that throws leaves it
        // unchanged.
        _prepareAsync();
        mPreparing = true;
    }

    @Override
    public void reset() {
        LogUtils.d(TAG, "reset() do nothing !");
    }

    @Override
    public void release() {
        LogUtils.d(TAG, "release()");
        // Marking destroying first makes callbacks that arrive during teardown suppress errors and
        // stop any newly created task. Pending handler messages are dropped before the listeners
        // are cleared, and the native release comes last.
        mDestroying = true;
        stopCacheTask();
        mEventHandler.removeCallbacksAndMessages(null);

        updateSurfaceScreenOn();
        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mOnTimedTextListener = null;

        _release();
        LogUtils.d(TAG, "WDP:WonderPlayer exited!!!!!!");
    }

    @Override
    public void setVideoVolume(float leftVolume, float rightVolume) {
        // Volume goes through the audio track callback rather than the native setVolume.
        if (mAudioTrackCallBack != null) {
            mAudioTrackCallBack.setVolume(leftVolume, rightVolume);
        }

    }

    @Override
    public void onActiveChanged(boolean isActive) {
        this.mIsActive = isActive;
    }

    /**
     * Package-visible so the handler can read them on the main thread. release sets most of them
     * to null.
     */
    IMediaPlayerInter.OnPreparedListener mOnPreparedListener;
    IMediaPlayerInter.OnCompletionListener mOnCompletionListener;
    IMediaPlayerInter.OnVideoStartShowingListener mOnVideoStartShowingListener;
    IMediaPlayerInter.OnBufferingUpdateListener mOnBufferingUpdateListener;
    IMediaPlayerInter.OnSeekCompleteListener mOnSeekCompleteListener;

    IMediaPlayerInter.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    IMediaPlayerInter.OnErrorListener mOnErrorListener;
    IMediaPlayerInter.OnInfoListener mOnInfoListener;

    @Override
    public void setOnPreparedListener(IMediaPlayerInter.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnVideoStartShowingListener(IMediaPlayerInter.OnVideoStartShowingListener listener) {
        mOnVideoStartShowingListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayerInter.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayerInter.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayerInter.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayerInter.OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(IMediaPlayerInter.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayerInter.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setPlayerListener(IMediaPlayerInter.PlayerListener listener) {
        mPlayerListener = listener;
    }

    @Override
    public void setOnDepInfoListener(IMediaPlayerInter.OnDepInfoListener listener) {
        this.mOnDepInfoListener = listener;
    }

    @Override
    public void setOnTimedTextListener(final IMediaPlayerInter.OnTimedTextListener mOnTimedTextListener) {
        this.mOnTimedTextListener = mOnTimedTextListener;
    }

    @Override
    public void setOnUpdateSurfaceListener(IMediaPlayerInter.OnUpdateSurfaceListener listener) {
    }

    public int fillBufferForPic(byte[] arrts, int n1) {
        return 0;
    }

    @Override
    public IWonderCacheTaskOwner getTaskOwner() {
        return this;
    }

    public void setBufferPercent(int percent) {

        // Posts to the handler so the buffering listener runs on the main thread, as native
        // updates do.
        if (null == mEventHandler) {
            return;
        }

        Message m = mEventHandler.obtainMessage(MEDIA_BUFFERING_UPDATE, percent, 0, null);
        mEventHandler.sendMessage(m);

    }

    // reports the progress of the initial buffering as info 790
    private void notiFilledProgress() {

        // Reports stop after 2 MiB have been read in total, and a new report needs at least 4096
        // bytes since the last one.
        if (mBufferFilledSize > 2 * 1024 * 1024 || mBufferFilledSize - mNotifiedFilledSize < 4096) {
            return;
        }

        CacheTask task = getCacheTask();
        if (task != null && task.getTaskType() == 0) {
            mCacheEnoughSize = 512 * 1024;
        } else {
            mCacheEnoughSize = 256 * 1024;
        }

        // No more reports are sent once the last reported size has passed the threshold.
        if (mNotifiedFilledSize > mCacheEnoughSize) {
            return;
        }

        int percent = -1;
        if (mBufferFilledSize < 0) {
            percent = -1;
        } else if (mBufferFilledSize < mCacheEnoughSize) {
            // For example, with a 512 KiB threshold (524288) and 262144 bytes filled, 262144 * 90
            // / 524288 gives 45. Reaching the threshold reports -2.
            percent = (int) (mBufferFilledSize * 90 / mCacheEnoughSize);
        }
        else if (mBufferFilledSize >= mCacheEnoughSize) {
            percent = -2;
        }

        LogUtils.d(TAG, "notiFilledProgress MEDIA_BUFFERING_UPDATE percent = " + percent + " mCacheEnough =" + mCacheEnoughSize);

        // Sent as MEDIA_INFO with code 790 and the percent as the second argument, so the info
        // listener receives it.
        Message m = mEventHandler.obtainMessage(MEDIA_INFO, 790, percent, this);
        mEventHandler.sendMessage(m);
        mNotifiedFilledSize = (int) mBufferFilledSize;
    }

    @Override
    public boolean setSwitchStream(int switchType, int points) {

        try {
            // Returns false when the native method is not linked or throws. setAudioTrack uses
            // switch type 2.
            return setStreamIdx(switchType, points);
        } catch (UnsatisfiedLinkError e) {
            LogUtils.e(TAG, e);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return false;
    }

    @Override
    public boolean setAudioTrack(int trackid) {
        return setSwitchStream(2, trackid);
    }

    /**
     * Event codes shared by native events and by messages posted from Java, such as
     * MEDIA_BUFFERING_UPDATE, MEDIA_INFO and MEDIA_CACHE_ERROR_TIPS.
     */
    static final int MEDIA_NOP = 0;

    static final int MEDIA_PREPARED = 1;

    static final int MEDIA_PLAYBACK_COMPLETE = 2;

    static final int MEDIA_BUFFERING_UPDATE = 3;

    static final int MEDIA_SEEK_COMPLETE = 4;

    static final int MEDIA_SET_VIDEO_SIZE = 5;

    static final int MEDIA_TIMED_TEXT = 99;

    static final int MEDIA_ERROR = 100;

    static final int MEDIA_INFO = 200;

    static final int MEDIA_CACHE_ERROR_TIPS = 12;

    static final int MEDIA_DEP = 400;

    static final int MEDIA_VIDEO_START_SHOWING = 6;

    static final int MEDIA_SEEK_START = 7;

    static final int MEDIA_SEEK_COMPLETE_SHOWING = 8;

    static final int MEDIA_NO_VIDEO_DATA = 9;

    static final int MEDIA_HAVE_VIDEO_DATA = 10;

    static final int MEDIA_NETWORK_DISCONNECTION = 11;
}
