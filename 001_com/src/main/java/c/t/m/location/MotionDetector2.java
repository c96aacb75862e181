package c.t.m.location;

import java.util.Arrays;

/**
 * 运动状态检测
 */
public class MotionDetector2 {

    public int writeIndex = 0;
    public double[] shortAvg = new double[3];
    public double[] longAvg = new double[3];
    /**
     * The write index wraps at ringSize, so only slots 0..63 of each 128-slot row are ever
     * written.
     */
    public static int ringSize = 64; // 滑动检测窗口大小
    public static int capacity = 128; // 滑动检测窗口总大小，索引范围[0,127]


    public double[][] samples = new double[3][capacity];



    // 缓冲区是否已写满一轮
    public boolean filled = false;


    public MotionDetector2() {
    }


    /**
     * 写入一组三轴样本到环形缓冲区
     * @param accMove 三轴样本
     */
    public void push(float[] accMove) {
        for (int axis = 0; axis < 3; axis++) {
            samples[axis][writeIndex] = (double) accMove[axis];
        }

        // 首次写满一轮
        if (!filled && writeIndex + 1 == ringSize) {
            filled = true;
        }

        // 循环写入
        writeIndex = (writeIndex + 1) % ringSize;
    }

    public void reset() {
        writeIndex = 0;
        filled = false;
        // A new array is allocated instead of zeroing the old one.
        samples = new double[3][capacity];
        Arrays.fill(shortAvg, 0d);
        Arrays.fill(longAvg, 0d);
    }

    //运动状态判定
    public boolean isMotion() {
        // Any window angle above 0.6 rad counts as motion.
        double shortAng = computeAngle(samples, 16, writeIndex);
        double midAng = computeAngle(samples, 25, writeIndex);
        double longAng = computeAngle(samples, 50, writeIndex);
        return (shortAng > 0.6d || midAng > 0.6d || longAng > 0.6d);
    }

    /**
     * Compute angle between short-mean and long-mean vectors
     */
    public final double computeAngle(double[][] samples, int windowSize, int currentIndex) {
        if (samples == null || samples.length == 0) {
            return -1d;
        }

        Arrays.fill(shortAvg, 0d);
        Arrays.fill(longAvg, 0d);

        int halfSize = windowSize / 2;
        currentIndex = (currentIndex - windowSize + ringSize) % ringSize;
        for (int ii = 0; ii < windowSize; ii++) {
            for (int axis = 0; axis < 3; axis++) {
                // Only the most recent halfSize samples of the window go into the short mean; e.g.
                // with windowSize 16 that is the last 8 samples.
                if (ii >= windowSize - halfSize) {
                    shortAvg[axis] += samples[0 + axis][currentIndex];
                }
                longAvg[axis] += samples[0 + axis][currentIndex];
            }
            currentIndex++;
            // Wraps at ringSize, so the loop reads the last windowSize samples in write order.
            currentIndex %= ringSize;
        }

        for (int axis = 0; axis < 3; axis++) {
            shortAvg[axis] /= halfSize;
            longAvg[axis] /= windowSize;
        }

        double dot = AngleUtil.dot(shortAvg, longAvg);
        double shortNorm = AngleUtil.norm(shortAvg);
        double longNorm = AngleUtil.norm(longAvg);
        return Math.acos(dot / (shortNorm * longNorm));
    }
}
