/*
 * Holds 8000 as a constant for an 8 kHz voice sample rate.
 */
package com.tencent.pelvelix.aiproxy.SmartService.cnst;

public interface AIVoiceSampleRate_8KHZ {
	public static final int value = 8000;
}
