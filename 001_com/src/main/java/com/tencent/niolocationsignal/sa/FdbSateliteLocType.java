package com.tencent.niolocationsignal.sa;

/**
 * Int codes for the constellation of a satellite, kept in GsvSatelliteBean.fdbSatelliteLocType.
 */
public class FdbSateliteLocType {

    /**
     * 0 means unknown, and it is also the default value of an unset int field.
     */
    public static final int  GNSS_SATELITE_LOCATION_TYPE_UNKOWN = 0;                 /**< Indicates location type is unknown */
    public static final int  GNSS_SATELITE_LOCATION_TYPE_GPS = 1;                    /**< GNSS location type for GPS */
    public static final int  GNSS_SATELITE_LOCATION_TYPE_SBAS = 2;                   /**< GNSS location type for SBAS */
    public static final int  GNSS_SATELITE_LOCATION_TYPE_GLONASS = 3;                /**< GNSS location type for GLONASS */
    public static final int  GNSS_SATELITE_LOCATION_TYPE_QZSS = 4;                   /**< GNSS location type for QZSS */
    public static final int  GNSS_SATELITE_LOCATION_TYPE_BEIDOU = 5;                 /**< GNSS location type for BEIDOU */
    public static final int  GNSS_SATELITE_LOCATION_TYPE_GALILEO = 6;                /**< GNSS location type for Galileo */
}
