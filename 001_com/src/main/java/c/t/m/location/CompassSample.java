/*
 * Holds one compass reading: heading in degrees, an accuracy level and the wall-clock time in
 * milliseconds when it was stored. The values -1, -999 and -1 mark an unset sample, which isValid
 * rejects.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

public class CompassSample implements Cloneable {
    public double degree = -1d; // 方位角
    public int accuracy = -999; // 精度
    public long timeMs = -1; // 毫秒绝对时间
    
    public CompassSample() {
        reset();
    }
    
    // degree取值范围[0 360]
    public void set(double d, int acc){
        degree = d;
        accuracy = acc;
        // The time comes from System.currentTimeMillis at the moment of the call, not from the
        // caller.
        timeMs = System.currentTimeMillis();
    }
    
    public void reset() {
        degree = -1d;
        accuracy = -999;
        timeMs = -1;
    }
    
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("degree=").append(degree);
        sb.append(", acc=").append(accuracy);
        sb.append(", timeMs=").append(timeMs);
        return sb.toString();
    }

    public boolean isValid() {
        // A sample is valid only with degree in [0,360], accuracy in [-1,3] and a time that has
        // been set, so a freshly reset sample fails.
        return degree >= 0 && degree <= 360 && accuracy >= -1 && accuracy <= 3 && timeMs != -1;
    }
}
