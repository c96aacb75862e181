/*
 * Defines string identifiers for monitoring modules, such as looper, memory, IO, battery, traffic,
 * launch and page-launch metrics, plus a custom event type. The constants are then grouped into
 * two arrays: one naming every module and a smaller default subset.
 */
package monitor;

public interface ModuleNames {

    String LOOPER_STACK = "looper_stack";
    String LOOPER_METRIC = "looper_metric";
    String MEMORY_QUANTILE = "memory_quantile";
    String SUB_MEMORY_QUANTILE = "sub_memory_quantile";
    String DB = "db";
    String IO = "io";
    String ACTIVITY_LEAK = "activity_leak";
    String JAVA_MEMORY_CEILING_HPROF = "java_memory_ceiling_hprof";
    String BATTERY = "battery";
    String DEVICE = "device";
    String FD_LEAK = "fd_leak";
    String BIG_BITMAP = "big_bitmap";
    String NATIVE_MEMORY = "native_memory";
    String LAUNCH_METRIC = "launch_metric";
    String WORK_THREAD_LAG = "work_thread_lag";
    String TRAFFIC = "traffic";
    String TRAFFIC_DETAIL = "traffic_detail";
    String NET_QUALITY = "net_quality";
    String BATTERY_METRIC = "battery_metric";
    String BATTERY_ELE_METRIC = "battery_ele_metric";
    String BATTERY_ELEMENT = "battery_element";
    String ASAN = "asan";

    String PAGE_LAUNCH = "page_launch";

    // 自定义事件
    String CUSTOM_EVENT = "custom_event";

    /**
     * Lists every module constant declared above, 24 in all, with the custom event entry last.
     */
    String[] allModules = {
            LOOPER_STACK, LOOPER_METRIC, MEMORY_QUANTILE, SUB_MEMORY_QUANTILE, DB, IO, ACTIVITY_LEAK,
            JAVA_MEMORY_CEILING_HPROF, BATTERY, DEVICE, FD_LEAK, BIG_BITMAP, NATIVE_MEMORY, LAUNCH_METRIC,
            WORK_THREAD_LAG, TRAFFIC, TRAFFIC_DETAIL, NET_QUALITY, BATTERY_METRIC, BATTERY_ELE_METRIC,
            BATTERY_ELEMENT, ASAN, PAGE_LAUNCH, CUSTOM_EVENT
    };

    /**
     * Nine-module subset of allModules: device info, looper and launch metrics, both memory
     * quantiles, traffic, the two battery metrics and custom events.
     */
    String[] defaultModules = {
            DEVICE, LOOPER_METRIC, LAUNCH_METRIC, MEMORY_QUANTILE, SUB_MEMORY_QUANTILE, TRAFFIC,
            BATTERY_METRIC, BATTERY_ELE_METRIC, CUSTOM_EVENT
    };


}
