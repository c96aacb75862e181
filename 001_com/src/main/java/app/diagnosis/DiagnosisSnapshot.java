/*
 * Holds the latest diagnosis sections as plain mutable objects. DiagnosisManager builds a fresh
 * section object on each tick and assigns it to the matching field, and each section's toString
 * gives the text of its part of the log line. The text has the form "{ key:value,...}" with
 * unquoted keys and nested sections inlined, so it is not JSON, and several keys differ from the
 * field names.
 */
package app.diagnosis;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

public class DiagnosisSnapshot {
    /**
     * Any section can be null: before its first build, after buildLocationInfo finds no match
     * result, or after clearNaviInfo.
     */
    public LocationInfo2 locationInfo;
    public MapInfo mapInfo;
    public NaviInfo naviInfo;
    public SignalInfo signalInfo;
    public NetworkInfo2 networkInfo;
    public AppInfo2 appInfo;

    public DiagnosisSnapshot() {
    }

    /**
     * The counts are doubles, so they print with a decimal part, such as 3.0; the output keys are
     * isConnected, successCnt, failCnt, mqttMsg and mqttServerState.
     */
    public static class NetworkInfo2 {
        public boolean connected;
        public double failCount;
        public String mqttMessage;
        public String mqttServerState;
        public double successCount;

        @Override
        @NonNull
        public String toString() {
            return "{ isConnected:" +
                    this.connected +
                    ",successCnt:" +
                    this.successCount +
                    ",failCnt:" +
                    this.failCount +
                    ",mqttMsg:" +
                    this.mqttMessage +
                    ",mqttServerState:" +
                    this.mqttServerState +
                    "}";
        }
    }

    /**
     * Both times are printed as raw longs without formatting; 0 means no callback has arrived yet.
     */
    public static class SignalInfo {
        public long lastGeoTimestamp;
        public long lastGsvTimestamp;
        public String frameRateDesc;

        @Override
        @NonNull
        public String toString() {
            // As in the other sections, a colon follows "frameRateDesc" and separates the key from
            // its value.
            return "{lastGeoTimestamp:" + this.lastGeoTimestamp + ",lastGsvTimestamp:" + this.lastGsvTimestamp + ",frameRateDesc:" + this.frameRateDesc + "}";
        }
    }

    /**
     * The two-argument constructor sets heading to 0, so a fallback point prints as {
     * longitude:0.0,latitude:0.0,heading:0.0}.
     */
    public static class GeoPoint {
        public double longitude;
        public double latitude;
        public double heading;

        public GeoPoint(double lng, double lat) {
            this(lng, lat, 0);
        }

        public GeoPoint(double longitude, double latitude, double heading) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.heading = heading;
        }

        @Override
        @NonNull
        public String toString() {
            return "{ longitude:" + this.longitude + ",latitude:" + this.latitude + ",heading:" + this.heading + "}";
        }
    }

    /**
     * Every field prints as a double except mapType; a section built before any camera position
     * prints only zeros.
     */
    public static class MapInfo {
        public double scaleLevel;
        public double zalneVan;
        public double fovAngle;
        public int mapType;

        @Override
        @NonNull
        public String toString() {
            return "{ scaleLevel:" + this.scaleLevel + ",zalneVan:" + this.zalneVan + ",fovAngle:" + this.fovAngle + ",mapType:" + this.mapType + "}";
        }
    }

    /**
     * intersectionName is printed under the key interSectionName; position prints as nested
     * GeoPoint text, or as null when unset.
     */
    public static class IntersectionInfo {
        public GeoPoint position;
        public int intersectionType;
        public int remainSeconds;
        public int remainDistance;
        public int newRemainDistance;
        public String intersectionName;
        public int specIntersectionType;

        @Override
        @NonNull
        public String toString() {
            return "{ position:" +
                    this.position +
                    ",intersectionType:" +
                    this.intersectionType +
                    ",specIntersectionType:" +
                    this.specIntersectionType +
                    ",remainSeconds:" +
                    this.remainSeconds +
                    ",remainDistance:" +
                    this.remainDistance +
                    ",newRemainDistance:" +
                    this.newRemainDistance +
                    ",interSectionName:" +
                    this.intersectionName +
                    "}";
        }
    }

    /**
     * showHintTypes starts as an empty array, so Arrays.toString prints [] rather than null when
     * no guidance was read; curPos and nextCloseIntersection may be null and then print as null.
     */
    public static class NaviInfo {
        public int naviMode;

        public String routeId;
        public int roadClass;
        public String roadName;
        public GeoPoint curPos;
        public IntersectionInfo nextIntersection;
        public IntersectionInfo nextCloseIntersection;
        public int totalRemainSeconds;
        public int totalRemainDistance;
        public int[] showHintTypes = {};

        @Override
        @NonNull
        public String toString() {
            return "{ naviMode:" +
                    this.naviMode +
                    ",roadClass:" +
                    this.roadClass +
                    ",routeId:" +
                    this.routeId +
                    ",roadName:" +
                    this.roadName +
                    ",curPos:" +
                    this.curPos +
                    ",nextIntersection:" +
                    this.nextIntersection +
                    ",nextCloseIntersection:" +
                    this.nextCloseIntersection +
                    ",totalRemainSeconds:" +
                    this.totalRemainSeconds +
                    ",totalRemainDistance:" +
                    this.totalRemainDistance +
                    ",showHintType:" +
                    Arrays.toString(this.showHintTypes) +
                    "}";
        }
    }

    public static class LocationInfo2 {
        public GeoPoint originPosition;
        public GeoPoint roadMatchPosition;
        public int locationMode;
        public GeoPoint routeMatchPosition;
        public ArrayList<Integer> sceneResult;
        public int posFusionType;
        public boolean isGpsAvailable;
        public int laneMatchResult;

        /**
         * All three positions start at (0, 0), so toString prints null for them only if a caller
         * assigns null.
         */
        public LocationInfo2() {
            this.originPosition = new GeoPoint(0, 0);
            this.roadMatchPosition = new GeoPoint(0, 0);
            this.routeMatchPosition = new GeoPoint(0, 0);
        }

        @Override
        @NonNull
        public String toString() {
            return "{ locationMode:" +
                    this.locationMode +
                    ",posFusionType:" +
                    this.posFusionType +
                    ",sceneResult:" +
                    this.sceneResult +
                    ",isGpsAvailable:" +
                    this.isGpsAvailable +
                    ",laneMatchResult:" +
                    this.laneMatchResult +
                    ",originPosition:" +
                    this.originPosition +
                    ",roadMatchPosition:" +
                    this.roadMatchPosition +
                    ",routeMatchPosition:" +
                    this.routeMatchPosition +
                    "}";
        }
    }

    /**
     * All four values are strings and print as null when unset.
     */
    public static class AppInfo2 {
        public String wecarId;
        public String qimei36;
        public String appVersion;
        public String channel;

        @Override
        @NonNull
        public String toString() {
            return "{ appVersion:" + appVersion + ",wecarId:" + wecarId + ",qimei36:" + this.qimei36 + ",channel:" + this.channel + "}";
        }
    }
}
