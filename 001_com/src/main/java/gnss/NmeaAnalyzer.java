/*
 * Parses single NMEA sentences and keeps per-constellation summary values in four SatelliteSystem
 * objects held in a static map keyed by system id. parseNmeaLine picks the system from the
 * three-character talker prefix and the sentence kind from the next three characters.
 * applySentence then splits the sentence on commas and stores DOP values and the used-satellite
 * count from GSA, the visible count from GSV, and fix validity from RMC. Each GSV also recomputes
 * lastSystemId as the sum of visible counts across all four systems. Results are read through
 * getSystem; parsing and lookup synchronize on the analyzer instance.
 */
package gnss;

import android.annotation.SuppressLint;

import app.logging.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Gps状态语句分析</p>
 * <p>NMEA报文example：</p>
 * <code>
 * $GPGSV,3,1,09,17,68,030,38,05,65,179,44,19,18,286,32,16,0,231,*63<br>
 * $GPGSV,3,2,09,06,-3,203,,25,-6,189,*6F<br>
 * $GPGSV,3,3,09,30,171,35,-21,229,*7D<br>
 * $GLGSV,3,3,09,07,22,103,29,50,63,042,26,16,69,276,37,24,34,183,36,0,0,0*75<br>
 * $GLGSV,3,3,09,15,28,232,21,14,71,133,28,24,71,064,*7A<br><br>
 * $GN: 复合多系统<br><br>
 * $GPGSV：当前可见的GPS卫星(当前范围内一共有9颗GPS卫星)<br>
 * 3——电文总数<br>
 * 1——当前GPGSV的序列号<br>
 * 07——可见的卫星编号<br>
 * 22——仰角（角度）<br>
 * 103——真北夹角（角度）<br>
 * 29——信号强度（越大越好）<br>
 * 50——可见的卫星编号<br>
 * 63——仰角（角度）<br>
 * 042——真北夹角（角度）<br>
 * 26——信号强度（越大越好）<br>
 * $GPGSA, A, 3, 06, 17, 05, 26, 25, 16, 24, 07, 15, 50, , , 2.0 , 0.9 , 1.6 *3B<br>
 * A——锁定卫星(M.未锁定; A.锁定)<br>
 * 3——定位状态(1.未定位;2.2D定位;3.3D定位)<br>
 * 06, 17——卫星编号(锁定了几颗就显示几颗，未使用的为空)<br>
 * 2.0——PDOP(位置精度衰减因子)<br>
 * 0.9——HDOP(水平精度衰减因子)<br>
 * 1.6——VDOP(垂直精度衰减因子)<br><br>
 * $GPRMC, 095050, A, 2705.29630, N, 11533.52986, E, 0.024, , 080116, , *3D<br>
 * 095050——定位时的UTC时间(09时50分50秒)<br>
 * A——定位状态(A.定位,V.导航)<br>
 * 2705.29630, N— —2705.29630——纬度;代表N.北纬;S.南纬<br>
 * 11533.52986，E——11533.52986——经度;代表E.东经;W.西经<br>
 * 0.024——当前速度<br>
 * ——速度方向(以下没有使用)<br>
 * 080116——当前日期(8号01月.2016年)<br>
 * ——地磁偏角(以下没有使用)<br>
 * !!!注意!!! *3D——校验值,规则为$与*之间的信息异或后得到的
 * </code>
 */

public class NmeaAnalyzer {

    // 各系统编号
    private static final int DEFAULT_SYSTEM_ID_GPS = 0;
    private static final int DEFAULT_SYSTEM_ID_GLONASS = 1;
    private static final int DEFAULT_SYSTEM_ID_MIXED = 2;
    private static final int DEFAULT_SYSTEM_ID_BEIDOU = 3;

    // 系统开头
    private static final String NMEA_HEADER_GP = "$GP";
    private static final String NMEA_HEADER_GL = "$GL";
    private static final String NMEA_HEADER_GN = "$GN";
    private static final String NMEA_HEADER_BD = "$BD";

    // 语句类型
    private static final String NMEA_TYPE_GSA = "GSA";
    private static final String NMEA_TYPE_GSV = "GSV";
    private static final String NMEA_TYPE_RMC = "RMC";

    /**
     * 各类系统对象
     */
    public static volatile Map<Integer, SatelliteSystem> systems;
    /**
     * Shared instance, created lazily by getInstance with double-checked locking that relies on
     * volatile for safe publication.
     */
    public static volatile NmeaAnalyzer instance;
    // 各系统可见卫星总数
    public volatile int lastSystemId = 0;

    public NmeaAnalyzer() {
        // Each construction replaces the static map with four fresh systems, so every analyzer
        // instance reads and writes the most recently built map.
        systems = new HashMap<>();
        systems.put(DEFAULT_SYSTEM_ID_GPS, new GpsSystem());
        systems.put(DEFAULT_SYSTEM_ID_GLONASS, new GlonassSystem());
        systems.put(DEFAULT_SYSTEM_ID_MIXED, new MixedSystem());
        systems.put(DEFAULT_SYSTEM_ID_BEIDOU, new BeidouSystem());
    }

