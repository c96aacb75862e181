/*
 * Mutable settings holder for creating a map instance: engine handles, config file location,
 * language, scale type, debug path, tile and style URLs, and locator and data-loader flags. Every
 * constructor stores the application context of the given context. Each also defaults the config
 * directory to the app's files directory with a trailing separator, the config name to
 * map_biz_resource.dat, and the config as enabled. Only setAppContext returns this for chaining.
 * CarFendaRenInitResourceCopyTask reads getAppContext and getMapConfigPath from this object.
 */
package com.tencent.carmapbiz;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.pangu.fendaren.api.common.GlobalConfig;

import java.io.File;

@Keep
public class CarFendaRenOption {
    /**
     * Both engine handles stay 0 until set; this class only stores them.
     */
    private long mainMapEngineHandler;
    private long overviewMapEngineHandler;
    private String mapConfigPath;
    private String mapConfigName;
    private boolean mapConfigEnabled;
    private boolean useDefaultLocator;
    private Context appContext;
    private GlobalConfig defaultConfig;

    private String mapInstanceName;

    private String language = "zh-cn";

    private int scaleType = 0;

    private String mapDebugPath;

    /**
     * The tile layer URL defaults to empty, while the style URL below has a non-empty default.
     */
    private String mapTileLayerUrl = "";

    private String mapStyleConfigUrl = "https://styles.example/basemap/car";

    private boolean useMapDataLoader = false;
    public CarFendaRenOption(Context context) {
        // Delegates with the instance name "AnonymousMap"; the default locator stays enabled.
        this(context, "AnonymousMap");
    }

    public CarFendaRenOption(Context context, String mapInstanceName) {
        // context must be non-null. Keeping the application context means the option does not hold
        // an Activity alive.
        this.appContext = context.getApplicationContext();
        // The trailing separator lets a file name be appended directly, as in
        // <filesDir>/map_biz_resource.dat.
        this.mapConfigPath = this.appContext.getFilesDir().getPath() + File.separator;
        this.mapConfigName = "map_biz_resource.dat";
        this.mapConfigEnabled = true;
        this.mapInstanceName = mapInstanceName;
        this.useDefaultLocator = true;
    }

    /**
     * Same defaults as the two-argument constructor, except that useDefaultLocator comes from the
     * caller.
     */
    public CarFendaRenOption(Context context, String mapInstanceName, boolean useDefaultLocator) {
        this.appContext = context.getApplicationContext();
        this.mapConfigPath = this.appContext.getFilesDir().getPath() + File.separator;
        this.mapConfigName = "map_biz_resource.dat";
        this.mapConfigEnabled = true;
        this.mapInstanceName = mapInstanceName;
        this.useDefaultLocator = useDefaultLocator;
    }

    public Context getAppContext() {
        return this.appContext;
    }

    /**
     * Unlike the constructors, this stores the given context unchanged and accepts null, which
     * initResourceCopy then reports as code -2.
     */
    public CarFendaRenOption setAppContext(Context appContext) {
        this.appContext = appContext;
        return this;
    }

    public void setDefaultConfig(GlobalConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }
    public GlobalConfig getDefaultConfig() {
        return this.defaultConfig;
    }
    public String getMapConfigPath() {
        return this.mapConfigPath;
    }

    public void setMapConfigPath(String mapConfigPath) {
        this.mapConfigPath = mapConfigPath;
    }

    public String getMapConfigName() {
        return this.mapConfigName;
    }

    public void setMapConfigName(String mapConfigName) {
        this.mapConfigName = mapConfigName;
    }



    public boolean isMapConfigEnabled() { return this.mapConfigEnabled; }

    public void setMapConfigEnabled(boolean mapConfigEnabled){this.mapConfigEnabled=mapConfigEnabled;}

    public void setMapInstanceName(String mapInstanceName) {
        this.mapInstanceName = mapInstanceName;
    }

    public String getMapInstanceName() {
        return this.mapInstanceName;
    }

    public long getMainMapEngineHandler() {
        return this.mainMapEngineHandler;
    }

    public void setMainMapEngineHandler(long mainMapEngineHandler) {
        this.mainMapEngineHandler = mainMapEngineHandler;
    }

    public long getOverviewMapEngineHandler() {
        return this.overviewMapEngineHandler;
    }

    public void setOverviewMapEngineHandler(long overviewMapEngineHandler) {
        this.overviewMapEngineHandler = overviewMapEngineHandler;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setMapDebugPath(String mapDebugPath) {
        this.mapDebugPath = mapDebugPath;
    }

    public void setMapTileLayerUrl(String mapTileLayerUrl) {
        this.mapTileLayerUrl = mapTileLayerUrl;
    }

    public void setMapStyleConfigUrl(String mapStyleConfigUrl) {
        this.mapStyleConfigUrl = mapStyleConfigUrl;
    }

    public String getLanguage() {
        return language;
    }

    public int getScaleType() {
        return scaleType;
    }

    public String getMapDebugPath() {
        return mapDebugPath;
    }

    public String getMapTileLayerUrl() {
        return mapTileLayerUrl;
    }

    public String getMapStyleConfigUrl() {
        return mapStyleConfigUrl;
    }

    public boolean isUseMapDataLoader() {
        return useMapDataLoader;
    }

    public void setUseMapDataLoader(boolean useMapDataLoader) {
        this.useMapDataLoader = useMapDataLoader;
    }

    /**
     * Prints every field except defaultConfig and useDefaultLocator.
     */
    @Override
    public String toString() {
        return "CarFendaRenOption{" +
                "mainMapEngineHandler=" + mainMapEngineHandler +
                ", overviewMapEngineHandler=" + overviewMapEngineHandler +
                ", mapConfigPath='" + mapConfigPath + '\'' +
                ", mapConfigName='" + mapConfigName + '\'' +
                ", mapConfigEnabled='" + mapConfigEnabled + '\'' +
                ", mapInstanceName='" + mapInstanceName + '\'' +
                ", language='" + language + '\'' +
                ", scaleType='" + scaleType + '\'' +
                ", mapDebugPath='" + mapDebugPath + '\'' +
                ", mapTileLayerUrl='" + mapTileLayerUrl + '\'' +
                ", mapStyleConfigUrl='" + mapStyleConfigUrl + '\'' +
                ", appContext=" + appContext +
                ", useMapDataLoader=" + useMapDataLoader +
                '}';
    }
}
