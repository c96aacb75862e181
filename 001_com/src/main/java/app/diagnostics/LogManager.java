/*
 * Sets up the per-module loggers of the SDK and the rules for storing their output.
 * getLoggerConfig maps a numeric logger ID to the LoggerConfig held by the matching module.
 * initLoggers gives each module its own subdirectory under one root path, with a shared level and
 * destination. setLogStrategy builds a per-tag table of level-to-value rules and passes it, with
 * the overall size and time limits, to LogManagement's auto-storage manager. The three static
 * methods keep no state of their own here and delegate straight to the module APIs.
 */
package app.diagnostics;

import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.map.navigation.guidance.RGLoggerConfig;
import com.tencent.map.nerdapi.api.Nerd;
import com.tencent.pangu.Pangu;
import com.tencent.pangu.cloudlog.CloudLog;
import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.plog.LogManagement;
import com.tencent.pangu.plog.LoggerConfig;

import java.util.HashMap;
import java.util.Map;

import app.location3.StubHelper;

import app.log2.LogHelper;

import app.mapsdk.MapSdkHelper;

import logging.LoggerHelper;

/**
 * Manages the logger configuration of the SDK modules
 */
public class LogManager {
    /**
     * Get logger configuration by ID
     *
     * @param loggerId Logger identifier (1=Nerd, 2=map, 3=map-biz, 4=route guidance, 5/6=location, 7=vps, 8=tsdm, 10=user center, 11=tdb, 32=Pangu)
     * @return LoggerConfig instance or null if not found
     */
    public static LoggerConfig getLoggerConfig(int loggerId) {
        // Any ID without a case, for example 9 or 13, reaches default and returns null, so callers
        // must check the result for null.
        switch (loggerId) {
            case 32:
                // Pangu logger
                return Pangu.getLoggerConfig();

            // ID 12 is served by the car-map getter and ID 3 by the FendaRen getter; initLoggers
            // writes the car-map logger under the fendaren subdirectory.
            case 12:
                return MapSdkHelper.getCarMapLoggerConfig();

            case 2:
                // Map SDK logger
                return MapSdkHelper.getTencentMapLoggerConfig();

            case 3:
                // Map-biz logger
                return MapSdkHelper.getFendaRenLoggerConfig();

            case 1:
                // Nerd API logger
                return Nerd.getLoggerConfig();

            case 4:
                // RgNav (Route Guidance Navigation) logger
                return RGLoggerConfig.getLoggerConfig();

            case 11:
                // tdb logger config
                return LoggerHelper.getLoggerConfig();

            // IDs 5 and 6 go to the same adapter and differ only by index 0 or 1, the same index
            // each location logger is given in initLoggers.
            case 5:
                // Location (txloc) logger
                return TencentLocationAdapter.getLoggerConfig(0);

            case 6:
                // Location (location_log) logger
                return TencentLocationAdapter.getLoggerConfig(1);

            case 7:
                // vps logger
                return StubHelper.getLoggerConfig();

        case 8:
            // tsdm logger
            return LogHelper.getLoggerConfig();

            case 10:
                // 获取 userCenter 日志器配置，失败时使用 tdb 日志器配置
                try {
                    // Catching Throwable covers errors as well as exceptions, so a failure here
                    // never propagates to the caller of ID 10; it is logged and control drops to
                    // the tdb config below.
                    return ReflectiveServiceLoader.getUserCenterLoggerConfig();
                } catch (Throwable e) {
                    LogHelper.errorWithThrowable("LogManager", "userCenter", e);
                }
                // Reached only after a failure above, so ID 10 then returns exactly what ID 11
                // returns.
                return LoggerHelper.getLoggerConfig();

            default:
                return null;
        }
    }

