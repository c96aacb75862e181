/*
 * Older name-to-code table for three monitor types, with a reverse lookup from code to name. Its
 * codes differ from those in MonitorTypes: "looper_stack" is 102 here but 4 there.
 */
package vellevel;

import java.util.HashMap;
import java.util.Map;

/**
 * rmonitor监控类型：字符串-整数
 */
@Deprecated
public final class DeprecatedMonitorTypes {
    public static final HashMap<String, Integer> monitorTypeMap = new HashMap<>();

    static {
        monitorTypeMap.put("looper_metric", 101);
        monitorTypeMap.put("looper_stack", 102);
        monitorTypeMap.put("work_thread_lag", 158);
    }

    /**
     * 根据值获取对应的Key
     *
     * @param value 要查找的值
     * @return 对应的Key，如果没有找到则返回null
     */
    public static String getKeyByValue(int value) {
        // Linear scan over the three entries, and because the codes are distinct the result does
        // not depend on map order.
        for (Map.Entry<String, Integer> entry : monitorTypeMap.entrySet()) {
            Integer entryValue = entry.getValue();
            if (entryValue != null && entryValue == value) {
                return entry.getKey();
            }
        }
        return null; // 如果没有找到匹配的值，返回null
    }
}
