/*
 * Wraps a TencentLocation with the status, description and arrival time reported alongside it, and
 * converts between that form and the fusion LocationSignal. Locations from the SDK are stored as
 * given. Positions from route matching or from an outside signal are copied into the private
 * FixLocation with status 0 and an empty description. transLocationSignal goes the other way,
 * turning the held location into a LocationSignal whose speeds are km/h and whose date fields come
 * from the location time. Subclasses can replace the location and trigger-back flag through the
 * protected setters, and each reader copies the location field into a local first.
 */
package com.tencent.map.fusionlocation.model;

import android.os.Bundle;
import android.os.SystemClock;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentMotion;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.pangu.mapbase.common.PosPoint;

import java.util.Calendar;
import java.util.List;

/**
 * A location handed to the observers: the location itself, the status and description the SDK
 * reported with it, the time it arrived and its trigger-back flag.
 */
public class TencentGeoLocation {
    /**
     * Not final, since setLocationInternal may replace it after construction; readers copy it into
     * a local before use.
     */
    private TencentLocation location;
    private final int status;
    private final String desc;
    private final long timestamp;
    /**
     * Zero until setTriggerBackFlagInternal is called; no constructor sets it.
     */
    private int triggerBackFlag;

    /**
     * Keeps the given location as is, which may be null; transLocationSignal then returns null and
     * toString prints location=null.
     */
    public TencentGeoLocation(TencentLocation location, int status, String desc, long timestamp) {
        this.location = location;
        this.status = status;
        this.desc = desc;
        this.timestamp = timestamp;
    }

    /**
     * A position from route matching, carried with status 0.
     */
    public TencentGeoLocation(PosPoint posPoint) {
        // With a null point, every coordinate, speed and time stays zero and the provider stays
        // gps.
        FixLocation fix = new FixLocation();
        if (posPoint != null) {
            // Latitude and longitude stay 0 when the point has no coordinate, while altitude,
            // accuracy, speed, course and time are still copied.
            if (posPoint.getGeoCoordinate() != null) {
                fix.latitude = posPoint.getGeoCoordinate().getLat();
                fix.longitude = posPoint.getGeoCoordinate().getLng();
            }
            fix.altitude = posPoint.getAlt();
            fix.accuracy = posPoint.getPosAcc();
            fix.speed = posPoint.getSpeed();
            // Course fills both bearing and direction, so the two getters agree for route-matched
            // fixes.
            fix.bearing = posPoint.getCourse();
            fix.direction = posPoint.getCourse();
            fix.time = posPoint.getTimestamp();
        }
        this.location = fix;
        this.status = 0;
        this.desc = "";
        // Arrival time is the point's own timestamp, or 0 when the point is null, not the current
        // clock.
        this.timestamp = fix.time;
    }

    /**
     * A position fed in from outside as a signal, carried with status 0.
     */
    public TencentGeoLocation(LocationSignal signal) {
        // signal must be non-null: its first getter call would throw otherwise.
        FixLocation fix = new FixLocation();
        // Only type 1 means network. Any other type, such as 0 or 2, becomes gps, so
        // transLocationSignal later reports type 0 for it.
        fix.provider = signal.getType() == 1 ? TencentLocation.PROVIDER_NETWORK : TencentLocation.PROVIDER_GPS;
        fix.latitude = signal.getLatitude();
        fix.longitude = signal.getLongitude();
        fix.altitude = signal.getAltitude();
        fix.accuracy = signal.getAccuracy();
        // Signal speeds are km/h and the location keeps m/s: 36 km/h becomes 10 m/s, and delta
        // speed is divided the same way.
        fix.speed = signal.getSpeed() / 3.6f;
        fix.deltaSpeed = signal.getDeltaSpeed() / 3.6f;
        fix.bearing = signal.getBearing();
        fix.deltaAngle = signal.getDeltaAngle();
        fix.direction = signal.getDirection();
        fix.time = signal.getTimestamp();
        // The double quality is cast to int, dropping the fraction toward zero: 2.9 becomes 2.
        fix.gpsQuality = (int) signal.getQuality();
        fix.inOutStatus = signal.getInOut();
        // The encryption flag is stored raw as the coordinate type; transLocationSignal maps only
        // 1 back to 1 and every other value to 0.
        fix.coordinateType = signal.getIsEncrypted();
        this.location = fix;
        this.status = 0;
        this.desc = "";
        this.timestamp = signal.getTimestamp();
    }

