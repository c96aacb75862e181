/*
 * Holds the process-wide link between Java and the native service configuration. One ServiceConfig
 * is built eagerly when the class loads, and its constructor calls nativeNew. The init,
 * initTruckReqParams and getter methods pass AppConfig, TruckReqParams, NetworkConfig and
 * AccountConfig objects to or from native code. AppConfig and TruckReqParams are plain holders
 * filled by setters before they are handed over, while AccountConfig exposes getters only. Account
 * and network changes go to native code through the two observer objects the singleton owns, whose
 * methods are all native.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.plog.NativeClassBase;

import java.util.HashMap;

public class ServiceConfig extends NativeClassBase {

    /**
     * Created during class initialisation, so nativeNew runs the first time ServiceConfig is used;
     * getInstance never returns null and this class never builds a second instance.
     */
    private static ServiceConfig instance = new ServiceConfig();
    /**
     * Each observer is created once with the singleton, so its getter hands every caller the same
     * object.
     */
    private AccountObserver accountObserver = new AccountObserver();

    private NetworkObserver networkObserver = new NetworkObserver();

    /**
     * Private so the static instance is the only one; nativeNew runs here, before any other method
     * of the instance can be called.
     */
    private ServiceConfig() {nativeNew();}

    public static ServiceConfig getInstance() {
        return instance;
    }

    @Override
    public native void nativeNew();

    /**
     * AppConfig setters other than setQimei36 only write Java fields, so changes made to the
     * object after init call no native code.
     */
    public native void init(final AppConfig config);

    public native NetworkConfig getNet();

    public native AppConfig getAppConfig();

    public native AccountConfig getAccountConfig();

    /**
     * TruckReqParams is handed over the same way; its setters are plain field writes with no
     * native call.
     */
    public native void initTruckReqParams (final TruckReqParams params);

    public native TruckReqParams getTruckReqParams ();
    /**
     * Configuration passed to init. Fields start at the defaults below; those without an
     * initialiser start as null, 0 or false, for example userId, token, appId, url and
     * groupChatAppId.
     */
    public static class AppConfig {
        private String userId;
        private String sessionId;
        private String token;
        /**
         * String defaults for device type, OS, language, offline version, platform and engine stay
         * in place unless the matching setter replaces them; offlineVersion is the text "0", not a
         * number.
         */
        private String deviceType = "wecar";
        private String deviceName;
        private String imei;
        private String osVersion = "android";
        private String language = "zh-cn";
        private String appId;
        private String offlineVersion = "0";
        private String offlineDataPath;
        /**
         * Numeric defaults such as sdkVersionCode and hdPVersion are stored as they stand; nothing
         * in this class checks their range.
         */
        private int sdkVersionCode = 2000;
        private String sdkVersionName;
        private String platform = "pangu";
        private String engine = "pangu";
        private boolean authEnabled = true;
        private boolean hwpEnabled = true;
        private boolean laneGuideEnabled = true;
        private boolean laneMatchAngle = true;
        private boolean localRecordEnabled = false;
        private String localRecordPath = "";
        private String appVer;
        /**
         * The percentage fields are plain ints with no bounds check; batteryWarningPercent and
         * destinationLowestPowerPercent start at -1, while the other three start at positive
         * values.
         */
        private int chargePercent = 85;
        private int chargePercentLowest = 10;
        private String channel;
        private int globalLowestPowerPercent = 10;
        private int batteryWarningPercent = -1;
        private int destinationLowestPowerPercent = -1;
        private int region = 0;
        private int coordSys = 0;
        /**
         * Read and written through getCustomHost and setCustomHost, not under its own name; the
         * setter keeps the caller's map object, so later changes to that map show through the
         * getter.
         */
        private HashMap<Integer, String> url;
        private String testUrl;
        private boolean highFreqMatchPosEnabled = false;
        private boolean adCockpitMapDataEnabled = false;
        private String installId;
        private String qimei36;
        private int hdPVersion = 4;
        private String arrowColorStyle = "";
        private int locationPlatformType = 0;
        private boolean ttsHdEnable = false;
        private long groupChatAppId;
        private boolean groupChatEnable = false;
        private boolean travelAssistantEnable = false;
        /**
         * Starts as null; getCurrencyTable and setCurrencyTable share the caller's map in the same
         * way.
         */
        private HashMap<Integer, MultiLangCurrency> currencyTable;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public HashMap<Integer, MultiLangCurrency> getCurrencyTable() {
            return currencyTable;
        }

        public void setCurrencyTable(HashMap<Integer, MultiLangCurrency> currencyTable) {
            this.currencyTable = currencyTable;
        }

        public boolean getTtsHdEnable() {
            return ttsHdEnable;
        }

        public void setTtsHdEnable(boolean ttsHdEnable) {
            this.ttsHdEnable = ttsHdEnable;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public HashMap<Integer, String> getCustomHost() {
            return url;
        }

        public void setCustomHost(HashMap<Integer, String> url) {
            this.url = url;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getOfflineVersion() {
            return offlineVersion;
        }

        public void setOfflineVersion(String offlineVersion) {
            this.offlineVersion = offlineVersion;
        }

        public String getOfflineDataPath() {
            return offlineDataPath;
        }

        public void setOfflineDataPath(String offlineDataPath) {
            this.offlineDataPath = offlineDataPath;
        }

        public int getSdkVersionCode() {
            return sdkVersionCode;
        }

        public void setSdkVersionCode(int sdkVersionCode) {
            this.sdkVersionCode = sdkVersionCode;
        }

        public String getSdkVersionName() {
            return sdkVersionName;
        }

        public void setSdkVersionName(String sdkVersionName) {
            this.sdkVersionName = sdkVersionName;
        }

        public String getPlatform() {
            return platform;
        }

        /**
         * Still assigns the field, so getPlatform returns whatever was last set here.
         */
        @Deprecated
        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getEngine() {
            return engine;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }

        public boolean isAuthEnabled() {
            return authEnabled;
        }

        public void setAuthEnabled(boolean authEnabled) {
            this.authEnabled = authEnabled;
        }

        public boolean isHWPEnabled() {
            return hwpEnabled;
        }

        public void setHWPEnabled(boolean hwpEnabled) {
            this.hwpEnabled = hwpEnabled;
        }

        public boolean isLaneGuideEnabled() {
            return laneGuideEnabled;
        }

        public void setLaneGuideEnabled(boolean laneGuideEnabled) {
            this.laneGuideEnabled = laneGuideEnabled;
        }


        /**
         * The getter begins with a capital I, while the setter is setLaneMatchAngleEnabled; both
         * use the laneMatchAngle field, default true.
         */
        public boolean IsLaneMatchAngleEnabled() {
            return laneMatchAngle;
        }

        public void setLaneMatchAngleEnabled(boolean laneMatchAngle) {
            this.laneMatchAngle = laneMatchAngle;
        }

        public boolean isLocalRecordEnabled() {
            return localRecordEnabled;
        }

        public void setLocalRecordEnabled(boolean localRecordEnabled) {
            this.localRecordEnabled = localRecordEnabled;
        }

        public String getLocalRecordPath() {
            return localRecordPath;
        }

        public void setLocalRecordPath(String localRecordPath) {
            this.localRecordPath = localRecordPath;
        }

        public String getAppVer() {
            return appVer;
        }

        public void setAppVer(String appVer) {
            this.appVer = appVer;
        }

        public int getChargePercent() {
            return chargePercent;
        }

        public void setChargePercent(int chargePercent) {
            this.chargePercent = chargePercent;
        }

        public int getChargePercentLowest() {
            return chargePercentLowest;
        }

        public void setChargePercentLowest(int chargePercentLowest) {
            this.chargePercentLowest = chargePercentLowest;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getGlobalLowestPowerPercent() {
            return globalLowestPowerPercent;
        }

        public void setGlobalLowestPowerPercent(int globalLowestPowerPercent) {
            this.globalLowestPowerPercent = globalLowestPowerPercent;
        }

        public int getBatteryWarningPercent() {
            return batteryWarningPercent;
        }

        public void setBatteryWarningPercent(int batteryWarningPercent) {
            this.batteryWarningPercent = batteryWarningPercent;
        }

        public int getDestinationLowestPowerPercent() {
            return destinationLowestPowerPercent;
        }

        public void setDestinationLowestPowerPercent(int destinationLowestPowerPercent) {
            this.destinationLowestPowerPercent = destinationLowestPowerPercent;
        }

        public int getRegion() {
            return region;
        }

        public void setRegion(int region) {
            this.region = region;
        }

        public int getCoordSys() {
            return coordSys;
        }

        public void setCoordSys(int coordSys) {
            this.coordSys = coordSys;
        }

        public boolean isHighFreqMatchPosEnabled() {
            return highFreqMatchPosEnabled;
        }

        public void setHighFreqMatchPosEnabled(boolean highFreqMatchPosEnabled) {
            this.highFreqMatchPosEnabled = highFreqMatchPosEnabled;
        }

        public boolean isAdCockpitMapDataEnable() {
            return adCockpitMapDataEnabled;
        }

        public void setAdCockpitMapDataEnable(boolean adCockpitMapDataEnabled) {
            this.adCockpitMapDataEnabled = adCockpitMapDataEnabled;
        }

        public String getTestUrl() {
            return testUrl;
        }

        public void setTestUrl(String testUrl) {
            this.testUrl = testUrl;
        }

        public String getInstallId() {
            return installId;
        }

        public void setInstallId(String installId) {
            this.installId = installId;
        }

        public String getQimei36() {
            return qimei36;
        }

        /**
         * Unlike the other setters, this one sets the Java field and then passes the value to
         * native code at once through setQimei36Native. It does this even for an AppConfig that
         * init has not yet received.
         */
        public void setQimei36(String qimei36) {
            this.qimei36 = qimei36;
            setQimei36Native(qimei36);
        }

        public int getHdPVersion() {
            return hdPVersion;
        }

        public void setHdPVersion(int hdPVersion) {
            this.hdPVersion = hdPVersion;
        }

        public String getArrowColorStyle() {
            return arrowColorStyle;
        }

        public void setArrowColorStyle(String arrowColorStyle) {
            this.arrowColorStyle = arrowColorStyle;
        }

        public int getLocationPlatformType() {
            return locationPlatformType;
        }

        public void setLocationPlatformType(int locationPlatformType) {
            this.locationPlatformType = locationPlatformType;
        }

        /**
         * Private instance native method of AppConfig, so setQimei36 is its only caller.
         */
        private native void setQimei36Native(String qimei36);

        public long getGroupChatAppId() {
            return groupChatAppId;
        }

        public void setGroupChatAppId(long groupChatAppId) {
            this.groupChatAppId = groupChatAppId;
        }

        public boolean isGroupChatEnable() {
            return groupChatEnable;
        }

        public void setGroupChatEnable(boolean groupChatEnable) {
            this.groupChatEnable = groupChatEnable;
        }

        public boolean isTravelAssistantEnable() {
            return travelAssistantEnable;
        }

        public void setTravelAssistantEnable(boolean travelAssistantEnable) {
            this.travelAssistantEnable = travelAssistantEnable;
        }
    }

    /**
     * Exposes getters only, and nothing in this class writes its fields, so an AccountConfig
     * created in Java holds null and 0; a filled one has to come from getAccountConfig or from
     * code outside this class.
     */
    public static class AccountConfig {
        private String userId;
        private String sessionId;
        private String defaultKey;
        private long clientNonce;
        private long serverNonce;

        public String getUserId() {
            return userId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getDefaultKey() {
            return defaultKey;
        }

        public long getClientNonce() {
            return clientNonce;
        }

        public long getServerNonce() {
            return serverNonce;
        }
    }

    /**
     * Truck request parameters, with every field starting at false or 0; the setters only store
     * values without range checks, and the object reaches native code through initTruckReqParams.
     */
    public static class TruckReqParams {
        private boolean truckEnabled = false;
        private int length = 0;
        private int width = 0;
        private int high = 0;
        private int load = 0;

        private int totalLoad = 0;
        private int axload = 0;
        private int axcnt = 0;
        private int trailer = 0;
        private int plateColor = 0;
        private int truckType = 0;
        private int energyType = 0;
        private int functionType = 0;
        private int gasEmisstand = 0;
        private int pass = 0;

        public boolean isTruckEnabled() {
            return truckEnabled;
        }

        public void setTruckEnabled(boolean truckEnabled) {
            this.truckEnabled = truckEnabled;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHigh() {
            return high;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public int getLoad() {
            return load;
        }

        public void setLoad(int load) {
            this.load = load;
        }

        public int getTotalLoad() {
            return totalLoad;
        }

        public void setTotalLoad(int totalLoad) {
            this.totalLoad = totalLoad;
        }

        public int getAxload() {
            return axload;
        }

        public void setAxload(int axload) {
            this.axload = axload;
        }

        public int getAxcnt() {
            return axcnt;
        }

        public void setAxcnt(int axcnt) {
            this.axcnt = axcnt;
        }

        public int getTrailer() {
            return trailer;
        }

        public void setTrailer(int trailer) {
            this.trailer = trailer;
        }

        public int getPlateColor() {
            return plateColor;
        }

        public void setPlateColor(int plateColor) {
            this.plateColor = plateColor;
        }

        public int getTruckType() {
            return truckType;
        }

        public void setTruckType(int truckType) {
            this.truckType = truckType;
        }

        public int getEnergyType() {
            return energyType;
        }

        public void setEnergyType(int energyType) {
            this.energyType = energyType;
        }

        public int getFunctionType() {
            return functionType;
        }

        public void setFunctionType(int functionType) {
            this.functionType = functionType;
        }

        public int getGasEmisstand() {
            return gasEmisstand;
        }

        public void setGasEmisstand(int gasEmisstand) {
            this.gasEmisstand = gasEmisstand;
        }

        public int getPass() {
            return pass;
        }

        public void setPass(int pass) {
            this.pass = pass;
        }
    }

    /**
     * Returns the same observer on every call; the field is set once when the singleton is built
     * and is never replaced.
     */
    public AccountObserver getAccountObserver() {
        return accountObserver;
    }

    public NetworkObserver getNetworkObserver() {
        return networkObserver;
    }

    /**
     * A static nested class, so it can be created on its own, but both methods are instance
     * natives with no Java body. An account change carries userId, sessionId and a nonce; a
     * session change carries only sessionId and a nonce.
     */
    public static class AccountObserver {
        public native void onAccountChanged(String userId, String sessionId, long nonce);
        public native void onSessionChanged(String sessionId, long nonce);
    }

    /**
     * Single native callback that takes the network type as a plain int.
     */
    public static class NetworkObserver {
        public native void onNetworkTypeChanged(int type);
    }

    /**
     * networkType is public, so it can be written directly as well as read through getNetworkType;
     * the class has no setter.
     */
    public static class NetworkConfig {
        public int networkType;

        public int getNetworkType() {
            return networkType;
        }
    }
}
