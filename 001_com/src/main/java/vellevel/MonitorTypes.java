/*
 * Maps monitor type names to int codes and back. Every nonzero code is a distinct power of two, so
 * codes can be OR-ed into a mask. getTypeValue looks up a name, getTypeName finds the name for one
 * exact code, and getTypeNames splits a mask into names. The static block fills the table before
 * any method runs.
 */
package vellevel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * rmonitor监控类型：字符串-整数
 */
public final class MonitorTypes {
    public static final HashMap<String, Integer> typeValues = new HashMap<>();

    static {
        typeValues.put("looper_stack", 4);
        typeValues.put("looper_metric", 8);
        typeValues.put("db", 2);
        typeValues.put("io", 1);
        typeValues.put("battery", 65536);
        typeValues.put("device", 4194304);
        typeValues.put("java_memory_ceiling_hprof", 128);
        typeValues.put("memory_quantile", 256);
        typeValues.put("sub_memory_quantile", 2048);
        typeValues.put("big_bitmap", 131072);
        typeValues.put("activity_leak", 64);
        typeValues.put("fd_leak", 1048576);
        typeValues.put("native_memory", 2097152);
        // This is the only zero code, so getTypeNames can never find it, while getTypeName(0)
        // returns "launch_metric".
        typeValues.put("launch_metric", 0);
        typeValues.put("work_thread_lag", 32);
        typeValues.put("traffic", 8388608);
        typeValues.put("traffic_detail", 16777216);
    }

    /**
     * An empty, null or unknown name returns 0, the same code as "launch_metric", so a 0 result
     * does not tell the two apart.
     */
    public static int getTypeValue(String type) {
        if (!TextUtils.isEmpty(type)) {
            Integer typeValue = typeValues.get(type);
            if (typeValue != null) {
                return typeValue;
            }
        }
        return 0;
    }

    /**
     * 根据值获取对应的名称
     */
    public static String getTypeName(int value) {
        // Matches exact codes only, so a combined mask such as 12 returns null here.
        for (Map.Entry<String, Integer> entry : typeValues.entrySet()) {
            Integer entryValue = entry.getValue();
            if (entryValue != null && entryValue == value) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 根据位掩码获取其包含的所有名称，掩码为0时返回null
     */
    public static List<String> getTypeNames(int value) {
        if (value == 0) {
            return null;
        }
        List<String> typeNames = new ArrayList<>();
        // Each name whose bit is set in value is added, so for 12 (4 | 8) the list holds
        // "looper_stack" and "looper_metric" in HashMap order. Unknown bits are ignored, so a mask
        // with only such bits gives an empty list rather than null.
        for (Map.Entry<String, Integer> e : typeValues.entrySet()) {
            String name = e.getKey();
            Integer eValue = e.getValue();
            if (!TextUtils.isEmpty(name) && eValue != null && (eValue & value) != 0) {
                typeNames.add(name);
            }
        }
        return typeNames;
    }
}
