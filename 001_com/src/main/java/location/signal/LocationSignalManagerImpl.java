/*
 * Singleton that feeds location fixes from a signal source, a SignalHub built by a LocationFactory
 * chosen by mode, into listeners through a lazily built filter, with a diagnosis listener
 * subscribed to each filter. init or initImpl creates the source, loads SignalConfig and attaches
 * the source to the Context. registerLocationSignalListener then builds the filter named by
 * signalConfig.filterType and subscribes it to the source, so it has no effect before config is
 * loaded. Simulation makes GpsSimulator a second feed into both filters, and uninit detaches the
 * source and drops the filters and their diagnoses.
 */
package location.signal;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import app.config.ConfigManagerAdapter;
import app.filter2.BaseFilter;
import app.filter2.FixedFrameRateFilter;
import app.location.plugin.LocationSignalPlugin;
import app.location.plugin.SignalHub;
import app.logging.Logger2;
import app.logging.LocationSignalDiagnosis;
import app.placeholder.GpsSimulator;

import location.DrLocationFactory;
import location.FallbackLocationFactory;
import location.GnssFactory;
import location.GnssSpeedFactory;
import location.LocationFactory;
import location.StubLocationFactory;
import location.ThirdVisionFactory;
import location.VisionFusionFactory;

import com.tencent.navicommon.service.adapter.base.ILocationSignalManager;
import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.LocMountAngle;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位信号管理器：管理信号源、过滤器以及模拟定位。
 */
public class LocationSignalManagerImpl implements ILocationSignalManager {

    public boolean initialized = false;

    public Context context;

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    public static volatile LocationSignalManagerImpl instance;

    /**
     * Holds the mode from the last initImpl; getDiagnosis passes this field to dumpDiagnosis, not
     * its own parameter.
     */
    public int locationMode;

    /**
     * 定位实现
     */
    public SignalHub baseSignalImpl;

    /**
     * Cached on first use: getSignalImpl builds it once and returns it for every later mode.
     */
    public LocationFactory signalImpl;

    /**
     * Null until init, initImpl or initSimulate loads it; several getters answer "location
     * unInit!" while it is null.
     */
    public SignalConfig signalConfig;

    /**
     * Built only by getFilterSignal(1), together with a diagnosis that listens to it.
     */
    public BaseFilter fixedFrameFilterSignal;
    public LocationSignalDiagnosis fixedFrameFilterSignalDiagnosis;

    /**
     * Built by getFilterSignal for any filter type other than 1.
     */
    public BaseFilter filterSignal;
    public LocationSignalDiagnosis signalDiagnosis;

    /**
     * 持有的监听列表
     */
    public List<ILocationSignalListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The first unsynchronized check avoids locking once the instance exists; the second check
     * inside the lock stops two racing threads from both constructing one.
     */
    public static LocationSignalManagerImpl getInstance() {

        if (instance == null) {
            synchronized (LocationSignalManagerImpl.class) {
                if (instance == null) {
                    instance = new LocationSignalManagerImpl();
                }
            }
        }
        return instance;
    }

    //按定位模式创建并缓存信号源工厂
    public final LocationFactory getSignalImpl(int mode) {
        // Only the first call picks a factory: for example, getSignalImpl(3) and then
        // getSignalImpl(5) both return the DrLocationFactory.
        if (signalImpl == null) {
            // Modes 2, 3, 4, 5, 6 and 99 pick specific factories; any other value, including 0 and
            // 1, falls through to GnssFactory.
            switch (mode) {
                case 2:
                    signalImpl = new GnssSpeedFactory();
                    break;
                case 3:
                    signalImpl = new DrLocationFactory();
                    break;
                case 4:
                    signalImpl = new VisionFusionFactory();
                    break;
                case 99:
                    signalImpl = new FallbackLocationFactory();
                    break;
                case 5:
                    signalImpl = new ThirdVisionFactory();
                    break;
                case 6:
                    signalImpl = new StubLocationFactory();
                    break;
                default:
                    signalImpl = new GnssFactory();
                    break;
            }
            if (signalImpl == null) {
                Logger2.error("LocationSignalManager", "LocationSignalImpl is null! locationMode is " + mode);
            }

        }
        return signalImpl;
    }

