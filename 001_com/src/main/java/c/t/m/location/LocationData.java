/*
 * Holds one fix as the app sees it. The constructor from an Android Location, or setSource, copies
 * position, speed, bearing, time and extras, and later setters overlay the coordinate type, mock
 * code, motion and indoor fields. Builder produces new fixes, either blank or as a copy of another
 * with a few fields replaced. copy duplicates every field, so a changed copy leaves its source
 * untouched apart from the shared motion and list elements. String fields start empty rather than
 * null, and the motion-based getters fall back to -1 or 0.0.
 */
package c.t.m.location;

import android.location.Location;
import android.os.Bundle;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentMotion;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.map.geolocation.routematch.jni.CandidateLoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One fix of the location SDK as the app receives it: the position of its source, the address
 * and indoor details when known, and the figures the fusion adds.
 */
public class LocationData implements TencentLocation {
    /**
     * Stands for "no fix"; its provider is "error".
     */
    public static final LocationData ERROR = new Builder().provider("error").build();

    /**
     * Both providers read "gps" until a source or the Builder sets them.
     */
    private String provider = "gps";
    private String sourceProvider = "gps";
    private String fusionProvider = "";
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    /**
     * Filled from the same source value as accuracy in setSource, and carried separately through
     * copy and getOriginAccuracy.
     */
    private float originAccuracy;
    private float speed;
    private float deltaSpeed;
    private float bearing;
    private float deltaAngle;
    private double direction;
    private long time;
    /**
     * Milliseconds, derived from the source's nanosecond clock.
     */
    private long elapsedRealtime;
    /**
     * Wall-clock time at which the fix was built from an Android location; 0 for a fix the Builder
     * makes from scratch.
     */
    private long callbackTime;
    private int coordinateType;
    private int sourceType;
    private int netLocType;
    private int locationType;
    /**
     * Zero means not flagged as mock; isMockGps and getFakeReason both read it.
     */
    private int mockCode;
    private int gpsQuality;
    private int gpsRssi;
    private int inOutStatus;
    private int viaStatus;
    private double viaStatusConf;
    private int mappingType;
    private float angularRate;
    private float acceleration;
    private String name = "";
    private String address = "";
    private String nation = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String cityPhoneCode = "";
    private String district = "";
    private String town = "";
    private String village = "";
    private String street = "";
    private String streetNo = "";
    private String indoorBuildingId = "";
    private String indoorBuildingFloor = "";
    private String indoorBuildingName = "";
    /**
     * -1 until setIndoor gives a type.
     */
    private int indoorLocationType = -1;
    private int indoorLevel;
    private int indoorRank;
    /**
     * May be null, in which case the motion getters return -1 or 0.0.
     */
    private TencentMotion motion;
    private String rawData = "";
    /**
     * Final and never replaced: setSource and the Builder merge into this one bundle, and getExtra
     * hands out the bundle itself, so changes made by callers show up on the fix.
     */
    private final Bundle extra = new Bundle();
    /**
     * getCandidateLocs returns this list itself; copy puts the same elements into a new list.
     */
    private final List<CandidateLoc> candidateLocs = new ArrayList<>();

    /**
     * Builds a fix, optionally starting from the fields of another one.
     */
    public static class Builder {
        /**
         * When set, build starts from a copy of this fix, so the source fix is never modified.
         */
        private LocationData from;
        private String provider;
        private String source;
        /**
         * Boxed, so null means "not given"; build then keeps the starting fix's value instead of
         * writing 0.
         */
        private Float angularRate;
        private Float acceleration;
        private Integer locationType;
        private Integer sourceType;
        private String confidence;

        public Builder from(LocationData data) {
            this.from = data;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder angularRate(float angularRate) {
            this.angularRate = angularRate;
            return this;
        }

        public Builder acceleration(float acceleration) {
            this.acceleration = acceleration;
            return this;
        }

        public Builder locationType(int locationType) {
            this.locationType = locationType;
            return this;
        }

        public Builder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /** A confidence label of the fix, kept in its extras under "confidence". */
        public Builder confidence(String confidence) {
            this.confidence = confidence;
            return this;
        }

        public LocationData build() {
            // For example, from(fix).provider("network").build() copies fix and swaps only the
            // provider, leaving sourceProvider and every other field as they were in fix.
            LocationData data = from == null ? new LocationData() : from.copy();
            if (provider != null) {
                data.provider = provider;
            }
            if (source != null) {
                data.sourceProvider = source;
            }
            if (angularRate != null) {
                data.angularRate = angularRate;
            }
            if (acceleration != null) {
                data.acceleration = acceleration;
            }
            if (locationType != null) {
                data.locationType = locationType;
            }
            if (sourceType != null) {
                data.sourceType = sourceType;
            }
            if (confidence != null) {
                // The label is added into the extras, so on a copied fix it replaces any earlier
                // "confidence" entry and keeps the other keys.
                data.extra.putString("confidence", confidence);
            }
            return data;
        }
    }

