package com.tencent.map.geolocation.util;

/**
 * Keeps the satellite state of each GNSS system from the NMEA sentences it is fed: the dilution of
 * precision and fix availability from GSA, the satellites in view from GSV. Systems are indexed
 * 0 GPS, 1 GLONASS, 2 BeiDou, 3 Galileo.
 */
public class NmeaAnalysis {
    private static final NmeaAnalysis INSTANCE = new NmeaAnalysis();

    private final SatelliteSystem[] systems = {
            new SatelliteSystem(), new SatelliteSystem(), new SatelliteSystem(), new SatelliteSystem()};

    public static NmeaAnalysis getInstance() {
        return INSTANCE;
    }

    public SatelliteSystem getSatelliteSystem(int index) {
        return systems[index];
    }

    public int getTotalVisibleSatelliteNum() {
        int total = 0;
        for (SatelliteSystem system : systems) {
            total += system.visibleNum;
        }
        return total;
    }

    /**
     * Takes one NMEA sentence; sentences other than GSA and GSV of the four systems are ignored.
     */
    public synchronized void parse(String nmea) {
        if (nmea == null || nmea.length() < 7 || nmea.charAt(0) != '$') {
            return;
        }
        int star = nmea.indexOf('*');
        String[] fields = (star > 0 ? nmea.substring(1, star) : nmea.substring(1).trim()).split(",", -1);
        int index = systemIndex(fields[0].substring(0, 2));
        if (index < 0) {
            return;
        }
        String type = fields[0].substring(2);
        try {
            if ("GSA".equals(type) && fields.length >= 18) {
                SatelliteSystem system = systems[index];
                system.isAvailable = "2".equals(fields[2]) || "3".equals(fields[2]) ? 1 : 0;
                system.pdop = parseFloat(fields[15]);
                system.hdop = parseFloat(fields[16]);
                system.vdop = parseFloat(fields[17]);
            } else if ("GSV".equals(type) && fields.length >= 4) {
                systems[index].visibleNum = fields[3].isEmpty() ? 0 : Integer.parseInt(fields[3]);
            }
        } catch (NumberFormatException ignored) {
            // a damaged sentence leaves the previous state
        }
    }

    private static int systemIndex(String talker) {
        switch (talker) {
            case "GP":
                return 0;
            case "GL":
                return 1;
            case "BD":
            case "GB":
                return 2;
            case "GA":
                return 3;
            default:
                return -1;
        }
    }

    private static float parseFloat(String value) {
        return value.isEmpty() ? 0f : Float.parseFloat(value);
    }

    /**
     * State of one GNSS system.
     */
    public static class SatelliteSystem {
        private int isAvailable;
        private float hdop;
        private float vdop;
        private float pdop;
        private int visibleNum;

        public int getIsAvailable() {
            return isAvailable;
        }

        public float getHdop() {
            return hdop;
        }

        public float getVdop() {
            return vdop;
        }

        public float getPdop() {
            return pdop;
        }
    }
}
