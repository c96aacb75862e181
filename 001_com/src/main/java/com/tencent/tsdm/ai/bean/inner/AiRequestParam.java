/*
 * Holds the fields of an AI request and turns them into JSON objects and string-keyed maps. The
 * outer class keeps request, signing, scene and user fields. The nested types ExtraParam, Gps,
 * MatchGps, NaviGuideConfig and UserData each build their own JSONObject. A parent calls a child's
 * toJson only when that child is non-null. toMap emits every top-level field, while toSignMap
 * emits a seven-entry subset. No type validates its input, so callers fill each bean through
 * setters before serializing it.
 */
package com.tencent.tsdm.ai.bean.inner;

import com.tencent.tsdm.ai.bean.SceneData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable bean with no constructor logic: every field starts at null, false or 0 until its setter
 * runs, and nothing checks that required fields were set before toMap or toSignMap is called.
 */
public class AiRequestParam {
    private String agentName;
    private String appId;
    private boolean craftAi;
    private String extraParam;
    private String reqId;
    private SceneData sceneData;
    private String sessionId;
    private String sign;
    private String signSource;
    private int signVersion;
    private String source;
    private boolean stream;
    /**
     * timestamp and ts are two distinct longs written under separate keys by toMap; toSignMap
     * carries only timestamp.
     */
    private long timestamp;
    private long ts;
    /**
     * Serialized through UserData.toJson in toMap and left out of toSignMap entirely.
     */
    private UserData userData;
    private String userInput;
    private String version;

    /**
     * Builds the nested extra-parameter JSON object through its own toJson; the outer class
     * carries extra data only as the extraParam string.
     */
    public static class ExtraParam {
        private String agentName;
        private boolean aiRoute;
        private String context;
        private boolean flexibleFallback;
        private String fromPage;
        private Gps gps;
        private MatchGps matchGps;
        private NaviGuideConfig naviGuideConfig;
        private String platform;
        private double rotateAngle;
        private Object screenPoints;
        private String sdkData;
        private boolean sync;
        private String trafficRequest;
        private Object vehicle;

        public String getAgentName() {
            return this.agentName;
        }

        public String getContext() {
            return this.context;
        }

        public String getFromPage() {
            return this.fromPage;
        }

        public Gps getGps() {
            return this.gps;
        }

        public MatchGps getMatchGps() {
            return this.matchGps;
        }

        public NaviGuideConfig getNaviGuideConfig() {
            return this.naviGuideConfig;
        }

        public String getPlatform() {
            return this.platform;
        }

        public double getRotateAngle() {
            return this.rotateAngle;
        }

        public Object getScreenPoints() {
            return this.screenPoints;
        }

        public String getSdkData() {
            return this.sdkData;
        }

        public String getTrafficRequest() {
            return this.trafficRequest;
        }

        public Object getVehicle() {
            return this.vehicle;
        }

        public boolean isAiRoute() {
            return this.aiRoute;
        }

        public boolean isFlexibleFallback() {
            return this.flexibleFallback;
        }

