/*
 * Sends a flat set of feature values for one main feature type to the map engine, with no main key
 * and no offsets. The caller's set is kept by reference, so addAuxFeature adds into it directly.
 * apply then copies whatever the set holds at that moment into a long array.
 */
package com.tencent.mapsdk2.api.models.datafeatures;

import com.tencent.mapsdk2.api.models.enums.DataFeatureType;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.txmapsdk.MapEngineController;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class FeatureWithoutMainWizard extends DataFeatureWizard {

    private Set<Long> config;

    public FeatureWithoutMainWizard(DataFeatureType.FeatureMainType featureType, Set<Long> config, WeakReference<MapEngineController> mapEngine) {
        super(featureType,mapEngine);
        this.config = config;

    }

    @Override
    public void apply() {
        Set<Long> set = new HashSet<Long>();

        // Values are copied as given; unlike the main-keyed wizard, nothing is added to them.
        // Unboxing means a null element would throw here.
        for (long feader : config) {
            set.add(feader);
        }

        long[] featureArray = new long[set.size()];
        int pos = 0;
        for (long val : set) {
            featureArray[pos++] = val;
        }

        // This is the same engine call as the main-keyed wizard: the value is cast to Integer, and
        // the array order follows HashSet iteration.
        mMapEngineRef.get().getMapSettings().setDataFeatureSet((Integer) featureType.value, featureArray);
    }

    @Override
    public FeatureWithoutMainWizard addAuxFeature(DataFeatureType.FeatureType<Long> auxType) {

        // A null type is skipped with a log line and still returns this, so a chain of calls can
        // continue.
        if (auxType == null) {
            TXLogUtil.logInfo("auxType is null");
            return this;
        }

        // Because this is a set, adding a value it already holds changes nothing apart from the
        // log line.
        config.add(auxType.value);

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("SPLIT:new_add:" + auxType.value + ",  featureType:"+featureType.value  +", now exist:");
        for (Long aux : config) {
            stringBuilder.append(aux + ",");
        }
        TXLogUtil.logInfo(stringBuilder.toString());
        return this;
    }


}
