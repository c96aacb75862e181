package com.tencent.wecarintraspeech.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** A full-scale float sample becomes the largest 16-bit PCM value, not the most negative one. */
public class AudioByteUtilsTest {

    @Test
    public void fullScaleSampleGivesLargestPcmValue() {
        // Little-endian 32767 is 0xFF 0x7F.
        assertArrayEquals(new byte[] {(byte) 0xFF, 0x7F},
                AudioByteUtils.floatToPcmBytes(new float[] {1.0f}));
    }
}
