/*
 * Remembers which satellite system types the device has reported, keeping them in two static sets
 * that persist across runs as one SharedPreferences string. loadState must run first: it assigns
 * prefs and merges the stored string into the sets through parseState. The two update methods add
 * the types seen in a GpsStatus, derived from each satellite's prn, or in a GnssStatus, from its
 * constellation types. They call saveState only when a type is new, and nothing here removes
 * entries.
 */
package c.t.m.location;

import android.content.SharedPreferences;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SateTypeManager {
    /**
     * Backed by a ConcurrentHashMap, so status callbacks can add entries while saveState iterates
     * without a ConcurrentModificationException.
     */
    public static Set<Integer> gpsSatelliteIds = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>()); // 由 prn 推得的卫星类型
    public static Set<Integer> gnssSatelliteIds = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>()); // GnssStatus 的星座类型
    /**
     * Assigned only by loadState; saveState, and through it both update methods, dereference it.
     */
    public static SharedPreferences prefs;

    public static void loadState() {
        prefs = KvStore.getPreferences("sate_type");
        String conf = prefs.getString("c.t.m.g.PREF_SATE_TYPE", "");
        parseState(conf);
        Logger2.coreLog("G", "sate," + conf);
    }

    // 保存格式: "gps类型,...;gnss类型,..."
    public static void saveState() {
        // Example: gps types 1 and 3 with gnss type 1 are saved as "1,3;1" in iteration order, and
        // an empty gps set gives ";1".
        StringBuilder builder = new StringBuilder();
        for (Integer i : gpsSatelliteIds) {
            builder.append(i);
            builder.append(',');
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        // The ';' is always written, even when both sets are empty, so parseState can tell the two
        // fields apart.
        builder.append(';');
        for (Integer type : gnssSatelliteIds) {
            builder.append(type);
            builder.append(',');
        }
        // Drops the trailing comma of the second field. An empty second field leaves the builder
        // ending with ';' and nothing is removed.
        if (builder.length() > 1 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("c.t.m.g.PREF_SATE_TYPE", builder.toString());
        editor.apply();
    }

    public static void updateGpsSatellites(GpsStatus status) {
        if (status == null) {
            return;
        }
        boolean needSave = false;
        Set<Integer> newSateTypeSet = new HashSet<Integer>();
        Iterable<GpsSatellite> satellites = status.getSatellites();
        for (GpsSatellite sate : satellites) {
            // -1 marks a prn that getSateType cannot map, and that satellite is ignored.
            int type = CoordinateParser.getSateType(sate.getPrn());
            if (type == -1) {
                continue;
            }
            newSateTypeSet.add(type);
        }
        // Gathering this status's types first means each distinct type is checked once, however
        // many satellites share it.
        for (int type : newSateTypeSet) {
            if (!gpsSatelliteIds.contains(type)) {
                gpsSatelliteIds.add(type);
                needSave = true; // 新的卫星类型
            }
        }
        if (needSave) {
            saveState();
        }
    }

    public static void updateGnssSatellites(GnssStatus status) {
        if (status == null) {
            return;
        }
        boolean needSave = false;
        Set<Integer> newSateTypeSet = new HashSet<Integer>();
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            try {
                // Each index is read separately, so a failure for one satellite is logged and the
                // others are still collected.
                newSateTypeSet.add(status.getConstellationType(i));
            } catch (Throwable e) {
                Logger2.error("SateTypeManager", "", e);
            }
        }
        for (int type : newSateTypeSet) {
            if (!gnssSatelliteIds.contains(type)) {
                gnssSatelliteIds.add(type);
                needSave = true;
            }
        }
        if (needSave) {
            saveState();
        }
    }

    /**
     * Adds the stored types to the sets without clearing them first. Empty fields are skipped, so
     * ";1" adds nothing to gpsSatelliteIds and adds 1 to gnssSatelliteIds. A stored ";" splits
     * into an empty array, which the length checks handle. Non-numeric text throws
     * NumberFormatException out through loadState.
     */
    public static void parseState(String conf) {
        if (conf == null || conf.equals("")) {
            return;
        }
        String[] satelliteArray = conf.split(";");
        if (satelliteArray.length > 0) {
            String[] gpsSatelliteId = satelliteArray[0].split(",");
            for (String s : gpsSatelliteId) {
                if (!"".equals(s)) {
                    gpsSatelliteIds.add(Integer.parseInt(s));
                }
            }
        }
        if (satelliteArray.length > 1) {
            String[] gnssSatelliteId = satelliteArray[1].split(",");
            for (String s : gnssSatelliteId) {
                if (!"".equals(s)) {
                    gnssSatelliteIds.add(Integer.parseInt(s));
                }
            }
        }
    }
}
