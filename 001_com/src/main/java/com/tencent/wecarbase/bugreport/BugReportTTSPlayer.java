/*
 * Holds one text-to-speech player in a lazily created singleton and passes play, stop, pause,
 * resume and completion-delay calls to it, returning false or doing nothing while no player
 * exists. init records the context, listener and type, registers a fresh receiver for
 * TTS_RES_CHANGED_ACTION, and builds a player only when none exists. On that broadcast the
 * receiver tears the player down and runs init again with the stored values. unInit releases the
 * player and the receiver, and destory clears the singleton so the next getInstance builds a new
 * one.
 */
package com.tencent.wecarbase.bugreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.tencent.wecarcommon.tts.IWeCarTTSPlayInterface;
import com.tencent.wecarcommon.tts.IWeCarTTSPlayListener;
import com.tencent.wecarcommon.tts.iflytek.IflytekTTSPlayer;
import com.tencent.wecarcommon.tts.weixin.WeixinTTSPlayer;

/**
 * 语音播报（讯飞或微信）
 */

public class BugReportTTSPlayer {

    public static final int WECAR_TTSPLAY_IFLYTEK = 0;
    public static final int WECAR_TTSPLAY_WEIXIN = 1;
    private static final String TAG = BugReportTTSPlayer.class.getSimpleName();
    /**
     * volatile makes the double-checked locking in getInstance and destory work, so no thread sees
     * a half-built instance.
     */
    private static volatile BugReportTTSPlayer instance;
    public static final String TTS_RES_CHANGED_ACTION = "TTS_RES_CHANGED_ACTION";
    private IWeCarTTSPlayInterface mWeCarTTSPlay = null;
    private Context mContext = null;
    private IWeCarTTSPlayListener mListener = null;
    private AudioManager mAudioManager = null;
    private int mType;
    private TTSResChangedReceiver mTTSResChangedReceiver;
    /**
     * A null value means the three-argument init ran last; the receiver uses this to pick which
     * init overload to run again.
     */
    private Integer mSpeaker = null;


    public BugReportTTSPlayer(){
        Log.d(TAG, "BugReportTTSPlayer BugReportTTSPlayer");
    }

    public static BugReportTTSPlayer getInstance() {
        if (null == instance) {
            synchronized (BugReportTTSPlayer.class) {
                if (null == instance) {
                    instance = new BugReportTTSPlayer();
                }
            }
        }
        return instance;
    }
    /**
     * Every call unregisters the previous receiver and registers a new one. The player is
     * created and initialized only when none exists, so a second init without unInit keeps the
     * first player type.
     */
    public void init(Context context, IWeCarTTSPlayListener listener, int type) {
        initImpl(context, listener, type);
        // Clearing the speaker keeps a later rebuild from reusing a speaker set by an earlier
        // four-argument call.
        mSpeaker = null;
        if (null == mWeCarTTSPlay) {
            // Type 0 builds one implementation and any other value, such as 5, builds the same one
            // as type 1.
            if (type == WECAR_TTSPLAY_IFLYTEK) {
                mWeCarTTSPlay = new IflytekTTSPlayer();
            } else {
                mWeCarTTSPlay = new WeixinTTSPlayer();
            }
            mWeCarTTSPlay.init(context, listener);
        }
    }

    public void init(Context context, IWeCarTTSPlayListener listener, int type, int speaker) {
        initImpl(context, listener, type);
        // The speaker is stored even when a player already exists and is not rebuilt, so the new
        // speaker takes effect only at the next rebuild.
        mSpeaker = speaker;
        if (null == mWeCarTTSPlay) {
            if (type == WECAR_TTSPLAY_IFLYTEK) {
                mWeCarTTSPlay = new IflytekTTSPlayer();
            } else {
                mWeCarTTSPlay = new WeixinTTSPlayer();
            }
            mWeCarTTSPlay.init(context, listener, speaker);
        }
    }

