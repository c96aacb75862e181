/*
 * Counts visible satellites from an Android GnssStatus snapshot: the total, those used in the fix,
 * and per constellation for GPS, GLONASS, Galileo and BeiDou. It also collects each satellite's
 * carrier-to-noise density. refresh is the entry point: it zeroes every counter and empties the
 * signal list, then processStatus walks the satellites once. processStatus tallies into locals and
 * publishes all counters together in its finally block. One shared instance is reached through
 * getInstance; the counters are atomics, while refresh and getVisibleSatelliteNum synchronize on
 * that instance.
 */
package gnss;

import android.location.GnssStatus;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.logging.Logger2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>GNSS卫星信号状态分析</p>
 */

public class GnssStatusAnalyzer {
    // 可见卫星数量
    public final AtomicInteger visibleSatelliteNum = new AtomicInteger(0);
    // 用于定位的卫星数量
    public final AtomicInteger usedSatelliteNum = new AtomicInteger(0);
    // 可见的gps卫星总数
    public final AtomicInteger visGpsSatelliteNum = new AtomicInteger(0);
    // 可见的glonass卫星总数
    public final AtomicInteger visGlonassSatelliteNum = new AtomicInteger(0);
    // 可见的伽利略卫星总数
    public final AtomicInteger visGalileoSatelliteNum = new AtomicInteger(0);
    // 可见的北斗卫星总数
    public final AtomicInteger visBeidouSatelliteNum = new AtomicInteger(0);
    // 卫星信号强度
    public final ArrayList<Float> cn0Values = new ArrayList<>();

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile GnssStatusAnalyzer instance;

    public static GnssStatusAnalyzer getInstance() {
        if (instance == null) {
            synchronized (GnssStatusAnalyzer.class) {
                if (instance == null) {
                    instance = new GnssStatusAnalyzer();
                }
            }
        }
        return instance;
    }

    public synchronized int getVisibleSatelliteNum() {
        return visibleSatelliteNum.get();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void processStatus(Object data) {
        // Counts are tallied in locals and copied to the shared atomics only in finally, so a
        // failure mid-loop still publishes the partial counts instead of leaving stale ones.
        int vis = 0;
        int used = 0;
        int visGps = 0;
        int visGlonass = 0;
        int visGalileo = 0;
        int visBeidou = 0;
        try {
            // An argument that is not a GnssStatus throws ClassCastException, which the catch
            // logs; every counter is then published as zero.
            GnssStatus status = (GnssStatus) data;
            if (status != null) {
                GnssStatus finalStatus = status;
                for (int i = 0; i < status.getSatelliteCount(); i++) {
                    // Readings are appended, one per satellite index, and never replaced; the list
                    // holds only the current snapshot because refresh clears it first.
                    cn0Values.add(finalStatus.getCn0DbHz(i));
                    vis++;
                    if (finalStatus.usedInFix(i)) {
                        used++;
                    }
                    switch (finalStatus.getConstellationType(i)) {
                        // GNSS_CONSTELLATION_GPS
                        case 1:
                            visGps++;
                            break;
                            // GNSS_CONSTELLATION_GLONASS
                        case 3:
                            visGlonass++;
                            break;
                            // GNSS_CONSTELLATION_GALILEO
                        case 6:
                            visGalileo++;
                            break;
                            // GNSS_CONSTELLATION_BEIDOU
                        case 5:
                            visBeidou++;
                            break;
                        default:
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.errorWithThrowable("GnssStatusAnalysis", "processNmeaData exception: ", e);
        } finally {
            visibleSatelliteNum.set(vis);
            usedSatelliteNum.set(used);
            visGpsSatelliteNum.set(visGps);
            visGlonassSatelliteNum.set(visGlonass);
            visGalileoSatelliteNum.set(visGalileo);
            visBeidouSatelliteNum.set(visBeidou);
            // This summary is logged on every call, including after an exception, because it sits
            // in finally.
            Logger2.error("GnssStatusAnalysis", "usedSatelliteNum: " + used +
                    ", visSatelliteNum: " + vis +
                    ", visGpsSatelliteNum: " + visGps +
                    ", visGlonassSatelliteNum: " + visGlonass +
                    ", visGalileoSatelliteNum: " + visGalileo +
                    ", visBeidouSatelliteNum: " + visBeidou);
        }
    }

    /**
     * 刷新状态，进行解析
     *
     * @param data 原始数据
     */
    public synchronized void refresh(Object data) {
        // Resetting before processing keeps cn0Values from piling up readings across calls, since
        // processStatus only appends to it.
        resetCounters();
        processStatus(data);
    }

    /**
     * 重置计数器
     */
    public final void resetCounters() {
        usedSatelliteNum.set(0);
        visibleSatelliteNum.set(0);
        visGpsSatelliteNum.set(0);
        visBeidouSatelliteNum.set(0);
        visGlonassSatelliteNum.set(0);
        visGalileoSatelliteNum.set(0);
        cn0Values.clear();
    }

}
