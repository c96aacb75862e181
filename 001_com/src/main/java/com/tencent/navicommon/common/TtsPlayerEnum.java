/*
 * Detects a leading sound-effect character in a TTS sentence and maps it to one of six sound
 * effects, each holding an asset path under tts/ and a gain factor. initSpecialSoundEffect builds
 * the six effects, taking their effect names from string resources, and fills a map keyed by short
 * name. parseSoundEffect runs that setup lazily when given a Context, tests the sentence's first
 * character with isSpecialSoundEffect and splits it off. All effect state lives in static fields
 * shared by the single INSTANCE, so getEffectByEffectName and isSpecialSoundEffect dereference
 * those fields and need initSpecialSoundEffect to have run first.
 */
package com.tencent.navicommon.common;

import android.content.Context;
import android.util.Pair;

import com.tencent.navicommon.R;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.taes.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public enum TtsPlayerEnum {
	INSTANCE;

	private static final String TAG = "TtsPlayerEnum";

	public static final int BTS_TTS_PLAYER = 2;
	public static final int BYD_TTS_PLAYER = 3;

	private static SpecialSoundEffect mWeng;
	private static SpecialSoundEffect mDong;
	private static SpecialSoundEffect mDeng;
	private static SpecialSoundEffect mDing;
	private static SpecialSoundEffect mLing;
	private static SpecialSoundEffect mLightDeng;

	public static final String SHORT_NAME_DING = "ding";
	public static final String SHORT_NAME_DONG = "dong";
	public static final String SHORT_NAME_DENG = "deng";
	public static final String SHORT_NAME_WENG = "weng";
	public static final String SHORT_NAME_LING = "ling";
	public static final String SHORT_NAME_LIGHT_DENG = "light_deng";

	private static final Map<String, SpecialSoundEffect> EFFECT_MAP;

	static {
		// The static block runs before any effect exists, so these six entries map each short name
		// to null, and getEffectByShortName returns null for every name until
		// initSpecialSoundEffect puts the real objects in.
		EFFECT_MAP = new HashMap<>();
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

	public SpecialSoundEffect getEffectByEffectName(String name) {
		// Compares the name with each resource-derived effectName in a fixed order and returns the
		// first match, or null if none matches; called before initSpecialSoundEffect it throws
		// NullPointerException because mWeng is still null.
		if (mWeng.effectName.equals(name)) {
			return mWeng;
		} else if (mDong.effectName.equals(name)) {
			return mDong;
		} else if (mDeng.effectName.equals(name)) {
			return mDeng;
		} else if (mDing.effectName.equals(name)) {
			return mDing;
		} else if (mLing.effectName.equals(name)) {
			return mLing;
		} else if (mLightDeng.effectName.equals(name)) {
			return mLightDeng;
		} else {
			return null;
		}
	}

	public SpecialSoundEffect getEffectByShortName(String name) {
		return EFFECT_MAP.get(name);
	}

	public void initSpecialSoundEffect(Context context) {
		String effectName = ResourceUtil.getString(context, R.string.adapter_tts_audio_deng);
		// Each call replaces all six objects; dong gets a gain of 0.4, half the 0.8 used for deng,
		// ding and weng, while ling uses 0.6 and the traffic light sound 1.0.
		mDeng = new SpecialSoundEffect(SHORT_NAME_DENG, effectName, "tts/audio_deng.pcm", 0.8f);
		effectName = ResourceUtil.getString(context, R.string.adapter_tts_audio_ding);
		mDing = new SpecialSoundEffect(SHORT_NAME_DING, effectName, "tts/audio_ding.pcm", 0.8f);
		effectName = ResourceUtil.getString(context, R.string.adapter_tts_audio_dong);
		mDong = new SpecialSoundEffect(SHORT_NAME_DONG, effectName, "tts/audio_dong.pcm", 0.4f);
		effectName = ResourceUtil.getString(context, R.string.adapter_tts_audio_weng);
		mWeng = new SpecialSoundEffect(SHORT_NAME_WENG, effectName, "tts/audio_weng.pcm", 0.8f);
		effectName = ResourceUtil.getString(context, R.string.adapter_tts_audio_ling);
		mLing = new SpecialSoundEffect(SHORT_NAME_LING, effectName, "tts/dinglingling.pcm", 0.6f);
		effectName = ResourceUtil.getString(context, R.string.adapter_tts_audio_light_deng);
		mLightDeng = new SpecialSoundEffect(SHORT_NAME_LIGHT_DENG,
				effectName, "tts/nav_traffic_light_change.pcm", 1.0f);
		// 音效对象创建后再登记到短名称映射中
		EFFECT_MAP.put(SHORT_NAME_DONG, mDong);
		EFFECT_MAP.put(SHORT_NAME_DENG, mDeng);
		EFFECT_MAP.put(SHORT_NAME_DING, mDing);
		EFFECT_MAP.put(SHORT_NAME_WENG, mWeng);
		EFFECT_MAP.put(SHORT_NAME_LING, mLing);
		EFFECT_MAP.put(SHORT_NAME_LIGHT_DENG, mLightDeng);
	}

	public boolean isSpecialSoundEffect(String effectName) {
		// When the AI service is unavailable the user counts as not in AI mode, so deng and ding
		// are then recognised like the other four.
		boolean isUserInAIAssistantMode = false;
		INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
		if (naviAIService != null) {
			isUserInAIAssistantMode = naviAIService.isShowAiVoiceView();
		}
		// deng 与 ding 仅在未显示AI语音界面时视为特殊音效
		return mWeng.effectName.equals(effectName) || (
				mDong.effectName.equals(effectName) ||
						(mDeng.effectName.equals(effectName) && !isUserInAIAssistantMode) ||
						(mLing.effectName.equals(effectName) || (
								mLightDeng.effectName.equals(effectName)) ||
								(mDing.effectName.equals(effectName) && !isUserInAIAssistantMode)));
	}

	/**
	 * 取第一个字符进行对比，如果不是特殊音效直接返回原字符串，否则拆出音效与剩余文本
	 *
	 * @param sentence 原始文本
	 * @return sentence开头的音效与剩余文本对
	 */
	public Pair<SpecialSoundEffect, String> parseSoundEffect(Context context, String sentence, boolean isRealMode) {
		// A null mWeng is taken to mean that none of the six effects exist, since
		// initSpecialSoundEffect sets them together; with a null Context nothing is built and the
		// sentence is returned unchanged below.
		if (mWeng == null && context != null) {
			this.initSpecialSoundEffect(context);
		}

		if (null == sentence || sentence.isEmpty() || mWeng == null) {
			return new Pair<>(null, sentence);
		}

		// Only the first char is examined, so an effect whose resource name is longer than one
		// char can never match here.
		String prefix = sentence.substring(0, 1);
		if (this.isSpecialSoundEffect(prefix)) {
			sentence = sentence.substring(1);
			// In real mode every recognised prefix yields the deng effect, whatever effect the
			// character named; for example, a sentence whose first char equals mDong's effectName
			// returns mDong and the rest of the text, or mDeng in real mode.
			SpecialSoundEffect effect = isRealMode ? this.getEffectByShortName(SHORT_NAME_DENG) :
					getEffectByEffectName(prefix);
			return new Pair<>(effect, sentence);
		}

		// A first character that is not an effect, including deng or ding while the AI voice view
		// is shown, leaves the sentence whole with no effect.
		return new Pair<>(null, sentence);
	}

	/**
	 * 表示特殊音效TTS播放时的属性参数
	 */
	public static class SpecialSoundEffect {
		/**
		 * 音效名称 缩写
		 */
		public String effectShortName;
		/**
		 * 音效名称
		 */
		public String effectName;

		/**
		 * Tts音效播放路径对应assets目录下文件
		 */
		public String assetName;
		/**
		 * 音效音量增益系数
		 */
		public float gainFactor;

		public SpecialSoundEffect(String effectShortName, String effectName, String assetName, float gainFactor) {
			this.effectShortName = effectShortName;
			this.effectName = effectName;
			this.assetName = assetName;
			this.gainFactor = gainFactor;
		}
	}
}
