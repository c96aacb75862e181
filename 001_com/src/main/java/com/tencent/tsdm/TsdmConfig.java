/*
 * Holds startup settings for a group of map, data and logging services and turns them into the two
 * configuration objects those services take. Callers set values on a Builder through chained
 * setters and then call build(). build() checks the required inputs, creates a TsdmConfig through
 * createConfig() and copies every setting across in populateConfig(). Along the way it derives
 * data paths, a fallback device id, shared HTTP interfaces, a default logger and a default
 * location setup. The result is read through public fields or getters, or handed on through
 * toAppConfig() and toGlobalConfig(), which read the fields at call time, so a field changed after
 * build() shows up in later conversions.
 */
package com.tencent.tsdm;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.account.HashUtils;
import app.diagnostics.BooleanConstants;
import com.tencent.map.geolocation.routematch.bean.init.LocationPreference;
import com.tencent.map.nerdapi.api.DataPreference;
import com.tencent.map.nerdapi.api.GlobalConfig;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.tdb.TdbEnv;
import com.tencent.tsdm.common.DefaultLogger;
import location4.LocationInitConfig;

import java.util.HashMap;

/**
 * Mutable holder whose fields are all public; populateConfig assigns every field it declares, and
 * each getter returns its field as it currently stands.
 */
public class TsdmConfig {

    /**
     * Copied from the Builder, which never lets it be null; toAppConfig uses its own Context
     * argument rather than this field.
     */
    public Context context;
    /**
     * Not empty after build(): populateConfig falls back to dataRootPath plus offline/ when the
     * builder value is null or empty.
     */
    public String offlineDataPath;
    /**
     * Derived rather than set directly: rootCachePath with nerd/ appended, e.g. /a/cache becomes
     * /a/cache/nerd/, and passed to GlobalConfig as its data root.
     */
    public String dataRootPath;

    /**
     * Not null after build(), since populateConfig substitutes a DefaultLogger when the builder
     * had none.
     */
    public ILogger logger;
    public String rootCachePath;
    public String rootLogPath;
    public String channel;
    public String uniqueDeviceId;
    /**
     * When the builder leaves this empty, populateConfig replaces it with
     * HashUtils.md5Joined(channel, uniqueDeviceId); toAppConfig passes it on as the install id.
     */
    public String weCarId;
    public String userId;
    public String bid;

    /**
     * build() requires the pangu, fendaren and nerd interfaces, and the tdb and ai interfaces
     * reuse the pangu one when unset, so none of these five is null after build().
     */
    public HttpInterface panguHttpInterface;
    public HttpInterface fendarenHttpInterface;
    public HttpInterface nerdHttpInterface;
    public HttpInterface tdbHttpInterface;
    public HttpInterface aiHttpInterface;

    public TdbEnv tdbEnv;
    public boolean tdbEnable;
    public String tileServerUrl;
    public String customEvveNexServerUrl;
    public String language;
    /**
     * Battery percentages copied into AppConfig as they are; the Builder starts them at 85, 10 and
     * 10 and checks neither their range nor their order.
     */
    public int chargePercent;
    public int chargePercentLowest;
    public int globalLowestPowerPercent;
    public String modelServerUrl;
    public String trafficServerUrl;
    public String closeRoadServerUrl;
    public String indoorServerUrl;
    public String stylizationModelServerUrl;
    public String onlineFeatureUrl;
    public String dtmServerUrl;
    public String panguServerUrl;
    public String offlineConfigServerUrl;
    public String cloudControlServerUrl;
    public String greenWaveServerUrl;
    /**
     * A region of 2 switches both AppConfig and GlobalConfig to coordinate system 1; any other
     * value leaves each config's coordinate system untouched.
     */
    public int region;
    public String weatherServerUrl;
    public String libDir;
    public boolean laneGuideEnable;
    public boolean highFreqMatchPosEnable;
    /**
     * Passed to GlobalConfig.preference; the Builder starts it at DataPreference.onlineOnly.
     */
    public int nerdDataPreference;
    public int logLevel;
    public int logDest;
    public boolean cloudControlTestEnable;
    public boolean nerdUseNewCacheClean;
    public boolean useNerdMemoryChecker;
    public boolean localRecordEnable;
    public boolean adCockpitMapDataEnabled;
    public String appVersion;
    public boolean supportL3Building;
    public boolean supportWorldMapForCountry;
    public boolean supportWorldMapForCity;
    /**
     * Not null after build(): populateConfig supplies a default whose preference has platform 1
     * and location type 0.
     */
    public LocationInitConfig locationInitConfigInfo;
    public String arrowColorStyle;
    public String cloudLogTestEnvironment;
    /**
     * Seconds between cloudLog configuration fetches; 3600 unless the builder sets another value,
     * and the value is not range-checked.
     */
    public int cloudLogConfigCheckIntervalSec;
    public boolean longLinkTestSwitch;

