package nmea;

import com.tencent.tsdm.location.impl.StatelliteInfos;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses NMEA GSV sentences ($GPGSV, $GLGSV, $GBGSV, $GAGSV, $GNGSV ...) into satellite infos.
 * Each parsed sentence replaces the previous result. A sentence carries up to four satellites,
 * each as PRN, elevation, azimuth and SNR; empty fields read as 0.
 */
public class NmeaSatelliteParser {
    private static final NmeaSatelliteParser INSTANCE = new NmeaSatelliteParser();

    public final List<StatelliteInfos> satelliteInfos = new ArrayList<>();

    public static NmeaSatelliteParser getInstance() {
        return INSTANCE;
    }

    public boolean isSupportedSentence(String line) {
        return line != null && line.length() > 6 && line.charAt(0) == '$' && line.startsWith("GSV", 3);
    }

    public synchronized void parseNmea(String nmea) {
        satelliteInfos.clear();
        if (!isSupportedSentence(nmea)) {
            return;
        }
        int end = nmea.indexOf('*');
        String[] fields = (end > 0 ? nmea.substring(0, end) : nmea).trim().split(",", -1);
        // fields: 0 type, 1 message count, 2 message number, 3 satellites in view, then 4 per satellite
        for (int i = 4; i + 3 < fields.length; i += 4) {
            if (fields[i].isEmpty()) {
                continue;
            }
            StatelliteInfos info = new StatelliteInfos();
            info.setPrn(toInt(fields[i]));
            info.setElevation(toInt(fields[i + 1]));
            info.setAzimuth(toInt(fields[i + 2]));
            info.setSnrLl(toInt(fields[i + 3]));
            satelliteInfos.add(info);
        }
    }

    public synchronized boolean isDataEmpty() {
        return satelliteInfos.isEmpty();
    }

    public synchronized List<StatelliteInfos> getSatelliteInfos() {
        return new ArrayList<>(satelliteInfos);
    }

    private static int toInt(String field) {
        try {
            return field.isEmpty() ? 0 : Integer.parseInt(field.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
