/*
 * Builds the speech player and keeps a shared table of six special sound effects, as named in the
 * class comment. getTTSPlayer first re-creates the effects from string resources, PCM asset paths
 * and volumes. It then returns a byd.BydTtsPlayer or, for any other type, a BtsTtsPlayer wired to
 * an EffectPlayer. The effects live in static fields. They can be looked up by resource name
 * (getEffectByEffectName, isSpecialSoundEffect) or by short name through EFFECT_MAP. Both lookups
 * only give effects after getTTSPlayer has run at least once.
 */
package com.tencent.naviadapter.tts.constant;

import android.content.Context;

import com.tencent.naviadapter.R;
import com.tencent.naviadapter.tts.player.impl.BtsTtsPlayer;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ResourceUtil;

import speech.SpeechPlayer;

import effect.EffectPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义一些枚举值，区分BTS和比亚迪语音中各自特殊支持的语气词，定义语气音效参数
 */
public enum TtsPlayerEnum {
    /**
     * Enum singleton; getInstance returns this constant, and all effect state sits in static
     * fields, so every caller sees the same effects.
     */
    INSTANCE;

    /**
     * 表示BtsTtsPlayer 播放器
     */
    public static final int BTS_TTS_PLAYER = 2;

    /**
     * 表示BydTtsPlayer 播放器
     */
    public static final int BYD_TTS_PLAYER = 3;

    /**
     * The six effect fields stay null until initSpecialSoundEffect assigns them, so
     * getEffectByEffectName and isSpecialSoundEffect throw NullPointerException if called before
     * getTTSPlayer.
     */
    private static SoundEffect mWeng;

    private static SoundEffect mDong;

    private static SoundEffect mDeng;

    private static SoundEffect mDing;

    private static SoundEffect mLing;

    private static SoundEffect mLightDeng;

    /**
     * The SHORT_NAME_* values are both the keys of EFFECT_MAP and the shortName of each
     * SoundEffect.
     */
    public static final String SHORT_NAME_DENG = "deng";

    public static final String SHORT_NAME_DING = "ding";

    public static final String SHORT_NAME_DONG = "dong";

    public static final String SHORT_NAME_WENG = "weng";

    public static final String SHORT_NAME_LING = "ling";

    public static final String SHORT_NAME_LIGHT_DENG = "light_deng";

    private static final String TAG = "TtsPlayerEnum";

    /**
     * Short name to SoundEffect, read by getEffectByShortName and refilled on every
     * initSpecialSoundEffect call.
     */
    private static final Map<String, SoundEffect> EFFECT_MAP = new HashMap<>();

    static {
        // The effect fields are still null during class initialisation, so every key starts out
        // mapped to null and getEffectByShortName returns null until the map is refilled.
        EFFECT_MAP.put(SHORT_NAME_DONG, mDong);
        EFFECT_MAP.put(SHORT_NAME_DENG, mDeng);
        EFFECT_MAP.put(SHORT_NAME_DING, mDing);
        EFFECT_MAP.put(SHORT_NAME_WENG, mWeng);
        EFFECT_MAP.put(SHORT_NAME_LING, mLing);
        EFFECT_MAP.put(SHORT_NAME_LIGHT_DENG, mLightDeng);
    }

    public static TtsPlayerEnum getInstance() {
        return INSTANCE;
    }

    /**
     * Creates new SoundEffect objects on each call, taking the effect name from the context's
     * resources and pairing it with a PCM asset path and a volume from 0.4 (dong) to 1.0
     * (light_deng).
     */
    private void initSpecialSoundEffect(Context context) {
        mDeng = new SoundEffect(SHORT_NAME_DENG,
                ResourceUtil.getString(context, R.string.adapter_tts_audio_deng), "tts/audio_deng.pcm", 0.8f);
        mDing = new SoundEffect(SHORT_NAME_DING,
                ResourceUtil.getString(context, R.string.adapter_tts_audio_ding),
                "tts/audio_ding.pcm", 0.8f);
        mDong = new SoundEffect(SHORT_NAME_DONG,
                ResourceUtil.getString(context, R.string.adapter_tts_audio_dong),
                "tts/audio_dong.pcm", 0.4f);
        mWeng = new SoundEffect(SHORT_NAME_WENG,
                ResourceUtil.getString(context, R.string.adapter_tts_audio_weng),
                "tts/audio_weng.pcm", 0.8f);
        mLing = new SoundEffect(SHORT_NAME_LING,
                ResourceUtil.getString(context, R.string.adapter_tts_audio_ling),
                "tts/dinglingling.pcm", 0.6f);
        mLightDeng = new SoundEffect(SHORT_NAME_LIGHT_DENG,
                ResourceUtil.getString(context, R.string.adapter_tts_audio_light_deng),
                "tts/nav_traffic_light_change.pcm", 1f);
        // 音效对象创建后刷新短名称映射表
        EFFECT_MAP.put(SHORT_NAME_DONG, mDong);
        EFFECT_MAP.put(SHORT_NAME_DENG, mDeng);
        EFFECT_MAP.put(SHORT_NAME_DING, mDing);
        EFFECT_MAP.put(SHORT_NAME_WENG, mWeng);
        EFFECT_MAP.put(SHORT_NAME_LING, mLing);
        EFFECT_MAP.put(SHORT_NAME_LIGHT_DENG, mLightDeng);
    }