    /**
     * Everything keeps its default: both providers "gps", strings empty, numbers 0 and indoor type
     * -1.
     */
    public LocationData() {
    }

    /**
     * A fix taken from an Android location, in the given coordinate type (0 WGS-84, 1 GCJ-02).
     */
    public LocationData(Location location, int coordinateType) {
        setSource(location);
        // A null provider falls back to "gps"; setSource handles a null for sourceProvider by
        // keeping the current value, which is also "gps" on a new fix.
        provider = location.getProvider() == null ? "gps" : location.getProvider();
        // Stored as given: this constructor converts nothing, so latitude and longitude are
        // exactly what the Location held.
        this.coordinateType = coordinateType;
        callbackTime = System.currentTimeMillis();
    }

    public LocationData copy() {
        // The copy is built field by field; extra and candidateLocs are final, so they are filled
        // rather than assigned.
        LocationData data = new LocationData();
        data.provider = provider;
        data.sourceProvider = sourceProvider;
        data.fusionProvider = fusionProvider;
        data.latitude = latitude;
        data.longitude = longitude;
        data.altitude = altitude;
        data.accuracy = accuracy;
        data.originAccuracy = originAccuracy;
        data.speed = speed;
        data.deltaSpeed = deltaSpeed;
        data.bearing = bearing;
        data.deltaAngle = deltaAngle;
        data.direction = direction;
        data.time = time;
        data.elapsedRealtime = elapsedRealtime;
        data.callbackTime = callbackTime;
        data.coordinateType = coordinateType;
        data.sourceType = sourceType;
        data.netLocType = netLocType;
        data.locationType = locationType;
        data.mockCode = mockCode;
        data.gpsQuality = gpsQuality;
        data.gpsRssi = gpsRssi;
        data.inOutStatus = inOutStatus;
        data.viaStatus = viaStatus;
        data.viaStatusConf = viaStatusConf;
        data.mappingType = mappingType;
        data.angularRate = angularRate;
        data.acceleration = acceleration;
        data.name = name;
        data.address = address;
        data.nation = nation;
        data.province = province;
        data.city = city;
        data.cityCode = cityCode;
        data.cityPhoneCode = cityPhoneCode;
        data.district = district;
        data.town = town;
        data.village = village;
        data.street = street;
        data.streetNo = streetNo;
        data.indoorBuildingId = indoorBuildingId;
        data.indoorBuildingFloor = indoorBuildingFloor;
        data.indoorBuildingName = indoorBuildingName;
        data.indoorLocationType = indoorLocationType;
        data.indoorLevel = indoorLevel;
        data.indoorRank = indoorRank;
        // The motion object is shared by both fixes.
        data.motion = motion;
        data.rawData = rawData;
        // Entries are merged into the new fix's own bundle and list, so adding to either one later
        // does not affect the other, while the element objects themselves are shared.
        data.extra.putAll(extra);
        data.candidateLocs.addAll(candidateLocs);
        return data;
    }

    /**
     * Takes position, motion and time of the Android location this fix comes from.
     */
    public void setSource(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        accuracy = location.getAccuracy();
        originAccuracy = location.getAccuracy();
        speed = location.getSpeed();
        bearing = location.getBearing();
        time = location.getTime();
        // Integer division by 1,000,000 turns nanoseconds into milliseconds; for example,
        // 2,500,000,000 ns gives 2500 ms.
        elapsedRealtime = location.getElapsedRealtimeNanos() / 1000000L;
        // A null provider keeps the previous source provider instead of overwriting it with null.
        sourceProvider = location.getProvider() == null ? sourceProvider : location.getProvider();
        if (location.getExtras() != null) {
            // Merges rather than replaces, so earlier extras such as a "confidence" label survive
            // unless the location carries the same key.
            extra.putAll(location.getExtras());
        }
    }

