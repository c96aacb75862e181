package c.t.m.location;

/**
 * Collects options and passes them to RequestFactory2.create; fields not set keep Java defaults
 * such as zero, null or false.
 */
public class LocOptionsBuilder {

	public int count;
	public int limit;
	public RequestFactory transform;
	public Filter prefilter, postfilter;
	public RealMatrix sink;
	public boolean enabled;
	
	public PositionProvider build() {
		return RequestFactory2.create(transform, prefilter, postfilter, sink, null, count, limit, enabled, null);
	}

	public LocOptionsBuilder setLimit(int nequatorAltLevels) {
		this.limit = nequatorAltLevels;
		return this;
	}

	public LocOptionsBuilder setCount(int ncount) {
		this.count = ncount;
		return this;
	}

	public LocOptionsBuilder setPrefilter(Filter fakeGPS) {
		this.prefilter = fakeGPS;
		return this;
	}

	public LocOptionsBuilder setPostfilterFromParts(RangeStart rangeStart, RangeEnd rangeEnd) {
		return setPostfilter(RequestFactory2.createFilter(rangeStart, rangeEnd));
	}

	/**
	 * Wraps the array in DoubleArrayData with false as its second argument and uses it as the
	 * prefilter.
	 */
	public LocOptionsBuilder setPrefilterValues(double[] filter) {
		return setPrefilter(new DoubleArrayData(filter, false));
	}

	public LocOptionsBuilder setTransform(RequestFactory analyzers) {
		this.transform = analyzers;
		return this;
	}

	public LocOptionsBuilder setPostfilter(Filter isBeyondMaxOffset) {
		this.postfilter = isBeyondMaxOffset;
		return this;
	}

	/**
	 * Wraps the array in DoubleArrayData the same way as the prefilter values, replacing any
	 * postfilter set before.
	 */
	public LocOptionsBuilder setPostfilterValues(double[] isBeyondMaxOffset) {
		return setPostfilter(new DoubleArrayData(isBeyondMaxOffset, false));
	}

	public LocOptionsBuilder setSink(RealMatrix freqMatrix) {
		this.sink = freqMatrix;
		return this;
	}
}
