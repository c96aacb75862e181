/*
 * Wraps one text-to-speech engine chosen by a type code and forwards playback calls to it: 0
 * selects a CloudTtsEngine and 2 a LocalTtsEngine. Both init methods first run setup, which stores
 * the context, listener and type and re-registers a receiver for the resource-change action. An
 * engine is built only when none is held. Playback methods return false or do nothing while no
 * engine is held. On a resource-change broadcast the receiver releases the engine and runs init
 * again with the stored values, so a fresh engine of the same type is built.
 */
package com.tencent.wecarbase.tts.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.tencent.wecarbase.tts.cloud.CloudTtsEngine;
import com.tencent.wecarbase.tts.local.LocalTtsEngine;

/**
 * TTS播放器.
 */
public class WeCarTTSPlayer {

    private static final String TAG = WeCarTTSPlayer.class.getSimpleName();

    private Context mContext;
    private TtsStateListener mListener;
    /**
     * Only 0 and 2 select an engine. The type is kept so the resource-change receiver can rebuild
     * the same kind of engine.
     */
    private int mType; // 播放引擎类型(0 或 2)

    private TTSResChangedReceiver mResChangedReceiver; // 资源变更广播
    private AudioManager mAudioManager; // 音频管理

    private TtsEngine mEngine = null; // 播放引擎

    /**
     * volatile so that the double-checked read in getInstance never sees a partly built instance.
     */
    private static volatile WeCarTTSPlayer instance = null;

    /**
     * Public, so instances other than the one from getInstance can be created, each with its own
     * engine and receiver.
     */
    public WeCarTTSPlayer() {
        Log.d(TAG, "WeCarTTSPlayer WeCarTTSPlayer");
    }

