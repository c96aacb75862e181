/*
 * Static helpers that set up an embedded map SDK: they build the service object, expose and start
 * the logger configurations of three components, set the map's storage paths, route the map
 * component's logging to a caller-supplied ILogger, and register a device-info provider. The
 * static sdkType, set through setSdkType, is also read by the provider's getNetType on every call.
 * A value set before or after registration therefore changes what that method reports next time.
 */
package app.mapsdk;

import android.content.Context;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.TencentMapInitializer;
import com.tencent.mapsdk2.api.listeners.provider.IDeviceInfoProvider;
import com.tencent.pangu.common.FileUtil;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.fendaren.internal.util.IMBLogger;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;
import com.tencent.pangu.plog.LoggerConfig;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.base.BaseService;

import java.util.UUID;

import evvenex.service.EvveNexServiceImpl;

/**
 * 内置地图SDK初始化辅助类
 *
 */
public class MapSdkHelper
{

    /**
     * Wraps the three arguments in a new EvveNexServiceImpl on each call; nothing is cached, so
     * each caller owns the instance it gets back.
     */
    public static BaseService createFendaRenService(Context context, String contextMode, HttpInterface httpIf)
    {
        return new EvveNexServiceImpl(context, contextMode, httpIf);
    }

    /**
     * The three getters below only forward to the matching SDK components and return whatever
     * LoggerConfig each of them holds.
     */
    public static LoggerConfig getCarMapLoggerConfig()
    {
        return CarFendaRenManager.getLoggerConfig();
    }

    public static LoggerConfig getFendaRenLoggerConfig()
    {
        return CarFendaRenManager.getFendaRenLoggerConfig();
    }

    public static LoggerConfig getTencentMapLoggerConfig()
    {
        return TencentMap.getLoggerConfig();
    }

    /**
     * 设置接口
     *
     *
     * @param iLogger 打印方法
     */
    public static void setLogger(ILogger iLogger)
    {
        // A null logger is ignored, so whatever logger was set before stays in place.
        if (iLogger != null)
        {
            // Each IMBLogger level, including the three-argument error variant, forwards its
            // arguments unchanged to the same method of the iLogger captured here.
            MBLogUtil.setLogImp(new IMBLogger()
            {
                @Override
                public void d(String tag, String str)
                {
                    iLogger.d(tag, str);
                }

                @Override
                public void e(String tag, String str)
                {
                    iLogger.e(tag, str);
                }

                @Override
                public void i(String tag, String str)
                {
                    iLogger.i(tag, str);
                }

                @Override
                public void v(String tag, String str)
                {
                    iLogger.v(tag, str);
                }

                @Override
                public void w(String tag, String str)
                {
                    iLogger.w(tag, str);
                }

                @Override
                public void e(String tag, String str, Throwable tr)
                {
                    iLogger.e(tag, str, tr);
                }
            });
        }
    }


    /**
     * Creates the log directory first, then starts the logger with that path, level and file
     * count; initTencentMapLogger follows the same two steps for the map component.
     */
    public static void initCarMapLogger(String logFilePath, int level, int maxNum)
    {
        FileUtil.createDirectory(logFilePath);
        CarFendaRenManager.initLogger(logFilePath, level, maxNum);
    }

    public static void initTencentMapLogger(String logFilePath, int level, int maxNum)
    {
        FileUtil.createDirectory(logFilePath);
        TencentMap.initLogger(logFilePath, level, maxNum);
    }

    public static void initMapPath(String rootPath, String dataPath, String cachePath, String tempPath)
    {
        TencentMapInitializer.initMapPath(rootPath, dataPath, cachePath, tempPath);
    }

    /**
     * Registers a new provider on each call holding the five given strings, so each registration
     * also draws a fresh random user id.
     */
    public static void setDeviceInfoProvider(final String imei, final String qImei,
                                             final String tokenID, final String channel, final String version)
    {
        TencentMapInitializer.setDeviceInfoProvider(new DeviceInfoProviderImpl(imei, qImei, tokenID, channel, version));
    }

    public static class DeviceInfoProviderImpl implements IDeviceInfoProvider
    {
        public final String imei;
        public final String qImei;
        public final String tokenID;
        public final String channel;
        public final String version;
        /**
         * Upper 64 bits of a random UUID, so the value may be negative and differs between
         * instances.
         */
        private final long userId = UUID.randomUUID().getMostSignificantBits();

        public DeviceInfoProviderImpl(String imei, String qImei, String tokenID, String channel, String version)
        {
            this.imei = imei;
            this.qImei = qImei;
            this.tokenID = tokenID;
            this.channel = channel;
            this.version = version;
        }

        @Override
        public String getChannel()
        {
            return channel;
        }

        @Override
        public String getFr()
        {
            // Returns the same fixed string for every instance, whatever the constructor was
            // given.
            return "zhijia";
        }

        @Override
        public String getFullVersion()
        {
            return version;
        }

        @Override
        public String getImei()
        {
            return imei;
        }

        @Override
        public String getNetType()
        {
            // Maps the static sdkType to a label: 1 to 4 give 2G to 5G, 5 gives WIFI, and anything
            // else gives UNKNOWN, including the default 0 before setSdkType is called. For example
            // setSdkType(3) makes this return 4G.
            switch (MapSdkHelper.getSdkType())
            {
                case 1:
                    return "2G";
                case 2:
                    return "3G";
                case 3:
                    return "4G";
                case 4:
                    return "5G";
                case 5:
                    return "WIFI";
                default:
                    return "UNKNOWN";
            }
        }

        @Override
        public String getQImei()
        {

            return qImei;
        }

        /**
         * Returns the same qImei as getQImei; no separate value is stored for this getter.
         */
        @Override
        public String getQImei36()
        {
            return qImei;
        }

        @Override
        public String getTokenID()
        {
            return tokenID;
        }

        @Override
        public long getUserId()
        {
            // A random value chosen once per provider instance, returned on every call.
            return userId;
        }

        @Override
        public String getVersion()
        {
            return version;
        }
    }

    /**
     * Static and shared by all providers; getNetType reads its current value on each call rather
     * than a copy taken at registration.
     */
    public static int sdkType;


    public static void setSdkType(int sdkType)
    {
        MapSdkHelper.sdkType = sdkType;
    }

    public static int getSdkType()
    {
        return MapSdkHelper.sdkType;
    }


}
