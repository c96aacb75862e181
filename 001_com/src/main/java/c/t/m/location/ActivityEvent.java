/*
 * An immutable activity-recognition result: main and sub activity types with their confidences,
 * the recognition time and a Bundle of extras. A null extras argument becomes an empty Bundle, so
 * getExtra never returns null.
 */
package c.t.m.location;

import android.os.Bundle;

import com.tencent.map.geolocation.TencentMotion;

/**
 * One activity-recognition result: the main and the sub activity with their confidences, the
 * time it was recognised and extra details.
 */
public class ActivityEvent implements TencentMotion {
    private final long time;
    private final int mainType;
    private final double mainConfidence;
    private final int subType;
    private final double subConfidence;
    private final Bundle extra;

    public ActivityEvent(long time, int mainType, double mainConfidence, int subType, double subConfidence,
                         Bundle extra) {
        this.time = time;
        this.mainType = mainType;
        this.mainConfidence = mainConfidence;
        this.subType = subType;
        this.subConfidence = subConfidence;
        // Replacing null here spares every caller of getExtra a null check; a Bundle passed in is
        // kept itself, not copied.
        this.extra = extra == null ? new Bundle() : extra;
    }

    public long getTime() {
        return time;
    }

    public int getMainType() {
        return mainType;
    }

    public double getMainConfidence() {
        return mainConfidence;
    }

    @Override
    public int getSubType() {
        return subType;
    }

    @Override
    public double getSubConfidence() {
        return subConfidence;
    }

    public Bundle getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        // Only the time, the types and the confidences are printed; the extras are left out.
        return "ActivityEvent{time=" + time + ", main=" + mainType + "/" + mainConfidence + ", sub="
                + subType + "/" + subConfidence + '}';
    }
}
