/*
 * Manages map operators and the EvveNex layers drawn on their maps. Every createMapOperator
 * overload fills in defaults, builds a MapViewOperateImpl and ends in register, which records the
 * operator and its tag and binds it to the scene bus if one is set. The EvveNexManager is made in
 * onCreate. Each layer method first checks that the manager exists, and returns 0 or null, or does
 * nothing, when it is missing. Layer handles are kept by layer name in layerTokens, so showing a
 * name again reuses its layer and getAgileLayerToken can find it.
 */
package evvenex.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.evvenex.CustomEvveNexLayerOption;
import com.tencent.evvenex.EvveNexCustomData;
import com.tencent.evvenex.EvveNexLayerCallBack;
import com.tencent.evvenex.EvveNexLayerOption;
import com.tencent.evvenex.EvveNexLayerStatusInfo;
import com.tencent.evvenex.EvveNexManager;
import com.tencent.evvenex.EvveNexOption;
import com.tencent.mapsdk2.api.MapDataLoader;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TextureMapView;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.tsdm.map.IOperatorCreateResultCallback;
import com.tencent.tsdm.map.MapService;
import com.tencent.tsdm.map.MapServiceConstants;
import com.tencent.tsdm.map.MapViewOperateImpl;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import scene.events.SceneRegistry;

/**
 * The map service: creates the map operators for map views, surfaces and data loaders, and
 * manages the agile (EvveNex) layers drawn on them. Every operator created is bound to the scene
 * bus once one is set.
 */
public class EvveNexServiceImpl extends BaseService implements MapService {
    public static final String TAG = "EvveNexServiceImpl";

    public final Context context;
    public final String logPath;
    public final HttpInterface httpInterface;
    /**
     * Guarded by its own monitor in register and setVirtualBus, since an ArrayList is not
     * thread-safe.
     */
    public final ArrayList<IMapViewOperator> operators = new ArrayList<>();
    /**
     * The tag each operator was registered under; both layer-creating methods put it into the
     * layer options.
     */
    public final Map<IMapViewOperator, String> operatorNames = new ConcurrentHashMap<>();
    /**
     * Maps a layer name to the handle the manager returned; a missing name reads as 0 through
     * getAgileLayerToken.
     */
    public final Map<String, Long> layerTokens = new ConcurrentHashMap<>();
    /**
     * Kept so that an operator registered after the bus is set still gets bound to it in register.
     */
    public SceneRegistry virtualBus;
    public EvveNexManager evveNexManager;
    /**
     * Kept so that a URL set before onCreate is applied once the manager is created.
     */
    public String evveNexServerUrl;

    public EvveNexServiceImpl(Context context, String logPath, HttpInterface httpInterface) {
        this.context = context;
        this.logPath = logPath;
        this.httpInterface = httpInterface;
    }

