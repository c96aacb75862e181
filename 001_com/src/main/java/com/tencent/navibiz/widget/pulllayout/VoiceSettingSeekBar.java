/*
 * Volume slider that reads and writes one audio stream's volume through the PAL audio manager.
 * When a PAL call throws, handlePalInterfaceException repeats it on the system AudioManager. init
 * picks the stream type, sizes the bar to the stream's maximum volume and registers the listener
 * that turns progress changes into volume writes. A press near the left or right edge steps the
 * volume by one, and edgeClicked carries state from that press to the following move and up events
 * and to the listener. stepWidth and viewWidth are filled only after init's posted update runs.
 */
package com.tencent.navibiz.widget.pulllayout;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.tai.pal.client.PALAudioManager;
import com.tencent.tai.pal.client.PALServiceManager;

import app.util.PlatformHelper;

public class VoiceSettingSeekBar extends AppCompatSeekBar {

    private static final String TAG = "VoiceSettingSeekBar";
    /**
     * Passed to the PAL manager's getStreamType and getAudioAttributes; init picks this value when
     * PlatformHelper reports the POC platform, and the next one otherwise.
     */
    private static final int STREAM_PRIORITY_THREE_CHANNEL = 110;
    private static final int STREAM_PRIOR_BGVOC_BIDIR = 50;

    public final String maxVolumeFunctionName = "getStreamMaxVolume";
    public final String currentVolumeFunctionName = "getCurrentVolume";
    public final String setVolumeFunctionName = "setVolume";
    public final int zeroValue = 0;
    public int mStreamType;
    public final int STREAM_TYPE_UNSET = -1;
    /**
     * Touch zone width in pixels at each end. The 250 default stays only when init returns early
     * or the context has no resources; otherwise it becomes 100dp.
     */
    public int edgeWidth = 250;
    public float downX;
    public int viewWidth;
    /**
     * Pixels per volume step: view width divided by max volume, e.g. 600 px over 15 steps gives
     * 40. After an edge press, a drag must travel this far before the bar follows it.
     */
    public int stepWidth;
    public int mmMaxVolume;
    /**
     * True from an edge press until the next progress change or the gesture's up event; while set,
     * onTouchEvent swallows small moves and the up.
     */
    public boolean edgeClicked = false;
    public AudioManager mAudioManager;
    public Context mContext;
    public com.tencent.tai.pal.client.PALAudioManager mPALAudioManager;


    public VoiceSettingSeekBar(Context context) {
        super(context);
        init(context);
    }