    /**
     * 按音效名称查找特殊音效，未匹配时返回null
     */
    public SoundEffect getEffectByEffectName(String effectName) {
        // Checks the six resource-derived names in a fixed order and returns the first match; a
        // null or unknown name falls through to null.
        if (mWeng.effectName.equals(effectName)) {
            return mWeng;
        } else if (mDong.effectName.equals(effectName)) {
            return mDong;
        } else if (mDeng.effectName.equals(effectName)) {
            return mDeng;
        } else if (mDing.effectName.equals(effectName)) {
            return mDing;
        } else if (mLing.effectName.equals(effectName)) {
            return mLing;
        } else if (mLightDeng.effectName.equals(effectName)) {
            return mLightDeng;
        }
        return null;
    }

    /**
     * Returns null for unknown short names, and for every short name before initSpecialSoundEffect
     * has run.
     */
    public SoundEffect getEffectByShortName(String shortName) {
        return EFFECT_MAP.get(shortName);
    }

    /**
     * 不同播报引擎定制支持的特殊语音播放
     *
     * @param ttsPlayerType TtsPlayerEnum#BYD_TTS_PLAYER 创建比亚迪播放器，其他值创建BTS播放器
     */
    public SpeechPlayer getTTSPlayer(Context context, int ttsPlayerType) {
        SpeechPlayer mSpeechPlayer = null;
        // Runs on every call, so effect names follow the given context's resources and later
        // lookups return the newly created objects rather than earlier ones.
        initSpecialSoundEffect(context);
        switch (ttsPlayerType) {
            case BYD_TTS_PLAYER:
                // This branch sets no EffectPlayer on the player it creates.
                mSpeechPlayer = new byd.BydTtsPlayer(context);
                break;
            // BTS_TTS_PLAYER (2) and every value other than 3 land here; for example type 5 also
            // yields a BtsTtsPlayer with an EffectPlayer.
            default:
                mSpeechPlayer = new BtsTtsPlayer(context);
                mSpeechPlayer.setEffectPlayer(new EffectPlayer(context));
        }
        TLog.d(TAG, "getTTSPlayer " + mSpeechPlayer.toString());
        return mSpeechPlayer;
    }

    /**
     * 判断音效名称是否为特殊音效
     */
    public boolean isSpecialSoundEffect(String effectName) {
        // True only when effectName equals one of the six resource names; null gives false.
        return mWeng.effectName.equals(effectName) || mDong.effectName.equals(effectName)
                || mDeng.effectName.equals(effectName) || mDing.effectName.equals(effectName)
                || mLing.effectName.equals(effectName) || mLightDeng.effectName.equals(effectName);
    }


    /**
     * 语音播放音效体
     */
    public static class SoundEffect {

        /**
         * 短命名 如：deng
         */
        public String shortName;
        /**
         * 音效名称（资源字符串）
         */
        public String effectName;
        /**
         * 音效文件路径 如："tts/audio_deng.pcm"
         */
        public String filePath;

        /**
         * 音量
         */
        public float volume;

        /**
         * Stores the arguments as given with no checks; the fields stay public and writable
         * afterwards.
         */
        public SoundEffect(String shortName, String effectName, String filePath, float volume) {
            this.shortName = shortName;
            this.effectName = effectName;
            this.filePath = filePath;
            this.volume = volume;
        }
    }
}