    public TencentLocation getLocation() {
        return location;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTriggerBackFlag() {
        return triggerBackFlag;
    }

    /**
     * Protected, so only subclasses or this package can set the flag.
     */
    protected void setTriggerBackFlagInternal(int triggerBackFlag) {
        this.triggerBackFlag = triggerBackFlag;
    }

    /**
     * Replaces the location; signals already made by transLocationSignal keep the location they
     * captured.
     */
    protected void setLocationInternal(TencentLocation location) {
        this.location = location;
    }

    /**
     * The location as a fusion signal, or null when there is no location. Date fields are the
     * local calendar fields of the location time; speeds go from the location's m/s to the
     * signal's km/h.
     */
    public LocationSignal transLocationSignal() {
        // Read once, so a concurrent setLocationInternal cannot swap the location halfway through,
        // and the returned signal keeps reading this one.
        final TencentLocation loc = location;
        if (loc == null) {
            return null;
        }
        // The calendar is filled once here in the default time zone, so every date getter of the
        // returned signal reads the same instant.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(loc.getTime());
        // Motion is read once. FixLocation always returns null, so its motion and main confidence
        // come out as 0.
        final TencentMotion motion = loc.getMotion();
        return new LocationSignal() {
            public float getAccuracy() {
                return loc.getAccuracy();
            }

            public double getAltitude() {
                return loc.getAltitude();
            }

            public float getBearing() {
                return loc.getBearing();
            }

            public int getDay() {
                return calendar.get(Calendar.DAY_OF_MONTH);
            }

            public float getDeltaAngle() {
                return loc.getDeltaAngle();
            }

            public float getDeltaSpeed() {
                // m/s back to km/h, undoing the division in the signal constructor: 10 m/s gives
                // 36.
                return loc.getDeltaSpeed() * 3.6f;
            }

            public float getDirection() {
                return (float) loc.getDirection();
            }

            public int getGpsAvailable() {
                // 1 only for the gps provider; network or any other name gives 0.
                return TencentLocation.PROVIDER_GPS.equals(loc.getProvider()) ? 1 : 0;
            }

            public float getHdop() {
                // HDOP, PDOP, VDOP, satellite count and route source are not available from a
                // TencentLocation and are reported as constant 0.
                return 0;
            }

            public int getHour() {
                return calendar.get(Calendar.HOUR_OF_DAY);
            }

            public int getInOut() {
                return loc.getInOutStatus();
            }

            public int getIsEncrypted() {
                // Only coordinate type 1 counts as encrypted; any other value gives 0.
                return loc.getCoordinateType() == 1 ? 1 : 0;
            }

            public double getLatitude() {
                return loc.getLatitude();
            }

            public double getLongitude() {
                return loc.getLongitude();
            }

            public double getMainConfidence() {
                // Main confidence is taken from the motion's sub confidence.
                return motion == null ? 0 : motion.getSubConfidence();
            }

            public int getMinute() {
                return calendar.get(Calendar.MINUTE);
            }

            public int getMonth() {
                // Calendar months count from 0, so January gives 1 here.
                return calendar.get(Calendar.MONTH) + 1;
            }

            public int getMotion() {
                return motion == null ? 0 : motion.getSubType();
            }

            public float getPdop() {
                return 0;
            }

            public double getQuality() {
                return loc.getGpsQuality();
            }

            public int getSatelliteNum() {
                return 0;
            }

            public int getSecond() {
                return calendar.get(Calendar.SECOND);
            }

            public int getSourceForRoute() {
                return 0;
            }

            public float getSpeed() {
                return loc.getSpeed() * 3.6f;
            }

            public long getTickTime() {
                // Tick time is the location's elapsed realtime, which for FixLocation is when the
                // fix object was built, not when the fix was taken.
                return loc.getElapsedRealtime();
            }

            public long getTimestamp() {
                return loc.getTime();
            }

            public int getType() {
                // 1 only for network, mirroring the mapping in the signal constructor.
                return TencentLocation.PROVIDER_NETWORK.equals(loc.getProvider()) ? 1 : 0;
            }

            public float getVdop() {
                return 0;
            }

            public int getYear() {
                return calendar.get(Calendar.YEAR);
            }
        };
    }

    @Override
    public String toString() {
        // Read once, so the null check and the field reads see the same location.
        TencentLocation loc = location;
        return "TencentGeoLocation{status=" + status + ", desc=" + desc + ", timestamp=" + timestamp
                + ", triggerBackFlag=" + triggerBackFlag
                + (loc == null ? ", location=null" : ", lat=" + loc.getLatitude() + ", lng="
                + loc.getLongitude() + ", provider=" + loc.getProvider()) + '}';
    }

    /**
     * A bare position with no address or indoor details.
     */
    private static class FixLocation implements TencentLocation {
        /**
         * Starts as gps; only the signal constructor changes it.
         */
        String provider = PROVIDER_GPS;
        double latitude;
        double longitude;
        double altitude;
        float accuracy;
        float speed;
        float deltaSpeed;
        float bearing;
        float deltaAngle;
        double direction;
        long time;
        /**
         * Taken from the monotonic clock when the fix object is created.
         */
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        int gpsQuality;
        int inOutStatus;
        int coordinateType;

        public String getProvider() {
            return provider;
        }

        /**
         * Fusion and source provider both report the single provider name held here.
         */
        public String getFusionProvider() {
            return provider;
        }

        public String getSourceProvider() {
            return provider;
        }

        public int getFakeReason() {
            return 0;
        }

        public String getCityPhoneCode() {
            return null;
        }

        public String getName() {
            return null;
        }

        public String getAddress() {
            return null;
        }

        public String getNation() {
            return null;
        }

        public String getProvince() {
            return null;
        }

        public String getCity() {
            return null;
        }

        public String getDistrict() {
            return null;
        }

        public String getTown() {
            return null;
        }

        public String getVillage() {
            return null;
        }

        public String getStreet() {
            return null;
        }

        public String getStreetNo() {
            return null;
        }

        public List<TencentPoi> getPoiList() {
            return null;
        }

        public String getCityCode() {
            return null;
        }

        public int getGpsQuality() {
            return gpsQuality;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getAltitude() {
            return altitude;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public float getSpeed() {
            return speed;
        }

        public float getDeltaSpeed() {
            return deltaSpeed;
        }

        public float getBearing() {
            return bearing;
        }

        public float getDeltaAngle() {
            return deltaAngle;
        }

        public double getDirection() {
            return direction;
        }

        public long getTime() {
            return time;
        }

        public long getElapsedRealtime() {
            return elapsedRealtime;
        }

        public Integer getAreaStat() {
            return null;
        }

        public int getGPSRssi() {
            return 0;
        }

        public int getInOutStatus() {
            return inOutStatus;
        }

        public int getCoordinateType() {
            return coordinateType;
        }

        public String getIndoorBuildingId() {
            return null;
        }

        public String getIndoorBuildingFloor() {
            return null;
        }

        public String getIndoorBuildingName() {
            return null;
        }

        public int getIndoorLocationType() {
            return 0;
        }

        public TencentMotion getMotion() {
            return null;
        }

        public Bundle getExtra() {
            return null;
        }

        public int isMockGps() {
            return 0;
        }
    }
}
