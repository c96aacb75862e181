/*
 * Translates map layer settings between per-layer config objects and the shared bubble styling
 * container held by the manager's FendaRenConfigContext. Reads go through getLayerConfigByType,
 * which routes an id three ways: special ids get a freshly built config filled from the container,
 * extended ids query a marker layer config, and all other ids query the stored layer config and
 * then overlay bubble values onto it with applyBubbleConfig. Writes go through applyLayerConfig,
 * which first copies the config's bubble values back into the container with syncBubbleConfig,
 * pushes the container, and then pushes the layer config itself for non-special ids.
 * getBubbleBaseConfig is the main-type table both directions share. Most methods that call the
 * manager first check hasManager() and do nothing, or return null or -1, when it is false.
 */
package app.carmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.carmapbiz.CarFendaRenManager;
import com.tencent.pangu.fendaren.FendaRenConfigContext;
import com.tencent.pangu.fendaren.api.layer.BubbleLayerConfigContainer;
import com.tencent.pangu.fendaren.api.layer.MapLayerConfig;
import com.tencent.pangu.fendaren.api.layer.MapLayerDefine;
import com.tencent.pangu.fendaren.api.layer.MarkerNameStyleOption;
import com.tencent.pangu.fendaren.api.layer.TurnArrowStyleOption;
import com.tencent.pangu.fendaren.api.listener.IDrawBubbleCallback;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

import bubble.FendaRenInitializer;

public class CarMapLayerManager extends MapManagerBase {

    /**
     * The base class receives the manager first, so manager and hasManager() are available to
     * every method afterwards; the initializer then runs with the manager's context, once for each
     * instance constructed.
     */
    public CarMapLayerManager(CarFendaRenManager carFendaRenManager) {
        super(carFendaRenManager);
        FendaRenInitializer.init(carFendaRenManager.getContext());
    }

    @NonNull
    public final MapLayerConfig.CruiseCameraLayerConfig buildCruiseCameraLayerConfig(@NonNull BubbleLayerConfigContainer bubbleLayerConfig) {
        MapLayerConfig.CruiseCameraLayerConfig tmpConfig = new MapLayerConfig.CruiseCameraLayerConfig();
        MapLayerConfig.CruiseLayerConfig cruiseLayerConfig = queryLayerConfig(
                new MapLayerDefine.LayerTypeInfo(18));
        // When no type-18 config can be queried (no manager or no config context), the base flags
        // keep the defaults of the new object, and only the bubble values below are filled in.
        if (cruiseLayerConfig != null) {
            copyBaseLayerConfig(cruiseLayerConfig, tmpConfig);
        }
        BubbleLayerConfigContainer.RouteCameraBubbleConfig routeCameraBubbleConfig = bubbleLayerConfig.cruiseRouteCameraBubbleConfig;
        tmpConfig.smallCameraMargin = routeCameraBubbleConfig.smallCameraMargin;
        tmpConfig.smallCameraScale = routeCameraBubbleConfig.smallCameraScale;
        tmpConfig.maxPositionCountForLargeCamera = routeCameraBubbleConfig.maxPositionCountForLargeCamera;
        tmpConfig.maxCameraCountAtSamePosition = routeCameraBubbleConfig.maxCameraCountAtSamePosition;
        tmpConfig.maxNumForSmallCamera = routeCameraBubbleConfig.maxNumForSmallCamera;
        tmpConfig.distanceForShowLargeCamera = routeCameraBubbleConfig.distanceForShowLargeCamera;
        tmpConfig.distanceForShowLargeCameraWithBuffer = routeCameraBubbleConfig.distanceForShowLargeCameraWithBuffer;
        tmpConfig.distanceForShowCamera = routeCameraBubbleConfig.distanceForShowCamera;
        tmpConfig.distanceForSamePositionCamera = routeCameraBubbleConfig.distanceForSamePositionCamera;
        tmpConfig.distanceForShowCameraHD = routeCameraBubbleConfig.distanceForShowCameraHD;
        tmpConfig.distanceForSamePositionCameraHD = routeCameraBubbleConfig.distanceForSamePositionCameraHD;
        tmpConfig.distanceAvoidTurnArrowForSmallCamera = routeCameraBubbleConfig.distanceAvoidTurnArrowForSmallCamera;
        tmpConfig.fontColorForNormalType = routeCameraBubbleConfig.fontColorForNormalType;
        tmpConfig.backgroundColorForNormalType = routeCameraBubbleConfig.backgroundColorForNormalType;
        tmpConfig.titleColorForSpeedTestType = routeCameraBubbleConfig.titleColorForSpeedTestType;
        tmpConfig.fontColorForSpeedTestTypeDay = routeCameraBubbleConfig.fontColorForSpeedTestTypeDay;
        tmpConfig.fontColorForSpeedTestTypeNight = routeCameraBubbleConfig.fontColorForSpeedTestTypeNight;

        // The candidate values are read through accessors, unlike the plain fields above, matching
        // the setters that syncBubbleConfig uses to write them back.
        tmpConfig.displayCandidatePositionCount = routeCameraBubbleConfig.getDisplayCandidatePositionCount();
        tmpConfig.displayCandidateDirectionVector = routeCameraBubbleConfig.getDisplayCandidateDirectionVector();
        tmpConfig.needCallbackCandidatePositions = routeCameraBubbleConfig.isNeedCallbackCandidatePositions();
        return tmpConfig;
    }

