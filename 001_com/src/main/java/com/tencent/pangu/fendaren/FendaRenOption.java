/*
 * Holds the settings used to build a map instance through createFendaRenMgr. These are the app
 * context, config file location and switch, instance name, locator choice, language, debug path,
 * tile and style URLs, a default GlobalConfig, and two engine handles. The constructors derive
 * defaults from the given context, and the setters change fields one at a time. The manager reads
 * at least the instance name and the app context from it.
 */
package com.tencent.pangu.fendaren;

import android.content.Context;

import com.tencent.pangu.fendaren.api.common.GlobalConfig;

import java.io.File;

/**
 地图库实例化配置类
 */
public class FendaRenOption {

    /**
     * Filled by the constructors with the application context of the given one. FendaRenManager
     * passes it into its resource callback.
     */
    private Context appContext;

    //地图配置文件路径以及配置路径
    private String mapConfigPath;
    private String mapConfigName;
    // 地图配置开关，默认开启
    private boolean mapConfigEnabled;

    // 地图实例化名称
    private String mapInstanceName;
    // 是否使用地图默认定位，true：使用，false：不使用
    private boolean useDefaultLocator;

    //语言，默认 zh-cn
    private String language ;

    //地图debug路径
    private String mapDebugPath;

    // 地图瓦片url
    private String mapTileLayerUrl;
    // 地图样式配置url
    private String mapStyleConfigUrl;

    /**
     * No constructor sets this, so it is null unless setDefaultConfig is called.
     */
    private GlobalConfig defaultConfig;

    //主地图引擎句柄
    private long mainMapEngineHandler;

    //一览图句柄
    private long overviewMapEngineHandler;

    /**
     * Uses the instance name "AnonymousMap" with the default locator switched on.
     */
    public FendaRenOption(Context context) {
        this(context, "AnonymousMap");
    }

    /**
     * Stores the application context, not the given one, so the option does not keep a
     * shorter-lived context alive. The config path is the files directory followed by
     * File.separator, so a file name such as mapConfigName can be appended directly.
     */
    public FendaRenOption(Context context, String mapName) {
        this.language = "zh-cn";
        this.mapTileLayerUrl = "";
        this.mapStyleConfigUrl = "https://styles.example/basemap/mobile";

        this.appContext = context.getApplicationContext();

        // default map config dir.
        this.mapConfigPath = appContext.getFilesDir().getPath() + File.separator;
        this.mapConfigName = "map_biz_resource.dat";
        this.mapConfigEnabled = true;

        this.mapInstanceName = mapName;
        this.useDefaultLocator = true;
    }

    /**
     * Sets the same defaults as the two-argument constructor, except that the locator choice comes
     * from the caller.
     */
    public FendaRenOption(Context context, String mapName, boolean useDefaultLocator) {
        this.language = "zh-cn";
        this.mapTileLayerUrl = "";
        this.mapStyleConfigUrl = "https://styles.example/basemap/mobile";

        this.appContext = context.getApplicationContext();

        // default map config dir.
        this.mapConfigPath = appContext.getFilesDir().getPath() + File.separator;
        this.mapConfigName = "map_biz_resource.dat";
        this.mapConfigEnabled = true;

        this.mapInstanceName = mapName;
        this.useDefaultLocator = useDefaultLocator;
    }

    /**
     * Unlike the constructors, stores the given context as is, without calling
     * getApplicationContext, and returns this so calls can be chained.
     */
    public FendaRenOption setAppContext(Context context) {
        this.appContext = context;
        return this;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getMapConfigPath() {
        return mapConfigPath;
    }

    public void setMapConfigPath(String path) {
        this.mapConfigPath = path;
    }

    public String getMapConfigName() {
        return mapConfigName;
    }

    public void setMapConfigName(String name) {
        this.mapConfigName = name;
    }

    // 地图初始化时是否使用配置文件
    public boolean isMapConfigEnabled() {
        return mapConfigEnabled;
    }

    public void setMapConfigEnabled(boolean use) {
        this.mapConfigEnabled = use;
    }

    public String getMapInstanceName() {
        return mapInstanceName;
    }

    public void setMapInstanceName(String mapName) {
        this.mapInstanceName = mapName;
    }

    public void setLanguage(String language){
        this.language=language;
    }

    public String getLanguage(){
        return this.language;
    }

    /**
     * Null unless setMapDebugPath has been called, since no constructor sets it.
     */
    public String getMapDebugPath() {
        return mapDebugPath;
    }

    public void setMapDebugPath(String path) {
        this.mapDebugPath = path;
    }

    public String getMapTileLayerUrl() {
        return mapTileLayerUrl;
    }

    public void setMapTileLayerUrl(String url) {
        this.mapTileLayerUrl = url;
    }

    public String getMapStyleConfigUrl() {
        return mapStyleConfigUrl;
    }

    public void setMapStyleConfigUrl(String url) {
        this.mapStyleConfigUrl = url;
    }

    public GlobalConfig getDefaultConfig() {
        return defaultConfig;
    }

    public void setDefaultConfig(GlobalConfig config) {
        this.defaultConfig = config;
    }

    public long getMainMapEngineHandler() {
        return mainMapEngineHandler;
    }

    public void setMainMapEngineHandler(long mainMapEngine) {
        this.mainMapEngineHandler = mainMapEngine;
    }

    public long getOverviewMapEngineHandler() {
        return this.overviewMapEngineHandler;
    }

    public void setOverviewMapEngineHandler(long overviewMapEngine) {
        this.overviewMapEngineHandler = overviewMapEngine;
    }

    @Override
    public String toString() {
        // Includes every field, with the context and the GlobalConfig printed through their own
        // toString.
        return "FendaRenOption{" +
                "mainMapEngineHandler=" + mainMapEngineHandler +
                ", overviewMapEngineHandler=" + overviewMapEngineHandler +
                ", mapConfigPath='" + mapConfigPath + '\'' +
                ", mapConfigName='" + mapConfigName + '\'' +
                ", mapConfigEnabled=" + mapConfigEnabled +
                ", mapInstanceName='" + mapInstanceName + '\'' +
                ", useDefaultLocator=" + useDefaultLocator +
                ", language='" + language + '\'' +
                ", mapDebugPath='" + mapDebugPath + '\'' +
                ", mapTileLayerUrl='" + mapTileLayerUrl + '\'' +
                ", mapStyleConfigUrl='" + mapStyleConfigUrl + '\'' +
                ", appContext=" + appContext +
                ", defaultConfig=" + defaultConfig +
                '}';
    }
}
