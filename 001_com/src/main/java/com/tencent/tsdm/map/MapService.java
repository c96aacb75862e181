/*
 * Creates map operators and drives agile layers on them. Four families of createMapOperator
 * overloads take a TextureMapView, MapView, MapDataLoader or MapSurface plus a tag. The longest
 * form in each family also takes a scene id, an IOperatorCreateResultCallback, an auto-scale type,
 * an int render quality and MapSettings. Agile layers are shown on an operator returned here, so
 * an operator must be created first. Showing a layer returns a long token, and the removal,
 * category, collision, refresh, custom-data, style and status calls all address the layer by that
 * token.
 */
package com.tencent.tsdm.map;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.evvenex.EvveNexLayerStatusInfo;
import com.tencent.mapsdk2.api.MapDataLoader;
import com.tencent.mapsdk2.api.MapSurface;
import com.tencent.mapsdk2.api.MapView;
import com.tencent.mapsdk2.api.TextureMapView;

import scene.events.SceneRegistry;
import evvenex.service.MapSettings;

@Keep
public interface MapService {

    /**
     * The TextureMapView family is the only one with a style-string overload, and it has no
     * sceneId-only form, unlike the other three families.
     */
    public IMapViewOperator createMapOperator(
            @NonNull TextureMapView view,
            @NonNull String tag);

    public IMapViewOperator createMapOperator(
            @NonNull TextureMapView view,
            @NonNull String tag,
            String style);

    /**
     * renderQuality is a plain int. MapServiceConstants.RenderQualityType has SOURCE retention, so
     * nothing at runtime limits the value passed.
     */
    public IMapViewOperator createMapOperator(
            @NonNull TextureMapView view,
            @NonNull String tag,
            String sceneId,
            IOperatorCreateResultCallback callback,
            MapServiceConstants.AutoScaleTypes autoScaleType,
            int renderQuality,
            MapSettings mapSettings);

    /**
     * The MapView family runs tag only, then tag plus sceneId, then the full form with callback,
     * scaling, quality and settings.
     */
    public IMapViewOperator createMapOperator(
            @NonNull MapView view,
            @NonNull String tag);

    public IMapViewOperator createMapOperator(
            @NonNull MapView view,
            @NonNull String tag,
            String sceneId);

    /**
     * Its parameters match the TextureMapView full overload, and the creation outcome reaches the
     * caller as an IOperatorCreateResultCallback.ResultInfo.
     */
    public IMapViewOperator createMapOperator(
            @NonNull MapView view,
            @NonNull String tag,
            String sceneId,
            IOperatorCreateResultCallback callback,
            MapServiceConstants.AutoScaleTypes autoScaleType,
            int renderQuality,
            MapSettings mapSettings);


    /**
     * Builds the operator from a MapDataLoader instead of a view, using the same three-overload
     * pattern as MapView.
     */
    public IMapViewOperator createMapOperator(
            @NonNull MapDataLoader mapDataLoader,
            @NonNull String tag) ;

    public IMapViewOperator createMapOperator(
            @NonNull MapDataLoader mapDataLoader,
            @NonNull String tag,
            String sceneId);

    public IMapViewOperator createMapOperator(
            @NonNull MapDataLoader mapDataLoader,
            @NonNull String tag,
            String sceneId,
            IOperatorCreateResultCallback callback,
            MapServiceConstants.AutoScaleTypes autoScaleType,
            int renderQuality,
            MapSettings mapSettings);


    /**
     * The MapSurface family follows the same tag, sceneId and full-form progression.
     */
    public IMapViewOperator createMapOperator(@NonNull MapSurface mapSurface, @NonNull String tag);

    public IMapViewOperator createMapOperator(
            @NonNull MapSurface mapSurface,
            @NonNull String tag,
            String sceneId);

    public IMapViewOperator createMapOperator(
            @NonNull MapSurface mapSurface,
            @NonNull String tag,
            String sceneId,
            IOperatorCreateResultCallback callback,
            MapServiceConstants.AutoScaleTypes autoScaleType,
            int renderQuality,
            MapSettings mapSettings);



    // 设置Virtual bus 事件总线
    public void setVirtualBus(SceneRegistry scene);

    /**
     * 是否可见(不是说加载或者不加载的差别)
     *
     * @param operator   地图操作
     * @param layerName  图层名称
     * @param visible    是否可见
     * @return agile map token
     */
    public long setShowAgileLayer(
            @NonNull IMapViewOperator operator,
            @NonNull String layerName,
            boolean visible);

    /**
     * Takes a bare String; the interface places no format or non-null constraint on it.
     */
    public void setEvveNexServerUrl(String url);

    /**
     * 加载内置图层 layerName
     *
     * @param operator    地图操作
     * @param layerName   图层名称
     * @param layerUrl    图层URL
     * @param styleValue  样式值
     * @param layerTokens 图层token
     * @param extra       本地加载配置文件
     * @return agile map token
     */
    public long showAgileLayerLocal(
            @NonNull IMapViewOperator operator,
            @NonNull String layerName,
            @NonNull String layerUrl,
            @NonNull String styleValue,
            @NonNull String layerTokens,
            @NonNull String extra);

    /**
     * Each of these methods addresses one layer by the long token that setShowAgileLayer,
     * showAgileLayerLocal or getAgileLayerToken returned.
     */
    public void removeAgileLayer(long token);
    public void setAgileLayerCategoryLabel(long token, int category);
    public void setAgileLayerCollision3DEnable(long token, boolean enable);
    public void refreshAgileLayerTile(long token);
    public void setAgileLayerCustomData(long token, String customData);
    public void updateAgileLayerStyle(long token, String style);

    /**
     * Maps a layer name back to its long token, the key that every token-based agile-layer call
     * needs.
     */
    public long getAgileLayerToken(@NonNull String layerName);

    // 获取图层状态
    public EvveNexLayerStatusInfo getAgileLayerStatus(long token);

}
