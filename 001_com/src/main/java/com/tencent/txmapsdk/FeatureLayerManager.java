package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.layers.DataFeatureController;
import com.tencent.mapsdk2.api.models.datafeatures.DataFeatureWizard;
import com.tencent.mapsdk2.api.models.datafeatures.FeatureWithMainWizard;
import com.tencent.mapsdk2.api.models.datafeatures.FeatureWithoutMainWizard;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FeatureLayerManager implements DataFeatureController {
    /**
     * Flat id sets are sent as they are, with no offset added. The getters return these same
     * instances, so callers edit the live configuration.
     */
    public final Set<Long> laneIds = new HashSet<>();
    public final Set<Long> templateIds = new HashSet<>();

    // 建筑配置: key为DataFeatureType.BuildingMainFeatureType的value
    public final Map<Long, Set<Long>> buildingIds = new HashMap<>();
    // 绿地配置: key为DataFeatureType.LandUseMainFeatureType的value
    public final Map<Long, Set<Long>> landUseIds = new HashMap<>();

    public final Set<Long> surfaceObjectIds = new HashSet<>();
    public final Set<Long>                                 object3DIds = new HashSet<>();
    /**
     * The engine is held weakly, and every push goes through mapRef.get() at call time.
     */
    public final WeakReference<MapEngineController>    mapRef;

    public FeatureLayerManager(MapEngineController controller) {
        mapRef = new WeakReference<>(controller);
    }

    /**
     * Flattens a main-to-sub map into one id set and sends it for the given feature type. Each
     * main key is included, and each sub id is shifted by its main key. For example, main 1000
     * with subs {1, 2} gives {1000, 1001, 1002}. Because the result is a HashSet, a main key and a
     * shifted sub that land on the same id collapse into one entry. The order of the sent array
     * follows HashSet iteration, not insertion order.
     */
    public final void applyMainWizard(DataFeatureType.FeatureMainType<Integer> extractTypeNum, Map<Long, Set<Long>> sets) {
        Set<Long> set = new HashSet<>();
        StringBuffer logInfo = new StringBuffer();
        logInfo.append("SPLIT:applyMainWizard:type:" + extractTypeNum.value + ",");
        for (Map.Entry<Long, Set<Long>> entries : sets.entrySet()) {
            set.add(entries.getKey());
            logInfo.append("main:" + entries.getKey() + " >>");
            // 子类型id以主类型id为偏移
            for (Long num : entries.getValue()) {
                set.add(num + entries.getKey());
                logInfo.append(num + " ,");
            }
        }
        TXLogUtil.logWarn(logInfo.toString());
        // Copies to a primitive array because setDataFeatureSet takes long[], sized exactly to the
        // deduplicated set.
        long[] src = new long[set.size()];
        int i = 0;
        for (Long num : set) {
            src[i] = num;
            i++;
        }
        // An empty map sends an empty array for this type.
        mapRef.get().getMapSettings().setDataFeatureSet(extractTypeNum.value, src);
    }

    /**
     * Building and land use take the offset path, and the other four known types are sent flat.
     * Any other type value sends nothing.
     */
    @Override
    public void applyLayer(DataFeatureType.FeatureMainType<Integer> extractTypeNum) {
        if (extractTypeNum == DataFeatureType.FeatureMainType.KLANDUSE) {
            applyMainWizard(extractTypeNum, landUseIds);
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.KBUILDDING) {
            applyMainWizard(extractTypeNum, buildingIds);
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.KLANE) {
            applyWithoutMainWizard(extractTypeNum, laneIds);
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.KTEMPLATEMODEL) {
            applyWithoutMainWizard(extractTypeNum, templateIds);
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.kSURFACEOBJECT) {
            applyWithoutMainWizard(extractTypeNum, surfaceObjectIds);
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.kObject3DModelFeatureType) {
            applyWithoutMainWizard(extractTypeNum, object3DIds);
        }
    }

    /**
     * Sends the set as is. An empty set sends an empty array.
     */
    public final void applyWithoutMainWizard(DataFeatureType.FeatureMainType<Integer> extractTypeNum, Set<Long> sets) {
        long[] src = new long[sets.size()];
        int i = 0;
        StringBuffer logInfo = new StringBuffer();
        logInfo.append("SPLIT:applyWithoutMainWizard:type:" + (String.valueOf(extractTypeNum.value) + " >>"));
        for (Long num : sets) {
            src[i] = num;
            logInfo.append(num + ", ");
            i++;
        }
        TXLogUtil.logWarn(logInfo.toString());
        mapRef.get().getMapSettings().setDataFeatureSet(extractTypeNum.value, src);
    }

    @Override
    public void clearAllLayer() {
        // Clears every local collection, then sends empty arrays for type values 0 through 4, so
        // the engine's selection is emptied as well as this object's.
        TXLogUtil.logInfo("SPLIT:clearAllLayer");
        landUseIds.clear();
        buildingIds.clear();
        laneIds.clear();
        templateIds.clear();
        surfaceObjectIds.clear();
        object3DIds.clear();

        for (int i = 0; i < 5; i++) {
            mapRef.get().getMapSettings().setDataFeatureSet(i, new long[]{});
        }
    }

    /**
     * Empties only the matching local collection and sends nothing to the engine. Any type not
     * named below, KTEMPLATEMODEL included, falls to the final branch and clears templateIds.
     */
    @Override
    public void clearLayer(DataFeatureType.FeatureMainType<Integer> extractTypeNum) {
        TXLogUtil.logInfo("SPLIT:clearLayer:" + String.valueOf(extractTypeNum.value));
        if (extractTypeNum == DataFeatureType.FeatureMainType.KLANDUSE) {
            landUseIds.clear();
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.KBUILDDING) {
            buildingIds.clear();
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.KLANE) {
            laneIds.clear();
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.kSURFACEOBJECT) {
            surfaceObjectIds.clear();
        } else if (extractTypeNum == DataFeatureType.FeatureMainType.kObject3DModelFeatureType) {
            object3DIds.clear();
        } else {
            templateIds.clear();
        }
    }

    @Override
    public Map<Long, Set<Long>> getBuildingConfig() {
        return buildingIds;
    }

    @Override
    public Map<Long, Set<Long>> getLandUseConfig() {
        return landUseIds;
    }

    @Override
    public Set<Long> getLaneConfig() {
        return laneIds;
    }

    @Override
    public Set<Long> getSurfaceObjectConfig() {
        return surfaceObjectIds;
    }

    @Override
    public Set<Long> getObject3DL4ObjectConfig() {
        return object3DIds;
    }

    @Override
    public Set<Long> getTemplateConfig() {
        return templateIds;
    }

    /**
     * The builder is given this manager, so whatever it configures lands in these same fields.
     */
    @Override
    public Builder newConfigBuilder() {
        return new Builder(this);
    }

    @Override
    public FeatureWithMainWizard removeBuildingLayer(DataFeatureType.BuildingMainFeatureType mainFeatureType) {
        // A null main type skips the removal but still builds a wizard over buildingIds.
        if (mainFeatureType != null) {
            buildingIds.remove(mainFeatureType.value);
        }
        return DataFeatureWizard.addFeatureWithMainWizard(DataFeatureType.FeatureMainType.KBUILDDING, mainFeatureType, buildingIds, true, mapRef);
    }

    @Override
    public FeatureWithMainWizard removeLaneUseLayer(DataFeatureType.LandUseMainFeatureType mainFeatureType) {
        if (mainFeatureType != null) {
            landUseIds.remove(mainFeatureType.value);
        }
        return DataFeatureWizard.addFeatureWithMainWizard(DataFeatureType.FeatureMainType.KLANDUSE, mainFeatureType, landUseIds, true, mapRef);
    }

    /**
     * Passes false where the remove variants pass true. The collection and engine reference are
     * the same ones applyLayer later reads.
     */
    @Override
    public FeatureWithMainWizard setBuildingLayer(DataFeatureType.BuildingMainFeatureType mainFeatureType) {
        return DataFeatureWizard.addFeatureWithMainWizard(DataFeatureType.FeatureMainType.KBUILDDING, mainFeatureType, buildingIds, false, mapRef);
    }

    @Override
    public FeatureWithMainWizard setLandUseLayer(DataFeatureType.LandUseMainFeatureType mainFeatureType) {
        return DataFeatureWizard.addFeatureWithMainWizard(DataFeatureType.FeatureMainType.KLANDUSE, mainFeatureType, landUseIds, false, mapRef);
    }

    @Override
    public FeatureWithoutMainWizard setLaneLayer() {
        return DataFeatureWizard.addFeatureWithoutMainWizard(DataFeatureType.FeatureMainType.KLANE, laneIds, mapRef);
    }

    @Override
    public FeatureWithoutMainWizard setSurfaceObjectLayer() {
        return DataFeatureWizard.addFeatureWithoutMainWizard(DataFeatureType.FeatureMainType.kSURFACEOBJECT, surfaceObjectIds, mapRef);
    }

    @Override
    public FeatureWithoutMainWizard setTemplateLayer() {
        return DataFeatureWizard.addFeatureWithoutMainWizard(DataFeatureType.FeatureMainType.KTEMPLATEMODEL, templateIds, mapRef);
    }
}