    public static NmeaAnalyzer getInstance() {
        if (instance == null) {
            synchronized (NmeaAnalyzer.class) {
                if (instance == null) {
                    instance = new NmeaAnalyzer();
                }
            }
        }
        return instance;
    }

    /**
     * 返回指定GnssId的系统类信息管理对象
     */
    public synchronized SatelliteSystem getSystem(int gnssId) {
        // Returns null for ids outside 0 to 3; the returned object is live and keeps changing as
        // later sentences are applied.
        return systems.get(gnssId);
    }

    /**
     * 解析Nmea数据语句
     *
     * @param nmeaData NMEA数据
     * @return 是否为支持的语句
     */
    @SuppressLint("DefaultLocale")
    public synchronized boolean parseNmeaLine(String nmeaData) {
        // Null input and lines shorter than seven characters are rejected, which also keeps both
        // substring calls below in range.
        if (nmeaData != null && nmeaData.length() >= 7) {
            int sysId;
            // 确定系统
            switch (nmeaData.substring(0, 3).toUpperCase()) {
                // The prefix is upper-cased before matching, so "$gp" selects GPS too; a prefix
                // not listed here returns false without parsing.
                case NMEA_HEADER_GP:
                    sysId = DEFAULT_SYSTEM_ID_GPS;
                    break;
                case NMEA_HEADER_GL:
                    sysId = DEFAULT_SYSTEM_ID_GLONASS;
                    break;
                case NMEA_HEADER_GN:
                    sysId = DEFAULT_SYSTEM_ID_MIXED;
                    break;
                case NMEA_HEADER_BD:
                    sysId = DEFAULT_SYSTEM_ID_BEIDOU;
                    break;
                default:
                    return false;
            }
            // 确定句子类型
            int lineType;
            // Example: "$GPGSV,3,1,09,..." gives sysId 0 from "$GP" and lineType 1 from "GSV"; any
            // type other than GSA, GSV or RMC returns false.
            switch (nmeaData.substring(3, 6).toUpperCase()) {
                case NMEA_TYPE_GSA:
                    lineType = 0;
                    break;
                case NMEA_TYPE_GSV:
                    lineType = 1;
                    break;
                case NMEA_TYPE_RMC:
                    lineType = 2;
                    break;
                default:
                    return false;
            }
            return applySentence(nmeaData, sysId, lineType);
        } else {
            return false;
        }
    }

    /**
     * 对指定GPS系统处理NMEA语句
     *
     * @param nmeaData NMEA语句
     * @param sysId    系统ID
     * @param lineType 语句类型
     * @return 始终返回true
     */
    public final synchronized boolean applySentence(String nmeaData,
                                                    int sysId,
                                                    int lineType) {
        try {
            // Splitting on commas leaves the "*checksum" suffix on the last field, so the GSA
            // branch strips it before parsing VDOP.
            String[] split = nmeaData.split(",");
            int size = split.length;
            int index;
            switch (lineType) {
                // GSA
                case 0:
                    // A value that fails to parse stays 0, and so do the ones after it: if HDOP
                    // fails, PDOP keeps its parsed value while HDOP and VDOP are stored as 0.
                    float pdop = 0;
                    float hdop = 0;
                    float vdop = 0;
                    try {
                        pdop = Float.parseFloat(split[size - 3]);
                        hdop = Float.parseFloat(split[size - 2]);
                        // Example: a last field of "1.6*3B" splits on '*' to "1.6".
                        vdop = Float.parseFloat(split[size - 1].split("\\*")[0]);
                    } catch (Throwable e) {
                        Logger2.debug("NmeaAnalysis", "parse gsa error : " + nmeaData);
                    }
                    SatelliteSystem.setPdopOf(systems.get(sysId), pdop);
                    SatelliteSystem.setHdopOf(systems.get(sysId), hdop);
                    SatelliteSystem.setVdopOf(systems.get(sysId), vdop);
                    // used
                    index = 0;
                    // Fields 3 through 14 are the twelve satellite-id slots, and the non-empty
                    // ones are counted. For
                    // "$GPGSA,A,3,06,17,05,26,25,16,24,07,15,50,,,2.0,0.9,1.6*3B", ids fill slots
                    // 3 to 12 while 13 and 14 are empty, so usedNum becomes 10. A shorter sentence
                    // throws out of bounds; the outer catch handles it after the DOP values are
                    // already stored.
                    for (int i = 3; i <= 14; i++) {
                        if (split[i].length() > 0) {
                            index++;
                        }
                    }
                    SatelliteSystem.setUsedNumOf(systems.get(sysId), index);
                    break;
                case 1:
                    // GSV
                    if (size - 1 > 3) {
                        // visible
                        int visibleNum = Integer.parseInt(split[3]);
                        // The guard above requires at least five fields. split[3] is the total in
                        // view, so "$GPGSV,3,1,09,..." stores 9; every part of a multi-part group
                        // carries the same total and overwrites with it.
                        SatelliteSystem.setVisibleNumOf(systems.get(sysId), visibleNum);
                        // The sum includes the mixed "$GN" entry alongside the three single
                        // systems and is recomputed after each GSV.
                        setLastSystemId(systems.get(DEFAULT_SYSTEM_ID_GPS).getVisibleNum() +
                                systems.get(DEFAULT_SYSTEM_ID_GLONASS).getVisibleNum() +
                                systems.get(DEFAULT_SYSTEM_ID_MIXED).getVisibleNum() +
                                systems.get(DEFAULT_SYSTEM_ID_BEIDOU).getVisibleNum());
                    }
                    break;
                case 2:
                    // split[2] is the RMC status: "A" stores 1, while "V" or anything else stores
                    // 0, so "$GPRMC,095050,A,..." marks the system available.
                    switch (split[2]) {
                        case "A":
                            index = 1;
                            break;
                        case "V":
                            index = 0;
                            break;
                        default:
                            index = 0;
                    }
                    SatelliteSystem.setAvailableOf(systems.get(sysId), index);
                    break;
                default:
            }
        } catch (Exception e) {
            // Failures such as a non-numeric GSV count are logged and swallowed here, so callers
            // never see the exception.
            Logger2.errorWithThrowable("NmeaAnalysis", "processNmeaData exception: ", e);
        }
        return true;
    }

