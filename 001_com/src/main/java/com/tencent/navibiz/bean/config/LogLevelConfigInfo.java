/*
 * Holds one integer log level per component, each stored as an ordinal of LogConfig.LogLevel, plus
 * a master switch and a destination value. The constructor starts every level at NONE_LEVEL's
 * ordinal, and the setters store whatever a caller or config loader supplies without checking it.
 * getLogConfig is meant to run after the values are filled in: it clamps each level in place
 * between VERBOSE_LEVEL's and NONE_LEVEL's ordinals, then logs the result. toString renders the
 * object as JSON through GsonUtils, and that JSON is what the log line prints.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.log.LogConfig;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;

public class LogLevelConfigInfo extends BaseConfigInfo {
    /**
     * Tag for the TLog.e call at the end of getLogConfig.
     */
    private static final String TAG = "LogLevelConfig";
    /**
     * Defaults to off; getLogConfig neither reads nor changes it.
     */
    private boolean logMasterSwitch = false;
    /**
     * Defaults to 0 and, unlike the level fields, is never range-checked in this class.
     */
    private int logMasterDest = 0;
    /**
     * Each level below is a plain int compared against LogLevel ordinals, so a raw value from
     * configuration can lie outside the enum's range until getLogConfig clamps it.
     */
    private int clientLogLevel;
    private int panguSDKLogLevel;
    private int locationSDKVdrLogLevel;
    private int locationSDKVpsLogLevel;
    private int locationSDKTxlocLogLevel;
    private int mapSDKLogLevel;
    private int taesSDKLogLevel;
    private int arNaviSDKLogLevel;
    private int fendarenSDKLogLevel;
    private int nerdSDKLogLevel;
    private int cloudLogLevel;
    private int tsdmSDKLogLevel;
    private int autoBizSDKLogLevel;
    private int routeGuidanceLogLevel;
    private int tdbLogLevel;
    /**
     * The accessors in this class copy values as they are; only getLogConfig enforces the level
     * range, so a value set here stays unchecked until that method runs.
     */
    public void setLogMasterSwitch(boolean logMasterSwitch) {
        this.logMasterSwitch = logMasterSwitch;
    }

    public boolean getLogMasterSwitch() {
        return logMasterSwitch;
    }

    public void setLogMasterDest(int logMasterDest) {
        this.logMasterDest = logMasterDest;
    }

    public int getLogMasterDest() {
        return logMasterDest;
    }

    public int getArNaviSDKLogLevel() {
        return arNaviSDKLogLevel;
    }

    public void setArNaviSDKLogLevel(int arNaviSDKLogLevel) {
        this.arNaviSDKLogLevel = arNaviSDKLogLevel;
    }

    public int getAutoBizSDKLogLevel() {
        return autoBizSDKLogLevel;
    }

    public void setAutoBizSDKLogLevel(int autoBizSDKLogLevel) {
        this.autoBizSDKLogLevel = autoBizSDKLogLevel;
    }

    public int getClientLogLevel() {
        return clientLogLevel;
    }

    public void setClientLogLevel(int clientLogLevel) {
        this.clientLogLevel = clientLogLevel;
    }

    public int getCloudLogLevel() {
        return cloudLogLevel;
    }

    public void setCloudLogLevel(int cloudLogLevel) {
        this.cloudLogLevel = cloudLogLevel;
    }

    public int getLocationSDKTxlocLogLevel() {
        return locationSDKTxlocLogLevel;
    }

    public void setLocationSDKTxlocLogLevel(int locationSDKTxlocLogLevel) {
        this.locationSDKTxlocLogLevel = locationSDKTxlocLogLevel;
    }

    public int getLocationSDKVdrLogLevel() {
        return locationSDKVdrLogLevel;
    }

    public void setLocationSDKVdrLogLevel(int locationSDKVdrLogLevel) {
        this.locationSDKVdrLogLevel = locationSDKVdrLogLevel;
    }

    public int getLocationSDKVpsLogLevel() {
        return locationSDKVpsLogLevel;
    }

    public void setLocationSDKVpsLogLevel(int locationSDKVpsLogLevel) {
        this.locationSDKVpsLogLevel = locationSDKVpsLogLevel;
    }

    public int getFendarenSDKLogLevel() {
        return fendarenSDKLogLevel;
    }

    public void setFendarenSDKLogLevel(int fendarenSDKLogLevel) {
        this.fendarenSDKLogLevel = fendarenSDKLogLevel;
    }

    public int getMapSDKLogLevel() {
        return mapSDKLogLevel;
    }

    public void setMapSDKLogLevel(int mapSDKLogLevel) {
        this.mapSDKLogLevel = mapSDKLogLevel;
    }

    public int getNerdSDKLogLevel() {
        return nerdSDKLogLevel;
    }

    public void setNerdSDKLogLevel(int nerdSDKLogLevel) {
        this.nerdSDKLogLevel = nerdSDKLogLevel;
    }

    public int getPanguSDKLogLevel() {
        return panguSDKLogLevel;
    }

    public void setPanguSDKLogLevel(int panguSDKLogLevel) {
        this.panguSDKLogLevel = panguSDKLogLevel;
    }

    public int getRouteGuidanceLogLevel() {
        return routeGuidanceLogLevel;
    }

    public void setRouteGuidanceLogLevel(int routeGuidanceLogLevel) {
        this.routeGuidanceLogLevel = routeGuidanceLogLevel;
    }

    public int getTaesSDKLogLevel() {
        return taesSDKLogLevel;
    }

    public void setTaesSDKLogLevel(int taesSDKLogLevel) {
        this.taesSDKLogLevel = taesSDKLogLevel;
    }

    public int getTdbLogLevel() {
        return tdbLogLevel;
    }

    public void setTdbLogLevel(int tdbLogLevel) {
        this.tdbLogLevel = tdbLogLevel;
    }

    public int getTsdmSDKLogLevel() {
        return tsdmSDKLogLevel;
    }

    public void setTsdmSDKLogLevel(int tsdmSDKLogLevel) {
        this.tsdmSDKLogLevel = tsdmSDKLogLevel;
    }

    /**
     * Sets all fifteen level fields to NONE_LEVEL's ordinal, so a level that is never assigned
     * afterwards keeps that value; the master switch and destination rely on their field
     * initializers instead.
     */
    public LogLevelConfigInfo() {
        clientLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        panguSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        locationSDKVdrLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        locationSDKVpsLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        locationSDKTxlocLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        mapSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        taesSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        arNaviSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        fendarenSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        nerdSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        cloudLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        tsdmSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        autoBizSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        routeGuidanceLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        tdbLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
    }

    @Override
    public String toString() {
        // Serializes the fields to JSON with GsonUtils; getLogConfig prints this string once it
        // has clamped the levels.
        return GsonUtils.toJson(this);
    }

    /**
     * Despite its name it returns nothing: it rewrites each level field in place so that it falls
     * between VERBOSE_LEVEL's ordinal as the lower bound and NONE_LEVEL's ordinal as the upper
     * bound. It is the only method here that changes values on its own, so readers that need
     * clamped levels depend on it having run first.
     */
    public void getLogConfig() {
        // Worked case for this pattern: a level one greater than NONE_LEVEL's ordinal is lowered
        // to NONE_LEVEL's ordinal, and a negative level is raised to VERBOSE_LEVEL's ordinal
        // because every ordinal is at least 0. A value between the two bounds is kept. Because of
        // the else-if, only one bound is applied per field. Every field except cloudLogLevel
        // follows this same two-step check.
        if(arNaviSDKLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            arNaviSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(arNaviSDKLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            arNaviSDKLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(clientLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            clientLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(clientLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            clientLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(locationSDKVdrLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            locationSDKVdrLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(locationSDKVdrLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            locationSDKVdrLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(locationSDKVpsLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            locationSDKVpsLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(locationSDKVpsLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            locationSDKVpsLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(locationSDKTxlocLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            locationSDKTxlocLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(locationSDKTxlocLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            locationSDKTxlocLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(mapSDKLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            mapSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(mapSDKLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            mapSDKLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(panguSDKLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            panguSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(panguSDKLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            panguSDKLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(routeGuidanceLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            routeGuidanceLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(routeGuidanceLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            routeGuidanceLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(taesSDKLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            taesSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(taesSDKLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            taesSDKLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(fendarenSDKLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            fendarenSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(fendarenSDKLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            fendarenSDKLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(nerdSDKLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            nerdSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(nerdSDKLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            nerdSDKLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        // The cloud level follows a different rule: anything at or below VERBOSE_LEVEL's ordinal,
        // including VERBOSE_LEVEL itself and negative values, becomes ERROR_LEVEL's ordinal. As a
        // result, this field never ends the call at VERBOSE_LEVEL's ordinal.
        if(cloudLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            cloudLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(cloudLogLevel <= LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            cloudLogLevel = LogConfig.LogLevel.ERROR_LEVEL.ordinal();
        }
        if(tsdmSDKLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            tsdmSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(tsdmSDKLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            tsdmSDKLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(autoBizSDKLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            autoBizSDKLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(autoBizSDKLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            autoBizSDKLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        if(tdbLogLevel > LogConfig.LogLevel.NONE_LEVEL.ordinal()){
            tdbLogLevel = LogConfig.LogLevel.NONE_LEVEL.ordinal();
        } else if(tdbLogLevel < LogConfig.LogLevel.VERBOSE_LEVEL.ordinal()){
            tdbLogLevel = LogConfig.LogLevel.VERBOSE_LEVEL.ordinal();
        }
        // Logs the clamped state at error level, as the JSON produced by toString.
        TLog.e(TAG, this.toString());

    }

    /**
     * Returns true for this base-class hook, as LogStorageConfigInfo and MapStatusConfigInfo also
     * do.
     */
    @Override
    public boolean isSaveAllConfigJson() {
        return true;
    }
}