        public boolean isSync() {
            return this.sync;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setAiRoute(boolean aiRoute) {
            this.aiRoute = aiRoute;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setFlexibleFallback(boolean flexibleFallback) {
            this.flexibleFallback = flexibleFallback;
        }

        public void setFromPage(String fromPage) {
            this.fromPage = fromPage;
        }

        public void setGps(Gps gps) {
            this.gps = gps;
        }

        public void setMatchGps(MatchGps matchGps) {
            this.matchGps = matchGps;
        }

        public void setNaviGuideConfig(NaviGuideConfig naviGuideConfig) {
            this.naviGuideConfig = naviGuideConfig;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setRotateAngle(double rotateAngle) {
            this.rotateAngle = rotateAngle;
        }

        public void setScreenPoints(Object screenPoints) {
            this.screenPoints = screenPoints;
        }

        public void setSdkData(String sdkData) {
            this.sdkData = sdkData;
        }

        public void setSync(boolean sync) {
            this.sync = sync;
        }

        public void setTrafficRequest(String trafficRequest) {
            this.trafficRequest = trafficRequest;
        }

        public void setVehicle(Object vehicle) {
            this.vehicle = vehicle;
        }

        /**
         * org.json's put removes a key when its value is null, so every null String, Object or
         * child field is left out of the result, while the three booleans and rotateAngle are
         * always written. Example: with only fromPage set to "home", the output holds from_page
         * "home", flexible_fallback false, sync false, ai_route false and rotateAngle 0.0, and no
         * other keys.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // Keys are written exactly as spelled here and mix styles: screenPoints and
            // rotateAngle are camelCase while the rest are snake_case, so renaming any string
            // changes the output shape.
            jsonObject.put("from_page", this.fromPage);
            jsonObject.put("platform", this.platform);
            jsonObject.put("context", this.context);
            jsonObject.put("agent_name", this.agentName);
            jsonObject.put("sdk_data", this.sdkData);
            jsonObject.put("flexible_fallback", this.flexibleFallback);
            jsonObject.put("sync", this.sync);
            jsonObject.put("ai_route", this.aiRoute);
            // vehicle and screenPoints go in as plain Objects; if either is a Double or Float that
            // is NaN or infinite, put throws JSONException.
            jsonObject.put("vehicle", this.vehicle);
            jsonObject.put("screenPoints", this.screenPoints);
            Gps gps = this.gps;
            // The child's toJson runs before put, so a JSONException from Gps aborts this whole
            // call, while a null gps simply drops the gps key; the same holds for match_gps and
            // navi_guide below.
            jsonObject.put("gps", gps != null ? gps.toJson() : null);
            // put rejects a NaN or infinite double with JSONException, so rotateAngle must be
            // finite for serialization to succeed.
            jsonObject.put("rotateAngle", this.rotateAngle);
            MatchGps matchGps = this.matchGps;
            jsonObject.put("match_gps", matchGps != null ? matchGps.toJson() : null);
            jsonObject.put("traffic_request", this.trafficRequest);
            NaviGuideConfig naviGuideConfig = this.naviGuideConfig;
            // Written under navi_guide, which differs from the field name naviGuideConfig.
            jsonObject.put("navi_guide", naviGuideConfig != null ? naviGuideConfig.toJson() : null);
            return jsonObject;
        }
    }

    /**
     * Location sample in which coordinates, altitude, accuracy, direction and speed are ints while
     * time and sensorDirection are doubles.
     */
    public static class Gps {
        private int accuracy;
        private int altitude;
        private int direction;
        private int lat;
        private int lng;
        private int locateType;
        private double sensorDirection;
        private int speed;
        private double time;

        public int getAccuracy() {
            return this.accuracy;
        }

        public int getAltitude() {
            return this.altitude;
        }

        public int getDirection() {
            return this.direction;
        }

        public int getLat() {
            return this.lat;
        }

        public int getLng() {
            return this.lng;
        }

        public int getLocateType() {
            return this.locateType;
        }

        public double getSensorDirection() {
            return this.sensorDirection;
        }

        public int getSpeed() {
            return this.speed;
        }

        public double getTime() {
            return this.time;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public void setAltitude(int altitude) {
            this.altitude = altitude;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setLat(int lat) {
            this.lat = lat;
        }

        public void setLng(int lng) {
            this.lng = lng;
        }

        public void setLocateType(int locateType) {
            this.locateType = locateType;
        }

        public void setSensorDirection(double sensorDirection) {
            this.sensorDirection = sensorDirection;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public void setTime(double time) {
            this.time = time;
        }

        /**
         * All nine keys are always present because no field is nullable; a NaN or infinite time or
         * sensorDirection makes put throw JSONException, which the caller ExtraParam.toJson passes
         * on.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lng", this.lng);
            jsonObject.put("lat", this.lat);
            jsonObject.put("altitude", this.altitude);
            jsonObject.put("accuracy", this.accuracy);
            jsonObject.put("direction", this.direction);
            jsonObject.put("speed", this.speed);
            jsonObject.put("time", this.time);
            jsonObject.put("locateType", this.locateType);
            jsonObject.put("sensorDirection", this.sensorDirection);
            return jsonObject;
        }
    }

    /**
     * Reduced position carrying only lat, lng and direction as ints.
     */
    public static class MatchGps {
        private int direction;
        private int lat;
        private int lng;

        public int getDirection() {
            return this.direction;
        }

        public int getLat() {
            return this.lat;
        }

        public int getLng() {
            return this.lng;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public void setLat(int lat) {
            this.lat = lat;
        }

        public void setLng(int lng) {
            this.lng = lng;
        }

        /**
         * Always yields exactly these three keys, since all are primitives.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lat", this.lat);
            jsonObject.put("lng", this.lng);
            jsonObject.put("direction", this.direction);
            return jsonObject;
        }
    }

    /**
     * Unlike the other nested types it exposes public fields with initial values, so a freshly
     * built instance already serializes keep_receive true and from_page "navi" without any setter
     * call.
     */
    public static class NaviGuideConfig {
        public String content = "";
        public boolean keepReceive = true;
        public String fromPage = "navi";

        public JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            // Assigning null to content or fromPage drops that key, because put removes null
            // values.
            jsonObject.put("content", this.content);
            jsonObject.put("keep_receive", this.keepReceive);
            jsonObject.put("from_page", this.fromPage);
            return jsonObject;
        }
    }

    /**
     * User identity and user position; the String fields drop out of toJson when null, while
     * user_lat, user_lng and user_type are always written.
     */
    public static class UserData {
        private String platform;
        private String qimei;
        private String qimei36;
        private String userCity;
        private String userId;
        private double userLat;
        private double userLng;
        private int userType;

        public String getPlatform() {
            return this.platform;
        }

        public String getQimei() {
            return this.qimei;
        }

        public String getQimei36() {
            return this.qimei36;
        }

        public String getUserCity() {
            return this.userCity;
        }

        public String getUserId() {
            return this.userId;
        }

        public double getUserLat() {
            return this.userLat;
        }

        public double getUserLng() {
            return this.userLng;
        }

        public int getUserType() {
            return this.userType;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setQimei(String qimei) {
            this.qimei = qimei;
        }

        public void setQimei36(String qimei36) {
            this.qimei36 = qimei36;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLat(double userLat) {
            this.userLat = userLat;
        }

        public void setUserLng(double userLng) {
            this.userLng = userLng;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public JSONObject toJson() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", this.platform);
            jsonObject.put("qimei", this.qimei);
            jsonObject.put("qimei36", this.qimei36);
            jsonObject.put("user_city", this.userCity);
            jsonObject.put("user_id", this.userId);
            // user_lat and user_lng must be finite: a NaN or infinite value makes put throw
            // JSONException, which also aborts the outer toMap.
            jsonObject.put("user_lat", this.userLat);
            jsonObject.put("user_lng", this.userLng);
            jsonObject.put("user_type", this.userType);
            return jsonObject;
        }
    }

    public String getAgentName() {
        return this.agentName;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getExtraParam() {
        return this.extraParam;
    }

    public ExtraParam getParsedExtraParam() {
        return null;
    }

    public String getReqId() {
        return this.reqId;
    }

    public SceneData getSceneData() {
        return this.sceneData;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSignSource() {
        return this.signSource;
    }

    public int getSignVersion() {
        return this.signVersion;
    }

    public String getSource() {
        return this.source;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getTs() {
        return this.ts;
    }

    public UserData getUserData() {
        return this.userData;
    }

    public String getUserInput() {
        return this.userInput;
    }

    public String getVersion() {
        return this.version;
    }

    public boolean isCraftAi() {
        return this.craftAi;
    }

    public boolean isStream() {
        return this.stream;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCraftAi(boolean craftAi) {
        this.craftAi = craftAi;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSceneData(SceneData sceneData) {
        this.sceneData = sceneData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignSource(String signSource) {
        this.signSource = signSource;
    }

    public void setSignVersion(int signVersion) {
        this.signVersion = signVersion;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStream(boolean stream) {
        this.stream = stream;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns a fresh HashMap holding all 17 top-level keys on every call. Unlike JSONObject, a
     * HashMap keeps null values, so an unset field appears as a key mapped to null rather than
     * being absent. SceneData and UserData are converted to JSON here, and any JSONException they
     * throw propagates out of this method.
     */
    public Map<String, Object> toMap() throws JSONException {
        HashMap hashMap = new HashMap();
        hashMap.put("agent_name", this.agentName);
        hashMap.put("app_id", this.appId);
        // extraParam is a string and goes into the map unchanged; it is neither parsed nor built
        // from ExtraParam here.
        hashMap.put("extra_param", this.extraParam);
        SceneData sceneData = this.sceneData;
        // scene_data holds whatever SceneData.toJson returns, or a null-valued entry when
        // sceneData is unset.
        hashMap.put("scene_data", sceneData != null ? sceneData.toJson() : null);
        hashMap.put("req_id", this.reqId);
        // This key is camelCase and craftai below is all lowercase, unlike the other snake_case
        // keys; the spellings must stay exactly as written for the output to keep its shape.
        hashMap.put("sessionId", this.sessionId);
        // Primitives are boxed explicitly, so the map holds Boolean, Integer and Long values
        // rather than strings.
        hashMap.put("craftai", Boolean.valueOf(this.craftAi));
        hashMap.put("sign", this.sign);
        hashMap.put("sign_source", this.signSource);
        hashMap.put("sign_version", Integer.valueOf(this.signVersion));
        hashMap.put("source", this.source);
        hashMap.put("stream", Boolean.valueOf(this.stream));
        hashMap.put("timestamp", Long.valueOf(this.timestamp));
        hashMap.put("ts", Long.valueOf(this.ts));
        UserData userData = this.userData;
        hashMap.put("user_data", userData != null ? userData.toJson() : null);
        hashMap.put("user_input", this.userInput);
        hashMap.put("version", this.version);
        return hashMap;
    }

    /**
     * Builds a separate seven-entry map of app_id, req_id, sign, sign_source, sign_version, source
     * and timestamp, leaving out user, scene, session and input data. The sign entry itself is
     * included, and null strings stay as null-valued keys. It declares JSONException, but nothing
     * in its body can throw it.
     */
    public Map<String, Object> toSignMap() throws JSONException {
        HashMap hashMap = new HashMap();
        hashMap.put("app_id", this.appId);
        hashMap.put("req_id", this.reqId);
        hashMap.put("sign", this.sign);
        hashMap.put("sign_source", this.signSource);
        hashMap.put("sign_version", Integer.valueOf(this.signVersion));
        hashMap.put("source", this.source);
        hashMap.put("timestamp", Long.valueOf(this.timestamp));
        return hashMap;
    }
}
