/*
 * Accumulates elapsed-time statistics in static counters for five layout phases (inflate, bind,
 * measure, render, draw) and for CSS file parsing. Each phase has a start method and an end
 * method. The start method stamps the current elapsed-realtime clock. The end method adds the gap
 * since that stamp to the phase's running total and increments its count, so start must come
 * before end. Starting a phase again before ending it overwrites the stamp, so only the last start
 * is measured. Only the parse figures can be reset or logged.
 */
package app.perf;

import android.os.SystemClock;

import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 性能检测工具类，用于检测性能
 */
public class CssPerfTimer {

    /**
     * 布局inflate的总次数
     */
    public static long inflateCount;
    /**
     * 布局bind的总次数
     */
    public static long bindCount;
    /**
     * 布局draw的总次数
     */
    public static long drawCount;
    /**
     * 布局render的总次数
     */
    public static long renderCount;
    /**
     * 布局measure的总次数
     */
    public static long measureCount;
    /**
     * 布局inflate的总时间
     */
    public static long inflateTotalNanos;
    /**
     * 布局bind的总时间
     */
    public static long bindTotalNanos;
    /**
     * 布局draw的总时间
     */
    public static long drawTotalNanos;
    /**
     * 布局render的总时间
     */
    public static long renderTotalNanos;
    /**
     * 布局measure的总时间
     */
    public static long measureTotalNanos;
    /**
     * 布局inflate的启动时间
     */
    public static long inflateStartNanos;
    /**
     * 布局bind的启动时间
     */
    public static long bindStartNanos;
    /**
     * 布局draw的启动时间
     */
    public static long drawStartNanos;
    /**
     * 布局render的启动时间
     */
    public static long renderStartNanos;
    /**
     * 布局measure的启动时间
     */
    public static long measureStartNanos;

    public static Map<String,Long> sectionStartTimes = new HashMap<>();
    public static Map<String,Long> sectionTotals = new HashMap<>();

    /**
     * CSS文件解析的启动时间
     */
    public static long parseStartNanos;
    /**
     * Parse count and total, cleared together with the parse start stamp by resetParse.
     */
    public static long parseCount;
    public static long parseTotalNanos;

    // start 方法
    public static void startMeasure(){
        measureStartNanos = nowNanos();
    }
    public static void startRender(){
        renderStartNanos = nowNanos();
    }
    public static void startDraw(){
        drawStartNanos = nowNanos();
    }
    public static void startBind(){
        bindStartNanos = nowNanos();
    }
    public static void startInflate(){
        inflateStartNanos = nowNanos();
    }
    /**
     * Zeroes all three parse fields so a later logCssParseStats reports only parses after this
     * call; the layout phases have no reset.
     */
    public static void resetParse(){
        parseStartNanos = 0;
        parseTotalNanos = 0;
        parseCount = 0;
    }

    // end 方法
    public static void endMeasure(){
        // Measured against the last startMeasure stamp; if startMeasure was never called the stamp
        // is 0, so the whole clock value since boot is added.
        long elapsedNanos = nowNanos() - measureStartNanos;
        measureTotalNanos += elapsedNanos;
        measureCount++;
    }
    public static void endRender(){
        long elapsedNanos = nowNanos() - renderStartNanos;
        renderTotalNanos += elapsedNanos;
        renderCount++;
    }

    public static void startParse(){
        parseStartNanos = nowNanos();
    }

    public static void endParse() {
        // Two endParse calls after one startParse both count from the same stamp: a start at 1,000
        // and ends at 1,500 and 2,000 add 500 and 1,000.
        long elapsedNanos = nowNanos() - parseStartNanos;
        parseTotalNanos += elapsedNanos;
        parseCount++;
    }

    public static void endDraw(){
        long elapsedNanos = nowNanos() - drawStartNanos;
        drawTotalNanos += elapsedNanos;
        drawCount++;
    }
    public static void endBind(){
        long elapsedNanos = nowNanos() - bindStartNanos;
        bindTotalNanos += elapsedNanos;
        bindCount++;
    }
    public static void endInflate(){
        long elapsedNanos = nowNanos() - inflateStartNanos;
        inflateTotalNanos += elapsedNanos;
        inflateCount++;
    }

    /**
     * 获取当前时间，单位：纳秒
     * @return 当前时间（纳秒）
     */
    public static long nowNanos() {
        // This clock is monotonic and keeps counting through deep sleep, so differences are
        // unaffected by wall-clock changes.
        return SystemClock.elapsedRealtimeNanos();
    }

    /**
     * 打印CSS文件解析的次数与耗时
     */
    public static void logCssParseStats() {
        StringBuilder builder = new StringBuilder();
        // %,d groups digits with the default locale's separator, e.g. a parseCount of 12345 prints
        // as 12,345 in an English locale.
        builder.append("cssFileParse: count:").append(String.format("%,d", parseCount)).append(",time:")
                .append(String.format("%,d", parseTotalNanos)).append(timeUnit());
        LogUtil.debug("VNRichCssPerformanceDetector", builder.toString());
    }

    /**
     * The label matches the fields, which hold raw nanoseconds.
     */
    public static String timeUnit() {
        return "ns";
    }
}
