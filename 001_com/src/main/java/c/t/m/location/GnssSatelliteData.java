/*
 * Snapshots a GnssStatus into parallel per-satellite arrays, stamped with wall-clock and
 * elapsed-realtime times, as bus data of type 22. Serialization goes through a hand-built JSON
 * string encoded as UTF-8, while build returns null. Without status data or below API 26 every
 * array is empty but non-null, so serialization and comparison still work. equals compares the
 * satellite count and each array as an unordered multiset, with floats matched on a 1e-4 grid.
 */
package c.t.m.location;

import android.location.GnssStatus;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GnssSatelliteData extends BaseBusData {
    /**
     * Wall-clock ms of the snapshot; 0 when no status was read.
     */
    public long utcTime;
    /**
     * Elapsed-realtime ms at capture; 0 when no status was read.
     */
    public long tickTime;
    public int svCount;
    /**
     * Parallel arrays indexed by satellite, each svCount long.
     */
    public int[] constellationTypes;
    public int[] svids;
    public int[] usedInFixs;
    public float[] cn0DbHzs;
    public float[] elevations;
    public float[] azimuths;
    public float[] carrierFreqs;
    public float[] basebandCn0DbHzs;

    public GnssSatelliteData(GnssStatus gsvData) {
        if (gsvData == null) {
            clearData();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            svCount = gsvData.getSatelliteCount();
            // With zero satellites clearData runs, and the allocations below then give zero-length
            // arrays as well.
            if (svCount == 0) {
                clearData();
            }
            constellationTypes = new int[svCount];
            svids = new int[svCount];
            usedInFixs = new int[svCount];
            cn0DbHzs = new float[svCount];
            elevations = new float[svCount];
            azimuths = new float[svCount];
            carrierFreqs = new float[svCount];
            basebandCn0DbHzs = new float[svCount];

            for (int i = 0; i < svCount; i++) {
                constellationTypes[i] = gsvData.getConstellationType(i);
                svids[i] = gsvData.getSvid(i);
                usedInFixs[i] = NumberUtils.toInt(gsvData.usedInFix(i));
                cn0DbHzs[i] = gsvData.getCn0DbHz(i);
                elevations[i] = gsvData.getElevationDegrees(i);
                azimuths[i] = gsvData.getAzimuthDegrees(i);
                carrierFreqs[i] = gsvData.getCarrierFrequencyHz(i);
            }
            // Times are stamped only on this path; the cleared paths leave both at 0.
            setUtcTime(System.currentTimeMillis());
            setTickTime(SystemClock.elapsedRealtime());
        } else {
            clearData();
        }
    }


    @Override
    public BaseBusData build(byte[] arg0) {
        return null;
    }

    @Override
    public int getType() {
        return 22;
    }

    @Override
    public byte[] toByteArray() {
        // Below API 26 the snapshot is always cleared, so an empty payload is returned without
        // building JSON.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return ArrayUtils.EMPTY_BYTES;
        }
        try {
            String jsonString = toJsonString();
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("BaseBusData", "toByteArray:" + jsonString);
            }
            return jsonString.getBytes(StandardCharsets.UTF_8);
        } catch (Throwable e) {
            if (Logger2.isDebugEnabled()) {
                Logger2.error("BaseBusData", getType() + " toByteArray() error.", e);
            }
            return ArrayUtils.EMPTY_BYTES;
        }
    }

    /**
     * Uses shared empty arrays so that later serialization and comparison never see null. The
     * timestamps are left as they are.
     */
    public void clearData() {
        this.svCount = 0;
        this.constellationTypes = ArrayUtils.EMPTY_INTS;
        this.svids = ArrayUtils.EMPTY_INTS;
        this.usedInFixs = ArrayUtils.EMPTY_INTS;
        this.cn0DbHzs = ArrayUtils.EMPTY_FLOATS;
        this.elevations = ArrayUtils.EMPTY_FLOATS;
        this.azimuths = ArrayUtils.EMPTY_FLOATS;
        this.carrierFreqs = ArrayUtils.EMPTY_FLOATS;
        this.basebandCn0DbHzs = ArrayUtils.EMPTY_FLOATS;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        // Requires the exact same class, so instances of a subclass are never equal to this one.
        if (obj == null || getClass() != obj.getClass()) return false;

        GnssSatelliteData that = (GnssSatelliteData) obj;
        // Timestamps are ignored. Each array is matched as an unordered multiset on its own, so
        // the same values in a different satellite order still compare equal.
        if (this.svCount != that.svCount) return false;

        return sameIntMultiset(this.constellationTypes, that.getConstellationTypes())
                && sameIntMultiset(this.svids, that.getSvids())
                && sameIntMultiset(this.usedInFixs, that.getUsedInFixs())
                && sameFloatMultiset(this.cn0DbHzs, that.getCn0DbHzs())
                && sameFloatMultiset(this.elevations, that.getElevations())
                && sameFloatMultiset(this.azimuths, that.getAzimuths())
                && sameFloatMultiset(this.carrierFreqs, that.getCarrierFreqs())
                && sameFloatMultiset(this.basebandCn0DbHzs, that.getBasebandCn0DbHzs());
    }

    public final void setUtcTime(long timestamp) {
        this.utcTime = timestamp;
    }

    public final void setTickTime(long time) {
        this.tickTime = time;
    }

    /**
     * Returns utcTime, the wall-clock stamp, which callers compare with System.currentTimeMillis.
     */
    public long getTickTime() {
        return this.utcTime;
    }

    public int[] getConstellationTypes() {
        return this.constellationTypes;
    }

    public int[] getSvids() {
        return this.svids;
    }

    public int[] getUsedInFixs() {
        return this.usedInFixs;
    }

    public float[] getCn0DbHzs() {
        return this.cn0DbHzs;
    }

    public float[] getElevations() {
        return this.elevations;
    }

    public float[] getAzimuths() {
        return this.azimuths;
    }

    public float[] getCarrierFreqs() {
        return this.carrierFreqs;
    }

    public float[] getBasebandCn0DbHzs() {
        return this.basebandCn0DbHzs;
    }

    public final String toJsonString() {
        // Capacity guess of about 30 chars per satellite plus 200 for the fixed keys; the builder
        // grows if this is exceeded.
        StringBuilder sb = new StringBuilder(this.svCount * 30 + 200);
        sb.append("{");
        sb.append("\"tickTime\":"); sb.append(this.tickTime); sb.append(",");
        sb.append("\"utcTime\":"); sb.append(this.utcTime); sb.append(",");
        sb.append("\"svCount\":"); sb.append(this.svCount); sb.append(",");
        // Every array must be non-null; e.g. svids [5,12] is written as "svids":[5,12].
        appendIntArray(sb, "constellationTypes", this.constellationTypes); sb.append(",");
        appendIntArray(sb, "svids", this.svids); sb.append(",");
        appendIntArray(sb, "usedInFixs", this.usedInFixs); sb.append(",");
        appendFloatArray(sb, "cn0DbHzs", this.cn0DbHzs); sb.append(",");
        appendFloatArray(sb, "elevations", this.elevations); sb.append(",");
        appendFloatArray(sb, "azimuths", this.azimuths); sb.append(",");
        appendFloatArray(sb, "carrierFreqs", this.carrierFreqs); sb.append(",");
        appendFloatArray(sb, "basebandCn0DbHzs", this.basebandCn0DbHzs);
        sb.append("}");
        return sb.toString();
    }

    public final void appendIntArray(StringBuilder sb, String key, int[] values) {
        sb.append("\"").append(key).append("\":[");
        for (int i = 0; i < values.length; i++) {
            // A comma goes before every element but the first, so an empty array gives [].
            if (i != 0) sb.append(",");
            sb.append(values[i]);
        }
        sb.append("]");
    }

    public final void appendFloatArray(StringBuilder sb, String key, float[] values) {
        sb.append("\"").append(key).append("\":[");
        for (int i = 0; i < values.length; i++) {
            if (i != 0) sb.append(",");
            // Floats use Java's default float text, e.g. 45.5 or 1.2E9.
            sb.append(values[i]);
        }
        sb.append("]");
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean sameIntMultiset(int[] a, int[] b) {
        // Two nulls are equal and one null is not; otherwise the lengths must match before
        // counting.
        if (a == null || b == null) return a == b;
        if (a.length != b.length) return false;
        Map<Integer, Integer> countMap = new HashMap<>();
        for (int elem : a) {
            // Counts each value in a, then consumes the counts with b. Any unmatched value fails,
            // and leftovers fail the final check; e.g. [1,2,2] matches [2,1,2] but not [1,1,2].
            Integer count = countMap.getOrDefault(elem, 0);
            if (count == null) return false;
            countMap.put(elem, count + 1);
        }
        for (int elem : b) {
            if (!countMap.containsKey(elem)) return false;
            Integer count = countMap.get(elem);
            if (count == null) return false;
            if (count == 1) countMap.remove(elem);
            else countMap.put(elem, count - 1);
        }
        return countMap.isEmpty();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean sameFloatMultiset(float[] a, float[] b) {
        if (a == null || b == null) return a == b;
        if (a.length != b.length) return false;
        Map<Float, Integer> countMap = new HashMap<>();
        float epsilon = 1e-4f;
        for (float elem : a) {
            // Values are snapped to the nearest multiple of 1e-4 before counting, e.g. 12.34561
            // and 12.34559 both become about 12.3456.
            float key = Math.round((double) elem / epsilon) * epsilon;
            Integer count = countMap.getOrDefault(key, 0);
            if (count == null) return false;
            countMap.put(key, count + 1);
        }
        for (float elem : b) {
            float key = Math.round((double) elem / epsilon) * epsilon;
            if (!countMap.containsKey(key)) return false;
            Integer count = countMap.get(key);
            if (count == null) return false;
            if (count == 1) countMap.remove(key);
            else countMap.put(key, count - 1);
        }
        return countMap.isEmpty();
    }
}
