/*
 * Receives each Java network record through networkListener and logs it as one line. When the dump
 * path checks out, it also appends that line to a dump file. It then hands the record to the
 * anomaly and high-frequency monitors on the monitor thread, each gated by its own config flag.
 * The monitors are built with this reporter and with thresholds read from TSDAPM's traffic config
 * when the reporter is created. dumpFileName is shared state: the listener rolls it to a new
 * timestamped name, and recordPath is built from whatever name is current.
 */
package com.tencent.tsdapm.apmcore.traffic.network.reporters

import app.network2.NetworkRecord
import com.tencent.tsdapm.apmcore.TSDAPM
import com.tencent.tsdapm.apmcore.base.BaseInfo
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.common.thread.ThreadManager
import com.tencent.tsdapm.apmcore.traffic.network.INetworkListener
import com.tencent.tsdapm.apmcore.traffic.network.monitor.HighFrequencyRequestMonitor
import com.tencent.tsdapm.apmcore.traffic.network.monitor.InvalidRequestMonitor
import com.tencent.tsdapm.apmcore.traffic.network.monitor.TrafficAnomalyMonitor
import java.io.File

class TrafficReporter {
    /**
     * 流量异常，流量过大
     */
    val trafficErrorMonitor = TrafficAnomalyMonitor(this, 600L, TSDAPM.monitorConfig.trafficMonitorConfig.trafficAnomalyBytesThreshold)

    /**
     * 无效请求
     */
    val invalidRequestMonitor = InvalidRequestMonitor(this, 600L, TSDAPM.monitorConfig.trafficMonitorConfig.invalidRequestThreshold)

    /**
     * 高频请求
     */
    val highFrequencyRequestMonitor = HighFrequencyRequestMonitor(this, 10L, TSDAPM.monitorConfig.trafficMonitorConfig.highFrequencyRequestThreshold)

    /**
     * Starts from the creation time in milliseconds; the listener reassigns it when the dump file
     * grows too large, so recordPath follows the change.
     */
    private var dumpFileName = "traffic_${System.currentTimeMillis()}.txt"

    val networkListener = object : INetworkListener {
        override fun onJavaNetworkCallBack(record: NetworkRecord) {
            // Newlines are stripped so each record is written as a single line in both the log and
            // the dump file.
            val processedBean = record.toString()
                .replace("\n", "")
            val logMsg = "onJavaNetworkCallBack: $processedBean"
            Logger.i(TAG, logMsg)
            // 如果文件存储路径有效，将记录转成String写入
            if(BaseInfo.checkDumpPath()) {
                val file = File("${BaseInfo.dumpParentPath}/${dumpFileName}")
                file.appendText(logMsg + "\n")
                // 限制日志最大为10M，超过最大就生成新文件
                if (file.length() > 1024 * 1024 * 10L) {
                    dumpFileName = "traffic_${System.currentTimeMillis()}.txt"
                }
            }
            // The flags are read when the task runs on the monitor thread, not when the record
            // arrived, so a config change in between applies to this record.
            ThreadManager.runInMonitorThread {
                // 流量异常检测
                if(TSDAPM.monitorConfig.trafficMonitorConfig.enableTrafficAnomalyMonitoring)
                    trafficErrorMonitor.onJavaNetworkCallBack(record)
                // 高频请求检测
                if(TSDAPM.monitorConfig.trafficMonitorConfig.enableHighFrequencyRequestMonitoring)
                highFrequencyRequestMonitor.onJavaNetworkCallBack(record)
            }
        }
    }

    /**
     * Uses recordParentPath rather than the dumpParentPath the listener writes under, combined
     * with the current dumpFileName.
     */
    val recordPath: String get() = "${BaseInfo.recordParentPath}/${dumpFileName}"

    companion object {
        const val TAG = "TrafficReporter"
    }
}