    @Override
    public void onCreate() {
        // create may give null, which is why every layer call below checks the manager first.
        evveNexManager = EvveNexManager.create(new EvveNexOption(context));
        if (evveNexManager != null) {
            evveNexManager.setNetProvider(httpInterface);
            if (evveNexServerUrl != null) {
                evveNexManager.setURL(evveNexServerUrl);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the tables and the manager reference, but virtualBus and the server URL stay, so a
        // later onCreate applies the same URL again.
        operators.clear();
        operatorNames.clear();
        layerTokens.clear();
        evveNexManager = null;
    }

    /**
     * The operator is added under the list lock. If a bus is already set it is bound at once;
     * operators made before the bus get bound by setVirtualBus.
     */
    public final IMapViewOperator register(IMapViewOperator operator, String tag) {
        synchronized (operators) {
            operators.add(operator);
        }
        operatorNames.put(operator, tag);
        if (virtualBus != null) {
            operator.setVirtualBus(virtualBus);
        }
        return operator;
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull TextureMapView view, @NonNull String tag) {
        // The short overloads fill in defaults step by step: first an empty scene id, then no
        // callback, AUTO_BIZ scaling, render quality 0 and no map settings.
        return createMapOperator(view, tag, "");
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull TextureMapView view, @NonNull String tag, String style) {
        // The argument named style is passed on in the scene id position.
        return createMapOperator(view, tag, style, null, MapServiceConstants.AutoScaleTypes.AUTO_BIZ, 0, null);
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull TextureMapView view, @NonNull String tag, String sceneId,
                                              IOperatorCreateResultCallback callback,
                                              MapServiceConstants.AutoScaleTypes autoScaleType, int renderQuality,
                                              MapSettings mapSettings) {
        return register(new MapViewOperateImpl(context, view, tag, sceneId, httpInterface, tag, callback,
                autoScaleType, renderQuality, mapSettings), tag);
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapView view, @NonNull String tag) {
        return createMapOperator(view, tag, "");
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapView view, @NonNull String tag, String sceneId) {
        return createMapOperator(view, tag, sceneId, null, MapServiceConstants.AutoScaleTypes.AUTO_BIZ, 0, null);
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapView view, @NonNull String tag, String sceneId,
                                              IOperatorCreateResultCallback callback,
                                              MapServiceConstants.AutoScaleTypes autoScaleType, int renderQuality,
                                              MapSettings mapSettings) {
        // This MapView constructor is called without the service context, unlike the ones for the
        // other three targets.
        return register(new MapViewOperateImpl(view, tag, sceneId, httpInterface, tag, callback,
                autoScaleType, renderQuality, mapSettings), tag);
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapDataLoader mapDataLoader, @NonNull String tag) {
        return createMapOperator(mapDataLoader, tag, "");
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapDataLoader mapDataLoader, @NonNull String tag, String sceneId) {
        return createMapOperator(mapDataLoader, tag, sceneId, null, MapServiceConstants.AutoScaleTypes.AUTO_BIZ, 0, null);
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapDataLoader mapDataLoader, @NonNull String tag, String sceneId,
                                              IOperatorCreateResultCallback callback,
                                              MapServiceConstants.AutoScaleTypes autoScaleType, int renderQuality,
                                              MapSettings mapSettings) {
        return register(new MapViewOperateImpl(context, mapDataLoader, tag, sceneId, httpInterface, tag, callback,
                autoScaleType, renderQuality, mapSettings), tag);
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapSurface mapSurface, @NonNull String tag) {
        return createMapOperator(mapSurface, tag, "");
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapSurface mapSurface, @NonNull String tag, String sceneId) {
        return createMapOperator(mapSurface, tag, sceneId, null, MapServiceConstants.AutoScaleTypes.AUTO_BIZ, 0, null);
    }

    @Override
    public IMapViewOperator createMapOperator(@NonNull MapSurface mapSurface, @NonNull String tag, String sceneId,
                                              IOperatorCreateResultCallback callback,
                                              MapServiceConstants.AutoScaleTypes autoScaleType, int renderQuality,
                                              MapSettings mapSettings) {
        return register(new MapViewOperateImpl(context, mapSurface, tag, sceneId, httpInterface, tag, callback,
                autoScaleType, renderQuality, mapSettings), tag);
    }

    @Override
    public void setVirtualBus(SceneRegistry scene) {
        virtualBus = scene;
        // Rebinds every operator already registered, under the same lock that register takes, so
        // none is left on an older bus.
        synchronized (operators) {
            for (IMapViewOperator operator : operators) {
                operator.setVirtualBus(scene);
            }
        }
    }

    @Override
    public void setEvveNexServerUrl(String url) {
        evveNexServerUrl = url;
        if (evveNexManager != null) {
            // Applied at once when the manager exists; otherwise onCreate applies the stored URL
            // later.
            evveNexManager.setURL(url);
        }
    }

    @Override
    public long setShowAgileLayer(@NonNull IMapViewOperator operator, @NonNull String layerName, boolean visible) {
        Long token = layerTokens.get(layerName);
        if (evveNexManager == null) {
            return 0;
        }
        // A layer is created only the first time its name is made visible, and is reused by name
        // after that. Example: showing "traffic" creates handle h, stores and shows it; hiding
        // "traffic" then hides h and returns h. Hiding a name that was never created returns 0 and
        // creates nothing.
        if (token == null) {
            if (!visible) {
                return 0;
            }
            // The layer is built on the calling operator's map handle and registered tag; a later
            // call for the same name from another operator reuses this first layer.
            token = evveNexManager.createLayer(new EvveNexLayerOption(layerName, "", operatorNames.get(operator),
                    operator.getMapHandle()), new LayerCallBack());
            layerTokens.put(layerName, token);
        }
        if (visible) {
            evveNexManager.show(token);
        } else {
            evveNexManager.hide(token);
        }
        return token;
    }

    @Override
    public long showAgileLayerLocal(@NonNull IMapViewOperator operator, @NonNull String layerName,
                                    @NonNull String layerUrl, @NonNull String styleValue,
                                    @NonNull String layerTokens, @NonNull String extra) {
        if (evveNexManager == null) {
            return 0;
        }
        // No status callback is given for a custom layer.
        long token = evveNexManager.createCustomLayer(new CustomEvveNexLayerOption(layerName, styleValue,
                operatorNames.get(operator), operator.getMapHandle(), layerUrl, layerTokens, extra), null);
        // The layerTokens parameter shadows the field, hence this.layerTokens; any handle already
        // stored under the name is replaced.
        this.layerTokens.put(layerName, token);
        return token;
    }

    @Override
    public void removeAgileLayer(long token) {
        // Removes one map entry whose value equals the handle, so its name no longer resolves; the
        // manager then destroys the layer if it exists.
        layerTokens.values().remove(token);
        if (evveNexManager != null) {
            evveNexManager.destroyLayer(token);
        }
    }

    @Override
    public void setAgileLayerCategoryLabel(long token, int category) {
        if (evveNexManager != null) {
            evveNexManager.setLayerCategoryLabel(token, category);
        }
    }

    @Override
    public void setAgileLayerCollision3DEnable(long token, boolean enable) {
        if (evveNexManager != null) {
            evveNexManager.setLayerCollision3DEnable(token, enable);
        }
    }

    @Override
    public void refreshAgileLayerTile(long token) {
        if (evveNexManager != null) {
            evveNexManager.refreshTile(token);
        }
    }

    @Override
    public void setAgileLayerCustomData(long token, String customData) {
        if (evveNexManager != null) {
            // The manager takes a list, so one entry pairing the layer handle with its data is
            // wrapped and sent.
            EvveNexCustomData data = new EvveNexCustomData();
            ArrayList<EvveNexCustomData.EvveNexCustomDataStruct> list = new ArrayList<>();
            list.add(new EvveNexCustomData.EvveNexCustomDataStruct(token, customData));
            data.setData(list);
            evveNexManager.setCustomData(data);
        }
    }

    @Override
    public void updateAgileLayerStyle(long token, String style) {
        if (evveNexManager != null) {
            evveNexManager.updateLayerStyle(token, style);
        }
    }

    @Override
    public long getAgileLayerToken(@NonNull String layerName) {
        Long token = layerTokens.get(layerName);
        // 0 means no layer is known by that name, the same value the show calls return when they
        // make no layer.
        return token == null ? 0 : token;
    }

    @Override
    public EvveNexLayerStatusInfo getAgileLayerStatus(long token) {
        // Null when there is no manager.
        return evveNexManager == null ? null : evveNexManager.getLayerStatus(token);
    }

    public static class LayerCallBack extends EvveNexLayerCallBack {
        @Override
        public void onChangeStatus(long layerHandler, EvveNexLayerStatusInfo statusInfo) {
        }

        @Override
        public void onCustomData(long layerHandler, String key, int value) {
        }
    }
}