    public void setLatLng(double latitude, double longitude) {
        // Only the coordinates change; the coordinate type is left as it is, so callers set it
        // separately, as onLocation does after converting.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setMockCode(int mockCode) {
        this.mockCode = mockCode;
    }

    public void setMotion(TencentMotion motion) {
        this.motion = motion;
    }

    public void setIndoor(String buildingId, String floor, int locationType, int level, int rank) {
        // A null building id or floor is stored as the empty string, matching the other string
        // fields.
        this.indoorBuildingId = buildingId == null ? "" : buildingId;
        this.indoorBuildingFloor = floor == null ? "" : floor;
        this.indoorLocationType = locationType;
        this.indoorLevel = level;
        this.indoorRank = rank;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public String getFusionProvider() {
        return fusionProvider;
    }

    @Override
    public String getSourceProvider() {
        return sourceProvider;
    }

    @Override
    public int getFakeReason() {
        return mockCode;
    }

    @Override
    public String getCityPhoneCode() {
        return cityPhoneCode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getNation() {
        return nation;
    }

    @Override
    public String getProvince() {
        return province;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getDistrict() {
        return district;
    }

    @Override
    public String getTown() {
        return town;
    }

    @Override
    public String getVillage() {
        return village;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getStreetNo() {
        return streetNo;
    }

    @Override
    public List<TencentPoi> getPoiList() {
        // Always an empty list. Collections.emptyList is immutable, so callers cannot add to it.
        return Collections.emptyList();
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }

    @Override
    public int getGpsQuality() {
        return gpsQuality;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    public float getOriginAccuracy() {
        return originAccuracy;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getDeltaSpeed() {
        return deltaSpeed;
    }

    @Override
    public float getBearing() {
        return bearing;
    }

    @Override
    public float getDeltaAngle() {
        return deltaAngle;
    }

    @Override
    public double getDirection() {
        return direction;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public long getCallbackTime() {
        return callbackTime;
    }

    @Override
    public Integer getAreaStat() {
        // Always null.
        return null;
    }

    @Override
    public int getGPSRssi() {
        return gpsRssi;
    }

    @Override
    public int getInOutStatus() {
        return inOutStatus;
    }

    @Override
    public int getCoordinateType() {
        return coordinateType;
    }

    @Override
    public String getIndoorBuildingId() {
        return indoorBuildingId;
    }

    @Override
    public String getIndoorBuildingFloor() {
        return indoorBuildingFloor;
    }

    @Override
    public String getIndoorBuildingName() {
        return indoorBuildingName;
    }

    @Override
    public int getIndoorLocationType() {
        return indoorLocationType;
    }

    public int getIndoorLevel() {
        return indoorLevel;
    }

    public int getIndoorRank() {
        return indoorRank;
    }

    @Override
    public TencentMotion getMotion() {
        return motion;
    }

    @Override
    public Bundle getExtra() {
        return extra;
    }

    @Override
    public int isMockGps() {
        // Any nonzero code, whatever its value, maps to 1.
        return mockCode != 0 ? 1 : 0;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getNetLocType() {
        return netLocType;
    }

    public int getViaStatus() {
        return viaStatus;
    }

    public double getViaStatusConf() {
        return viaStatusConf;
    }

    public int getMappingType() {
        return mappingType;
    }

    public List<CandidateLoc> getCandidateLocs() {
        return candidateLocs;
    }

    public String getRawData() {
        return rawData;
    }

    public int getMainType() {
        // Only an ActivityEvent motion carries a main type; any other motion, or none, gives -1.
        return motion instanceof ActivityEvent ? ((ActivityEvent) motion).getMainType() : -1;
    }

    public double getMainConfidence() {
        return motion instanceof ActivityEvent ? ((ActivityEvent) motion).getMainConfidence() : 0.0;
    }

    public int getSubType() {
        // Unlike the main type, any non-null motion answers here.
        return motion == null ? -1 : motion.getSubType();
    }

    public double getSubConfidence() {
        return motion == null ? 0.0 : motion.getSubConfidence();
    }

    @Override
    public String toString() {
        // Prints the position fields only, with no address or extras.
        return "LocationData{" + provider + "," + latitude + "," + longitude + "," + accuracy + ","
                + speed + "," + bearing + "," + time + "," + coordinateType + "}";
    }
}
