/*
 * Collects main feature keys, each with a set of auxiliary offsets, and sends them to the map
 * engine as one flat array of longs. The caller's map is kept by reference, so the constructor,
 * addAuxFeature and the caller all edit the same map. apply later flattens it, emitting every key
 * plus every key-plus-offset sum.
 */
package com.tencent.mapsdk2.api.models.datafeatures;

import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.MapEngineController;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FeatureWithMainWizard extends DataFeatureWizard {

    protected long mainFeature = -1;
    /**
     * Maps each main key to its auxiliary offsets. Offsets are stored raw and are only added to
     * their key in apply.
     */
    private Map<Long, Set<Long>> featureConfig;

    public FeatureWithMainWizard(DataFeatureType.FeatureMainType featureType, long mainType, Map<Long, Set<Long>> config, boolean isSplit, WeakReference<MapEngineController> mapEngine) {
        super(featureType, mapEngine);
        this.mainFeature = mainType;
        this.featureConfig = config;

        // Unless the set is split, the main key always gets an entry, empty if new, so
        // addAuxFeature has a set to add to. With isSplit the map stays as given, and a missing
        // main key makes later addAuxFeature calls only log.
        if (!isSplit && !featureConfig.containsKey(mainFeature)) {
            Set<Long> auxSet = new HashSet<Long>();
            featureConfig.put(mainFeature, auxSet);
        }

    }

    @Override
    public void apply() {

        // The HashSet drops duplicate results, such as the same sum reached from two keys. It also
        // leaves the array in no fixed order.
        Set<Long> set = new HashSet<Long>();

        for (Map.Entry<Long, Set<Long>> entry : featureConfig.entrySet()) {

            set.add(entry.getKey());

            // 附属feature以主feature为基值相加
            for (Long aux : entry.getValue()) {
                // For example, main BUILDING_TYPE_MAIN_HQ_ROUND_ANGLE (5) with offset ROOF (256)
                // sends both 5 and 261.
                set.add(aux+entry.getKey());
            }
        }

        long[] featureArray = new long[set.size()];
        int pos = 0;
        for (long val : set) {
            featureArray[pos++] = val;
        }
        // The main type's value is cast to Integer, so that type must have been built with an
        // Integer, as every FeatureMainType constant is.
        mMapEngineRef.get().getMapSettings().setDataFeatureSet((Integer) featureType.value, featureArray);
    }

    @Override
    public FeatureWithMainWizard addAuxFeature(DataFeatureType.FeatureType<Long> auxType) {

        // Stores the raw offset under mainFeature. Adding an offset that is already there leaves
        // the set unchanged.
        if (featureConfig.containsKey(mainFeature)) {
            featureConfig.get(mainFeature).add(auxType.value);
        } else {
            TXLogUtil.logInfo("SPLIT:Not Contains:" + mainFeature);
        }
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("SPLIT:addAuxFeature:type:" + featureType.value + ",  mainFeature "+ mainFeature + " add new:" + auxType.value + " exist_value:");
        // The log lists, for every key, each offset already summed with its key, the same numbers
        // apply will send besides the keys.
        for (Map.Entry entry : featureConfig.entrySet()) {

            stringBuilder.append(" key::" + entry.getKey() + ">>:");
            for (Long feader : (Set<Long>) entry.getValue()) {

                stringBuilder.append("aux:" + (feader + (long)entry.getKey()) + ",");
            }
        }
        TXLogUtil.logInfo(stringBuilder.toString());
        return this;
    }
}