    /**
     * Initialize loggers
     *
     * @param path Log storage path
     * @param level Log level
     * @param dest Output destination
     * */
    public static void initLoggers(final String path, int level, int dest) {
        // Initialize Nerd logger
        String nerdPath = path + "/nerd";
        // Subdirectories are built by plain concatenation, so a trailing slash on path doubles the
        // separator: "/data/logs/" gives "/data/logs//nerd". Each directory is created before its
        // logger is initialized with that path.
        FileUtil.createDirectory(nerdPath);
        Nerd.initLogger(nerdPath, level, dest);

        // Initialize map SDK logger
        MapSdkHelper.initTencentMapLogger(path + "/map/", level, dest);
        // Initialize map-biz logger
        MapSdkHelper.initCarMapLogger(path + "/fendaren/", level, dest);

        // From here on the paths end with a slash, unlike the Nerd path. The map and map-biz
        // loggers above get their paths without a createDirectory call in this method.
        String panguLoggerPath = path + "/pangu/";
        FileUtil.createDirectory(panguLoggerPath);
        Pangu.initLogger(panguLoggerPath, level, dest);

        // Initialize RgNav (Route Guidance Navigation) logger
        String txrgLoggerPath = path + "/route_guidance/";
        FileUtil.createDirectory(txrgLoggerPath);
        RGLoggerConfig.initLogger(txrgLoggerPath, level, dest);

        // Initialize Location (txloc) logger
        String txlocLoggerPath = path + "/location//txloc/";
        // For path "/data/logs" this yields "/data/logs/location//txloc/". Index 0 here is the
        // index getLoggerConfig uses for ID 5, and index 1 below matches ID 6.
        FileUtil.createDirectory(txlocLoggerPath);
        TencentLocationAdapter.initLogger(0, txlocLoggerPath, level, dest);

        // Initialize Location (location_log) logger
        String locationLoggerPath = path + "/location//location_log/";
        FileUtil.createDirectory(locationLoggerPath);
        TencentLocationAdapter.initLogger(1, locationLoggerPath, level, dest);

        // Initialize StubHelper logger path (vps)
        String vpsLocationLoggerPath = path + "/location//vps/";
        // The vps path is only handed to StubHelper.reportStatus; no directory is created for it
        // in this method.
        StubHelper.reportStatus(vpsLocationLoggerPath, level, dest);

        // Initialize TSDM logger
        String marsLoggerPath = path + "/tsdm/";
        FileUtil.createDirectory(marsLoggerPath);
        // LogHelper is initialized here, before the summary line below and the userCenter error
        // handler write through it.
        LogHelper.init(marsLoggerPath, level, dest);

        // Initialize CloudLog logger
        String cloudLogPath = path + "/cloud_log/";
        FileUtil.createDirectory(cloudLogPath);
        CloudLog.initLogger(cloudLogPath, level, dest);

        // Written once every logger up to CloudLog has been set up; the userCenter and tdb loggers
        // follow.
        LogHelper.info("LogManager", "initLogger path:" + path + " level:" + level + " dest:" + dest);

        // 初始化 userCenter 日志器
        try {
            // The try block isolates userCenter setup: any Throwable, errors included, is logged,
            // and initialization continues with the tdb logger.
            String userCenterLoggerPath = path + "/user_center/";
            FileUtil.createDirectory(userCenterLoggerPath);
            ReflectiveServiceLoader.initLoggers(userCenterLoggerPath, level, dest);
        } catch (Throwable e) {
            LogHelper.errorWithThrowable("LogManager", "userCenter", e);
        }

        // 初始化 tdb 日志器
        String tdbLoggerPath = path + "/tdb/";
        FileUtil.createDirectory(tdbLoggerPath);
        // The tdb logger is set up last, after the guarded userCenter block, so it runs even when
        // userCenter setup fails. ID 11 and the ID 10 fallback both read its config.
        LoggerHelper.logEvent(tdbLoggerPath, level, dest);
    }

