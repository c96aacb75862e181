/**
 * Stand-in for the native map engine's configuration (service config, cloud config, map business
 * manager factory, layer configs), as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.carmapbiz.CarFendaRenCreateResultCallBack;
import com.tencent.carmapbiz.CarFendaRenInitResourceCopyTask;
import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.carmapbiz.CarFendaRenOption;
import com.tencent.pangu.fendaren.FendaRenConfigContext;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerDefine;
import com.tencent.pangu.mapbase.AutoScaleConfig;
import com.tencent.pangu.mapbase.CloudConfig;
import com.tencent.pangu.mapbase.MagicScaleConfig;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The engine's configuration on the start's path (ServiceConfig's and CloudConfig's natives, the
 * map business manager's factory and its layer configs), answered as the engine does, so the main screen's map
 * is set up.
 */
public final class EngineConfigShadows {
    private EngineConfigShadows() {
    }

    /**
     * The engine's service configuration (ServiceConfig's natives): it keeps the app config it is
     * given and hands it back, and holds a default one before any is given.
     */
    @Implements(value = ServiceConfig.class, isInAndroidSdk = false)
    public static class ShadowServiceConfig {
        private ServiceConfig.AppConfig appConfig = new ServiceConfig.AppConfig();

        @Implementation
        protected void init(ServiceConfig.AppConfig config) {
            appConfig = config;
        }

        @Implementation
        protected ServiceConfig.AppConfig getAppConfig() {
            return appConfig;
        }
    }

    /**
     * The configuration the engine fetched from the cloud (CloudConfig's natives): with no cloud
     * here nothing was fetched, so each config is handed out with empty values, and the app takes
     * its own fallbacks (the cached or bundled scale files).
     */
    @Implements(value = CloudConfig.class, isInAndroidSdk = false)
    public static class ShadowCloudConfig {
        @Implementation
        protected AutoScaleConfig getAutoScaleConfig() {
            return new AutoScaleConfig();
        }

        @Implementation
        protected MagicScaleConfig getMagicScaleConfig() {
            return new MagicScaleConfig();
        }
    }

    /**
     * The engine's map business manager factory (CarFendaRenManager.create): it builds the manager
     * for the option given and its config context, as the engine does; the manager shows or hides
     * the routes other than the selected one and then tells the callback handed in.
     */
    @Implements(value = CarFendaRenManager.class, isInAndroidSdk = false)
    public static class ShadowCarFendaRenManager {
        @Implementation
        protected static CarFendaRenManager create(CarFendaRenOption option, CarFendaRenCreateResultCallBack cb,
                CarFendaRenInitResourceCopyTask task) {
            return ReflectionHelpers.callConstructor(CarFendaRenManager.class,
                    ClassParameter.from(CarFendaRenOption.class, option),
                    ClassParameter.from(CarFendaRenCreateResultCallBack.class, cb),
                    ClassParameter.from(CarFendaRenInitResourceCopyTask.class, task));
        }

        @Implementation
        protected FendaRenConfigContext createFendaRenConfigContext() {
            return ReflectionHelpers.callConstructor(FendaRenConfigContext.class);
        }

        @Implementation
        protected void setUnSelectedRouteHidden(boolean isHidden, FendaRenRouteCallBack callBack) {
            if (callBack != null) {
                new Handler(Looper.getMainLooper()).post(() -> callBack.onSetUnSelectedRouteHiddenFinished(
                        new ReturnMessage(0, "unselected routes " + (isHidden ? "hidden" : "shown"))));
            }
        }
    }

    /**
     * The engine's layer configs (FendaRenConfigContext.getLayerConfig): the default config of the
     * layer type asked for, from the config class whose constructor carries that type.
     */
    @Implements(value = FendaRenConfigContext.class, isInAndroidSdk = false)
    public static class ShadowFendaRenConfigContext {
        @Implementation
        protected MapLayerConfig.LayerBaseConfig getLayerConfig(MapLayerDefine.LayerTypeInfo info) {
            int type = ReflectionHelpers.getField(info, "layerType_");
            int subType = ReflectionHelpers.getField(info, "subType_");
            // Robolectric gives every instrumented class a no-arg constructor, so the int one (a
            // layer type, or a marker's sub type) is tried too; a match from a constructor that
            // takes any int (-1 too) counts only when no class that checks its type matches.
            MapLayerConfig.LayerBaseConfig loose = null;
            for (Class<?> c : MapLayerConfig.class.getDeclaredClasses()) {
                if (!MapLayerConfig.LayerBaseConfig.class.isAssignableFrom(c)) {
                    continue;
                }
                boolean takesAny = newConfig(c, -1) != null;
                for (Integer arg : new Integer[]{null, type, subType}) {
                    MapLayerConfig.LayerBaseConfig config = newConfig(c, arg);
                    if (config != null && config.getMainType() == type && config.subType == subType) {
                        if (arg == null || !takesAny) {
                            return config;
                        }
                        loose = loose == null ? config : loose;
                    }
                }
            }
            return loose;
        }

        private static MapLayerConfig.LayerBaseConfig newConfig(Class<?> c, Integer arg) {
            try {
                return (MapLayerConfig.LayerBaseConfig) (arg == null ? c.getConstructor().newInstance()
                        : c.getConstructor(int.class).newInstance(arg));
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
    }
}
