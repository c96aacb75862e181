/*
 * Base for smoothing filters: subclasses supply applySample, computeValue and resetState. push,
 * reset and getValue wrap them in one shared lock, so calls made through these methods never
 * overlap.
 */
package c.t.m.location;

public abstract class SmoothingFilter {

	public final byte[] lock = new byte[0];

	public abstract void applySample(double val);
	public abstract double computeValue();
	public abstract void resetState();

	public void push(double val) {
		synchronized (lock) {
			applySample(val);
		}
	}

	public void reset() {
		synchronized (lock) {
			resetState();
		}
	}

	public double getValue() {
		synchronized (lock) {
			return computeValue();
		}
	}

	public enum FilterType {

		AVERAGE_FILTER,

        MEDIAN_FILTER,

        LOW_PASS_FILTER,

        HIGH_PASS_FILTER,

        DOUBLE_EXPONENTIAL_SMOOTHING
    }
}
