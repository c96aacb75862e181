/*
 * Exposes the integer 8000 as a shared constant for callers.
 */
package com.tencent.pelvelix.aiproxy.IVA.cnst;

public interface AudioSampleRate_R8KHZ {
	/**
	 * 音频采样率
	 */
	public static final int value = 8000;
}
