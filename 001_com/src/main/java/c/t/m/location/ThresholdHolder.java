/*
 * Shares one volatile threshold, 0.6 by default, across threads.
 */
package c.t.m.location;

/**
 * 阈值维护类
 * 
 */
public class ThresholdHolder {

    public static volatile double threshold = 0.6d;

    public static double getThreshold() {
        return threshold;
    }
}
