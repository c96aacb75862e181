/*
 * Turns a stream of multi-channel sensor samples into step events for a weakly held StepListener.
 * Each addSample call writes five channels into ring buffers of length size and smooths each one
 * with an exponential kernel that favours the newest slot. It then marks the smoothed channel 2 as
 * high, neutral or low against the running mean by threshold times spread. High runs collect in
 * pending and low runs in pendingAlt. When the sign flips, the finished run is swapped into
 * samples or prevSamples and compared with the opposite run to accept steps.
 */
package c.t.m.location;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class TrajectorySmoother {


    /**
     * Number of channels taken from each input array into the ring buffers.
     */
    private static final int LENGTH = 5;
    /**
     * Mean and standard deviation of buf1, recomputed after each sample and used as the baseline
     * for high and low values.
     */
    public double spread;
    public double mean;
    // 经过平滑算法的数据
    public double mean2;
    public double spread2;
    /**
     * Correlation of buf1 with series2[1], whose start is shifted by offset.
     */
    public double crossA;

    /**
     * Mean and spread of series2[2]; cross2 is its correlation with buf1.
     */
    public double mean3;
    public double spread3;
    public double cross2;

    public boolean initialized = false;
    // 当前写入位置
    public int writeIndex = 0;
    /**
     * Lag in ring slots applied to the series2 start in the correlations; matchSegments sets it.
     */
    public int offset = 0;

    public double threshold;
    /**
     * Ring length; indices are taken modulo size, so it must be positive.
     */
    public int size;
    // 5组原始数据
    public double[][] series1;
    /**
     * Holds the same smoothed channel 2 values as series2[0].
     */
    public double[] buf1;
    // 指数衰减核
    public double[] kernel;
    // 5组数据，经过平滑算法处理
    public double[][] series2;
    /**
     * Feature vector for the listener, in order: counter, speed, headingSum, minScale, heading,
     * heading filter value, peakA, peakB, pathPeak.
     */
    public double[] weights = new double[9];

    /**
     * samples holds the last finished high run and prevSamples the last finished low run, while
     * pending and pendingAlt collect the runs in progress; swaps reuse these four lists.
     */
    public ArrayList<Sample> samples;
    public ArrayList<Sample> prevSamples;
    public ArrayList<Sample> pending;
    public ArrayList<Sample> pendingAlt;
    /**
     * Ring index of the last accepted peak, used to measure the spacing between peaks.
     */
    public int lastIdx;
    public int counter;
    /**
     * Each accepted step adds 0.65 times the fourth root of spread here, and
     * ThresholdHolder.getThreshold to headingSum.
     */
    public double distanceSum;
    public double headingSum;
    public double lastDiff;
    public double diffA;
    public double pathD;
    public double pathG;
    public double pathF;
    public double pathE;
    /**
     * Smallest oriData[7] seen since the last report; reset to 1.0 after each notification.
     */
    public double minScale;
    /**
     * Held weakly, so registering does not keep the listener alive.
     */
    public WeakReference<StepListener> listenerRef;
    public PhoneHeadingFilter headingFilter;

    public TrajectorySmoother(int length, double threshold) {
        this.size = length;
        this.threshold = threshold;
        this.series1 = new double[LENGTH][length];
        this.series2 = new double[LENGTH][length];
        this.buf1 = new double[length];
        this.kernel = new double[length];

        this.samples = new ArrayList<>();
        this.prevSamples = new ArrayList<>();
        this.pending = new ArrayList<>();
        this.pendingAlt = new ArrayList<>();

        this.lastIdx = 0;
        this.counter = 0;
        this.distanceSum = 0;
        this.headingSum = 0;
        this.lastDiff = 0;
        this.diffA = 0;
        this.pathD = 0;
        this.pathG = 0;
        this.pathF = 0;
        this.pathE = 0;

        this.minScale = 1.0;
        this.headingFilter = new PhoneHeadingFilter(0.0d);
    }

    /**
     * Returns 0.5 whatever v is; addSample uses it as the kernel decay rate.
     */
    public final double getDefaultWeight(double v) {

        return 0.5;
    }

    /**
     * oriData needs at least eight entries: 0 to 4 fill the rings, and 5 to 7 go into each Sample
     * unsmoothed. timezone is stored as the Sample time, and the gap checks are measured on it.
     */
    public void addSample(double[] oriData, long timezone) {

        for (int idx = 0; idx < LENGTH; idx++) {
            // The first call fills the whole ring with the first values, so the means start equal
            // to them and the spreads start at 0.
            if (!this.initialized) {
                Arrays.fill(this.series1[idx], oriData[idx]);
            } else {
                this.series1[idx][this.writeIndex] = oriData[idx];
            }
        }
        double[][] ori = this.series1;
        double[] oriHeading = ori[0];
        double[] pitch = ori[1];
        double[] ax = ori[2];
        double[] af = ori[3];
        double[] oriAccel = ori[4];
        double oriMaxA = AngleUtil.max(ax);
        double oriMaxHeading = AngleUtil.max(oriHeading);
        double oriMaxPitch = AngleUtil.max(pitch);

        double combinedVar = AngleUtil.max(af) + AngleUtil.max(oriAccel);
        double defaultWeight = getDefaultWeight(oriMaxA);
        // The kernel is rebuilt for the current writeIndex, so the newest slot always gets the
        // largest weight.
        fillKernel(defaultWeight, this.kernel, this.writeIndex);

        // Since the kernel weights sum to 1, each result is a weighted average over the window.
        double filterX = AngleUtil.dot(ax, this.kernel);
        double filterHeading = AngleUtil.dot(oriHeading, this.kernel);
        double filterPitch = AngleUtil.dot(pitch, this.kernel);
        double filterAf = AngleUtil.dot(af, this.kernel);
        double filterAcc = AngleUtil.dot(oriAccel, this.kernel);

        // The first call also seeds samples and prevSamples with the same Sample, giving the first
        // comparisons a reference before any real run exists.
        if (!this.initialized) {
            Arrays.fill(this.buf1, filterX);
            this.mean = filterX;
            this.spread = 0.0;

            Arrays.fill(this.series2[0], filterX);
            Arrays.fill(this.series2[1], filterHeading);
            Arrays.fill(this.series2[2], filterPitch);
            Arrays.fill(this.series2[3], filterAf);
            Arrays.fill(this.series2[4], filterAcc);

            this.mean2 = filterHeading;
            this.spread2 = 0.0;
            this.crossA = 0.0;
            this.mean3 = filterPitch;
            this.spread3 = 0.0;
            this.cross2 = 0.0;

            Sample sample = new Sample(timezone, this.writeIndex, filterHeading, filterPitch, filterX, oriData[5], oriData[6], oriData[7],
                    filterAf, filterAcc);
            this.samples.add(sample);
            this.prevSamples.add(sample);
        } else {
            this.buf1[this.writeIndex] = filterX;
            this.series2[0][this.writeIndex] = filterX;
            this.series2[1][this.writeIndex] = filterHeading;
            this.series2[2][this.writeIndex] = filterPitch;
            this.series2[3][this.writeIndex] = filterAf;
            this.series2[4][this.writeIndex] = filterAcc;
        }
        // 保留本步内的最小值
        double curScale = oriData[7];
        this.minScale = (curScale < this.minScale) ? curScale : this.minScale;

        // The old mean and spread are read before the update below, so the new value is judged
        // against the earlier window. With threshold 1, mean 10 and spread 0.8, 10.9 is high and
        // 9.5 is neutral. On the first call spread is 0 and the value equals the mean, so polarity
        // stays 0.
        double meanX = this.mean;
        // 波峰、波谷状态. 1波峰，0持平，-1波谷
        int polarity = 0;
        if (Math.abs(filterX - meanX) > (this.threshold * this.spread)) {
            polarity = (filterX > meanX) ? 1 : -1;
        }

        this.mean = AngleUtil.mean(this.buf1);
        this.spread = AngleUtil.stdDev(this.buf1, this.mean);
        double s2Mean = AngleUtil.mean(this.series2[1]);
        this.mean2 = s2Mean;
        this.spread2 = AngleUtil.stdDev(this.series2[1], s2Mean);
        double s3Mean = AngleUtil.mean(this.series2[2]);
        this.mean3 = s3Mean;
        this.spread3 = AngleUtil.stdDev(this.series2[2], s3Mean);
        // Correlation starts at the oldest slot of buf1; the series2 start is moved on by offset.
        int idxStart = (this.writeIndex + 1) % this.size;
        int idxEnd = (this.writeIndex + 1 + this.offset) % this.size;
        this.crossA = AngleUtil.correlation(this.buf1, idxStart, this.series2[1], idxEnd, this.size);
        this.cross2 = AngleUtil.correlation(this.buf1, idxStart, this.series2[2], idxEnd, this.size);

        // A high value first closes the previous high run in matchSegments, then starts or extends
        // the current run.
        if (polarity == 1) {
            matchSegments(oriMaxA, combinedVar);
            Sample features = new Sample(timezone, this.writeIndex, filterHeading, filterPitch,
                    filterX, oriData[5], oriData[6], oriData[7], filterAf, filterAcc);
            this.pending.add(features);
        } else if (polarity == -1) {
            // On the first low value after a high run, pending becomes samples and its maximum is
            // compared with the previous low run. prevSamples is then cleared, so later low values
            // skip this block until matchSegments refills it.
            if (!this.prevSamples.isEmpty() && !this.pending.isEmpty()) {
                ArrayList<Sample> tmp = this.samples;
                this.samples = this.pending;
                this.pending = tmp;
                tmp.clear();
                int idxMax = findExtremumIndex(this.samples, 1);
                int idxMin = findExtremumIndex(this.prevSamples, -1);
                double maxVal = this.samples.get(idxMax).value;
                double minVal = this.prevSamples.get(idxMin).value;
                long gap = Math.abs(this.samples.get(idxMax).timeMs - this.prevSamples.get(idxMin).timeMs);
                double diff = Math.abs(maxVal - minVal);

                // Same gates as in matchSegments, but only the heading filter and lastDiff are
                // updated here; counter is left alone.
                if (this.spread > 0.5 && Math.abs(this.mean - 10.0) < 50.0
                        && gap > 50 && gap < 1000 && diff > 1.5) {
                    double sign3 = Math.signum(this.crossA);
                    sign3 *= this.spread2 * this.spread2 * this.spread2;
                    double sign4 = Math.signum(this.cross2);
                    sign4 *= this.spread3 * this.spread3 * this.spread3;

                    // atan2 runs only when both signed cubes are non-zero, so neither a
                    // correlation nor a spread may be zero.
                    if (sign3 != 0.0 && sign4 != 0.0) {
                        double angle = Math.atan2(sign3, sign4);
                        this.headingFilter.update(angle, 0.0);
                    }
                    this.lastDiff = diff;
                }
                this.prevSamples.clear();
            }
            Sample features = new Sample(timezone, this.writeIndex, filterHeading, filterPitch, filterX,
                    oriData[5], oriData[6], oriData[7], filterAf, filterAcc);
            this.pendingAlt.add(features);
        }
        this.initialized = true;
        // writeIndex advances last, so every write in this call lands in the same slot.
        this.writeIndex = (this.writeIndex + 1) % this.size;
    }

    /**
     * peakA and peakB only pass through to the report. Without a finished high run and a collected
     * low run, it returns without clearing anything.
     */
    public final void matchSegments(double peakA, double peakB) {
        if (this.samples.isEmpty() || this.pendingAlt.isEmpty()) {
            return;
        }
        // The low run gathered in pendingAlt becomes prevSamples, and the old list is cleared and
        // reused for the next run.
        ArrayList<Sample> tmp = this.prevSamples;
        this.prevSamples = this.pendingAlt;
        this.pendingAlt = tmp;
        tmp.clear();

        int idxMax = findExtremumIndex(this.samples, 1);
        double maxVal = this.samples.get(idxMax).value;
        int idxA = this.samples.get(idxMax).index;
        long tMax = this.samples.get(idxMax).timeMs;
        int idxMin = findExtremumIndex(this.prevSamples, -1);
        double minVal = this.prevSamples.get(idxMin).value;
        int idxB = this.prevSamples.get(idxMin).index;
        long tMin = this.prevSamples.get(idxMin).timeMs;

        long gap = Math.abs(tMax - tMin);
        this.diffA = Math.abs(maxVal - minVal);
        boolean stepCandidate = false;
        double pathPeak = 0.0;
        // A candidate needs spread above 0.5, a mean within 50 of 10, a peak-to-valley time gap
        // strictly between 50 and 1000, and a value difference above 1.5.
        if (this.spread > 0.5 && Math.abs(this.mean - 10.0) < 50.0 && gap > 50 && gap < 1000 && this.diffA > 1.5) {
            // The first accepted candidate counts as one step without a period check and sets
            // lastIdx.
            if (this.counter == 0) {
                stepCandidate = true;
                this.counter++;
                double randomOffset = ThresholdHolder.getThreshold();
                this.headingSum += randomOffset;
                this.distanceSum += Math.sqrt(Math.sqrt(this.spread)) * 0.65;
                this.lastIdx = idxA;
            } else {
                int stepGap = idxA - this.lastIdx;
                // Spacing wraps around the ring: with size 50, lastIdx 45 and idxA 5, it is 10.
                stepGap = ((stepGap + this.size) % this.size);
                this.lastIdx = idxA;
                double[] pair = AngleUtil.findPeriod(this.buf1, this.writeIndex);
                pathPeak = pair[1];
                double spreadSum = this.spread2 + this.spread3;
                // With low combined spread, the lag becomes size minus a quarter of pair[0]
                // rounded up; size 50 and pair[0] 18 give 45.
                if (spreadSum < 3.0d) {
                    this.offset = this.size - (int) Math.ceil(pair[0] / 4.0);
                } else {
                    this.offset = 0;
                }
                // A ratio below 0.625 counts 2 steps, 0.625 to 1.6 counts 1, and anything above
                // counts none. With pair[0] at 18, a spacing of 40 gives 0.45 and 2 steps, 20
                // gives 0.9 and 1 step, and 10 gives 1.8 and none. A spacing of 0 gives an
                // infinite or NaN ratio and so no steps.
                double ratio = pair[0] / stepGap;
                int steps = 0;
                if (ratio < 0.625) {
                    steps = 2;
                } else if (ratio >= 0.625 && ratio <= 1.6) {
                    steps = 1;
                } else {
                    steps = 0;
                }
                if (steps > 0) {
                    stepCandidate = true;
                    this.counter += steps;
                    double randomOffset = ThresholdHolder.getThreshold();
                    this.headingSum += randomOffset * steps;
                    this.distanceSum += 0.65 * steps * Math.sqrt(Math.sqrt(this.spread));
                }
            }
            if (stepCandidate) {
                double sign3 = Math.signum(this.crossA);
                sign3 *= this.spread2 * this.spread2 * this.spread2;
                double sign4 = Math.signum(this.cross2);
                sign4 *= this.spread3 * this.spread3 * this.spread3;
                if (sign3 != 0.0 && sign4 != 0.0) {
                    double angle = Math.atan2(sign3, sign4);
                    this.headingFilter.update(angle, 0.0);
                }
                this.weights[0] = this.counter;
                this.weights[1] = this.samples.get(idxMax).speed;
                this.weights[2] = this.headingSum;
                this.weights[3] = this.minScale;
                this.weights[4] = this.samples.get(idxMax).heading;
                this.weights[5] = this.headingFilter.getValue();
                this.weights[6] = peakA;
                this.weights[7] = peakB;
                this.weights[8] = pathPeak;
                notifyListener(this.weights);
                this.minScale = 1.0;
            }
        }
        // The high run is cleared whether or not it was accepted.
        this.samples.clear();
    }

    /**
     * Returns the index of the largest value for type 1 or the smallest for type -1, keeping the
     * earliest on ties. A bad type or null gives -1 and an empty list gives 0, so callers check
     * for emptiness first.
     */
    public final int findExtremumIndex(ArrayList<Sample> samples, int type) {
        if (type != 1 && type != -1) {
            return -1;
        } else if (samples == null) {
            return -1;
        } else {
            int size = samples.size();
            if (size == 1) {
                return 0;
            } else {
                int best = 0;

                for (int idx = 1; idx < samples.size(); ++idx) {
                    boolean currentBetter = false;
                    if (type == 1) {
                        currentBetter = samples.get(idx).value > samples.get(best).value;
                    } else if (type == -1) {
                        currentBetter = samples.get(idx).value < samples.get(best).value;
                    }

                    if (currentBetter) {
                        best = idx;
                    }
                }

                return best;
            }
        }
    }

    /**
     * Passing null clears and drops the current reference.
     */
    public void setListener(StepListener listener) {
        if (listener == null) {
            if (this.listenerRef != null) {
                this.listenerRef.clear();
            }
            this.listenerRef = null;
        } else {
            this.listenerRef = new WeakReference<>(listener);
        }
    }

    /**
     * Expects at least nine features; nothing is sent when no listener is set or it has been
     * collected.
     */
    public void notifyListener(double[] features) {
        if (features != null && features.length != 0) {
            StepListener listener = this.listenerRef == null ? null : this.listenerRef.get();
            if (listener != null) {
                TrackPoint2 report =
                        new TrackPoint2(features[0], features[1], features[2], features[3],
                                features[4], features[5],
                                features[6], features[7], features[8]);
                listener.onStep(report);
            }
        }
    }

    /**
     * Writes weights that fall by a factor of exp(-sigma) for each slot back from startIdx, then
     * normalizes them to sum to 1, which cancels the sigma factor. Three slots with sigma 0.5 give
     * about 0.51 at startIdx, 0.31 one slot back and 0.19 two slots back.
     */
    public final void fillKernel(double sigma, double[] kernel, int startIdx) {
        int len = kernel.length;
        double sum = 0.0D;

        for (int i = 0; i < len; ++i) {
            double it = Math.exp(-sigma * (double) (len - i)) * sigma;
            int p = (i + startIdx + 1) % len;
            kernel[p] = it;
            sum += it;
        }

        for (int i = 0; i < len; ++i) {
            kernel[i] /= sum;
        }

    }

    /**
     * Snapshot taken by addSample. value1, value2 and value are smoothed channels 0, 1 and 2,
     * while heading, speed and accel are oriData[5] to [7]. jerk and turn are smoothed channels 3
     * and 4. Extremes are found on value.
     */
    public class Sample {


        public long timeMs;

        public int index;
        public double value1;
        public double value2;
        public double value;
        public double heading;
        public double speed;
        public double accel;
        public double jerk;
        public double turn;

        public Sample(long timeMs, int index, double value1, double value2, double value, double heading, double speed,
               double accel, double jerk, double turn) {
            this.timeMs = timeMs;
            this.index = index;
            this.value1 = value1;
            this.value2 = value2;
            this.value = value;
            this.heading = heading;
            this.speed = speed;
            this.accel = accel;
            this.jerk = jerk;
            this.turn = turn;
        }
    }
}
