/*
 * Keeps a sliding window of up to five GPS fixes and replaces the speed of a new fix when it looks
 * implausible next to the previous one. addAndFilter passes the first five fixes through unchanged
 * and then compares each new fix with the last stored one. A gap over 20 s empties the window. A
 * negative speed or an acceleration above 10 takes the plain mean speed, while accuracy above 50
 * or an acceleration between 5 and 10 takes an accuracy- and age-weighted speed. A substituted fix
 * keeps the position, time and other fields of the last stored fix, not of the incoming one.
 */
package c.t.m.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;

public class GpsInfoFilter {

    public static final String TAG = "uj";

    public LinkedList<GpsInfo> infos = new LinkedList<>();

    public GpsInfo addAndFilter(@NonNull GpsInfo info) {
        if (this.infos.size() < 5) {
            this.infos.add(info);
            return info;
        }
        GpsInfo lastInfo = getLastInfo(this.infos);

        if (lastInfo == null) {
            throw new IllegalStateException("null in gps info queue");
        }

        // The millisecond gap is converted to seconds. For example, speeds 4 and 10 one second
        // apart give 6, which takes the weighted branch. Equal timestamps divide by zero, giving
        // infinity, which counts as above 10, or NaN when the speeds also match, which fails every
        // comparison.
        double acceleration =
                Math.abs(info.getSpeed() - lastInfo.getSpeed()) / ((info.getTime() - lastInfo.getTime()) / 1000.0d);

        if (info.getTime() - lastInfo.getTime() > 20000) {
            // After clearing, the incoming fix is stored unchanged, so the window restarts from a
            // single entry.
            infos.clear();
        } else if (info.getSpeed() < 0 || (acceleration  > 10.0 )) {
            info = smoothInfo(false);
        } else if (info.getAccuracy() > 50 || (acceleration  > 5.0 && acceleration  <= 10.0)) {  // 精度大于50或加速度在5到10之间时，使用匀滑公式处理
            info = smoothInfo(true);
        }

        // Drops the oldest entry so the window never holds more than five fixes.
        if (this.infos.size() >= 5) {
            this.infos.poll();
        }
        this.infos.add(info);
        return info;
    }

    public final GpsInfo smoothInfo(boolean needSmooth) {
        GpsInfo lastInfo = getLastInfo(this.infos);
        if (lastInfo == null) {
            throw new IllegalStateException("last info is null");
        }
        long lastts = lastInfo.getTime();
        double sum = 0.0;
        double accuracySum = 0.0;
        for (GpsInfo gpsInfo : this.infos) {
            // Each weight is the reciprocal of accuracy (1 when accuracy is not positive) times
            // exp(-0.0003 × age in ms behind the newest stored fix). For example, accuracy 10 and
            // age 1000 ms give 0.1 × e^-0.3 ≈ 0.074.
            accuracySum += (1.0d / (gpsInfo.getAccuracy() <= 0 ? 1.0 : +gpsInfo.getAccuracy()))
                    * Math.exp(-0.0003 * ((double) (lastts - gpsInfo.getTime())));
            sum += gpsInfo.getSpeed();
        }
        // Divides by 5 rather than the list size. From addAndFilter the window holds exactly five
        // entries whenever this runs.
        double speed = sum / 5.0;
        // Dividing each weight by accuracySum makes the weights add up to 1, so the result is a
        // weighted mean of the stored speeds.
        if (needSmooth) {
            speed = 0.0;
            for (GpsInfo gpsInfo2 : this.infos) {
                speed += ((1.0d / (gpsInfo2.getAccuracy() == 0.0 ? 1.0 : gpsInfo2.getAccuracy()))
                        * Math.exp(-0.0003 * ((double) (lastts - gpsInfo2.getTime())))) / accuracySum
                        * gpsInfo2.getSpeed();
            }
        }
        return new GpsInfo( lastInfo.getLatitude(), lastInfo.getLongitude(), lastInfo.getAccuracy(),
                lastInfo.getTime(), lastInfo.getAltitude(), speed, lastInfo.getBearing());
    }

    public void clear() {
        this.infos.clear();
    }

    /**
     * Returns null for a null or empty list, and logs and returns null if getLast throws.
     */
    @Nullable
    public final GpsInfo getLastInfo(LinkedList<GpsInfo> gpsinfo) {
        GpsInfo last = null;
        if (gpsinfo != null && gpsinfo.size() != 0) {
            try {
                last = gpsinfo.getLast();
            } catch (Exception e) {
                Logger2.error(TAG, "get last err", e);
            }
        }
        return last;
    }

}
