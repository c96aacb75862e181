/*
 * Mutable bag of settings handed whole to Nerd.initGlobalConfig, which logs it through toString,
 * rejects a null dataRootPath and then passes it to a native call. Every field is public and has a
 * default, so callers build one with one of three constructors and then assign what they need. The
 * server URL fields default to empty strings rather than null, and dataRootPath defaults to
 * "data".
 */
package com.tencent.map.nerdapi.api;

import com.tencent.map.nerdapi.internal.TrafficReceiveWrapper;
import com.tencent.pangu.mapbase.HttpInterface;

public class GlobalConfig {
    public String evveNexServerUrl = "";
    public String channel = "";
    public String closeRoadServerUrl = "";
    public int coordinateSys = 0;
    public String customEvveNexServerUrl = "";
    public String dataRootPath = "data";
    public String dtmServerUrl = "";
    public HttpInterface http;
    public String indoorServerUrl = "";
    /**
     * The default of 1 equals LanguageType.SIMPLIFIED_CHINESE.
     */
    public int languageType = 1;
    public int maxCacheSizeMB = 600;
    public String modelServerUrl = "";
    public String offlineDataRootPath = "";
    public boolean offlineDebug = false;
    public String onlineFeatureUrl = "";
    public int port = 0;
    /**
     * Starts at DataPreference.offlineOnly.
     */
    public int preference = DataPreference.offlineOnly;
    public String stylizationModelServerUrl = "";
    public boolean supportDiffUpdate = true;
    public boolean supportL3Building = false;
    public boolean supportWorldMapByNerdGlobalConfig = true;
    public boolean supportWorldMapForCity = false;
    public boolean supportWorldMapForCountry = false;
    public String tileServerUrl = "";
    public String trafficServerUrl = "";
    public boolean useCacheSizeSettingForce = false;
    public boolean useNerdMemoryChecker = false;
    public boolean useNewCacheClean = false;

    /**
     * Leaves every field at its default, including a null http, so a caller that needs an HTTP
     * handler must assign http afterwards.
     */
    public GlobalConfig() {
    }

    /**
     * dataRootPath2 replaces the "data" default; a null dataRootPath2 is accepted here but later
     * makes Nerd.initGlobalConfig throw.
     */
    public GlobalConfig(String dataRootPath2, HttpInterface http2, int coordinateSys2) {
        this.dataRootPath = dataRootPath2;
        // This constructor wraps the given http in a TrafficReceiveWrapper, so the field never
        // holds the caller's object directly. The coordinateSys2 argument is stored in
        // coordinateSys.
        this.coordinateSys = coordinateSys2;
        this.http = new TrafficReceiveWrapper(http2);
    }

    /**
     * Feeds the log line in Nerd.initGlobalConfig. Only dataRootPath is quoted, and http prints
     * through the wrapper's own toString. offlineDataRootPath, preference and
     * stylizationModelServerUrl are not part of the string, so a field appears in that log only if
     * it is listed here.
     */
    @Override
    public String toString() {
        return "GlobalConfig{dataRootPath='" + this.dataRootPath + '\'' + ", coordinateSys=" + this.coordinateSys + ", http=" + this.http + ", maxCacheSizeMB=" + this.maxCacheSizeMB + ", tileServerUrl=" + this.tileServerUrl + ", modelServerUrl=" + this.modelServerUrl + ", trafficServerUrl=" + this.trafficServerUrl + ", closeRoadServerUrl=" + this.closeRoadServerUrl + ", indoorServerUrl=" + this.indoorServerUrl + ", onlineFeatureUrl=" + this.onlineFeatureUrl + ", dtmServerUrl=" + this.dtmServerUrl + ", evveNexServerUrl=" + this.evveNexServerUrl + ", customEvveNexServerUrl=" + this.customEvveNexServerUrl + ", channel=" + this.channel + ", languageType=" + this.languageType + ", offlineDebug=" + this.offlineDebug + ", supportWorldMapByNerdGlobalConfig=" + this.supportWorldMapByNerdGlobalConfig + ", supportWorldMapForCountry=" + this.supportWorldMapForCountry + ", supportWorldMapForCity=" + this.supportWorldMapForCity + ", supportDiffUpdate:" + this.supportDiffUpdate + ", useCacheSizeSettingForce:" + this.useCacheSizeSettingForce + ", useNewCacheClean:" + this.useNewCacheClean + ", useNerdMemoryChecker:" + this.useNerdMemoryChecker + ", port: " + this.port + ", supportL3Building: " + this.supportL3Building + '}';
    }

    /**
     * Sets only dataRootPath; http stays null and coordinateSys stays 0 unless assigned
     * afterwards.
     */
    public GlobalConfig(String dataRootPath2) {
        this.dataRootPath = dataRootPath2;
    }
}
