package c.t.m.location;

/**
 * A navigation direction with the provider it came from ("fused", "gps", "sensor" ...).
 */
public class NaviDirectionSample extends CompassSample {
    public String provider;
    public double fixedDirection = -1d;

    public void set(double degree, int accuracy, String provider) {
        set(degree, accuracy);
        this.provider = provider;
    }

    @Override
    public void reset() {
        super.reset();
        provider = null;
        fixedDirection = -1d;
    }

    @Override
    public String toString() {
        return super.toString() + ", provider=" + provider;
    }
}
