/*
 * Holds mutable per-device settings, flags and identifier fields for one DeviceState, and supplies
 * the identifier lookups that getDeviceJson and getAccessToken combine into a JSON string and an
 * MD5 hex token. The static getters and getQ16/getQ36 share one pattern. They return the
 * CommonSettings copy when it is set. Otherwise they read the value from KvStore under
 * "LocationSDK" and write it back into CommonSettings, so the store is consulted again while that
 * copy is empty. Most other members are plain setters and getters, some substituting "None", an
 * empty string or getDefaultHex for missing values.
 */
package c.t.m.location;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class DeviceInfo2 {
    public final DeviceState context;
    public int wifiScanDelay = 2000;
    public int wifiScanCount = 3000;
    /**
     * These timing fields are volatile, so a write on one thread is visible to reads on others and
     * each long read or write is atomic; a read-then-update sequence on them is still not atomic.
     */
    public volatile long lastGpsTime = 0;
    public volatile long timestamp = 0L;
    public volatile long lastUpdateTime = 0;

    public volatile String cachedKey = "";
    public int retryCount = 0;
    public int failCount = 0;
    public int versionCode;

    public int errorCount = 0;
    public boolean sdkEnabled = true;
    public boolean wifiScanEnabled = true;
    public boolean cellScanEnabled = true;
    public boolean debugEnabled = false;
    public ProviderLocation provider;
    /**
     * Only the DeviceState link is set here; every other field keeps its declared default until a
     * setter runs.
     */
    public DeviceInfo2(DeviceState context) {
        this.context = context;
    }

    /**
     * Unlike the other cached getters this tests with equals(""), so a null CommonSettings.qimei
     * throws inside the try, and the method logs and returns an empty string without reading the
     * store.
     */
    public static String getQimei(){
        try {
            if (!(CommonSettings.qimei.equals(""))) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("qimei dex","qimei is set alread,"+CommonSettings.qimei);
                }
                return CommonSettings.qimei;
            }
            // Shares the location_qimei_16 key with getQ16 but caches into CommonSettings.qimei;
            // an empty stored value is cached too, so the next call reads the store again.
            String d = KvStore.get("LocationSDK", "location_qimei_16", "");
            CommonSettings.qimei = d;
            if (Logger2.isEnabled()) {
                Logger2.info("getShoutuQimei dex","getShoutuQimei: "+d);
            }
            return d;
        }catch (Exception e){
            Logger2.error("AppStatus", "", e);
        }
        return "";
    }
    //是否arm_64
    public static boolean arm64 = true;

    public static boolean isArm64(){
        return arm64;
    }
    /**
     * True only for the exact ABI string arm64-v8a; if reading the ABI throws, cpuAbi stays empty
     * and the result is false.
     */
    public static boolean isArm64Cpu(){
        String cpuAbi = "";
        try {
            cpuAbi = CpuAbiInfo.getInstance(AppContext.getContext()).getCpuAbi();
            if(Logger2.isEnabled()) Logger2.info("AppStatus", "CpuAbi is " + cpuAbi);
        }catch (Exception e) {
            Logger2.error("AppStatus", "judgeCpuAbi exception", e);
        }
        return "arm64-v8a".equals(cpuAbi);
    }

    public static void setArm64(boolean isArm64){
        if(Logger2.isEnabled()) Logger2.info("AppStatus", "setIsArm64:" + isArm64);
        arm64 = isArm64;
    }


    /**
     * isEmpty treats null and empty alike, so either one triggers a store read; if that read
     * throws, the empty initial value is returned and the cached copy is left as it was.
     */
    public static String getChannelId() {
        String channelId = "";
        try {
            if (!TextUtils.isEmpty(CommonSettings.channelId)){
                if (Logger2.isEnabled()) {
                    Logger2.debug("channelId","channelId is set already,"+CommonSettings.channelId);
                }
                return CommonSettings.channelId;
            }
            channelId = KvStore.get("LocationSDK", "pangu_channel_id", "");

            CommonSettings.channelId = channelId;

        }catch (Exception e){
            Logger2.error("AppStatus", "", e);
        }
        return channelId;
    }

    /**
     * Same caching pattern as getChannelId, with its own store key and CommonSettings field.
     */
    public static String getChannelImei() {
        String channelImei ="";
        try {
            if (!TextUtils.isEmpty(CommonSettings.channelImei)){
                if (Logger2.isEnabled()) {
                    Logger2.debug("channelimei","channelimei is set already,"+CommonSettings.channelImei);
                }
                return CommonSettings.channelImei;
            }
            channelImei = KvStore.get("LocationSDK", "pangu_channel_imei", "");
            CommonSettings.channelImei = channelImei;

        }catch (Exception e){
            Logger2.error("AppStatus", "", e);
        }
        return channelImei;
    }

    /**
     * An empty oaid returns an empty string before any hashing; otherwise the doubleHash result is
     * returned, or an empty string if hashing throws.
     */
    public static String getEncryptedOaid() {
        String oaid = getOaid();
        if (oaid.isEmpty())
            return "";

        try {
            return HashUtil.doubleHash(oaid);
        }catch (Exception e){
            Logger2.error("AppStatus", "getEncryptOAID exception", e);
        }
        return "";
    }

    /**
     * Same caching pattern as getChannelId, using the location_oaid key.
     */
    public static String getOaid() {
        String retValue ="";
        try {

            if (!TextUtils.isEmpty(CommonSettings.oaid)){
                 if (Logger2.isEnabled()) {
                     Logger2.debug("oaid dex","oaid is set alread,"+CommonSettings.oaid);
                 }
                return CommonSettings.oaid;
            }
            retValue = KvStore.get("LocationSDK", "location_oaid", "");
            CommonSettings.oaid = retValue;
        }catch (Exception e){
            Logger2.error("AppStatus", "", e);
        }
        return retValue;
    }

    public static String getOpenid() {
        String retValue="";
        try {
            if (!TextUtils.isEmpty(CommonSettings.openid)){
                if (Logger2.isEnabled()) {
                    Logger2.debug("openid dex","openid is set alread,"+CommonSettings.openid);
                }
                return CommonSettings.openid;
            }
            retValue = KvStore.get("LocationSDK", "location_openid", "");
            CommonSettings.openid = retValue;

        }catch (Exception e){
            Logger2.error("AppStatus", "", e);
        }
        return retValue;
    }


    public int wifiScanFlag = -1;
    public int wifiScanOpt = -1;
    public int wifiScanLimit = -1;
    public int minWifiScanOpt = -1;
    public String bssidSeed;
    public String imeiSeed;
    public String simOperator;
    public String encryptedQq;
    public String networkOperator;
    public String encryptedPhoneNumber;
    public String encryptedPhone;
    public String encryptedQqNumber;
    public String keyQmapVersion;
    public int mode;
    public long wifiScanInterval;
    public String getEncryptedQq() {
        return ObjectUtils.nullToEmpty(encryptedQq);
    }

    public String getSimOperator() {
        return simOperator;
    }

    public long getLastGpsTime() {
        return lastGpsTime;
    }

    /**
     * A null or empty seed falls back to the fixed getDefaultHex string.
     */
    public String getImeiSeed() {
        if (!TextUtils.isEmpty(imeiSeed)) {
            return imeiSeed;
        }
        return getDefaultHex();
    }

    public String getDefaultHex(){ return "0123456789ABCDEF"; }

    public String getEncryptedPhone() {
        return ObjectUtils.nullToEmpty(encryptedPhone);
    }
    /**
     * Both version fields start with built-in defaults; their getters, like getQ, return "None"
     * only after a field has been assigned null.
     */
    public String platformVersion = "11.6.0.0";
    public String appVersion = "20250922";
    public String getPlatformVersion() {
        return platformVersion == null ? "None" : platformVersion;
    }
    @Nullable
    public String getKeyQmapVersion() {
        // A non-empty registry value takes precedence; when the registry yields nothing the field
        // is returned, even if it is null.
        String value = ProviderRegistry.get("KEYQMAPVERSION", "");
        return value != null && value.length() > 0 ? value : this.keyQmapVersion;
    }

    public long getWifiScanInterval() {
        return wifiScanInterval;
    }

    public int getMinWifiScanOpt() {
        return minWifiScanOpt;
    }

    public int getWifiScanOpt() {
        return wifiScanOpt;
    }

    public int getWifiScanLimit() {
        return wifiScanLimit;
    }

    public int getWifiScanCount() {
        return wifiScanCount;
    }

    /**
     * True for any value other than 0 and -1, for example 1700 or -5. Long.MIN_VALUE also gives
     * false, because Math.abs overflows and returns it unchanged, which is not above 0.
     */
    public boolean hasValidTimestamp() {
        return this.timestamp != -1 && Math.abs(this.timestamp) > 0L;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public String accessKey;
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
    public String qimei36;
    public void setQimei36(String qimei36){
        this.qimei36 = qimei36;
    }
    public String getAppVersion() {
        return appVersion == null ? "None" : appVersion;
    }
    /**
     * Empty when the encrypted phone number equals CommonSettings.defaultPhoneNumber, otherwise
     * the DeviceModelDesc value; getAccessToken falls back to the hashed oaid when this is empty.
     */
    public String getImeiFallback() {
        return CommonSettings.defaultPhoneNumber.equals(this.getEncryptedPhoneNumber()) ? "" : DeviceModelDesc.getImei();
    }

    /**
     * Falls through four sources in order. First this object's qimei36, unless it is empty or
     * equal to getDefaultHex. Then CommonSettings.qimei. Then the stored location_qimei_36 value,
     * consulted only when the stored location_qimei_16 value is empty. Finally
     * DeviceModelDesc.getQimei36().
     */
    public String getQimei36() {
        if (!TextUtils.isEmpty(qimei36) && !getDefaultHex().equals(qimei36)) {
            return qimei36;
        }

        String value = CommonSettings.qimei;
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            if (TextUtils.isEmpty(KvStore.get("LocationSDK", "location_qimei_16", ""))) {
                value = KvStore.get("LocationSDK", "location_qimei_36", "");
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }

            return DeviceModelDesc.getQimei36();
        }
    }

    public String getDeviceJson() {
        // Built by string concatenation: imei, imsi, mac and idfa are always empty, idfv carries
        // the hashed oaid, and a null sim or network operator is written as the text null inside
        // its quotes.
        String jsonStr = "{"
                + "\"imei\":" + "\"" + "" + "\""
                + ",\"imsi\":" + "\"" + "" + "\""
                + ",\"phonenum\":" + "\"" + getEncryptedPhone() + "\""
                + ",\"qq\":" + "\"" + getEncryptedQq() + "\""
                + ",\"mac\":" + "\"" + "" + "\""
                + ",\"lid\":" + "\"" + DeviceIdProvider.getDeviceId() + "\""
                + ",\"qimei\":" + "\"" + getQimei() + "\""
                + ",\"q16\":" + "\"" + getQ16() + "\""
                + ",\"q36\":" + "\"" + getQ36() + "\""
                + ",\"idfa\":" + "\"" + "" + "\""
                + ",\"idfv\":" + "\"" + getEncryptedOaid() + "\""
                + ",\"simOp\":" + "\"" + getSimOperator() + "\""
                + ",\"networkOp\":" + "\"" + getNetworkOperator() + "\""
                + ",\"openid\":" + "\"" + getOpenid() + "\""
                + "}";
        if (Logger2.isEnabled()) Logger2.info("qImeiTest", "DeviceJson:" + jsonStr);
        return jsonStr;

    }
    /**
     * Marks the device facts as read now.
     */
    public void updateState() {
        lastUpdateTime = System.currentTimeMillis();
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setCachedKey(String key) {
        this.cachedKey = key;
    }

    public void setProvider(ProviderLocation provider){
        this.provider = provider;
    }

    @Nullable
    public ProviderLocation getProvider() {
        return provider;
    }

    public int getWifiScanFlag() {
        return wifiScanFlag;
    }

    public int getWifiScanDelay() {
        return wifiScanDelay;
    }
    public String qValue = "11.6.0.0";
    public String getQ() {
        return qValue == null ? "None" : qValue;
    }

    public String getEncryptedPhoneNumber() {
        return ObjectUtils.nullToEmpty(encryptedPhoneNumber);
    }

    public String getEncryptedQqNumber() {
        return ObjectUtils.nullToEmpty(encryptedQqNumber);
    }

    public String getBssidSeed() {
        // Null, empty, or any seed containing 0000 anywhere (for example 12000034) is replaced by
        // the default hex string.
        if (!TextUtils.isEmpty(bssidSeed) && !bssidSeed.contains("0000")) {
            return bssidSeed;
        } else {
            return getDefaultHex();
        }
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Caches into CommonSettings.q16, separate from the qimei copy that getQimei keeps for the
     * same stored key.
     */
    public String getQ16() {
        String retValue ="";
        try {
            if (!TextUtils.isEmpty(CommonSettings.q16)){
                if (Logger2.isEnabled()) {
                    Logger2.debug("q16 dex","q16 is set alread,"+CommonSettings.q16);
                }
                return CommonSettings.q16;
            }

            retValue = KvStore.get("LocationSDK", "location_qimei_16", "");
            CommonSettings.q16 = retValue;

        }catch (Exception e){
            Logger2.error("AppStatus", "", e);
        }
        return retValue;
    }
    /**
     * Same pattern with the location_qimei_36 key and CommonSettings.q36; getQimei36 reads neither
     * this cache nor this getter.
     */
    public String getQ36() {
        String retValue ="";
        try {
            if (!TextUtils.isEmpty(CommonSettings.q36)){
                if (Logger2.isEnabled()) {
                    Logger2.debug("q36 dex","q36 is set alread,"+CommonSettings.q36);
                }
                return CommonSettings.q36;
            }
            retValue = KvStore.get("LocationSDK", "location_qimei_36", "");
            CommonSettings.q36 = retValue;

        }catch (Exception e){
            Logger2.error("AppStatus", "", e);
        }
        return retValue;
    }

    public void setWifiScanDelay(int wifiScanDelay) {
        this.wifiScanDelay = wifiScanDelay;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String accessToken;
    /**
     * Computed once and kept in accessToken, so later changes to the identifiers do not alter the
     * token while the field is non-empty.
     */
    public String getAccessToken() {
        if (TextUtils.isEmpty(this.accessToken)) {
            StringBuilder builder = new StringBuilder();
            String qimei;
            // q36 is preferred over q16, and the imei fallback over the hashed oaid. For example,
            // an empty q36, q16 "A", an empty imei fallback and hashed oaid "H" give
            // md5Hex("A_H"). With no qimei the underscore is left out and only the device part is
            // hashed.
            if (TextUtils.isEmpty(this.getQ36())) {
                qimei = this.getQ16();
            } else {
                qimei = this.getQ36();
            }

            String deviceId = "";
            if (TextUtils.isEmpty(this.getImeiFallback())) {
                deviceId = this.getEncryptedOaid();

            } else {
                deviceId = this.getImeiFallback();
            }
            if (TextUtils.isEmpty(qimei)) {
                builder.append(deviceId);
            } else {
                builder.append(qimei);
                builder.append("_");
                builder.append(deviceId);
            }

            this.accessToken = CodecUtil.md5Hex(builder.toString());
        } else {
            Logger2.warn("AppStatus", "getAccessToken token is null");
        }

        return this.accessToken;
    }

    public void setSdkEnabled(boolean sdkEnabled) {
        this.sdkEnabled = sdkEnabled;
    }

    public void setCellScanEnabled(boolean cellScanEnabled) {
        this.cellScanEnabled = cellScanEnabled;
    }

    public void setWifiScanFlag(int wifiScanFlag) {
        this.wifiScanFlag = wifiScanFlag;
    }

    public void setWifiScanLimit(int wifiScanLimit) {
        this.wifiScanLimit = wifiScanLimit;
    }

    /**
     * imsi starts as the text UNKNOWN, so getImsi returns non-null unless setImsi is given null.
     */
    public String imsi = "UNKNOWN";
    public boolean rootFlag = false;
    public boolean emulatorFlag = false;
    public boolean simulatedFlag = false;
    public boolean testModeFlag = false;

    public void setImsi(String imsiValue) {
        this.imsi = imsiValue;
    }

    public String getImsi() {
        return imsi;
    }


    public long gpsTimeout = 20000;
    public long gpsTimeoutMax = 30000;
    public boolean spareEnabled = true;
    public boolean spareFlag = false;

    public void setWifiScanOpt(int wifiScanOpt) {
        this.wifiScanOpt = wifiScanOpt;
    }

    public void setMinWifiScanOpt(int minWifiScanOpt) {
        this.minWifiScanOpt = minWifiScanOpt;
    }

    public void setBssidSeed(String bssidSeed) {
        this.bssidSeed = bssidSeed;
    }

    public void setEncryptedQq(String encryptedQq) {
        this.encryptedQq = encryptedQq;
    }

    public void setEncryptedPhoneNumber(String encryptedPhoneNumber) {
        this.encryptedPhoneNumber = encryptedPhoneNumber;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setImeiSeed(String imeiSeed) {
        this.imeiSeed = imeiSeed;
    }

    public void setEncryptedPhone(String encryptedPhone) {
        this.encryptedPhone = encryptedPhone;
    }

    public void setEncryptedQqNumber(String encryptedQqNumber) {
        this.encryptedQqNumber = encryptedQqNumber;
    }

    public void setKeyQmapVersion(String keyQmapVersion) {
        this.keyQmapVersion = keyQmapVersion;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setWifiScanInterval(long wifiScanInterval) {
        // Never stores less than the min_wifi_scan_interval config value: with a minimum of 10000,
        // a request of 5000 stores 10000, while 60000 stays 60000.
        this.wifiScanInterval = Math.max(ConfigManager2.getInstance().getLong("min_wifi_scan_interval"),wifiScanInterval);
    }

    public void setWifiScanCount(int wifiScanCount) {
        this.wifiScanCount = wifiScanCount;
    }

    public void setLastGpsTime(long lastGpsTime) {
        this.lastGpsTime = lastGpsTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setWifiScanEnabled(boolean wifiScanEnabled) {
        this.wifiScanEnabled = wifiScanEnabled;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }



}
