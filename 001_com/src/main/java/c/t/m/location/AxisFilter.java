package c.t.m.location;

/**
 * Moving mean of one sensor axis over the last {@code size} samples.
 */
public class AxisFilter {
    public final float[] window;
    public int count = 0;
    public int next = 0;
    public float sum = 0f;

    public AxisFilter(int size) {
        this.window = new float[size];
    }

    public void update(float value) {
        if (count == window.length) {
            sum -= window[next];
        } else {
            count++;
        }
        window[next] = value;
        sum += value;
        next = (next + 1) % window.length;
    }

    /** The mean of the samples held, 0 before the first one. */
    public float value() {
        return count == 0 ? 0f : sum / count;
    }

    public void reset() {
        count = 0;
        next = 0;
        sum = 0f;
    }
}