    /**
     * @param locationMode 过滤器类型，1：固定帧率过滤器的诊断，其他：默认过滤器的诊断
     */
    public String getDiagnosis(int locationMode) {
        // Type 1 reads the fixed-frame diagnosis and any other value reads the default one; each
        // exists only after getFilterSignal has built its filter, so before that "Diagnosis
        // Failed!" is returned.
        if (locationMode == 1) {
            if (fixedFrameFilterSignalDiagnosis != null) {
                return fixedFrameFilterSignalDiagnosis.dumpDiagnosis(this.locationMode);
            } else {
                Logger2.error("LocationSignalManager", "mFixedFrameFilterSignalDiagnosis is null");
                return "Diagnosis Failed!";
            }
        } else {
            if (signalDiagnosis != null) {
                return signalDiagnosis.dumpDiagnosis(this.locationMode);
            } else {
                Logger2.error("LocationSignalManager", "mSignalDiagnosis is null");
                return "Diagnosis Failed!";
            }
        }
    }


    /**
     * Uses the given hub when it is non-null, otherwise builds one from the mode's factory. A null
     * result throws before config is loaded, with context and locationMode already updated.
     */
    public void initImpl(Context context, int locationMode, SignalHub zenroNixImpl) throws Exception {
        this.context = context;
        this.locationMode = locationMode;

        Logger2.debug("LocationSignalManager", "init signalImpl = " + zenroNixImpl);

        if (zenroNixImpl == null) {
            // 根据当前情况，创建 baseSignalImpl 对象
            baseSignalImpl = createBaseSignalImpl(locationMode);
        } else {
            baseSignalImpl = zenroNixImpl;
        }

        if (baseSignalImpl == null) {
            // 实例化失败
            throw new Exception("Location implemention is null, pls check!");
        }

        // 读取信号配置
        signalConfig = loadSignalConfig();
        // signalConfig cannot be null here because loadSignalConfig substitutes a default
        // instance.
        baseSignalImpl.setDebugTag(signalConfig.signalPluginExternalPath);
        //附着
        baseSignalImpl.attach(context);

        //配置使用盘古定位GNSS时，停止底层定位
        if (signalConfig.usePanGuLocationGNSS) {
            baseSignalImpl.stopLocating();
        }
    }

    public final SignalConfig loadSignalConfig() {
        // A null answer from the config service is replaced by a default SignalConfig, so this
        // method never returns null.
        SignalConfig tmpConfig = (SignalConfig) ConfigManagerAdapter.getInstance()
                .getConfigInfo("location_signal_config", SignalConfig.class);
        if (tmpConfig == null) {
            tmpConfig = new SignalConfig();
        }
        return tmpConfig;
    }

    /**
     * Returns null only when no factory is available; otherwise returns whatever createLocImpl
     * produces, which initImpl checks for null.
     */
    public final SignalHub createBaseSignalImpl(int locationMode) {
        SignalHub locationImpl;
        LocationFactory createZenroNixImpl = getSignalImpl(locationMode);
        if (createZenroNixImpl == null) {
            Logger2.error("LocationSignalManager", "LocationSignalImpl is null! locationMode is " + locationMode);
            return null;
        }

        locationImpl = createZenroNixImpl.createLocImpl();
        return locationImpl;
    }


    /**
     * 1：固定帧率过滤器
     * 其他：默认过滤器
     */
    public final BaseFilter getFilterSignal(int filterType) {
        // On first use of a type, this starts the filter and a diagnosis and subscribes the
        // diagnosis to the filter. Every call then reapplies signalConfig when it is set, so
        // calling again refreshes the filter's config.
        if (filterType == 1) {
            if (fixedFrameFilterSignal == null) {
                fixedFrameFilterSignal = new FixedFrameRateFilter();
                fixedFrameFilterSignal.start();
                fixedFrameFilterSignalDiagnosis = new LocationSignalDiagnosis();
                fixedFrameFilterSignalDiagnosis.start();
                fixedFrameFilterSignal.addListener(fixedFrameFilterSignalDiagnosis);
            }
            if (signalConfig != null) {
                fixedFrameFilterSignal.setConfig(signalConfig);
            }
            return fixedFrameFilterSignal;
        } else {
            if (filterSignal == null) {
                filterSignal = new BaseFilter();
                filterSignal.start();
                signalDiagnosis = new LocationSignalDiagnosis();
                signalDiagnosis.start();
                filterSignal.addListener(signalDiagnosis);
            }
            if (signalConfig != null) {
                filterSignal.setConfig(signalConfig);
            }
            return filterSignal;
        }
    }