    private void initImpl(Context context, IWeCarTTSPlayListener listener, int type) {
        Log.d(TAG, "init type="+type);
        if (null != mTTSResChangedReceiver) {
            try {
                // The receiver from the last init is unregistered from the last context; any
                // exception, such as from a receiver already removed by unInit, is ignored.
                mContext.unregisterReceiver(mTTSResChangedReceiver);
            } catch (Exception e) {
            }
        }
        mContext = context;
        mListener = listener;
        mType = type;
        IntentFilter filter = new IntentFilter(TTS_RES_CHANGED_ACTION);
        mTTSResChangedReceiver = new TTSResChangedReceiver();
        mContext.registerReceiver(mTTSResChangedReceiver, filter);
        mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void unInit() {
        if (null != mWeCarTTSPlay) {
            mWeCarTTSPlay.unInit();
        }
        try{
            // Any exception is swallowed, so a second unInit, or one before any init, where
            // mContext is null, does not throw.
            mContext.unregisterReceiver(mTTSResChangedReceiver);
        } catch (Exception e) {
        }
        // Setting the player to null lets the next init build a new one instead of keeping this
        // one.
        mWeCarTTSPlay = null;
    }

    /**
     * dispose calls unInit, so the player's resources and the receiver are released.
     */
    public static void destory() {
        if (null != instance) {
            synchronized (BugReportTTSPlayer.class) {
                if (null != instance) {
                    instance.dispose();
                }
            }
        }
        // After this, getInstance creates a new instance, which needs init before any play call
        // can succeed.
        instance = null;
    }

    private void dispose() {
        unInit();
    }

    public void setCompleteDelayOnce(int dealy) {
        if (null != mWeCarTTSPlay) {
            mWeCarTTSPlay.setCompleteDelayOnce(dealy);
        }
    }

    public boolean play(String text) {
        if (null != mWeCarTTSPlay) {
            return mWeCarTTSPlay.play(text);
        }
        return false;
    }

    /**
     * @param isAddToPlaying 是否插入队列播放，true插入
     */
    public boolean play(String text, boolean isAddToPlaying) {
        if (null != mWeCarTTSPlay) {
            if (!isAddToPlaying) {
                // With false the one-argument play is used, so the two-argument form only ever
                // receives true.
                return mWeCarTTSPlay.play(text);
            }
            return mWeCarTTSPlay.play(text, isAddToPlaying);
        }
        return false;
    }

    public boolean stop() {
        if (null != mWeCarTTSPlay) {
            return mWeCarTTSPlay.stop();
        }
        return false;
    }

    public void pause() {
        if (null != mWeCarTTSPlay) {
            mWeCarTTSPlay.pause();
        }
    }

    public void resume() {
        if (null != mWeCarTTSPlay) {
            mWeCarTTSPlay.resume();
        }
    }

    public enum WeCarTTSSpeaker {
        WECAR_TTS_SPEAKER_MAN(0),                           //讯飞标准男声
        WECAR_TTS_SPEAKER_WOMAN(100),                   //讯飞标准女声
        WECAR_TTS_SPEAKER_WOMAN1(101),                  //讯飞标准女声1
        WECAR_TTS_SPEAKER_WOMAN2(103),                  //讯飞标准女声2
        WECAR_TTS_SPEAKER_WOMAN3(103),                  //讯飞标准女声3
        WECAR_TTS_SPEAKER_WOMAN4(104),                  //讯飞标准女声4
        WECAR_TTS_SPEAKER_WOMAN5(105),                  //讯飞标准女声5
        WECAR_TTS_SPEAKER_WOMAN6(106),                  //讯飞标准女声6
        WECAR_TTS_SPEAKER_WOMAN7(107),                  //讯飞标准女声7
        WECAR_TTS_SPEAKER_WOMAN8(108),                  //讯飞标准女声8
        WECAR_TTS_SPEAKER_WOMAN9(109),                  //讯飞标准女声9
        WECAR_TTS_SPEAKER_WOMAN10(110),                 //讯飞标准女声10
        WECAR_TTS_SPEAKER_WOMAN11(111),                 //讯飞标准女声11
        WECAR_TTS_SPEAKER_WOMAN_GUANGDONG(120),         //讯飞标准粤语女声
        WECAR_TTS_SPEAKER_WOMAN_DONGBEI(121),           //讯飞标准东北话女声
        WECAR_TTS_SPEAKER_WOMAN_SICHUAN(122),           //讯飞标准四川话女声
        WECAR_TTS_SPEAKER_MAN1(1),                      //讯飞标准男声1
        WECAR_TTS_SPEAKER_MAN2(2),                      //讯飞标准男声2
        WECAR_TTS_SPEAKER_MAN3(3),                      //讯飞标准男声3
        WECAR_TTS_SPEAKER_MAN4(4),                      //讯飞标准男声4
        WECAR_TTS_SPEAKER_MAN5(5),                      //讯飞标准男声5
        WECAR_TTS_SPEAKER_MAN6(6),                      //讯飞标准男声6
        WECAR_TTS_SPEAKER_MAN_GUANGDONG(20),            //讯飞标准粤语男声
        WECAR_TTS_SPEAKER_XIAOXUE(50110);               //讯飞XIAOXUE

        private int value = 0;
        private WeCarTTSSpeaker(int value) {
            this.value = value;
        }
    }

    private class TTSResChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the TTS resources change, the player is rebuilt through unInit then init, using
            // the stored type. The speaker passed to the four-argument init is kept, so the
            // rebuilt player uses the same speaker.
            if (null != intent && TTS_RES_CHANGED_ACTION.equals(intent.getAction())) {
                //重新初始化tts
                if (mContext == null || mListener == null) {
                    return;
                }
                // unInit must come first: it sets the player to null so that init builds a new
                // one; without it init would only register the receiver again and keep the old
                // player.
                unInit();
                if (null != mSpeaker) {
                    init(mContext, mListener, mType, mSpeaker);
                } else {
                    init(mContext, mListener, mType);
                }
            }
        }
    }

}
