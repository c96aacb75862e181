package c.t.m.location;

/**
 * Low-pass filter of a heading angle (radians), averaged on the unit circle so that it wraps at +-pi.
 */
public class PhoneHeadingFilter {
    public static final double ALPHA = 0.2;
    public double sin;
    public double cos;
    public double value;

    public PhoneHeadingFilter(double initial) {
        this.value = initial;
        this.sin = Math.sin(initial);
        this.cos = Math.cos(initial);
    }

    /** Adds one sample: the angle turned by {@code offset}. */
    public void update(double angle, double offset) {
        double a = angle + offset;
        sin += ALPHA * (Math.sin(a) - sin);
        cos += ALPHA * (Math.cos(a) - cos);
        value = Math.atan2(sin, cos);
    }

    public double getValue() {
        return value;
    }

    public double getHeading() {
        return value;
    }
}