    public VoiceSettingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceSettingSeekBar(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns the PAL stream volume. On a PAL exception it returns the system value instead, which
     * is -1 when the stream type is outside 0..20 or the system call fails.
     */
    private int getCurrentVolume() {
        int curVolume = 0;
        try {
            curVolume = mPALAudioManager.getStreamVolume(mStreamType);
        } catch (Exception e) {
            TLog.e(TAG, "pal getStreamMaxVolume Exception:" + e.getMessage());
            curVolume = handlePalInterfaceException(currentVolumeFunctionName, zeroValue);
        }
        return curVolume;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Uses the same fallback as getCurrentVolume but for the maximum; init treats a result of 0 or
     * -1 as failure.
     */
    private int getmMaxVolume() {
        int maxVolume = 0;
        try {
            maxVolume = mPALAudioManager.getStreamMaxVolume(mStreamType);
        } catch (Exception e) {
            TLog.e(TAG, "pal getStreamMaxVolume Exception：" + e.getMessage());
            maxVolume = handlePalInterfaceException(maxVolumeFunctionName, zeroValue);
        }
        return maxVolume;
    }

    /**
     * Called only through the post in init, so it uses the laid-out width and never divides by a
     * zero mmMaxVolume; nothing reruns it when the view is resized.
     */
    private void updateStepWidth(){
        viewWidth = getWidth();
        stepWidth = viewWidth / mmMaxVolume;
    }

    /**
     * Writes the volume with no flags; on a PAL exception the system AudioManager gets the same
     * write, and its return value is discarded.
     */
    private void setVolume(int progress) {
        try {
            mPALAudioManager.setStreamVolume(mStreamType, progress, 0);
        } catch (Exception e) {
            TLog.e(TAG, "pal setStreamVolume Exception");
            handlePalInterfaceException(setVolumeFunctionName, progress);
        }
    }

    /**
     * 处理单击左边缘操作。
     */
    public final void handleLeftEdgeClick() {
        TLog.d(TAG, "handleLeftEdgeClick start");
        // The volume is re-read rather than taken from getProgress, so the step starts from the
        // stream's actual level.
        int curVolume = getCurrentVolume();
        // At volume 0 nothing changes, but the press is still marked as an edge click and
        // consumed.
        if (curVolume > 0) {
            setVolume(curVolume - 1);
            setProgress(curVolume - 1);
        }
        // Set after setProgress because the listener clears the flag on every change; set here, it
        // survives for this gesture's move and up events.
        edgeClicked = true;
        TLog.d(TAG, "handleLeftEdgeClick end");
    }

    /**
     * Repeats the PAL call named by functionName on the system AudioManager, which is created
     * lazily from mContext. Returns the system result for the two getters. Returns -1 for a set,
     * an unknown name, a stream type outside 0..20 or a thrown exception. For example, a failing
     * PAL max-volume call on stream 3 returns the system maximum for stream 3.
     */
    public final int handlePalInterfaceException(String functionName, int progress) {
        int exceptionReturn = -1;
        if (!isValidStreamType(mStreamType)) {
            TLog.w(TAG, "mStreamType is not vaild in system audio service, return -1");
            return exceptionReturn;
        }
        try {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            }
            switch (functionName) {
                case maxVolumeFunctionName:
                    exceptionReturn = mAudioManager.getStreamMaxVolume(mStreamType);
                    break;
                case currentVolumeFunctionName:
                    exceptionReturn = mAudioManager.getStreamVolume(mStreamType);
                    break;
                case setVolumeFunctionName:
                    mAudioManager.setStreamVolume(mStreamType, progress, 0);
                    break;
                default:
                    TLog.w(TAG, "handlePalInterfaceException functionName is not vaild");
            }
        } catch (Exception mex) {
            TLog.e(TAG, "sys service Exception：" + mex.getMessage());
        }
        return exceptionReturn;
    }

    /**
     * 处理单击右边缘操作。
     */
    public final void handleRightEdgeClick() {
        TLog.d(TAG, "handleRightEdgeClick ");
        int curVolume = getCurrentVolume();
        // Steps up only while below the maximum read in init; the flag is set even at the maximum.
        if (curVolume < mmMaxVolume) {
            setVolume(curVolume + 1);
            setProgress(curVolume + 1);
        }
        edgeClicked = true;
    }

    public final boolean isValidStreamType(int streamType){
        // 只接受 0~20 范围内的流类型
        return (streamType >= 0) && (streamType <= 20);
    }


    /**
     * The stream type is chosen in three layers: the PAL mapping of the platform value, then
     * STREAM_MUSIC if any PAL step throws, then the TTS manager's stream type whenever that is not
     * -1.
     */
    public final void init(Context context) {
        mContext = context;
        try {
            mPALAudioManager = PALServiceManager.getService(PALAudioManager.class);

            int palStreamType = PlatformHelper.isPocPlatform() ? STREAM_PRIORITY_THREE_CHANNEL :  STREAM_PRIOR_BGVOC_BIDIR;
            mStreamType = mPALAudioManager.getStreamType(palStreamType);
            TLog.d(TAG, "init streamType=" + mStreamType);

            // The attributes are only logged; their volume-control stream does not change
            // mStreamType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = mPALAudioManager.getAudioAttributes(palStreamType, "TAG_com_tencent_wecarnavi");
                int bidirVolumeStreamType = audioAttributes.getVolumeControlStream();
                TLog.d(TAG, "mAudioAttributes-streamtype = " + bidirVolumeStreamType);
            }
        } catch (Exception e) {
            TLog.e(TAG, "pal getService Exception");
            mStreamType = AudioManager.STREAM_MUSIC;
        }

        int indoorStreamType = ServiceManager.getInstance().getAdapterService().getTtsManager().getTtsStreamType();
        if (indoorStreamType != -1) {
            mStreamType = indoorStreamType;
            TLog.d(TAG, "init indoorStreamType=" + mStreamType);
        }


        mmMaxVolume = getmMaxVolume();
        // On failure the method stops here, leaving max, progress, step width, edgeWidth and the
        // listener unset, so progress changes never reach setVolume.
        if (mmMaxVolume == -1 || mmMaxVolume == 0) {  //正常情况下，getmMaxVolume()返回的值应该比0大
            TLog.e(TAG, "getmMaxVolume error");
            return;
        }
        // Progress is set before the listener is registered, so this initial sync does not write
        // the volume back.
        setProgress(getCurrentVolume());
        setMax(mmMaxVolume);
        post(() -> updateStepWidth());

        if (mContext != null && mContext.getResources() != null) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // Rounds 100dp to pixels: at density 2.0 this is 200.5, truncated to 200.
            edgeWidth = (int) (dm.density * 100.0f + 0.5f); //  100dp 转换为像素
        }

        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar ar, int progress, boolean fromUser) {
                TLog.d(TAG, "onProgressChanged = " + progress + " flag=" + edgeClicked);
                // Writes the volume for user drags and for any change made while edgeClicked is
                // false; a programmatic change while the flag is set is skipped. Either way, the
                // flag is cleared after every change.
                if (!edgeClicked || fromUser) {
                    setVolume(progress);
                }
                edgeClicked = false;
                TLog.d(TAG, "onProgressChanged end  flag=" + edgeClicked);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TLog.d(TAG, "onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                TLog.d(TAG, "onStopTrackingTouch ");
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = x;
                if (x <= edgeWidth) {
                    handleLeftEdgeClick();
                    return true;
                } else if (x >= (viewWidth - edgeWidth)) {
                    handleRightEdgeClick();
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (edgeClicked) {
                    // After an edge press, moves shorter than one volume step are swallowed; a
                    // longer move goes to the default seek handling.
                    if(Math.abs(event.getX() - downX) >= stepWidth){
                        TLog.d(TAG, "onTouchEvent ACTION_MOVE moveThreshold");
                        return super.onTouchEvent(event);
                    }
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Ends the edge gesture so the next press starts clean; the up is not passed to
                // super.
                if (edgeClicked) {
                    edgeClicked = false;
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
