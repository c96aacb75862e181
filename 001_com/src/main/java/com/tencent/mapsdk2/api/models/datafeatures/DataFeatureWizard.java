/*
 * Base for building a set of data feature ids for one main feature type and sending it to the map
 * engine, which is held through a weak reference. The two static factories choose a subclass: one
 * keys auxiliary offsets under main feature values, and the other keeps a flat set of values.
 * Callers chain addAuxFeature calls, then call apply once the set is complete.
 */
package com.tencent.mapsdk2.api.models.datafeatures;

import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.txmapsdk.MapEngineController;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

/**
 * 数据feature配置，通过apply下发到地图引擎
 */
public class DataFeatureWizard {

    protected DataFeatureType.FeatureMainType featureType = DataFeatureType.FeatureMainType.KLANE;
    /**
     * The engine is read through get() only when apply runs, so the controller must still be
     * reachable at that point.
     */
    protected WeakReference<MapEngineController> mMapEngineRef;

    public DataFeatureWizard(DataFeatureType.FeatureMainType featureType, WeakReference<MapEngineController> mapEngine) {

        this.featureType = featureType;
        this.mMapEngineRef = mapEngine;

    }

    public static FeatureWithMainWizard addFeatureWithMainWizard(DataFeatureType.FeatureMainType featureType, DataFeatureType.FeatureType<Long> mainType, Map<Long, Set<Long>> config, boolean isSplit, WeakReference<MapEngineController> mapEngine) {

        // -1 stays when mainType is null. The non-split constructor then files an empty offset set
        // under the key -1.
        long mainFeature = -1;
        if (mainType != null) {
            mainFeature = mainType.value;
        }

        return new FeatureWithMainWizard(featureType, mainFeature, config, isSplit, mapEngine);

    }

    public static FeatureWithoutMainWizard addFeatureWithoutMainWizard(DataFeatureType.FeatureMainType featureType, Set<Long> config, WeakReference<MapEngineController> mapEngine) {

        return new FeatureWithoutMainWizard(featureType, config, mapEngine);

    }

    /**
     * The base version ignores auxType and returns this unchanged. Each subclass overrides it to
     * record the value.
     */
    public DataFeatureWizard addAuxFeature(DataFeatureType.FeatureType<Long> auxType) {

        return this;
    }

    /**
     * The base version sends nothing. The subclasses override it to pass their set to the engine.
     */
    public void apply() {

    }

}