    /**
     * Copies the 17 display flags and limits that every layer base config carries, by plain
     * assignment and without touching subtype fields. It is used in both directions: from the
     * type-18 layer into a built cruise camera config, and from an edited cruise camera config
     * back into the type-18 layer before that layer is pushed.
     */
    public final void copyBaseLayerConfig(@NonNull MapLayerConfig.LayerBaseConfig src, @NonNull MapLayerConfig.LayerBaseConfig dst) {
        dst.enabled = src.enabled;
        dst.visible = src.visible;
        dst.needAvoidOthers = src.needAvoidOthers;
        dst.needAvoidRoute = src.needAvoidRoute;
        dst.avoidRouteType = src.avoidRouteType;
        dst.isClickable = src.isClickable;
        dst.minDisplayLevel = src.minDisplayLevel;
        dst.maxDisplayLevel = src.maxDisplayLevel;
        dst.minDisplayPriority = src.minDisplayPriority;
        dst.maxDisplayPriority = src.maxDisplayPriority;
        dst.minMarginWithOthers = src.minMarginWithOthers;
        dst.enableChangeByMapMode = src.enableChangeByMapMode;
        dst.visibleInOverviewMap = src.visibleInOverviewMap;
        dst.minDisplayPriorityClickable = src.minDisplayPriorityClickable;
        dst.maxDisplayPriorityClickable = src.maxDisplayPriorityClickable;
        dst.isAvoidRouteRevive = src.isAvoidRouteRevive;
        dst.isAvoidUiRevive = src.isAvoidUiRevive;
    }

