/*
 * Thin static wrappers that pass play, stop, pause, resume and playing-state queries to the
 * TtsManager singleton; each call looks up the instance again and keeps no state of its own.
 */
package com.tencent.wecarnavi.navisdk.minisdk.cross;

import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;

/**
 * mini render 语音播报
 */
public class TTtsPlayer {
	private static void Play(final String content, final boolean interrupt) {
		TtsManager.getInstance().play(content, interrupt);
	}

	private static void Stop() {
		TtsManager.getInstance().stop();// 停止语音播放
	}

	private static void Pause() {
		TtsManager.getInstance().pause();// 暂停语音播放
	}

	private static void Resume() {
		TtsManager.getInstance().resume();// 恢复语音播放
	}

	private static boolean IsPlaying() {
		return TtsManager.getInstance().isPlaying();// 语音播放状态
	}
}
