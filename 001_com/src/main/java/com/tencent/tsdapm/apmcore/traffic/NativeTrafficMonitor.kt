/*
 * Estimates traffic from non-Java network libraries. It takes the process uid's received plus sent
 * bytes since the baseline set by clear, and subtracts the bytes the Java listener recorded since
 * then. start resets both figures before counting, and stop logs the result.
 */
package com.tencent.tsdapm.apmcore.traffic

import android.net.TrafficStats
import android.os.Process
import app.network2.NetworkRecord
import com.tencent.tsdapm.apmcore.common.logger.Logger
import com.tencent.tsdapm.apmcore.traffic.network.INetworkListener
import java.util.concurrent.atomic.AtomicLong

/**
 * 非 Java 网络库产生的流量：进程总流量减去 Java 层记录到的流量
 */
class NativeTrafficMonitor {

    companion object {
        private const val TAG = "NativeTrafficMonitor"
    }

    private val javaBytes = AtomicLong()
    private var startBytes = 0L

    @Volatile
    private var started = false

    fun start() {
        // The baseline and Java counter are reset before started is set, so no callback adds bytes
        // against an old baseline.
        clear()
        started = true
    }

    fun stop() {
        started = false
        Logger.i(TAG, "native traffic: ${nativeBytes()} bytes")
    }

    fun clear() {
        javaBytes.set(0)
        startBytes = uidBytes()
    }

    /**
     * For example, a uid total that grew by 10,000 bytes with 7,000 recorded from Java gives
     * 3,000. A negative difference is clamped to 0.
     */
    fun nativeBytes(): Long = (uidBytes() - startBytes - javaBytes.get()).coerceAtLeast(0)

    fun getNetworkListener(): INetworkListener = object : INetworkListener {
        override fun onJavaNetworkCallBack(record: NetworkRecord) {
            // Bytes arrive only while started, so requests after stop do not change the figure.
            if (started) {
                javaBytes.addAndGet(record.requestLength + record.responseLength)
            }
        }
    }

    private fun uidBytes(): Long {
        val uid = Process.myUid()
        // TrafficStats returns UNSUPPORTED (-1) when counts are unavailable; the clamp turns that
        // into 0.
        return TrafficStats.getUidRxBytes(uid).coerceAtLeast(0) + TrafficStats.getUidTxBytes(uid).coerceAtLeast(0)
    }
}