    /**
     * Overlays bubble container values onto a layer config in place, in two stages. First, a
     * ContainerBubbleLayerConfig whose main type maps to a container entry takes the three
     * candidate display values. Then one type-specific block copies colors or camera tuning. Only
     * the first matching instanceof branch runs, so a subclass of an earlier-listed type takes
     * that earlier branch. Types that match no branch keep whatever the first stage gave them.
     */
    public final void applyBubbleConfig(@NonNull MapLayerConfig.LayerBaseConfig layerBaseConfig, @NonNull BubbleLayerConfigContainer bubbleLayerConfig) {
        BubbleLayerConfigContainer.BubbleLayerBaseConfig base = getBubbleBaseConfig(layerBaseConfig, bubbleLayerConfig);
        if (base != null) {
            if (layerBaseConfig instanceof MapLayerConfig.ContainerBubbleLayerConfig) {
                MapLayerConfig.ContainerBubbleLayerConfig config = (MapLayerConfig.ContainerBubbleLayerConfig) layerBaseConfig;
                config.displayCandidatePositionCount = base.getDisplayCandidatePositionCount();
                config.displayCandidateDirectionVector = base.getDisplayCandidateDirectionVector();
                config.needCallbackCandidatePositions = base.isNeedCallbackCandidatePositions();
            }
        }

        // Camera configs resolve their container through getRouteCameraBubbleConfig, which knows
        // only main types 2 and 102. Any other main type returns early with only the candidate
        // values applied. That return is harmless because this branch is the last work in the
        // method.
        if (layerBaseConfig instanceof MapLayerConfig.CameraLayerConfig) {
            MapLayerConfig.CameraLayerConfig config = (MapLayerConfig.CameraLayerConfig) layerBaseConfig;
            BubbleLayerConfigContainer.RouteCameraBubbleConfig cameraBubbleConfig = getRouteCameraBubbleConfig(bubbleLayerConfig, config.mainType);
            if (cameraBubbleConfig == null) {
                return;
            }
            config.smallCameraMargin = cameraBubbleConfig.smallCameraMargin;
            config.smallCameraScale = cameraBubbleConfig.smallCameraScale;
            config.maxPositionCountForLargeCamera = cameraBubbleConfig.maxPositionCountForLargeCamera;
            config.maxCameraCountAtSamePosition = cameraBubbleConfig.maxCameraCountAtSamePosition;
            config.maxNumForSmallCamera = cameraBubbleConfig.maxNumForSmallCamera;
            config.distanceForShowLargeCamera = cameraBubbleConfig.distanceForShowLargeCamera;
            config.distanceForShowLargeCameraWithBuffer = cameraBubbleConfig.distanceForShowLargeCameraWithBuffer;
            config.distanceForShowCamera = cameraBubbleConfig.distanceForShowCamera;
            config.distanceForSamePositionCamera = cameraBubbleConfig.distanceForSamePositionCamera;
            config.distanceForShowCameraHD = cameraBubbleConfig.distanceForShowCameraHD;
            config.distanceForSamePositionCameraHD = cameraBubbleConfig.distanceForSamePositionCameraHD;
            config.distanceAvoidTurnArrowForSmallCamera = cameraBubbleConfig.distanceAvoidTurnArrowForSmallCamera;
            config.fontColorForNormalType = cameraBubbleConfig.fontColorForNormalType;
            config.backgroundColorForNormalType = cameraBubbleConfig.backgroundColorForNormalType;
            config.titleColorForSpeedTestType = cameraBubbleConfig.titleColorForSpeedTestType;
            config.fontColorForSpeedTestTypeDay = cameraBubbleConfig.fontColorForSpeedTestTypeDay;
            config.fontColorForSpeedTestTypeNight = cameraBubbleConfig.fontColorForSpeedTestTypeNight;
        } else if (layerBaseConfig instanceof MapLayerConfig.RouteTrafficLayerConfig) {
            MapLayerConfig.RouteTrafficLayerConfig config = (MapLayerConfig.RouteTrafficLayerConfig) layerBaseConfig;
            BubbleLayerConfigContainer.RouteTrafficBubbleConfig routeTrafficBubbleConfig;
            // Main type 104 reads the HD traffic container, and every other main type, including
            // 4, reads the regular one. Both container types share the eight day and night colors
            // copied below.
            if (config.mainType == 104) {
                routeTrafficBubbleConfig = bubbleLayerConfig.hdRouteTrafficBubbleConfig;
            } else {
                routeTrafficBubbleConfig = bubbleLayerConfig.routeTrafficBubbleConfig;
            }
            config.fontColorForMainTitleDay = routeTrafficBubbleConfig.fontColorForMainTitleDay;
            config.fontColorForSubTitleDay = routeTrafficBubbleConfig.fontColorForSubTitleDay;
            config.backgroundColorForMainTitleDay = routeTrafficBubbleConfig.backgroundColorForMainTitleDay;
            config.backgroundColorForSubTitleDay = routeTrafficBubbleConfig.backgroundColorForSubTitleDay;
            config.fontColorForMainTitleNight = routeTrafficBubbleConfig.fontColorForMainTitleNight;
            config.fontColorForSubTitleNight = routeTrafficBubbleConfig.fontColorForSubTitleNight;
            config.backgroundColorForMainTitleNight = routeTrafficBubbleConfig.backgroundColorForMainTitleNight;
            config.backgroundColorForSubTitleNight = routeTrafficBubbleConfig.backgroundColorForSubTitleNight;
            // The two movement values exist only on the HD container class, so they are copied
            // only when the selected container object is of that class, as it is checked here. A
            // 104 config whose container is a plain RouteTrafficBubbleConfig gets colors only.
            if (routeTrafficBubbleConfig instanceof BubbleLayerConfigContainer.HDRouteTrafficBubbleConfig) {
                BubbleLayerConfigContainer.HDRouteTrafficBubbleConfig hdConfig = (BubbleLayerConfigContainer.HDRouteTrafficBubbleConfig) routeTrafficBubbleConfig;
                config.carMoveTolerance = hdConfig.carMoveTolerance;
                config.avoidedMoveStep = hdConfig.avoidedMoveStep;
            }
        } else if (layerBaseConfig instanceof MapLayerConfig.RouteCompanionLayerConfig) {
            MapLayerConfig.RouteCompanionLayerConfig config = (MapLayerConfig.RouteCompanionLayerConfig) layerBaseConfig;
            // Configs with main type 116 get no color values here, although getBubbleBaseConfig
            // maps 116 to hdRouteCompanionBubbleConfig for the candidate stage. All other
            // companion main types read the regular companion container.
            if (config.mainType != 116) {
                BubbleLayerConfigContainer.RouteCompanionBubbleConfig routeCompanionBubbleConfig;
                routeCompanionBubbleConfig = bubbleLayerConfig.routeCompanionBubbleConfig;
                config.fontColorForNormalDay = routeCompanionBubbleConfig.fontColorForNormalDay;
                config.fontColorForBetterDay = routeCompanionBubbleConfig.fontColorForBetterDay;
                config.fontColorForNormalNight = routeCompanionBubbleConfig.fontColorForNormalNight;
                config.fontColorForBetterNight = routeCompanionBubbleConfig.fontColorForBetterNight;
            }
        } else if (layerBaseConfig instanceof MapLayerConfig.DestNameEtaLayerConfig) {
            MapLayerConfig.DestNameEtaLayerConfig config = (MapLayerConfig.DestNameEtaLayerConfig) layerBaseConfig;
            BubbleLayerConfigContainer.DestNameEtaBubbleConfig destNameEtaBubbleConfig;
            // Same two-way choice as the traffic branch: 110 selects the HD destination container,
            // and any other main type selects the regular one. All eight text, stroke and arrival
            // colors are then copied.
            if (config.mainType == 110) {
                destNameEtaBubbleConfig = bubbleLayerConfig.hdDestNameEtaBubbleConfig;
            } else {
                destNameEtaBubbleConfig = bubbleLayerConfig.destNameEtaBubbleConfig;
            }
            config.destNameTextColorDay = destNameEtaBubbleConfig.destNameTextColorDay;
            config.destNameTextColorNight = destNameEtaBubbleConfig.destNameTextColorNight;
            config.destNameStrokeColorDay = destNameEtaBubbleConfig.destNameStrokeColorDay;
            config.destNameStrokeColorNight = destNameEtaBubbleConfig.destNameStrokeColorNight;
            config.arriveTextColorDay = destNameEtaBubbleConfig.arriveTextColorDay;
            config.arriveTextColorNight = destNameEtaBubbleConfig.arriveTextColorNight;
            config.arriveBackgroundColorDay = destNameEtaBubbleConfig.arriveBackgroundColorDay;
            config.arriveBackgroundColorNight = destNameEtaBubbleConfig.arriveBackgroundColorNight;
        } else if (layerBaseConfig instanceof MapLayerConfig.RouteLabelLayerConfig) {
            // Route labels use a single container whatever the main type, and only the day and
            // night font colors are copied.
            MapLayerConfig.RouteLabelLayerConfig config = (MapLayerConfig.RouteLabelLayerConfig) layerBaseConfig;
            BubbleLayerConfigContainer.RouteLabelBubbleConfig routeLabelBubbleConfig;
            routeLabelBubbleConfig = bubbleLayerConfig.routeLabelBubbleConfig;
            config.fontColorDay = routeLabelBubbleConfig.fontColorDay;
            config.fontColorNight = routeLabelBubbleConfig.fontColorNight;
        } else if (layerBaseConfig instanceof MapLayerConfig.HDLongSolidLayerConfig) {
            MapLayerConfig.HDLongSolidLayerConfig config = (MapLayerConfig.HDLongSolidLayerConfig) layerBaseConfig;
            config.fontColor = bubbleLayerConfig.hdLongSolidBubbleConfig.fontColor;
        }
    }