    /**
     * Set log strategy
     *
     * @param autoStoragingDispatcherTotalFileSize Total file size limit
     * @param autoStoragingDispatcherTotalTime Total time limit
     * */
    public static void setLogStrategy(long autoStoragingDispatcherTotalFileSize, long autoStoragingDispatcherTotalTime) {
        // Every inner map built below has entries for all seven level keys from -2 through 4.
        Map<String, Map<Integer, Float>> rules = new HashMap<String, Map<Integer, Float>>();
        // Key: tag; Value: Map with key=>level Integer, value=>limit

        // Map SDK logger
        final String txmapsdk_tag = "txmapsdk";
        Map<Integer, Float> txmap_rule = new HashMap<Integer, Float>();
        // In every table of this method the value never rises as the level key rises. Here it
        // falls from 600 at -2 to 1 at levels 3 and 4.
        txmap_rule.put(-2, 600f);
        txmap_rule.put(-1, 250f);
        txmap_rule.put(0, 250f);
        txmap_rule.put(1, 25f);
        txmap_rule.put(2, 3f);
        txmap_rule.put(3, 1f);
        txmap_rule.put(4, 1f);
        rules.put(txmapsdk_tag, txmap_rule);

        // vdr logger
        final String vdr_tag = "vdr";
        Map<Integer, Float> vdr_rule = new HashMap<Integer, Float>();
        vdr_rule.put(-2, 30f);
        vdr_rule.put(-1, 30f);
        vdr_rule.put(0, 24f);
        vdr_rule.put(1, 2f);
        vdr_rule.put(2, 2f);
        vdr_rule.put(3, 2f);
        vdr_rule.put(4, 1f);
        rules.put(vdr_tag, vdr_rule);

        // vps location logger
        final String vpsLocation_tag = "vps_log";
        Map<Integer, Float> vpsLocation_rule = new HashMap<Integer, Float>();
        vpsLocation_rule.put(-2, 30f);
        vpsLocation_rule.put(-1, 30f);
        vpsLocation_rule.put(0, 24f);
        vpsLocation_rule.put(1, 2f);
        vpsLocation_rule.put(2, 2f);
        vpsLocation_rule.put(3, 2f);
        vpsLocation_rule.put(4, 1f);
        rules.put(vpsLocation_tag, vpsLocation_rule);

        // Location logger
        final String location_tag = "txloc";
        Map<Integer, Float> location_rule = new HashMap<Integer, Float>();
        location_rule.put(-2, 15f);
        location_rule.put(-1, 15f);
        location_rule.put(0, 9f);
        location_rule.put(1, 9f);
        location_rule.put(2, 9f);
        location_rule.put(3, 1f);
        location_rule.put(4, 1f);
        rules.put(location_tag, location_rule);

        // Nerd logger
        final String nerd_tag = "nerd";
        Map<Integer, Float> nerd_rule = new HashMap<Integer, Float>();
        nerd_rule.put(-2, 15f);
        nerd_rule.put(-1, 15f);
        nerd_rule.put(0, 15f);
        nerd_rule.put(1, 2f);
        nerd_rule.put(2, 2f);
        nerd_rule.put(3, 2f);
        nerd_rule.put(4, 1f);
        rules.put(nerd_tag, nerd_rule);

        // RgNav logger
        final String txrg_tag = "rg";
        Map<Integer, Float> txrg_rule = new HashMap<Integer, Float>();
        txrg_rule.put(-2, 10f);
        txrg_rule.put(-1, 10f);
        txrg_rule.put(0, 10f);
        txrg_rule.put(1, 10f);
        txrg_rule.put(2, 1f);
        txrg_rule.put(3, 1f);
        txrg_rule.put(4, 1f);
        rules.put(txrg_tag, txrg_rule);

        // Map-biz logger
        final String map_biz_tag = "map-biz";
        Map<Integer, Float> map_biz_rule = new HashMap<Integer, Float>();
        map_biz_rule.put(-2, 15f);
        map_biz_rule.put(-1, 15f);
        map_biz_rule.put(0, 15f);
        map_biz_rule.put(1, 1f);
        map_biz_rule.put(2, 1f);
        map_biz_rule.put(3, 1f);
        map_biz_rule.put(4, 1f);
        rules.put(map_biz_tag, map_biz_rule);

        // TSDM logger
        final String telSdm_tag = "tsdm";
        // The tsdm, user and tdb tables set 1 for every level.
        Map<Integer, Float> telSdm_rule = new HashMap<Integer, Float>();
        telSdm_rule.put(-2, 1f);
        telSdm_rule.put(-1, 1f);
        telSdm_rule.put(0, 1f);
        telSdm_rule.put(1, 1f);
        telSdm_rule.put(2, 1f);
        telSdm_rule.put(3, 1f);
        telSdm_rule.put(4, 1f);
        rules.put(telSdm_tag, telSdm_rule);

        // Pangu logger
        final String pangu_tag = "pg";
        Map<Integer, Float> pangu_rule = new HashMap<Integer, Float>();
        pangu_rule.put(-2, 5f);
        pangu_rule.put(-1, 5f);
        pangu_rule.put(0, 5f);
        pangu_rule.put(1, 5f);
        pangu_rule.put(2, 1f);
        pangu_rule.put(3, 1f);
        pangu_rule.put(4, 1f);
        rules.put(pangu_tag, pangu_rule);

        // userCenter logger
        final String userCenter_tag = "user";
        Map<Integer, Float> userCenter_rule = new HashMap<Integer, Float>();
        userCenter_rule.put(-2, 1f);
        userCenter_rule.put(-1, 1f);
        userCenter_rule.put(0, 1f);
        userCenter_rule.put(1, 1f);
        userCenter_rule.put(2, 1f);
        userCenter_rule.put(3, 1f);
        userCenter_rule.put(4, 1f);
        rules.put(userCenter_tag, userCenter_rule);

        // tdb logger
        final String tdb_tag = "tdb";
        Map<Integer, Float> tdb_rule = new HashMap<Integer, Float>();
        tdb_rule.put(-2, 1f);
        tdb_rule.put(-1, 1f);
        tdb_rule.put(0, 1f);
        tdb_rule.put(1, 1f);
        tdb_rule.put(2, 1f);
        tdb_rule.put(3, 1f);
        tdb_rule.put(4, 1f);
        rules.put(tdb_tag, tdb_rule);

        LogHelper.info("LogManger", "setLogStrategy sizeLimit：" + autoStoragingDispatcherTotalFileSize + " timeLimit：" + autoStoragingDispatcherTotalTime);

        // Eleven tags are registered: txmapsdk, vdr, vps_log, txloc, nerd, rg, map-biz, tsdm, pg,
        // user and tdb. How the values are applied against the size and time limits is decided
        // inside LogManagement.
        LogManagement.startAutoStoragingManager(autoStoragingDispatcherTotalFileSize, autoStoragingDispatcherTotalTime, rules);
    }
}