    public final void setLastSystemId(int i) {
        lastSystemId = i;
    }

    /**
     * 系统基类
     */
    public abstract static class SatelliteSystem {
        /**
         * available is 1 after an RMC with status A and 0 otherwise; the DOP fields and usedNum
         * come from GSA, and visibleNum from GSV.
         */
        public int systemType;
        public int visibleNum;
        public int usedNum;
        public int available;
        public float pdop;
        public float hdop;
        public float vdop;

        /**
         * These static helpers only forward to the instance setter; a null system would throw
         * NullPointerException, which applySentence's catch logs.
         */
        public static void setVisibleNumOf(SatelliteSystem self, int i) {
            self.setVisibleNum(i);
        }

        public static void setAvailableOf(SatelliteSystem self, int i) {
            self.setAvailable(i);
        }

        public static void setPdopOf(SatelliteSystem self, float i) {
            self.setPdop(i);
        }

        public static void setHdopOf(SatelliteSystem self, float i) {
            self.setHdop(i);
        }

        public static void setVdopOf(SatelliteSystem self, float i) {
            self.setVdop(i);
        }

        public static void setUsedNumOf(SatelliteSystem self, int i) {
            self.setUsedNum(i);
        }

        public float getHdop() {
            return hdop;
        }

        public final void setHdop(float hdop) {
            this.hdop = hdop;
        }

        public final void setAvailable(int isAvailable) {
            this.available = isAvailable;
        }

        public float getPdop() {
            return pdop;
        }

        public final void setPdop(float pdop) {
            this.pdop = pdop;
        }

        @Override
        public String toString() {
            return "SatelliteSystem{" +
                    "SYSTEM=" + systemType +
                    ", visibleNum=" + visibleNum +
                    ", usedNum=" + usedNum +
                    ", pdop=" + pdop +
                    ", hdop=" + hdop +
                    ", vdop=" + vdop +
                    ", isAvailable=" + available +
                    '}';
        }

        public int getVisibleNum() {
            return visibleNum;
        }

        public final void setVisibleNum(int visibleNum) {
            this.visibleNum = visibleNum;
        }

        public final void setUsedNum(int usedNum) {
            this.usedNum = usedNum;
        }

        public float getVdop() {
            return vdop;
        }

        public final void setVdop(float vdop) {
            this.vdop = vdop;
        }
    }

    /**
     * GPS系统
     */
    public static class GpsSystem extends SatelliteSystem {
        public GpsSystem() {
            // systemType equals the key under which the analyzer's constructor stores this object
            // in systems.
            this.systemType = DEFAULT_SYSTEM_ID_GPS;
        }
    }

    /**
     * Glonass系统
     */
    public static class GlonassSystem extends SatelliteSystem {
        public GlonassSystem() {
            this.systemType = DEFAULT_SYSTEM_ID_GLONASS;
        }
    }

    /**
     * Mixed系统
     */
    public static class MixedSystem extends SatelliteSystem {
        public MixedSystem() {
            this.systemType = DEFAULT_SYSTEM_ID_MIXED;
        }
    }

    /**
     * Beidou系统
     */
    public static class BeidouSystem extends SatelliteSystem {
        public BeidouSystem() {
            this.systemType = DEFAULT_SYSTEM_ID_BEIDOU;
        }
    }
}
