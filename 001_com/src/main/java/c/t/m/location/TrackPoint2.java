/*
 * Mutable holder for one step report. The constructor fills the nine step and heading values, and
 * the setters fill the other fields one by one afterwards. copyFrom() lets one instance be reused
 * as a buffer. toString() prints every field, comma-separated, in a fixed order.
 */
package c.t.m.location;

/**
 * One PDR step report: the step detector's features and the provider's heading and integrals.
 */
public class TrackPoint2 {
    /**
     * The constructor leaves timestamp, headingError, phoneHeading, score, dominantAxis, both
     * integrals, spare, stepLength and mode at zero and valid at false until their setters run.
     */
    public double stepCount;
    public double speed;
    public double headingSum;
    public double scale;
    public double heading;
    public double yaw;
    public double peakA;
    public double peakB;
    public double pathPeak;
    public long timestamp;
    public double headingError;
    public double phoneHeading;
    public double score;
    public int dominantAxis;
    public double eastIntegral;
    public double northIntegral;
    public int spare;
    public double stepLength;
    public int mode;
    public boolean valid;

    /**
     * Takes the nine values in declaration order. The yaw passed here can later be overwritten
     * through setYaw().
     */
    public TrackPoint2(double stepCount, double speed, double headingSum, double scale, double heading, double yaw,
                       double peakA, double peakB, double pathPeak) {
        this.stepCount = stepCount;
        this.speed = speed;
        this.headingSum = headingSum;
        this.scale = scale;
        this.heading = heading;
        this.yaw = yaw;
        this.peakA = peakA;
        this.peakB = peakB;
        this.pathPeak = pathPeak;
    }

    /**
     * Copies all twenty fields one by one. A field added to the class must also be added here, or
     * copies keep that field's old value. A null argument throws.
     */
    public void copyFrom(TrackPoint2 other) {
        stepCount = other.stepCount;
        speed = other.speed;
        headingSum = other.headingSum;
        scale = other.scale;
        heading = other.heading;
        yaw = other.yaw;
        peakA = other.peakA;
        peakB = other.peakB;
        pathPeak = other.pathPeak;
        timestamp = other.timestamp;
        headingError = other.headingError;
        phoneHeading = other.phoneHeading;
        score = other.score;
        dominantAxis = other.dominantAxis;
        eastIntegral = other.eastIntegral;
        northIntegral = other.northIntegral;
        spare = other.spare;
        stepLength = other.stepLength;
        mode = other.mode;
        valid = other.valid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setYaw(double yaw) {
        this.yaw = yaw;
    }

    public void setHeadingError(double headingError) {
        this.headingError = headingError;
    }

    public void setPhoneHeading(double phoneHeading) {
        this.phoneHeading = phoneHeading;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setDominantAxis(int dominantAxis) {
        this.dominantAxis = dominantAxis;
    }

    public void setEastIntegral(double eastIntegral) {
        this.eastIntegral = eastIntegral;
    }

    public void setNorthIntegral(double northIntegral) {
        this.northIntegral = northIntegral;
    }

    public void setSpare(int spare) {
        this.spare = spare;
    }

    public void setStepLength(double stepLength) {
        this.stepLength = stepLength;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public String toString() {
        // The output holds no field names, and its order differs from declaration order because
        // timestamp comes first. A reader splitting this text on commas must follow this exact
        // order.
        return "TrackPoint2{" + timestamp + "," + stepCount + "," + speed + "," + headingSum + "," + scale + ","
                + heading + "," + yaw + "," + peakA + "," + peakB + "," + pathPeak + "," + headingError + ","
                + phoneHeading + "," + score + "," + dominantAxis + "," + eastIntegral + "," + northIntegral + ","
                + spare + "," + stepLength + "," + mode + "," + valid + "}";
    }
}
