package c.t.m.location;

/**
 * Integrates an angular rate (rad/s) over time into an angle in radians, kept in (-pi, pi].
 */
public class AngleSmoother {
    private double value;
    private long lastTimeMs;

    public AngleSmoother(double initial) {
        this.value = initial;
    }

    public void update(float rate, long timeMs) {
        if (lastTimeMs > 0 && timeMs > lastTimeMs) {
            value += rate * (timeMs - lastTimeMs) / 1000.0;
            while (value > Math.PI) {
                value -= 2 * Math.PI;
            }
            while (value <= -Math.PI) {
                value += 2 * Math.PI;
            }
        }
        lastTimeMs = timeMs;
    }

    public float getValue() {
        return (float) value;
    }
}
