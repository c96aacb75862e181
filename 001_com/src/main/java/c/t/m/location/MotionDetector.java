/*
 * Decides whether a device has moved from three-axis samples. It measures how far the mean
 * direction of the first half of a window turns away from the mean of the whole window, and it
 * does this over three overlapping windows.
 */
package c.t.m.location;

import java.util.Arrays;

public class MotionDetector {
    public double[] halfSums = new double[]{0.0D, 0.0D, 0.0D};
    public double[] fullSums = new double[]{0.0D, 0.0D, 0.0D};

    public MotionDetector() {
    }

    /**
     * Rows 0 to 2 hold the axes, and the length of row 3 sets the sample count. For a count of 8
     * the windows are [0,4), [4,8) and [2,6). Any angle above 0.6 rad, about 34 degrees, counts as
     * moving.
     */
    public boolean isMoving(double[][] data) {
        if (data != null && !ByteCheck.isEmpty(data[3])) {
            int count = data[3].length;
            int midCount = count / 2;
            double halfAngle = this.meanAngle(data, 0, midCount);
            double firstAngle = this.meanAngle(data, midCount, count);
            double secondAngle = this.meanAngle(data, count / 4, count * 3 / 4);
            return halfAngle > 0.6D || firstAngle > 0.6D || secondAngle > 0.6D;
        } else {
            return false;
        }
    }

    // Angle between the mean vector of the first half of [start, end) and the mean vector of the whole range
    public final double meanAngle(double[][] data, int start, int end) {
        Arrays.fill(this.halfSums, 0.0D);
        Arrays.fill(this.fullSums, 0.0D);
        int mid = (start + end) / 2;
        int halfCount = mid - start;
        int fullCount = end - start;

        for(int index = start; index < end; ++index) {
            for(int axis = 0; axis < 3; ++axis) {
                if (index < mid) {
                    this.halfSums[axis] += data[axis + 0][index];
                }

                this.fullSums[axis] += data[axis + 0][index];
            }
        }

        for(int axis = 0; axis < 3; ++axis) {
            // A one-sample range has an empty first half, so 0/0 gives NaN, and NaN fails every
            // comparison in isMoving.
            this.halfSums[axis] /= (double)halfCount;
            this.fullSums[axis] /= (double)fullCount;
        }

        return Math.acos(AngleUtil.dot(this.halfSums, this.fullSums) / (AngleUtil.norm(this.halfSums) * AngleUtil.norm(this.fullSums)));
    }
}