    /**
     * These three sensor getters all go through getSignalImpl, so they report the cached factory's
     * values even when the argument names another mode.
     */
    @Override
    public LocLevelArmConfig getLocLevelArm(int locationMode) {
        LocationFactory locationSignalImpl = getSignalImpl(locationMode);
        return locationSignalImpl.getLevelArmConfig();
    }

    @Override
    public LocMountAngle getLocSensorMountAngle(int locationMode) {
        LocationFactory locationSignalImpl = getSignalImpl(locationMode);
        return locationSignalImpl.getMountAngle();
    }

    @Override
    public LocSensorOption getLocSensorOption(int locationMode) {
        LocationFactory locationSignalImpl = getSignalImpl(locationMode);
        return locationSignalImpl.getSensorOption();
    }


    /**
     * Picks the diagnosis by the configured filter type, the same type
     * registerLocationSignalListener uses to route listeners.
     */
    @Override
    public String getLocationSignalDiagnosis() {
        if (signalConfig != null) {
            return getDiagnosis(signalConfig.filterType);
        } else {
            return "location unInit!";
        }
    }

    /**
     * Before config loads only the prefix is returned; platform and version appear only when the
     * current source is a LocationSignalPlugin.
     */
    @Override
    public String getLocationSignalPluginInfo() {
            StringBuilder info = new StringBuilder("LocationSignalPlugin, ");
            if (signalConfig != null) {
                info.append("isUsed: ").append(signalConfig.useSignalPluginsImpl).append("\n");
                if (baseSignalImpl instanceof LocationSignalPlugin) {
                    LocationSignalPlugin locationSignalPlugin = (LocationSignalPlugin)baseSignalImpl;
                    info.append("platform: ").append(locationSignalPlugin.getPlatformName()).append("\n");
                    info.append("version: ").append(locationSignalPlugin.getVersionName()).append("\n");
                }
            }
            return info.toString();
        }

    /**
     * Uses the same branch rules as getDiagnosis but returns describeSignals from the chosen
     * diagnosis.
     */
    @Override
    public String getSignalFrameRate() {
        if (signalConfig != null) {
            if (signalConfig.filterType == 1) {
                if (fixedFrameFilterSignalDiagnosis != null) {
                    return fixedFrameFilterSignalDiagnosis.describeSignals();
                } else {
                    Logger2.error("LocationSignalManager", "mFixedFrameFilterSignalDiagnosis is null");
                    return "Diagnosis Failed!";
                }
            } else {
                if (signalDiagnosis != null) {
                    return signalDiagnosis.describeSignals();
                } else {
                    Logger2.error("LocationSignalManager", "mSignalDiagnosis is null");
                    return "Diagnosis Failed!";
                }
            }
        } else {
            return "location unInit!";
        }
    }