    public static WeCarTTSPlayer getInstance() {
        if (instance == null) {
            synchronized (WeCarTTSPlayer.class) {
                if (instance == null) {
                    instance = new WeCarTTSPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 播放器初始化.
     *
     * @param context  上下文
     * @param listener 状态监听器
     * @param type     播放引擎类型(0 或 2)
     */
    public void init(Context context, TtsStateListener listener, int type) {
        // setup runs even when an engine already exists. A repeated init therefore swaps the
        // context, listener and receiver but keeps the old engine; call release first to change
        // the engine type.
        setup(context, listener, type);
        if (mEngine == null) {
            if (type == 0) {
                mEngine = new CloudTtsEngine(); // 创建云端引擎
            } else if (type == 2) {
                mEngine = new LocalTtsEngine(); // 创建本地引擎
            }
            mEngine.init(context, listener);
        }
    }

    /**
     * 播放器初始化.带业务参数
     *
     * @param context  上下文
     * @param listener 状态监听器
     * @param type     播放引擎类型(0 或 2)
     */
    public void initWithParams(Context context, TtsStateListener listener, int type,
            final int routeType, final String turnRoadName) {
        setup(context, listener, type);
        if (mEngine == null) {
            if (type == 0) {
                mEngine = new CloudTtsEngine(); // 创建云端引擎
                ((CloudTtsEngine) mEngine).initWithParams(context, listener, routeType, turnRoadName);
            } else if (type == 2) {
                mEngine = new LocalTtsEngine(); // 创建本地引擎
                ((LocalTtsEngine) mEngine).initWithParams(context, listener, routeType, turnRoadName);
            }
        }
    }

    private void setup(Context context, TtsStateListener listener, int type) {
        Log.d(TAG, "init type=" + type);
        // Unregisters the previous receiver so repeated setup does not leave more than one
        // registered. The catch absorbs the failure when release has already unregistered it.
        if (mResChangedReceiver != null) {
            try {
                mContext.unregisterReceiver(mResChangedReceiver);
            } catch (Exception e) {
            }
        }
        mContext = context;
        mListener = listener;
        mType = type;
        IntentFilter filterTtsChange = new IntentFilter("TTS_RES_CHANGED_ACTION");
        mResChangedReceiver = new TTSResChangedReceiver();
        // Registered on the passed context, which release later uses to unregister.
        mContext.registerReceiver(mResChangedReceiver, filterTtsChange);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 释放引擎，并注销资源变更广播.
     */
    public void release() {
        if (mEngine != null) {
            mEngine.release();
        }
        try {
            // Before any init mContext is null, and the resulting NullPointerException is also
            // caught here.
            mContext.unregisterReceiver(mResChangedReceiver);
        } catch (Exception e) {
        }
        // Clearing the engine is what lets the next init build a new one.
        mEngine = null;
    }

    /**
     * 播放文字.
     */
    public boolean speak(String text) {
        // Returns false when no engine is held; speakWithParam and isPlaying behave the same way.
        return mEngine != null ? mEngine.speak(text) : false;
    }

    /**
     * 播放文字（带附加参数）.
     */
    public boolean speakWithParam(String text, String callBack) {
        return mEngine != null ? mEngine.speakWithParam(text, callBack) : false;
    }

    /**
     * 检查播放引擎是否处于 正在播放 状态
     */
    public boolean isPlaying() {
        return mEngine != null ? mEngine.isPlaying() : false;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mEngine != null) {
            mEngine.pause();
        }
    }

    /**
     * 恢复并续播
     */
    public void resume() {
        if (mEngine != null) {
            mEngine.resume();

        }
    }

    /**
     * 设置播音员.
     *
     * @param index 音色标号, 参见 WeCarTTSSpeaker
     *              index=0标准男
     *              index=100标准女
     */
    public void setSpeaker(int index) {
        if (mEngine != null) {
            // index is a raw voice code such as WeCarTTSSpeaker.intValue(), for example 100 for
            // WECAR_TTS_SPEAKER_WOMAN.
            mEngine.setSpeaker(index);
        }
    }

    /**
     * 平台音色枚举（不同平台对应不同的音色）
     */
    public enum WeCarTTSSpeaker {
        // 男声
        WECAR_TTS_SPEAKER_MAN(0),

        // 女声
        WECAR_TTS_SPEAKER_WOMAN(100),
        WECAR_TTS_SPEAKER_WOMAN1(101),
        WECAR_TTS_SPEAKER_WOMAN2(102),
        WECAR_TTS_SPEAKER_WOMAN3(103),
        WECAR_TTS_SPEAKER_WOMAN4(104),
        WECAR_TTS_SPEAKER_WOMAN5(105),
        WECAR_TTS_SPEAKER_WOMAN6(106),
        WECAR_TTS_SPEAKER_WOMAN7(107),
        WECAR_TTS_SPEAKER_WOMAN8(108),
        WECAR_TTS_SPEAKER_WOMAN9(109),
        WECAR_TTS_SPEAKER_WOMAN10(110),
        WECAR_TTS_SPEAKER_WOMAN11(111),
        // 广东女声
        WECAR_TTS_SPEAKER_WOMAN_GUANGDONG(120),
        // 东北女声
        WECAR_TTS_SPEAKER_WOMAN_DONGBEI(121),
        // 四川女声
        WECAR_TTS_SPEAKER_WOMAN_SICHUAN(122),

        /**
         * Constants are not declared in numeric order, so ordinal() does not match the voice code;
         * pass intValue() instead.
         */
        WECAR_TTS_SPEAKER_MAN1(1),
        WECAR_TTS_SPEAKER_MAN2(2),
        WECAR_TTS_SPEAKER_MAN3(3),
        WECAR_TTS_SPEAKER_MAN4(4),
        WECAR_TTS_SPEAKER_MAN5(5),
        WECAR_TTS_SPEAKER_MAN6(6),
        // 广东男声
        WECAR_TTS_SPEAKER_MAN_GUANGDONG(20),

        // 小雪
        WECAR_TTS_SPEAKER_XIAOXUE(50110),

        WECAR_TTS_SPEAKER_DAJI(52100),
        // 李白
        WECAR_TTS_SPEAKER_LIBAI(52090),

        WECAR_TTS_SPEAKER_DOOBY_WY(53100),
        WECAR_TTS_SPEAKER_DOOBY_YEZHI(53200),
        WECAR_TTS_SPEAKER_DOOBY_FYR(53300);

        private int value = 0;

        private WeCarTTSSpeaker(int value) {
            this.value = value;
        }

        /**
         * The voice code to hand to setSpeaker.
         */
        public int intValue() {
            return value;
        }
    }

    /**
     * 发音人资源变化广播接收器
     */
    private class TTSResChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "TTS_RES_CHANGED_ACTION".equals(intent.getAction())) {
                // release also unregisters this receiver, and the setup inside init registers a
                // new one. The rebuild uses plain init, so a route type and road name given
                // earlier to initWithParams are not passed again.
                if (mContext != null && mListener != null) {
                    // 将引擎还原成Init初始化后的状态
                    release();
                    init(mContext, mListener, mType);
                }
            }
        }
    }
}
