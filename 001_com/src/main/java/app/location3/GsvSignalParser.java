/*
 * Converts an Android GnssStatus, passed in as a plain Object, into the fusion-location GsvSignal
 * interface by copying each satellite used in the fix into a SatelliteSignalInfo. toGsvSignal
 * walks the satellites, rounds the float readings to ints and fills in a carrier frequency or the
 * fallback value. It keeps an entry only when isValidSignal accepts that frequency for the entry's
 * constellation. The two nested classes are mutable holders that back the library interfaces.
 */
package app.location3;

import android.location.GnssStatus;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;

import java.util.ArrayList;
import java.util.List;

public class GsvSignalParser {
    /**
     * The caller always gets a non-null object. A null argument gives count 0 and an empty list.
     * An error outside the loop is swallowed and leaves count 0 and a null list. An error on one
     * satellite is printed and skips only that satellite.
     */
    public static GsvSignal toGsvSignal(Object gnssStatus) {
        GsvSignalImpl2 gsvSignal = new GsvSignalImpl2();
        int usedSatelliteNum = 0;
        List<GsvSignalSatelliteInfo> gsvSignalSatelliteInfoList = new ArrayList<>();

        try {
            if (gnssStatus != null) {
                // Any argument that is not a GnssStatus makes this cast throw, which lands in the
                // outer catch.
                GnssStatus cls = (GnssStatus) gnssStatus;
                for (int i = 0; i < cls.getSatelliteCount(); i++) {
                    try {
                        if (cls.usedInFix(i)) {
                            // The count is taken before validation, so usedNum also includes
                            // satellites that isValidSignal later drops.
                            usedSatelliteNum++;
                            SatelliteSignalInfo gsvSignalSatelliteInfo = new SatelliteSignalInfo();
                            gsvSignalSatelliteInfo.setPrn(cls.getSvid(i));
                            // Math.round on a float returns an int, so a Cn0 of 27.5 dB-Hz is
                            // stored as 28.
                            gsvSignalSatelliteInfo.setSnrL1(Math.round(cls.getCn0DbHz(i)));
                            gsvSignalSatelliteInfo.setElevation(Math.round(cls.getElevationDegrees(i)));
                            gsvSignalSatelliteInfo.setAzimuth(Math.round(cls.getAzimuthDegrees(i)));
                            // This is always true here, because only satellites used in the fix
                            // reach this branch.
                            gsvSignalSatelliteInfo.setFixed(cls.usedInFix(i));
                            // 1.666E9 stands for an unknown carrier frequency
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                gsvSignalSatelliteInfo.setFrequency(cls.hasCarrierFrequencyHz(i) ? cls.getCarrierFrequencyHz(i) : 1.666E9f);
                            } else {
                                gsvSignalSatelliteInfo.setFrequency(1.666E9f);
                            }
                            gsvSignalSatelliteInfo.setConstellationType(cls.getConstellationType(i));
                            if (isValidSignal(gsvSignalSatelliteInfo)) {
                                gsvSignalSatelliteInfoList.add(gsvSignalSatelliteInfo);
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
            gsvSignal.setUsedNum(usedSatelliteNum);
            gsvSignal.setSatelliteInfos(gsvSignalSatelliteInfoList);
        } catch (Throwable th2) {
        }

        return gsvSignal;
    }

    /**
     * Entries with the fallback frequency, with constellation code 1, or with any code other than
     * 3, 4, 5 and 6 always pass. Codes 3, 4, 5 and 6 each need an inclusive band compared as
     * double. For example, code 5 at 1.5615E9 passes and at 1.2E9 fails.
     */
    public static boolean isValidSignal(SatelliteSignalInfo satelliteSignalInfo) {
        int constellationType = SatelliteSignalInfo.constellationOf(satelliteSignalInfo);
        float frequency = satelliteSignalInfo.getFrequency();
        // Exact float equality holds because the fallback is assigned from this same literal.
        if (frequency == 1.666E9f) {
            return true;
        }
        if (constellationType == 1) {
            return true;
        }
        if (constellationType == 3) {
            if (((double) frequency) >= 1.598E9d && ((double) frequency) <= 1.609E9d) {
                return true;
            }
            return false;
        } else if (constellationType == 6) {
            if (((double) frequency) >= 1.575E9d && ((double) frequency) <= 1.576E9d) {
                return true;
            }
            return false;
        } else if (constellationType == 5) {
            if (((double) frequency) >= 1.561E9d && ((double) frequency) <= 1.562E9d) {
                return true;
            }
            return false;
        } else if (constellationType != 4) {
            return true;
        } else {
            if (((double) frequency) >= 1.575E9d && ((double) frequency) <= 1.576E9d) {
                return true;
            }
            return false;
        }
    }

    /**
     * Result filled by toGsvSignal through its setters; the list is stored by reference, not
     * copied.
     */
    public static class GsvSignalImpl2 implements GsvSignal {
        public int usedNum;

        public void setSatelliteInfos(List<GsvSignalSatelliteInfo> list) {
            this.satelliteInfos = list;
        }

        public void setUsedNum(int usedNum) {
            this.usedNum = usedNum;
        }

        public List<GsvSignalSatelliteInfo> satelliteInfos;

        @Override
        public int getGnssType() {
            // The value is a constant 0, whatever satellites are held.
            return 0;
        }

        @Override
        public List<GsvSignalSatelliteInfo> getSatelliteInfos() {
            return satelliteInfos;
        }

        @Override
        public long getTickTime() {
            // The clock is read on every call, so this reports the time of the query, not when the
            // GnssStatus was captured.
            return SystemClock.elapsedRealtime();
        }

        @Override
        public int getUsedNum() {
            return this.usedNum;
        }
    }

    /**
     * Holds one satellite: the rounded int readings and the float frequency copied in toGsvSignal.
     */
    public static class SatelliteSignalInfo implements GsvSignalSatelliteInfo {
        public int azimuth;
        public int constellationType;
        public int elevation;
        public boolean fixed;
        public float frequency;
        public int prn;
        public int snrL1;

        public static int constellationOf(SatelliteSignalInfo satelliteSignalInfo) {
            return satelliteSignalInfo.constellationType;
        }

        @Override
        public int getAzimuth() {
            return azimuth;
        }

        @Override
        public int getConstellationType() {
            return constellationType;
        }

        @Override
        public int getElevation() {
            return elevation;
        }

        @Override
        public int getPrn() {
            return prn;
        }

        @Override
        public int getSnrL1() {
            return snrL1;
        }

        @Override
        public boolean usedInFix() {
            return fixed;
        }

        public void setAzimuth(int azimuth) {
            this.azimuth = azimuth;
        }

        public void setConstellationType(int constellationType) {
            this.constellationType = constellationType;
        }

        public void setElevation(int elevation) {
            this.elevation = elevation;
        }

        public void setFixed(boolean fixed) {
            this.fixed = fixed;
        }

        public void setFrequency(float frequency) {
            this.frequency = frequency;
        }

        public void setPrn(int prn) {
            this.prn = prn;
        }

        public void setSnrL1(int snrL1) {
            this.snrL1 = snrL1;
        }

        public String toString() {
            return "InnerGsvSignalSatelliteInfoImpl{prn=" + this.prn + ", snrLl=" + this.snrL1 + ", elevation=" + this.elevation + ", azimuth=" + this.azimuth + ", constellationType=" + this.constellationType + ", fix=" + this.fixed + ", frequency=" + this.frequency + '}';
        }

        /**
         * isValidSignal reads the stored frequency, either the fallback or the reported one,
         * through this getter.
         */
        public float getFrequency() {
            return this.frequency;
        }
    }
}