    @Nullable
    public final BubbleLayerConfigContainer getBubbleLayerConfigContainer() {
        FendaRenConfigContext fendaRenConfigContext = manager.getFendaRenConfigContext();
        if (fendaRenConfigContext == null) {
            return null;
        }
        return fendaRenConfigContext.getBubbleLayerConfig();
    }

    @Nullable
    public final MapLayerConfig.IMapLayerConfig createContainerLayerConfig(int layerType, @NonNull BubbleLayerConfigContainer bubbleLayerConfig) {
        if (layerType == 905) {
            return buildCruiseCameraLayerConfig(bubbleLayerConfig);
        }
        MapLayerConfig.ContainerBackedConfig config = null;
        if (layerType == 901) {
            MapLayerConfig.IndoorEntriesBubbleLayerConfig tmp = new MapLayerConfig.IndoorEntriesBubbleLayerConfig();
            tmp.fontColor = bubbleLayerConfig.indoorEntriesBubbleConfig.getFontColor();
            config = tmp;
        } else if (layerType == 902) {
            config = new MapLayerConfig.CruiseLightCountdownTimerLayerConfig();
        } else if (layerType == 903) {
            config = new MapLayerConfig.HDCruiseLightCountdownTimerLayerConfig();
        } else if (layerType == 904) {
            MapLayerConfig.HDCruiseRouteTrafficLayerConfig tmp = new MapLayerConfig.HDCruiseRouteTrafficLayerConfig();
            tmp.fontColorForMainTitleDay = bubbleLayerConfig.hdCruiseRouteTrafficBubbleConfig.fontColorForMainTitleDay;
            tmp.fontColorForSubTitleDay = bubbleLayerConfig.hdCruiseRouteTrafficBubbleConfig.fontColorForSubTitleDay;
            tmp.backgroundColorForMainTitleDay = bubbleLayerConfig.hdCruiseRouteTrafficBubbleConfig.backgroundColorForMainTitleDay;
            tmp.backgroundColorForSubTitleDay = bubbleLayerConfig.hdCruiseRouteTrafficBubbleConfig.backgroundColorForSubTitleDay;
            tmp.fontColorForMainTitleNight = bubbleLayerConfig.hdCruiseRouteTrafficBubbleConfig.fontColorForMainTitleNight;
            tmp.fontColorForSubTitleNight = bubbleLayerConfig.hdCruiseRouteTrafficBubbleConfig.fontColorForSubTitleNight;
            tmp.backgroundColorForMainTitleNight = bubbleLayerConfig.hdCruiseRouteTrafficBubbleConfig.backgroundColorForMainTitleNight;
            tmp.backgroundColorForSubTitleNight = bubbleLayerConfig.hdCruiseRouteTrafficBubbleConfig.backgroundColorForSubTitleNight;
            config = tmp;
        }
        // Any id other than 901 to 905 builds nothing; for example, 906 falls through every branch
        // and returns null.
        if (config == null) {
            return null;
        }
        // The candidate values are copied only if the new object's main type is one that
        // getBubbleBaseConfig lists; otherwise the object keeps its constructor defaults.
        BubbleLayerConfigContainer.BubbleLayerBaseConfig base = getBubbleBaseConfig(config, bubbleLayerConfig);
        if (base != null) {
            config.displayCandidatePositionCount = base.getDisplayCandidatePositionCount();
            config.displayCandidateDirectionVector = base.getDisplayCandidateDirectionVector();
            config.needCallbackCandidatePositions = base.isNeedCallbackCandidatePositions();
        }
        return config;
    }

    @Nullable
    public MapLayerConfig.IMapLayerConfig getLayerConfigByType(int layerType) {
        if (IdRangeUtil.isSpecialId(layerType)) {
            BubbleLayerConfigContainer bubble = getBubbleLayerConfigContainer();
            // Without a container, a special id has nothing to build from, so the result is null
            // rather than an empty config.
            return bubble != null ? createContainerLayerConfig(layerType, bubble) : null;
        }
        if (IdRangeUtil.isExtendedId(layerType)) {
            // marker layer ids are offset by 1000 from their marker type
            int markerType = layerType - 1000;
            MBLogUtil.d("[CarMapLayerManager][getLayerConfig(Marker)] markerType: " + markerType);
            // Marker configs are returned as stored, without any bubble overlay. If isExtendedId
            // accepts 1005, the lookup is LayerTypeInfo(6, 5).
            return queryLayerConfig(new MapLayerDefine.LayerTypeInfo(6, markerType));
        }
        MBLogUtil.d("[CarMapLayerManager][getLayerConfig] layerType: " + layerType);
        MapLayerConfig.LayerBaseConfig layerBaseConfig = queryLayerConfig(new MapLayerDefine.LayerTypeInfo(layerType));
        BubbleLayerConfigContainer bubbleLayerConfig;
        // The overlay runs only when both the stored config and the container exist. A missing
        // container still returns the stored config, just without bubble values, and a missing
        // config returns null.
        if (layerBaseConfig != null && (bubbleLayerConfig = getBubbleLayerConfigContainer()) != null) {
            applyBubbleConfig(layerBaseConfig, bubbleLayerConfig);
        }
        return layerBaseConfig;
    }

