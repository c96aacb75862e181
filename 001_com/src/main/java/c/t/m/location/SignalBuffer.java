/*
 * Holds three float values, one per axis, with alpha 0.8; reset sets every value to -10.
 */
package c.t.m.location;

import java.util.Arrays;

/**
 * 三轴信号缓冲区（x轴、y轴和z轴），带 alpha 参数。
 */
public class SignalBuffer {

    public float alpha;

    public float[] values = new float[3];

    public SignalBuffer() {
        this.alpha = 0.8f;
        reset();
    }

    public void reset() {
        Arrays.fill(values, -10.0f);
    }

}