    /**
     * Builds the hub here and passes it to initImpl; if it is null, initImpl tries once more
     * through the cached factory before throwing. The catch only rethrows.
     */
    @Override
    public void init(Context context, int locationMode) throws Exception {
        Logger2.debug("LocationSignalManager", "init locationMode = " + locationMode);

        SignalHub zenroNixImpl = createBaseSignalImpl(locationMode);
        try {
            initImpl(context, locationMode, zenroNixImpl);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Loads config and registers the listener without creating a source, so the listener's filter
     * is fed only by a source left from an earlier init or by a simulation.
     */
    @Override
    public void initSimulate(Context context, ILocationSignalListener listener) throws Exception {
        Logger2.debug("LocationSignalManager", "initSimulate = ");
        this.context = context;
        signalConfig = loadSignalConfig();
        registerLocationSignalListener(listener);
    }

    @Override
    public boolean isSimulateLocation() {
        return GpsSimulator.getInstance().isSimulating();
    }

    /**
     * Adds the listener to the configured filter, then hands that filter to the source's
     * addListener, which happens again on every registration.
     */
    @Override
    public void registerLocationSignalListener(ILocationSignalListener listener) {
        if (signalConfig == null) {
            return;
        }
        BaseFilter filter = getFilterSignal(signalConfig.filterType);
        filter.addListener(listener);
        if (baseSignalImpl != null) {
            baseSignalImpl.addListener(filter);
        }
    }

    @Override
    public void setImageSaveDebug(boolean isNeedSaveDebugImage, String DebugImageSavePath) {
        Logger2.debug("LocationSignalManager", "setImageSaveDebug ： " + isNeedSaveDebugImage + " savePath: " + DebugImageSavePath);
        if (baseSignalImpl == null) {
            Logger2.error("LocationSignalManager", "setImageSaveDebug: mBaseLocationSignalImpl is null");
        } else {
            baseSignalImpl.setImageSaveDebug(isNeedSaveDebugImage, DebugImageSavePath);
        }
    }

    @Override
    public void setSimulateSpeed(int speedFactor) {
        GpsSimulator.getInstance().setSpeedFactor(speedFactor);
    }

    /**
     * Stops any running simulation before reconfiguring it; an empty or null path keeps whatever
     * source the simulator already had. Neither filter is removed from the real source, so both
     * feeds can reach the filters during simulation.
     */
    @Override
    public void startSimulateLocationSignal(String path, int simulateSpeed) {
        GpsSimulator.getInstance().stop();
        GpsSimulator.getInstance().setSpeedFactor(simulateSpeed);
        if (!TextUtils.isEmpty(path)) {
            GpsSimulator.getInstance().setSource(context, path);
        }
        GpsSimulator.getInstance().start();
        GpsSimulator.getInstance().addListener(fixedFrameFilterSignal);
        GpsSimulator.getInstance().addListener(filterSignal);
    }

    /**
     * Unsubscribes both filters from the simulator and stops it, then hands both filters back to
     * the source if one exists.
     */
    @Override
    public void stopSimulateLocationSignal() {
        GpsSimulator.getInstance().removeListener(fixedFrameFilterSignal);
        GpsSimulator.getInstance().removeListener(filterSignal);
        GpsSimulator.getInstance().stop();
        if (baseSignalImpl != null) {
            baseSignalImpl.addListener(fixedFrameFilterSignal);
            baseSignalImpl.addListener(filterSignal);
        }
    }

    /**
     * @param csv       一条定位日志拆分后的字段数组
     * @param publisher 待填充的定位对象
     */
    @Override
    public void tryParseGpsLineArray(String[] csv, Location publisher) {
        GpsSimulator.getInstance().fillLocation(csv, publisher);
    }

    /**
     * Full teardown happens only when a source exists: it unsubscribes both filters, detaches the
     * source with the stored context, then clears each filter's listeners and stops its diagnosis.
     * Filters built without a source, as after initSimulate alone, are kept. signalConfig and the
     * cached factory survive, so a later init reuses the first factory.
     */
    @Override
    public void uninit() {
        Logger2.debug("LocationSignalManager", "uninit");
        if (baseSignalImpl != null) {

            baseSignalImpl.removeListener(filterSignal);
            baseSignalImpl.removeListener(fixedFrameFilterSignal);

            baseSignalImpl.detach(context);
            baseSignalImpl = null;


            if (filterSignal != null) {
                filterSignal.clearListeners();
                filterSignal = null;

                // signalDiagnosis is created together with filterSignal in getFilterSignal and
                // cleared together with it here, so it is non-null whenever filterSignal is.
                signalDiagnosis.stop();
                signalDiagnosis = null;
            }

            if (fixedFrameFilterSignal != null) {
                fixedFrameFilterSignal.clearListeners();
                fixedFrameFilterSignal = null;

                fixedFrameFilterSignalDiagnosis.stop();
                fixedFrameFilterSignalDiagnosis = null;
            }
        }

        listeners.clear();
        context = null;
    }

    @Override
    public void unregisterLocationSignalListener(ILocationSignalListener listener) {
        // Removes the listener from whichever filters exist; no filter is created here.
        if (filterSignal != null) {
            filterSignal.removeListener(listener);
        }
        if (fixedFrameFilterSignal != null) {
            fixedFrameFilterSignal.removeListener(listener);
        }
    }
}