    @Nullable
    public final <T extends MapLayerConfig.LayerBaseConfig> T queryLayerConfig(MapLayerDefine.LayerTypeInfo layerTypeInfo) {
        if (!hasManager()) {
            return null;
        }
        FendaRenConfigContext fendaRenConfigContext = manager.getFendaRenConfigContext();
        if (fendaRenConfigContext == null) {
            return null;
        }
        return fendaRenConfigContext.getLayerConfig(layerTypeInfo);
    }

    /**
     * Returns -1 when no manager is attached; otherwise returns the manager's layer type for the
     * given screen point.
     */
    public int queryClickLayerType(float x, float y) {
        if (!hasManager()) {
            return -1;
        }
        MBLogUtil.e("[CarMapLayerManager][queryClickLayerType] x: " + x + " y: " + y);
        return manager.queryClickLayerType(x, y);
    }

    /**
     * Counterpart of setDrawBubbleCallback. Without a manager it does nothing.
     */
    public void removeDrawBubbleCallback() {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.e("[CarMapLayerManager][removeDrawBubbleCallback]");
        manager.removeDrawBubbleCallback();
    }

    @Nullable
    public final BubbleLayerConfigContainer.BubbleLayerBaseConfig getBubbleBaseConfig(@NonNull MapLayerConfig.IMapLayerConfig layerBaseConfig, @NonNull BubbleLayerConfigContainer containerConfig) {
        switch (layerBaseConfig.getMainType()) {
            case 2:
                return containerConfig.routeCameraBubbleConfig;
            case 102:
                return containerConfig.hdRouteCameraBubbleConfig;
            case 4:
                return containerConfig.routeTrafficBubbleConfig;
            case 104:
                return containerConfig.hdRouteTrafficBubbleConfig;
            case 8:
                return containerConfig.destNameEtaBubbleConfig;
            case 110:
                return containerConfig.hdDestNameEtaBubbleConfig;
            case 9:
                return containerConfig.routeLabelBubbleConfig;
            case 5:
                return containerConfig.routeCompanionBubbleConfig;
            case 116:
                return containerConfig.hdRouteCompanionBubbleConfig;
            case 112:
                return containerConfig.hdLongSolidBubbleConfig;
            case 106:
                return containerConfig.turnArrowBubbleConfig;
            case 18:
            case 905:
                return containerConfig.cruiseRouteCameraBubbleConfig;
            case 12:
                return containerConfig.lightCountdownTimerBubbleConfig;
            case 114:
                return containerConfig.hdLightCountdownTimerBubbleConfig;
            case 901:
                return containerConfig.indoorEntriesBubbleConfig;
            case 20:
            case 902:
                return containerConfig.cruiseLightCountdownTimerBubbleConfig;
            case 120:
            case 903:
                return containerConfig.hdCruiseLightCountdownTimerBubbleConfig;
            case 904:
                return containerConfig.hdCruiseRouteTrafficBubbleConfig;
            default:
                return null;
        }
    }

    @Nullable
    public final BubbleLayerConfigContainer.RouteCameraBubbleConfig getRouteCameraBubbleConfig(BubbleLayerConfigContainer containerConfig, int mainType) {
        switch (mainType) {
            case 2:
                return containerConfig.routeCameraBubbleConfig;
            case 102:
                return containerConfig.hdRouteCameraBubbleConfig;
            default:
                return null;
        }
    }

