/*
 * Computes a moving average over the last size samples. applySample replaces the oldest slot in
 * window and keeps sum current, and computeValue divides sum by the number of samples held.
 */
package c.t.m.location;

import java.util.Arrays;

public class SimpleAverageFilter extends SmoothingFilter {
    public double sum;
    public int count;
    public int size;
    public double[] window;

    public SimpleAverageFilter(int filterSize) {
        size = filterSize;
        window = new double[size];
        reset();
    }

    @Override
    public void applySample(double sample) {
        // Slots start at 0, so until size samples arrive, subtracting window[idx] removes nothing.
        int idx = count % size;
        sum = sum - window[idx] + sample;
        window[idx] = sample;
        ++count;
    }

    @Override
    public void resetState() {
        Arrays.fill(window, 0.0);
        sum = 0.0;
        count = 0;
    }

    public SmoothingFilter.FilterType getType() {
        return SmoothingFilter.FilterType.AVERAGE_FILTER;
    }

    @Override
    public String toString() {
        return "SimpleFilter:" + getType() + ",size=" + size;
    }

    @Override
    public double computeValue() {
        double lastValue = 0.0;
        if (count <= size) {
            // Before any sample, count is 0 and this returns NaN; with size 4 and samples 2 and 6,
            // it returns 8 / 2 = 4.
            lastValue = sum / count;
        } else {
            lastValue = sum / size;
            if (count == 2147482647) {
                // Folding count to count % size + size keeps it above size and leaves the next
                // slot, count % size, unchanged.
                count = count % size + size;
            }
        }
        return lastValue;
    }
}
