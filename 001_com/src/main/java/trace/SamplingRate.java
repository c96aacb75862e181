/*
 * Sampling rule given as hits out of total, keeping the original percentage for reporting.
 */
package trace;

import com.tencent.selritra.vnutil.tool.LogUtil;

/**
 * TDFDsl.
 *
 * 采样率
 *
 */
public class SamplingRate {
    public final int hits;
    public final int total;
    public final float rate;

    public SamplingRate(int hits, int total, float rate) {
        this.hits = hits;
        this.total = total;
        this.rate = rate;
    }

    public static SamplingRate fromPercent(float ratePercent) {
        if (ratePercent < 0 || ratePercent > 100) {
            LogUtil.error("SamplingRate", "sampling rate must be >= 0 and <= 100, current rate = " + ratePercent);
            return null;
        }
        // The percent maps to hits out of 10000, truncated: 12.5 gives 1250/10000 and 0.005 gives
        // 0. Values outside 0 to 100 are logged and yield null.
        return new SamplingRate((int) (ratePercent * 100), 10000, ratePercent);
    }

    @Override
    public String toString() {
        return "SamplingRate{" + rate + "}";
    }
}
