/*
 * Exposes the integer 16000 as a shared constant for callers.
 */
package com.tencent.pelvelix.aiproxy.IVA.cnst;

public interface AudioSampleRate_R16KHZ {
	/**
	 * 音频采样率
	 */
	public static final int value = 16000;
}
