/*
 * Gathers the data file paths, model and config paths, client identifiers and channel that route
 * matching is initialised with. The default constructor fills every string field with an empty
 * string except the server URL. The two longer constructors set the core paths and identifiers in
 * one call and leave the rest to setters. No value is checked, so an empty or null path is kept
 * exactly as given.
 */
package com.tencent.map.geolocation.routematch.bean.init;

public class ResourceConfig {
    private String channel;
    private String clientVersion;
    private String deviceModels;
    private String hmmModelPath;
    private String imei;
    private String locConfigPath;
    private String nerdDataPath;
    /**
     * Unlike the other string fields, it starts as null in every constructor, so readers of
     * getNpdServerUrl must handle null until setNpdServerUrl is called.
     */
    private String npdServerUrl;
    /**
     * Held as a long but filled from an int argument in the constructors, so the value is widened
     * and never truncated.
     */
    private long npdHandler;
    private String offlineDataPath;
    private String onlineDataPath;
    private String qimei;
    private String yunxiDbPath;

    public String getChannel() {
        return this.channel;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getDeviceModels() {
        return this.deviceModels;
    }

    public String getHmmModelPath() {
        return this.hmmModelPath;
    }

    public String getImei() {
        return this.imei;
    }

    public String getLocConfigPath() {
        return this.locConfigPath;
    }

    public String getNerdDataPath() {
        return this.nerdDataPath;
    }

    public String getNpdServerUrl() {
        return this.npdServerUrl;
    }

    public String getOfflineDataPath() {
        return this.offlineDataPath;
    }

    public String getOnlineDataPath() {
        return this.onlineDataPath;
    }

    public String getQimei() {
        return this.qimei;
    }

    public String getYunxiDbPath() {
        return this.yunxiDbPath;
    }

    /**
     * Stores the name as given; the empty-string default lasts only until this setter or the
     * twelve-argument constructor supplies a value.
     */
    public void setChannel(String channelName) {
        this.channel = channelName;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceModels(String deviceModels) {
        this.deviceModels = deviceModels;
    }

    public void setHmmModelPath(String hmmModelPath) {
        this.hmmModelPath = hmmModelPath;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setLocConfigPath(String locConfigPath) {
        this.locConfigPath = locConfigPath;
    }

    public void setNerdDataPath(String nerdDataPath) {
        this.nerdDataPath = nerdDataPath;
    }

    public void setNpdServerUrl(String npdServerUrl) {
        this.npdServerUrl = npdServerUrl;
    }

    public void setOfflineDataPath(String offlineDataPath) {
        this.offlineDataPath = offlineDataPath;
    }

    public void setOnlineDataPath(String onlineDataPath) {
        this.onlineDataPath = onlineDataPath;
    }

    public void setQimei(String qimei) {
        this.qimei = qimei;
    }

    public void setYunxiDbPath(String yunxiDbPath) {
        this.yunxiDbPath = yunxiDbPath;
    }

    /**
     * Empty strings rather than null let callers use the string getters without null checks when
     * nothing was set; npdHandler keeps the long default of 0.
     */
    public ResourceConfig() {
        this.offlineDataPath = "";
        this.onlineDataPath = "";
        this.nerdDataPath = "";
        this.npdServerUrl = null;
        this.hmmModelPath = "";
        this.locConfigPath = "";
        this.clientVersion = "";
        this.imei = "";
        this.qimei = "";
        this.yunxiDbPath = "";
        this.deviceModels = "";
        this.channel = "";
    }

    /**
     * Sets channel to an empty string, while the longer overload below takes it as its last
     * argument; in both, qimei, yunxiDbPath and deviceModels start empty and npdServerUrl starts
     * null.
     */
    public ResourceConfig(String offlineDataPath, String onlineDataPath, String nerdDataPath, int npdHandler, int updateHandle, String hmmModelPath, String evalModelPath, String locConfigPath, String clientVersion, String imei, String imei4Dev) {
        this.npdServerUrl = null;
        this.qimei = "";
        this.yunxiDbPath = "";
        this.deviceModels = "";
        this.channel = "";
        this.offlineDataPath = offlineDataPath;
        this.onlineDataPath = onlineDataPath;
        this.nerdDataPath = nerdDataPath;
        this.npdHandler = updateHandle;
        this.hmmModelPath = hmmModelPath;
        this.locConfigPath = locConfigPath;
        this.clientVersion = clientVersion;
        this.imei = imei;
    }

    /**
     * Makes the same assignments as the eleven-argument constructor, except that channel comes
     * from channelName, so passing null there makes getChannel return null instead of an empty
     * string.
     */
    public ResourceConfig(String offlineDataPath, String onlineDataPath, String nerdDataPath, int npdHandler, int updateHandle, String hmmModelPath, String evalModelPath, String locConfigPath, String clientVersion, String imei, String imei4Dev, String channelName) {
        this.npdServerUrl = null;
        this.qimei = "";
        this.yunxiDbPath = "";
        this.deviceModels = "";
        this.offlineDataPath = offlineDataPath;
        this.onlineDataPath = onlineDataPath;
        this.nerdDataPath = nerdDataPath;
        this.npdHandler = updateHandle;
        this.hmmModelPath = hmmModelPath;
        this.locConfigPath = locConfigPath;
        this.clientVersion = clientVersion;
        this.imei = imei;
        this.channel = channelName;
    }
}
