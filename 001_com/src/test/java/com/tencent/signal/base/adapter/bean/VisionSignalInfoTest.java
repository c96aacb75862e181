package com.tencent.signal.base.adapter.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An obstacle's record holds each of the three position values once, in order.
 */
public class VisionSignalInfoTest {
    @Test
    public void obstacleRecordWritesEachPositionValueOnce() {
        VisionSignalInfo.ObstacleInfo obstacle = new VisionSignalInfo.ObstacleInfo();
        obstacle.offsetPosition = new double[]{1, 2, 3};
        assertEquals("0 0 0.0 0.0 0.0 0.0 1.0 2.0 3.0 0 0 0 false false ", obstacle.toDataFormat());
    }
}
