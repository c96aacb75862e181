package c.t.m.location;

import org.apache.commons.math3.analysis.MultivariateMatrixFunction;
import org.apache.commons.math3.analysis.MultivariateVectorFunction;
import org.apache.commons.math3.fitting.leastsquares.LeastSquaresFactory;
import org.apache.commons.math3.fitting.leastsquares.LeastSquaresProblem;
import org.apache.commons.math3.fitting.leastsquares.MultivariateJacobianFunction;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.RealVector;

/**
 * Collects options and passes them to LeastSquaresFactory.create; fields not set keep Java defaults
 * such as zero, null or false.
 */
public class LocOptionsBuilder {

	public int count;
	public int limit;
	public MultivariateJacobianFunction transform;
	public RealVector prefilter, postfilter;
	public RealMatrix sink;
	public boolean enabled;
	
	public LeastSquaresProblem build() {
		return LeastSquaresFactory.create(transform, prefilter, postfilter, sink, null, count, limit, enabled, null);
	}

	public LocOptionsBuilder setLimit(int nequatorAltLevels) {
		this.limit = nequatorAltLevels;
		return this;
	}

	public LocOptionsBuilder setCount(int ncount) {
		this.count = ncount;
		return this;
	}

	public LocOptionsBuilder setPrefilter(RealVector fakeGPS) {
		this.prefilter = fakeGPS;
		return this;
	}

	public LocOptionsBuilder setPostfilterFromParts(MultivariateVectorFunction rangeStart, MultivariateMatrixFunction rangeEnd) {
		return setTransform(LeastSquaresFactory.model(rangeStart, rangeEnd));
	}

	/**
	 * Wraps the array in ArrayRealVector with false as its second argument and uses it as the
	 * prefilter.
	 */
	public LocOptionsBuilder setPrefilterValues(double[] filter) {
		return setPrefilter(new ArrayRealVector(filter, false));
	}

	public LocOptionsBuilder setTransform(MultivariateJacobianFunction analyzers) {
		this.transform = analyzers;
		return this;
	}

	public LocOptionsBuilder setPostfilter(RealVector isBeyondMaxOffset) {
		this.postfilter = isBeyondMaxOffset;
		return this;
	}

	/**
	 * Wraps the array in ArrayRealVector the same way as the prefilter values, replacing any
	 * postfilter set before.
	 */
	public LocOptionsBuilder setPostfilterValues(double[] isBeyondMaxOffset) {
		return setPostfilter(new ArrayRealVector(isBeyondMaxOffset, false));
	}

	public LocOptionsBuilder setSink(RealMatrix freqMatrix) {
		this.sink = freqMatrix;
		return this;
	}
}
