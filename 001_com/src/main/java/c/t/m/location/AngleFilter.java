package c.t.m.location;

/**
 * Complementary filter of two angles in radians: the first (fast, drifting) is followed, the second
 * (slow, stable) pulls the result towards it with weight 1 - alpha.
 */
public class AngleFilter {
    private final double alpha;
    private double value;
    private double lastRaw;
    private boolean inited;

    public AngleFilter(double alpha) {
        this.alpha = alpha;
    }

    public void update(double raw, double reference) {
        update(raw, reference, alpha);
    }

    public void update(double raw, double reference, double weight) {
        if (!inited) {
            value = reference;
            lastRaw = raw;
            inited = true;
            return;
        }
        double predicted = value + wrap(raw - lastRaw);
        lastRaw = raw;
        value = wrap(predicted + (1 - weight) * wrap(reference - predicted));
    }

    public double getValue() {
        return value;
    }

    public void reset() {
        inited = false;
        value = 0;
        lastRaw = 0;
    }

    private static double wrap(double angle) {
        while (angle > Math.PI) {
            angle -= 2 * Math.PI;
        }
        while (angle <= -Math.PI) {
            angle += 2 * Math.PI;
        }
        return angle;
    }
}
