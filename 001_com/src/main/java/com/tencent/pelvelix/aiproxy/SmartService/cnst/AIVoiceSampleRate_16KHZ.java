/*
 * Holds 16000 as a constant for a 16 kHz voice sample rate.
 */
package com.tencent.pelvelix.aiproxy.SmartService.cnst;

public interface AIVoiceSampleRate_16KHZ {
	public static final int value = 16000;
}
