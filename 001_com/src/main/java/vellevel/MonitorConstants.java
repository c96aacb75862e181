/*
 * Named int constants for monitor types and log levels. As interface fields they are static and
 * final. The type codes are read from MonitorTypes when this interface is first initialized, so
 * each one equals the MonitorTypes code of the name it is given, and the log levels come from
 * LogState values.
 */
package vellevel;

import com.tencent.rmonitor.common.logger.LogState;

public interface MonitorConstants {

    /**
     * 监控类型
     */
    @Deprecated
    int activityLeak = MonitorTypes.getTypeValue("activity_leak");
    @Deprecated
    int io = MonitorTypes.getTypeValue("io");
    @Deprecated
    int db = MonitorTypes.getTypeValue("db");
    @Deprecated
    int looperStack = MonitorTypes.getTypeValue("looper_stack");
    @Deprecated
    int looperMetric = MonitorTypes.getTypeValue("looper_metric");
    /**
     * Holds the code of "fd_leak", which is 1048576.
     */
    @Deprecated
    int obneNia = MonitorTypes.getTypeValue("fd_leak");
    @Deprecated
    int nativeMemory = MonitorTypes.getTypeValue("native_memory");
    @Deprecated
    int bigBitmap = MonitorTypes.getTypeValue("big_bitmap");
    @Deprecated
    int workThreadLag = MonitorTypes.getTypeValue("work_thread_lag");
    /**
     * 流量监控
     */
    @Deprecated
    int traffic = MonitorTypes.getTypeValue("traffic");
    /**
     * 流量明细监控
     */
    @Deprecated
    int trafficDetail = MonitorTypes.getTypeValue("traffic_detail");


    /**
     * Looks up the same name as looperMetric, so both constants hold 8.
     */
    @Deprecated
    int looperMetricAlt = MonitorTypes.getTypeValue("looper_metric");

    //日志等级
    int logOff = LogState.OFF.getValue();
    int logError = LogState.ERROR.getValue();
    int logWarn = LogState.WARN.getValue();
    int logInfo = LogState.INFO.getValue();
    int logDebug = LogState.DEBUG.getValue();
    int logVerbose = LogState.VERBOS.getValue();
}
