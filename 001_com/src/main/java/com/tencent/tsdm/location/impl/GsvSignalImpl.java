/*
 * Turns one NMEA sentence at a time into a GsvSignal. parseNmea rejects empty text, sentences
 * whose XOR checksum does not match, and GSA or RMC sentences. It then hands the text to the
 * parser from NmeaSatelliteParser.getInstance(), empties the satellite list in place and refills
 * it with a copy of each parsed satellite, updating usedNum, gnssType and tickTime. Rejections are
 * logged at info level, and parse exceptions are logged as errors. The getters return whatever the
 * latest fill or setter left.
 */
package com.tencent.tsdm.location.impl;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import nmea.NmeaSatelliteParser;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GsvSignalImpl implements GsvSignal {
    private static final String TAG = "GsvSignalImpl";
    private int gnssType;
    private int usedNum;
    private long tickTime;
    /**
     * Defaults to DefaultLogger and is replaced by setmLogger; logOutput skips logging when it is
     * null.
     */
    private ILogger mLogger = new DefaultLogger();
    /**
     * Null until the first accepted sentence or a setStatelliteInfos call. After that the same
     * list object is cleared and refilled, so a list obtained from getSatelliteInfos, or one
     * passed to the setter, changes on the next parse.
     */
    private List<GsvSignalSatelliteInfo> statelliteInfos;
    private final List<GsvSignalSatelliteInfo> mList = new ArrayList<>();

    /**
     * Reset to 0 before each fill and incremented once per copied satellite, so after a fill it
     * equals the number of entries just added.
     */
    private int mSvCount = 0;

    @Override
    public int getGnssType() {
        return gnssType;
    }

    @Override
    public List<GsvSignalSatelliteInfo> getSatelliteInfos() {
        return statelliteInfos;
    }

    @Override
    public long getTickTime() {
        return tickTime;
    }

    @Override
    public int getUsedNum() {
        return usedNum;
    }

    public void setGnssType(int gnssType) {
        this.gnssType = gnssType;
    }

    public void setStatelliteInfos(List<GsvSignalSatelliteInfo> statelliteInfos) {
        this.statelliteInfos = statelliteInfos;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    @Override
    public String toString() {
        return "GsvSignalImpl{" +
                "gnssType=" + gnssType +
                ", usedNum=" + usedNum +
                ", tickTime=" + tickTime +
                ", statelliteInfos=" + statelliteInfos +
                '}';
    }

    public void setmLogger(ILogger logger) {
        mLogger = logger;
    }

    public void parseNmea(String nmea) {
        if (TextUtils.isEmpty(nmea)) {
            logOutput("nmea is empty");
            return;
        }

        if (!isNmeaChangedValid(nmea)) {
            logOutput("nmea is invalid");
            return;
        }
        try {
            // The parser runs before the list is reset, and addStatelliteInfos then reads this
            // same instance's results, so the parse must come first.
            NmeaSatelliteParser.getInstance().parseNmea(nmea);
            if (statelliteInfos != null) {
                statelliteInfos.clear();
            } else {
                statelliteInfos = new ArrayList<>();
            }
            mSvCount = 0;
            addStatelliteInfos(nmea);
        } catch (Exception e) {
            mLogger.e(TAG, "nmea is invalid:" + e.getMessage());
        }
    }

    private void addStatelliteInfos(String line) {
        if (NmeaSatelliteParser.getInstance().isSupportedSentence(line)) {
            if (!NmeaSatelliteParser.getInstance().isDataEmpty()) {
                List<StatelliteInfos> infos = NmeaSatelliteParser.getInstance().getSatelliteInfos();

                if (infos.size() > 0) {
                    for (int i = 0; i < infos.size(); i++) {
                        StatelliteInfos mInfos = infos.get(i);
                        StatelliteInfos mStatelliteInfos = new StatelliteInfos();
                        mStatelliteInfos.setAzimuth(mInfos.getAzimuth());
                        mStatelliteInfos.setElevation(mInfos.getElevation());
                        mStatelliteInfos.setPrn(mInfos.getPrn());
                        mStatelliteInfos.setSnrLl(mInfos.getSnrL1());
                        mSvCount += 1;
                        statelliteInfos.add(mStatelliteInfos);
                    }
                }
                // Only reached when the parser reports data. Otherwise the list stays empty while
                // usedNum, gnssType and tickTime keep their previous values; gnssType is always
                // reset to 0 here.
                gnssType = 0;
                tickTime = SystemClock.elapsedRealtime();
                usedNum = mSvCount;
            }
        }
    }

    private boolean isNmeaChangedValid(String nmea) {
        if (!checkNMEAData(nmea)) {
            logOutput("onNmeaChanged checkNMEAData failed.");
            return false;
        }

        // 过滤 GSA 与 RMC 语句
        if (!noStartWith(nmea)) {
            return false;
        }

        return true;
    }

    /**
     * Returns true when the sentence starts with none of the seven prefixes. For example,
     * "$GPGSV,..." passes, while "$GNRMC,..." and "$BDGSA,..." are filtered out.
     */
    private boolean noStartWith(@NonNull String nmea) {
        return !nmea.startsWith("$GPGSA,")
                && !nmea.startsWith("$GNGSA,")
                && !nmea.startsWith("$BDGSA,")
                && !nmea.startsWith("$GPRMC,")
                && !nmea.startsWith("$GNRMC,")
                && !nmea.startsWith("$GLRMC,")
                && !nmea.startsWith("$BDRMC,");
    }

    private void logOutput(String msg) {
        if (mLogger != null) {
            mLogger.i(TAG, msg);
        }
    }

    private boolean checkNMEAData(String nmeaData) {
        boolean bValidate = false;
        String checkSumCalc = "", checkSumOrigin = "";

        bValidate = nmeaData.contains("*");
        if (!bValidate) {
            return false;
        }

        bValidate = nmeaData.contains("$");
        if (!bValidate) {
            return false;
        }

        if (nmeaData.indexOf("$") > nmeaData.indexOf("*")) {
            return false;
        }

        // The bytes run from the start of the string, not from the '$', up to the first '*'. by[1]
        // is the character after '$' only when the string begins with '$'; a lone "$" before '*'
        // is rejected as too short.
        byte[] by = nmeaData.substring(0, nmeaData.indexOf("*")).getBytes();
        if (by.length < 2) {
            return false;
        }

        // 异或校验：从第二个字符到 * 之前
        int inChar = by[1];

        // Worked example: "$AB*03" gives bytes $, A, B. 0x41 XOR 0x42 is 0x03, toHexString gives
        // "3", and padding makes "03", which matches the two characters after '*'.
        for (int i = 2; i < by.length; i++) {
            inChar ^= by[i];
        }
        checkSumCalc = Integer.toHexString(inChar);

        while (checkSumCalc.length() < 2) {
            checkSumCalc = "0" + checkSumCalc;
        }
        int index = nmeaData.indexOf("*");
        if (index == -1) {
            return false;
        }

        // Two characters must follow '*', so "$AB*0" fails here. The comparison ignores case, so
        // "4a" and "4A" count as equal.
        if (nmeaData.length() < (index + 3)) {
            return false;
        }

        checkSumOrigin = nmeaData.substring(index + 1, index + 3);
        if (!checkSumCalc.equalsIgnoreCase(checkSumOrigin)) {
            logOutput("CheckNmea" + nmeaData + " 计算校验值: " + checkSumCalc);
            return false;
        }

        return true;
    }
}
