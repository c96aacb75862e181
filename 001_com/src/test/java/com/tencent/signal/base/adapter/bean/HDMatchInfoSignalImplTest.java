package com.tencent.signal.base.adapter.bean;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The "$ADM" record of a signal built with setters and no fail-safe info still has its six
 * status fields, written as the default 0.
 */
public class HDMatchInfoSignalImplTest {
    @Test
    public void recordWithoutFailSafeInfoWritesDefaultStatuses() {
        HDMatchInfoSignalImpl signal = new HDMatchInfoSignalImpl();
        signal.angularVelocityZ = 1.5f;
        assertTrue(signal.toDataFormat().contains(" 1.5 0 0 0 0 0 0 0 "));
    }
}