    /**
     * Registers the callback with the manager; a later removeDrawBubbleCallback clears it. Without
     * a manager, the callback is dropped, not stored.
     */
    public void setDrawBubbleCallback(@NonNull IDrawBubbleCallback callback) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.e("[CarMapLayerManager][setDrawBubbleCallback]");
        manager.setDrawBubbleCallback(callback);
    }

    /**
     * Inverse of applyBubbleConfig: it writes an edited config's values into the shared container
     * and pushes the container to the manager. It does nothing if there is no container. The first
     * stage copies candidate values from either config family, and the second stage copies
     * type-specific fields and calls setBubbleLayerConfig.
     */
    public final void syncBubbleConfig(@NonNull MapLayerConfig.IMapLayerConfig layerConfig) {
        BubbleLayerConfigContainer bubbleLayerConfigContainer = getBubbleLayerConfigContainer();
        if (bubbleLayerConfigContainer == null) {
            return;
        }
        BubbleLayerConfigContainer.BubbleLayerBaseConfig baseConfig = getBubbleBaseConfig(layerConfig, bubbleLayerConfigContainer);
        if (baseConfig != null) {
            int[] vector = null;
            int count = 0;
            boolean needCallback = false;
            boolean applied = false;
            if (layerConfig instanceof MapLayerConfig.ContainerBubbleLayerConfig) {
                MapLayerConfig.ContainerBubbleLayerConfig tmp = (MapLayerConfig.ContainerBubbleLayerConfig) layerConfig;
                vector = tmp.displayCandidateDirectionVector;
                count = tmp.displayCandidatePositionCount;
                needCallback = tmp.needCallbackCandidatePositions;
                applied = true;
            } else if (layerConfig instanceof MapLayerConfig.ContainerBackedConfig) {
                MapLayerConfig.ContainerBackedConfig tmp = (MapLayerConfig.ContainerBackedConfig) layerConfig;
                vector = tmp.displayCandidateDirectionVector;
                count = tmp.displayCandidatePositionCount;
                needCallback = tmp.needCallbackCandidatePositions;
                applied = true;
            }

            if (applied) {
                // A null vector or a count of zero or below leaves the container's existing value
                // untouched, but the callback flag is always written. For example, count 0, a null
                // vector and needCallback true change only the flag.
                if (vector != null) {
                    baseConfig.setDisplayCandidateDirectionVector(vector);
                }
                if (count > 0) {
                    baseConfig.setDisplayCandidatePositionCount(count);
                }
                baseConfig.setNeedCallbackCandidatePositions(needCallback);
            }
        }

        // Only the first matching instanceof branch runs. A config type that matches no branch may
        // still have changed the container's candidate values above, but the container is not
        // pushed in this call.
        if (layerConfig instanceof MapLayerConfig.CameraLayerConfig) {
            MapLayerConfig.CameraLayerConfig config = (MapLayerConfig.CameraLayerConfig) layerConfig;
            BubbleLayerConfigContainer.RouteCameraBubbleConfig cameraBubbleConfig = getRouteCameraBubbleConfig(bubbleLayerConfigContainer, config.mainType);
            // Main types other than 2 and 102 return here before the push, so any candidate values
            // already written in the first stage stay local to the container.
            if (cameraBubbleConfig == null) {
                return;
            }
            cameraBubbleConfig.smallCameraMargin = config.smallCameraMargin;
            cameraBubbleConfig.smallCameraScale = config.smallCameraScale;
            cameraBubbleConfig.maxPositionCountForLargeCamera = config.maxPositionCountForLargeCamera;
            cameraBubbleConfig.maxCameraCountAtSamePosition = config.maxCameraCountAtSamePosition;
            cameraBubbleConfig.maxNumForSmallCamera = config.maxNumForSmallCamera;
            cameraBubbleConfig.distanceForShowLargeCamera = config.distanceForShowLargeCamera;
            cameraBubbleConfig.distanceForShowLargeCameraWithBuffer = config.distanceForShowLargeCameraWithBuffer;
            cameraBubbleConfig.distanceForShowCamera = config.distanceForShowCamera;
            cameraBubbleConfig.distanceForSamePositionCamera = config.distanceForSamePositionCamera;
            cameraBubbleConfig.distanceForShowCameraHD = config.distanceForShowCameraHD;
            cameraBubbleConfig.distanceForSamePositionCameraHD = config.distanceForSamePositionCameraHD;
            cameraBubbleConfig.distanceAvoidTurnArrowForSmallCamera = config.distanceAvoidTurnArrowForSmallCamera;
            cameraBubbleConfig.fontColorForNormalType = config.fontColorForNormalType;
            cameraBubbleConfig.backgroundColorForNormalType = config.backgroundColorForNormalType;
            cameraBubbleConfig.titleColorForSpeedTestType = config.titleColorForSpeedTestType;
            cameraBubbleConfig.fontColorForSpeedTestTypeDay = config.fontColorForSpeedTestTypeDay;
            cameraBubbleConfig.fontColorForSpeedTestTypeNight = config.fontColorForSpeedTestTypeNight;
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.RouteTrafficLayerConfig) {
            MapLayerConfig.RouteTrafficLayerConfig config = (MapLayerConfig.RouteTrafficLayerConfig) layerConfig;
            BubbleLayerConfigContainer.RouteTrafficBubbleConfig routeTrafficBubbleConfig;
            // Uses the same 104 test as applyBubbleConfig, so a config read from one container is
            // written back to that same container.
            if (config.mainType == 104) {
                routeTrafficBubbleConfig = bubbleLayerConfigContainer.hdRouteTrafficBubbleConfig;
            } else {
                routeTrafficBubbleConfig = bubbleLayerConfigContainer.routeTrafficBubbleConfig;
            }
            routeTrafficBubbleConfig.fontColorForMainTitleDay = config.fontColorForMainTitleDay;
            routeTrafficBubbleConfig.fontColorForSubTitleDay = config.fontColorForSubTitleDay;
            routeTrafficBubbleConfig.backgroundColorForMainTitleDay = config.backgroundColorForMainTitleDay;
            routeTrafficBubbleConfig.backgroundColorForSubTitleDay = config.backgroundColorForSubTitleDay;
            routeTrafficBubbleConfig.fontColorForMainTitleNight = config.fontColorForMainTitleNight;
            routeTrafficBubbleConfig.fontColorForSubTitleNight = config.fontColorForSubTitleNight;
            routeTrafficBubbleConfig.backgroundColorForMainTitleNight = config.backgroundColorForMainTitleNight;
            routeTrafficBubbleConfig.backgroundColorForSubTitleNight = config.backgroundColorForSubTitleNight;
            // The HD movement values go back only to an HD container object, mirroring the read
            // side.
            if (routeTrafficBubbleConfig instanceof BubbleLayerConfigContainer.HDRouteTrafficBubbleConfig) {
                BubbleLayerConfigContainer.HDRouteTrafficBubbleConfig hdConfig = (BubbleLayerConfigContainer.HDRouteTrafficBubbleConfig) routeTrafficBubbleConfig;
                hdConfig.carMoveTolerance = config.carMoveTolerance;
                hdConfig.avoidedMoveStep = config.avoidedMoveStep;
            }
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.RouteCompanionLayerConfig) {
            MapLayerConfig.RouteCompanionLayerConfig config = (MapLayerConfig.RouteCompanionLayerConfig) layerConfig;
            // Like applyBubbleConfig, this branch skips type 116: the HD companion container has
            // no colors, so only non-116 configs write into the regular companion container.
            if (config.mainType != 116) {
                BubbleLayerConfigContainer.RouteCompanionBubbleConfig routeCompanionBubbleConfig = bubbleLayerConfigContainer.routeCompanionBubbleConfig;
                routeCompanionBubbleConfig.fontColorForNormalDay = config.fontColorForNormalDay;
                routeCompanionBubbleConfig.fontColorForBetterDay = config.fontColorForBetterDay;
                routeCompanionBubbleConfig.fontColorForNormalNight = config.fontColorForNormalNight;
                routeCompanionBubbleConfig.fontColorForBetterNight = config.fontColorForBetterNight;
            }
            // The container is pushed even for main type 116, where no color was copied, so
            // first-stage candidate changes still reach the manager.
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.DestNameEtaLayerConfig) {
            MapLayerConfig.DestNameEtaLayerConfig config = (MapLayerConfig.DestNameEtaLayerConfig) layerConfig;
            BubbleLayerConfigContainer.DestNameEtaBubbleConfig destNameEtaBubbleConfig;
            // Same 110 test as the read side, keeping HD and regular destination colors apart.
            if (config.mainType == 110) {
                destNameEtaBubbleConfig = bubbleLayerConfigContainer.hdDestNameEtaBubbleConfig;
            } else {
                destNameEtaBubbleConfig = bubbleLayerConfigContainer.destNameEtaBubbleConfig;
            }
            destNameEtaBubbleConfig.destNameTextColorDay = config.destNameTextColorDay;
            destNameEtaBubbleConfig.destNameTextColorNight = config.destNameTextColorNight;
            destNameEtaBubbleConfig.destNameStrokeColorDay = config.destNameStrokeColorDay;
            destNameEtaBubbleConfig.destNameStrokeColorNight = config.destNameStrokeColorNight;
            destNameEtaBubbleConfig.arriveTextColorDay = config.arriveTextColorDay;
            destNameEtaBubbleConfig.arriveTextColorNight = config.arriveTextColorNight;
            destNameEtaBubbleConfig.arriveBackgroundColorDay = config.arriveBackgroundColorDay;
            destNameEtaBubbleConfig.arriveBackgroundColorNight = config.arriveBackgroundColorNight;
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.RouteLabelLayerConfig) {
            MapLayerConfig.RouteLabelLayerConfig config = (MapLayerConfig.RouteLabelLayerConfig) layerConfig;
            BubbleLayerConfigContainer.RouteLabelBubbleConfig routeLabelBubbleConfig = bubbleLayerConfigContainer.routeLabelBubbleConfig;
            routeLabelBubbleConfig.fontColorDay = config.fontColorDay;
            routeLabelBubbleConfig.fontColorNight = config.fontColorNight;
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.HDLongSolidLayerConfig) {
            MapLayerConfig.HDLongSolidLayerConfig config = (MapLayerConfig.HDLongSolidLayerConfig) layerConfig;
            bubbleLayerConfigContainer.hdLongSolidBubbleConfig.fontColor = config.fontColor;
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.TurnArrowLayerConfig) {
            // Turn arrow and cruise traffic light configs have no type-specific fields to copy,
            // but pushing the container applies any candidate values set in the first stage.
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.CruiseTrafficLightLayerConfig) {
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.IndoorEntriesBubbleLayerConfig) {
            MapLayerConfig.IndoorEntriesBubbleLayerConfig config = (MapLayerConfig.IndoorEntriesBubbleLayerConfig) layerConfig;
            // The indoor entries font color goes through a setter, matching the getter used when
            // the config was built.
            bubbleLayerConfigContainer.indoorEntriesBubbleConfig.setFontColor(config.fontColor);
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.HDCruiseRouteTrafficLayerConfig) {
            MapLayerConfig.HDCruiseRouteTrafficLayerConfig config = (MapLayerConfig.HDCruiseRouteTrafficLayerConfig) layerConfig;
            // Writes into hdCruiseRouteTrafficBubbleConfig, the same entry that
            // createContainerLayerConfig read for id 904.
            BubbleLayerConfigContainer.RouteTrafficBubbleConfig hDCruiseRouteTrafficBubbleConfig = bubbleLayerConfigContainer.hdCruiseRouteTrafficBubbleConfig;
            hDCruiseRouteTrafficBubbleConfig.fontColorForMainTitleDay = config.fontColorForMainTitleDay;
            hDCruiseRouteTrafficBubbleConfig.fontColorForSubTitleDay = config.fontColorForSubTitleDay;
            hDCruiseRouteTrafficBubbleConfig.backgroundColorForMainTitleDay = config.backgroundColorForMainTitleDay;
            hDCruiseRouteTrafficBubbleConfig.backgroundColorForSubTitleDay = config.backgroundColorForSubTitleDay;
            hDCruiseRouteTrafficBubbleConfig.fontColorForMainTitleNight = config.fontColorForMainTitleNight;
            hDCruiseRouteTrafficBubbleConfig.fontColorForSubTitleNight = config.fontColorForSubTitleNight;
            hDCruiseRouteTrafficBubbleConfig.backgroundColorForMainTitleNight = config.backgroundColorForMainTitleNight;
            hDCruiseRouteTrafficBubbleConfig.backgroundColorForSubTitleNight = config.backgroundColorForSubTitleNight;
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.CruiseLightCountdownTimerLayerConfig) {
            // Like the turn arrow branch, the timer configs push the container only for the
            // first-stage candidate values.
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.HDCruiseLightCountdownTimerLayerConfig) {
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        } else if (layerConfig instanceof MapLayerConfig.CruiseCameraLayerConfig) {
            MapLayerConfig.CruiseCameraLayerConfig config = (MapLayerConfig.CruiseCameraLayerConfig) layerConfig;
            // The built cruise camera config has no stored layer of its own, so its base flags are
            // copied into the stored type-18 config and pushed with updateLayerConfig. If that
            // config cannot be queried, the method returns before changing either the layer or the
            // container.
            MapLayerConfig.CruiseLayerConfig cruiseLayerConfig = queryLayerConfig(new MapLayerDefine.LayerTypeInfo(18));
            if (cruiseLayerConfig == null) {
                return;
            }
            copyBaseLayerConfig(config, cruiseLayerConfig);
            manager.updateLayerConfig(cruiseLayerConfig, manager.getInstanceKey());
            BubbleLayerConfigContainer.RouteCameraBubbleConfig cameraBubbleConfig = bubbleLayerConfigContainer.cruiseRouteCameraBubbleConfig;
            cameraBubbleConfig.smallCameraMargin = config.smallCameraMargin;
            cameraBubbleConfig.smallCameraScale = config.smallCameraScale;
            cameraBubbleConfig.maxPositionCountForLargeCamera = config.maxPositionCountForLargeCamera;
            cameraBubbleConfig.maxCameraCountAtSamePosition = config.maxCameraCountAtSamePosition;
            cameraBubbleConfig.maxNumForSmallCamera = config.maxNumForSmallCamera;
            cameraBubbleConfig.distanceForShowLargeCamera = config.distanceForShowLargeCamera;
            cameraBubbleConfig.distanceForShowLargeCameraWithBuffer = config.distanceForShowLargeCameraWithBuffer;
            cameraBubbleConfig.distanceForShowCamera = config.distanceForShowCamera;
            cameraBubbleConfig.distanceForSamePositionCamera = config.distanceForSamePositionCamera;
            cameraBubbleConfig.distanceForShowCameraHD = config.distanceForShowCameraHD;
            cameraBubbleConfig.distanceForSamePositionCameraHD = config.distanceForSamePositionCameraHD;
            cameraBubbleConfig.distanceAvoidTurnArrowForSmallCamera = config.distanceAvoidTurnArrowForSmallCamera;
            cameraBubbleConfig.fontColorForNormalType = config.fontColorForNormalType;
            cameraBubbleConfig.backgroundColorForNormalType = config.backgroundColorForNormalType;
            cameraBubbleConfig.titleColorForSpeedTestType = config.titleColorForSpeedTestType;
            cameraBubbleConfig.fontColorForSpeedTestTypeDay = config.fontColorForSpeedTestTypeDay;
            cameraBubbleConfig.fontColorForSpeedTestTypeNight = config.fontColorForSpeedTestTypeNight;
            // This branch repeats the candidate rules of the first stage directly on the cruise
            // container: the vector is written only when non-null, the count only when above zero,
            // and the flag always.
            int[] vector = config.displayCandidateDirectionVector;
            if (vector != null) {
                cameraBubbleConfig.setDisplayCandidateDirectionVector(vector);
            }
            int count = config.displayCandidatePositionCount;
            if (count > 0) {
                cameraBubbleConfig.setDisplayCandidatePositionCount(count);
            }
            cameraBubbleConfig.setNeedCallbackCandidatePositions(config.needCallbackCandidatePositions);
            manager.setBubbleLayerConfig(bubbleLayerConfigContainer);
        }
    }

    /**
     * Syncs bubble values before pushing the layer config, so the container is sent to the manager
     * ahead of the layer update. Special ids are built objects with no stored layer, so they stop
     * after the sync. For any other id, the config must be a LayerBaseConfig, or the cast throws
     * ClassCastException.
     */
    public void applyLayerConfig(@NonNull MapLayerConfig.IMapLayerConfig layerConfig) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.d("[CarMapLayerManager][updateLayerConfig] mainType: " + layerConfig.getMainType());
        syncBubbleConfig(layerConfig);
        if (!IdRangeUtil.isSpecialId(layerConfig.getMainType())) {
            manager.updateLayerConfig((MapLayerConfig.LayerBaseConfig) layerConfig, manager.getInstanceKey());
        }
    }

    /**
     * Forwards the raw JSON string and the manager's instance key unchanged. Nothing is parsed
     * here, and no bubble container sync takes place.
     */
    public void applyMapLayerJson(String jsonConfig) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.e("[CarMapLayerManager][updateMapLayerConfig] jsonConfig: " + jsonConfig);
        manager.updateMapLayerConfig(jsonConfig, manager.getInstanceKey());
    }

    /**
     * Forwards the marker type and style option to the manager; nothing is checked or copied here.
     */
    public void updateMarkerNameStyle(int markerType, MarkerNameStyleOption styleOption) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.e("[CarMapLayerManager][updateMarkerNameStyleOption] markerType: " + markerType);
        manager.updateMarkerNameStyleOption(markerType, styleOption);
    }

    /**
     * Forwards the turn arrow style to the manager. Without a manager the call is dropped.
     */
    public void updateTurnArrowStyle(TurnArrowStyleOption styleOption) {
        if (!hasManager()) {
            return;
        }
        MBLogUtil.e("[CarMapLayerManager][updateTurnArrowStyle]");
        manager.updateTurnArrowStyle(styleOption);
    }

    /**
     * Public read entry point; it behaves exactly like getLayerConfigByType, including the null
     * cases.
     */
    public MapLayerConfig.IMapLayerConfig getLayerConfig(int layerType) {
        return getLayerConfigByType(layerType);
    }

    /**
     * Public write entry point; it behaves exactly like applyLayerConfig, including its no-manager
     * early return.
     */
    public void updateLayerConfig(MapLayerConfig.IMapLayerConfig layerConfig) {
        applyLayerConfig(layerConfig);
    }
}