    /**
     * These defaults only matter for an instance made outside the Builder, because populateConfig
     * overwrites every field, these included, with the builder's values.
     */
    public TsdmConfig() {
        onlineFeatureUrl = "";
        stylizationModelServerUrl = "";
        dtmServerUrl = "";
        region = 0;
        arrowColorStyle = "";
        cloudLogTestEnvironment = "";
        cloudLogConfigCheckIntervalSec = 3600;
    }

    public Context getContext() {
        return context;
    }

    public HttpInterface getPanguHttpInterface() {
        return panguHttpInterface;
    }

    public HttpInterface getFendarenHttpInterface() {
        return fendarenHttpInterface;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isLocalRecordEnable() {
        return localRecordEnable;
    }

    public int getLogDest() {
        return logDest;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public String getRootCachePath() {
        return rootCachePath;
    }

    public int getRegion() {
        return region;
    }

    public LocationInitConfig getLocationInitConfigInfo() {
        return locationInitConfigInfo;
    }

    public String getCloudControlServerUrl() {
        return cloudControlServerUrl;
    }

    public String getWeCarId() {
        return weCarId;
    }

    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBid() {
        return bid;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isCloudControlTestEnable() {
        return cloudControlTestEnable;
    }

    public boolean isLongLinkTestSwitch() {
        return longLinkTestSwitch;
    }

    public String getLibDir() {
        return libDir;
    }

    public String getDataRootPath() {
        return dataRootPath;
    }

    public String getRootLogPath() {
        return rootLogPath;
    }

    public String getOfflineDataPath() {
        return offlineDataPath;
    }
    
    public int getCloudLogConfigCheckIntervalSec() {
        return cloudLogConfigCheckIntervalSec;
    }

    public String getCloudLogTestEnvironment() {
        return cloudLogTestEnvironment;
    }

    /**
     * Fills a fresh ServiceConfig.AppConfig from the current fields. The context argument is used
     * only to locate the record directory, and qimei36 is passed through unchanged.
     */
    public ServiceConfig.AppConfig toAppConfig(Context context, String qimei36) {
        ServiceConfig.AppConfig appConfig = new ServiceConfig.AppConfig();
        // After build(), weCarId holds either the id the caller gave or the one derived in
        // populateConfig, and it feeds both the install id setter and the imei setter.
        appConfig.setInstallId(weCarId);
        appConfig.setImei(weCarId);
        appConfig.setChannel(channel);
        // The SDK version name and code are fixed literals and do not depend on appVersion, which
        // goes to setAppVer separately.
        appConfig.setSdkVersionName("4.39.0.0");
        appConfig.setSdkVersionCode(2000);
        appConfig.setLaneGuideEnabled(laneGuideEnable);
        appConfig.setHighFreqMatchPosEnabled(highFreqMatchPosEnable);
        appConfig.setLanguage(language);
        appConfig.setChargePercent(chargePercent);
        appConfig.setChargePercentLowest(chargePercentLowest);
        appConfig.setGlobalLowestPowerPercent(globalLowestPowerPercent);
        appConfig.setRegion(region);
        appConfig.setLocalRecordEnabled(localRecordEnable);
        appConfig.setAppVer(appVersion);
        // The record path is set only while recording is on. For example, a files directory of
        // /data/files gives /data/files/record/. With recording off the AppConfig gets no path at
        // all.
        if (localRecordEnable) {
            appConfig.setLocalRecordPath(context.getFilesDir().getAbsolutePath() + "/record/");
        }
        // Only region 2 changes the coordinate system here, matching the same rule in
        // toGlobalConfig.
        if (region == 2) {
            appConfig.setCoordSys(1);
        }

        // host type -> custom host url
        HashMap<Integer, String> customHost = new HashMap<>();
        // Each custom host is added only for a non-empty URL, so an unset URL leaves its key out
        // of the map. If nothing is set, an empty map is still passed to setCustomHost.
        if (!TextUtils.isEmpty(panguServerUrl)) {
            customHost.put(0, panguServerUrl);
        }
        if (!TextUtils.isEmpty(offlineConfigServerUrl)) {
            customHost.put(1, offlineConfigServerUrl);
        }
        if (!TextUtils.isEmpty(closeRoadServerUrl)) {
            customHost.put(4, closeRoadServerUrl);
        }
        // Unlike the other entries, key 2 depends on cloudControlTestEnable rather than on the
        // URL. With the flag on it is always added, using a built-in test host when
        // cloudControlServerUrl is empty. With the flag off, a configured URL is not used.
        if (cloudControlTestEnable) {
            String cloudControlHost = TextUtils.isEmpty(cloudControlServerUrl) ? "https://cloud-control-test.example" : cloudControlServerUrl;
            customHost.put(2, cloudControlHost);
        }
        if (!TextUtils.isEmpty(greenWaveServerUrl)) {
            customHost.put(3, greenWaveServerUrl);
        }
        appConfig.setCustomHost(customHost);
        appConfig.setQimei36(qimei36);
        appConfig.setAdCockpitMapDataEnable(adCockpitMapDataEnabled);
        appConfig.setArrowColorStyle(arrowColorStyle);
        // Uses the platform of the location preference when both the config and its preference are
        // present, otherwise 1. populateConfig builds its default preference with platform 1 as
        // well.
        if (locationInitConfigInfo != null && locationInitConfigInfo.preference != null) {
            appConfig.setLocationPlatformType(locationInitConfigInfo.preference.getPlatform());
        } else {
            appConfig.setLocationPlatformType(1);
        }
        return appConfig;
    }

    /**
     * Builds the data-library config. URLs are copied only when non-empty, so an empty field keeps
     * the GlobalConfig default. The one exception is customEvveNexServerUrl, which always gets a
     * value.
     */
    public GlobalConfig toGlobalConfig() {
        GlobalConfig config = new GlobalConfig();
        config.channel = channel;
        config.dataRootPath = dataRootPath;
        // Copied without checks; the Builder's default is DataPreference.onlineOnly.
        config.preference = nerdDataPreference;
        if (!TextUtils.isEmpty(customEvveNexServerUrl)) {
            config.customEvveNexServerUrl = customEvveNexServerUrl;
        } else {
            config.customEvveNexServerUrl = "https://carapi.example/tileplat/bbmap";
        }
        if (!TextUtils.isEmpty(tileServerUrl)) {
            config.tileServerUrl = tileServerUrl;
        }
        if (!TextUtils.isEmpty(modelServerUrl)) {
            config.modelServerUrl = modelServerUrl;
        }
        if (!TextUtils.isEmpty(trafficServerUrl)) {
            config.trafficServerUrl = trafficServerUrl;
        }
        // closeRoadServerUrl also goes to AppConfig as custom host key 4, so one builder value
        // reaches both configs.
        if (!TextUtils.isEmpty(closeRoadServerUrl)) {
            config.closeRoadServerUrl = closeRoadServerUrl;
        }
        if (!TextUtils.isEmpty(indoorServerUrl)) {
            config.indoorServerUrl = indoorServerUrl;
        }
        if (!TextUtils.isEmpty(onlineFeatureUrl)) {
            config.onlineFeatureUrl = onlineFeatureUrl;
        }
        if (!TextUtils.isEmpty(stylizationModelServerUrl)) {
            config.stylizationModelServerUrl = stylizationModelServerUrl;
        }
        if (!TextUtils.isEmpty(dtmServerUrl)) {
            config.dtmServerUrl = dtmServerUrl;
        }
        config.useNewCacheClean = nerdUseNewCacheClean;
        // The checker is on when either the diagnostics constant or the builder option is true, so
        // setting the option to false cannot turn it off while the constant is set.
        config.useNerdMemoryChecker = BooleanConstants.TSDM_MATRIX_MEMORY_ENABLE || useNerdMemoryChecker;
        // Mirrors toAppConfig: region 2 selects coordinate system 1 here too, so both configs
        // agree.
        if (region == 2) {
            config.coordinateSys = 1;
        }
        config.supportL3Building = supportL3Building;
        config.supportWorldMapForCountry = supportWorldMapForCountry;
        config.supportWorldMapForCity = supportWorldMapForCity;
        // build() rejects a missing nerd interface, so http is not null for a config made by the
        // Builder.
        config.http = nerdHttpInterface;
        // After build() this check always passes, because populateConfig has already filled in a
        // default. It only matters if the field is cleared later or the config was made without
        // the Builder.
        if (!TextUtils.isEmpty(offlineDataPath)) {
            config.offlineDataRootPath = offlineDataPath;
        }
        return config;
    }

    /**
     * Collects settings in private fields, starting from the constructor's defaults. Each setter
     * stores its argument and returns this for chaining, and no setter validates its value, so all
     * checks happen in build().
     */
    @Keep
    public static class Builder {

        /**
         * Required: the constructor rejects null, and the value is handed to the built config as
         * is.
         */
        private final Context context;

        private String offlineDataPath;
        private int nerdDataPreference;

        private String rootCachePath;
        private String rootLogPath;

        private ILogger logger;
        private HttpInterface panguHttpInterface;
        private HttpInterface fendarenHttpInterface;
        private HttpInterface nerdHttpInterface;
        private HttpInterface tdbHttpInterface;
        private HttpInterface aiHttpInterface;

        private String channel;
        private String uniqueDeviceId;
        private String weCarId;
        private String userId;
        private String bid;

        private TdbEnv tdbEnv;
        private boolean tdbEnable;
        private String tileServerUrl;
        private String customEvveNexServerUrl;
        private String language;
        private int chargePercent;
        private int chargePercentLowest;
        private int globalLowestPowerPercent;
        private String modelServerUrl;
        private String trafficServerUrl;
        private String closeRoadServerUrl;
        private String indoorServerUrl;
        private String onlineFeatureUrl;
        private String stylizationModelServerUrl;
        private String dtmServerUrl;
        private String panguServerUrl;
        private String offlineConfigServerUrl;
        private String cloudControlServerUrl;
        private String greenWaveServerUrl;
        private int region;
        private String weatherServerUrl;
        private String libDir;
        private boolean laneGuideEnable;
        private boolean highFreqMatchPosEnable; // 位置匹配高频
        private int logLevel;
        private int logDest;
        private boolean cloudControlTestEnable;
        private boolean nerdUseNewCacheClean;
        private boolean useNerdMemoryChecker;
        private boolean localRecordEnable;
        private boolean adCockpitMapDataEnabled;
        private String appVersion;
        private boolean supportL3Building;
        private boolean supportWorldMapForCountry;
        private boolean supportWorldMapForCity;
        private LocationInitConfig locationInitConfigInfo;
        private String arrowColorStyle;
        private String cloudLogTestEnvironment;
        private int cloudLogConfigCheckIntervalSec;
        private boolean longLinkTestSwitch;

        /**
         * Rejects a null context at once; every other field starts from the values below, and
         * populateConfig copies them unless a setter changed them.
         */
        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("illegal argument null context");
            }
            this.context = context;
            // The starting values are an online-only data preference, the PROD tdb environment,
            // charge limits of 85, 10 and 10, lane guidance on, region 0, log level 4, log
            // destination 3 and a 3600-second cloudLog interval. All other flags start false, and
            // several strings start empty instead of null.
            this.nerdDataPreference = DataPreference.onlineOnly;
            this.tdbEnv = TdbEnv.PROD;
            this.chargePercent = 85;
            this.chargePercentLowest = 10;
            this.globalLowestPowerPercent = 10;
            this.onlineFeatureUrl = "";
            this.stylizationModelServerUrl = "";
            this.dtmServerUrl = "";
            this.laneGuideEnable = true;
            this.region = 0;
            this.logLevel = 4;
            this.logDest = 3;
            this.cloudControlTestEnable = false;
            this.nerdUseNewCacheClean = false;
            this.useNerdMemoryChecker = false;
            this.highFreqMatchPosEnable = false;
            this.tdbEnable = false;
            this.localRecordEnable = false;
            this.adCockpitMapDataEnabled = false;
            this.appVersion = "";
            this.supportL3Building = false;
            this.supportWorldMapForCountry = false;
            this.supportWorldMapForCity = false;
            this.arrowColorStyle = "";
            this.cloudLogTestEnvironment = "";
            this.cloudLogConfigCheckIntervalSec = 3600;
            this.longLinkTestSwitch = false;
        }

        /**
         * Checks run in a fixed order and stop at the first failure. Required fields are the
         * pangu, fendaren and nerd interfaces, non-empty cache and log paths, at least one device
         * id, and a channel. Empty strings count as missing.
         */
        public TsdmConfig build() {
            if (panguHttpInterface == null) {
                throw new IllegalStateException("panguHttpInterface mustn't be null, please call #panguHttpInterface(HttpInterface httpInterface) with a nonnull HttpInterface param before you call #build().");
            }
            if (fendarenHttpInterface == null) {
                throw new IllegalStateException("fendarenHttpInterface mustn't be null, please call #fendarenHttpInterface(HttpInterface httpInterface) with a nonnull HttpInterface param before you call #build().");
            }
            if (nerdHttpInterface == null) {
                throw new IllegalStateException("nerdHttpInterface mustn't be null, please call #nerdHttpInterface(HttpInterface httpInterface) with a nonnull HttpInterface param before you call #build().");
            }
            if (TextUtils.isEmpty(rootCachePath)) {
                throw new IllegalStateException("rootCachePath mustn't be null, please call #rootCachePath(String path) with a nonnull path param before you call #build().");
            }
            if (TextUtils.isEmpty(rootLogPath)) {
                throw new IllegalStateException("rootLogPath mustn't be null, please call #rootLogPath(String path) with a nonnull path param before you call #build().");
            }
            // Fails only when both ids are empty. Either one is enough, because populateConfig can
            // derive weCarId from channel and uniqueDeviceId.
            if (TextUtils.isEmpty(weCarId) && TextUtils.isEmpty(uniqueDeviceId)) {
                throw new IllegalStateException("uniqueDeviceId mustn't be null, please call #uniqueDeviceId(String id) with a nonnull param before you call #build().");
            }
            // The derived weCarId hashes the channel, so a build that gets past this check always
            // has a non-empty channel for that step.
            if (TextUtils.isEmpty(channel)) {
                throw new IllegalStateException("channel mustn't be null, please call #channel(String channel) with a nonnull param before you call #build().");
            }
            // The object comes from createConfig, so a subclass can supply its own config.
            // populateConfig relies on the checks above, because it calls rootCachePath.endsWith
            // directly and a null path there would throw NullPointerException.
            TsdmConfig config = createConfig();
            populateConfig(config);
            return config;
        }

        /**
         * Optional; when null or empty at build time, the offline path becomes dataRootPath plus
         * offline/.
         */
        public Builder offlineDataPath(@NonNull String offlineDataPath) {
            this.offlineDataPath = offlineDataPath;
            return this;
        }

        @Deprecated
        public Builder nerdDataPath(@NonNull String nerdDataPath) {
            // do nothing
            return this;
        }

        /**
         * Stored as given and later passed on as GlobalConfig.preference.
         */
        public Builder nerdDataPreference(int preference) {
            this.nerdDataPreference = preference;
            return this;
        }

        /**
         * Null is accepted. populateConfig then stores a DefaultLogger back into this builder, so
         * later builds reuse that same logger instance.
         */
        public Builder logger(ILogger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * Required; build() rejects null or empty. A trailing slash is optional, since
         * populateConfig adds one before nerd/ when it is missing.
         */
        public Builder rootCachePath(@NonNull String rootCachePath) {
            this.rootCachePath = rootCachePath;
            return this;
        }

        /**
         * Required; build() rejects null or empty.
         */
        public Builder rootLogPath(@NonNull String rootLogPath) {
            this.rootLogPath = rootLogPath;
            return this;
        }

        /**
         * Required by build(); also stands in as the tdb and ai interface when those are not set.
         */
        public Builder panguHttpInterface(@NonNull HttpInterface httpInterface) {
            this.panguHttpInterface = httpInterface;
            return this;
        }

        /**
         * Required by build().
         */
        public Builder fendarenHttpInterface(@NonNull HttpInterface httpInterface) {
            this.fendarenHttpInterface = httpInterface;
            return this;
        }

        /**
         * Required by build(); becomes GlobalConfig.http.
         */
        public Builder nerdHttpInterface(@NonNull HttpInterface httpInterface) {
            this.nerdHttpInterface = httpInterface;
            return this;
        }

        /**
         * Optional; when left null, populateConfig uses the pangu interface in its place.
         */
        public Builder tdbHttpInterface(@NonNull HttpInterface httpInterface) {
            this.tdbHttpInterface = httpInterface;
            return this;
        }

        /**
         * Optional; when left null, populateConfig uses the pangu interface in its place.
         */
        public Builder aiHttpInterface(@NonNull HttpInterface httpInterface) {
            this.aiHttpInterface = httpInterface;
            return this;
        }

        public Builder channel(@NonNull String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * build() passes only if at least one of uniqueDeviceId and weCarId is non-empty.
         */
        public Builder uniqueDeviceId(@NonNull String id) {
            this.uniqueDeviceId = id;
            return this;
        }

        /**
         * When left empty, populateConfig derives weCarId from channel and uniqueDeviceId.
         */
        public Builder weCarId(@NonNull String id) {
            this.weCarId = id;
            return this;
        }

        public Builder userId(@NonNull String userId) {
            this.userId = userId;
            return this;
        }

        public Builder bid(@NonNull String bid) {
            this.bid = bid;
            return this;
        }

        public Builder tdbEnv(@NonNull TdbEnv tdbEnv) {
            this.tdbEnv = tdbEnv;
            return this;
        }

        public Builder tdbEnable(boolean tdbEnable) {
            this.tdbEnable = tdbEnable;
            return this;
        }

        /**
         * Stored as tileServerUrl; an empty value leaves GlobalConfig's tile URL unchanged.
         */
        public Builder nerdTileServerUrl(@NonNull String tileServerUrl) {
            this.tileServerUrl = tileServerUrl;
            return this;
        }

        /**
         * An empty or null value makes toGlobalConfig use its built-in fallback host instead.
         */
        public Builder customEvveNexServerUrl(@NonNull String customEvveNexServerUrl) {
            this.customEvveNexServerUrl = customEvveNexServerUrl;
            return this;
        }

        /**
         * Copied to AppConfig through setLanguage without checks.
         */
        public Builder panguLanguage(@NonNull String language) {
            this.language = language;
            return this;
        }

        public Builder chargePercent(int chargePercent) {
            this.chargePercent = chargePercent;
            return this;
        }

        public Builder chargePercentLowest(int chargePercentLowest) {
            this.chargePercentLowest = chargePercentLowest;
            return this;
        }

        public Builder globalLowestPowerPercent(int lowestPowerPercent) {
            this.globalLowestPowerPercent = lowestPowerPercent;
            return this;
        }

        /**
         * Applied to GlobalConfig only when non-empty; otherwise GlobalConfig keeps its own value.
         */
        public Builder modelServerUrl(@NonNull String modelServerUrl) {
            this.modelServerUrl = modelServerUrl;
            return this;
        }

        public Builder trafficServerUrl(@NonNull String trafficServerUrl) {
            this.trafficServerUrl = trafficServerUrl;
            return this;
        }

        /**
         * 设置关闭道路服务地址；不设置将会使用默认配置
         *
         * @param url 关闭道路服务地址
         */
        public Builder closeRoadServerUrl(@NonNull String url) {
            this.closeRoadServerUrl = url;
            return this;
        }

        public Builder indoorServerUrl(@NonNull String indoorServerUrl) {
            this.indoorServerUrl = indoorServerUrl;
            return this;
        }

        public Builder onlineFeatureUrl(String onlineFeatureUrl) {
            this.onlineFeatureUrl = onlineFeatureUrl;
            return this;
        }

        public Builder stylizationModelServerUrl(String stylizationModelServerUrl) {
            this.stylizationModelServerUrl = stylizationModelServerUrl;
            return this;
        }

        public Builder dtmServerUrl(String dtmServerUrl) {
            this.dtmServerUrl = dtmServerUrl;
            return this;
        }

        /**
         * A non-empty value becomes AppConfig custom host key 0.
         */
        public Builder panguServerUrl(@NonNull String panguServerUrl) {
            this.panguServerUrl = panguServerUrl;
            return this;
        }

        /**
         * A non-empty value becomes AppConfig custom host key 1.
         */
        public Builder offlineConfigServerUrl(@NonNull String offlineConfigServerUrl) {
            this.offlineConfigServerUrl = offlineConfigServerUrl;
            return this;
        }

        /**
         * 设置云控服务地址；仅在开启云控测试服务时生效
         *
         * @param cloudControlServerUrl 云控服务地址
         */
        public Builder cloudControlServerUrl(@NonNull String cloudControlServerUrl) {
            // When the test flag is on and this is empty, toAppConfig uses a built-in test host
            // instead.
            this.cloudControlServerUrl = cloudControlServerUrl;
            return this;
        }

        /**
         * 设置绿波服务地址；不设置将会使用默认配置
         *
         * @param greenWaveServerUrl 绿波服务地址
         */
        public Builder greenWaveServerUrl(@NonNull String greenWaveServerUrl) {
            // A non-empty value becomes AppConfig custom host key 3.
            this.greenWaveServerUrl = greenWaveServerUrl;
            return this;
        }

        /**
         * Passed to AppConfig.setRegion; a value of 2 also switches both converted configs to
         * coordinate system 1.
         */
        public Builder panguRegion(int region) {
            this.region = region;
            return this;
        }

        /**
         * 设置天气服务地址
         *
         * @param weatherServerUrl 天气服务地址
         * @deprecated Use {@link #weatherServerUrl}
         */
        @Deprecated
        public Builder skyServerUrl(@NonNull String weatherServerUrl) {
            // Writes the same field as weatherServerUrl, so whichever of the two is called last
            // wins.
            this.weatherServerUrl = weatherServerUrl;
            return this;
        }

        /**
         * 设置天气服务地址
         *
         * @param weatherServerUrl 天气服务地址
         */
        public Builder weatherServerUrl(@NonNull String weatherServerUrl) {
            this.weatherServerUrl = weatherServerUrl;
            return this;
        }

        public Builder libDir(String libDir) {
            this.libDir = libDir;
            return this;
        }

        /**
         * 设置是否开启车道引导；不设置将会使用默认配置
         *
         * @param enable 是否开启车道引导
         */
        public Builder laneGuideEnable(boolean enable) {
            this.laneGuideEnable = enable;
            return this;
        }

        /**
         * 设置SDK log打印级别; 不设置会使用默认配置
         * @param logLevel log级别
         * */
        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * 设置日志输出，文件和/或命令行; 不设置会使用默认配置
         * @param logDest log输出
         * */
        public Builder logDest(int logDest) {
            this.logDest = logDest;
            return this;
        }

        /**
         * 设置是否开启位置匹配高频;
         *
         * @param highFreqMatchPosEnable 是否位置匹配高频
         */
        public Builder highFreqMatchPosEnable(boolean highFreqMatchPosEnable) {
            this.highFreqMatchPosEnable = highFreqMatchPosEnable;
            return this;
        }

        /**
         * 是否使用云控测试服务
         *
         * @param enable 是否使用云控测试服务
         */
        public Builder cloudControlTestEnable(boolean enable) {
            // Turning this on makes toAppConfig always register custom host key 2, even when no
            // cloudControlServerUrl is set.
            this.cloudControlTestEnable = enable;
            return this;
        }

        /**
         * 设置是否使用新接口清理cache目录;
         *
         * @param nerdUseNewCacheClean 是否开启新接口清理cache目录
         */
        public Builder nerdUseNewCacheClean(boolean nerdUseNewCacheClean) {
            this.nerdUseNewCacheClean = nerdUseNewCacheClean;
            return this;
        }

        /**
         * toGlobalConfig ORs this with a diagnostics constant, so false here does not guarantee
         * the checker is off.
         */
        public Builder useNerdMemoryChecker(boolean useNerdMemoryChecker) {
            this.useNerdMemoryChecker = useNerdMemoryChecker;
            return this;
        }

        /**
         * When true, toAppConfig also sets a record path under the files directory of the Context
         * it is given.
         */
        public Builder localRecordEnable(boolean enable) {
            this.localRecordEnable = enable;
            return this;
        }

        /**
         * 设置appVersion
         *
         * @param appVersion app版本号
         */
        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder supportL3Building(boolean supportL3Building) {
            this.supportL3Building = supportL3Building;
            return this;
        }

        public Builder supportWorldMapForCountry(boolean supportWorldMapForCountry) {
            this.supportWorldMapForCountry = supportWorldMapForCountry;
            return this;
        }

        public Builder supportWorldMapForCity(boolean supportWorldMapForCity) {
            this.supportWorldMapForCity = supportWorldMapForCity;
            return this;
        }

        /**
         * Optional; when it is null, populateConfig creates a default with platform 1 and location
         * type 0.
         */
        public Builder locationInitConfigInfo(LocationInitConfig locationInitConfigInfo) {
            this.locationInitConfigInfo = locationInitConfigInfo;
            return this;
        }

        public Builder adCockpitMapDataEnabled(boolean adCockpitMapDataEnabled) {
            this.adCockpitMapDataEnabled = adCockpitMapDataEnabled;
            return this;
        }

        public Builder arrowColorStyle(String arrowColorStyle) {
            this.arrowColorStyle = arrowColorStyle;
            return this;
        }

        /**
         * 设置cloudLog拉取配置间隔，单位秒；不设置将会使用默认配置3600s
         *
         * @param interval 拉取cloudLog配置间隔，单位秒
         */
        public Builder cloudLogConfigCheckIntervalSec(int interval) {
            this.cloudLogConfigCheckIntervalSec = interval;
            return this;
        }

        public Builder cloudLogTestEnvironment(@NonNull String cloudLogTestEnvironment) {
            this.cloudLogTestEnvironment = cloudLogTestEnvironment;
            return this;
        }

        public Builder longLinkTestSwitch(boolean longLinkTestSwitch) {
            this.longLinkTestSwitch = longLinkTestSwitch;
            return this;
        }

        /**
         * Factory used by build(). Every constructor default of the returned config is overwritten
         * by populateConfig.
         */
        public TsdmConfig createConfig() {
            return new TsdmConfig();
        }

        /**
         * Copies every builder field into params and derives the remaining values. It writes the
         * default logger and location config back into the builder, so repeated builds share those
         * instances.
         */
        public void populateConfig(TsdmConfig params) {
            params.context = this.context;
            params.offlineDataPath = this.offlineDataPath;
            params.nerdDataPreference = this.nerdDataPreference;
            params.rootCachePath = this.rootCachePath;
            // Joins the path and nerd/ with exactly one slash: /a/cache/ and /a/cache both give
            // /a/cache/nerd/.
            if (rootCachePath.endsWith("/")) {
                params.dataRootPath = this.rootCachePath + "nerd/";
            } else {
                params.dataRootPath = this.rootCachePath + "/nerd/";
            }
            // Must run after dataRootPath is set. The default sits under it, e.g.
            // /a/cache/nerd/offline/, so toGlobalConfig sees a non-empty offline path.
            if (params.offlineDataPath == null || params.offlineDataPath.isEmpty()) {
                params.offlineDataPath = params.dataRootPath + "offline/";
            }

            params.rootLogPath = this.rootLogPath;
            // Must come before the log call at the end of this method, which uses this.logger; the
            // default is kept in the builder for later builds.
            if (this.logger == null) {
                this.logger = new DefaultLogger();
            }
            params.logger = this.logger;
            params.channel = this.channel;
            params.uniqueDeviceId = this.uniqueDeviceId;
            params.weCarId = this.weCarId;
            // Reached only when weCarId is empty. In that case build() has ensured that both
            // uniqueDeviceId and channel are non-empty before the hash combines them.
            if (TextUtils.isEmpty(params.weCarId)) {
                params.weCarId = HashUtils.md5Joined(channel, uniqueDeviceId);
            }
            params.userId = this.userId;
            params.bid = this.bid;

            params.panguHttpInterface = this.panguHttpInterface;
            params.fendarenHttpInterface = this.fendarenHttpInterface;
            params.nerdHttpInterface = this.nerdHttpInterface;
            // The tdb and ai interfaces share the pangu one unless their own were set, so neither
            // field ends up null.
            if (this.tdbHttpInterface == null) {
                params.tdbHttpInterface = this.panguHttpInterface;
            } else {
                params.tdbHttpInterface = this.tdbHttpInterface;
            }
            if (this.aiHttpInterface == null) {
                params.aiHttpInterface = this.panguHttpInterface;
            } else {
                params.aiHttpInterface = this.aiHttpInterface;
            }

            params.tdbEnv = this.tdbEnv;
            params.tdbEnable = this.tdbEnable;
            params.tileServerUrl = this.tileServerUrl;
            params.customEvveNexServerUrl = this.customEvveNexServerUrl;
            params.language = this.language;
            params.chargePercent = this.chargePercent;
            params.chargePercentLowest = this.chargePercentLowest;
            params.globalLowestPowerPercent = this.globalLowestPowerPercent;
            params.modelServerUrl = this.modelServerUrl;
            params.trafficServerUrl = this.trafficServerUrl;
            params.closeRoadServerUrl = this.closeRoadServerUrl;
            params.indoorServerUrl = this.indoorServerUrl;
            params.onlineFeatureUrl = this.onlineFeatureUrl;
            params.stylizationModelServerUrl = this.stylizationModelServerUrl;
            params.dtmServerUrl = this.dtmServerUrl;
            params.panguServerUrl = this.panguServerUrl;
            params.offlineConfigServerUrl = this.offlineConfigServerUrl;
            params.cloudControlServerUrl = this.cloudControlServerUrl;
            params.greenWaveServerUrl = this.greenWaveServerUrl;
            params.region = this.region;
            params.weatherServerUrl = this.weatherServerUrl;
            params.laneGuideEnable = this.laneGuideEnable;
            params.highFreqMatchPosEnable = this.highFreqMatchPosEnable;
            params.logLevel = this.logLevel;
            params.logDest = this.logDest;
            // Created only once and kept in the builder, so later builds from the same builder
            // share this instance.
            if (this.locationInitConfigInfo == null) {
                LocationPreference preference = new LocationPreference();
                preference.setPlatform(1);
                preference.setLocType(0);
                this.locationInitConfigInfo = new LocationInitConfig(preference);
            }
            params.locationInitConfigInfo = this.locationInitConfigInfo;
            params.cloudControlTestEnable = this.cloudControlTestEnable;
            params.nerdUseNewCacheClean = this.nerdUseNewCacheClean;
            params.useNerdMemoryChecker = this.useNerdMemoryChecker;
            params.localRecordEnable = this.localRecordEnable;
            params.adCockpitMapDataEnabled = this.adCockpitMapDataEnabled;
            params.appVersion = this.appVersion;
            params.supportL3Building = this.supportL3Building;
            params.libDir = this.libDir;
            params.supportWorldMapForCountry = this.supportWorldMapForCountry;
            params.supportWorldMapForCity = this.supportWorldMapForCity;
            params.arrowColorStyle = this.arrowColorStyle;
            params.cloudLogTestEnvironment = this.cloudLogTestEnvironment;
            params.cloudLogConfigCheckIntervalSec = this.cloudLogConfigCheckIntervalSec;
            params.longLinkTestSwitch = this.longLinkTestSwitch;
            // Logs the builder's summary, not the config's. It therefore shows the weCarId the
            // caller supplied, which is empty when the id was derived above.
            this.logger.i("TsdmConfig", "config built: " + this.toString());
        }

        /**
         * Summary used in the build log. It lists the context, ids, paths, region, log settings
         * and a few flags, but omits the HTTP interfaces, server URLs and charge limits.
         */
        @Override
        public String toString() {
            return "Builder{" +
                    "context=" + context +
                    ", offlineDataPath='" + offlineDataPath + '\'' +
                    ", nerdDataPreference=" + nerdDataPreference +
                    ", rootCachePath='" + rootCachePath + '\'' +
                    ", rootLogPath='" + rootLogPath + '\'' +
                    ", channel='" + channel + '\'' +
                    ", uniqueDeviceId='" + uniqueDeviceId + '\'' +
                    ", weCarId='" + weCarId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", bid='" + bid + '\'' +
                    ", tdbEnv=" + tdbEnv +
                    ", tdbEnable=" + tdbEnable +
                    ", language='" + language + '\'' +
                    ", region=" + region +
                    ", logLevel=" + logLevel +
                    ", logDest=" + logDest +
                    ", laneGuideEnable=" + laneGuideEnable +
                    ", cloudControlTestEnable=" + cloudControlTestEnable +
                    ", arrowColorStyle='" + arrowColorStyle + '\'' +
                    '}';
        }
    }
}
